package com.tormetec.myorder;

import com.tormetec.DatPharmaUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * One order of the orderList reply. It moves between screens as Gson JSON (the "MY_ORDER_MODAl"
 * extra). Amounts and coordinates come as strings and are parsed where they are shown.
 */
public class MyOrderModal {

    @SerializedName("order_id")
    private String order_id;
    // "1" cart order, "2" prescription order
    @SerializedName("order_type")
    private String order_type;
    @SerializedName("orderDetail")
    private ArrayList<OrderDetail> orderDetail;
    // yyyy-MM-dd HH:mm:ss
    @SerializedName("date_time")
    private String date_time;
    // "pickup" or "delivery"
    @SerializedName("delivery_status")
    private String delivery_status;
    @SerializedName("shipping_address")
    private String shipping_address;
    @SerializedName("order_total")
    private String order_total;
    @SerializedName("shipping_charges")
    private String shipping_charges;
    // "" when no promo code was used
    @SerializedName("discount")
    private String discount;
    @SerializedName("final_total")
    private String final_total;
    @SerializedName("order_status")
    private String order_status;
    @SerializedName("order_status_text")
    private String order_status_text;
    // "Yes" once the order is reviewed
    @SerializedName("is_reviewed")
    private String is_reviewed;
    @SerializedName("rate")
    private float rate;
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    @SerializedName("store_latitude")
    private String store_latitude;
    @SerializedName("store_longitude")
    private String store_longitude;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_type() {
        return order_type;
    }

    public ArrayList<OrderDetail> getOrderDetail() {
        return orderDetail;
    }

    public String getDate_time() {
        return date_time;
    }

    public String getDelivery_status() {
        return delivery_status;
    }

    public String getShipping_address() {
        return shipping_address;
    }

    public String getOrder_total() {
        return order_total;
    }

    public String getShipping_charges() {
        return shipping_charges;
    }

    public String getDiscount() {
        return discount;
    }

    public String getFinal_total() {
        return final_total;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getOrder_status_text() {
        return order_status_text;
    }

    public String getIs_reviewed() {
        return is_reviewed;
    }

    public float getRate() {
        return rate;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getStore_latitude() {
        return store_latitude;
    }

    public String getStore_longitude() {
        return store_longitude;
    }

    /**
     * One line of the order. A cart order has one per product bought, with the options chosen
     * in att_value; a prescription order has one per uploaded picture, with an empty title and
     * the picture in prod_img.
     */
    public static class OrderDetail {
        @SerializedName("prod_title")
        private String prod_title;
        @SerializedName("prod_title_ar")
        private String prod_title_ar;
        @SerializedName("prod_img")
        private String prod_img;
        @SerializedName("qty")
        private String qty;
        // price of one piece
        @SerializedName("sel_price")
        private String sel_price;
        @SerializedName("att_value")
        private String att_value;
        @SerializedName("att_value_ar")
        private String att_value_ar;

        public String getProd_title() {
            return DatPharmaUtils.isArabic() && StringUtils.isNotEmpty(prod_title_ar) ? prod_title_ar : prod_title;
        }

        public String getProd_img() {
            return prod_img;
        }

        public String getQty() {
            return qty;
        }

        public String getSel_price() {
            return sel_price;
        }

        public String getAtt_value() {
            return DatPharmaUtils.isArabic() && StringUtils.isNotEmpty(att_value_ar) ? att_value_ar : att_value;
        }
    }
}
