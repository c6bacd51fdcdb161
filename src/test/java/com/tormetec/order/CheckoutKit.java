package com.tormetec.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tormetec.AppClass;
import com.tormetec.TestServer;
import com.tormetec.products.ProductModal;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the checkout and my-orders tests: accounts and orders on the server, the cart, taps and what a screen shows. */
public final class CheckoutKit {
    public static final String ALLOW_IN_SETTINGS = "Please allow the permission in Settings to continue.";
    public static final int[] DENIED = {-1, -1, -1};
    private static int accounts;

    private CheckoutKit() {
    }

    /** One call to the server, as form fields; returns element 0 of the reply. */
    public static JSONObject call(String endpoint, String... keyValues) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < keyValues.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(URLEncoder.encode(keyValues[i], "UTF-8")).append('=')
                        .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + TestServer.get().port() + "/ws/v2/api/" + endpoint).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject(0);
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new account, signed up and verified with its OTP on the server, and the app signed in with it. */
    public static String signIn() throws JSONException {
        String n = String.format(Locale.US, "%09d", (System.nanoTime() / 1000 + ++accounts) % 1_000_000_000L);
        String userId = call("signup", "first_name", "Amal", "last_name", "Test", "email", "amal" + n + "@example.com",
                "phone", n, "country_code", "218", "password", "secret12").getString("user_id");
        JSONObject in = call("verify_otp", "user_id", userId, "otp", TestServer.get().lastOtp());
        AppClass.preferences.storeDataIntoPreFerance("USERID", userId);
        AppClass.preferences.storeDataIntoPreFerance("TOKEN", in.getString("token"));
        return userId;
    }

    /** Places a cart order of qty × product 1 (5 LYD) for the user, straight on the server; returns its id. */
    public static String order(String userId, int qty, String... more) throws JSONException {
        String[] fields = {"user_id", userId, "order_type", "1", "delivery_status", "pickup", "payment_type", "cash",
                "date_time", "2026-12-20 10:30:00", "product_detail[0][prod_id]", "1", "product_detail[0][qty]", "" + qty};
        String[] all = new String[fields.length + more.length];
        System.arraycopy(fields, 0, all, 0, fields.length);
        System.arraycopy(more, 0, all, fields.length, more.length);
        return call("placeOrder", all).getJSONArray("data").getJSONObject(0).getString("order_id");
    }

    /** The user's first page of orders on the server, newest first. */
    public static JSONArray orders(String userId) throws JSONException {
        return call("orderList", "user_id", userId, "offset", "0").getJSONArray("list");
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

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The view under root whose text is exactly this, or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether a snackbar with this message comes up within a few seconds (one shown before may first have to slide away). */
    public static boolean snackbarShows(Activity activity, String message) throws InterruptedException {
        for (int i = 0; i < 100 && !snackbars(activity).contains(message); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return snackbars(activity).contains(message);
    }

    private static List<String> snackbars(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), activity.getResources().getIdentifier("snackbar_text", "id", activity.getPackageName()), texts);
        return texts;
    }

    private static void collect(View view, int id, List<String> texts) {
        if (view.getId() == id && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), id, texts);
        }
    }

    /** Waits for the screen to be started (from any screen), skipping others started before it. */
    public static Intent next(Activity activity, Class<?> expected) {
        Intent[] found = new Intent[1];
        TestServer.waitFor(expected.getSimpleName() + " to start", () -> {
            for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(expected.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The message of the dialog on top, or null when none is showing. */
    public static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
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
