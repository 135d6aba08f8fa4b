/*
 * Six band indices numbered 0 to 5 in the order declared, so each value can index a six-slot
 * array.
 */
package com.nordano.roomtemperaturecloud.bean;

/**
 * 温度区间, 取值为环形图中扇区的序号 (PieChartFragment.analyData 添加扇区的顺序)
 */
public class Constant {
    public static final int gt24 = 0;
    public static final int gt22lt24 = 1;
    public static final int gt20lt22 = 2;
    public static final int gt18lt20 = 3;
    public static final int gt16lt18 = 4;
    public static final int lt16 = 5;
}
