package com.nordano.roomtemperaturecloud.base;

import android.support.v7.app.AppCompatActivity;

/**
 * 页面的基类
 */
public class BaseActivity extends AppCompatActivity {
}
