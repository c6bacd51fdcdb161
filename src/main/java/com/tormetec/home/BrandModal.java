package com.tormetec.home;

import com.tormetec.DatPharmaUtils;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.StringUtils;

/**
 * One popular brand ("list" of the brand reply). Id and name are passed on as String extras to
 * BrandProductListActivity.
 */
public class BrandModal {

    @SerializedName("brand_id")
    private String brand_id;
    @SerializedName("brand_name")
    private String brand_name;
    @SerializedName("brand_name_ar")
    private String brand_name_ar;
    @SerializedName("image")
    private String image;

    public String getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return DatPharmaUtils.isArabic() && StringUtils.isNotEmpty(brand_name_ar) ? brand_name_ar : brand_name;
    }

    public String getImage() {
        return image;
    }
}
