package com.meltador.lightcube.bean;

/**
 * Latest app version published on the server.
 */
public class CheckVersionBean {
    private String versionCode;
    private int isForce;//1 = 强制更新
    private String downloadUrl;

    public String getVersionCode() {
        return versionCode;
    }

    public int getIsForce() {
        return isForce;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
