package com.tormetec.home;

import com.google.gson.annotations.SerializedName;

/**
 * One slide of the home banner ("list" of the banner reply).
 */
public class BannerModal {

    @SerializedName("image")
    private String image;

    public String getImage() {
        return image;
    }
}
