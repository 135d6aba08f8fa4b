package com.nordano.roomtemperaturecloud.bean;

/**
 * 排行榜的示例数据
 */
public class DemoBean {
}
