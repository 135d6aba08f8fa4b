package com.nordano.roomtemperaturecloud.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * 页面跳转
 */
public class ActivityUtils {
    /**
     * 打开 cls 页面, isFinish 为 true 时关闭当前页面
     */
    public static void startActivity(Activity activity, Class<?> cls, boolean isFinish) {
        activity.startActivity(new Intent(activity, cls));
        if (isFinish) {
            activity.finish();
        }
    }
}
