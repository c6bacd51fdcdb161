package com.tormetec.home;

import com.tormetec.DatPharmaUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

/**
 * One tab of ProductsListActivity. Serializable because the whole list rides in the
 * "CATEGORY_MODAL" extra.
 */
public class SubCategory implements Serializable {

    @SerializedName("category_id")
    private String category_id;
    @SerializedName("sub_category_id")
    private String sub_category_id;
    @SerializedName("sub_category")
    private String sub_category;
    @SerializedName("sub_category_ar")
    private String sub_category_ar;

    public String getCategory_id() {
        return category_id;
    }

    public String getSub_category_id() {
        return sub_category_id;
    }

    /**
     * The tab title: the Arabic name in Arabic mode when the server sent one.
     */
    public String getSub_category() {
        return DatPharmaUtils.isArabic() && StringUtils.isNotEmpty(sub_category_ar) ? sub_category_ar : sub_category;
    }
}
