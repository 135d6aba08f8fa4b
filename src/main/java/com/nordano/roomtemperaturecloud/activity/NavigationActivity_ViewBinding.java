/*
 * Binds NavigationActivity's tree list and sends back-icon clicks through a debounced listener to
 * onViewClicked. unbind clears the list field and detaches that listener, and it can run only
 * once.
 */
package com.nordano.roomtemperaturecloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordano.roomtemperaturecloud.R;

public class NavigationActivity_ViewBinding implements Unbinder {
    private NavigationActivity target;

    /**
     * Kept only so that unbind can detach its listener.
     */
    private View backView;

    @UiThread
    public NavigationActivity_ViewBinding(NavigationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NavigationActivity_ViewBinding(final NavigationActivity target, View source) {
        this.target = target;

        target.mTreeLv = Utils.findRequiredViewAsType(source, R.id.tree_lv, "field 'mTreeLv'", ListView.class);
        backView = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        // The anonymous listener captures target. That is why unbind must remove it, or the
        // activity would stay reachable from the view.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NavigationActivity target = this.target;
        // A second unbind throws here, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTreeLv = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
