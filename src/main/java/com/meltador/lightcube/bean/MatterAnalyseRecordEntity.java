/*
 * Immutable pair of tab title and type id that can travel through an Intent or Bundle as a
 * Parcelable. writeToParcel writes title then id, and the Parcel constructor reads them back in
 * that same order, so the two must always change together.
 */
package com.meltador.lightcube.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tab of the analysis records: its title and the type id it filters by.
 */
public class MatterAnalyseRecordEntity implements Parcelable {
    private final String title;
    private final String id;

    public MatterAnalyseRecordEntity(String title, String id) {
        this.title = title;
        this.id = id;
    }

    protected MatterAnalyseRecordEntity(Parcel in) {
        title = in.readString();
        id = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel; newArray only allocates, leaving
     * every slot null.
     */
    public static final Creator<MatterAnalyseRecordEntity> CREATOR = new Creator<MatterAnalyseRecordEntity>() {
        @Override
        public MatterAnalyseRecordEntity createFromParcel(Parcel in) {
            return new MatterAnalyseRecordEntity(in);
        }

        @Override
        public MatterAnalyseRecordEntity[] newArray(int size) {
            return new MatterAnalyseRecordEntity[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(id);
    }
}
