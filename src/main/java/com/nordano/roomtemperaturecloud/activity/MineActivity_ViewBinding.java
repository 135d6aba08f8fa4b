/*
 * Binds MineActivity's two text fields and routes clicks on six views to onViewClicked. The ids
 * live in CLICK_IDS and the found views in clickViews at the same index, so the constructor and
 * unbind walk the same list. unbind can run only once.
 */
package com.nordano.roomtemperaturecloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordano.roomtemperaturecloud.R;

public class MineActivity_ViewBinding implements Unbinder {
    /**
     * The order here does not affect dispatch, since onViewClicked switches on the view id. Any id
     * added here needs a matching case there.
     */
    private static final int[] CLICK_IDS = {R.id.back_iv, R.id.feedback_tv, R.id.help_tv, R.id.examine_tv,
            R.id.file_tv, R.id.sign_out_btn};

    private MineActivity target;

    private View[] clickViews = new View[CLICK_IDS.length];

    @UiThread
    public MineActivity_ViewBinding(MineActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineActivity_ViewBinding(final MineActivity target, View source) {
        this.target = target;

        target.mRealnameTv = Utils.findRequiredViewAsType(source, R.id.realname_tv, "field 'mRealnameTv'", TextView.class);
        target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.username_tv, "field 'mUsernameTv'", TextView.class);
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        };
        for (int i = 0; i < CLICK_IDS.length; i++) {
            // Each id must exist under source, or findRequiredView throws and leaves the binding
            // only partly built.
            clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onViewClicked'");
            clickViews[i].setOnClickListener(listener);
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        MineActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRealnameTv = null;
        target.mUsernameTv = null;

        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        // Dropped after the listeners are detached, so this object keeps no views. A second unbind
        // stops at the target check before reaching this point.
        clickViews = null;
    }
}
