package com.tormetec.shop;

import static com.tormetec.Ui.click;
import static com.tormetec.Ui.dialog;
import static com.tormetec.Ui.idle;
import static com.tormetec.Ui.idleFor;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tormetec.AppClass;
import com.tormetec.TestServer;
import com.tormetec.Ui;
import com.tormetec.products.ProductListAdapter;
import com.tormetec.products.ProductModal;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/** What the shopping tests do beyond {@link Ui}: product lists and their rows, pulls, sort dialogs and the cart. */
final class ShopUi {
    private ShopUi() {
    }

    static Dialog openDialog(Activity activity, int fabId) {
        click(activity, fabId);
        return dialog();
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

    static void clickInRow(RecyclerView list, int position, int id) {
        click(row(list, position).findViewById(id));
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

    static List<ProductModal> cart() {
        return AppClass.preferences.getListProductModel();
    }

    /** The first product a search on the server finds, as the product lists hand it on. */
    static ProductModal product(String search) {
        JSONObject reply = Ui.post("productList", "user_id", "0", "offset", "0", "filter_price", "", "filter_sort", "", "search", search);
        ProductModal modal = AppClass.getGson().fromJson(reply.optJSONArray("list").optString(0), ProductModal.class);
        modal.setMy_price(Double.parseDouble(modal.getPrice()));
        modal.setMy_sell_price(Double.parseDouble(modal.getSel_price()));
        return modal;
    }
}
