/*
 * Connects ListFileActivity's back_iv to onViewClicked through a debouncing click listener. It
 * binds no fields, so unbind only detaches that listener and then refuses a second call.
 */
package com.nordano.roomtemperaturecloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordano.roomtemperaturecloud.R;

public class ListFileActivity_ViewBinding implements Unbinder {
    private ListFileActivity target;

    private View backView;

    @UiThread
    public ListFileActivity_ViewBinding(ListFileActivity target) {
        // Searches from the window's decor view, which holds the layout set in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ListFileActivity_ViewBinding(final ListFileActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        backView = view;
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
        ListFileActivity target = this.target;
        // A null target marks an earlier unbind; a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
