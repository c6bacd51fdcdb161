/*
 * Checks each way of reaching Dash: the splash screen's choice between Login and Dash, e-mail
 * sign-in with remember me, the server's other sign-in outcomes, Facebook sign-in, and skipping as
 * a guest. assertReachedDash waits for the starting screen to finish, then expects Dash to be the
 * next activity and a token to be stored. Facebook's current access token is static, so it is
 * cleared after every test.
 */
package com.tormetec.account;

import static com.tormetec.Ui.click;
import static com.tormetec.Ui.follow;
import static com.tormetec.Ui.open;
import static com.tormetec.Ui.pref;
import static com.tormetec.Ui.signIn;
import static com.tormetec.Ui.text;
import static com.tormetec.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.facebook.AccessToken;
import com.tormetec.AppClass;
import com.tormetec.R;
import com.tormetec.TestServer;
import com.tormetec.Ui;
import com.tormetec.dash.DashActivity;
import com.tormetec.registration.AddMonoActivity;
import com.tormetec.registration.ChangePasswordActivity;
import com.tormetec.registration.CountryCodeActivity;
import com.tormetec.registration.LoginActivity;
import com.tormetec.registration.OtpVerificationActivity;
import com.tormetec.registration.SignUpActivity;
import com.tormetec.registration.SplashScreenActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J1, J3, J4, J10: reaching the app signed in or as a guest. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppClass.class)
public class SignInTest {

    @Before
    public void setUp() throws Exception {
        Ui.reset();
    }

    @After
    public void forgetFacebookUser() {
        // Without this, a Facebook user set in one test would make the next test's Facebook
        // sign-in succeed.
        AccessToken.setCurrentAccessToken(null);
    }

    private static void assertReachedDash(Activity from) {
        // The starting screen finishing shows that the sign-in has been handled. A non-empty TOKEN
        // shows that a session was stored.
        TestServer.waitFor("Dash", from::isFinishing);
        Ui.next(from, DashActivity.class);
        assertFalse(pref("TOKEN").isEmpty());
    }

    /** J1: after the first run the splash opens Login, or Dash when a session is kept. */
    @Test
    public void laterLaunchesOpenLogin_orDashWhenSignedIn() throws Exception {
        AppClass.appPreferance.storeDataIntoPreFerance("IS_APP_INSTALLED", "1");
        SplashScreenActivity splash = open(SplashScreenActivity.class);
        // Advances the looper 2600 ms, past the splash screen's wait.
        Ui.idleFor(2600);
        Ui.next(splash, LoginActivity.class);
        assertTrue(splash.isFinishing());

        // With a session kept, the same launch goes to Dash instead.
        Ui.signedIn();
        splash = open(SplashScreenActivity.class);
        Ui.idleFor(2600);
        Ui.next(splash, DashActivity.class);
    }

    /** J3: e-mail and password sign in and reach Dash; remember me fills the fields next time. */
    @Test
    public void emailSignInReachesDash_andRememberMeRefillsTheFields() throws Exception {
        JSONObject account = Ui.account();
        String email = account.getString("email");
        // Remember me is turned on before signing in, and the setting outlives this screen.
        click(open(LoginActivity.class).findViewById(R.id.txt_Login_rememberMe));

        LoginActivity login = signIn(email, Ui.PASSWORD);

        assertReachedDash(login);
        assertEquals(account.getString("user_id"), pref("USERID"));
        assertEquals("Sara", pref("FIRST_NAME"));
        // A new Login screen comes back with both fields filled from the kept values.
        LoginActivity again = open(LoginActivity.class);
        assertEquals(email, text(again, R.id.ed_login_email));
        assertEquals(Ui.PASSWORD, text(again, R.id.ed_login_password));
    }

    /** J3: a wrong password shows the server's message; unverified goes to OTP; code 111 to a new password. */
    @Test
    public void serverRepliesToSignIn_messageOtpOrNewPassword() throws Exception {
        String email = Ui.account().getString("email");
        LoginActivity wrong = signIn(email, "not-the-password");
        Ui.assertSnackbar(wrong, "Wrong password");
        // An empty TOKEN means no session was stored.
        assertEquals("", pref("TOKEN"));

        String unverified = Ui.newEmail();
        // Signing up without verifying leaves the account unverified.
        String userId = Ui.signUp(unverified).getString("user_id");
        LoginActivity login = signIn(unverified, Ui.PASSWORD);
        // This sign-in opens OTP without Login finishing, so the wait is for a started activity
        // instead.
        TestServer.waitFor("OTP screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent otp = shadowOf(login).getNextStartedActivity();
        assertEquals(OtpVerificationActivity.class.getName(), otp.getComponent().getClassName());
        assertEquals(userId, otp.getStringExtra("USER_ID"));

        // a password reset by OTP that was never followed by a new password
        String resetUser = Ui.post("forgot_password", "email", email).getString("user_id");
        // Verifying the reset code without then setting a new password leaves the account in the
        // state where sign-in asks for one.
        Ui.post("verify_otp", "user_id", resetUser, "otp", TestServer.get().lastOtp());
        LoginActivity reset = signIn(email, Ui.PASSWORD);
        TestServer.waitFor("new password screen", reset::isFinishing);
        Intent next = shadowOf(reset).getNextStartedActivity();
        assertEquals(ChangePasswordActivity.class.getName(), next.getComponent().getClassName());
        // The extra's key ends in a space and has to be written exactly like that. The check looks
        // for this user's id inside the JSON it holds.
        assertTrue(next.getStringExtra("LOGIN_MODAL ").contains("\"user_id\":\"" + resetUser + "\""));
    }

    /** J4: without a Facebook user the stand-in's error is shown; with one, a new user gives a phone, then is known. */
    @Test
    public void facebookSignIn_errorWithoutUser_newUserThroughAddMono_knownUserStraightIn() throws Exception {
        click(open(LoginActivity.class).findViewById(R.id.btn_Login_signInWithFb));
        // With no access token set, the sign-in fails with this toast.
        assertEquals("Error while signup with facebook", ShadowToast.getTextOfLatestToast());

        // nanoTime makes the token new on every run, so the server has not seen this Facebook user
        // before.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-" + System.nanoTime()));
        LoginActivity login = open(LoginActivity.class);
        click(login.findViewById(R.id.btn_Login_signInWithFb));
        // the stand-in's /me gives no e-mail, so the app asks for one (not the social-id check's progress dialog)
        TestServer.waitFor("e-mail dialog", () -> Ui.dialog() instanceof AlertDialog && Ui.dialog().isShowing());
        AlertDialog ask = Ui.dialog();
        String email = Ui.newEmail();
        ((EditText) Ui.find(ask.getWindow().getDecorView(), v -> v instanceof EditText)).setText(email);
        click(ask.getButton(AlertDialog.BUTTON_POSITIVE));

        AddMonoActivity addMono = follow(login, AddMonoActivity.class);
        click(addMono.findViewById(R.id.txt_AddMono_countryCode));
        Intent pick = shadowOf(addMono).getNextStartedActivity();
        assertEquals(CountryCodeActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(addMono).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("COUNTRY_CODE", "20"));
        // A new number loses its first two characters and gets "100" in front, giving a number for
        // the +20 code chosen above.
        type(addMono, R.id.ed_AddMono_phone, "100" + Ui.newPhone().substring(2));
        click(addMono.findViewById(R.id.btn_AddMono_signup));
        assertReachedDash(addMono);
        String userId = pref("USERID");
        // The e-mail given in the dialog and the chosen code are stored with the new session.
        assertEquals(email, pref("EMAIL"));
        assertEquals("20", pref("COUNTRY_CODE"));

        // Only the session is cleared. The Facebook token is kept, so the server knows this user
        // and the sign-in goes straight to Dash without AddMono.
        AppClass.preferences.clearPrefs();
        LoginActivity known = open(LoginActivity.class);
        click(known.findViewById(R.id.btn_Login_signInWithFb));
        assertReachedDash(known);
        // The same account is reached as before.
        assertEquals(userId, pref("USERID"));
    }

    /** J10: skip on Login and on Sign-up opens Dash as a guest. */
    @Test
    public void skipOpensDashAsAGuest() {
        LoginActivity login = open(LoginActivity.class);
        click(login.findViewById(R.id.txt_Login_skip));
        Ui.next(login, DashActivity.class);
        // Skip finishes Login as well as opening Dash.
        assertTrue(login.isFinishing());

        SignUpActivity signUp = open(SignUpActivity.class);
        click(signUp.findViewById(R.id.txt_SignUp_skip));
        Ui.next(signUp, DashActivity.class);
    }
}
