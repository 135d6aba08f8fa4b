/*
 * Every endpoint string is BASE_URL followed by a relative path, so pointing the app at another
 * server means changing only the base.
 */
package com.nordano.roomtemperaturecloud.cons;

/**
 * 云服务的接口地址, 都由 BASE_URL 拼成; BASE_URL 取系统属性 cloud.baseUrl
 */
public class NetWorkConst {
    /**
     * Read once, when the class is first loaded, so setting cloud.baseUrl later has no effect on
     * any of these constants. The value must end with "/", because each path is appended with no
     * separator.
     */
    public static final String BASE_URL = System.getProperty("cloud.baseUrl", "http://127.0.0.1:8080/");

    public static final String LoginUrl = BASE_URL + "login";
    public static final String NavigationTreeUrl = BASE_URL + "navigation/tree";
    public static final String NavigationTemRecent = BASE_URL + "navigation/temRecent";
    public static final String CensusUrl = BASE_URL + "navigation/census";
    public static final String HourCircularUrl = BASE_URL + "navigation/hourCircular";
    public static final String PieCharDetailUrl = BASE_URL + "navigation/pieDetail";
    public static final String RankingUrl = BASE_URL + "navigation/ranking";
    public static final String getDeviceRealTimeListUrl = BASE_URL + "device/list";
    public static final String DeviceRealTimeData_url = BASE_URL + "device/realTime";
    public static final String DeviceRealTimeList_url = BASE_URL + "device/twoHours";
    public static final String DeviceDayData_url = BASE_URL + "device/day";
    public static final String DeviceWeekData_url = BASE_URL + "device/week";
    public static final String APPUpdate_url = BASE_URL + "app/version";
    public static final String UploadBugInfoUrl = BASE_URL + "app/bug";
    public static final String FeedBackUrl = BASE_URL + "app/feedback";
    /**
     * Loaded directly into ExamineActivity's WebView rather than called as a JSON API.
     */
    public static final String ExamineUrl = BASE_URL + "examine";
}
