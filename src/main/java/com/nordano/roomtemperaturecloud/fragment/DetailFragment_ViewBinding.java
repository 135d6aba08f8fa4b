/*
 * Binds DetailFragment's view fields from the inflated layout and wires the clean, sort and filter
 * views to its onViewClicked. unbind clears these fields and click listeners and can run only
 * once.
 */
package com.nordano.roomtemperaturecloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordano.roomtemperaturecloud.R;

public class DetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private DetailFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View viewCleanIv;

  private View viewTemperaSortLl;

  private View viewScreenBtn;

  @UiThread
  public DetailFragment_ViewBinding(final DetailFragment target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field if the layout lacks the id or the view has another
    // type.
    target.mKeywordEt = Utils.findRequiredViewAsType(source, R.id.keyword_et, "field 'mKeywordEt'", EditText.class);
    target.mCategoryDetailRcy = Utils.findRequiredViewAsType(source, R.id.category_detail_rcy, "field 'mCategoryDetailRcy'", RecyclerView.class);
    target.mSearchll = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'mSearchll'", LinearLayout.class);
    target.mSortIv = Utils.findRequiredViewAsType(source, R.id.sort_iv, "field 'mSortIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tempera_sort_ll, "field 'mTemperaSortLl' and method 'onViewClicked'");
    target.mTemperaSortLl = Utils.castView(view, R.id.tempera_sort_ll, "field 'mTemperaSortLl'", LinearLayout.class);
    viewTemperaSortLl = view;
    // ButterKnife's debouncing listener ignores further clicks until its reset runs on the main
    // thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_iv, "field 'mCleanIv' and method 'onViewClicked'");
    target.mCleanIv = Utils.castView(view, R.id.clean_iv, "field 'mCleanIv'", ImageView.class);
    viewCleanIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mReleaseIv = Utils.findRequiredViewAsType(source, R.id.release_iv, "field 'mReleaseIv'", ImageView.class);
    // The filter button has no field; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.screen_btn, "method 'onViewClicked'");
    viewScreenBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKeywordEt = null;
    target.mCategoryDetailRcy = null;
    target.mSearchll = null;
    target.mSortIv = null;
    target.mTemperaSortLl = null;
    target.mCleanIv = null;
    target.mReleaseIv = null;

    // Listeners are removed so the views no longer call back into the fragment.
    viewTemperaSortLl.setOnClickListener(null);
    viewTemperaSortLl = null;
    viewCleanIv.setOnClickListener(null);
    viewCleanIv = null;
    viewScreenBtn.setOnClickListener(null);
    viewScreenBtn = null;
  }
}
