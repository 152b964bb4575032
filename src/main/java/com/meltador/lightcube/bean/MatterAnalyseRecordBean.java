/*
 * Analysis record with the fields of MatterAnalyseBean plus createTime, isValid, myBrand and an
 * isChecked flag. Unlike MatterAnalyseBean it is not Serializable, so passing it through
 * AbsMvvmFragment.putExtras throws ClassCastException. Getters replace null as follows: myBrand
 * and remark read "--"; soberingTime, headLevel, bottlePackageUrl and brand read ""; result reads
 * "0" for null or empty; the rest may return null.
 */
package com.meltador.lightcube.bean;

public class MatterAnalyseRecordBean {
    private String soberingTime;
    private String headLevel;
    private String bottlePackageUrl;
    /**
     * Not part of MatterAnalyseBean; it defaults to false and is read through getChecked.
     */
    private boolean isChecked;

    private String id;//分析编号
    private String applicationId;//（应用id）
    private String result;
    private String brand;//（品牌）
    private String deviceCode;//（设备code）
    private String createTime;//（创建时间）
    private String createUser;//（create user）
    /**
     * Boxed Integer that stays null when unset, so unboxing it into an int throws
     * NullPointerException.
     */
    private Integer isValid;
    private String specData;
    private String correctionData;
    private String remark;
    private String myBrand;//自定义品牌

    public String getMyBrand() {
        if (myBrand == null){
            return "--";
        }
        return myBrand;
    }

    public void setMyBrand(String myBrand) {
        this.myBrand = myBrand;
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

    public String getRemark() {
        if (remark == null) {
            return "--";
        }
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public String getBottlePackageUrl() {
        if (bottlePackageUrl == null) {
            return "";
        }
        return bottlePackageUrl;
    }

    public void setBottlePackageUrl(String bottlePackageUrl) {
        this.bottlePackageUrl = bottlePackageUrl;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean getChecked() {
        return isChecked;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getResult() {
        // Same rule as LightCompareResultBean.getResult: "" and null read as "0", while a blank "
        // " is returned unchanged.
        if (result == null || result.isEmpty()) {
            return "0";
        }
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getBrand() {
        // Here brand reads "" when null, whereas MatterAnalyseBean.getBrand returns null.
        if (brand == null) {
            return "";
        }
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public Integer getIsValid() {
        return isValid;
    }

    public void setIsValid(Integer isValid) {
        this.isValid = isValid;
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
