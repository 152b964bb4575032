/*
 * Read-only saved light source with its name, brand, code, image URLs and reference spectrum,
 * filled only by deserialization since it has no setters.
 */
package com.meltador.lightcube.bean;

import java.io.Serializable;

/**
 * A saved light source (我的光源). Serializable: it travels as the "resultData" extra.
 */
public class MyLightCubeBean implements Serializable {
    /**
     * A boxed Integer, so getId returns null, not 0, when the record carries no id.
     */
    private Integer id;
    private String name;
    private String brand;
    private String code;
    private String packageFrontUrl;
    private String nutrientsUrl;
    private String correctionData;//参考光谱

    public Integer getId() {
        return id;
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

    public String getCorrectionData() {
        return correctionData;
    }
}
