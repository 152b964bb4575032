/*
 * Serializable pair of a comparison spectrum string and a result, where getResult returns "0" in
 * place of null or an empty string, so callers can display it without a null check.
 */
package com.meltador.lightcube.bean;

import java.io.Serializable;

public class LightCompareResultBean implements Serializable {
    private String compareSpectral;
    private String result;

    public String getCompareSpectral() {
        return compareSpectral;
    }

    public void setCompareSpectral(String compareSpectral) {
        this.compareSpectral = compareSpectral;
    }

    public String getResult() {
        if (result == null || result.isEmpty()) {
            return "0";
        }
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
