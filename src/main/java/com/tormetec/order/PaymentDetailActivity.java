/*
 * Shows the payment summary for an order whose details arrive as intent extras, and lets the user
 * apply or cancel a promo code, pick cash or card, and place the order. After the views are bound,
 * initialize reads the extras and calls manageCalculatioDash. For pickup it computes the totals at
 * once; for any other delivery_status it asks the server for a shipping price and finishes in
 * addShippingChargeToTotal. The promo fields, shipping_charges and total are shared state.
 * Applying or cancelling a promo rewrites that state and reruns the calculation.
 * serviceCallPlaceOrder sends the latest total, promo_id, cart lines and prescription files.
 */
package com.tormetec.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormetec.AppClass;
import com.tormetec.BaseActivity;
import com.tormetec.DatPharmaUtils;
import com.tormetec.OrderFailedActivity;
import com.tormetec.R;
import com.tormetec.api.ServiceCall;
import com.tormetec.js_utils.JsSystemHelper;
import com.tormetec.prescription.PrescriptionImageModal;
import com.tormetec.products.ProductModal;
import com.tormetec.toolbar.ToolbarOne;
import com.tormetec.config.Api;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * **********************************************************************************
 * <h2>PaymentDetailActivity</h2>
 * <p>
 * Payment summary activity
 * </p>
 * <p>
 */
public class PaymentDetailActivity extends BaseActivity {
    @BindView(R.id.ed_PaymentDetail_promocode)
    EditText edPaymentDetailPromocode;
    @BindView(R.id.txt_PaymentDetail_donePromocode)
    TextView txtPaymentDetailDonePromocode;
    @BindView(R.id.txt_PaymentDetail_items)
    TextView txtPaymentDetailItems;
    @BindView(R.id.txt_PaymentDetail_shippingCharges)
    TextView txtPaymentDetailShippingCharges;
    @BindView(R.id.txt_PaymentDetail_promocode)
    TextView txtPaymentDetailPromocode;
    @BindView(R.id.txt_PaymentDetail_vat)
    TextView txtPaymentDetailVat;
    @BindView(R.id.txt_PaymentDetail_vatNo)
    TextView txtPaymentDetailVatNo;
    @BindView(R.id.txt_PaymentDetail_total)
    TextView txtPaymentDetailTotal;
    @BindView(R.id.img_PaymentDetail_cash)
    ImageView imgPaymentDetailCash;
    @BindView(R.id.txt_PaymentDetail_cash)
    TextView txtPaymentDetailCash;
    @BindView(R.id.img_PaymentDetail_card)
    ImageView imgPaymentDetailCard;
    @BindView(R.id.txt_PaymentDetail_card)
    TextView txtPaymentDetailCard;
    @BindView(R.id.btn_PaymentDetail_placeOrder)
    Button btnPaymentDetailPlaceOrder;

    /**
     * Decides what the promo button does: true means the next tap cancels the applied code
     * locally, false means the next tap asks the server to apply the typed code.
     */
    private boolean isPromocodeApplied = false;
    /**
     * Holds the promo results as strings exactly as the server returns them; the totals only parse
     * discount_amount, so it must stay a parseable number ("0" when no promo).
     */
    String promo_title = "", discount_type = "", discount_amount = "0", minimum_amount = "0", order_total_amount = "0", finalTotal = "0",
            delivery_status = "", date_time_status = "", date_time = "", shipping_address = "", latitude = "", longitude = "",
            comment = "", order_type = "", promo_id = "", street_name = "", house_no = "";
    /**
     * Holds the prescription images that are uploaded as files with the order, keyed
     * prescription[0], prescription[1] and so on.
     */
    ArrayList<PrescriptionImageModal> prescription = new ArrayList<>();
    String payment_type = "cash";
    /**
     * Holds the amounts shown on screen; total is the value sent as finalTotal when the order is
     * placed.
     */
    double sub_total = 0, shipping_charges = 0, total = 0;
    /**
     * When true, a successful order leaves the cart untouched.
     */
    boolean isForPriscripTion = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_detail);
        // Binding must come before initialize, because the totals calculation started there writes
        // into the bound text views.
        ButterKnife.bind(this);
        initialize();
    }

    /**
     * <h1>initialize</h1>
     * <p>
     * Method for initialization
     * </p>
     */
    private void initialize() {
        // Runs first so delivery_status, latitude and longitude are set before any total or
        // shipping request is made.
        getIntentData();
        new ToolbarOne(this, getString(R.string.payment_summary), R.drawable.backarrow, 0, false, new ToolbarOne.OnClickOfToolbarButton() {
            @Override
            public void onBackPressedButton() {
                onBackPressed();
            }

            @Override
            public void onRightButtonClick() {

            }
        });
        // Makes cash the default method, matching the initial payment_type value.
        setByCashOrByCard(true);
        DatPharmaUtils.setArabicEnglishLanguageDirectiontextWathcer(edPaymentDetailPromocode);

    }

    private void getIntentData() {
        // Without extras delivery_status stays empty and no totals are calculated, so the summary
        // keeps its layout defaults.
        if (getIntent().getExtras() != null) {
            delivery_status = getIntent().getStringExtra("delivery_status");
            date_time_status = getIntent().getStringExtra("date_time_status");
            date_time = getIntent().getStringExtra("date_time");
            shipping_address = getIntent().getStringExtra("shipping_address");
            latitude = getIntent().getStringExtra("latitude");
            longitude = getIntent().getStringExtra("longitude");
            comment = getIntent().getStringExtra("comment");
            order_type = getIntent().getStringExtra("order_type");
            house_no = getIntent().getStringExtra("HOUSE_NO");
            street_name = getIntent().getStringExtra("STREET_NAME");
            prescription.addAll(getIntent().getParcelableArrayListExtra("prescription"));
            isForPriscripTion = getIntent().getBooleanExtra("IS_FOR_PRISCRIPTION", false);
            // Starts the totals only after every extra, especially delivery_status and the
            // coordinates, has been read.
            manageCalculatioDash();
        }
    }

    @OnClick({R.id.txt_PaymentDetail_donePromocode, R.id.txt_PaymentDetail_cash, R.id.img_PaymentDetail_cash, R.id.txt_PaymentDetail_card, R.id.img_PaymentDetail_card, R.id.btn_PaymentDetail_placeOrder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_PaymentDetail_donePromocode:
                // An applied code is cancelled locally with no server call; otherwise the typed
                // code is sent for validation.
                if (isPromocodeApplied) {
                    isPromocodeApplied = false;
                    promocodeAppliedOrCancel();
                } else
                    serviceApplyPromocode();
                break;
            case R.id.txt_PaymentDetail_cash:
                setByCashOrByCard(true);
                break;
            case R.id.img_PaymentDetail_cash:
                setByCashOrByCard(true);
                break;
            case R.id.txt_PaymentDetail_card:
                setByCashOrByCard(false);
                break;
            case R.id.img_PaymentDetail_card:
                setByCashOrByCard(false);
                break;
            case R.id.btn_PaymentDetail_placeOrder:
                serviceCallPlaceOrder();
                break;
        }
    }

    private void serviceApplyPromocode() {
        JsSystemHelper.hideSoftKeyBoard(this, edPaymentDetailPromocode);
        // An empty code shows an error on the field and sends no request.
        if (StringUtils.isEmpty(edPaymentDetailPromocode.getText().toString())) {
            edPaymentDetailPromocode.setError(getString(R.string.add_promocode));
            return;
        }

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", AppClass.preferences.getValueFromPreferance("USERID"));
        hashMap.put("promo_title", edPaymentDetailPromocode.getText().toString());
        // Sends the cart subtotal from the last calculation, for example "100.0", so the server
        // can check the promo's minimum amount against it.
        hashMap.put("order_total", "" + sub_total);
        new ServiceCall(PaymentDetailActivity.this, Api.applyPromocode, hashMap, new ServiceCall.IRestApiListener() {
            @Override
            public void onResponseTrue(JSONArray jsonArray) throws JSONException {
                JSONObject data = jsonArray.getJSONObject(0).getJSONObject("data");
                promo_id = data.getString("promo_id");
                promo_title = data.getString("promo_title");
                discount_type = data.getString("discount_type");
                discount_amount = data.getString("discount_amount");
                minimum_amount = data.getString("minimum_amount");
                order_total_amount = data.getString("order_total_amount");
                // All promo fields are overwritten from the response's data object; only
                // discount_amount feeds the on-screen totals, and promo_id goes with the order.
                finalTotal = data.getString("finalTotal");

                // The flag is set before the UI refresh so promocodeAppliedOrCancel shows the
                // cancel state and recalculates with the new discount.
                isPromocodeApplied = true;
                promocodeAppliedOrCancel();
            }

            @Override
            public void onResponseFalse(JSONArray jsonArray) throws JSONException {
                // A rejected code shows the server's response_msg, and the response is also passed
                // to setLogOut.
                showSnackbar(jsonArray.getJSONObject(0).getString("response_msg"));
                setLogOut(PaymentDetailActivity.this, jsonArray);
            }

            @Override
            public void onError(JSONArray jsonArray) throws JSONException {

            }

            @Override
            public void onNoNetwork() {
                showNoInternetMessage();
            }

            @Override
            public void onNetowkisOn() {
                progressDialog.show();
            }

            @Override
            public void onCallFinish() {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * <h2>promocodeAppliedOrCancel</h2>
     * <p>
     * Method to manage UI if promocode is successfully applied or we click on cancel of promocode
     * </p>
     */
    private void promocodeAppliedOrCancel() {
        if (isPromocodeApplied) {
            //promotext changed to cancel and red color
            txtPaymentDetailDonePromocode.setText(getString(R.string.cancel));
            txtPaymentDetailDonePromocode.setBackgroundColor(ContextCompat.getColor(PaymentDetailActivity.this, R.color.red));
        } else {
            txtPaymentDetailDonePromocode.setText(getString(R.string.apply));
            txtPaymentDetailDonePromocode.setBackgroundColor(ContextCompat.getColor(PaymentDetailActivity.this, R.color.color_14BEF0));
            // Cancelling resets discount_amount to "0", so the recalculation below subtracts
            // nothing, and clears promo_id so no promo is sent with the order.
            promo_title = "0";
            discount_type = "0";
            discount_amount = "0";
            minimum_amount = "0";
            order_total_amount = "0";
            finalTotal = "0";
            promo_id = "";
            edPaymentDetailPromocode.setText("");
        }

        // Recomputes the totals in both cases; for a delivery order this fetches the shipping
        // price from the server again.
        manageCalculatioDash();
    }


    private void serviceCallPlaceOrder() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", AppClass.preferences.getValueFromPreferance("USERID"));
        hashMap.put("delivery_status", delivery_status);
        hashMap.put("date_time_status", date_time_status);
        hashMap.put("date_time", date_time);
        hashMap.put("payment_type", payment_type);
        // Location and shipping fields are sent only for the exact value "delivery"; the address
        // sent is house_no and street_name joined by a space, not the shipping_address extra.
        if (delivery_status.equals("delivery")) {
            hashMap.put("shipping_address", house_no + " " + street_name);
            hashMap.put("latitude", latitude);
            hashMap.put("longitude", longitude);
            hashMap.put("house_no", house_no);
            hashMap.put("street_name", street_name);
            hashMap.put("shipping_charges", String.valueOf(shipping_charges));
        }
        hashMap.put("order_type", order_type);
        hashMap.put("promo_id", promo_id);
        hashMap.put("comment", comment);
        // Sends the total from the last calculation, so a stale value goes out if the shipping
        // request has not returned yet.
        hashMap.put("finalTotal", String.valueOf(total));

        // Cart products are attached only for order_type "1". For two cart items the keys run
        // product_detail[0][prod_id] through product_detail[1][att_value_id].
        if (order_type.equals("1")) {
            ArrayList<ProductModal> productModals = AppClass.preferences.getListProductModel();
            for (int i = 0; i < productModals.size(); i++) {
                hashMap.put("product_detail[" + i + "][prod_id]", "" + productModals.get(i).getProd_id());
                hashMap.put("product_detail[" + i + "][qty]", "" + productModals.get(i).getMy_qty_added_to_cart());
                hashMap.put("product_detail[" + i + "][sel_price]", "" + productModals.get(i).getMy_sell_price());
                hashMap.put("product_detail[" + i + "][att_value_id]", getAttrubuteValueid(productModals.get(i).getAttribute()));
            }
        }


        HashMap<String, File> uriHashMap = new HashMap<>();
        // Each prescription image path becomes a File sent as a multipart part next to the form
        // fields.
        if (!prescription.isEmpty()) {
            for (int i = 0; i < prescription.size(); i++)
                uriHashMap.put("prescription[" + i + "]", new File(prescription.get(i).getImage()));
        }
        Log.e("HASHMAP", "" + hashMap);

        new ServiceCall(PaymentDetailActivity.this, Api.placeOrder, hashMap, uriHashMap, ServiceCall.RequestMethod.POST, new ServiceCall.IRestApiListener() {
            @Override
            public void onResponseTrue(JSONArray jsonArray) throws JSONException {
                // A prescription order leaves the cart alone; otherwise the ordered cart is
                // cleared before the confirmation screen opens.
                if (!isForPriscripTion)
                    clearCart();//we have to clear cart because order placed
                // The order id is read from the first element of the response's data array.
                startActivity(new Intent(PaymentDetailActivity.this, OrderConformationActivity.class).putExtra("ORDER_ID", jsonArray.getJSONObject(0).getJSONArray("data").getJSONObject(0).getString("order_id")));
            }

            @Override
            public void onResponseFalse(JSONArray jsonArray) throws JSONException {
                setLogOut(PaymentDetailActivity.this, jsonArray);
                // Both a false response and an error open the failure screen; a false response is
                // also passed to setLogOut first.
                startActivity(new Intent(PaymentDetailActivity.this, OrderFailedActivity.class));

            }

            @Override
            public void onError(JSONArray jsonArray) throws JSONException {
                startActivity(new Intent(PaymentDetailActivity.this, OrderFailedActivity.class));
            }

            @Override
            public void onNoNetwork() {
                showNoInternetMessage();
            }

            @Override
            public void onNetowkisOn() {
                progressDialog.show();
            }

            @Override
            public void onCallFinish() {
                progressDialog.dismiss();
            }
        });

    }

    /**
     * <h2>getAttrubuteValueid</h2>
     * <p>
     * Method to join IDs in string with comma seprated
     * </p>
     *
     * @param attrubutes array of attribute in form of arraylist
     * @return comma separted attribute value id
     */
    private String getAttrubuteValueid(ArrayList<ProductModal.Attribute> attrubutes) {
        ArrayList<String> stringArrayList = new ArrayList<>();
        for (int i = 0; i < attrubutes.size(); i++) {
            // Only "single_selection" attributes with a non-empty chosen value id count. For
            // chosen ids "3" and "7" the result is "3,7"; with none it is an empty string.
            if (attrubutes.get(i).getAttribute_type().equals("single_selection")) {
                if (!attrubutes.get(i).getMy_attr_value_id().isEmpty())
                    stringArrayList.add(attrubutes.get(i).getMy_attr_value_id());
            }
        }
        return TextUtils.join(",", stringArrayList);
    }

    /**
     * <h2>manageCalculatioDash</h2>
     * <p>
     * Method to manage UI of calculation dash and work on shipping charges
     * </p>
     */
    private void manageCalculatioDash() {
        // Pickup orders compute the totals at once. shipping_charges is still 0 here, so a
        // subtotal of 100 with discount "10" gives a total of 90.
        if (delivery_status.equals("pickup")) {
            sub_total = getCartSubtotal();
            total = sub_total - Double.parseDouble(discount_amount) + shipping_charges;
            txtPaymentDetailItems.setText(String.format("%s %s", getString(R.string.lyd), DatPharmaUtils.getDoubleFormatedString(sub_total)));
            txtPaymentDetailPromocode.setText(String.format("%s %s", getString(R.string.lyd), DatPharmaUtils.getDoubleFormatedString(Double.valueOf(discount_amount))));
            txtPaymentDetailTotal.setText(String.format("%s %s", getString(R.string.lyd), DatPharmaUtils.getDoubleFormatedString(total)));
        } else {
            // Every other status, including an empty one, needs a shipping price from the server
            // before the totals can be shown.
            getShippingCharges();
        }
    }

    /**
     * <h2>getShippingCharges</h2>
     * <p>
     * Method to call service to get shipping charges for delivery from pharmacy to users location
     * </p>
     */
    private void getShippingCharges() {
        HashMap<String, String> hashmap = new HashMap<>();
        hashmap.put("user_id", AppClass.preferences.getValueFromPreferance("USERID"));
        // The price is requested for the order's coordinates from the intent extras.
        hashmap.put("latitude", latitude);
        hashmap.put("longitude", longitude);

        new ServiceCall(PaymentDetailActivity.this, Api.getshippingcharge, hashmap, new ServiceCall.IRestApiListener() {
            @Override
            public void onResponseTrue(JSONArray jsonArray) throws JSONException {
                JSONObject list = jsonArray.getJSONObject(0).getJSONObject("list");
                String shippingCharges = list.getString("price");
                // Takes the price string from list.price and completes the totals with it.
                addShippingChargeToTotal(shippingCharges);//to manage all the calculations and set the values on text view
            }

            @Override
            public void onResponseFalse(JSONArray jsonArray) throws JSONException {
                setLogOut(PaymentDetailActivity.this, jsonArray);
                // A false response or an error still finishes the totals, using a shipping price
                // of zero.
                addShippingChargeToTotal("0");//proceed with zero shipping charges
            }

            @Override
            public void onError(JSONArray jsonArray) throws JSONException {
                showSnackbar(jsonArray.getJSONObject(0).getString("response_msg"));
                addShippingChargeToTotal("0");//proceed with zero shipping charges
            }

            @Override
            public void onNoNetwork() {
                // Without a network no price arrives, so the total views are not updated.
                showNoInternetMessage();

            }

            @Override
            public void onNetowkisOn() {
                progressDialog.show();
            }

            @Override
            public void onCallFinish() {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * <h2>addShippingChargeToTotal</h2>
     * <p>
     * Method to manage calculation and set the amount in textview
     * </p>
     */
    private void addShippingChargeToTotal(String shippingCharges) {
        // Stores the shipping price so serviceCallPlaceOrder can send it for delivery orders; a
        // non-numeric price throws NumberFormatException here.
        shipping_charges = Double.parseDouble(shippingCharges);
        sub_total = getCartSubtotal();
        total = sub_total - Double.parseDouble(discount_amount);
        // Adds shipping after the discount. A subtotal of 100, discount "10" and shipping "5" give
        // a total of 95.
        total += Double.parseDouble(shippingCharges);
        txtPaymentDetailItems.setText(String.format("%s %s", getString(R.string.lyd), DatPharmaUtils.getDoubleFormatedString(sub_total)));
        txtPaymentDetailPromocode.setText(String.format("%s %s", getString(R.string.lyd), DatPharmaUtils.getDoubleFormatedString(Double.valueOf(discount_amount))));
        txtPaymentDetailTotal.setText(String.format("%s %s", getString(R.string.lyd), DatPharmaUtils.getDoubleFormatedString(total)));
        txtPaymentDetailShippingCharges.setText(String.format("%s %s", getString(R.string.lyd), DatPharmaUtils.getDoubleFormatedString(Double.valueOf(shippingCharges))));
    }

    private void setByCashOrByCard(boolean isSelectedCash) {
        // Both checkboxes are set on every call, so exactly one of them shows as filled.
        imgPaymentDetailCash.setImageResource(isSelectedCash ? R.drawable.checkboxfilled : R.drawable.checkboxblank);
        imgPaymentDetailCard.setImageResource(!isSelectedCash ? R.drawable.checkboxfilled : R.drawable.checkboxblank);
        payment_type = isSelectedCash ? "cash" : "card";
    }


}
