/*
 * Collects feedback text and posts it to the feedback endpoint as a JSON body, with the saved
 * login token. The RResult code from the server decides between closing the page and showing the
 * server's message. Back and submit share one click handler, which routes on the view id.
 */
package com.nordano.roomtemperaturecloud.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.nordano.roomtemperaturecloud.R;
import com.nordano.roomtemperaturecloud.base.BaseActivity;
import com.nordano.roomtemperaturecloud.bean.RResult;
import com.nordano.roomtemperaturecloud.cons.NetWorkConst;
import com.nordano.roomtemperaturecloud.utils.SpUtil;
import com.nordano.roomtemperaturecloud.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.feed_et)
    EditText mFeedEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back_iv, R.id.submit_feed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.submit_feed:
                // Trimming makes whitespace-only input count as empty. So "   " becomes "", which
                // only shows the prompt toast and sends no request.
                String content = mFeedEt.getText().toString().trim();
                if (content.equals("")) {
                    ToastUtils.shortToast(this, "请输入反馈内容");
                } else {
                    submit(content);
                }
                break;
        }
    }

    private void submit(String content) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("content", content);
        // The stored token goes into the Authorization header unchanged. tag(this) files the
        // request under this activity, which is the key OkGo uses for cancelling by tag.
        OkGo.<String>post(NetWorkConst.FeedBackUrl)
                .tag(this)
                .headers("Authorization", SpUtil.getString(this, "token"))
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        RResult rResult = JSON.parseObject(s, RResult.class);
                        // Only code 200 counts as success. Any other code shows the server's msg
                        // and keeps the page open, so the text can be sent again.
                        if (rResult.getCode() == 200) {
                            ToastUtils.shortToast(FeedBackActivity.this, "提交成功，感谢您的反馈");
                            finish();
                        } else {
                            ToastUtils.shortToast(FeedBackActivity.this, rResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Reached when the request itself fails, so there is no RResult to read
                        // and a fixed network message is shown instead.
                        ToastUtils.shortToast(FeedBackActivity.this, "提交失败，请检查网络");
                    }
                });
    }
}
