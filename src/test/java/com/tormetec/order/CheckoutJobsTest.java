/*
 * Exercises checkout: choosing shipping details, picking a place on the map, paying with or
 * without a promo code, the confirmation and failure screens, and prescription pictures. The cart
 * is filled through CheckoutKit.cart, and permissions, location and picture results are faked
 * through Robolectric shadows. Addresses come from the CheckoutKit.DeviceGeocoder shadow that
 * @Config installs. Each screen is built by hand from the Intent that next takes from the screen
 * before, so a test walks the whole chain itself. The helpers build a payment Intent, pick a date
 * and time and attach a picture, and orders(user) reads back what the server stored.
 */
package com.tormetec.order;

import static com.tormetec.Ui.assertSnackbar;
import static com.tormetec.Ui.click;
import static com.tormetec.Ui.dialog;
import static com.tormetec.Ui.dialogMessage;
import static com.tormetec.Ui.idle;
import static com.tormetec.Ui.idleFor;
import static com.tormetec.Ui.next;
import static com.tormetec.Ui.signedIn;
import static com.tormetec.Ui.text;
import static com.tormetec.Ui.type;
import static com.tormetec.Ui.withText;
import static com.tormetec.order.CheckoutKit.ALLOW_IN_SETTINGS;
import static com.tormetec.order.CheckoutKit.DENIED;
import static com.tormetec.order.CheckoutKit.cart;
import static com.tormetec.order.CheckoutKit.orders;
import static com.tormetec.order.CheckoutKit.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tormetec.AppClass;
import com.tormetec.OrderFailedActivity;
import com.tormetec.R;
import com.tormetec.TestServer;
import com.tormetec.Ui;
import com.tormetec.dash.DashActivity;
import com.tormetec.js_utils.JsSdcardUtils;
import com.tormetec.prescription.PrescriptionImageModal;
import com.tormetec.prescription.UploadPrescriptionActivity;
import com.tormetec.utils.ImageCropActivity;

import java.io.File;
import java.io.FileInputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J21-J26: shipping details, the map picker, payment, the outcome screens, prescription orders and attaching pictures. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppClass.class, shadows = CheckoutKit.DeviceGeocoder.class)
public class CheckoutJobsTest {
    private static final String NEAR_LAT = "32.9", NEAR_LNG = "13.2"; // about 1.7 km from the store: 5 + 2 LYD shipping

    @Before
    public void setUp() throws Exception {
        Ui.reset();
    }

    /**
     * Permissions are granted on the shadow application, so the screens' permission checks pass
     * without asking.
     */
    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /**
     * Builds the extras the shipping screen sends to payment for a later slot on a fixed date, a
     * cart order (order_type "1") with no prescription pictures. Only the delivery type and the
     * coordinates vary; the pickup test passes empty strings for both coordinates.
     */
    private static Intent payment(String delivery, String lat, String lng) {
        return new Intent(RuntimeEnvironment.getApplication(), PaymentDetailActivity.class)
                .putExtra("delivery_status", delivery).putExtra("date_time_status", "later").putExtra("date_time", "2026-12-30 18:00:00")
                .putExtra("shipping_address", "Omar Al Mukhtar St").putExtra("latitude", lat).putExtra("longitude", lng)
                .putExtra("comment", "").putExtra("order_type", "1").putExtra("prescription", new ArrayList<PrescriptionImageModal>())
                .putExtra("IS_FOR_PRISCRIPTION", false).putExtra("HOUSE_NO", "7").putExtra("STREET_NAME", "Omar Al Mukhtar St");
    }

    private static void positive(Dialog dialog) {
        // DatePickerDialog and TimePickerDialog both extend android.app.AlertDialog, so the cast
        // serves both pickers.
        click(((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void pickDateAndTime(Activity shipping, Calendar day, int hour, int minute) {
        click(shipping, R.id.rel_ShipingDetail_date);
        // dialog() is called again for the time picker after the date is confirmed, so the date
        // must be confirmed first. Calendar.MONTH is zero-based, as DatePicker.updateDate expects.
        DatePickerDialog date = dialog();
        date.getDatePicker().updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        positive(date);
        TimePickerDialog time = dialog();
        time.updateTime(hour, minute);
        positive(time);
    }

    /** J26 as a user does it: the picker sheet, the camera or gallery, then the crop screen; the asking screen resumes. */
    private static void attach(ActivityController<? extends Activity> screen, int uploadButton, String source) throws Exception {
        // screen is the controller rather than the activity, because it is paused and resumed at
        // the end.
        Activity activity = screen.get();
        click(activity, uploadButton);
        Dialog sheet = dialog();
        // The sheet's choice is found by its visible text, "Camera" or "Gallery", and it starts an
        // activity for a result.
        click(withText(sheet.getWindow().getDecorView(), source));
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        if (source.equals("Camera")) { // the camera app writes its photo where it was asked to
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.getAction());
            // The picture is written to the EXTRA_OUTPUT path before the result is delivered, and
            // the result carries no data, so the screen has to read the photo from that path.
            picture(new File(((Uri) asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
            shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, null);
        } else { // the gallery answers with a content Uri of its own
            assertEquals(Intent.ACTION_PICK, asked.getAction());
            // nanoTime makes each Uri different, so the three gallery picks in j25 never reuse a
            // registered stream.
            Uri photo = Uri.parse("content://media/external/images/media/" + System.nanoTime());
            File file = picture(new File(activity.getCacheDir(), "gallery.jpg"));
            // Once registered, opening this Uri through the content resolver yields the picture's
            // bytes.
            shadowOf(activity.getContentResolver()).registerInputStream(photo, new FileInputStream(file));
            shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(photo));
        }
        // The crop screen is built from the Intent the picture result started.
        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, next(activity, ImageCropActivity.class)).setup().get();
        click(crop, R.id.btn_ImageCrop_crop);
        assertTrue(crop.isFinishing());
        // The asking screen is paused and resumed as it would be when the crop screen closes. The
        // shipping validation test relies on this pause and resume to attach a picture left at
        // JsSdcardUtils.CROPED_IMAGE_PATH.
        screen.pause().resume();
        idle();
    }

    @Test
    public void j21_deliveryNowTakesTheDeviceLocationAndAddress_andGoesOnToPaymentWithAllExtras() {
        // Two of the 5 LYD product; the last argument is "0" here, while the prescription tests
        // pass "1" for the product that needs one.
        cart("1", 5.0, 2, "0");
        // Granted before the screen exists, so tapping Delivery can read the location without a
        // prompt.
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShippingDetailActivity shipping = Robolectric.buildActivity(ShippingDetailActivity.class).setup().get();

        click(shipping, R.id.txt_ShipingDetail_delivery);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(32.9);
        fix.setLongitude(13.2);
        fix.setTime(System.currentTimeMillis());
        // The faked GPS fix is turned into the asserted street address by the geocoder shadow.
        shadowOf(shipping.getSystemService(LocationManager.class)).simulateLocation(fix);
        TestServer.waitFor("the address of the location", () -> text(shipping, R.id.txt_ShipingDetail_address).length() > 0);
        assertEquals("12 Omar Al Mukhtar St, Tripoli", text(shipping, R.id.txt_ShipingDetail_address));

        click(shipping, R.id.txt_ShipingDetail_now);
        type(shipping, R.id.ed_ShipingDetail_housenumbr, "7");
        type(shipping, R.id.ed_ShipingDetail_specialComment, "Ring twice");
        click(shipping, R.id.btn_Shipping_continue);

        Intent pay = next(shipping, PaymentDetailActivity.class);
        assertEquals("delivery", pay.getStringExtra("delivery_status"));
        assertEquals("now", pay.getStringExtra("date_time_status"));
        // For "now" the date_time begins with today's ISO date, whatever the time of day.
        assertTrue(pay.getStringExtra("date_time"), pay.getStringExtra("date_time").startsWith(LocalDate.now().toString()));
        assertEquals("32.9", pay.getStringExtra("latitude"));
        assertEquals("13.2", pay.getStringExtra("longitude"));
        assertEquals("12 Omar Al Mukhtar St, Tripoli", pay.getStringExtra("shipping_address"));
        assertEquals("7", pay.getStringExtra("HOUSE_NO"));
        assertEquals("Ring twice", pay.getStringExtra("comment"));
        assertEquals("1", pay.getStringExtra("order_type"));
        assertFalse(pay.getBooleanExtra("IS_FOR_PRISCRIPTION", true));
    }

    @Test
    public void j22_theMapPickerReturnsTheSearchedPlaceToTheShippingScreen() {
        cart("1", 5.0, 2, "0");
        ShippingDetailActivity shipping = Robolectric.buildActivity(ShippingDetailActivity.class).setup().get();
        click(shipping, R.id.txt_ShipingDetail_delivery);
        click(shipping, R.id.rel_ShipingDetail_address);
        // Tapping the address starts the map picker for a result, and the test builds it from that
        // Intent.
        Intent pick = shadowOf(shipping).getNextStartedActivityForResult().intent;
        assertEquals(SelectLocationActivity.class.getName(), pick.getComponent().getClassName());

        SelectLocationActivity picker = Robolectric.buildActivity(SelectLocationActivity.class, pick).setup().get();
        AutoCompleteTextView search = picker.findViewById(R.id.auto_SelectLocation_search);
        // The field gets focus before the text is set, as autocomplete filtering works on a
        // focused field.
        search.requestFocus();
        search.setText("Martyrs Square");
        TestServer.waitFor("suggestions", () -> search.getAdapter().getCount() > 0);
        // The listener is called directly with position 0, standing for a tap on the first
        // suggestion.
        search.getOnItemClickListener().onItemClick(null, null, 0, 0); // the user taps the first suggestion
        assertEquals("Martyrs Square, Tripoli", text(picker, R.id.txt_SelectLocation_address));
        click(picker, R.id.btn_SelectLocation_done);

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker's own result Intent is handed back, so the shipping screen reads exactly what
        // the picker returned.
        shadowOf(shipping).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("Martyrs Square, Tripoli", text(shipping, R.id.txt_ShipingDetail_address));
        click(shipping, R.id.img_ShipingDetail_now);
        click(shipping, R.id.btn_Shipping_continue);
        Intent pay = next(shipping, PaymentDetailActivity.class);
        // The coordinates passed on are the geocoder shadow's found place, turned to strings, not
        // the device location.
        assertEquals("" + CheckoutKit.DeviceGeocoder.FOUND_LAT, pay.getStringExtra("latitude"));
        assertEquals("" + CheckoutKit.DeviceGeocoder.FOUND_LNG, pay.getStringExtra("longitude"));
        assertEquals("Martyrs Square, Tripoli", pay.getStringExtra("shipping_address"));
    }

    @Test
    public void j23_deliveryPaymentWithShippingPromoAndCard_placesTheOrder() throws Exception {
        String user = signedIn().getString("user_id");
        // Four of the 5 LYD product make LYD 20 in items; with the shipping reply of LYD 7 the
        // total is 27.
        cart("1", 5.0, 4, "0");
        PaymentDetailActivity pay = Robolectric.buildActivity(PaymentDetailActivity.class,
                payment("delivery", NEAR_LAT, NEAR_LNG)).setup().get();
        TestServer.waitFor("the shipping charge", () -> text(pay, R.id.txt_PaymentDetail_shippingCharges).equals("LYD 7"));
        assertEquals("LYD 27", text(pay, R.id.txt_PaymentDetail_total));

        type(pay, R.id.ed_PaymentDetail_promocode, "WELCOME10");
        click(pay, R.id.txt_PaymentDetail_donePromocode);
        // WELCOME10 takes LYD 2 off, so 27 - 2 = 25, and items stay at LYD 20.
        TestServer.waitFor("the discount", () -> text(pay, R.id.txt_PaymentDetail_total).equals("LYD 25"));
        assertEquals("LYD 2", text(pay, R.id.txt_PaymentDetail_promocode));
        assertEquals("LYD 20", text(pay, R.id.txt_PaymentDetail_items));

        click(pay, R.id.txt_PaymentDetail_card);
        click(pay, R.id.btn_PaymentDetail_placeOrder);
        Intent done = next(pay, OrderConformationActivity.class);
        // A placed order empties the stored cart.
        assertTrue(AppClass.preferences.getListProductModel().isEmpty());

        JSONObject order = orders(user).getJSONObject(0);
        assertEquals(order.getString("order_id"), done.getStringExtra("ORDER_ID"));
        assertEquals("card", order.getString("payment_type"));
        assertEquals("7", order.getString("shipping_charges"));
        assertEquals("2", order.getString("discount"));
        // The server stores the final total with two decimals, "25.00".
        assertEquals("25.00", order.getString("final_total"));
        // The stored address is HOUSE_NO "7" followed by the street from the extras.
        assertEquals("7 Omar Al Mukhtar St", order.getString("shipping_address"));
    }

    @Test
    public void j23_aRefusedOrderOpensTheFailureScreenAndKeepsTheCart() {
        cart("1", 5.0, 1, "0");
        // 35.5, 13.2 lies too far from the store to deliver.
        PaymentDetailActivity pay = Robolectric.buildActivity(PaymentDetailActivity.class,
                payment("delivery", "35.5", "13.2")).setup().get(); // too far to deliver
        // The total stays LYD 5 with no shipping added, and this wait confirms the shipping reply
        // has come back before ordering.
        TestServer.waitFor("the shipping reply", () -> text(pay, R.id.txt_PaymentDetail_total).equals("LYD 5"));
        click(pay, R.id.btn_PaymentDetail_placeOrder);
        next(pay, OrderFailedActivity.class);
        // A refused order leaves the cart as it was, still one item.
        assertEquals(1, AppClass.preferences.getListProductModel().size());
    }

    @Test
    public void j24_confirmationAndFailureScreensLeadBackHomeOnly() {
        OrderConformationActivity done = Robolectric.buildActivity(OrderConformationActivity.class,
                new Intent().putExtra("ORDER_ID", "1042")).setup().get();
        assertEquals("Order ID: 1042", text(done, R.id.txt_OrderStatus_orderId));
        OrderFailedActivity failed = Robolectric.buildActivity(OrderFailedActivity.class).setup().get();
        for (Activity screen : new Activity[]{done, failed}) {
            // Back does nothing on either outcome screen; the only way out is the home button.
            screen.onBackPressed();
            assertFalse(screen.isFinishing());
            click(screen, R.id.btn_PaymentDetail_backToHome);
            // Dash opens with FLAG_ACTIVITY_CLEAR_TOP and the outcome screen finishes. Both
            // screens use the same button id.
            assertTrue((next(screen, DashActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void j25_prescriptionOnlyOrder_upToThreePictures_throughShippingAndPayment() throws Exception {
        String user = signedIn().getString("user_id");
        DashActivity dash = Robolectric.buildActivity(DashActivity.class).setup().get();
        idleFor(200);
        click(dash, R.id.txt_FragmentHome_uploadPresciption);
        ActivityController<UploadPrescriptionActivity> upload = Robolectric.buildActivity(UploadPrescriptionActivity.class,
                next(dash, UploadPrescriptionActivity.class)).setup();
        // Continue with no picture is refused first.
        click(upload.get(), R.id.btn_UploadPrescription_continue);
        assertSnackbar(upload.get(), "Please upload your prescription");
        click(upload.get(), R.id.btn_UploadPrescriptionDetail_uploadPrescription);
        // Request code 91 with a denied result shows the settings prompt.
        upload.get().onRequestPermissionsResult(91, new String[3], DENIED); // the user says no
        assertEquals(ALLOW_IN_SETTINGS, dialogMessage());
        dialog().dismiss();
        // Empty arrays, as when the request is interrupted, must also lead to the settings prompt,
        // not a crash on the missing result.
        upload.get().onRequestPermissionsResult(91, new String[0], new int[0]); // the request is interrupted
        assertEquals(ALLOW_IN_SETTINGS, dialogMessage());
        dialog().dismiss();

        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Each pass runs the whole sheet, gallery and crop flow.
        for (int i = 0; i < 3; i++) {
            attach(upload, R.id.btn_UploadPrescriptionDetail_uploadPrescription, "Gallery");
        }
        assertEquals("3 prescriptions uploaded", text(upload.get(), R.id.txt_UploadPrescriptionDetail_prescriptionUploaded));
        // At three pictures the upload button hides; deleting one brings it back, so three is the
        // limit.
        assertEquals(View.GONE, upload.get().findViewById(R.id.btn_UploadPrescriptionDetail_uploadPrescription).getVisibility());
        RecyclerView grid = upload.get().findViewById(R.id.resView_UploadPrescriptionDetail_prescriptionImageList);
        click(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_rowPrescription_delete));
        assertEquals("2 prescriptions uploaded", text(upload.get(), R.id.txt_UploadPrescriptionDetail_prescriptionUploaded));
        assertEquals(View.VISIBLE, upload.get().findViewById(R.id.btn_UploadPrescriptionDetail_uploadPrescription).getVisibility());

        click(upload.get(), R.id.btn_UploadPrescription_continue);
        ShippingDetailActivity shipping = Robolectric.buildActivity(ShippingDetailActivity.class,
                next(upload.get(), ShippingDetailActivity.class)).setup().get();
        // For a prescription-only order the shipping screen hides its own prescription section.
        assertEquals(View.GONE, shipping.findViewById(R.id.ll_Shiping_uploadPrescription).getVisibility());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // Tomorrow at 9:15 can never be a past time, so the picker accepts it.
        pickDateAndTime(shipping, tomorrow, 9, 15);
        click(shipping, R.id.btn_Shipping_continue);
        Intent payIntent = next(shipping, PaymentDetailActivity.class);
        assertEquals("2", payIntent.getStringExtra("order_type"));
        // No delivery option was tapped, and the extra says pickup.
        assertEquals("pickup", payIntent.getStringExtra("delivery_status"));

        PaymentDetailActivity pay = Robolectric.buildActivity(PaymentDetailActivity.class, payIntent).setup().get();
        click(pay, R.id.btn_PaymentDetail_placeOrder);
        next(pay, OrderConformationActivity.class);
        JSONObject order = orders(user).getJSONObject(0);
        assertEquals("2", order.getString("order_type"));
        // The stored order has one line for each of the two remaining pictures, and the second
        // line's image is served from /uploads/.
        assertEquals(2, order.getJSONArray("orderDetail").length());
        assertTrue(order.getJSONArray("orderDetail").getJSONObject(1).getString("prod_img").contains("/uploads/"));
        // The stored time is the one picked, 09:15:00.
        assertTrue(order.getString("date_time").endsWith(" 09:15:00"));
    }

    @Test
    public void j26_aCameraPictureIsCroppedAndAttachedWhenACartProductNeedsAPrescription() throws Exception {
        String user = signedIn().getString("user_id");
        // Two products: "1" at 5 LYD and "5" at 18 LYD, the second flagged "1", which makes the
        // screen ask for a prescription.
        cart("1", 5.0, 1, "0", "5", 18.0, 1, "1");
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<ShippingDetailActivity> shipping = Robolectric.buildActivity(ShippingDetailActivity.class).setup();
        assertEquals(View.VISIBLE, shipping.get().findViewById(R.id.ll_Shiping_uploadPrescription).getVisibility());

        attach(shipping, R.id.btn_ShipingDetail_uploadPrescription, "Camera");

        assertEquals("1 prescription uploaded", text(shipping.get(), R.id.txt_ShipingDetail_prescriptionUploaded));
        click(shipping.get(), R.id.txt_ShipingDetail_now);
        click(shipping.get(), R.id.btn_Shipping_continue);
        Intent payIntent = next(shipping.get(), PaymentDetailActivity.class);
        ArrayList<PrescriptionImageModal> sent = payIntent.getParcelableArrayListExtra("prescription");
        assertEquals(1, sent.size());
        // The path passed to payment points at a non-empty file, the cropped camera picture.
        assertTrue(new File(sent.get(0).getImage()).length() > 0);

        PaymentDetailActivity pay = Robolectric.buildActivity(PaymentDetailActivity.class, payIntent).setup().get();
        click(pay, R.id.btn_PaymentDetail_placeOrder);
        next(pay, OrderConformationActivity.class);
        JSONObject order = orders(user).getJSONObject(0); // the cart order, stored with its picture
        assertEquals("1", order.getString("order_type"));
        // A cart order keeps one line per product and stores the picture separately under
        // prescription.
        assertEquals(2, order.getJSONArray("orderDetail").length());
        assertTrue(order.getJSONArray("prescription").getJSONObject(0).getString("image").contains("/uploads/"));
        // The order is cancelled on the server so its products go back into stock.
        Ui.post("cancleOrder", "user_id", user, "order_id", order.getString("order_id"), "reason", "Test"); // its stock back for the shop tests
    }

    @Test
    public void shippingValidation_dateThenPrescriptionThenAddress_noPastTimeToday_andADeniedLocationOrAnInterruptedCameraRequestAsksForSettings() throws Exception {
        // A single product that needs a prescription, so every check below can be reached.
        cart("5", 18.0, 1, "1");
        ActivityController<ShippingDetailActivity> controller = Robolectric.buildActivity(ShippingDetailActivity.class).setup();
        ShippingDetailActivity shipping = controller.get();
        click(shipping, R.id.btn_Shipping_continue);
        // The date comes first: with nothing filled in, this is the message shown.
        assertSnackbar(shipping, "Select date and time");

        // Midnight today is already past, so the time is refused with a toast, the date stays
        // empty and the time picker opens again.
        pickDateAndTime(shipping, Calendar.getInstance(), 0, 0);
        assertEquals("Cannot select a past time", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(shipping, R.id.txt_ShipingDetail_date));
        TimePickerDialog again = dialog();
        assertTrue(again.isShowing());
        // 23:59 today is accepted and shown in 12-hour form as "11:59 PM".
        again.updateTime(23, 59);
        positive(again);
        assertTrue(text(shipping, R.id.txt_ShipingDetail_date).endsWith("11:59 PM"));

        click(shipping, R.id.btn_Shipping_continue);
        // With a valid date the next check is the prescription.
        assertSnackbar(shipping, "Please upload your prescription");

        // The crop path is set directly, and the pause and resume below attach that picture, so
        // the prescription check then passes.
        JsSdcardUtils.CROPED_IMAGE_PATH = picture(new File(shipping.getCacheDir(), "crop.jpg")); // as the crop screen leaves it
        controller.pause().resume();
        click(shipping, R.id.txt_ShipingDetail_delivery);
        // Request code 3 is the location request; a denial leads to the settings prompt.
        shipping.onRequestPermissionsResult(3, new String[2], DENIED);
        assertEquals(ALLOW_IN_SETTINGS, dialogMessage());
        dialog().dismiss();
        // Request code 91 with empty results, as from an interrupted camera request, also leads to
        // the settings prompt.
        shipping.onRequestPermissionsResult(91, new String[0], new int[0]);
        assertEquals(ALLOW_IN_SETTINGS, dialogMessage());
        dialog().dismiss();

        click(shipping, R.id.btn_Shipping_continue);
        // Location was denied and no place was picked, so the address is the last check that
        // fails.
        assertSnackbar(shipping, "Please select a delivery address");
    }

    @Test
    public void promoCode_emptyUnknownAppliedThenCancelled_pickupTotalHasNoShipping() throws Exception {
        // Six of the 5 LYD product make 30, and pickup adds no shipping, so the total is 30 before
        // any code.
        cart("1", 5.0, 6, "0");
        PaymentDetailActivity pay = Robolectric.buildActivity(PaymentDetailActivity.class,
                payment("pickup", "", "")).setup().get();
        assertEquals("LYD 30", text(pay, R.id.txt_PaymentDetail_total));
        EditText code = pay.findViewById(R.id.ed_PaymentDetail_promocode);

        click(pay, R.id.txt_PaymentDetail_donePromocode);
        // An empty code is refused on the field itself, without asking the server.
        assertEquals("Please enter a promo code", code.getError().toString());

        code.setText("NOPE");
        click(pay, R.id.txt_PaymentDetail_donePromocode);
        // An unknown code is refused with a snackbar.
        assertSnackbar(pay, "This promo code is not valid");

        code.setText("SAVE5");
        click(pay, R.id.txt_PaymentDetail_donePromocode);
        // Once a code applies, the Apply button reads Cancel; SAVE5 takes LYD 5 off, so 30 - 5 =
        // 25.
        TestServer.waitFor("the discount", () -> text(pay, R.id.txt_PaymentDetail_donePromocode).equals("Cancel"));
        assertEquals("LYD 5", text(pay, R.id.txt_PaymentDetail_promocode));
        assertEquals("LYD 25", text(pay, R.id.txt_PaymentDetail_total));

        // Tapping the button again removes the code: the field is cleared, the discount returns to
        // 0 and the total goes back to 30.
        click(pay, R.id.txt_PaymentDetail_donePromocode);
        assertEquals("Apply", text(pay, R.id.txt_PaymentDetail_donePromocode));
        assertEquals("", code.getText().toString());
        assertEquals("LYD 0", text(pay, R.id.txt_PaymentDetail_promocode));
        assertEquals("LYD 30", text(pay, R.id.txt_PaymentDetail_total));
    }
}
