package com.tormetec.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormetec.AppClass;
import com.tormetec.R;
import com.tormetec.TestServer;
import com.tormetec.products.ProductListAdapter;
import com.tormetec.products.ProductModal;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** What the shopping tests do as a user: start screens, tap, pull, and read what the screens show. */
final class ShopUi {
    private ShopUi() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets posted and delayed work (fragment start-up, animations) run on the main looper's clock. */
    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Dash picks its tab after 100 ms, a product-list tab starts itself after 250 ms
        idleFor(300);
        return activity;
    }

    /** A tap, then the looper runs so that Butter Knife lets the next tap through. */
    static void tap(View view) {
        view.performClick();
        idleFor(20);
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static void tap(Dialog dialog, int id) {
        tap(dialog.findViewById(id));
    }

    static Dialog openDialog(Activity activity, int fabId) {
        tap(activity, fabId);
        return ShadowDialog.getLatestDialog();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static ProductListAdapter adapter(RecyclerView list) {
        return (ProductListAdapter) list.getAdapter();
    }

    /** The titles of the products a product list holds, in order. */
    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (ProductModal modal : adapter(list).getArrayList()) {
            titles.add(modal.getProd_title());
        }
        return titles;
    }

    static void waitForTitles(RecyclerView list, List<String> expected) {
        TestServer.waitFor("the rows " + expected, () -> list.getAdapter() != null && titles(list).equals(expected));
    }

    /** The row at this position, laid out. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idleFor(20);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tapInRow(RecyclerView list, int position, int id) {
        tap(row(list, position).findViewById(id));
    }

    /** A finger pulls the refresh layout down from the top, or up at the end of its list. */
    static void pull(View layout, boolean fromTop) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 8; step++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x, y + (fromTop ? 60 : -60) * step, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + (fromTop ? 480 : -480), 0));
        idleFor(1000);
        if (fromTop) {
            // A top pull starts the refresh when the spinner's view animation ends, which a real
            // screen reports while drawing; Robolectric runs the animation but draws nothing.
            try {
                Method end = View.class.getDeclaredMethod("onAnimationEnd");
                end.setAccessible(true);
                for (int i = 0; i < ((ViewGroup) layout).getChildCount(); i++) {
                    View child = ((ViewGroup) layout).getChildAt(i);
                    if (child.getClass().getSimpleName().equals("CircleImageView")) {
                        end.invoke(child);
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** The text of the snackbar an activity shows, or null. */
    static String snackbar(Activity activity) {
        idleFor(20);
        View bar = find(activity.getWindow().getDecorView(), R.id.snackbar_text);
        return bar == null ? null : ((TextView) bar).getText().toString();
    }

    private static View find(View view, int id) {
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static List<ProductModal> cart() {
        return AppClass.preferences.getListProductModel();
    }

    /** Signs in as an account that exists on the replacement server. */
    static void signIn() {
        String email = "shopper" + System.nanoTime() + "@example.com";
        JSONArray reply = post("signup", "first_name=Sara&email=" + email + "&password=secret12&country_code=218&phone=9" + System.nanoTime() % 100000000);
        AppClass.preferences.storeDataIntoPreFerance("USERID", reply.optJSONObject(0).optString("user_id"));
        AppClass.preferences.storeDataIntoPreFerance("TOKEN", "token");
    }

    /** The first product a search on the server finds, as the product lists hand it on. */
    static ProductModal product(String search) {
        JSONArray reply = post("productList", "user_id=0&offset=0&filter_price=&filter_sort=&search=" + search);
        ProductModal modal = AppClass.getGson().fromJson(reply.optJSONObject(0).optJSONArray("list").optString(0), ProductModal.class);
        modal.setMy_price(Double.parseDouble(modal.getPrice()));
        modal.setMy_sell_price(Double.parseDouble(modal.getSel_price()));
        return modal;
    }

    private static JSONArray post(String endpoint, String form) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + TestServer.get().port() + "/ws/v2/api/" + endpoint).openConnection();
            http.setDoOutput(true);
            http.getOutputStream().write(form.replace("@", URLEncoder.encode("@", "UTF-8")).getBytes(StandardCharsets.UTF_8));
            try (InputStream in = http.getInputStream()) {
                return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
