/*
 * Shows the confirmation screen after an order is placed, with the order id taken from the
 * launching intent's ORDER_ID extra. The back key and the toolbar back action both lead to an
 * empty onBackPressed. The only way out is the home button, which opens DashActivity with a
 * clear-top intent and finishes this screen.
 */
package com.tormetec.order;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormetec.BaseActivity;
import com.tormetec.R;
import com.tormetec.dash.DashActivity;
import com.tormetec.js_utils.JsSystemHelper;
import com.tormetec.toolbar.ToolbarOne;

public class OrderConformationActivity extends BaseActivity {
    @BindView(R.id.txt_OrderStatus_orderId)
    TextView txtOrderStatusOrderId;
    @BindView(R.id.img_OrderSatatus_verify)
    ImageView imgOrderSatatusVerify;
    @BindView(R.id.txt_OrderStatus_status)
    TextView txtOrderStatusStatus;
    @BindView(R.id.txt_OrderStatus_indication)
    TextView txtOrderStatusIndication;
    @BindView(R.id.txt_OrderStatus_messgae)
    TextView txtOrderStatusMessgae;
    @BindView(R.id.btn_PaymentDetail_backToHome)
    Button btnPaymentDetailBackToHome;

    private String order_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_conformation);
        ButterKnife.bind(this);
        initialize();
    }

    private void initialize() {
        // The toolbar's back callback calls onBackPressed, which does nothing here, and the left
        // button is hidden as well.
        ToolbarOne toolbarOne = new ToolbarOne(this, getString(R.string.order_confirmation), R.drawable.backarrow, 0, false, new ToolbarOne.OnClickOfToolbarButton() {
            @Override
            public void onBackPressedButton() {
                onBackPressed();
            }

            @Override
            public void onRightButtonClick() {

            }
        });
        toolbarOne.getLeftButton().setVisibility(View.INVISIBLE);
        // getStringExtra returns null when the extra is missing, and string concatenation then
        // shows the text "null" after the label.
        txtOrderStatusOrderId.setText(getString(R.string.order_id) + " " + getIntent().getStringExtra("ORDER_ID"));
    }

    @OnClick(R.id.btn_PaymentDetail_backToHome)
    public void onViewClicked() {
        // The clear-top intent from JsSystemHelper is followed by finish, so this screen does not
        // stay on the back stack.
        startActivity(JsSystemHelper.getIntentWithClearTop(this, DashActivity.class));
        finish();
    }

    /**
     * Left empty on purpose so the hardware back key cannot leave the confirmation screen.
     */
    @Override
    public void onBackPressed() {
    }
}
