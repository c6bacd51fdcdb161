package com.tormetec.profile;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormetec.AppClass;
import com.tormetec.R;
import com.tormetec.TestServer;
import com.tormetec.config.Api;
import com.tormetec.dash.DashActivity;

import butterknife.internal.DebouncingOnClickListener;

import com.tormetec.js_utils.JsSdcardUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** What the profile and settings job tests do as a user, or as the server's other side. */
final class Steps {
    private static final Random RANDOM = new Random();

    private Steps() {
    }

    /**
     * Undoes what an earlier failed test may leave in statics: Butter Knife's click debouncer, switched off until
     * the looper runs, and the pictures the picker and crop screens hand over.
     */
    static void reset() throws ReflectiveOperationException {
        TestServer.get();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        JsSdcardUtils.CROPED_IMAGE_PATH = null;
        JsSdcardUtils.ORIGINAL_IMAGE_PATH = null;
        JsSdcardUtils.CAMERA_IMAGE_URI = null;
    }

    /** A Libyan mobile number (libphonenumber: 9[1-6] and seven digits) that no other test uses. */
    static String newPhone() {
        return "91" + (1000000 + RANDOM.nextInt(9000000));
    }

    /**
     * Signs up and verifies a new account on the server over HTTP, then keeps it in Preferences as the
     * sign-in screen does. Returns the sign-in reply.
     */
    static JSONObject signIn(String firstName, String lastName) throws Exception {
        String phone = newPhone();
        JSONObject signUp = post(Api.signup, "first_name", firstName, "last_name", lastName, "email", phone + "@example.com",
                "country_code", "218", "phone", phone, "password", "secret12");
        JSONObject user = post(Api.verify_otp, "user_id", signUp.getString("user_id"), "otp", TestServer.get().lastOtp());
        String[] keys = {"TOKEN", "token", "USERID", "user_id", "FIRST_NAME", "first_name", "LAST_NAME", "last_name",
                "COUNTRY_CODE", "country_code", "PHONE", "phone", "EMAIL", "email", "PROFILE_PIC", "profile_pic"};
        for (int i = 0; i < keys.length; i += 2) {
            AppClass.preferences.storeDataIntoPreFerance(keys[i], user.getString(keys[i + 1]));
        }
        return user;
    }

    /** Element 0 of the server's reply to a form POST. */
    static JSONObject post(String url, String... params) throws IOException, org.json.JSONException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new JSONArray(new String(read(http), StandardCharsets.UTF_8)).getJSONObject(0);
    }

    /** The body the server answers a GET with; fails on any status but 200. */
    static byte[] get(String url) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        if (http.getResponseCode() != 200) {
            throw new AssertionError("GET " + url + " answered " + http.getResponseCode());
        }
        return read(http);
    }

    private static byte[] read(HttpURLConnection http) throws IOException {
        try (InputStream in = http.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return bytes.toByteArray();
        }
    }

    /** Runs the main looper a little, so posted work, frames and Butter Knife's click debouncer settle. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    static void click(View view) {
        view.performClick();
        settle();
    }

    /** Starts the app's home screen, lets Home load, and taps the Settings tab. */
    static ActivityController<DashActivity> openSettings() {
        ActivityController<DashActivity> dash = Robolectric.buildActivity(DashActivity.class).setup();
        settle(); // Home is shown 100 ms after the start
        int[] bars = {R.id.progressBar_Home_banner, R.id.progressBar_Home_category, R.id.progressBar_Home_poppularbrands};
        TestServer.waitFor("the home screen", () -> {
            for (int bar : bars) {
                View view = dash.get().findViewById(bar);
                if (view == null || view.getVisibility() != View.GONE) return false;
            }
            return true;
        });
        click(dash.get().findViewById(R.id.btn_Dash_settings));
        return dash;
    }

    static RecyclerView menu(Activity dash) {
        return dash.findViewById(R.id.resView_Settings_menu);
    }

    static String rowTitle(Activity dash, int row) {
        return ((TextView) menu(dash).getChildAt(row).findViewById(R.id.txt_rowSettingsMenu_title)).getText().toString();
    }

    /** Taps a Settings row and returns the screen it starts. */
    static Intent openRow(Activity dash, int row) {
        click(menu(dash).getChildAt(row));
        Intent next = shadowOf(dash).getNextStartedActivity();
        assertNotNull("row " + row + " starts nothing", next);
        return next;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The message of the snackbar the screen shows, or null. */
    static String snackbar(Activity activity) {
        settle();
        TextView bar = activity.findViewById(R.id.snackbar_text);
        return bar == null ? null : bar.getText().toString();
    }

    /** The error shown on a text field, or null. */
    static String error(Activity activity, int id) {
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }
}
