/*
 * Drives the language choice made in LanguageActivity from the first run, from Login, from Sign-up
 * and from Settings. It checks the LANGUAGE pref and that the screens show their text in the
 * chosen language. choose ticks a radio button and taps continue. chooseFrom opens the chooser
 * from a screen's button, runs it, and hands its result code and intent back to that screen
 * through receiveResult. tearDown resets the static DatPharmaUtils.isLanguageCHanged flag after
 * every test.
 */
package com.tormetec.account;

import static com.tormetec.Ui.click;
import static com.tormetec.Ui.follow;
import static com.tormetec.Ui.open;
import static com.tormetec.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.RadioButton;

import com.tormetec.AppClass;
import com.tormetec.DatPharmaUtils;
import com.tormetec.R;
import com.tormetec.TestServer;
import com.tormetec.Ui;
import com.tormetec.dash.DashActivity;
import com.tormetec.otherscreens.LanguageActivity;
import com.tormetec.registration.LoginActivity;
import com.tormetec.registration.SignUpActivity;
import com.tormetec.webcontent.WebContentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** J2: the language is chosen on the first run, from Login, Sign-up and Settings, and the screens follow it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppClass.class)
public class LanguageTest {
    /**
     * The text expected on the Login sign-in button once Arabic is chosen.
     */
    private static final String SIGN_IN_AR = "تسجيل الدخول";

    @Before
    public void setUp() throws Exception {
        Ui.reset();
    }

    @After
    public void tearDown() {
        // The flag is static and lasts across tests in the same process, so a change made in one
        // test would otherwise be seen by the next.
        DatPharmaUtils.isLanguageCHanged = false;
    }

    private static void choose(LanguageActivity screen, int language) {
        ((RadioButton) screen.findViewById(language)).setChecked(true);
        click(screen.findViewById(R.id.btn_Language_continue));
    }

    /** Opens the language screen from the button, chooses, and hands the result back to the screen. */
    private static void chooseFrom(Activity screen, int button, int language) {
        click(screen.findViewById(button));
        // The intent the screen started is used twice: it builds the chooser, so the chooser gets
        // the caller's extras, and it is the request that receiveResult answers.
        Intent ask = shadowOf(screen).getNextStartedActivity();
        LanguageActivity chooser = open(LanguageActivity.class, ask);
        choose(chooser, language);
        // The chooser finishing after continue shows that it has set its result.
        assertTrue(chooser.isFinishing());
        shadowOf(screen).receiveResult(ask, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        // Posted work runs here, so the screen has redrawn or restarted before the assertions read
        // it.
        Ui.idle();
    }

    @Test
    public void firstRunLoginAndSignUp_restartInTheChosenLanguage() {
        LanguageActivity first = open(LanguageActivity.class);
        choose(first, R.id.rb_Language_arabic);
        // The first run stores both the language and IS_APP_INSTALLED "1". Later launches rely on
        // the second value.
        assertEquals("ar", AppClass.appPreferance.getValueFromPreferance("LANGUAGE"));
        assertEquals("1", AppClass.appPreferance.getValueFromPreferance("IS_APP_INSTALLED"));
        LoginActivity arabicLogin = follow(first, LoginActivity.class);
        assertEquals(SIGN_IN_AR, text(arabicLogin, R.id.btn_Login_signIn));
        assertEquals("العربية", text(arabicLogin, R.id.txt_Login_changelangugae));

        // A controller is kept rather than a bare activity, so this Login can be paused and
        // resumed after the language changes on Sign-up.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        chooseFrom(login.get(), R.id.ll_Login_changelangugae, R.id.rb_Language_english);
        assertEquals("en", AppClass.appPreferance.getValueFromPreferance("LANGUAGE"));
        assertEquals("Sign in", text(login.get(), R.id.btn_Login_signIn));

        ActivityController<SignUpActivity> signUp = Robolectric.buildActivity(SignUpActivity.class).setup();
        chooseFrom(signUp.get(), R.id.ll_SignUp_changelangugae, R.id.rb_Language_arabic);
        assertEquals("العربية", text(signUp.get(), R.id.txt_SignUp_changelangugae));
        // back on Login, it restarts in the language chosen on Sign-up
        login.pause().resume();
        Ui.idle();
        assertEquals(SIGN_IN_AR, text(login.get(), R.id.btn_Login_signIn));
    }

    @Test
    public void settingsRestartsDashInArabic_withArabicNamesAndPages() {
        // The first run is marked as done, as on any launch after the language was first chosen.
        AppClass.appPreferance.storeDataIntoPreFerance("IS_APP_INSTALLED", "1");
        DashActivity dash = open(DashActivity.class);
        // Lets Dash finish laying out its tabs before Settings is tapped.
        Ui.idleFor(150);
        click(dash.findViewById(R.id.btn_Dash_settings));
        Ui.clickText(dash, "Language");
        LanguageActivity chooser = follow(dash, LanguageActivity.class);
        choose(chooser, R.id.rb_Language_arabic);

        Intent restart = shadowOf(chooser).getNextStartedActivity();
        // The restart carries FLAG_ACTIVITY_CLEAR_TASK, so screens still drawn in English are
        // dropped from the task.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        DashActivity arabic = open(DashActivity.class, restart);
        // The category names arrive from the server. The check keeps idling and polling until the
        // Arabic name appears.
        TestServer.waitFor("the server's category_ar names", () -> {
            Ui.idleFor(100);
            return Ui.shows(arabic, "الأدوية");
        });
        assertTrue(Ui.shows(arabic, "الرئيسية"));

        click(arabic.findViewById(R.id.btn_Dash_settings));
        Ui.clickText(arabic, "الأسئلة الشائعة");
        WebContentActivity faq = follow(arabic, WebContentActivity.class);
        String url = shadowOf((WebView) faq.findViewById(R.id.webView_WebContentActivity)).getLastLoadedUrl();
        // With Arabic chosen, the FAQ page loads the Arabic path. The URL is the assertion
        // message, so a failure shows what was loaded instead.
        assertTrue(url, url.endsWith("/page/faq_arabic"));
    }
}
