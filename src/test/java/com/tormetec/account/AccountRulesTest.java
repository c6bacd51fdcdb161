/*
 * Checks the account rules against the test server: a session needs both a stored user id and
 * token, turning remember me off wipes the kept sign-in fields, the Login, Sign-up, OTP,
 * change-password and add-phone screens reject bad input with set messages, and setLogOut ends a
 * session only for status 2. Each test starts from Ui.reset(). Screens are driven through the Ui
 * helpers, and replies are awaited with TestServer.waitFor.
 */
package com.tormetec.account;

import static com.tormetec.Ui.click;
import static com.tormetec.Ui.error;
import static com.tormetec.Ui.open;
import static com.tormetec.Ui.pref;
import static com.tormetec.Ui.text;
import static com.tormetec.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tormetec.AppClass;
import com.tormetec.BaseActivity;
import com.tormetec.R;
import com.tormetec.TestServer;
import com.tormetec.Ui;
import com.tormetec.registration.AddMonoActivity;
import com.tormetec.registration.ChangePasswordActivity;
import com.tormetec.registration.LoginActivity;
import com.tormetec.registration.OtpVerificationActivity;
import com.tormetec.registration.SignUpActivity;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules the account jobs rest on: login state, remember me, validation messages, forced logout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppClass.class)
public class AccountRulesTest {

    @Before
    public void setUp() throws Exception {
        Ui.reset();
    }

    @Test
    public void signedInOnlyWithBothUserIdAndToken_untilThePrefsAreCleared() {
        // The same activity answers isLogin after each pref change, so the result follows the
        // prefs at call time and not the state when the screen opened.
        BaseActivity activity = open(BaseActivity.class);
        assertFalse(activity.isLogin());
        // A user id with no token is still not a session.
        AppClass.preferences.storeDataIntoPreFerance("USERID", "12");
        assertFalse(activity.isLogin());
        AppClass.preferences.storeDataIntoPreFerance("TOKEN", "t");
        assertTrue(activity.isLogin());
        // After clearPrefs, USERID reads back as "0" rather than empty, so a check for a missing
        // user must not compare it against "".
        AppClass.preferences.clearPrefs();
        assertFalse(activity.isLogin());
        assertEquals("0", pref("USERID"));
    }

    @Test
    public void rememberMeOff_forgetsTheKeptFieldsAtTheNextSignIn() throws Exception {
        String email = Ui.account().getString("email");
        // The kept e-mail and password live in AppClass.appPreferance, while the session itself is
        // in AppClass.preferences.
        AppClass.appPreferance.storeDataIntoPreFerance("IS_REMEMBER", "1");
        AppClass.appPreferance.storeDataIntoPreFerance("APP_EMAIL", email);
        AppClass.appPreferance.storeDataIntoPreFerance("APP_PASSWORD", Ui.PASSWORD);

        LoginActivity login = open(LoginActivity.class);
        // IS_REMEMBER is "1", so this tap turns remember me off before the sign-in.
        click(login.findViewById(R.id.txt_Login_rememberMe));
        click(login.findViewById(R.id.btn_Login_signIn));
        // Login finishing marks the sign-in as done, so the stored fields are read only after the
        // reply has been handled.
        TestServer.waitFor("sign in", login::isFinishing);

        assertEquals("", AppClass.appPreferance.getValueFromPreferance("APP_EMAIL"));
        assertEquals("", AppClass.appPreferance.getValueFromPreferance("APP_PASSWORD"));
        // A new Login screen has nothing kept to prefill, so its e-mail field is empty.
        assertEquals("", text(open(LoginActivity.class), R.id.ed_login_email));
    }

    @Test
    public void loginAndSignUpShowTheirMessages_andThePhoneIsCheckedForTheChosenCode() {
        LoginActivity login = open(LoginActivity.class);
        // With both fields empty, each field gets its own error, not only the first one checked.
        click(login.findViewById(R.id.btn_Login_signIn));
        assertEquals("Please enter your email", error(login, R.id.ed_login_email));
        assertEquals("Please enter your password", error(login, R.id.ed_login_password));

        SignUpActivity signUp = open(SignUpActivity.class);
        // Only the password is typed. The phone check therefore meets an empty field, and "short"
        // (5 characters) falls below the 6-character minimum.
        type(signUp, R.id.ed_SignUp_password, "short");
        click(signUp.findViewById(R.id.btn_SignUp_signUp));
        assertEquals("Please enter a valid phone number", error(signUp, R.id.ed_SignUp_phone));
        assertEquals("The password must have at least 6 characters", error(signUp, R.id.ed_SignUp_password));

        type(signUp, R.id.ed_SignUp_firstname, "Omar");
        type(signUp, R.id.ed_SignUp_lastName, "Salem");
        type(signUp, R.id.ed_SignUp_email, Ui.newEmail());
        type(signUp, R.id.ed_SignUp_phone, Ui.newPhone());
        type(signUp, R.id.ed_SignUp_password, "secret9");
        // Every field is valid except the confirmation, which differs by its last character. The
        // mismatch is the only failure, and it shows as a snackbar rather than a field error.
        type(signUp, R.id.ed_SignUp_cpassword, "secret8");
        click(signUp.findViewById(R.id.btn_SignUp_signUp));
        Ui.assertSnackbar(signUp, "Passwords do not match");

        // a Libyan number is not valid once Egypt's code is picked
        click(signUp.findViewById(R.id.txt_SignUp_countryCode));
        // The picker's launch intent is taken from Robolectric's record and answered directly with
        // RESULT_OK and COUNTRY_CODE "20", so no picker screen has to run.
        Intent pick = shadowOf(signUp).getNextStartedActivity();
        shadowOf(signUp).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("COUNTRY_CODE", "20"));
        // The label shows the chosen code with a leading "+".
        assertEquals("+20", text(signUp, R.id.txt_SignUp_countryCode));
        type(signUp, R.id.ed_SignUp_phone, Ui.newPhone());
        // The confirmation now matches, so the phone number is the only thing left to fail.
        type(signUp, R.id.ed_SignUp_cpassword, "secret9");
        click(signUp.findViewById(R.id.btn_SignUp_signUp));
        assertEquals("Please enter a valid phone number", error(signUp, R.id.ed_SignUp_phone));
        // The rejected phone keeps Sign-up open.
        assertFalse(signUp.isFinishing());
    }

    @Test
    public void otpPasswordAndPhoneScreensShowTheirMessages() {
        // The OTP screen is opened with the USER_ID extra it needs. A single digit in the first
        // box is an incomplete code.
        OtpVerificationActivity otp = open(OtpVerificationActivity.class,
                new Intent(AppClass.getInstance(), OtpVerificationActivity.class).putExtra("USER_ID", "1"));
        type(otp, R.id.ed_VerifyOtp_one, "1");
        click(otp.findViewById(R.id.btn_VerifyOtp_verify));
        Ui.assertSnackbar(otp, "Please enter the code");

        // IS_PAASWORD "1" together with OPEN_FOR "setting" makes the screen ask for the current
        // password, which is the first field checked on save.
        AppClass.preferences.storeDataIntoPreFerance("IS_PAASWORD", "1");
        ChangePasswordActivity change = open(ChangePasswordActivity.class,
                new Intent(AppClass.getInstance(), ChangePasswordActivity.class).putExtra("OPEN_FOR", "setting"));
        click(change.findViewById(R.id.btn_ChangePassword_save));
        assertEquals("Please enter your current password", error(change, R.id.ed_ChangePassword_OldPassword));
        type(change, R.id.ed_ChangePassword_OldPassword, "old-one");
        type(change, R.id.ed_ChangePassword_NewPassword, "newpass1");
        type(change, R.id.ed_ChangePassword_ConfirmPassword, "newpass2");
        click(change.findViewById(R.id.btn_ChangePassword_save));
        // Here the mismatch lands as an error on the confirm field, while Sign-up reports the same
        // problem in a snackbar.
        assertEquals("Passwords do not match", error(change, R.id.ed_ChangePassword_ConfirmPassword));

        AddMonoActivity addMono = open(AddMonoActivity.class);
        // An empty phone number is rejected.
        click(addMono.findViewById(R.id.btn_AddMono_signup));
        assertEquals("Please enter a valid mobile number", error(addMono, R.id.ed_AddMono_phone));
        // A new screen is used so that the error from the empty attempt cannot be what the next
        // assertion reads.
        AddMonoActivity tooLong = open(AddMonoActivity.class);
        // Fifteen digits are also rejected, so there is an upper limit on length as well as a
        // lower one.
        type(tooLong, R.id.ed_AddMono_phone, "123456789012345");
        click(tooLong.findViewById(R.id.btn_AddMono_signup));
        assertEquals("Please enter a valid mobile number", error(tooLong, R.id.ed_AddMono_phone));
    }

    @Test
    public void onlyStatus2EndsTheSession_asTextOrNumber() throws Exception {
        BaseActivity activity = open(BaseActivity.class);
        // Three replies must leave the session alone: status "false", status "true", and a reply
        // with no status. The session is stored again on each pass, so a wrongful logout would
        // show up as isLogin false.
        for (String reply : new String[]{"{\"status\":\"false\"}", "{\"status\":\"true\"}", "{\"response_msg\":\"x\"}"}) {
            AppClass.preferences.storeDataIntoPreFerance("USERID", "12");
            AppClass.preferences.storeDataIntoPreFerance("TOKEN", "t");
            activity.setLogOut(activity, new JSONArray("[" + reply + "]"));
            // The reply is the assertion message, which names the case that failed.
            assertTrue(reply, activity.isLogin());
        }
        // None of the three replies closed the screen.
        assertFalse(activity.isFinishing());

        // The number 2 both clears the session and finishes the activity.
        activity.setLogOut(activity, new JSONArray("[{\"status\":2}]"));
        assertFalse(activity.isLogin());
        assertTrue(activity.isFinishing());
    }
}
