/*
 * Holds one deal as Gson parses it from the deals response, mapping each JSON key named in
 * @SerializedName onto a String field. It has plain getters and setters. A key absent from the
 * JSON leaves its field null.
 */
package com.tormetec.deals;

import com.google.gson.annotations.SerializedName;

/**
 * Every value, dates and amounts included, stays a String, so any caller needing a number or a
 * date must parse it itself.
 */
public class DealsModal {

    @SerializedName("date")
    private String date;
    /**
     * A String, not a boolean, so callers compare against the server's own text.
     */
    @SerializedName("is_deleted")
    private String is_deleted;
    @SerializedName("image")
    private String image;
    @SerializedName("status")
    private String status;
    /**
     * Kept as the raw text from the response; nothing here parses or compares it.
     */
    @SerializedName("expire_date")
    private String expire_date;
    /**
     * amount and dist_value are both Strings; no arithmetic happens in this class.
     */
    @SerializedName("amount")
    private String amount;
    @SerializedName("dist_value")
    private String dist_value;
    @SerializedName("discount_type")
    private String discount_type;
    @SerializedName("promo_title_ar")
    private String promo_title_ar;
    @SerializedName("promo_title")
    private String promo_title;
    @SerializedName("promo_id")
    private String promo_id;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    /**
     * DealsAdapter passes this value straight to ImageLoader as the image URI for the row.
     */
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public void setExpire_date(String expire_date) {
        this.expire_date = expire_date;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDist_value() {
        return dist_value;
    }

    public void setDist_value(String dist_value) {
        this.dist_value = dist_value;
    }

    public String getDiscount_type() {
        return discount_type;
    }

    public void setDiscount_type(String discount_type) {
        this.discount_type = discount_type;
    }

    public String getPromo_title_ar() {
        return promo_title_ar;
    }

    public void setPromo_title_ar(String promo_title_ar) {
        this.promo_title_ar = promo_title_ar;
    }

    public String getPromo_title() {
        return promo_title;
    }

    public void setPromo_title(String promo_title) {
        this.promo_title = promo_title;
    }

    public String getPromo_id() {
        return promo_id;
    }

    public void setPromo_id(String promo_id) {
        this.promo_id = promo_id;
    }
}
