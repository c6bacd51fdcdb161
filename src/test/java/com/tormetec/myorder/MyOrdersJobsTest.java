/*
 * Covers the My Orders list, an order's detail screen, live tracking, cancelling and reviewing,
 * all against TestServer, plus one test that binds MyOrderAdapter directly with no server. setUp
 * signs in and keeps that user's id and token in fields. Orders are placed for that user through
 * CheckoutKit.order, directly or through deliveryOrder. myOrders builds Dash, opens its My Orders
 * tab and waits for an exact row count, and list and row read the RecyclerView. After acting
 * through the UI, a test reads the server's copy again with orders(user) to check what was stored.
 */
package com.tormetec.myorder;

import static com.tormetec.Ui.assertSnackbar;
import static com.tormetec.Ui.click;
import static com.tormetec.Ui.dialog;
import static com.tormetec.Ui.dialogMessage;
import static com.tormetec.Ui.idleFor;
import static com.tormetec.Ui.next;
import static com.tormetec.Ui.pref;
import static com.tormetec.Ui.shown;
import static com.tormetec.Ui.signedIn;
import static com.tormetec.Ui.text;
import static com.tormetec.Ui.type;
import static com.tormetec.order.CheckoutKit.ALLOW_IN_SETTINGS;
import static com.tormetec.order.CheckoutKit.DENIED;
import static com.tormetec.order.CheckoutKit.order;
import static com.tormetec.order.CheckoutKit.orders;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.tormetec.AppClass;
import com.tormetec.BaseActivity;
import com.tormetec.R;
import com.tormetec.TestServer;
import com.tormetec.Ui;
import com.tormetec.dash.DashActivity;
import com.tormetec.livetracking.LivetrackingActivity;
import com.tormetec.order.CancelOrderActivity;
import com.tormetec.order.DialogAddReviews;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** J28-J32: my orders, an order's details, live tracking, cancelling and reviewing; and the row actions each status allows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppClass.class)
public class MyOrdersJobsTest {
    /**
     * Every order here uses this product. At its 5 LYD price a quantity of 6 comes to LYD 30, and
     * the amounts asserted below rest on that.
     */
    private static final String WIPES = "15"; // 5 LYD, plenty in stock
    /**
     * The account setUp signs in. j28 writes both values back into preferences after signing in a
     * second account.
     */
    private String user, token;

    @Before
    public void setUp() throws Exception {
        Ui.reset();
        user = signedIn().getString("user_id");
        // Read after signedIn so it is the token of the account whose id is kept in user.
        token = pref("TOKEN");
    }

    /** Home, then the My Orders tab, once its first page has arrived. */
    private static DashActivity myOrders(int rows) {
        DashActivity dash = Robolectric.buildActivity(DashActivity.class).setup().get();
        // The home screen gets 200 ms to settle before the tab is tapped.
        idleFor(200);
        click(dash, R.id.btn_Dash_myOrder);
        // The adapter is checked for null first because the list may not have one before the first
        // reply. The count must equal rows exactly, so a caller that passes the wrong count waits
        // until the wait gives up; six orders with a five-row first page need myOrders(5).
        TestServer.waitFor(rows + " orders", () -> list(dash).getAdapter() != null && list(dash).getAdapter().getItemCount() == rows);
        idleFor(50);
        return dash;
    }

    private static RecyclerView list(Activity dash) {
        return dash.findViewById(R.id.resView_MyOrder);
    }

    private static View row(Activity dash, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, and
        // this then throws; callers scroll first, as j28 does for position 5.
        return list(dash).findViewHolderForAdapterPosition(position).itemView;
    }

    private String deliveryOrder(int qty, String... more) throws Exception {
        // List.of gives an immutable list, so it is copied into an ArrayList before the extra
        // fields are added. The base fields mark the order for delivery at 32.9, 13.2, house 7.
        List<String> fields = new ArrayList<>(List.of("product_detail[0][prod_id]", WIPES, "delivery_status", "delivery",
                "latitude", "32.9", "longitude", "13.2", "house_no", "7", "street_name", "Omar Al Mukhtar St", "shipping_address", "7 Omar Al Mukhtar St"));
        // The extra fields are name/value pairs in order, such as "promo_id", "2", so their count
        // must be even.
        Collections.addAll(fields, more);
        // Returns what order returns, which the tests use as the order id.
        return order(user, qty, fields.toArray(new String[0]));
    }

    @Test
    public void j28_myOrdersListsOnlyTheSignedInUsersOrders_pagedByFive() throws Exception {
        String[] ids = new String[6];
        for (int i = 0; i < 6; i++) {
            // ids[5] is placed last, so it is the newest order and should head the list.
            ids[i] = order(user, 1, "product_detail[0][prod_id]", WIPES);
        }
        // The order above belongs to another account. Placing it means signing that account in, so
        // the next two lines put the first user's id and token back before the list is loaded.
        order(signedIn().getString("user_id"), 1, "product_detail[0][prod_id]", WIPES); // someone else's
        AppClass.preferences.storeDataIntoPreFerance("USERID", user);
        AppClass.preferences.storeDataIntoPreFerance("TOKEN", token);

        // Seven orders exist but six belong to this user, and the first page holds five of them.
        DashActivity dash = myOrders(5);
        View newest = row(dash, 0);
        assertEquals("Baby wipes, 72 pieces", text(newest, R.id.txt_rowMyOrder_name));
        assertEquals("LYD 5", text(newest, R.id.txt_rowMyOrder_ptice));
        assertEquals("Order No: " + ids[5], text(newest, R.id.txt_rowMyOrder_ordeno));
        assertEquals("Dec 20, 2026 10:30 AM", text(newest, R.id.txt_rowMyOrder_date));
        assertEquals("Placed", text(newest, R.id.txt_rowMyOrder_orderStatus));
        // A just-placed order still offers Cancel.
        assertTrue(shown(newest, R.id.txt_rowMyOrder_cancelOrder));

        // Scrolling far past the end of the five rows triggers the next page. The count settling
        // at 6 and not 7 shows the other account's order is left out.
        list(dash).scrollBy(0, 10_000);
        TestServer.waitFor("the second page", () -> list(dash).getAdapter().getItemCount() == 6);
        // Position 5 is laid out only after this scroll, so row can read it.
        list(dash).scrollToPosition(5);
        idleFor(50);
        // The oldest order, ids[0], comes last, so the list runs newest first.
        assertEquals("Order No: " + ids[0], text(row(dash, 5), R.id.txt_rowMyOrder_ordeno));
    }

    @Test
    public void j29_orderDetailShowsLinesTotalsDeliveryAndAddress_andTrackOpensLiveTracking() throws Exception {
        // Six of the 5 LYD product with promo 2: subtotal 30, shipping 7, promo 5, so the total is
        // 30 + 7 - 5 = 32.
        String id = deliveryOrder(6, "promo_id", "2");
        DashActivity dash = myOrders(1);
        click(row(dash, 0));

        // next returns the Intent the row started, so the detail screen is built with the extras
        // the list passed to it.
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next(dash, OrderDetailActivity.class)).setup().get();
        idleFor(50);
        assertEquals("Items (1)", text(detail, R.id.txt_OrderDetail_itesm));
        View line = ((RecyclerView) detail.findViewById(R.id.resView_OrderDetail)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Baby wipes, 72 pieces", text(line, R.id.txt_rowOrderDetail_title));
        assertEquals("Qty: 6", text(line, R.id.txt_rowOrderDetail_qty));
        assertEquals("LYD 30", text(line, R.id.txt_rowOrderDetail_price));
        assertEquals("Delivery", text(detail, R.id.txt_OrderDetail_shippingmethod));
        assertEquals("7 Omar Al Mukhtar St", text(detail, R.id.txt_OrderDetail_address));
        assertEquals("LYD 30", text(detail, R.id.txt_OrderDetail_subtotal));
        assertEquals("LYD 7", text(detail, R.id.txt_OrderDetail_shipping));
        assertEquals("LYD 5", text(detail, R.id.txt_OrderDetail_promocode));
        assertEquals("LYD 32", text(detail, R.id.txt_OrderDetail_total));

        click(detail, R.id.btn_OrderDetail_trackOrder);
        Intent track = next(detail, LivetrackingActivity.class);
        assertEquals(id, track.getStringExtra("ORDER_ID"));
        // MY_ORDER_MODAl carries the whole order as JSON, and its order_id must match the ORDER_ID
        // extra.
        assertTrue(track.getStringExtra("MY_ORDER_MODAl").contains("\"order_id\":\"" + id + "\""));

        JSONObject bare = orders(user).getJSONObject(0);
        bare.remove("orderDetail"); // an order whose detail list is absent
        // The detail screen is built from a JSON with no orderDetail key and must show zero items
        // rather than fail.
        OrderDetailActivity noLines = Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("MY_ORDER_MODAl", bare.toString())).setup().get();
        assertEquals("Items (0)", text(noLines, R.id.txt_OrderDetail_itesm));
    }

    @Test
    public void j30_liveTrackingAsksForTheDriverEveryFiveSecondsWhileOpen() throws Exception {
        String id = deliveryOrder(1);
        // The status is set before the detail screen is built, so the screen is built from a copy
        // that already carries it.
        TestServer.get().setOrderStatus(id, "out_for_delivery");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("MY_ORDER_MODAl", orders(user).getJSONObject(0).toString())).setup().get();
        click(detail, R.id.btn_OrderDetail_trackOrder);
        // The list is synchronized because the listener adds to it while the test reads it.
        List<String> answered = Collections.synchronizedList(new ArrayList<>());
        RequestQueue.RequestEventListener polls = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED && request.getUrl().endsWith("/getletlong")) {
                // bodyOf is called here so the body can be checked for the order id.
                answered.add(new String(bodyOf(request)));
            }
        };
        // The listener sees every request on the shared queue; only finished /getletlong calls are
        // kept, and it is removed at the end.
        AppClass.mVolleyInstance.getRequestQueue().addRequestEventListener(polls);
        ActivityController<LivetrackingActivity> tracking = Robolectric.buildActivity(LivetrackingActivity.class,
                next(detail, LivetrackingActivity.class)).setup();

        // Request code 3 with both results denied: the settings prompt appears and the polling
        // below goes on without a location.
        tracking.get().onRequestPermissionsResult(3, new String[2], DENIED); // no location: it asks for the settings
        assertEquals(ALLOW_IN_SETTINGS, dialogMessage());
        // At 4.9 s nothing has gone out and just after 5 s the first poll has, so the first poll
        // comes at five seconds rather than at once.
        idleFor(4_900);
        assertEquals(0, answered.size());
        idleFor(100);
        TestServer.waitFor("the first poll", () -> answered.size() == 1);
        assertTrue(answered.get(0), answered.get(0).contains("order_id=" + id));
        // Five seconds more brings exactly the second poll.
        idleFor(5_000);
        TestServer.waitFor("the second poll", () -> answered.size() == 2);
        tracking.pause();
        // Three more periods pass while paused. The 300 ms sleep lets any request already in
        // flight finish and be counted before the listener is removed, so the count staying at 2
        // shows polling stopped on pause.
        idleFor(15_000);
        Thread.sleep(300);
        AppClass.mVolleyInstance.getRequestQueue().removeRequestEventListener(polls);
        assertEquals(2, answered.size());
    }

    /**
     * getBody declares the checked AuthFailureError, which the listener lambda cannot throw, so it
     * is rethrown unchecked.
     */
    private static byte[] bodyOf(Request<?> request) {
        try {
            return request.getBody();
        } catch (AuthFailureError e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void j31_cancelAnOrderWithAServerReason_thenTheListReloads() throws Exception {
        deliveryOrder(1);
        DashActivity dash = myOrders(1);
        click(row(dash, 0).findViewById(R.id.txt_rowMyOrder_cancelOrder));
        // The cancel screen is started for a result, and the Intent is kept so the same result can
        // be delivered back to Dash later.
        ShadowActivity.IntentForResult asked = shadowOf(dash).getNextStartedActivityForResult();
        CancelOrderActivity cancel = Robolectric.buildActivity(CancelOrderActivity.class, asked.intent).setup().get();
        RadioGroup reasons = cancel.findViewById(R.id.rg_CancelOrder_reasons);
        // The reasons come from the server, and this test expects four of them.
        TestServer.waitFor("the reasons", () -> reasons.getChildCount() == 4);

        click(cancel, R.id.btn_CancelOrder_submit);
        // Submitting with no reason chosen shows a snackbar and leaves the screen open.
        assertSnackbar(cancel, "Please select a reason");
        // The second reason is the one stored on the server as "Delivery takes too long".
        click(reasons.getChildAt(1));
        type(cancel, R.id.ed_CancelOrder_comment, "Changed my mind");
        click(cancel, R.id.btn_CancelOrder_submit);
        TestServer.waitFor("the cancellation", cancel::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cancel).getResultCode());
        assertEquals("Delivery takes too long", orders(user).getJSONObject(0).getString("cancel_reason"));

        // Handing RESULT_OK back to Dash makes the list reload; the reloaded row shows Cancelled
        // and no longer offers Cancel.
        shadowOf(dash).receiveResult(asked.intent, Activity.RESULT_OK, null);
        TestServer.waitFor("the reloaded list", () -> text(row(dash, 0), R.id.txt_rowMyOrder_orderStatus).equals("Cancelled"));
        assertTrue(!shown(row(dash, 0), R.id.txt_rowMyOrder_cancelOrder));
    }

    @Test
    public void j32_reviewACompletedOrder_aReviewNeedsARatingAndText_thenTheListShowsItsRating() throws Exception {
        String id = deliveryOrder(1);
        TestServer.get().setOrderStatus(id, "order_completed");
        DashActivity dash = myOrders(1);
        // A completed order not yet reviewed shows no rating in its row.
        assertTrue(!shown(row(dash, 0), R.id.ratingBar_rowMyOrder_rating));
        click(row(dash, 0).findViewById(R.id.txt_rowMyOrder_giveRevies));
        Dialog review = dialog();
        assertTrue(review instanceof DialogAddReviews);
        EditText text = review.findViewById(R.id.ed_DialogReviews_writeReviews);
        text.setText("Quick and friendly");
        click(review.findViewById(R.id.txt_DialogReviews_save));
        // Text without a rating is refused first; the snackbar shows on Dash, not in the dialog.
        assertSnackbar(dash, "Please choose a rating");
        // The text is cleared so the next save trips the other check, an empty review with ratings
        // set.
        text.setText("");

        ((MaterialRatingBar) review.findViewById(R.id.ratingBar_DialogReviews)).setRating(4);
        ((MaterialRatingBar) review.findViewById(R.id.ratingBar_DialogReviewsDeliverys)).setRating(5);
        click(review.findViewById(R.id.txt_DialogReviews_save));
        assertEquals("Please write your review", text.getError().toString());
        // Neither refused save reached the server: the order is still not reviewed.
        assertEquals("No", orders(user).getJSONObject(0).getString("is_reviewed"));

        text.setText("Quick and friendly");
        click(review.findViewById(R.id.txt_DialogReviews_save));
        TestServer.waitFor("the thanks", () -> review.findViewById(R.id.ll_DialogReviews_successview).getVisibility() == View.VISIBLE);
        // The dialog stays on its thanks view for a while and then closes itself; 1.6 s of idle
        // time covers that.
        idleFor(1_600);
        assertTrue(!review.isShowing());
        TestServer.waitFor("the rating in the list", () -> shown(row(dash, 0), R.id.ratingBar_rowMyOrder_rating));
        // The row shows 4, the rating from the first bar, not the delivery rating of 5.
        assertEquals(4f, ((MaterialRatingBar) row(dash, 0).findViewById(R.id.ratingBar_rowMyOrder_rating)).getRating(), 0.01);
        assertTrue(!shown(row(dash, 0), R.id.txt_rowMyOrder_giveRevies));
    }

    @Test
    public void rowActionsFollowTheOrderStatus_cancelWhileOpen_reviewOrRatingWhenDelivered_elseNone() {
        // A bare BaseActivity supplies the context the adapter needs; nothing here calls the
        // server.
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Each case holds an order status, an is_reviewed value and the actions expected. Only
        // "Yes" counts as reviewed, so "yes" still offers review, and both failed and cancelled
        // payments still offer cancel.
        String[][] cases = {
                {"placed", "No", "cancel"}, {"pending", "No", "cancel"}, {"confirmed", "No", "cancel"},
                {"ready_for_pickup", "No", "cancel"}, {"dispatched", "No", "cancel"}, {"packed", "No", "cancel"},
                {"out_for_delivery", "No", "cancel"}, {"payment_cancelled", "No", "cancel"}, {"payment_failed", "No", "cancel"},
                {"order_completed", "Yes", "rating"}, {"order_completed", "No", "review"}, {"order_completed", "yes", "review"},
                {"returned", "No", ""}, {"order_cancelled", "No", ""}, {"rejected", "No", ""},
                {"order_return_request", "No", ""}, {"not_found", "No", ""}, {"on_hold", "No", ""}};
        ArrayList<MyOrderModal> modals = new ArrayList<>();
        for (String[] c : cases) {
            // order_status_text is set to the raw status, so the status text asserted below equals
            // c[0]. The single detail line has an empty title.
            modals.add(AppClass.getGson().fromJson("{\"order_id\":\"9\",\"order_status\":\"" + c[0] + "\",\"order_status_text\":\"" + c[0]
                    + "\",\"final_total\":\"10\",\"date_time\":\"2026-12-20 10:30:00\",\"is_reviewed\":\"" + c[1]
                    + "\",\"rate\":3,\"orderDetail\":[{\"prod_title\":\"\"}]}", MyOrderModal.class));
        }
        MyOrderAdapter adapter = new MyOrderAdapter(activity, modals);
        MyOrderAdapter.MyViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        // Going backwards, indexes 17 to 12 show nothing, 11 and 10 show review, 9 shows the
        // rating and 8 to 0 show cancel. A bind that only ever showed views would still show
        // review at index 9 and give "reviewrating".
        for (int i = cases.length - 1; i >= 0; i--) { // one recycled holder, from no action to rating to cancel
            adapter.onBindViewHolder(holder, i);
            String actions = (shown(holder.itemView, R.id.txt_rowMyOrder_cancelOrder) ? "cancel" : "")
                    + (shown(holder.itemView, R.id.txt_rowMyOrder_giveRevies) ? "review" : "")
                    + (shown(holder.itemView, R.id.ratingBar_rowMyOrder_rating) ? "rating" : "");
            assertEquals(cases[i][0] + "/" + cases[i][1], cases[i][2], actions);
            assertEquals(cases[i][0], text(holder.itemView, R.id.txt_rowMyOrder_orderStatus));
        }
        // The holder was last bound to index 0, whose only line has an empty title, and the row
        // names it "Prescription".
        assertEquals("Prescription", text(holder.itemView, R.id.txt_rowMyOrder_name));
    }
}
