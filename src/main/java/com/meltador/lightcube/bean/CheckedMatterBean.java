package com.meltador.lightcube.bean;

/**
 * Element of the batch update body; isValid 0 deletes the record.
 */
public class CheckedMatterBean {
    private String id;
    private int isValid;

    public void setId(String id) {
        this.id = id;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }
}
