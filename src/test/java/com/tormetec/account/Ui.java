package com.tormetec.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tormetec.AppClass;
import com.tormetec.R;
import com.tormetec.TestServer;
import com.tormetec.registration.LoginActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** What the account tests share: driving screens as a user would, and setting up accounts on the server. */
final class Ui {
    static final String PASSWORD = "secret1";
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 100000));

    private Ui() {
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(AppClass.getInstance(), screen));
    }

    /** Opens the screen the activity started last, as that intent asked. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(screen, next);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets delayed posts (Dash picks its first tab after 100 ms) and layout passes run. */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps and lets the looper run, which also re-arms Butter Knife's click debouncer (even if the tap throws). */
    static void click(View view) {
        try {
            view.performClick();
        } finally {
            idle();
        }
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String error(Activity activity, int id) {
        return String.valueOf(((EditText) activity.findViewById(id)).getError());
    }

    /** The text of the snackbar the screen shows, or null. */
    static String snackbar(Activity activity) {
        TextView text = activity.findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** The first view under root (root included) that matches, or null. */
    static View find(View root, Predicate<View> matches) {
        if (matches.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), matches);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), v -> v instanceof TextView && v.isShown()
                && text.contentEquals(((TextView) v).getText())) != null;
    }

    /** Taps the row (the nearest clickable parent) that shows this text. */
    static void clickText(Activity activity, String text) {
        idleFor(100);
        View view = find(activity.getWindow().getDecorView(), v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** The dialog shown last (the app's dialogs are AppCompat alert dialogs). */
    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String pref(String key) {
        return AppClass.preferences.getValueFromPreferance(key);
    }

    /** A Libyan mobile number no other test uses. */
    static String newPhone() {
        return "91" + String.format("%07d", NEXT.incrementAndGet());
    }

    static String newEmail() {
        return "user" + NEXT.incrementAndGet() + "@example.com";
    }

    /** Posts a form to the replacement server, as a setup step, and returns element 0 of its reply. */
    static JSONObject post(String endpoint, String... keysAndValues) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
                    .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        }
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + TestServer.get().port()
                + "/ws/v2/api/" + endpoint).openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new JSONArray(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getJSONObject(0);
    }

    /** Signs in through the Login screen. */
    static LoginActivity signIn(String email, String password) {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.ed_login_email, email);
        type(login, R.id.ed_login_password, password);
        click(login.findViewById(R.id.btn_Login_signIn));
        return login;
    }

    /** Signs up an account (not verified yet); the reply holds its user_id. */
    static JSONObject signUp(String email) throws Exception {
        return post("signup", "first_name", "Sara", "last_name", "Ali", "country_code", "218",
                "phone", newPhone(), "email", email, "password", PASSWORD);
    }

    /** A verified account with PASSWORD; the reply holds its user_id, token and names. */
    static JSONObject account() throws Exception {
        String email = newEmail();
        String userId = signUp(email).getString("user_id");
        return post("verify_otp", "user_id", userId, "otp", TestServer.get().lastOtp());
    }

    /** Keeps the account's session on the device, as signing in does. */
    static JSONObject signedIn() throws Exception {
        JSONObject account = account();
        AppClass.preferences.storeDataIntoPreFerance("USERID", account.getString("user_id"));
        AppClass.preferences.storeDataIntoPreFerance("TOKEN", account.getString("token"));
        AppClass.preferences.storeDataIntoPreFerance("FIRST_NAME", account.getString("first_name"));
        AppClass.preferences.storeDataIntoPreFerance("LAST_NAME", account.getString("last_name"));
        return account;
    }
}
