package com.tormetec.home;

import com.tormetec.DatPharmaUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * One home category ("list" of the category reply). Its sub-categories become the tabs of
 * ProductsListActivity, so the list is handed over as a Serializable extra.
 */
public class CategoryModal {

    @SerializedName("category_id")
    private String category_id;
    @SerializedName("category")
    private String category;
    @SerializedName("category_ar")
    private String category_ar;
    @SerializedName("image")
    private String image;
    @SerializedName("sub_category")
    private ArrayList<SubCategory> sub_category;

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory() {
        return DatPharmaUtils.isArabic() && StringUtils.isNotEmpty(category_ar) ? category_ar : category;
    }

    public String getImage() {
        return image;
    }

    public ArrayList<SubCategory> getSub_category() {
        return sub_category;
    }
}
