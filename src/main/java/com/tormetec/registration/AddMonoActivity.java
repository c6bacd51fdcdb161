/*
 * Finishes a Facebook sign-up by collecting a phone number and country code, while the name, email
 * and media id arrive as intent extras. A tap on the sign-up button checks the phone text and, if
 * it passes, sends every field through SocialSignUpApiCall. A successful reply is parsed into a
 * LoginModel, written to AppClass.preferences, and the user is sent to DashActivity with the back
 * stack cleared. The country code lives in one field that starts at a default and is replaced when
 * CountryCodeActivity returns a result, and leaving with back logs the Facebook session out.
 */
package com.tormetec.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormetec.AppClass;
import com.tormetec.BaseActivity;
import com.tormetec.R;
import com.tormetec.config.RequestCode;
import com.tormetec.dash.DashActivity;
import com.tormetec.js_api_classes.LoginModel;
import com.tormetec.js_api_classes.SocialSignUpApiCall;
import com.tormetec.js_listeners.JsOnServiceDoneListener;
import com.tormetec.js_utils.JsSystemHelper;
import com.tormetec.toolbar.ToolbarOne;
import com.tormetec.utils.DeviceUtils;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.hbb20.CountryCodePicker;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class AddMonoActivity extends BaseActivity {

    @BindView(R.id.ed_AddMono_phone)
    EditText edAddMonoPhone;
    @BindView(R.id.btn_AddMono_signup)
    TextView btnAddMonoSignup;
    @BindView(R.id.countryCodePicker_AddMono)
    CountryCodePicker countryCodePickerAddMono;
    @BindView(R.id.txt_AddMono_countryCode)
    TextView txtAddMonoCountryCode;
    /**
     * Sent as the country code unless the picker screen returns another one; it holds only the
     * digits, and the "+" is added just for display.
     */
    private String country_code = "218";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Facebook SDK is initialised before anything on this screen touches it, such as
        // LoginManager in onBackPressed.
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.activity_add_mono);
        ButterKnife.bind(this);
        initialize();
    }

    /**
     * Builds the request from the intent extras, the current country code and the typed phone,
     * with media_type fixed to "facebook". The map is only a staging place: each value is read
     * back out and passed by position to SocialSignUpApiCall, along with platform "android", two
     * empty strings and the device name.
     */
    private void serviceSocialSignUp() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("first_name", getIntent().getStringExtra("FIRST_NAME"));
        hashMap.put("last_name", getIntent().getStringExtra("LAST_NAME"));
        hashMap.put("country_code", country_code);
        hashMap.put("phone", JsSystemHelper.getStringFromView(edAddMonoPhone));
        hashMap.put("email", getIntent().getStringExtra("EMAIL"));
        hashMap.put("media_type", "facebook");
        hashMap.put("media_id", getIntent().getStringExtra("MEDIA_ID"));
        new SocialSignUpApiCall(this, hashMap.get("first_name"), hashMap.get("last_name"),
                hashMap.get("country_code"), hashMap.get("phone"), hashMap.get("email"), hashMap.get("media_type"),
                hashMap.get("media_id"), "android", "", "", DeviceUtils.getDeviceName(), new JsOnServiceDoneListener() {
            @Override
            public void onServiceDone(boolean isSuccess, JSONArray jsonArray) {
                // The outer try catches a failure to read element 0, for example an empty array,
                // and only prints the trace, so the screen stays as it is with no message.
                try {
                    String msg = "";
                    if (jsonArray.getJSONObject(0).has("response_msg")) {
                        msg = jsonArray.getJSONObject(0).getString("response_msg");
                    }
                    if (isSuccess) {
                        try {
                            // status is compared with the text "true", so any other value shows
                            // that reply's response_msg; a parsing or preference error on the
                            // success path lands in the inner catch and shows a toast instead.
                            if (jsonArray.getJSONObject(0).getString("status").equals("true")) {
                                JSONObject jsonObject = jsonArray.getJSONObject(0);
                                LoginModel loginModel = AppClass.getGson().fromJson(jsonObject.toString(), LoginModel.class);
                                setDetailInToPreferance(loginModel);
                                // The clear-top intent removes the sign-up screens below, so back
                                // from the dashboard does not return here, and finish closes this
                                // screen too.
                                startActivity(JsSystemHelper.getIntentWithClearTop(AddMonoActivity.this, DashActivity.class));
                                AddMonoActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                AddMonoActivity.this.finish();
                            } else {
                                showSnackbar(jsonArray.getJSONObject(0).getString("response_msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            JsSystemHelper.showToast("Error while signup with facebook");
                        }
                    } else {
                        showSnackbar(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Copies eight fields of the new user into preferences under fixed keys;
     * ChangePasswordActivity, for example, later reads USERID and TOKEN.
     */
    private void setDetailInToPreferance(LoginModel loginModal) {
        AppClass.preferences.storeDataIntoPreFerance("TOKEN", loginModal.getToken());
        AppClass.preferences.storeDataIntoPreFerance("USERID", loginModal.getUser_id());
        AppClass.preferences.storeDataIntoPreFerance("FIRST_NAME", loginModal.getFirst_name());
        AppClass.preferences.storeDataIntoPreFerance("COUNTRY_CODE", loginModal.getCountry_code());
        AppClass.preferences.storeDataIntoPreFerance("PHONE", loginModal.getPhone());
        AppClass.preferences.storeDataIntoPreFerance("LAST_NAME", loginModal.getLast_name());
        AppClass.preferences.storeDataIntoPreFerance("EMAIL", loginModal.getEmail());
        AppClass.preferences.storeDataIntoPreFerance("PROFILE_PIC", loginModal.getProfile_pic());
    }

    private void initialize() {
        new ToolbarOne(this, getString(R.string.signup), R.drawable.backarrow, 0, false, new ToolbarOne.OnClickOfToolbarButton() {
            @Override
            public void onBackPressedButton() {
                AddMonoActivity.this.onBackPressed();
            }

            @Override
            public void onRightButtonClick() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Facebook logout runs before leaving, so the session that supplied the name and email
        // does not stay active once the user backs out of sign-up.
        LoginManager.getInstance().logOut();
        super.onBackPressed();
    }

    @OnClick({R.id.btn_AddMono_signup, R.id.txt_AddMono_countryCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_AddMono_signup:
                // The phone is accepted when it is non-empty and shorter than 15 characters. For
                // example, "912345678" (9 characters) passes, while a 15-character entry or an
                // empty field gets the inline error; no other format check is made.
                if (JsSystemHelper.getStringFromView(edAddMonoPhone).length() < 15 && StringUtils.isNotEmpty(JsSystemHelper.getStringFromView(edAddMonoPhone))) {
                    serviceSocialSignUp();
                } else {
                    edAddMonoPhone.setError(getString(R.string.please_enter_valid_mono));
                }
                break;
            case R.id.txt_AddMono_countryCode:
                Intent intent = new Intent(this, CountryCodeActivity.class);
                startActivityForResult(intent, RequestCode.COUNTRY_CODE_SELECTION);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the country picker is used, so a cancelled pick keeps the
        // previous code and label; for example, "44" is shown as "+44".
        if (requestCode == RequestCode.COUNTRY_CODE_SELECTION && resultCode == RESULT_OK) {
            if (data.getExtras() != null) {
                country_code = data.getStringExtra("COUNTRY_CODE");
                txtAddMonoCountryCode.setText("+" + country_code);
            }
        }
    }
}
