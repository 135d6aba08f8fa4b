/*
 * "My" page: shows the stored real name and account, opens the feedback, help, examine and
 * file-list pages, and handles sign-out. Sign-out takes two steps. The button shows
 * SignOutPopWindow with this activity as its confirm listener. Only onSureClick clears the saved
 * login fields and restarts at LoginActivity in a fresh task.
 */
package com.nordano.roomtemperaturecloud.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordano.roomtemperaturecloud.R;
import com.nordano.roomtemperaturecloud.base.BaseActivity;
import com.nordano.roomtemperaturecloud.listener.SureButtonClickListener;
import com.nordano.roomtemperaturecloud.pop.SignOutPopWindow;
import com.nordano.roomtemperaturecloud.utils.ActivityUtils;
import com.nordano.roomtemperaturecloud.utils.SpUtil;

/**
 * 我的: 登录的用户, 意见反馈、使用帮助、检查报告、文件列表, 退出登录
 */
public class MineActivity extends BaseActivity implements SureButtonClickListener {

    @BindView(R.id.realname_tv)
    TextView mRealnameTv;
    @BindView(R.id.username_tv)
    TextView mUsernameTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        ButterKnife.bind(this);
        mRealnameTv.setText(SpUtil.getString(this, "realname"));
        mUsernameTv.setText("账号：" + SpUtil.getString(this, "username"));
    }

    @OnClick({R.id.back_iv, R.id.feedback_tv, R.id.help_tv, R.id.examine_tv, R.id.file_tv, R.id.sign_out_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.feedback_tv:
                ActivityUtils.startActivity(this, FeedBackActivity.class, false);
                break;
            case R.id.help_tv:
                ActivityUtils.startActivity(this, UseHelpActivity.class, false);
                break;
            case R.id.examine_tv:
                ActivityUtils.startActivity(this, ExamineActivity.class, false);
                break;
            case R.id.file_tv:
                ActivityUtils.startActivity(this, ListFileActivity.class, false);
                break;
            case R.id.sign_out_btn:
                SignOutPopWindow signOutPopWindow = new SignOutPopWindow(this);
                signOutPopWindow.sureClickListener(this);
                // The popup is anchored to the clicked button's window and placed at the bottom,
                // with no offset.
                signOutPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    /**
     * 清除登录信息, 回到登录页面
     */
    @Override
    public void onSureClick() {
        // Each of the four login keys is overwritten with null. Other SpUtil keys, such as the
        // crash info, are left untouched.
        for (String key : new String[]{"token", "id", "realname", "username"}) {
            SpUtil.putString(this, key, null);
        }
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, including the main
        // page. So pressing back from the login page cannot return to signed-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
