package com.tormetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tormetec.js_utils.JsSdcardUtils;
import com.tormetec.registration.LoginActivity;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the job tests share: driving screens as a user would, reading what they show, and setting up
 * accounts on the replacement server.
 */
public final class Ui {
    /** The password of the accounts made here. */
    public static final String PASSWORD = "secret1";
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 100000));

    private Ui() {
    }

    /**
     * Undoes what an earlier failed test may leave in statics: Butter Knife's click debouncer, switched off after
     * a tap until the looper runs, Material's snackbar queue, and the pictures the picker and crop screens hand
     * over.
     */
    public static void reset() throws ReflectiveOperationException {
        TestServer.get();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // Material's SnackbarManager is a singleton: a bar left current by an earlier test, whose
        // timeout went with that test's looper, would hold back this test's bars.
        Field snackbarManager = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        snackbarManager.setAccessible(true);
        snackbarManager.set(null, null);
        JsSdcardUtils.CROPED_IMAGE_PATH = null;
        JsSdcardUtils.ORIGINAL_IMAGE_PATH = null;
        JsSdcardUtils.CAMERA_IMAGE_URI = null;
    }

    // --- the main looper

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper on its clock, so delayed posts, frames (layout passes) and animations run. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // --- screens

    /** Starts the screen and lets its start-up work run (Dash picks its tab after 100 ms, a product-list tab starts itself after 250 ms). */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idleFor(300);
        return activity;
    }

    public static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(AppClass.getInstance(), screen));
    }

    /**
     * Waits for the next of the app's screens to be started (from any screen) and checks that it is this one; returns
     * its intent. Intents for other apps (camera, gallery, system settings), which the tests answer themselves, are
     * passed over.
     */
    public static Intent next(Activity from, Class<?> screen) {
        Intent[] next = new Intent[1];
        TestServer.waitFor(screen.getSimpleName() + " to start", () -> {
            for (Intent started; (started = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (started.getComponent() != null) {
                    next[0] = started;
                    return true;
                }
            }
            return false;
        });
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Opens the screen the activity started next, as that intent asked. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        return open(screen, next(from, screen));
    }

    /** The dialog shown last, as the type the caller expects. */
    @SuppressWarnings("unchecked")
    public static <T extends Dialog> T dialog() {
        return (T) ShadowDialog.getLatestDialog();
    }

    /** The message of the dialog on top, or null when none is showing. */
    public static String dialogMessage() {
        Dialog dialog = dialog();
        return dialog == null || !dialog.isShowing() ? null : text(dialog.getWindow().getDecorView(), android.R.id.message);
    }

    // --- taps and fields

    /**
     * Taps, then runs the looper a little (even if the tap throws): Butter Knife's click debouncer switches every
     * click off until the looper runs, and the screen's answer to the tap (layout, posted work) settles.
     */
    public static void click(View view) {
        try {
            view.performClick();
        } finally {
            idleFor(300);
        }
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Taps the row (the nearest clickable parent) that shows this text. */
    public static void clickText(Activity activity, String text) {
        idleFor(100);
        View view = withText(activity.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The error shown on a text field, or null. */
    public static String error(Activity activity, int id) {
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    public static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    public static boolean shown(Activity activity, int id) {
        return shown(activity.getWindow().getDecorView(), id);
    }

    /** The views under root (root included) that match, in layout order. */
    public static List<View> findAll(View root, Predicate<View> matches) {
        List<View> found = new ArrayList<>();
        if (matches.test(root)) {
            found.add(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(findAll(((ViewGroup) root).getChildAt(i), matches));
        }
        return found;
    }

    /** The first view under root (root included) that matches, or null. */
    public static View find(View root, Predicate<View> matches) {
        List<View> found = findAll(root, matches);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The first view under root whose text is exactly this, or null. */
    public static View withText(View root, String text) {
        return find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** Whether the screen shows this text in a visible view. */
    public static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), v -> v instanceof TextView && v.isShown()
                && text.contentEquals(((TextView) v).getText())) != null;
    }

    /**
     * Asserts that a snackbar with this message comes up on the screen within a few seconds. The clock runs on
     * while it waits: Material's SnackbarManager is one for the whole process and keeps its state across screens
     * and tests, so a snackbar shown before (here or in an earlier test) may first have to time out and slide away.
     */
    public static void assertSnackbar(Activity activity, String message) {
        for (int i = 0; i < 100 && !snackbars(activity).contains(message); i++) {
            idleFor(100);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (!snackbars(activity).contains(message)) {
            fail("no snackbar \"" + message + "\"; the screen shows " + snackbars(activity));
        }
    }

    private static List<String> snackbars(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (View bar : findAll(activity.getWindow().getDecorView(), v -> v.getId() == R.id.snackbar_text && v instanceof TextView)) {
            texts.add(((TextView) bar).getText().toString());
        }
        return texts;
    }

    // --- the replacement server and accounts on it

    /** Posts a form to the replacement server, as a setup step, and returns element 0 of its reply. */
    public static JSONObject post(String endpoint, String... keysAndValues) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(URLEncoder.encode(keysAndValues[i], "UTF-8")).append('=')
                        .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
            }
            HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + TestServer.get().port()
                    + "/ws/v2/api/" + endpoint).openConnection();
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = http.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            return new JSONArray(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getJSONObject(0);
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A Libyan mobile number (libphonenumber: 9[1-6] and seven digits) that no other test uses. */
    public static String newPhone() {
        return "91" + String.format("%07d", NEXT.incrementAndGet());
    }

    public static String newEmail() {
        return "user" + NEXT.incrementAndGet() + "@example.com";
    }

    /** Signs up an account named Sara Ali (not verified yet); the reply holds its user_id. */
    public static JSONObject signUp(String email) {
        return signUp(email, "Sara", "Ali");
    }

    private static JSONObject signUp(String email, String firstName, String lastName) {
        return post("signup", "first_name", firstName, "last_name", lastName, "country_code", "218",
                "phone", newPhone(), "email", email, "password", PASSWORD);
    }

    /** A verified account, Sara Ali, with PASSWORD; the reply holds its user_id, token, names, phone and e-mail. */
    public static JSONObject account() throws JSONException {
        return account("Sara", "Ali");
    }

    public static JSONObject account(String firstName, String lastName) throws JSONException {
        String userId = signUp(newEmail(), firstName, lastName).getString("user_id");
        return post("verify_otp", "user_id", userId, "otp", TestServer.get().lastOtp());
    }

    /** A new verified account (Sara Ali), kept on the device as the Login screen keeps a session; returns its reply. */
    public static JSONObject signedIn() throws JSONException {
        return signedIn("Sara", "Ali");
    }

    public static JSONObject signedIn(String firstName, String lastName) throws JSONException {
        JSONObject user = account(firstName, lastName);
        String[] keys = {"TOKEN", "token", "USERID", "user_id", "FIRST_NAME", "first_name", "LAST_NAME", "last_name",
                "COUNTRY_CODE", "country_code", "PHONE", "phone", "EMAIL", "email", "PROFILE_PIC", "profile_pic"};
        for (int i = 0; i < keys.length; i += 2) {
            AppClass.preferences.storeDataIntoPreFerance(keys[i], user.getString(keys[i + 1]));
        }
        return user;
    }

    /** Signs in through the Login screen. */
    public static LoginActivity signIn(String email, String password) {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.ed_login_email, email);
        type(login, R.id.ed_login_password, password);
        click(login, R.id.btn_Login_signIn);
        return login;
    }

    public static String pref(String key) {
        return AppClass.preferences.getValueFromPreferance(key);
    }
}
