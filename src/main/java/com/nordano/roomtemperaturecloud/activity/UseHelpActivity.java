/*
 * Static help page: it inflates its layout, and the back icon closes it with finish.
 * ButterKnife.bind is needed only to wire that click.
 */
package com.nordano.roomtemperaturecloud.activity;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordano.roomtemperaturecloud.R;
import com.nordano.roomtemperaturecloud.base.BaseActivity;

/**
 * 使用帮助
 */
public class UseHelpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usehelp);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }
}
