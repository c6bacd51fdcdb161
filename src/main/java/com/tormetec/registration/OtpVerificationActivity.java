/*
 * Collects a one-time code spread across four text fields, posts it with the user id passed in by
 * the launching intent, and acts on the server's reply. onCreate binds views, asks for the
 * SMS-receive permission, reads USER_ID, then sets up the toolbar and chains the fields' focus
 * watchers. The verify button runs validate before serViceOtpVerification. On a true status the
 * first JSON object becomes a LoginModel. If the intent says the screen was opened from the
 * forgot-password flow, that model goes to ChangePasswordActivity as JSON; otherwise the login
 * details are saved to preferences and the dashboard opens with the back stack cleared.
 */
package com.tormetec.registration;

import android.Manifest;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormetec.AppClass;
import com.tormetec.BaseActivity;
import com.tormetec.R;
import com.tormetec.api.ServiceCall;
import com.tormetec.dash.DashActivity;
import com.tormetec.js_api_classes.LoginModel;
import com.tormetec.js_utils.JsSystemHelper;
import com.tormetec.toolbar.ToolbarOne;
import com.tormetec.utils.FocusSwitchingTextWatcher;
import com.tormetec.config.Api;
import com.google.gson.Gson;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OtpVerificationActivity extends BaseActivity {
    @BindView(R.id.ed_VerifyOtp_one)
    EditText edVerifyOtpOne;
    @BindView(R.id.ed_VerifyOtp_two)
    EditText edVerifyOtpTwo;
    @BindView(R.id.ed_VerifyOtp_three)
    EditText edVerifyOtpThree;
    @BindView(R.id.ed_VerifyOtp_four)
    EditText edVerifyOtpFour;
    @BindView(R.id.btn_VerifyOtp_verify)
    TextView btnVerifyOtpVerify;
    /**
     * Sent unchanged as the user_id request parameter, so if it was never set from the intent an
     * empty value still reaches the server.
     */
    String user_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verification);
        ButterKnife.bind(this);
        // The permission request is asynchronous and its result is not awaited, so setup goes on
        // whatever the user answers; 10001 is only the request code that comes back with the
        // result.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECEIVE_SMS}, 10001);
        // user_id is read only here, so this must run before any verify tap can build a request.
        getIntentData();
        initialize();
    }

    private void getIntentData() {
        // With no extras at all user_id keeps its empty default; if extras exist but lack USER_ID,
        // getStringExtra returns null and user_id becomes null.
        if (getIntent().getExtras()!=null){
            user_id = getIntent().getStringExtra("USER_ID");
        }
    }

    private void initialize() {
        new ToolbarOne(OtpVerificationActivity.this, getString(R.string.verify_otp), R.drawable.backarrow, 0, false, new ToolbarOne.OnClickOfToolbarButton() {
            @Override
            public void onBackPressedButton() {
                onBackPressed();
            }

            @Override
            public void onRightButtonClick() {
            }
        });
        // Each watcher gets its own field, the next field and the previous one; null marks the
        // ends of the chain, so field one has no previous field and field four has no next.
        edVerifyOtpOne.addTextChangedListener(new FocusSwitchingTextWatcher(edVerifyOtpOne, edVerifyOtpTwo, null));
        edVerifyOtpTwo.addTextChangedListener(new FocusSwitchingTextWatcher(edVerifyOtpTwo, edVerifyOtpThree, edVerifyOtpOne));
        edVerifyOtpThree.addTextChangedListener(new FocusSwitchingTextWatcher(edVerifyOtpThree, edVerifyOtpFour, edVerifyOtpTwo));
        edVerifyOtpFour.addTextChangedListener(new FocusSwitchingTextWatcher(edVerifyOtpFour, null, edVerifyOtpThree));
    }

    private boolean validate() {
        // All four fields must be non-empty; one blank field shows a single snackbar and returns
        // false, so no request is sent.
        if (StringUtils.isNotEmpty(JsSystemHelper.getStringFromView(edVerifyOtpOne)) &&
                StringUtils.isNotEmpty(JsSystemHelper.getStringFromView(edVerifyOtpTwo))
                && StringUtils.isNotEmpty(JsSystemHelper.getStringFromView(edVerifyOtpThree))
                && StringUtils.isNotEmpty(JsSystemHelper.getStringFromView(edVerifyOtpFour))) {
            return true;
        }
        showSnackbar(getString(R.string.please_enter_otp));
        return false;
    }

    private String generateOtpNumber() {
        // Joins the fields in order one to four, e.g. fields holding 3, 8, 0 and 5 give "3805";
        // this method checks no lengths itself.
        return JsSystemHelper.getStringFromView(edVerifyOtpOne)
                + JsSystemHelper.getStringFromView(edVerifyOtpTwo)
                + JsSystemHelper.getStringFromView(edVerifyOtpThree)
                + JsSystemHelper.getStringFromView(edVerifyOtpFour);
    }

    @OnClick(R.id.btn_VerifyOtp_verify)
    public void onViewClicked() {
        if (validate()){
            serViceOtpVerification();
        }
    }

    private void serViceOtpVerification() {
        HashMap<String, String> prams = new HashMap<>();
        prams.put("user_id",user_id);
        prams.put("otp",generateOtpNumber());
        // The progress dialog is shown in onNetowkisOn and dismissed in onCallFinish; keep the two
        // paired so the dialog is never left on screen.
        new ServiceCall(OtpVerificationActivity.this, Api.verify_otp, prams, ServiceCall.RequestMethod.POST, new ServiceCall.IRestApiListener() {
            @Override
            public void onResponseTrue(JSONArray response) throws JSONException {
                // Only the first element of the array is read, and status is compared as the
                // string "true"; a missing status key makes getString throw JSONException out of
                // this callback.
                if (response.getJSONObject(0).getString("status").equals("true")){
                    JSONObject object = response.getJSONObject(0);
                    LoginModel modal = new Gson().fromJson(object.toString(), LoginModel.class);
                    // hasExtra is checked first so a null from getStringExtra never reaches
                    // equals; any other openfrom value, or none, takes the login path.
                    if (getIntent().hasExtra("openfrom") && getIntent().getStringExtra("openfrom").equals("FORGOT_PASSWORD")){
                        startActivity(JsSystemHelper.getIntentWithClearTop(OtpVerificationActivity.this,ChangePasswordActivity.class).putExtra("LOGIN_MODAL ",AppClass.getGson().toJson(modal)));
                    }else {
                        // Preferences are written before startActivity, so the saved session is
                        // already stored when the dashboard is launched and this screen is
                        // finished.
                        setDetailInToPreferance(modal);
                        startActivity(JsSystemHelper.getIntentWithClearTop(OtpVerificationActivity.this, DashActivity.class));
                        finish();

                    }
                }else {
                    // A non-true status shows the server's response_msg and leaves the typed
                    // fields in place, so the user can retry.
                    showSnackbar(response.getJSONObject(0).getString("response_msg"));
                }
            }

            @Override
            public void onError(JSONArray response) throws JSONException {

            }

            @Override
            public void onResponseFalse(JSONArray response) throws JSONException {
                // The raw response array is passed to setLogOut with this activity as the context.
                setLogOut(OtpVerificationActivity.this,response);
            }

            @Override
            public void onNoNetwork() {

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

    private void setDetailInToPreferance(LoginModel modal) {
        // Seven values are stored under fixed key strings; any code that reads the session back
        // must use exactly these keys.
        AppClass.preferences.storeDataIntoPreFerance("TOKEN", modal.getToken());
        AppClass.preferences.storeDataIntoPreFerance("USERID", modal.getUser_id());
        AppClass.preferences.storeDataIntoPreFerance("FIRST_NAME", modal.getFirst_name());
        AppClass.preferences.storeDataIntoPreFerance("COUNTRY_CODE", modal.getCountry_code());
        AppClass.preferences.storeDataIntoPreFerance("PHONE", modal.getPhone());
        AppClass.preferences.storeDataIntoPreFerance("LAST_NAME", modal.getLast_name());
        AppClass.preferences.storeDataIntoPreFerance("EMAIL", modal.getEmail());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
