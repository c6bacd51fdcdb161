/*
 * Lets a signed-in user change their phone number in two steps. The screen shows the stored
 * country code and phone, and the user can pick another code through CountryCodeActivity. On
 * checkout it validates the number against the chosen code and posts it to the change-phone
 * endpoint. A success response opens a bottom sheet of four OTP boxes, and their joined contents
 * go to the verify endpoint. Only when that succeeds are the new code and phone saved to
 * preferences, a local broadcast sent and the screen closed. counrty_code is the shared state: it
 * is set on start, replaced by the picker, and read by the checkout validation and both requests.
 */
package com.tormetec.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormetec.AppClass;
import com.tormetec.BaseActivity;
import com.tormetec.DatPharmaUtils;
import com.tormetec.R;
import com.tormetec.api.ServiceCall;
import com.tormetec.js_utils.JsSystemHelper;
import com.tormetec.registration.CountryCodeActivity;
import com.tormetec.utils.FocusSwitchingTextWatcher;
import com.tormetec.utils.Validation;
import com.tormetec.config.Api;
import com.tormetec.config.RequestCode;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;

public class UpdateMonoActivity extends BaseActivity {


    @BindView(R.id.img_Toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.img_Toolbar_right)
    ImageView imgToolbarRight;
    @BindView(R.id.txt_Toolbar_title)
    TextView txtToolbarTitle;
    @BindView(R.id.txtUpdateMono_countryCode)
    TextView txtUpdateMonoCountryCode;
    @BindView(R.id.edUpdateMono_phone)
    EditText edUpdateMonoPhone;
    @BindView(R.id.ll_Profile_phonenumber)
    LinearLayout llProfilePhonenumber;
    @BindView(R.id.btn_UpdateMono_checkout)
    Button btnUpdateMonoCheckout;
    /**
     * Country code without the plus sign, as sent to the server and saved on success. initialize
     * replaces this initial value with the stored preference before any click can use it.
     */
    private String counrty_code = "218";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_mono);
        ButterKnife.bind(this);
        // Asks for permission to receive SMS on every creation, with request code 10001. The
        // screen is initialized right away without waiting for the user's answer.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECEIVE_SMS},
                10001);
        initialize();
    }

    private void initialize() {
        txtToolbarTitle.setText(getString(R.string.change_phone_number));
        imgToolbarLeft.setImageResource(R.drawable.backarrow);
        // In Arabic the back arrow is turned 180 degrees so it points the other way for
        // right-to-left reading.
        if (DatPharmaUtils.isArabic()) {
            imgToolbarLeft.setRotation(180);
        }
        // Prefills the screen from the stored COUNTRY_CODE and PHONE, so it starts from the
        // current number.
        counrty_code = AppClass.preferences.getValueFromPreferance("COUNTRY_CODE");
        txtUpdateMonoCountryCode.setText(String.format("+ %s", counrty_code));
        edUpdateMonoPhone.setText(AppClass.preferences.getValueFromPreferance("PHONE"));
    }

    /**
     * Single click handler for the toolbar back image, the country code text and the checkout
     * button, told apart by view id.
     */
    @OnClick({R.id.img_Toolbar_left, R.id.txtUpdateMono_countryCode, R.id.btn_UpdateMono_checkout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_Toolbar_left:
                onBackPressed();
                break;
            case R.id.txtUpdateMono_countryCode:
                startActivityForResult(new Intent(UpdateMonoActivity.this,
                        CountryCodeActivity.class), RequestCode.COUNTRY_CODE_SELECTION);
                break;
            case R.id.btn_UpdateMono_checkout:
                // Validation uses the current counrty_code, so a code picked earlier decides which
                // numbers pass. On failure the error is shown on the phone field and no request is
                // sent.
                if (!Validation.validatePhoneNumberUsingCountryCode(this, counrty_code,
                        edUpdateMonoPhone.getText().toString())) {
                    edUpdateMonoPhone.setError(getString(R.string.please_enter_valid_mono));
                    return;
                }
                serviceUpdatePhone();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Accepts a result only from the country picker, only when it ended with RESULT_OK and
        // only when it carries extras. Any other result keeps the previous code.
        if (requestCode == RequestCode.COUNTRY_CODE_SELECTION && resultCode == Activity.RESULT_OK && data.getExtras() != null) {
            counrty_code = data.getStringExtra("COUNTRY_CODE");
            txtUpdateMonoCountryCode.setText(String.format("+%s", counrty_code));
        }
    }

    /**
     * Sends the user id with the proposed code and phone, and saves nothing locally. A true
     * response only opens the OTP sheet, and a false one is handed to setLogOut with the response
     * array. The shared progress dialog is shown once the network is found and dismissed when the
     * call finishes.
     */
    private void serviceUpdatePhone() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", AppClass.preferences.getValueFromPreferance("USERID"));
        params.put("new_country_code", counrty_code);
        params.put("new_phone", JsSystemHelper.getStringFromView(edUpdateMonoPhone));
        new ServiceCall(this, Api.changePhone, params,
                new ServiceCall.IRestApiListener() {
                    @Override
                    public void onResponseTrue(JSONArray jsonArray) throws JSONException {
                        showOtpVerificationBottomSheet();
                    }

                    @Override
                    public void onResponseFalse(JSONArray jsonArray) throws JSONException {
                        setLogOut(UpdateMonoActivity.this, jsonArray);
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
     * Builds a new sheet on each successful change request. Each of the four boxes gets a
     * FocusSwitchingTextWatcher with the box itself, the next box and the previous one, with null
     * marking the missing neighbour at either end.
     */
    private void showOtpVerificationBottomSheet() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.content_bottomsheet_otpverify,
                null);
        EditText ed_BottomSheetVerifyOtp_one = view.findViewById(R.id.ed_BottomSheetVerifyOtp_one);
        EditText ed_BottomSheetVerifyOtp_two = view.findViewById(R.id.ed_BottomSheetVerifyOtp_two);
        EditText ed_BottomSheetVerifyOtp_three =
                view.findViewById(R.id.ed_BottomSheetVerifyOtp_three);
        EditText ed_BottomSheetVerifyOtp_four =
                view.findViewById(R.id.ed_BottomSheetVerifyOtp_four);
        TextView btn_BottomSheetVerifyOtp_verify =
                view.findViewById(R.id.btn_BottomSheetVerifyOtp_verify);
        ProgressBar pBar_BottomSheetVerifyOtp_verify =
                view.findViewById(R.id.pBar_BottomSheetVerifyOtp_verify);
        ed_BottomSheetVerifyOtp_one.addTextChangedListener(
                new FocusSwitchingTextWatcher(ed_BottomSheetVerifyOtp_one,
                        ed_BottomSheetVerifyOtp_two, null));

        ed_BottomSheetVerifyOtp_two.addTextChangedListener(
                new FocusSwitchingTextWatcher(ed_BottomSheetVerifyOtp_two,
                        ed_BottomSheetVerifyOtp_three, ed_BottomSheetVerifyOtp_one));


        ed_BottomSheetVerifyOtp_three.addTextChangedListener(
                new FocusSwitchingTextWatcher(ed_BottomSheetVerifyOtp_three,
                        ed_BottomSheetVerifyOtp_four, ed_BottomSheetVerifyOtp_two));


        ed_BottomSheetVerifyOtp_four.addTextChangedListener(
                new FocusSwitchingTextWatcher(ed_BottomSheetVerifyOtp_four, null,
                        ed_BottomSheetVerifyOtp_three));

        // The boxes are joined and sent only when all four hold text. The dialog, the in-sheet
        // button and the progress bar are passed on so the verify call can drive them.
        btn_BottomSheetVerifyOtp_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validate(ed_BottomSheetVerifyOtp_one, ed_BottomSheetVerifyOtp_two,
                        ed_BottomSheetVerifyOtp_three, ed_BottomSheetVerifyOtp_four)) {
                    String otpNumber = generateOtpNumber(ed_BottomSheetVerifyOtp_one,
                            ed_BottomSheetVerifyOtp_two, ed_BottomSheetVerifyOtp_three,
                            ed_BottomSheetVerifyOtp_four);
                    serViceOtpVerification(otpNumber, dialog, btn_BottomSheetVerifyOtp_verify,
                            pBar_BottomSheetVerifyOtp_verify);
                }
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Checks each box with StringUtils.isNotEmpty, which is false for null or an empty string. If
     * any box fails, one snackbar asks for the OTP and the method returns false.
     */
    private boolean validate(EditText ed_BottomSheetVerifyOtp_one,
                             EditText ed_BottomSheetVerifyOtp_two,
                             EditText ed_BottomSheetVerifyOtp_three,
                             EditText ed_BottomSheetVerifyOtp_four) {
        if (StringUtils.isNotEmpty(
                JsSystemHelper.getStringFromView(ed_BottomSheetVerifyOtp_one)) && StringUtils.isNotEmpty(
                JsSystemHelper.getStringFromView(ed_BottomSheetVerifyOtp_two)) && StringUtils.isNotEmpty(
                JsSystemHelper.getStringFromView(ed_BottomSheetVerifyOtp_three)) &&
                StringUtils.isNotEmpty(JsSystemHelper.getStringFromView(ed_BottomSheetVerifyOtp_four))) {
            return true;
        }
        showSnackbar(getString(R.string.please_enter_otp));
        return false;
    }

    /**
     * Joins the boxes in order one to four with no separator, so boxes holding 5, 0, 7 and 2 give
     * 5072.
     */
    private String generateOtpNumber(EditText ed_BottomSheetVerifyOtp_one,
                                     EditText ed_BottomSheetVerifyOtp_two,
                                     EditText ed_BottomSheetVerifyOtp_three,
                                     EditText ed_BottomSheetVerifyOtp_four) {
        return JsSystemHelper.getStringFromView(ed_BottomSheetVerifyOtp_one) +
                JsSystemHelper.getStringFromView(ed_BottomSheetVerifyOtp_two) +
                JsSystemHelper.getStringFromView(ed_BottomSheetVerifyOtp_three) +
                JsSystemHelper.getStringFromView(ed_BottomSheetVerifyOtp_four);
    }

    /**
     * Sends the user id and the joined code. On a true response it shows the server's response_msg
     * from the first array element. It then saves counrty_code and the phone currently in the main
     * screen's field under COUNTRY_CODE and PHONE, the same keys initialize reads.
     */
    private void serViceOtpVerification(String otpNumber, BottomSheetDialog dialog,
                                        TextView btn_BottomSheetVerifyOtp_verify,
                                        ProgressBar pBar_BottomSheetVerifyOtp_verify) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", AppClass.preferences.getValueFromPreferance("USERID"));
        params.put("otp", otpNumber);
        new ServiceCall(this, Api.verifyOtpToChangePhone, params,
                new ServiceCall.IRestApiListener() {
                    @Override
                    public void onResponseTrue(JSONArray jsonArray) throws JSONException {
                        Toast.makeText(UpdateMonoActivity.this,
                                "" + jsonArray.getJSONObject(0).getString("response_msg"),
                                Toast.LENGTH_SHORT).show();
                        AppClass.preferences.storeDataIntoPreFerance("COUNTRY_CODE",
                                counrty_code);
                        AppClass.preferences.storeDataIntoPreFerance("PHONE",
                                JsSystemHelper.getStringFromView(edUpdateMonoPhone));
                        // Notifies receivers registered for this action with LocalBroadcastManager
                        // in the same process. The broadcast carries no extras; the new values are
                        // already in preferences when it is sent.
                        LocalBroadcastManager.getInstance(UpdateMonoActivity.this).sendBroadcast(new Intent("INTENTFILETRE_UPDATE_MONO"));
                        // The sheet is dismissed before finish so its window is closed while the
                        // activity still exists.
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onResponseFalse(JSONArray jsonArray) throws JSONException {
                        setLogOut(UpdateMonoActivity.this, jsonArray);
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
                        // While this request runs, progress is shown inside the sheet rather than
                        // through progressDialog: the button text is cleared and the bar shown.
                        // onCallFinish then restores the verify label and hides the bar.
                        btn_BottomSheetVerifyOtp_verify.setText("");
                        pBar_BottomSheetVerifyOtp_verify.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onCallFinish() {
                        btn_BottomSheetVerifyOtp_verify.setText(getString(R.string.verify));
                        pBar_BottomSheetVerifyOtp_verify.setVisibility(View.GONE);
                    }
                });
    }
}
