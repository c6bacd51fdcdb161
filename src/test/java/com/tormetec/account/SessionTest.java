/*
 * Covers a signed-in session on Dash and how it ends: the tabs, the profile and device-token
 * refresh on resume, changing the password from Settings, logging out, and the forced logout a
 * status-2 reply causes. The last test calls the request classes directly with a plain
 * BaseActivity as host. It collects each callback's result in a shared list and waits until all
 * five have arrived. Requests still queued after a test are cancelled so their replies cannot
 * change the next test.
 */
package com.tormetec.account;

import static com.tormetec.Ui.click;
import static com.tormetec.Ui.follow;
import static com.tormetec.Ui.open;
import static com.tormetec.Ui.pref;
import static com.tormetec.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.tormetec.AppClass;
import com.tormetec.BaseActivity;
import com.tormetec.R;
import com.tormetec.TestServer;
import com.tormetec.Ui;
import com.tormetec.cart.FragmentCart;
import com.tormetec.dash.DashActivity;
import com.tormetec.deals.FragmentDeals;
import com.tormetec.home.FragmentHome;
import com.tormetec.js_api_classes.ChangePasswordApiCall;
import com.tormetec.js_api_classes.ForgotPasswordApiCall;
import com.tormetec.js_api_classes.NotificationOnOffApiCall;
import com.tormetec.js_api_classes.ProfileApiCall;
import com.tormetec.js_api_classes.ResendVerificationApiCall;
import com.tormetec.myorder.FragmentMyOrders;
import com.tormetec.profile.ProfileModal;
import com.tormetec.registration.ChangePasswordActivity;
import com.tormetec.registration.LoginActivity;
import com.tormetec.settings.FragmentSettings;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** J8, J11, J38, J39 and the request classes no screen calls: a signed-in session and its end. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppClass.class)
public class SessionTest {
    /**
     * A one-item cart in the JSON form stored under PRODUCT_LIST. It lets the logout tests check
     * that the cart is emptied.
     */
    private static final String CART = "[{\"prod_id\":\"1\",\"prod_type\":\"1\",\"my_qty_added_to_cart\":1}]";

    @Before
    public void setUp() throws Exception {
        Ui.reset();
    }

    /** A reply still on its way would land in the next test: J39's second status-2 reply would end that test's session. */
    @After
    public void dropRepliesInFlight() {
        // The filter accepts every request, so the whole Volley queue is cancelled.
        AppClass.mVolleyInstance.getRequestQueue().cancelAll(request -> true);
    }

    /**
     * Taps a Dash tab button and returns the class of the fragment then shown in frame_Dash.
     */
    private static Class<?> tab(DashActivity dash, int button) {
        click(dash.findViewById(button));
        Fragment shown = dash.getSupportFragmentManager().findFragmentById(R.id.frame_Dash);
        return shown.getClass();
    }

    /**
     * Searches the ServiceCall log for a message holding both "/endpoint " and the parameter text.
     * The trailing space stops one endpoint matching a longer one that starts the same way. For
     * example, sent("logout", "device_token=abc") needs one message containing both "/logout " and
     * "device_token=abc".
     */
    private static boolean sent(String endpoint, String param) {
        return ShadowLog.getLogsForTag("ServiceCall").stream()
                .anyMatch(log -> log.msg.contains("/" + endpoint + " ") && log.msg.contains(param));
    }

    /** J11: the tabs switch; on resume the profile is refreshed from userdetails and the device token registered. */
    @Test
    public void dashTabs_andResumeRefreshesProfileAndRegistersTheDeviceToken() throws Exception {
        Ui.signedIn();
        // A stale first name, so the refresh is visible when it turns into "Sara".
        AppClass.preferences.storeDataIntoPreFerance("FIRST_NAME", "Stale");
        DashActivity dash = open(DashActivity.class);
        Ui.idleFor(150);

        // The profile refresh and the token registration each finish on their own, so the wait
        // needs both of them.
        TestServer.waitFor("profile and token", () -> pref("FIRST_NAME").equals("Sara")
                && !ShadowLog.getLogsForTag("RegisterFCMToken").isEmpty());
        assertEquals("1", pref("IS_PAASWORD"));
        // The profile reply also fills the Arabic first name.
        assertEquals("Sara", pref("FIRST_NAME_AR"));
        assertTrue(sent("update_device_token", "device_token=" + pref("FCM_DEVICE_TOKEN")));

        // Home is the tab shown when Dash opens.
        assertEquals(FragmentHome.class, dash.getSupportFragmentManager().findFragmentById(R.id.frame_Dash).getClass());
        assertEquals(FragmentMyOrders.class, tab(dash, R.id.btn_Dash_myOrder));
        assertEquals(FragmentDeals.class, tab(dash, R.id.btn_Dash_deals));
        assertEquals(FragmentCart.class, tab(dash, R.id.btn_Dash_cart));
        assertEquals(FragmentSettings.class, tab(dash, R.id.btn_Dash_settings));
        assertEquals(FragmentHome.class, tab(dash, R.id.btn_Dash_home));

        // Once the session is cleared, the My orders tab sends the user to Login instead of
        // showing orders.
        AppClass.preferences.clearPrefs();
        click(dash.findViewById(R.id.btn_Dash_myOrder));
        Ui.next(dash, LoginActivity.class);
    }

    /** J8: Settings → change password; a wrong current password is refused and changes nothing (nor the remembered one), the right one does. */
    @Test
    public void changePasswordFromSettingsChecksTheCurrentOne() throws Exception {
        String email = Ui.signedIn().getString("email");
        // Remember me is on with the current password kept. That makes it possible to check that
        // the wrong attempt leaves the kept password alone and the right one replaces it.
        AppClass.appPreferance.storeDataIntoPreFerance("IS_REMEMBER", "1");
        AppClass.appPreferance.storeDataIntoPreFerance("APP_PASSWORD", Ui.PASSWORD);
        DashActivity dash = open(DashActivity.class);
        // The current-password field checked below depends on IS_PAASWORD, which the profile reply
        // sets.
        TestServer.waitFor("profile", () -> pref("IS_PAASWORD").equals("1"));
        Ui.idleFor(150);
        click(dash.findViewById(R.id.btn_Dash_settings));
        Ui.clickText(dash, "Change password");
        ChangePasswordActivity change = follow(dash, ChangePasswordActivity.class);
        assertEquals(View.VISIBLE, change.findViewById(R.id.ed_ChangePassword_OldPassword).getVisibility());

        type(change, R.id.ed_ChangePassword_OldPassword, "not-it");
        type(change, R.id.ed_ChangePassword_NewPassword, "better7");
        type(change, R.id.ed_ChangePassword_ConfirmPassword, "better7");
        click(change.findViewById(R.id.btn_ChangePassword_save));
        // The progress dialog closing marks the reply as handled.
        TestServer.waitFor("reply", () -> !change.progressDialog.isShowing());
        assertFalse(change.isFinishing());
        Ui.assertSnackbar(change, "The current password is wrong");
        assertEquals(Ui.PASSWORD, AppClass.appPreferance.getValueFromPreferance("APP_PASSWORD"));
        // Ui.post goes straight to the server. The new password is refused there, so the failed
        // attempt changed nothing.
        assertEquals("false", Ui.post("signin", "email", email, "password", "better7").getString("status"));

        // Only the current password is retyped; the new and confirm fields still hold "better7".
        type(change, R.id.ed_ChangePassword_OldPassword, Ui.PASSWORD);
        click(change.findViewById(R.id.btn_ChangePassword_save));
        TestServer.waitFor("saved", change::isFinishing);
        assertEquals("Your password has been updated", ShadowToast.getTextOfLatestToast());
        // After the change succeeds, the kept password is the new one.
        assertEquals("better7", AppClass.appPreferance.getValueFromPreferance("APP_PASSWORD"));
        assertEquals("true", Ui.post("signin", "email", email, "password", "better7").getString("status"));
    }

    /** J38: Settings → Log out → confirm: the server is told (with the device token), the session and cart go, Login opens. */
    @Test
    public void logOutClearsSessionAndCart_andOpensLoginAsANewTask() throws Exception {
        Ui.signedIn();
        AppClass.preferences.storeDataIntoPreFerance("PRODUCT_LIST", CART);
        DashActivity dash = open(DashActivity.class);
        Ui.idleFor(150);
        // The device token is read before logging out, because the logout clears the prefs that
        // hold it.
        String deviceToken = pref("FCM_DEVICE_TOKEN");
        click(dash.findViewById(R.id.btn_Dash_settings));
        Ui.clickText(dash, "Log out");

        assertEquals("Are you sure you want to log out?", Ui.dialogMessage());
        // The positive button confirms the logout.
        click(Ui.<AlertDialog>dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        TestServer.waitFor("logout", dash::isFinishing);

        assertTrue(sent("logout", "device_token=" + deviceToken));
        Intent login = shadowOf(dash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The mask comparison passes only when both flags are set, not just one of them.
        assertTrue((login.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK))
                == (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertFalse(dash.isLogin());
        assertTrue(AppClass.preferences.getListProductModel().isEmpty());
    }

    /** J39: a session the server no longer knows gets status "2", which clears it and closes the screen. */
    @Test
    public void replyWithStatus2ClearsTheSession() {
        // There is no Ui.signedIn here. This id and token make the first request Dash sends come
        // back with status 2.
        AppClass.preferences.storeDataIntoPreFerance("USERID", "987654");
        AppClass.preferences.storeDataIntoPreFerance("TOKEN", "gone");
        AppClass.preferences.storeDataIntoPreFerance("PRODUCT_LIST", CART);
        DashActivity dash = open(DashActivity.class);

        // Opening Dash is enough; no tap is needed for the forced logout.
        TestServer.waitFor("forced logout", dash::isFinishing);
        assertFalse(dash.isLogin());
        assertTrue(AppClass.preferences.getListProductModel().isEmpty());
    }

    /** The request classes no screen calls still reach the server and hand back its reply. */
    @Test
    public void requestClassesWithoutAScreenStillWork() throws Exception {
        JSONObject account = Ui.signedIn();
        String unverified = Ui.newEmail();
        // An account that is signed up but never verified, for the resend request.
        Ui.signUp(unverified);
        BaseActivity host = open(BaseActivity.class);
        // A copy-on-write list lets the callbacks add entries while the waiting loop reads the
        // size.
        List<String> replies = new CopyOnWriteArrayList<>();

        // The final sign-in with "other55" shows that the new password is the first argument and
        // the current one the second.
        new ChangePasswordApiCall(host, "other55", Ui.PASSWORD, (ok, reply) -> replies.add("change " + ok));
        new ForgotPasswordApiCall(host, account.getString("email"),
                (ok, reply) -> replies.add("forgot " + ok + " " + reply.getJSONObject(0).getString("user_id")));
        new ResendVerificationApiCall(host, unverified, (ok, reply) -> replies.add("resend " + ok));
        // The listener has separate success and failure methods, so it is written as an anonymous
        // class. Both methods record what they got.
        new NotificationOnOffApiCall(host, "0", new NotificationOnOffApiCall.OnServiceDoneListener() {
            @Override
            public void onSuccess(boolean ok, String notification) {
                replies.add("notification " + notification);
            }

            @Override
            public void onServiceFail(boolean ok, String message) {
                replies.add("notification failed " + message);
            }
        });
        // ProfileApiCall also takes a progress bar created on the host.
        new ProfileApiCall(new ProgressBar(host), host, account.getString("user_id"),
                (ok, model, message) -> replies.add("profile " + ok + " " + ((ProfileModal) model).getEmail()));

        // containsAll is used rather than list equality because the replies can arrive in any
        // order.
        TestServer.waitFor("five replies", () -> replies.size() == 5);
        assertTrue(replies.toString(), replies.containsAll(List.of("change true", "forgot true " + account.getString("user_id"),
                "resend true", "notification 0", "profile true " + account.getString("email"))));
        assertEquals("true", Ui.post("signin", "email", account.getString("email"), "password", "other55").getString("status"));
    }
}
