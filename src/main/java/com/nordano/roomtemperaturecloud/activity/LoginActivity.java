/*
 * Login screen with two text fields; each field's clear button shows only while its trimmed text
 * is non-empty. When both fields are filled, the login button shows a loading dialog and posts
 * username, password and type to LoginUrl. On code 5000 it stores the returned token, the user's
 * id and realname, and the typed username through SpUtil, then opens MainActivity; any other code
 * shows the server message. Both callbacks dismiss the dialog.
 */
package com.nordano.roomtemperaturecloud.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.nordano.roomtemperaturecloud.R;
import com.nordano.roomtemperaturecloud.bean.RResult;
import com.nordano.roomtemperaturecloud.cons.NetWorkConst;
import com.nordano.roomtemperaturecloud.utils.ActivityUtils;
import com.nordano.roomtemperaturecloud.utils.SpUtil;
import com.nordano.roomtemperaturecloud.utils.ToastUtils;
import com.nordano.roomtemperaturecloud.view.LoadingDailog;

import javax.annotation.Nullable;

import okhttp3.Call;
import okhttp3.Response;

public class LoginActivity extends Activity implements TextWatcher {

    @BindView(R.id.login_name_et)
    EditText mLoginNameEt;
    @BindView(R.id.clean_name_iv)
    ImageView mCleanNameIv;
    @BindView(R.id.login_pwd_et)
    EditText mLoginPwdEt;
    @BindView(R.id.clean_pwd_iv)
    ImageView mCleanPwdIv;
    @BindView(R.id.login_btn)
    Button mLoginBtn;
    /**
     * Progress dialog shown for the request; initView stops outside taps from closing it.
     */
    private LoadingDailog mLodingDailog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The activity is the TextWatcher for both fields, so any edit re-checks both clear
        // buttons.
        mLoginNameEt.addTextChangedListener(this);
        mLoginPwdEt.addTextChangedListener(this);
        mLodingDailog = new LoadingDailog(this, R.style.CustomDialog, "登录中请稍后~");
        mLodingDailog.setCanceledOnTouchOutside(false);
    }


    @OnClick(R.id.login_btn)
    public void onViewClicked() {
        // Values are trimmed, so input of only spaces counts as empty and shows the toast; the
        // trimmed values are what gets sent.
        String name = mLoginNameEt.getText().toString().trim();
        String pwd = mLoginPwdEt.getText().toString().trim();
        System.out.println("denglu");
        if (!name.equals("") && !pwd.equals("")) {
            mLodingDailog.show();
            login(NetWorkConst.LoginUrl, name, pwd);
        } else {
            ToastUtils.shortToast(this, "账号密码不能为空");
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Checks both fields whichever one changed. For example, typing a name while the password
        // is empty shows only the name clear button.
        String name = mLoginNameEt.getText().toString().trim();
        String pwd = mLoginPwdEt.getText().toString().trim();
        if (name.equals("")) {
            // INVISIBLE, not GONE, keeps the icon's space so the field layout doesn't shift.
            mCleanNameIv.setVisibility(View.INVISIBLE);
        } else {
            mCleanNameIv.setVisibility(View.VISIBLE);
        }
        if (pwd.equals("")) {
            mCleanPwdIv.setVisibility(View.INVISIBLE);
        } else {
            mCleanPwdIv.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @OnClick({R.id.clean_name_iv, R.id.clean_pwd_iv})
    public void onViewClicked(View view) {
        // Setting the text to empty fires afterTextChanged, which then hides that field's clear
        // button.
        switch (view.getId()) {
            case R.id.clean_name_iv:
                mLoginNameEt.setText("");//清除姓名
                break;
            case R.id.clean_pwd_iv:
                mLoginPwdEt.setText("");//清除密码
                break;
        }
    }

    /**
     * 登录
     */
    private void login(String url, final String name, String pwd) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("username", name);
            jsonObject.put("password", pwd);
            jsonObject.put("type", "1");
            OkGo.<String>post(url)//
                .tag(this)//
                .cacheMode(CacheMode.DEFAULT)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        RResult rResult = JSON.parseObject(s, RResult.class);
                        Log.i("aaaa", "登录的状态" + rResult.getCode());
                        // Success here is code 5000, whereas CategoryDetailsActivity treats 200 as
                        // success.
                        if (rResult.getCode() == 5000) {
                            String token = rResult.getData();
                            // getUser returns a JSON string; only its id and realname are copied
                            // into preferences.
                            JSONObject user = JSONObject.parseObject(rResult.getUser(), JSONObject.class);
                            //保存个人信息
                            SpUtil.putString(LoginActivity.this, "token", token);
                            SpUtil.putString(LoginActivity.this, "id", user.getString("id"));
                            SpUtil.putString(LoginActivity.this, "realname", user.getString("realname"));
                            SpUtil.putString(LoginActivity.this, "username", name);

                            // Runs only after all four values are stored, so MainActivity starts
                            // with them already saved.
                            ActivityUtils.startActivity(LoginActivity.this, MainActivity.class, true);
                        } else {
                            ToastUtils.shortToast(LoginActivity.this, rResult.getMsg());
                        }
                        // The isShowing check skips dismissing a dialog that is no longer shown.
                        if (mLodingDailog.isShowing()) {
                            mLodingDailog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.shortToast(LoginActivity.this, "登录失败，请检查网络后重试");
                        if (mLodingDailog.isShowing()) {
                            mLodingDailog.dismiss();
                        }
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}
