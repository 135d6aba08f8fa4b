/*
 * Shows the server's examine-report page in a WebView and reloads it on a pull-down gesture.
 * onCreate wires the views and then loads the page, and onRefresh repeats that same load.
 */
package com.nordano.roomtemperaturecloud.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordano.roomtemperaturecloud.R;
import com.nordano.roomtemperaturecloud.base.BaseActivity;
import com.nordano.roomtemperaturecloud.cons.NetWorkConst;

/**
 * 检查报告: 服务器的网页, 下拉刷新
 */
public class ExamineActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.webview)
    WebView mWebview;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examine);
        ButterKnife.bind(this);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mWebview.setWebViewClient(new WebViewClient());
        mRefresh.setOnRefreshListener(this);
        mWebview.loadUrl(NetWorkConst.ExamineUrl);
    }

    @Override
    public void onRefresh() {
        mWebview.loadUrl(NetWorkConst.ExamineUrl);
        // The spinner is cleared right after the load starts, not when the page finishes.
        mRefresh.setRefreshing(false);
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }
}
