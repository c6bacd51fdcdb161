package com.tormetec.prescription;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One cropped prescription picture, kept as its local file path. The list is put into an Intent
 * as a Serializable ArrayList and read back with getParcelableArrayListExtra, so it is both.
 */
public class PrescriptionImageModal implements Parcelable, Serializable {

    private String image;

    public PrescriptionImageModal(String image) {
        this.image = image;
    }

    protected PrescriptionImageModal(Parcel in) {
        image = in.readString();
    }

    public static final Creator<PrescriptionImageModal> CREATOR = new Creator<PrescriptionImageModal>() {
        @Override
        public PrescriptionImageModal createFromParcel(Parcel in) {
            return new PrescriptionImageModal(in);
        }

        @Override
        public PrescriptionImageModal[] newArray(int size) {
            return new PrescriptionImageModal[size];
        }
    };

    public String getImage() {
        return image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
    }
}
