/*
 * Holds one product as mapped by Gson through the @SerializedName keys, with nested Attribute,
 * Attribute.Value and Images types for options and pictures. Prices, stock and flags stay as the
 * strings the JSON carries. Getters for titles, descriptions and option names return the Arabic
 * text when DatPharmaUtils.isArabic() is true and that text is non-empty, and the base text
 * otherwise. Three unannotated fields hold a cart quantity and numeric price copies, which
 * setPrice and setSel_price fill from the string prices the first time they are called.
 */
package com.tormetec.products;

import com.tormetec.DatPharmaUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ProductModal {

    /**
     * Not tied to any JSON key; starts at 0 and changes only through setMy_qty_added_to_cart.
     */
    private int my_qty_added_to_cart = 0;
    /**
     * Numeric copies of price and sel_price. Gson writes fields directly and calls no setters, so
     * after deserialization these stay 0 until setPrice, setSel_price or their own setters are
     * called.
     */
    private double my_price = 0;
    private double my_sell_price = 0;
    @SerializedName("sel_price")
    private String sel_price;
    @SerializedName("sku")
    private String sku;
    @SerializedName("brand_id")
    private String brand_id;
    @SerializedName("subcategory_id")
    private String subcategory_id;

    @SerializedName("prescription")
    private String prescription;
    @SerializedName("price")
    private String price;
    @SerializedName("stock")
    private String stock;
    @SerializedName("status")
    private String status;
    @SerializedName("is_deleted")
    private String is_deleted;
    @SerializedName("is_active")
    private String is_active;
    @SerializedName("prod_id")
    private String prod_id;
    @SerializedName("prod_type")
    private String prod_type;
    /**
     * Gson leaves this null when the JSON has no "images" key, so callers cannot count on an empty
     * list.
     */
    @SerializedName("images")
    private ArrayList<Images> images;
    @SerializedName("created_at")
    private String created_at;
    @SerializedName("attribute")
    private ArrayList<Attribute> attribute;

    /**
     * One selectable option group of a product, such as a set of values with their own prices,
     * stock and sku, plus a default marker.
     */
    public static class Attribute {

        String my_attr_value_id = "";
        @SerializedName("attribute_id")
        private String attribute_id;
        @SerializedName("attribute_name")
        private String attribute_name;
        @SerializedName("attribute_name_ar")
        private String attribute_name_ar;

        @SerializedName("attribute_type")
        private String attribute_type;
        @SerializedName("default")
        private String default_;
        /**
         * The values of this group, each of which can carry its own price, sale price, stock and
         * sku strings.
         */
        @SerializedName("value")
        private List<Value> value;

        public List<Value> getValue() {
            return value;
        }

        public void setValue(List<Value> value) {
            this.value = value;
        }

        /**
         * For example, with isArabic() true and attribute_name_ar empty, attribute_name is
         * returned; once attribute_name_ar is non-empty it wins. For a single argument,
         * isNoneEmpty behaves like isNotEmpty.
         */
        public String getAttribute_name() {
            return DatPharmaUtils.isArabic() && StringUtils.isNoneEmpty(attribute_name_ar) ? attribute_name_ar : attribute_name;
        }

        /**
         * Sets only the base name, so in Arabic mode the getter may still return the Arabic name
         * rather than the value set here.
         */
        public void setAttribute_name(String attribute_name) {
            this.attribute_name = attribute_name;
        }

        public String getAttribute_type() {
            return attribute_type;
        }

        public void setAttribute_type(String attribute_type) {
            this.attribute_type = attribute_type;
        }

        public String getDefault_() {
            return default_;
        }

        public void setDefault_(String default_) {
            this.default_ = default_;
        }

        public String getAttribute_id() {
            return attribute_id;
        }

        public void setAttribute_id(String attribute_id) {
            this.attribute_id = attribute_id;
        }

        public String getMy_attr_value_id() {
            return my_attr_value_id;
        }

        public void setMy_attr_value_id(String my_attr_value_id) {
            this.my_attr_value_id = my_attr_value_id;
        }

        public String getattribute_name_ar() {
            return attribute_name_ar;
        }

        public void setattribute_name_ar(String attribute_name_ar) {
            this.attribute_name_ar = attribute_name_ar;
        }

        /**
         * One choice inside an attribute, with its own pricing and stock strings and a selection
         * flag.
         */
        public static class Value {
            /**
             * Selection flag kept outside the JSON mapping: 0 until setIs_my_selected changes it.
             */
            int is_my_selected = 0;
            @SerializedName("id")
            private String id;
            @SerializedName("value")
            private String value;
            @SerializedName("value_ar")
            private String value_ar;

            @SerializedName("price")
            private String price;
            @SerializedName("sel_price")
            private String sel_price;
            @SerializedName("stock")
            private String stock;
            @SerializedName("sku")
            private String sku;
            @SerializedName("default")
            private String default_;

            public String getDefault_() {
                return default_;
            }

            public void setDefault_(String default_) {
                this.default_ = default_;
            }

            public String getSku() {
                return sku;
            }

            public void setSku(String sku) {
                this.sku = sku;
            }

            public String getStock() {
                return stock;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }

            public String getSel_price() {
                return sel_price;
            }

            public void setSel_price(String sel_price) {
                this.sel_price = sel_price;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            /**
             * Same fallback as the attribute name: value_ar only when Arabic is active and
             * value_ar is non-empty, else value.
             */
            public String getValue() {
                return DatPharmaUtils.isArabic() && StringUtils.isNoneEmpty(value_ar) ? value_ar : value;
            }

            /**
             * Writes only the base value, so getValue can still return value_ar in Arabic mode.
             */
            public void setValue(String value) {
                this.value = value;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getIs_my_selected() {
                return is_my_selected;
            }

            public void setIs_my_selected(int is_my_selected) {
                this.is_my_selected = is_my_selected;
            }

            public String getValue_ar() {
                return value_ar;
            }

            public void setValue_ar(String value_ar) {
                this.value_ar = value_ar;
            }
        }
    }

    /**
     * Kept as the raw string from the JSON; nothing here derives it from price and sel_price.
     */
    @SerializedName("percent_off")
    private String percent_off;

    @SerializedName("prod_title")
    private String prod_title;

    @SerializedName("prod_title_ar")
    private String prod_title_ar;

    @SerializedName("prod_des")
    private String prod_des;
    @SerializedName("prod_des_ar")
    private String prod_des_ar;

    public ArrayList<Images> getImages() {
        return images;
    }

    public void setImages(ArrayList<Images> images) {
        this.images = images;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSel_price() {
        return sel_price;
    }

    /**
     * The numeric copy is set only while my_sell_price is 0. setSel_price("12.5") then
     * setSel_price("10") leaves my_sell_price at 12.5 while sel_price becomes "10". If "0" is
     * parsed, the copy stays 0, so the next call parses again.
     */
    public void setSel_price(String sel_price) {
        if (my_sell_price == 0)
            my_sell_price = Double.parseDouble(sel_price);
        this.sel_price = sel_price;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Same rule as setSel_price: only the first call that meets my_price at 0 sets the number;
     * later calls update just the string.
     */
    public void setPrice(String price) {
        if (my_price == 0)
            my_price = Double.parseDouble(price);
        this.price = price;
    }

    public String getProd_type() {
        return prod_type;
    }

    public void setProd_type(String prod_type) {
        this.prod_type = prod_type;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getSubcategory_id() {
        return subcategory_id;
    }

    public void setSubcategory_id(String subcategory_id) {
        this.subcategory_id = subcategory_id;
    }

    public String getIs_active() {
        return is_active;
    }

    public void setIs_active(String is_active) {
        this.is_active = is_active;
    }

    /**
     * Arabic description only when isArabic() is true and prod_des_ar is non-empty; an empty or
     * null prod_des_ar falls back to prod_des.
     */
    public String getProd_des() {
        return DatPharmaUtils.isArabic() && StringUtils.isNotEmpty(prod_des_ar) ? prod_des_ar : prod_des;
    }

    public void setProd_des(String prod_des) {
        this.prod_des = prod_des;
    }

    /**
     * For example, with isArabic() true, prod_title "Cream" and prod_title_ar empty, "Cream" is
     * returned.
     */
    public String getProd_title() {
        return DatPharmaUtils.isArabic() && StringUtils.isNotEmpty(prod_title_ar) ? prod_title_ar : prod_title;
    }

    public void setProd_title(String prod_title) {
        this.prod_title = prod_title;
    }

    public String getProd_id() {
        return prod_id;
    }

    public void setProd_id(String prod_id) {
        this.prod_id = prod_id;
    }

    public String getPrescription() {
        return prescription;
    }

    public void setPrescription(String prescription) {
        this.prescription = prescription;
    }

    public int getMy_qty_added_to_cart() {
        return my_qty_added_to_cart;
    }

    public void setMy_qty_added_to_cart(int my_qty_added_to_cart) {
        this.my_qty_added_to_cart = my_qty_added_to_cart;
    }

    public String getPercent_off() {
        return percent_off;
    }

    public void setPercent_off(String percent_off) {
        this.percent_off = percent_off;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public double getMy_price() {
        return my_price;
    }

    /**
     * Overrides the value cached by setPrice. Any non-zero value set here keeps later setPrice
     * calls from changing the number.
     */
    public void setMy_price(double my_price) {
        this.my_price = my_price;
    }

    public double getMy_sell_price() {
        return my_sell_price;
    }

    public void setMy_sell_price(double my_sell_price) {
        this.my_sell_price = my_sell_price;
    }

    public ArrayList<Attribute> getAttribute() {
        return attribute;
    }

    public void setAttribute(ArrayList<Attribute> attribute) {
        this.attribute = attribute;
    }

    public String getProd_title_ar() {
        return prod_title_ar;
    }

    public void setProd_title_ar(String prod_title_ar) {
        this.prod_title_ar = prod_title_ar;
    }

    public String getProd_des_ar() {
        return prod_des_ar;
    }

    public void setProd_des_ar(String prod_des_ar) {
        this.prod_des_ar = prod_des_ar;
    }

    /**
     * One product image entry as sent in the "images" array, with plain pass-through accessors.
     */
    public static class Images {
        @SerializedName("is_deleted")
        private String is_deleted;
        @SerializedName("prod_img")
        private String prod_img;
        @SerializedName("id")
        private String id;
        @SerializedName("prod_id")
        private String prod_id;
        @SerializedName("created_date")
        private String created_date;


        public String getCreated_date() {
            return created_date;
        }

        public void setCreated_date(String created_date) {
            this.created_date = created_date;
        }

        public String getIs_deleted() {
            return is_deleted;
        }

        public void setIs_deleted(String is_deleted) {
            this.is_deleted = is_deleted;
        }

        public String getProd_img() {
            return prod_img;
        }

        public void setProd_img(String prod_img) {
            this.prod_img = prod_img;
        }

        public String getProd_id() {
            return prod_id;
        }

        public void setProd_id(String prod_id) {
            this.prod_id = prod_id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
