/*
 * Sends a forgot-password request and moves on to OTP verification when the server accepts it. A
 * tap on the send button builds the arguments for Api.forgot_password. These are the email text
 * and country_code, which is "218" unless a COUNTRY_CODE_SELECTION result replaced it. ServiceCall
 * shows the progress dialog once it reports the network is on and dismisses it in onCallFinish. On
 * a "true" status the screen opens OtpVerificationActivity with the returned user id and finishes;
 * any other status shows response_msg in a snackbar.
 */
package com.tormetec.registration;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormetec.BaseActivity;
import com.tormetec.DatPharmaUtils;
import com.tormetec.R;
import com.tormetec.api.ServiceCall;
import com.tormetec.js_utils.JsSystemHelper;
import com.tormetec.toolbar.ToolbarOne;
import com.tormetec.config.Api;
import com.tormetec.config.RequestCode;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class ForgotPasswordActivity extends BaseActivity {
    @BindView(R.id.ed_ForgotPassword_email)
    EditText edForgotPasswordEmail;
    @BindView(R.id.btn_ForgotPassword_send)
    TextView btnForgotPasswordSend;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
        initialize();
    }

    private void  initialize(){
ToolbarOne toolbarOne=new ToolbarOne(this, getString(R.string.forgot_password_simple), R.drawable.backarrow, 0, false, new ToolbarOne.OnClickOfToolbarButton() {
    @Override
    public void onBackPressedButton() {
        onBackPressed();
    }

    @Override
    public void onRightButtonClick() {

    }
});
// Attaches DatPharmaUtils' shared text watcher to the email field.
DatPharmaUtils.setArabicEnglishLanguageDirectiontextWathcer(edForgotPasswordEmail);
    }

    @OnClick({R.id.btn_ForgotPassword_send})
    public void onViewClicked(View view) {
        // Only the send button is handled; other ids fall through with no action.
        switch (view.getId()) {
            case R.id.btn_ForgotPassword_send:
                serviceForgotPassword();
                break;
        }
    }

    private  void serviceForgotPassword(){
        HashMap<String,String> args=new HashMap<>();
        // Reads the country_code field declared further down, so a code picked in
        // CountryCodeActivity is used.
        args.put("country_code",country_code);
        args.put("email",JsSystemHelper.getStringFromView(edForgotPasswordEmail));


        new ServiceCall(this, Api.forgot_password, args, new ServiceCall.IRestApiListener() {
            @Override
            public void onResponseTrue(JSONArray response) throws JSONException {
                response.getJSONObject(0).getString("status");
                Log.e("ARRAY",response.toString());
                        // The status is compared as the string "true". Any other value, including
                        // a different case, shows the server's message.
                        if (response.getJSONObject(0).getString("status").equals("true")) {
                                // The OTP screen receives the user id and the "FORGOT_PASSWORD"
                                // origin tag. finish removes this screen, so back does not return
                                // to it.
                                startActivity(new Intent(ForgotPasswordActivity.this, OtpVerificationActivity.class).
                                        putExtra("USER_ID", response.getJSONObject(0).getString("user_id")).
                                        putExtra("openfrom", "FORGOT_PASSWORD"));
                                finish();
                        } else {
                                showSnackbar(response.getJSONObject(0).getString("response_msg"));
                        }
            }

            @Override
            public void onResponseFalse(JSONArray response) throws JSONException {
                // Failure responses first go to the shared setLogOut with this activity, then
                // their message is shown.
                setLogOut(ForgotPasswordActivity.this,response);
                showSnackbar(response.getJSONObject(0).getString("response_msg"));
            }

            @Override
            public void onNetowkisOn() {
             // The dialog is shown only when the network is available; onCallFinish below
             // dismisses it.
             progressDialog.show();
            }

            @Override
            public void onNoNetwork() {

            }

            @Override
            public void onError(JSONArray response) throws JSONException {

            }

            @Override
            public void onCallFinish() {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Default code sent until onActivityResult stores a picked one.
     */
    private String country_code = "218";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The stored code changes only on a COUNTRY_CODE_SELECTION result with RESULT_OK and
        // extras; the email field's error is cleared too.
        if (requestCode == RequestCode.COUNTRY_CODE_SELECTION) {
            if (resultCode == RESULT_OK) {
                if (data.getExtras() != null) {
                    country_code = data.getStringExtra("COUNTRY_CODE");
                    edForgotPasswordEmail.setError(null);
                }
            }
        }
    }
}
