/*
 * Serializable record of one analysis, so it can pass through the Serializable branch of
 * AbsMvvmFragment.putExtras. Setters store values as given, and defaults are applied only on
 * reading: bottlePackageUrl, soberingTime and headLevel read as "" when null, remark reads as
 * "--", and the other getters may return null.
 */
package com.meltador.lightcube.bean;

import java.io.Serializable;

public class MatterAnalyseBean implements Serializable {
    private String bottlePackageUrl;
    private String remark;
    private String soberingTime;
    private String headLevel;
    private String id;//分析编号
    /**
     * Held as a Double here, while MatterAnalyseRecordBean keeps applicationId as a String.
     */
    private Double applicationId;//（应用id）
    private String result;
    private String brand;//（品牌）
    private String deviceCode;//（设备code）
    private String createUser;//（create user）
    private String specData;
    private String correctionData;

    public String getBottlePackageUrl() {
        if (bottlePackageUrl == null) {
            return "";
        }
        return bottlePackageUrl;
    }

    public void setBottlePackageUrl(String bottlePackageUrl) {
        this.bottlePackageUrl = bottlePackageUrl;
    }

    public String getRemark() {
        // Only null becomes "--"; an empty remark is returned as it is.
        if (remark == null) {
            return "--";
        }
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSoberingTime() {
        if (soberingTime == null) {
            return "";
        }
        return soberingTime;
    }

    public void setSoberingTime(String soberingTime) {
        this.soberingTime = soberingTime;
    }

    public String getHeadLevel() {
        if (headLevel == null) {
            return "";
        }
        return headLevel;
    }

    public void setHeadLevel(String headLevel) {
        this.headLevel = headLevel;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Double getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(Double applicationId) {
        this.applicationId = applicationId;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getSpecData() {
        return specData;
    }

    public void setSpecData(String specData) {
        this.specData = specData;
    }

    public String getCorrectionData() {
        return correctionData;
    }

    public void setCorrectionData(String correctionData) {
        this.correctionData = correctionData;
    }
}
