/*
 * Displays one order that was passed in as JSON under the "MY_ORDER_MODAl" intent extra. onCreate
 * first sets the layout, then binds views, then calls initialize, and this order matters because
 * initialize writes to the bound views. initialize parses the order, sets up a back-arrow toolbar,
 * lists the order's products with OrderDetailProductAdapter, and fills in the date, shipping
 * method, address and amounts. The track order button sends the same order JSON, plus its order
 * id, to LivetrackingActivity.
 */
package com.tormetec.myorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormetec.AppClass;
import com.tormetec.BaseActivity;
import com.tormetec.DatPharmaUtils;
import com.tormetec.R;
import com.tormetec.livetracking.LivetrackingActivity;
import com.tormetec.toolbar.ToolbarOne;
import com.tormetec.utils.DateUtils;

import java.util.Locale;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.txt_OrderDetail_itesm)
    TextView txtOrderDetailItesm;
    @BindView(R.id.resView_OrderDetail)
    RecyclerView resViewOrderDetail;
    @BindView(R.id.txt_OrderDetail_date)
    TextView txtOrderDetailDate;
    @BindView(R.id.txt_OrderDetail_shippingmethod)
    TextView txtOrderDetailShippingmethod;
    @BindView(R.id.txt_OrderDetail_subtotal)
    TextView txtOrderDetailSubtotal;
    @BindView(R.id.txt_OrderDetail_shipping)
    TextView txtOrderDetailShipping;
    @BindView(R.id.txt_OrderDetail_taxes)
    TextView txtOrderDetailTaxes;
    @BindView(R.id.txt_OrderDetail_total)
    TextView txtOrderDetailTotal;
    @BindView(R.id.btn_OrderDetail_trackOrder)
    Button btnOrderDetailTrackOrder;
    @BindView(R.id.txt_OrderDetail_address)
    TextView txtOrderDetailAddress;
    @BindView(R.id.txt_OrderDetail_addressLable)
    TextView txtOrderDetailAddressLable;
    @BindView(R.id.txt_OrderDetail_promocode)
    TextView txtOrderDetailPromocode;
    /**
     * Set once in initialize and read again by onViewClicked. The tracking screen therefore
     * receives the order exactly as it was parsed here.
     */
    MyOrderModal myOrderModal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Binding has to follow setContentView, because the views are looked up in the content
        // that call installs.
        ButterKnife.bind(this);
        initialize();
    }

    private void initialize() {
        // The extra key must match the one MyOrderAdapter writes, spelling included.
        myOrderModal = AppClass.getGson().fromJson(getIntent().getStringExtra("MY_ORDER_MODAl"), MyOrderModal.class);

        new ToolbarOne(this, getString(R.string.order_details)
                , R.drawable.backarrow, 0, false, new ToolbarOne.OnClickOfToolbarButton() {
            @Override
            public void onBackPressedButton() {
                onBackPressed();
            }

            @Override
            public void onRightButtonClick() {

            }
        });

        // Locale.US keeps %d in ASCII digits regardless of the device locale. An order with 3
        // products shows the items label followed by "(3)", and a missing detail list counts as 0.
        txtOrderDetailItesm.setText(String.format(Locale.US, "%s (%d)", getString(R.string.items), myOrderModal.getOrderDetail() == null ? 0 : myOrderModal.getOrderDetail().size()));
        resViewOrderDetail.setLayoutManager(new LinearLayoutManager(OrderDetailActivity.this));
        // Without a detail list no adapter is set, and the product list stays empty.
        if (myOrderModal.getOrderDetail() != null) {
            resViewOrderDetail.setAdapter(new OrderDetailProductAdapter(OrderDetailActivity.this, myOrderModal.getOrderDetail(),myOrderModal.getOrder_type()));
            resViewOrderDetail.setNestedScrollingEnabled(false);
        }

        txtOrderDetailDate.setText(DateUtils.changeDateFormat("yyyy-MM-dd HH:mm:ss", "MMM dd yyyy - hh:mm a", myOrderModal.getDate_time()));
        // Any delivery_status ending in "pickup" shows the pickup label, and every other value
        // shows delivery. The check is case-sensitive.
        txtOrderDetailShippingmethod.setText(getString(myOrderModal.getDelivery_status().endsWith("pickup")?R.string.pickup:R.string.delivery));
        txtOrderDetailAddressLable.setVisibility(View.VISIBLE);
        txtOrderDetailAddress.setVisibility(View.VISIBLE);
        txtOrderDetailAddress.setText(myOrderModal.getShipping_address());
        // Each amount string is parsed and then formatted behind the lyd label: subtotal comes
        // from order_total, shipping from shipping_charges, and total from final_total. A
        // non-numeric string throws from Double.valueOf.
        txtOrderDetailSubtotal.setText(String.format("%s %s", getString(R.string.lyd),
                DatPharmaUtils.getDoubleFormatedString(Double.valueOf(myOrderModal.getOrder_total()))));
        txtOrderDetailShipping.setText(String.format("%s %s", getString(R.string.lyd),
                DatPharmaUtils.getDoubleFormatedString(Double.valueOf(myOrderModal.getShipping_charges()))));
        // An empty discount shows "-". Any other value is parsed and shown as a formatted lyd
        // amount.
        txtOrderDetailPromocode.setText(myOrderModal.getDiscount().isEmpty() ? "-" : String.format("%s %s", getString(R.string.lyd), DatPharmaUtils.getDoubleFormatedString(Double.parseDouble(myOrderModal.getDiscount()))));
        txtOrderDetailTotal.setText(String.format("%s %s", getString(R.string.lyd),
                DatPharmaUtils.getDoubleFormatedString(Double.valueOf(myOrderModal.getFinal_total()))));

    }

    /**
     * Wired to the button by the binding class, which routes clicks through a debouncing listener.
     */
    @OnClick(R.id.btn_OrderDetail_trackOrder)
    public void onViewClicked() {
        startActivity(new Intent(OrderDetailActivity.this, LivetrackingActivity.class)
                .putExtra("MY_ORDER_MODAl", AppClass.getGson().toJson(myOrderModal)).putExtra("ORDER_ID", myOrderModal.getOrder_id()));
    }
}
