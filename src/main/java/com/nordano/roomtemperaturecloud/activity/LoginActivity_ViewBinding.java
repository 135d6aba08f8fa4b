/*
 * Binds a LoginActivity to the views in its window. The constructor looks up each required view by
 * id, stores it in the activity's fields and attaches debounced click listeners. unbind reverses
 * all of that, and it can run only once. The three clickable views are also kept in this object's
 * own fields, so unbind can still detach their listeners after it has nulled the activity's
 * fields. The login button calls the no-argument onViewClicked, and both clear icons call the
 * overload that receives the clicked view.
 */
package com.nordano.roomtemperaturecloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordano.roomtemperaturecloud.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, so a second unbind finds null and throws.
     */
    private LoginActivity target;

    private View loginBtnView;

    private View cleanNameIvView;

    private View cleanPwdIvView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the search root, so every id in the activity's layout is
        // reachable. The content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the id is absent, so a layout without
        // it stops binding here.
        view = Utils.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'onViewClicked'");
        target.mLoginBtn = Utils.castView(view, R.id.login_btn, "field 'mLoginBtn'", Button.class);
        loginBtnView = view;
        // Butter Knife's debouncing listener ignores repeated taps that arrive in quick
        // succession, so a burst of clicks runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mLoginNameEt = Utils.findRequiredViewAsType(source, R.id.login_name_et, "field 'mLoginNameEt'", EditText.class);
        target.mLoginPwdEt = Utils.findRequiredViewAsType(source, R.id.login_pwd_et, "field 'mLoginPwdEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.clean_name_iv, "field 'mCleanNameIv' and method 'onViewClicked'");
        target.mCleanNameIv = Utils.castView(view, R.id.clean_name_iv, "field 'mCleanNameIv'", ImageView.class);
        cleanNameIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both clear icons route to this same overload, which must tell them apart by the
                // view passed in.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.clean_pwd_iv, "field 'mCleanPwdIv' and method 'onViewClicked'");
        target.mCleanPwdIv = Utils.castView(view, R.id.clean_pwd_iv, "field 'mCleanPwdIv'", ImageView.class);
        cleanPwdIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoginBtn = null;
        target.mLoginNameEt = null;
        target.mLoginPwdEt = null;
        target.mCleanNameIv = null;
        target.mCleanPwdIv = null;

        // Listeners are detached before the references are dropped, so the anonymous listeners,
        // which hold the activity, are no longer reachable from the views.
        loginBtnView.setOnClickListener(null);
        loginBtnView = null;
        cleanNameIvView.setOnClickListener(null);
        cleanNameIvView = null;
        cleanPwdIvView.setOnClickListener(null);
        cleanPwdIvView = null;
    }
}
