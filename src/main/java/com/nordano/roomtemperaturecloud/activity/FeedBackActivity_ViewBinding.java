/*
 * Binds FeedBackActivity's feedback EditText into mFeedEt. Taps on back_iv and submit_feed both go
 * to the same onViewClicked(View), which tells them apart by the view passed in. unbind nulls the
 * field, removes both listeners and may be called only once.
 */
package com.nordano.roomtemperaturecloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordano.roomtemperaturecloud.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;

    private View backView;
    /**
     * Held only so unbind can detach the submit button's listener.
     */
    private View submitView;

    @UiThread
    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        // Searches the window's decor view, so the layout must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;

        View view;
        target.mFeedEt = Utils.findRequiredViewAsType(source, R.id.feed_et, "field 'mFeedEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_feed, "method 'onViewClicked'");
        submitView = view;
        // Debounced like the back button, so a quick double tap on submit calls onViewClicked
        // once.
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
        FeedBackActivity target = this.target;
        // A null target means the bindings were already cleared; calling again throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mFeedEt = null;

        backView.setOnClickListener(null);
        backView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
