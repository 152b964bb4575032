/*
 * Read-only record of one light comparison: the similarity result, the product it was compared
 * with, its image URLs and the spectral differences. It has no setters, so every value comes from
 * deserialization, and each getter returns its field as stored, null when a key was absent.
 */
package com.meltador.lightcube.bean;

import java.io.Serializable;

/**
 * One light comparison record. Serializable: it travels as the "data" extra.
 */
public class LightCueCompareRecordBean implements Serializable {
    private String result;//相似度，如 "95.5%"
    private String createTime;
    private String name;
    private String brand;
    private String code;
    private String packageFrontUrl;
    private String nutrientsUrl;
    private String compareSpectral;//光谱差异值，逗号分隔

    public String getResult() {
        return result;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getName() {
        return name;
    }

    public String getBrand() {
        return brand;
    }

    public String getCode() {
        return code;
    }

    public String getPackageFrontUrl() {
        return packageFrontUrl;
    }

    public String getNutrientsUrl() {
        return nutrientsUrl;
    }

    public String getCompareSpectral() {
        return compareSpectral;
    }
}
