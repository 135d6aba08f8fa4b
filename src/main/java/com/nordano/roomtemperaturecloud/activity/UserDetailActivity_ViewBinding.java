/*
 * Binds UserDetailActivity's annotated fields to views found by id in the given source. Clicks on
 * back_iv and mine_ll go to its onViewClicked(View), which gets the clicked view so it can switch
 * on the id. Every lookup is required, so a missing id or a wrong view type fails the bind.
 * unbind() reverses all of this and may run only once.
 */
package com.nordano.roomtemperaturecloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordano.roomtemperaturecloud.R;
import com.nordano.roomtemperaturecloud.view.RoundIndicatorView;

public class UserDetailActivity_ViewBinding implements Unbinder {
  private UserDetailActivity target;

  private View backView;

  private View mineView;

  @UiThread
  public UserDetailActivity_ViewBinding(UserDetailActivity target) {
    // Searches the whole window through its decor view, so the activity's content view must
    // already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDetailActivity_ViewBinding(final UserDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each field assignment checks the found view against the given class, so a changed view type
    // in the layout fails here, naming the field from the description string.
    target.mUserAddressTv = Utils.findRequiredViewAsType(source, R.id.user_address_tv, "field 'mUserAddressTv'", TextView.class);
    target.mHorizontalRcy = Utils.findRequiredViewAsType(source, R.id.horizontal_rcy, "field 'mHorizontalRcy'", RecyclerView.class);
    target.mVerticalRcy = Utils.findRequiredViewAsType(source, R.id.vertical_rcy, "field 'mVerticalRcy'", RecyclerView.class);
    target.mFoundIndicatorView = Utils.findRequiredViewAsType(source, R.id.found_indicator_view, "field 'mFoundIndicatorView'", RoundIndicatorView.class);
    target.mTitleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'mTitleRl'", RelativeLayout.class);
    target.mRealtimeRcy = Utils.findRequiredViewAsType(source, R.id.realtime_rcy, "field 'mRealtimeRcy'", RecyclerView.class);
    target.mIdTv = Utils.findRequiredViewAsType(source, R.id.id_tv, "field 'mIdTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Both listeners call the same handler, and the debouncing listener drops rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.mine_ll, "method 'onViewClicked'");
    mineView = view;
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
    UserDetailActivity target = this.target;
    // Reads target into a local first so its fields can still be cleared after this.target is
    // nulled; the nulled field is what makes a second unbind() throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserAddressTv = null;
    target.mHorizontalRcy = null;
    target.mVerticalRcy = null;
    target.mFoundIndicatorView = null;
    target.mTitleRl = null;
    target.mRealtimeRcy = null;
    target.mIdTv = null;

    backView.setOnClickListener(null);
    backView = null;
    mineView.setOnClickListener(null);
    mineView = null;
  }
}
