/*
 * One page of results. datas is unparsed JSON array text, so callers parse it themselves, and
 * totalPage stays 0 until it is set.
 */
package com.nordano.roomtemperaturecloud.bean;

/**
 * 分页数据: 总页数 totalPage, 当前页 datas (JSON 数组文本)
 */
public class PageBean {
    private int totalPage;
    private String datas;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public String getDatas() {
        return datas;
    }

    public void setDatas(String datas) {
        this.datas = datas;
    }
}
