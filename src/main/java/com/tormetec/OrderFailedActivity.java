/*
 * Screen shown after a failed order. It binds its views with ButterKnife, hides the toolbar's back
 * button and leaves the system back action empty. That makes the button leading to DashActivity,
 * built through JsSystemHelper.getIntentWithClearTop, the only way out.
 */
package com.tormetec;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormetec.dash.DashActivity;
import com.tormetec.js_utils.JsSystemHelper;
import com.tormetec.toolbar.ToolbarOne;

public class OrderFailedActivity extends AppCompatActivity {

    @BindView(R.id.txt_OrderStatus_orderId)
    TextView txtOrderStatusOrderId;
    @BindView(R.id.img_OrderSatatus_verify)
    ImageView imgOrderSatatusVerify;
    @BindView(R.id.txt_OrderStatus_status)
    TextView txtOrderStatusStatus;
    @BindView(R.id.txt_OrderStatus_messgae)
    TextView txtOrderStatusMessgae;
    @BindView(R.id.btn_PaymentDetail_backToHome)
    Button btnPaymentDetailBackToHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_failed);
        // bind must come after setContentView, because the binding looks the views up in the
        // layout that was just set.
        ButterKnife.bind(this);

        ToolbarOne toolbarOne = new ToolbarOne(OrderFailedActivity.this, getString(R.string.order_confirmation), R.drawable.backarrow, 0, false, new ToolbarOne.OnClickOfToolbarButton() {
            @Override
            public void onBackPressedButton() {
                onBackPressed();
            }

            @Override
            public void onRightButtonClick() {

            }
        });
        // The toolbar's back callback would only reach the empty onBackPressed, and hiding the
        // button also removes it from view.
        toolbarOne.getLeftButton().setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.btn_PaymentDetail_backToHome)
    public void onViewClicked() {
        // finish removes this screen, so pressing back on the dashboard does not return to the
        // failure message.
        startActivity(JsSystemHelper.getIntentWithClearTop(OrderFailedActivity.this, DashActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
    }
}
