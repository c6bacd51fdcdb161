package com.tormetec.order;

import android.location.Address;
import android.location.Geocoder;

import com.tormetec.AppClass;
import com.tormetec.Ui;
import com.tormetec.products.ProductModal;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** What the checkout and my-orders tests share beyond {@link Ui}: orders on the server, the cart, pictures and the device's geocoder. */
public final class CheckoutKit {
    public static final String ALLOW_IN_SETTINGS = "Please allow the permission in Settings to continue.";
    public static final int[] DENIED = {-1, -1, -1};

    private CheckoutKit() {
    }

    /** Places a cart order of qty × product 1 (5 LYD) for the user, straight on the server; returns its id. */
    public static String order(String userId, int qty, String... more) throws JSONException {
        String[] fields = {"user_id", userId, "order_type", "1", "delivery_status", "pickup", "payment_type", "cash",
                "date_time", "2026-12-20 10:30:00", "product_detail[0][prod_id]", "1", "product_detail[0][qty]", "" + qty};
        String[] all = new String[fields.length + more.length];
        System.arraycopy(fields, 0, all, 0, fields.length);
        System.arraycopy(more, 0, all, fields.length, more.length);
        return Ui.post("placeOrder", all).getJSONArray("data").getJSONObject(0).getString("order_id");
    }

    /** The user's first page of orders on the server, newest first. */
    public static JSONArray orders(String userId) throws JSONException {
        return Ui.post("orderList", "user_id", userId, "offset", "0").getJSONArray("list");
    }

    /** Puts catalogue products in the cart: id, price, quantity, prescription flag, as the product screens store them. */
    public static void cart(Object... idPriceQtyPrescription) {
        ArrayList<ProductModal> list = new ArrayList<>();
        for (int i = 0; i < idPriceQtyPrescription.length; i += 4) {
            list.add(AppClass.getGson().fromJson("{\"prod_id\":\"" + idPriceQtyPrescription[i] + "\",\"prod_type\":\"1\",\"my_sell_price\":"
                    + idPriceQtyPrescription[i + 1] + ",\"my_qty_added_to_cart\":" + idPriceQtyPrescription[i + 2] + ",\"prescription\":\""
                    + idPriceQtyPrescription[i + 3] + "\",\"attribute\":[]}", ProductModal.class));
        }
        AppClass.preferences.setListProductModelList(list);
    }

    /** A small picture file, as a camera or gallery would leave one. */
    public static File picture(File file) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(80, 60, java.awt.image.BufferedImage.TYPE_INT_RGB);
        file.getParentFile().mkdirs();
        javax.imageio.ImageIO.write(image, "jpg", file);
        return file;
    }

    /** Stands in for the device's geocoder: every place is in Tripoli; a searched name is at FOUND_LAT/LNG. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        public static final double FOUND_LAT = 32.8951, FOUND_LNG = 13.1802;

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return address(latitude, longitude, "12 Omar Al Mukhtar St");
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            return address(FOUND_LAT, FOUND_LNG, name);
        }

        private static List<Address> address(double latitude, double longitude, String street) {
            Address address = new Address(Locale.US);
            address.setAddressLine(0, street);
            address.setAddressLine(1, "Tripoli");
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            List<Address> list = new ArrayList<>();
            list.add(address);
            return list;
        }
    }
}
