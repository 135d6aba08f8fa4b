/*
 * Reads this app's versionCode from the package manager and returns 0 if the package lookup fails.
 */
package com.nordano.roomtemperaturecloud.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用的版本
 */
public class VersionUtils {
    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
