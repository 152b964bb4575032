/*
 * Read-only application type from the server; isValid is a String, so a caller compares it with
 * "1", not the number 1, to tell an opened type.
 */
package com.meltador.lightcube.bean;

/**
 * An application type of matter analysis.
 */
public class MatterTypeBean {
    private String id;
    private String name;
    private String isValid;//"1" = 已开放
    private String applicationUrl;//图片

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIsValid() {
        return isValid;
    }

    public String getApplicationUrl() {
        return applicationUrl;
    }
}
