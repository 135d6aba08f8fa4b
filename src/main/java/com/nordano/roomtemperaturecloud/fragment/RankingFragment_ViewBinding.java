/*
 * Binds RankingFragment's views from an inflated layout. The constructor stores the required
 * RecyclerView in the fragment's field and sends clicks on the sort row to onViewClicked. unbind
 * clears that field, the click listener and the view reference, and may run only once per binding.
 */
package com.nordano.roomtemperaturecloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordano.roomtemperaturecloud.R;

public class RankingFragment_ViewBinding implements Unbinder {
  private RankingFragment target;

  private View temperaSortLl;

  @UiThread
  public RankingFragment_ViewBinding(final RankingFragment target, View source) {
    this.target = target;

    target.mRankingRcy = Utils.findRequiredViewAsType(source, R.id.ranking_rcy, "field 'mRankingRcy'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tempera_sort_ll, "method 'onViewClicked'");
    temperaSortLl = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks, so one burst of taps triggers
    // a single resort.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingFragment target = this.target;
    // target is set to null just below, so a second unbind call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRankingRcy = null;

    temperaSortLl.setOnClickListener(null);
    temperaSortLl = null;
  }
}
