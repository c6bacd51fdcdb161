/*
 * Lets a user set a new password in one of two ways: from settings, where the current password may
 * also be asked for, or during login, where a LoginModel passed in the intent supplies the user
 * and token and success leads to DashActivity. onCreate reads the intent, then the IS_PAASWORD
 * preference, then styles the screen, and that last step depends on the first two. Each tap
 * validates the two new-password fields with Saripaar, checks that they match, and posts to
 * Api.change_password through ServiceCall. The reply decides whether to close, open the dashboard
 * or show a message.
 */
package com.tormetec.registration;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormetec.AppClass;
import com.tormetec.BaseActivity;
import com.tormetec.DatPharmaUtils;
import com.tormetec.R;
import com.tormetec.api.ServiceCall;
import com.tormetec.dash.DashActivity;
import com.tormetec.js_api_classes.LoginModel;
import com.tormetec.js_utils.JsSystemHelper;
import com.tormetec.toolbar.ToolbarOne;
import com.tormetec.config.Api;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.txt_Toolbar_title)
    TextView txtToolbarTitle;
    @BindView(R.id.toolbarTitleback)
    Toolbar toolbarTitleback;
    @BindView(R.id.ed_ChangePassword_OldPassword)
    EditText edChangePasswordOldPassword;
    @BindView(R.id.ed_ChangePassword_NewPassword)
    @Password(min = 6, messageResId = R.string.valid_password_min_six)
    EditText edChangePasswordNewPassword;
    @BindView(R.id.ed_ChangePassword_ConfirmPassword)
    @Password(min = 6, messageResId = R.string.valid_password_min_six)
    EditText edChangePasswordConfirmPassword;
    @BindView(R.id.btn_ChangePassword_changePassword)
    TextView btnChangePasswordChangePassword;
    @BindView(R.id.img_Toolbar_right)
    ImageView imgToolbarRight;
    @BindView(R.id.img_Toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.rel_CHangePassword_mainView)
    RelativeLayout relCHangePasswordMainView;
    @BindView(R.id.view_ChangePassword_oldPass)
    View viewChangePasswordOldPass;
    @BindView(R.id.view_ChangePassword_newPass)
    View viewChangePasswordNewPass;
    @BindView(R.id.view_ChangePassword_cPass)
    View viewChangePasswordCPass;
    @BindView(R.id.txt_ChangePassword_msg)
    TextView txtChangePasswordMsg;
    @BindView(R.id.btn_ChangePassword_save)
    Button btnChangePasswordSave;
    /**
     * True whenever the intent has an OPEN_FOR extra of any value. It selects the settings
     * request, which sends user_id from preferences plus the current password, over the login
     * request built from loginModel.
     */
    private boolean showcurrentPassField;
    private LoginModel loginModel;
    /**
     * Overwritten in initialize from the IS_PAASWORD preference; together with
     * showcurrentPassField it decides whether the old-password field is shown and required.
     */
    private boolean isPassword = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        getIntentData();
        initialize();
        // Must run after getIntentData and initialize, because it reads both flags they set.
        ifFromSetting();

    }

    private void ifFromSetting() {
        // Only the exact value "setting" switches to the light style with the save button; any
        // other OPEN_FOR value still enables the settings request but skips all of this restyling.
        if (getIntent().hasExtra("OPEN_FOR") && getIntent().getStringExtra("OPEN_FOR").equals("setting")) {
            relCHangePasswordMainView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            edChangePasswordOldPassword.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lock, 0, 0, 0);
            edChangePasswordNewPassword.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lock, 0, 0, 0);
            edChangePasswordConfirmPassword.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lock, 0, 0, 0);
            edChangePasswordOldPassword.setTextColor(ContextCompat.getColor(this, R.color.color_black));
            edChangePasswordNewPassword.setTextColor(ContextCompat.getColor(this, R.color.color_black));
            edChangePasswordConfirmPassword.setTextColor(ContextCompat.getColor(this, R.color.color_black));
            edChangePasswordOldPassword.setHintTextColor(ContextCompat.getColor(this, R.color.color_black));
            edChangePasswordNewPassword.setHintTextColor(ContextCompat.getColor(this, R.color.color_black));
            edChangePasswordConfirmPassword.setHintTextColor(ContextCompat.getColor(this, R.color.color_black));
            btnChangePasswordChangePassword.setVisibility(View.GONE);
            btnChangePasswordSave.setVisibility(View.VISIBLE);
            txtChangePasswordMsg.setVisibility(View.INVISIBLE);
            viewChangePasswordOldPass.setBackgroundColor(ContextCompat.getColor(this, R.color.color_black));
            viewChangePasswordNewPass.setBackgroundColor(ContextCompat.getColor(this, R.color.color_black));
            viewChangePasswordCPass.setBackgroundColor(ContextCompat.getColor(this, R.color.color_black));
            DatPharmaUtils.setArabicEnglishLanguageDirectiontextWathcer(edChangePasswordOldPassword);
            DatPharmaUtils.setArabicEnglishLanguageDirectiontextWathcer(edChangePasswordNewPassword);
            DatPharmaUtils.setArabicEnglishLanguageDirectiontextWathcer(edChangePasswordConfirmPassword);
        }
        // The old-password field and its underline appear only for a settings user who already has
        // a password. For example, with OPEN_FOR present but IS_PAASWORD not "1", the field is
        // hidden and setChangePasswordClick skips its check.
        if (showcurrentPassField && isPassword) {
            edChangePasswordOldPassword.setVisibility(View.VISIBLE);
            viewChangePasswordOldPass.setVisibility(View.VISIBLE);
        } else {
            edChangePasswordOldPassword.setVisibility(View.GONE);
            viewChangePasswordOldPass.setVisibility(View.GONE);
        }
    }

    private void getIntentData() {
        if (getIntent().getExtras() != null) {
            if (getIntent().hasExtra("OPEN_FOR")) {
                showcurrentPassField = true;
            }
            // The LoginModel arrives as a JSON string and is parsed with the app's Gson; without
            // that extra, loginModel stays null.
            if (getIntent().hasExtra("LOGIN_MODAL ")) {
                String loginModelString = getIntent().getStringExtra("LOGIN_MODAL ");
                loginModel = AppClass.getGson().fromJson(loginModelString, LoginModel.class);
            }
        }
    }

    private void initialize() {
        // Any stored value other than "1" counts as no password having been set.
        isPassword = AppClass.preferences.getValueFromPreferance("IS_PAASWORD").equals("1") ? true : false;
        new ToolbarOne(this, getString(R.string.change_password), R.drawable.backarrow, 0, false, new ToolbarOne.OnClickOfToolbarButton() {
            @Override
            public void onBackPressedButton() {
                ChangePasswordActivity.this.onBackPressed();
            }

            @Override
            public void onRightButtonClick() {

            }
        });
    }

    //*******************Validation Logic*******************//
    private Validator setValidator() {
        // A new Validator is built on each tap. Saripaar checks the @Password fields for at least
        // 6 characters and then calls one of the two listener methods.
        Validator validator = new Validator(this);
        validator.setValidationListener(new Validator.ValidationListener() {
            @Override
            public void onValidationSucceeded() {
                // The match check runs only after both fields pass the length rule. So "abc12"
                // gets the length message, while "abcdef" against "abcdeg" gets the mismatch error
                // on the confirm field.
                if (JsSystemHelper.checkPasswordMatch(edChangePasswordConfirmPassword, edChangePasswordNewPassword)) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    if (showcurrentPassField) {
                        hashMap.put("user_id", AppClass.preferences.getValueFromPreferance("USERID"));
                        hashMap.put("password", JsSystemHelper.getStringFromView(edChangePasswordNewPassword));
                        hashMap.put("current_password", JsSystemHelper.getStringFromView(edChangePasswordOldPassword));

                    } else if (loginModel != null) {
                        // On the login path the token is stored before the request goes out, and
                        // it is stored again with the other details on success.
                        AppClass.preferences.storeDataIntoPreFerance("TOKEN", loginModel.getToken());
                        hashMap.put("user_id", loginModel.getUser_id());
                        hashMap.put("password", JsSystemHelper.getStringFromView(edChangePasswordNewPassword));
                    }


                    // The callbacks show the progress dialog when a network is available and
                    // dismiss it when the call finishes; nothing is shown here when there is no
                    // network.
                    new ServiceCall(ChangePasswordActivity.this, Api.change_password, hashMap, new ServiceCall.IRestApiListener() {
                        @Override
                        public void onNetowkisOn() {
                            progressDialog.show();
                        }

                        @Override
                        public void onNoNetwork() {

                        }

                        @Override
                        public void onCallFinish() {

                            progressDialog.dismiss();
                        }

                        @Override
                        public void onResponseTrue(JSONArray responseObj) throws JSONException {
                            if (responseObj.getJSONObject(0).getString("status").equals("true")) {
                                JsSystemHelper.showToast(getString(R.string.password_update));
                                // The remembered password in appPreferance is replaced with the
                                // new one only when IS_REMEMBER is "1", which keeps a saved login
                                // in step with the change.
                                if (AppClass.appPreferance.getValueFromPreferance("IS_REMEMBER").equals("1")) {
                                    AppClass.appPreferance.storeDataIntoPreFerance("APP_PASSWORD", JsSystemHelper.getStringFromView(edChangePasswordNewPassword));
                                }
                                // Marks the user as having a password, so later settings visits
                                // show and require the old-password field.
                                AppClass.preferences.storeDataIntoPreFerance("IS_PAASWORD", "1");
                                // From settings the screen just closes; on the login path the
                                // user's details are stored and the dashboard opens with the back
                                // stack cleared.
                                if (showcurrentPassField) {
                                    ChangePasswordActivity.this.finish();
                                } else {
                                    setDetailInToPreferance(loginModel);
                                    startActivity(JsSystemHelper.getIntentWithClearTop(ChangePasswordActivity.this, DashActivity.class));
                                    ChangePasswordActivity.this.finish();
                                    ChangePasswordActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                }

                            } else {
                                // A status other than "true" goes through setLogOut with the reply
                                // before the message is shown, the same as onResponseFalse;
                                // onError only shows the message.
                                setLogOut(ChangePasswordActivity.this, responseObj);
                                showSnackbar(responseObj);
                            }
                        }

                        @Override
                        public void onResponseFalse(JSONArray responseObj) throws JSONException {
                            setLogOut(ChangePasswordActivity.this, responseObj);
                            showSnackbar(responseObj);
                        }

                        @Override
                        public void onError(JSONArray responseObj) throws JSONException {
                            showSnackbar(responseObj);
                        }
                    });


                } else {
                    edChangePasswordConfirmPassword.setError(getString(R.string.password_dosent_match));
                }

            }

            @Override
            public void onValidationFailed(List<ValidationError> errors) {
                // Each failed view gets its own message: an EditText shows it inline, and any
                // other view shows it as a snackbar.
                for (int i = 0; i < errors.size(); i++) {
                    View view = errors.get(i).getView();
                    if (view instanceof EditText) {
                        ((EditText) view).setError(errors.get(i).getCollatedErrorMessage(ChangePasswordActivity.this));
                    } else {
                        showSnackbar(errors.get(i).getCollatedErrorMessage(ChangePasswordActivity.this));
                    }
                }
            }
        });
        return validator;
    }

    /**
     * Stores seven user fields from the login reply under the same keys that AddMonoActivity
     * writes on sign-up.
     */
    private void setDetailInToPreferance(LoginModel loginModal) {
        AppClass.preferences.storeDataIntoPreFerance("TOKEN", loginModal.getToken());
        AppClass.preferences.storeDataIntoPreFerance("USERID", loginModal.getUser_id());
        AppClass.preferences.storeDataIntoPreFerance("FIRST_NAME", loginModal.getFirst_name());
        AppClass.preferences.storeDataIntoPreFerance("COUNTRY_CODE", loginModal.getCountry_code());
        AppClass.preferences.storeDataIntoPreFerance("PHONE", loginModal.getPhone());
        AppClass.preferences.storeDataIntoPreFerance("LAST_NAME", loginModal.getLast_name());
        AppClass.preferences.storeDataIntoPreFerance("EMAIL", loginModal.getEmail());
    }

    //*******************Set Click Button Logic*******************//
    @OnClick({R.id.btn_ChangePassword_changePassword, R.id.btn_ChangePassword_save})
    public void onViewClicked(View view) {
        // Both buttons run the same handler; the settings style hides the change-password button
        // and shows the save button.
        switch (view.getId()) {
            case R.id.btn_ChangePassword_changePassword:
                setChangePasswordClick();
                break;
            case R.id.btn_ChangePassword_save:
                setChangePasswordClick();

                break;
        }
    }

    private void setChangePasswordClick() {
        // When the old-password field is shown, an empty entry stops here with an inline error
        // before any validation; in every other case validation starts directly.
        if (showcurrentPassField && isPassword) {
            if (StringUtils.isNotEmpty(JsSystemHelper.getStringFromView(edChangePasswordOldPassword))) {
                setValidator().validate();
            } else {
                edChangePasswordOldPassword.setError(getString(R.string.please_enter_old_password));
            }
        } else {
            setValidator().validate();
        }
    }

}
