/*
 * Runs the login screen: email and password sign-in, Facebook sign-in, a remember-me toggle, and
 * links to the language, sign-up, forgot-password and dashboard screens. For email sign-in, a
 * click builds a Saripaar Validator whose success callback calls LoginApiCall, and the screen code
 * in the returned LoginModel picks the next screen. For Facebook, an existing access token or a
 * programmatic click on btnLoginFb leads to a Graph "me" request, whose profile goes to
 * CheckSocialIdApiCall; a known account is stored and opens the dashboard, and an unknown one
 * opens AddMonoActivity. The "IS_REMEMBER" flag in AppClass.appPreferance is shared by
 * setRememberMe and the login success handler. onActivityResult must forward to callbackManager so
 * Facebook results reach the registered callback.
 */
package com.tormetec.registration;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormetec.AppClass;
import com.tormetec.BaseActivity;
import com.tormetec.DatPharmaUtils;
import com.tormetec.R;
import com.tormetec.config.RequestCode;
import com.tormetec.dash.DashActivity;
import com.tormetec.js_api_classes.CheckSocialIdApiCall;
import com.tormetec.js_api_classes.LoginApiCall;
import com.tormetec.js_api_classes.LoginModel;
import com.tormetec.js_listeners.JsOnServiceDoneListener;
import com.tormetec.js_utils.JsDialogWithEditText;
import com.tormetec.js_utils.JsSystemHelper;
import com.tormetec.otherscreens.LanguageActivity;
import com.tormetec.utils.DeviceUtils;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * This is for login screen
 * */
public class LoginActivity extends BaseActivity {
    /**
     * Facebook SDK button whose registered callback receives the login result; the custom row
     * btnLoginSignInWithFb starts it through performClick.
     */
    @BindView(R.id.btn_Login_fb)
    LoginButton btnLoginFb;
    @BindView(R.id.btn_Login_signInWithFb)
    RelativeLayout btnLoginSignInWithFb;
    @NotEmpty(messageResId = R.string.valid_email)
    @BindView(R.id.ed_login_email)
    EditText edLoginEmail;
    @NotEmpty(messageResId = R.string.valid_passwrod)
    @BindView(R.id.ed_login_password)
    EditText edLoginPassword;
    @BindView(R.id.txt_Login_rememberMe)
    TextView txtLoginRememberMe;
    @BindView(R.id.txt_Login_forgotPassword)
    TextView txtLoginForgotPassword;
    @BindView(R.id.btn_Login_signIn)
    TextView btnLoginSignIn;
    @BindView(R.id.txt_Login_signUpHere)
    TextView txtLoginSignUpHere;
    @BindView(R.id.txt_Login_skip)
    TextView txtLoginSkip;
    @BindView(R.id.img_Login_changelangugae)
    ImageView imgLoginChangelangugae;
    @BindView(R.id.txt_Login_changelangugae)
    TextView txtLoginChangelangugae;
    @BindView(R.id.ll_Login_changelangugae)
    LinearLayout llLoginChangelangugae;
    @BindView(R.id.txt_Login_signUpWithFb)
    TextView txtLoginSignUpWithFb;

    /**
     * Created in setFaceBookButton during onCreate and used in onActivityResult, so it must exist
     * before any activity result arrives.
     */
    private CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialized before setContentView, which inflates the layout holding the
        // Facebook LoginButton.
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.activity_login);
        // Binding must come before initialize, setFaceBookButton and setRememberMe, which all use
        // the bound view fields.
        ButterKnife.bind(this);
        initialize();
        setFaceBookButton();
        // false means restore mode: show the saved remember-me state and prefill saved credentials
        // without toggling the flag.
        setRememberMe(false);


    }

    @SuppressLint("NewApi")
    private void initialize() {
        // The language label reflects the current app language.
        txtLoginChangelangugae.setText(DatPharmaUtils.isArabic() ? getString(R.string.arabic) : getString(R.string.engilsh));
        DatPharmaUtils.setArabicEnglishLanguageDirectiontextWathcer(edLoginEmail);
        DatPharmaUtils.setArabicEnglishLanguageDirectiontextWathcer(edLoginPassword);
    }

    private void setFaceBookButton() {
        callbackManager = CallbackManager.Factory.create();
        // These read permissions are asked for at Facebook login; the email can still be missing,
        // which checkSocialId handles.
        btnLoginFb.setReadPermissions(Arrays.asList("public_profile", "email", "user_birthday", "user_location", "user_about_me"));

        btnLoginFb.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        AccessToken accessToken = loginResult.getAccessToken();
                        setUserProfileGetRequest(accessToken);
                    }

                    // A cancelled Facebook login does nothing and leaves the user on this screen.
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        JsSystemHelper.showToast("Error while signup with facebook");
                    }
                }
        );
    }

    /*Get User from API*/
    private void setUserProfileGetRequest(AccessToken accessToken) {
        // Asks the Graph API for the current user's profile; onCompleted runs when the
        // asynchronous request finishes.
        GraphRequest request = GraphRequest.newMeRequest(accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        // Fields default to empty so a missing key keeps its blank value; e.g. if
                        // "email" is absent, getString throws after id and names are set, id is
                        // not empty, and the flow continues with email "".
                        String id = "", first_name = "", last_name = "", email = "";
                        try {
                            id = object.getString("id");
                            first_name = object.getString("first_name");
                            last_name = object.getString("last_name");
                            email = object.getString("email");
                        } catch (Exception e) {
                            e.printStackTrace();
                            // no profile (a failed request gives none): no check with an empty media id
                            if (id.isEmpty()) {
                                JsSystemHelper.showToast("Error while signup with facebook");
                                return;
                            }
                        }
                        // These keys are read back in checkSocialId and serviceSocialSignUp.
                        HashMap<String, String> logindata = new HashMap<>();
                        logindata.put("media_type", "facebook");
                        logindata.put("media_id", id);
                        logindata.put("first_name", first_name);
                        logindata.put("last_name", last_name);
                        logindata.put("email", email);
                        checkSocialId(logindata);

                    }
                });
        Bundle parameters = new Bundle();
        // Only id, first_name, last_name and email from this field list are used by the callback.
        parameters.putString("fields", "picture.type(large),id,name,link,email,gender,birthday,location,first_name,last_name");
        request.setParameters(parameters);
        request.executeAsync();
    }

    private void setFaceBookLoginClickEvent() {
        // With a current token the Facebook login UI is skipped and the profile is requested
        // directly.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null) {
            setUserProfileGetRequest(accessToken);
        } else {
            // Without a token, clicking the SDK button starts Facebook login; the setPressed and
            // invalidate pairs briefly draw its pressed state.
            btnLoginFb.performClick();
            btnLoginFb.setPressed(true);
            btnLoginFb.invalidate();
            btnLoginFb.setPressed(false);
            btnLoginFb.invalidate();
        }
    }

    private void checkSocialId(final HashMap<String, String> logindata) {

        // Sends the media type and id with "android", two empty strings and the device name; the
        // listener decides between logging in and signing up.
        new CheckSocialIdApiCall(this, logindata.get("media_type"), logindata.get("media_id"), "android", "", "",
                DeviceUtils.getDeviceName(), new JsOnServiceDoneListener() {
            @Override
            public void onServiceDone(boolean isSuccess, JSONArray jsonArray) {
                // Success means the social id is known: the first array element is parsed as the
                // LoginModel and stored as the session.
                if (isSuccess) {
                    try {
                        // An empty array makes getJSONObject(0) throw, which ends in the catch
                        // block's toast.
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        LoginModel loginModel = AppClass.getGson().fromJson(jsonObject.toString(), LoginModel.class);
                        setDetailInToPreferance(loginModel);
                        startActivity(JsSystemHelper.getIntentWithClearTop(LoginActivity.this, DashActivity.class));
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        JsSystemHelper.showToast("Error while signup with facebook");
                    }
                } else {
                    // A failed check leads to sign-up; if Facebook gave no email, the user is
                    // asked for one first.
                    if (logindata.get("email").isEmpty()) {
                        new JsDialogWithEditText(LoginActivity.this, new JsDialogWithEditText.OnButtonClickListener() {
                            @Override
                            public void onPositiveButtonClick(String emailText) {
                                // The typed email replaces the empty one in the shared map before
                                // sign-up continues.
                                logindata.put("email", emailText);
                                serviceSocialSignUp(logindata);
                            }

                            @Override
                            public void onNegatievButtonClick() {

                            }
                        });
                    } else {
                        serviceSocialSignUp(logindata);
                    }
                }
            }
        });

    }

    private void serviceSocialSignUp(HashMap<String, String> data) {
        // Passes the Facebook profile to AddMonoActivity; this screen is not finished, so back
        // returns here.
        startActivity(new Intent(this, AddMonoActivity.class)
                .putExtra("EMAIL", data.get("email"))
                .putExtra("FIRST_NAME", data.get("first_name"))
                .putExtra("LAST_NAME", data.get("last_name"))
                .putExtra("MEDIA_ID", data.get("media_id")));
    }

    
    /**
     * Writes the session fields to AppClass.preferences, separate from AppClass.appPreferance,
     * which holds remember-me data; both the "000" login and the Facebook path call it.
     */
    private void setDetailInToPreferance(LoginModel loginModel) {
        AppClass.preferences.storeDataIntoPreFerance("TOKEN", loginModel.getToken());
        AppClass.preferences.storeDataIntoPreFerance("USERID", loginModel.getUser_id());
        AppClass.preferences.storeDataIntoPreFerance("FIRST_NAME", loginModel.getFirst_name());
        AppClass.preferences.storeDataIntoPreFerance("COUNTRY_CODE", loginModel.getCountry_code());
        AppClass.preferences.storeDataIntoPreFerance("PHONE", loginModel.getPhone());
        AppClass.preferences.storeDataIntoPreFerance("LAST_NAME", loginModel.getLast_name());
        AppClass.preferences.storeDataIntoPreFerance("EMAIL", loginModel.getEmail());
        AppClass.preferences.storeDataIntoPreFerance("PROFILE_PIC", loginModel.getProfile_pic());
    }

    //    ----- Service Call -----------
    private Validator setValidator() {
        // One shake animation is loaded and shared by every field that fails validation.
        Animation shake = AnimationUtils.loadAnimation(LoginActivity.this, R.anim.shake);
        // A new Validator is built on each sign-in click, and its listener holds this activity.
        Validator validator = new Validator(this);
        validator.setValidationListener(new Validator.ValidationListener() {
            @Override
            public void onValidationSucceeded() {
                // The email and password are read when validation succeeds, not when the validator
                // is built.
                new LoginApiCall(LoginActivity.this, JsSystemHelper.getStringFromView(edLoginEmail), JsSystemHelper.getStringFromView(edLoginPassword), new LoginApiCall.OnServiceDoneListener() {
                    @Override
                    public void onSuccess(boolean successStatus, LoginModel loginModel) {
                        // Runs before the screen code check, so every successful response either
                        // saves the entered credentials or blanks them, depending on the flag.
                        if (AppClass.appPreferance.getValueFromPreferance("IS_REMEMBER").equals("1")) {
                            AppClass.appPreferance.storeDataIntoPreFerance("APP_EMAIL", JsSystemHelper.getStringFromView(edLoginEmail));
                            AppClass.appPreferance.storeDataIntoPreFerance("APP_PASSWORD", JsSystemHelper.getStringFromView(edLoginPassword));
                        } else {
                            AppClass.appPreferance.storeDataIntoPreFerance("APP_EMAIL", "");
                            AppClass.appPreferance.storeDataIntoPreFerance("APP_PASSWORD", "");
                        }
                        // "000" stores the session and opens the dashboard, "111" opens the
                        // change-password screen without storing it, and any other code does
                        // nothing.
                        switch (loginModel.getScreen_code()) {
                            case "000":
                                setDetailInToPreferance(loginModel);
                                startActivity(JsSystemHelper.getIntentWithClearTop(LoginActivity.this, DashActivity.class));
                                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                finish();
                                break;
                            case "111":
                                // The model goes to ChangePasswordActivity as a JSON string extra,
                                // and this screen is finished.
                                startActivity(JsSystemHelper.getIntentWithClearTop(LoginActivity.this, ChangePasswordActivity.class)
                                .putExtra("LOGIN_MODAL ", AppClass.getGson().toJson(loginModel)));
                                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                finish();
                                break;

                        }
                    }

                    @Override
                    public void onServiceFail(boolean isSuccess, String errorMessage, String screenCode) {
                        // The server's error message is shown; the fields keep their input.
                        showSnackbar(errorMessage);
                    }
                });
            }

            @Override
            public void onValidationFailed(List<ValidationError> errors) {
                // Each failing EditText gets an inline error and the shake; any other failing view
                // shows its message in a snackbar.
                for (int index = 0; index < errors.size(); index++) {
                    View view = errors.get(index).getView();
                    if (view instanceof EditText) {
                        ((EditText) view).setError(errors.get(index).getCollatedErrorMessage(LoginActivity.this));
                        view.startAnimation(shake);
                    } else {
                        showSnackbar(errors.get(index).getCollatedErrorMessage(LoginActivity.this));
                    }
                }
            }

        });

        return validator;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the Facebook callback manager before the switch, whatever
        // its request code; without this the FacebookCallback is never called.
        callbackManager.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            //Forgot Password Activity
            case RequestCode.LOGIN_TO_FORGOT_PASSWORD:
                // Forgot-password returns the email and a temporary password, which are filled in
                // with a hint marking the password as temporary.
                if (resultCode == RESULT_OK && data != null) {
                    edLoginEmail.setText(data.getStringExtra("ENTERED_EMAIL"));
                    edLoginPassword.setHint(getString(R.string.temporary_password));
                    edLoginPassword.setText(data.getStringExtra("PASSWORD"));
                }
                break;
            //Change Languange Activity
            case RequestCode.LOGIN_CHANGE_LANGUAGE:
                if (resultCode == RESULT_OK && data != null) {
                    // An OK result from the language screen restarts this activity so the new
                    // language takes effect.
                    JsSystemHelper.restartActivity(this);
                }
                break;

        }

    }

    /**
     * One handler for all clickable views; these ids match the listeners attached in
     * LoginActivity_ViewBinding.
     */
    @OnClick({R.id.ll_Login_changelangugae, R.id.txt_Login_skip,R.id.btn_Login_signIn,R.id.txt_Login_forgotPassword, R.id.btn_Login_signInWithFb, R.id.txt_Login_signUpHere,R.id.txt_Login_rememberMe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_Login_changelangugae:
                startActivityForResult(new Intent(this, LanguageActivity.class).putExtra("openfrom", "login"), RequestCode.LOGIN_CHANGE_LANGUAGE);
                break;
            case R.id.txt_Login_skip:
                // Skip opens the dashboard without logging in and finishes this screen.
                startActivity(JsSystemHelper.getIntentWithClearTop(this,DashActivity.class));
                finish();
                break;
            case R.id.btn_Login_signInWithFb:
                setFaceBookLoginClickEvent();
                break;
            case R.id.txt_Login_rememberMe:
                // true toggles the remember-me flag and icon.
                setRememberMe(true);
                break;
            case R.id.txt_Login_signUpHere:
                // The sign-up result comes back under LOGIN_CHANGE_LANGUAGE, so an OK result with
                // data restarts this screen.
                startActivityForResult(new Intent(this, SignUpActivity.class), RequestCode.LOGIN_CHANGE_LANGUAGE);
                break;
            case R.id.txt_Login_forgotPassword:
                startActivityForResult(new Intent(this, ForgotPasswordActivity.class), RequestCode.LOGIN_TO_FORGOT_PASSWORD);
                break;
            case R.id.btn_Login_signIn:
                // validate() checks the annotated fields, and the listener set in setValidator
                // performs the login.
                setValidator().validate();
                break;
        }
    }

    /**
     * The flag is "1" when on and "" when off; caller true toggles it, false only shows the stored
     * state.
     */
    private void setRememberMe(boolean caller) {
        if (caller) {
            // E.g. a stored "1" becomes "" with the unchecked icon, and any other value becomes
            // "1" with the checked icon.
            if (AppClass.appPreferance.getValueFromPreferance("IS_REMEMBER").equals("1")) {

                txtLoginRememberMe.setCompoundDrawablesWithIntrinsicBounds(R.drawable.unchecked, 0, 0, 0);
                AppClass.appPreferance.storeDataIntoPreFerance("IS_REMEMBER", "");
            } else {
                txtLoginRememberMe.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkedmark, 0, 0, 0);
                AppClass.appPreferance.storeDataIntoPreFerance("IS_REMEMBER", "1");

            }
        } else {
            if (AppClass.appPreferance.getValueFromPreferance("IS_REMEMBER").equals("1")) {
                txtLoginRememberMe.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkedmark, 0, 0, 0);
                Log.e("VALUES==>", AppClass.appPreferance.getValueFromPreferance("APP_EMAIL"));
                // Prefills the credentials that the login success handler saved while the flag was
                // on.
                edLoginEmail.setText(AppClass.appPreferance.getValueFromPreferance("APP_EMAIL"));
                edLoginPassword.setText(AppClass.appPreferance.getValueFromPreferance("APP_PASSWORD"));

            } else {
                txtLoginRememberMe.setCompoundDrawablesWithIntrinsicBounds(R.drawable.unchecked, 0, 0, 0);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The static flag is cleared before restarting, so the restarted screen's onResume does
        // not restart again.
        if (DatPharmaUtils.isLanguageCHanged) {
            DatPharmaUtils.isLanguageCHanged = false;
            JsSystemHelper.restartActivity(this);
        }
    }
}
