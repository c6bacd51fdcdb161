/*
 * Drives the contact-us form and the FAQ, privacy policy and terms screens under Robolectric,
 * against the server the Ui and Steps helpers reach. The contact-us tests fill the form and read
 * the snackbar, the cleared fields or the field errors. The page tests build WebContentActivity
 * from an intent, either the one a settings row starts or one made by hand. They then take the URL
 * its WebView last loaded, fetch that URL through Steps.get, and match on the URL and the page
 * body together. The stored language preference decides whether the English or the Arabic page is
 * expected.
 */
package com.tormetec.profile;

import static com.tormetec.Ui.click;
import static com.tormetec.Ui.error;
import static com.tormetec.Ui.text;
import static com.tormetec.Ui.type;
import static com.tormetec.profile.Steps.openRow;
import static com.tormetec.profile.Steps.openSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.tormetec.AppClass;
import com.tormetec.R;
import com.tormetec.Ui;
import com.tormetec.config.Api;
import com.tormetec.otherscreens.ContactUsActivity;
import com.tormetec.utils.AppPreferance;
import com.tormetec.webcontent.WebContentActivity;

import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J36 contact us and J37 the FAQ, privacy policy and terms pages, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppClass.class)
public class ContentTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts from whatever Ui.reset restores rather than
        // from an earlier test's screens or preferences.
        Ui.reset();
    }

    @Test
    public void contactUs_subjectAndMessageAreSentAndTheFormIsEmptied() throws Exception {
        Ui.signedIn("Amal", "Salem");
        Activity dash = openSettings().get();
        // Row index 4 of the settings screen is expected to start the contact-us screen, and the
        // intent it started is what builds the activity here.
        ContactUsActivity a = Robolectric.buildActivity(ContactUsActivity.class, openRow(dash, 4)).setup().get();
        type(a, R.id.ed_ContactUs_subject, "Late order");
        type(a, R.id.ed_ContactUs_message, "My order has not arrived yet.");
        click(a.findViewById(R.id.btn_ContactUs_send));

        // Both the thank-you snackbar and the emptied fields are checked, so a send that shows the
        // message but keeps the text still fails.
        Ui.assertSnackbar(a, "Thank you, we will get back to you soon");
        assertEquals("", text(a, R.id.ed_ContactUs_subject));
        assertEquals("", text(a, R.id.ed_ContactUs_message));
    }

    @Test
    public void contactUs_anEmptySubjectOrMessageIsRefusedBeforeAnyRequest() {
        // No sign-in here: the checks under test must refuse the form before anything goes to the
        // server.
        ContactUsActivity a = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        type(a, R.id.ed_ContactUs_message, "Hello");
        click(a.findViewById(R.id.btn_ContactUs_send));
        assertEquals(a.getString(R.string.please_enter_subject), error(a, R.id.ed_ContactUs_subject));

        type(a, R.id.ed_ContactUs_subject, "Order");
        // A message of only spaces must count as empty, so the check has to trim the text, not
        // just test its length.
        type(a, R.id.ed_ContactUs_message, "   ");
        click(a.findViewById(R.id.btn_ContactUs_send));
        assertEquals(a.getString(R.string.please_enter_message), error(a, R.id.ed_ContactUs_message));
        // Going by the assertion message, the absence of any dialog is taken to mean that no
        // request was started.
        assertNull("no request was sent", Ui.dialog());
    }

    /** The page the web view loads, after checking that the server answers its URL. */
    private static String loadedPage(Intent intent) throws Exception {
        // The screen is built and set up in full, so whatever URL it loads during creation is
        // already recorded on the WebView's shadow.
        WebContentActivity a = Robolectric.buildActivity(WebContentActivity.class, intent).setup().get();
        String url = shadowOf((WebView) a.findViewById(R.id.webView_WebContentActivity)).getLastLoadedUrl();
        // The URL, a newline and the body make one string. The newline lets callers match the
        // URL's end: "/page/faq\n" matches the English page but not "/page/faq_arabic\n".
        return url + "\n" + new String(Steps.get(url), StandardCharsets.UTF_8);
    }

    @Test
    public void faq_theServersPageLoadsInTheWebView() throws Exception {
        Activity dash = openSettings().get();
        // Settings row index 1 is expected to open the FAQ page.
        Intent faq = openRow(dash, 1);

        String page = loadedPage(faq);
        // The page must come from the configured server domain and not from a bundled file or
        // another host.
        assertTrue(page, page.startsWith(Api.domain_name + "/"));
        assertTrue(page, page.contains("<h2>FAQ</h2>"));
    }

    @Test
    public void eachRowLoadsItsOwnPage_andArabicModeTheArabicOne() throws Exception {
        // Each pair is the "openfrom" extra the screen reads and the page name expected at the end
        // of the loaded URL.
        String[][] pages = {{"FAQS", "faq"}, {"PRIVACY_POLICY", "privacy_policy"}, {"TERMS_AND_CONDITIONS", "term_condition"}};
        for (String language : new String[]{"en", "ar"}) {
            // The language is stored before each screen is built, so every build reads the
            // language in force for its turn of the loop.
            AppClass.appPreferance.storeDataIntoPreFerance(AppPreferance.LANGUAGE, language);
            for (String[] row : pages) {
                Intent intent = new Intent(AppClass.getInstance(), WebContentActivity.class).putExtra("openfrom", row[0]);
                String page = loadedPage(intent);
                // For example, PRIVACY_POLICY in Arabic gives "privacy_policy_arabic", so the URL
                // must end in "/page/privacy_policy_arabic".
                String name = row[1] + (language.equals("ar") ? "_arabic" : "");
                assertTrue(page, page.contains("/page/" + name + "\n"));
                // The text direction in the body confirms that the right-to-left Arabic page was
                // served, not just a URL with a suffix.
                assertTrue(page, page.contains(language.equals("ar") ? "dir=\"rtl\"" : "dir=\"ltr\""));
            }
        }
    }
}
