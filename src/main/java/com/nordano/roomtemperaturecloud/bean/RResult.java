/*
 * Common wrapper for server replies. data and user stay as raw JSON text, so each caller parses
 * them into its own bean. FeedBackActivity, for example, checks only for code 200 and shows msg
 * otherwise.
 */
package com.nordano.roomtemperaturecloud.bean;

/**
 * 服务器统一返回的结果: code, msg, data (对象或数组的 JSON 文本), user
 */
public class RResult {
    private int code;
    private String msg;
    private String data;
    private String user;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
