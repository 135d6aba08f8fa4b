/*
 * Latest-version record from the server: a numeric version code, a display name, a download
 * address and a force flag.
 */
package com.nordano.roomtemperaturecloud.bean;

/**
 * 服务器上的最新版本信息
 */
public class AppUpdateInfo {
    /**
     * Stays 0 if setVersionCode is never called, for example when the reply lacks the value.
     */
    private int versionCode;
    private String versionName;
    private String updateUrl;
    /**
     * Stays false unless setForce is called with true.
     */
    private boolean force;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public boolean getForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }
}
