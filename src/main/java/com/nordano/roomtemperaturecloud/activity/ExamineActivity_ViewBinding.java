/*
 * Binds ExamineActivity's WebView and SwipeRefreshLayout into its fields and forwards back_iv
 * clicks to a no-argument onViewClicked through a debouncing listener. unbind clears both fields
 * and the listener, and can run only once.
 */
package com.nordano.roomtemperaturecloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordano.roomtemperaturecloud.R;

public class ExamineActivity_ViewBinding implements Unbinder {
    private ExamineActivity target;

    private View backView;

    @UiThread
    public ExamineActivity_ViewBinding(ExamineActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExamineActivity_ViewBinding(final ExamineActivity target, View source) {
        this.target = target;

        View view;
        target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is not passed on, matching a handler that takes no parameters.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExamineActivity target = this.target;
        // A null target means unbind already ran; a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mWebview = null;
        target.mRefresh = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
