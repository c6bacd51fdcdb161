/*
 * Drives the sign-up, OTP, forgot-password and country-code screens under Robolectric against
 * TestServer, which the tests also query for the last OTP it issued. Each test opens a screen,
 * types and taps through the Ui helpers, then takes the Intent that screen started to reach the
 * next screen. Wherever a server reply has to land first, the test waits on TestServer.waitFor
 * before asserting. enterOtp is shared by the OTP test and the password-reset test. Being signed
 * in is read from the stored TOKEN and USERID preferences.
 */
package com.tormetec.account;

import static com.tormetec.Ui.click;
import static com.tormetec.Ui.follow;
import static com.tormetec.Ui.open;
import static com.tormetec.Ui.pref;
import static com.tormetec.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tormetec.AppClass;
import com.tormetec.R;
import com.tormetec.TestServer;
import com.tormetec.Ui;
import com.tormetec.dash.DashActivity;
import com.tormetec.registration.ChangePasswordActivity;
import com.tormetec.registration.CountryCodeActivity;
import com.tormetec.registration.ForgotPasswordActivity;
import com.tormetec.registration.LoginActivity;
import com.tormetec.registration.OtpVerificationActivity;
import com.tormetec.registration.SignUpActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J5, J6, J7, J9: creating an account, proving it by OTP, resetting a password, picking a country code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppClass.class)
public class SignUpTest {

    /**
     * JUnit runs this before every test method, so Ui.reset is called once per test and no test
     * may count on another having run first.
     */
    @Before
    public void setUp() throws Exception {
        Ui.reset();
    }

    /** Types the code into the four boxes and taps verify. */
    static void enterOtp(OtpVerificationActivity otp, String code) {
        // Digit i of the code goes into boxes[i]. The code needs at least four characters, or
        // substring(i, i + 1) throws StringIndexOutOfBoundsException, and anything past the fourth
        // is ignored; "4821" types 4, 8, 2 and 1.
        int[] boxes = {R.id.ed_VerifyOtp_one, R.id.ed_VerifyOtp_two, R.id.ed_VerifyOtp_three, R.id.ed_VerifyOtp_four};
        for (int i = 0; i < 4; i++) {
            type(otp, boxes[i], code.substring(i, i + 1));
        }
        click(otp.findViewById(R.id.btn_VerifyOtp_verify));
        // Callers assert straight after this returns, so they must not look before the verify
        // reply is handled; the progress dialog closing is the signal used for that.
        TestServer.waitFor("OTP reply", () -> !otp.progressDialog.isShowing());
    }

    /** J5: Login → Sign up with a valid Libyan number → the OTP screen for the new account. */
    @Test
    public void signUpOpensTheOtpScreen() {
        LoginActivity login = open(LoginActivity.class);
        click(login.findViewById(R.id.txt_Login_signUpHere));
        // follow takes the activity that login started and returns it as a SignUpActivity, so the
        // fields below are typed into the screen the link opened.
        SignUpActivity signUp = follow(login, SignUpActivity.class);
        type(signUp, R.id.ed_SignUp_firstname, "Omar");
        type(signUp, R.id.ed_SignUp_lastName, "Salem");
        type(signUp, R.id.ed_SignUp_phone, Ui.newPhone());
        type(signUp, R.id.ed_SignUp_email, Ui.newEmail());
        // The password and its confirmation match, so this run never stops at a mismatch check.
        type(signUp, R.id.ed_SignUp_password, "secret9");
        type(signUp, R.id.ed_SignUp_cpassword, "secret9");
        click(signUp.findViewById(R.id.btn_SignUp_signUp));

        // The sign-up screen finishes only after the server has answered, so this waits for that
        // rather than sleeping a fixed time.
        TestServer.waitFor("OTP screen", signUp::isFinishing);
        Intent otp = shadowOf(signUp).getNextStartedActivity();
        assertEquals(OtpVerificationActivity.class.getName(), otp.getComponent().getClassName());
        // A missing USER_ID extra makes getStringExtra return null and this line throw, so the
        // test fails on either a missing or an empty id.
        assertFalse(otp.getStringExtra("USER_ID").isEmpty());
        // Read after the sign-up reply, so this is the code the server issued for this new
        // account.
        assertNotNull(TestServer.get().lastOtp());
    }

    /** J6: a wrong code does not sign in; the code the server issued does, and Dash opens. */
    @Test
    public void otpFromTheServerSignsIn_aWrongOneDoesNot() throws Exception {
        // lastOtp is read straight after this sign-up, so it holds the code for this userId.
        String userId = Ui.signUp(Ui.newEmail()).getString("user_id");
        String code = TestServer.get().lastOtp();
        OtpVerificationActivity otp = open(OtpVerificationActivity.class,
                new Intent(AppClass.getInstance(), OtpVerificationActivity.class).putExtra("USER_ID", userId));

        // The wrong code must differ from the issued one: if the server issued "1111" the test
        // enters "2222", otherwise it enters "1111" (for an issued "5309" it types "1111").
        enterOtp(otp, code.equals("1111") ? "2222" : "1111");
        assertFalse(otp.isFinishing());
        // After the wrong code the screen stays open and no token is stored; the token preference
        // reads as an empty string, not null.
        assertEquals("", pref("TOKEN"));

        // The same screen instance is reused, so retrying after a failure must still work.
        enterOtp(otp, code);
        assertTrue(otp.isFinishing());
        Ui.next(otp, DashActivity.class);
        assertEquals(userId, pref("USERID"));
        assertFalse(pref("TOKEN").isEmpty());
    }

    /** J7: forgot password → OTP → a new password → signed in, and the new password signs in later. */
    @Test
    public void forgotPasswordThroughOtpSetsANewPassword() throws Exception {
        // Only the email of an existing account is needed; the password is replaced below, and the
        // new one is used for the later sign-in.
        String email = Ui.account().getString("email");
        LoginActivity login = open(LoginActivity.class);
        click(login.findViewById(R.id.txt_Login_forgotPassword));
        ForgotPasswordActivity forgot = follow(login, ForgotPasswordActivity.class);
        type(forgot, R.id.ed_ForgotPassword_email, email);
        click(forgot.findViewById(R.id.btn_ForgotPassword_send));
        // The forgot screen finishes once the server has accepted the email, and only then has an
        // OTP screen been started for follow to find.
        TestServer.waitFor("OTP screen", forgot::isFinishing);

        OtpVerificationActivity otp = follow(forgot, OtpVerificationActivity.class);
        // This is the code issued for the reset request, because it is read after that request's
        // reply.
        enterOtp(otp, TestServer.get().lastOtp());
        ChangePasswordActivity change = follow(otp, ChangePasswordActivity.class);
        type(change, R.id.ed_ChangePassword_NewPassword, "fresh12");
        type(change, R.id.ed_ChangePassword_ConfirmPassword, "fresh12");
        click(change.findViewById(R.id.btn_ChangePassword_changePassword));
        TestServer.waitFor("Dash", change::isFinishing);
        // The toast is read before moving on; a later toast would replace the latest one.
        assertEquals("Your password has been updated", ShadowToast.getTextOfLatestToast());
        Ui.next(change, DashActivity.class);
        assertFalse(pref("TOKEN").isEmpty());

        // Clearing the stored session means the sign-in below must succeed with "fresh12" alone
        // and cannot lean on the token the reset left behind.
        AppClass.preferences.clearPrefs();
        LoginActivity again = Ui.signIn(email, "fresh12");
        TestServer.waitFor("Dash", again::isFinishing);
        Ui.next(again, DashActivity.class);
    }

    /** J9: the search narrows the country list; a tap returns its code; no match shows the empty view. */
    @Test
    public void countryCodeSearchAndPick() {
        CountryCodeActivity pick = open(CountryCodeActivity.class);
        RecyclerView list = pick.findViewById(R.id.resView_Search_list);
        // "zzzz" matches no country, so the empty view must appear; the wait allows for filtering
        // that is not immediate.
        type(pick, R.id.ed_Search_search, "zzzz");
        TestServer.waitFor("no match", () -> pick.findViewById(R.id.emptView).getVisibility() == View.VISIBLE);
        assertEquals("No results found", Ui.text(pick, R.id.txt_EmpttyView_message));

        // Lower-case "libya" has to match the "Libya" row for the count below to reach one.
        type(pick, R.id.ed_Search_search, "libya");
        TestServer.waitFor("one country", () -> list.getAdapter().getItemCount() == 1);
        // The list gets 100 ms of idle time before its views are read, so getChildAt(0) and the
        // empty view's visibility reflect the filtered list.
        Ui.idleFor(100);
        assertEquals(View.GONE, pick.findViewById(R.id.emptView).getVisibility());
        assertEquals("+218 (Libya)", Ui.text(list.getChildAt(0), R.id.txt_rowSearch_location));
        click(list.getChildAt(0));

        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        // The result holds the code as bare digits, "218", while the row shows "+218 (Libya)".
        assertEquals("218", shadowOf(pick).getResultIntent().getStringExtra("COUNTRY_CODE"));
    }
}
