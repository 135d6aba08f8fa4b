/*
 * Binds MainActivity's views and clicks from a root view, and later releases them. The constructor
 * looks up each required view by id and stores it in the matching MainActivity field. For the five
 * clickable views it also keeps a reference here and attaches one shared listener that calls
 * onViewClicked. unbind nulls the fields and detaches those listeners. The binding must be created
 * after the activity's layout is set, and unbind can run only once.
 */
package com.nordano.roomtemperaturecloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordano.roomtemperaturecloud.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here marks the bindings as already released.
     */
    private MainActivity target;

    /**
     * Kept only so that unbind can remove the click listeners from these five views.
     */
    private View screenTvView;
    private View pieChartTvView;
    private View rankingTvView;
    private View detailTvView;
    private View chooseMoreLlView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // One listener instance serves all five clickable views. It is debounced, so a quick
        // second tap is ignored, and target.onViewClicked tells the views apart by their id.
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        };
        View view;
        // findRequiredViewAsType throws if the id is missing from source or if the view is not a
        // TextView. The quoted text names the field in that error.
        target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
        // Clickable views are fetched untyped first, so the same View can be both cast into the
        // field and kept for removing its listener later.
        view = Utils.findRequiredView(source, R.id.screen_tv, "field 'mScreenTv' and method 'onViewClicked'");
        target.mScreenTv = Utils.castView(view, R.id.screen_tv, "field 'mScreenTv'", ImageView.class);
        screenTvView = view;
        view.setOnClickListener(listener);
        target.mTemperaTv = Utils.findRequiredViewAsType(source, R.id.tempera_tv, "field 'mTemperaTv'", TextView.class);
        target.mMaxTemperaTv = Utils.findRequiredViewAsType(source, R.id.max_tempera_tv, "field 'mMaxTemperaTv'", TextView.class);
        target.mMinTemperaTv = Utils.findRequiredViewAsType(source, R.id.min_tempera_tv, "field 'mMinTemperaTv'", TextView.class);
        target.mFragmentFl = Utils.findRequiredViewAsType(source, R.id.fragment_fl, "field 'mFragmentFl'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.pie_chart_tv, "field 'mPieChartTv' and method 'onViewClicked'");
        target.mPieChartTv = Utils.castView(view, R.id.pie_chart_tv, "field 'mPieChartTv'", TextView.class);
        pieChartTvView = view;
        view.setOnClickListener(listener);
        view = Utils.findRequiredView(source, R.id.ranking_tv, "field 'mRankingTv' and method 'onViewClicked'");
        target.mRankingTv = Utils.castView(view, R.id.ranking_tv, "field 'mRankingTv'", TextView.class);
        rankingTvView = view;
        view.setOnClickListener(listener);
        view = Utils.findRequiredView(source, R.id.detail_tv, "field 'mDetailTv' and method 'onViewClicked'");
        target.mDetailTv = Utils.castView(view, R.id.detail_tv, "field 'mDetailTv'", TextView.class);
        detailTvView = view;
        view.setOnClickListener(listener);
        view = Utils.findRequiredView(source, R.id.choose_more_ll, "field 'mChooseMoreLl' and method 'onViewClicked'");
        target.mChooseMoreLl = Utils.castView(view, R.id.choose_more_ll, "field 'mChooseMoreLl'", LinearLayout.class);
        chooseMoreLlView = view;
        view.setOnClickListener(listener);
        target.mOnlineTv = Utils.findRequiredViewAsType(source, R.id.online_tv, "field 'mOnlineTv'", TextView.class);
        target.mInstallTv = Utils.findRequiredViewAsType(source, R.id.install_tv, "field 'mInstallTv'", TextView.class);
        target.mSignalTv = Utils.findRequiredViewAsType(source, R.id.signal_tv, "field 'mSignalTv'", TextView.class);
        target.mPublishTimeTv = Utils.findRequiredViewAsType(source, R.id.publish_time_tv, "field 'mPublishTimeTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // Calling unbind a second time fails fast here, because the first call already nulled
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleName = null;
        target.mScreenTv = null;
        target.mTemperaTv = null;
        target.mMaxTemperaTv = null;
        target.mMinTemperaTv = null;
        target.mFragmentFl = null;
        target.mPieChartTv = null;
        target.mRankingTv = null;
        target.mDetailTv = null;
        target.mChooseMoreLl = null;
        target.mOnlineTv = null;
        target.mInstallTv = null;
        target.mSignalTv = null;
        target.mPublishTimeTv = null;

        // Detaching the listeners drops their captured reference to target, so the views no longer
        // hold the activity.
        for (View view : new View[]{screenTvView, pieChartTvView, rankingTvView, detailTvView, chooseMoreLlView}) {
            view.setOnClickListener(null);
        }
        screenTvView = null;
        pieChartTvView = null;
        rankingTvView = null;
        detailTvView = null;
        chooseMoreLlView = null;
    }
}
