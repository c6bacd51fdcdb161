package com.tormetec.order;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormetec.AppClass;
import com.tormetec.BaseActivity;
import com.tormetec.DatPharmaUtils;
import com.tormetec.R;
import com.tormetec.api.ServiceCall;
import com.tormetec.config.Api;
import com.tormetec.js_utils.JsSystemHelper;
import com.tormetec.toolbar.ToolbarOne;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Cancel an order: the user picks one of the reasons from the server, may add a comment,
 * and the order is cancelled. RESULT_OK makes my orders reload.
 * */
public class CancelOrderActivity extends BaseActivity {
    @BindView(R.id.rg_CancelOrder_reasons)
    RadioGroup rgCancelOrderReasons;
    @BindView(R.id.ed_CancelOrder_comment)
    EditText edCancelOrderComment;
    @BindView(R.id.btn_CancelOrder_submit)
    Button btnCancelOrderSubmit;

    private String order_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_order);
        ButterKnife.bind(this);
        initialize();
        serviceReasonList();
    }

    private void initialize() {
        new ToolbarOne(this, getString(R.string.cancel_order), R.drawable.backarrow, 0, false, new ToolbarOne.OnClickOfToolbarButton() {
            @Override
            public void onBackPressedButton() {
                onBackPressed();
            }

            @Override
            public void onRightButtonClick() {

            }
        });
        order_id = getIntent().getStringExtra("ORDER_ID");
        DatPharmaUtils.setArabicEnglishLanguageDirectiontextWathcer(edCancelOrderComment);
    }

    private void serviceReasonList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", AppClass.preferences.getValueFromPreferance("USERID"));

        new ServiceCall(this, Api.reason, map, new ServiceCall.IRestApiListener() {
            @Override
            public void onResponseTrue(JSONArray response) throws JSONException {
                setReasons(response.getJSONObject(0).getJSONArray("list"));
            }

            @Override
            public void onResponseFalse(JSONArray response) throws JSONException {
                setLogOut(CancelOrderActivity.this, response);
                showSnackbar(response);
            }

            @Override
            public void onError(JSONArray response) throws JSONException {
                showSnackbar(response.getJSONObject(0).optString("response_msg", response.getJSONObject(0).optString("message")));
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

    // One radio button a reason, its tag is the reason_id
    private void setReasons(JSONArray list) throws JSONException {
        rgCancelOrderReasons.removeAllViews();
        for (int i = 0; i < list.length(); i++) {
            JSONObject reason = list.getJSONObject(i);
            RadioButton radioButton = new RadioButton(this);
            radioButton.setId(View.generateViewId());
            radioButton.setTag(reason.getString("reason_id"));
            radioButton.setText(DatPharmaUtils.isArabic() && reason.optString("reason_ar").length() > 0
                    ? reason.getString("reason_ar") : reason.getString("reason"));
            rgCancelOrderReasons.addView(radioButton);
        }
    }

    @OnClick(R.id.btn_CancelOrder_submit)
    public void onViewClicked() {
        if (rgCancelOrderReasons.getCheckedRadioButtonId() == View.NO_ID) {
            showSnackbar(R.string.please_select_cancel_reason);
        } else {
            RadioButton selected = findViewById(rgCancelOrderReasons.getCheckedRadioButtonId());
            serviceCancelOrder((String) selected.getTag(), selected.getText().toString());
        }
    }

    private void serviceCancelOrder(String reason_id, String reason) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", AppClass.preferences.getValueFromPreferance("USERID"));
        map.put("order_id", order_id);
        map.put("reason_id", reason_id);
        map.put("reason", reason);
        map.put("comment", JsSystemHelper.getStringFromView(edCancelOrderComment));

        new ServiceCall(this, Api.cancleOrder, map, new ServiceCall.IRestApiListener() {
            @Override
            public void onResponseTrue(JSONArray response) throws JSONException {
                JsSystemHelper.showToast(response.getJSONObject(0).getString("response_msg"));
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onResponseFalse(JSONArray response) throws JSONException {
                setLogOut(CancelOrderActivity.this, response);
                showSnackbar(response);
            }

            @Override
            public void onError(JSONArray response) throws JSONException {
                showSnackbar(response.getJSONObject(0).optString("response_msg", response.getJSONObject(0).optString("message")));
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
}
