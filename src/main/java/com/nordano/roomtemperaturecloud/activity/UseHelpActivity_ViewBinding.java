/*
 * Wires the back_iv view of UseHelpActivity to its no-argument onViewClicked() through a
 * debouncing click listener, and undoes that wiring in unbind(). The one-argument constructor
 * binds against the activity window's decor view. findRequiredView fails the bind if back_iv is
 * absent from the given source.
 */
package com.nordano.roomtemperaturecloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordano.roomtemperaturecloud.R;

public class UseHelpActivity_ViewBinding implements Unbinder {
  private UseHelpActivity target;

  private View backView;

  @UiThread
  public UseHelpActivity_ViewBinding(UseHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseHelpActivity_ViewBinding(final UseHelpActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backView = view;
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
    // A second unbind() throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
