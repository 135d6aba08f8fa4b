/*
 * Wires CategoryDetailsActivity to its layout. The constructor looks up each required view, stores
 * it in the activity's fields and routes clicks on back_iv and tempera_sort_ll to onViewClicked
 * through debouncing listeners. unbind reverses this exactly once, nulling the fields and
 * detaching both listeners; a second call throws.
 */
package com.nordano.roomtemperaturecloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordano.roomtemperaturecloud.R;

public class CategoryDetailsActivity_ViewBinding implements Unbinder {
    private CategoryDetailsActivity target;

    /**
     * The two clickable views are kept only so unbind can remove their listeners.
     */
    private View backView;
    private View temperaSortView;

    @UiThread
    public CategoryDetailsActivity_ViewBinding(CategoryDetailsActivity target) {
        // Searches from the window's decor view, so setContentView must already have run, as it
        // does in the activity's onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CategoryDetailsActivity_ViewBinding(final CategoryDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing or of another type; the string names
        // the field in that error.
        target.mPublishTimeTv = Utils.findRequiredViewAsType(source, R.id.publish_time_tv, "field 'mPublishTimeTv'", TextView.class);
        target.mTemperaIv = Utils.findRequiredViewAsType(source, R.id.tempera_iv, "field 'mTemperaIv'", ImageView.class);
        target.mTemperaSectionTv = Utils.findRequiredViewAsType(source, R.id.tempera_section_tv, "field 'mTemperaSectionTv'", TextView.class);
        target.mScaleTv = Utils.findRequiredViewAsType(source, R.id.scale_tv, "field 'mScaleTv'", TextView.class);
        target.mNumberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'mNumberTv'", TextView.class);
        target.mCategoryDetailRcy = Utils.findRequiredViewAsType(source, R.id.category_detail_rcy, "field 'mCategoryDetailRcy'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        backView = view;
        // DebouncingOnClickListener drops a tap that closely follows another, so a double tap
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tempera_sort_ll, "method 'onViewClicked'");
        temperaSortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryDetailsActivity target = this.target;
        // target doubles as the bound marker; nulling it first makes any later call end here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mPublishTimeTv = null;
        target.mTemperaIv = null;
        target.mTemperaSectionTv = null;
        target.mScaleTv = null;
        target.mNumberTv = null;
        target.mCategoryDetailRcy = null;

        backView.setOnClickListener(null);
        backView = null;
        temperaSortView.setOnClickListener(null);
        temperaSortView = null;
    }
}
