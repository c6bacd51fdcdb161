/*
 * Runs a sign-up form. Name, phone, email and password fields are first checked by Saripaar
 * annotations, then by a country-aware phone check and a password-match check, and only then does
 * SignUpApiCall submit them. A true status opens OtpVerificationActivity with the returned user_id
 * and closes this screen; otherwise the server message is shown. The country code comes back from
 * CountryCodeActivity through onActivityResult, and a language choice made in LanguageActivity
 * restarts this activity. In Arabic mode the back arrow is mirrored and text-direction watchers
 * are attached to the text fields.
 */
package com.tormetec.registration;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormetec.BaseActivity;
import com.tormetec.DatPharmaUtils;
import com.tormetec.R;
import com.tormetec.config.RequestCode;
import com.tormetec.dash.DashActivity;
import com.tormetec.js_api_classes.SignUpApiCall;
import com.tormetec.js_listeners.JsOnServiceDoneListener;
import com.tormetec.js_utils.JsSystemHelper;
import com.tormetec.otherscreens.LanguageActivity;
import com.tormetec.utils.Validation;
import com.hbb20.CountryCodePicker;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SignUpActivity extends BaseActivity {

    @BindView(R.id.ed_SignUp_firstname)
    @NotEmpty( messageResId = R.string.valid_firstname )
    EditText edSignUpFirstname;
    @BindView(R.id.ed_SignUp_lastName)
    @NotEmpty( messageResId = R.string.valid_last_name )
    EditText edSignUpLastName;
    @BindView(R.id.txt_SignUp_countryCode)
    TextView txtSignUpCountryCode;
    @BindView(R.id.ed_SignUp_phone)
    @NotEmpty( messageResId = R.string.valid_phone_number )
    EditText edSignUpPhone;
    @BindView(R.id.countryCodePicker_SignUp)
    CountryCodePicker countryCodePickerSignUp;
    @BindView(R.id.ed_SignUp_email)
    @NotEmpty( messageResId = R.string.valid_email )
    EditText edSignUpEmail;
    /**
     * Both password fields need at least six characters under Saripaar; whether they match is
     * checked only after every annotation rule has passed.
     */
    @BindView(R.id.ed_SignUp_password)
    @Password( messageResId = R.string.valid_password_min_six, min = 6 )
    EditText edSignUpPassword;
    @BindView(R.id.ed_SignUp_cpassword)
    @Password( messageResId = R.string.valid_password_min_six, min = 6 )
    EditText edSignUpCpassword;
    @BindView(R.id.btn_SignUp_signUp)
    TextView btnSignUpSignUp;
    @BindView(R.id.img_SignUp_back)
    ImageView imgSignUpBack;
    @BindView(R.id.txt_SignUp_changelangugae)
    TextView txtSignUpChangelangugae;
    @BindView(R.id.img_SignUp_changelangugae)
    ImageView imgSignUpChangelangugae;
    @BindView(R.id.txt_SignUp_signin)
    TextView txtSignUpSignin;
    @BindView(R.id.txt_SignUp_skip)
    TextView txtSignUpSkip;
    @BindView(R.id.ll_SignUp_changelangugae)
    LinearLayout llSignUpChangelangugae;
    /**
     * Holds the dialing code without a plus sign. It is replaced only by a successful pick from
     * CountryCodeActivity and is used by both the phone check and SignUpApiCall.
     */
    private String counrty_code = "218";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this);
        initialize();

    }

    private void initialize() {
        if (DatPharmaUtils.isArabic()) {
            // A horizontal scale of -1 flips the back arrow so it points the right way in a
            // right-to-left layout.
            imgSignUpBack.setScaleX(-1);
        }
        txtSignUpChangelangugae.setText(DatPharmaUtils.isArabic() ? R.string.arabic : R.string.engilsh);
        DatPharmaUtils.setArabicEnglishLanguageDirectiontextWathcer(edSignUpFirstname);
        DatPharmaUtils.setArabicEnglishLanguageDirectiontextWathcer(edSignUpLastName);
        DatPharmaUtils.setArabicEnglishLanguageDirectiontextWathcer(edSignUpEmail);
        DatPharmaUtils.setArabicEnglishLanguageDirectiontextWathcer(edSignUpPassword);
        DatPharmaUtils.setArabicEnglishLanguageDirectiontextWathcer(edSignUpCpassword);
    }


    @OnClick({R.id.btn_SignUp_signUp, R.id.txt_SignUp_signin, R.id.txt_SignUp_countryCode, R.id.ll_SignUp_changelangugae,R.id.txt_SignUp_skip,R.id.img_SignUp_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_SignUp_signUp:
                // Each tap builds a new Validator with a new listener; validate reports through
                // that listener's callbacks instead of returning a result.
                setValidator().validate();
                break;
            case R.id.txt_SignUp_signin:
                onBackPressed();
                break;
            case R.id.txt_SignUp_skip:
                startActivity(JsSystemHelper.getIntentWithClearTop(SignUpActivity.this,DashActivity.class));
                break;
            case R.id.txt_SignUp_countryCode:
                startActivityForResult(new Intent(this, CountryCodeActivity.class), RequestCode.COUNTRY_CODE_SELECTION);
                break;
            case R.id.ll_SignUp_changelangugae:
                // The openfrom extra tells LanguageActivity it was opened from sign-up; its result
                // is handled under SIGNUP_CHANGE_LANGUAGE.
                startActivityForResult(new Intent(this, LanguageActivity.class).putExtra("openfrom","sign_up"), RequestCode.SIGNUP_CHANGE_LANGUAGE);
                break;
            case R.id.img_SignUp_back:
                onBackPressed();
                break;
        }

    }


    private Validator setValidator() {
        // The shake animation is loaded once per validator and reused for every failing text
        // field.
        final Animation animShake = AnimationUtils.loadAnimation(this, R.anim.shake);
        Validator validator = new Validator(SignUpActivity.this);
        validator.setValidationListener(new Validator.ValidationListener() {


            @Override
            public void onValidationSucceeded() {
                // Reached only when all annotation rules pass. If the phone number is not valid
                // for counrty_code, an error is set on the phone field and nothing is submitted.
                if (Validation.validatePhoneNumberUsingCountryCode(SignUpActivity.this, counrty_code, JsSystemHelper.getStringFromView(edSignUpPhone))) {
                    if (JsSystemHelper.checkPasswordMatch(edSignUpPassword, edSignUpCpassword)) {
                        new SignUpApiCall(SignUpActivity.this,
                                JsSystemHelper.getStringFromView(edSignUpFirstname)
                                , JsSystemHelper.getStringFromView(edSignUpLastName),
                                counrty_code,
                                JsSystemHelper.getStringFromView(edSignUpPhone),
                                JsSystemHelper.getStringFromView(edSignUpEmail),
                                JsSystemHelper.getStringFromView(edSignUpPassword),
                                new JsOnServiceDoneListener() {
                                    @Override
                                    public void onServiceDone(boolean falg, JSONArray array) throws JSONException {
                                        Log.e("ARRAY", array.toString());
                                        // Only the first response object is read. Its user_id is
                                        // passed under USER_ID, the key OtpVerificationActivity
                                        // reads, and finish removes the form so Back does not
                                        // return to it.
                                        if (array.getJSONObject(0).getString("status").equals("true")) {
                                            Intent intent = new Intent(SignUpActivity.this, OtpVerificationActivity.class);
                                            intent.putExtra("USER_ID",array.getJSONObject(0).getString("user_id"));
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            showSnackbar(array.getJSONObject(0).getString("response_msg"));
                                        }
                                    }
                                });
                    } else {
                        showSnackbar(getString(R.string.password_dosent_match));
                    }
                } else {
                    edSignUpPhone.setError(getString(R.string.valid_phone_number));
                }

            }

            @Override
            public void onValidationFailed(List<ValidationError> errors) {
                // Each error is shown on its own view: a text field gets an inline error with the
                // collated message and a shake, while any other view falls back to a snackbar.
                for (int i = 0; i < errors.size(); i++) {
                    View view = errors.get(i).getView();
                    if (view instanceof EditText) {
                        ((EditText) view).setError(errors.get(i).getCollatedErrorMessage(SignUpActivity.this));
                        view.startAnimation(animShake);
                    } else {
                        showSnackbar(errors.get(i).getCollatedErrorMessage(SignUpActivity.this));
                    }
                }
            }
        });
        return validator;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RequestCode.COUNTRY_CODE_SELECTION:
                // A successful pick stores the COUNTRY_CODE extra and shows it with a plus, e.g.
                // "44" displays "+44"; a cancelled pick keeps the previous code.
                if (resultCode == RESULT_OK && data.getExtras() != null) {
                    counrty_code = data.getStringExtra("COUNTRY_CODE");
                    txtSignUpCountryCode.setText("+" + counrty_code);
                }
                break;
            case RequestCode.SIGNUP_CHANGE_LANGUAGE:
                if (resultCode == RESULT_OK && data !=null){
                    // The flag is raised before the restart, so it is already set when the screen
                    // is rebuilt in the new language.
                    DatPharmaUtils.isLanguageCHanged = true;
                    JsSystemHelper.restartActivity(this);
                }
                break;
        }
    }
}
