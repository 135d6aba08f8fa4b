/*
 * Static slot for the current MainActivity, read by NavigationActivity; it stays null until
 * something assigns it.
 */
package com.nordano.roomtemperaturecloud.factory;

import com.nordano.roomtemperaturecloud.activity.MainActivity;

/**
 * 持有当前的主页面, 其他页面由它取导航树和数据时间
 */
public class MainActivityFactory {
    public static MainActivity main;
}
