/*
 * Robolectric tests of the Settings tab, reached from the home screen through Steps.openSettings,
 * once with a signed-in user and once as a guest. Each test reads the header name and the menu's
 * row count. It then taps rows through Steps.openRow and checks the target class of the started
 * Intent and, for some rows, one string extra. The signed-in menu has eight rows and the guest
 * menu six.
 */
package com.tormetec.profile;

import static com.tormetec.Ui.text;
import static com.tormetec.profile.Steps.openRow;
import static com.tormetec.profile.Steps.openSettings;
import static com.tormetec.profile.Steps.rowTitle;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.tormetec.AppClass;
import com.tormetec.R;
import com.tormetec.Ui;
import com.tormetec.otherscreens.ContactUsActivity;
import com.tormetec.otherscreens.LanguageActivity;
import com.tormetec.registration.ChangePasswordActivity;
import com.tormetec.registration.LoginActivity;
import com.tormetec.webcontent.WebContentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J33: the Settings tab, signed in and as a guest. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppClass.class)
public class SettingsTest {

    @Before
    public void setUp() throws Exception {
        // Every test begins here, and the guest test never signs anyone in, so it expects this to
        // leave no user signed in.
        Ui.reset();
    }

    /**
     * Taps row `row` and checks the screen it starts. Pass a null extra to check the target class
     * only; value is then compared with null.
     */
    private static void assertOpens(Activity dash, int row, Class<?> screen, String extra, String value) {
        Intent next = openRow(dash, row);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(value, extra == null ? null : next.getStringExtra(extra));
    }

    @Test
    public void signedIn_theHeaderShowsTheUserAndEachRowOpensItsScreen() throws Exception {
        Ui.signedIn("Amal", "Salem");
        Activity dash = openSettings().get();

        assertEquals("Amal Salem", text(dash, R.id.txt_Settings_userName));
        // Eight rows when signed in: seven that open screens, checked one by one below, and logout
        // last, which is only checked by its title.
        assertEquals(8, Steps.menu(dash).getAdapter().getItemCount());
        assertOpens(dash, 0, EditProfileActivity.class, null, null);
        // Password, FAQ, privacy and terms rows tell their target screen where they came from
        // through a string extra; the other rows pass none.
        assertOpens(dash, 1, ChangePasswordActivity.class, "OPEN_FOR", "setting");
        assertOpens(dash, 2, LanguageActivity.class, null, null);
        assertOpens(dash, 3, WebContentActivity.class, "openfrom", "FAQS");
        assertOpens(dash, 4, ContactUsActivity.class, null, null);
        assertOpens(dash, 5, WebContentActivity.class, "openfrom", "PRIVACY_POLICY");
        assertOpens(dash, 6, WebContentActivity.class, "openfrom", "TERMS_AND_CONDITIONS");
        assertEquals(dash.getString(R.string.logout), rowTitle(dash, 7));
    }

    @Test
    public void aGuestSeesGuestAndSignInSignUpInsteadOfTheAccountRows() {
        Activity dash = openSettings().get();

        assertEquals(dash.getString(R.string.guest_user), text(dash, R.id.txt_Settings_userName));
        // A guest gets six rows, with Language moved up to the first. The last row signs in or up
        // and opens Login instead of logging out.
        assertEquals(6, Steps.menu(dash).getAdapter().getItemCount());
        assertEquals(dash.getString(R.string.language), rowTitle(dash, 0));
        assertEquals(dash.getString(R.string.signin_slash_signup), rowTitle(dash, 5));
        assertOpens(dash, 5, LoginActivity.class, null, null);
    }
}
