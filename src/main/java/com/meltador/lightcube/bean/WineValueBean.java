/*
 * Mutable row holder: unlike the read-only beans it has setters, so a caller can build rows
 * itself. Every field is a String, the value included, so any number formatting happens before
 * setValue.
 */
package com.meltador.lightcube.bean;

/**
 * One row of the wine analysis: title, value, unit and level tag (低/中/高).
 */
public class WineValueBean {
    private String value;
    private String valueTitle;
    private String tagValue;
    private String unit;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValueTitle() {
        return valueTitle;
    }

    public void setValueTitle(String valueTitle) {
        this.valueTitle = valueTitle;
    }

    public String getTagValue() {
        return tagValue;
    }

    public void setTagValue(String tagValue) {
        this.tagValue = tagValue;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
