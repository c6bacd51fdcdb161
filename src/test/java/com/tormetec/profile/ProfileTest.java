/*
 * Drives the edit-profile and change-phone screens under Robolectric against the test server,
 * signed in as a fresh user before each test. choosePicture grants request 91 and picks Camera or
 * Gallery in the bottom sheet. It then hands back a 300x200 PNG through the camera's output file
 * or a registered content URI, runs the crop screen and returns the cropped file.
 * chooseEgyptianPhone returns "+20" as the country picker's result and types a random number.
 * update taps the button and waits for the screen to finish. The phone-change tests read the code
 * the server last issued and type it digit by digit, then check the stored preferences, the
 * server's user details and the shown text.
 */
package com.tormetec.profile;

import static com.tormetec.Ui.click;
import static com.tormetec.Ui.dialog;
import static com.tormetec.Ui.error;
import static com.tormetec.Ui.pref;
import static com.tormetec.Ui.text;
import static com.tormetec.Ui.type;
import static com.tormetec.Ui.withText;
import static com.tormetec.profile.Steps.openRow;
import static com.tormetec.profile.Steps.openSettings;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tormetec.AppClass;
import com.tormetec.R;
import com.tormetec.TestServer;
import com.tormetec.Ui;
import com.tormetec.dash.DashActivity;
import com.tormetec.js_utils.JsSdcardUtils;
import com.tormetec.registration.CountryCodeActivity;
import com.tormetec.utils.ImageCropActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** J34 edit the profile and J35 change the phone number, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppClass.class)
public class ProfileTest {
    /**
     * The three permissions the picture flow asks for; the result array handed back must have the
     * same length and order.
     */
    private static final String[] CAMERA_AND_STORAGE = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Before
    public void setUp() throws Exception {
        Ui.reset();
        // Every test starts signed in as this user, so the edit screen opens with those names
        // already filled in.
        Ui.signedIn("Amal", "Salem");
    }

    /** A width x height picture in a PNG file. */
    private static File picture(File file, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect and the file decodes back to
            // exactly the width and height asked for.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Taps the picture; the system grants camera and storage; the user picks "Camera" or "Gallery" in the media
     * picker; the camera or gallery answers with a 300x200 picture; the user crops it. Returns the cropped file.
     */
    private static File choosePicture(ActivityController<EditProfileActivity> edit, String source) throws IOException {
        EditProfileActivity a = edit.get();
        click(a.findViewById(R.id.fl_EditProfile_propic));
        // The tap must first ask for permissions under request code 91, the code the callback
        // below is given.
        assertEquals(91, shadowOf(a).getLastRequestedPermission().requestCode);
        // The permissions are granted on the shadow application and the result is passed in by
        // hand. That way both a later permission check and the callback see camera and storage
        // allowed.
        shadowOf(a.getApplication()).grantPermissions(CAMERA_AND_STORAGE);
        // new int[3] is three zeros, and zero is PackageManager.PERMISSION_GRANTED, so all three
        // are reported as granted.
        a.onRequestPermissionsResult(91, CAMERA_AND_STORAGE, new int[3]);
        Dialog picker = dialog();
        assertTrue(picker instanceof BottomSheetDialog && picker.isShowing());
        // The option is found by its visible label inside the sheet's window, so the source string
        // must match that label exactly.
        click(withText(picker.getWindow().getDecorView(), source));

        IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        if (source.equals("Camera")) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
            Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The camera path writes the picture to the file named in EXTRA_OUTPUT before
            // reporting RESULT_OK with no data, as a camera app leaves its shot at the given
            // location.
            picture(new File(output.getPath()), 300, 200);
            shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, null);
        } else {
            assertEquals(Intent.ACTION_PICK, request.intent.getAction());
            Uri photo = Uri.parse("content://media/external/images/media/7");
            File file = picture(File.createTempFile("gallery", ".png"), 300, 200);
            // The gallery path returns a content URI. Its bytes are registered on the shadow
            // content resolver, so opening that URI yields the 300x200 PNG.
            shadowOf(a.getContentResolver()).registerInputStream(photo, new FileInputStream(file));
            shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(photo));
        }

        // The crop screen is started as a plain activity, not for a result; the screen returns the
        // crop through JsSdcardUtils.CROPED_IMAGE_PATH instead.
        Intent crop = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageCropActivity.class.getName(), crop.getComponent().getClassName());
        ImageCropActivity cropScreen = Robolectric.buildActivity(ImageCropActivity.class, crop).setup().get();
        click(cropScreen.findViewById(R.id.btn_ImageCrop_crop));
        assertTrue(cropScreen.isFinishing());
        // Pausing and resuming the edit screen lets it pick up the cropped file on resume, as it
        // would when the crop screen closes.
        edit.pause().resume();
        return JsSdcardUtils.CROPED_IMAGE_PATH;
    }

    /** Picks Egypt (+20) in the country list and types a new Egyptian mobile number; returns it. */
    private static String chooseEgyptianPhone(Activity a, int countryCode, int phoneField) {
        click(a.findViewById(countryCode));
        IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CountryCodeActivity.class.getName(), picker.intent.getComponent().getClassName());
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("COUNTRY_CODE", "20"));
        assertEquals("+20", text(a, countryCode));
        // "10" followed by an 8-digit number from 10000000 to 99999999 makes a 10-digit mobile;
        // for example, nextInt giving 234 yields "1010000234". Being random, repeated runs are
        // unlikely to reuse a number.
        String phone = "10" + (10000000 + new Random().nextInt(90000000));
        type(a, phoneField, phone);
        return phone;
    }

    private static void update(EditProfileActivity a) {
        click(a.findViewById(R.id.btn_EditProfile_update));
        // The screen finishing is taken as the sign that the server accepted the update; waitFor
        // keeps polling until then.
        TestServer.waitFor("the profile update", a::isFinishing);
    }

    @Test
    public void editProfile_namesCountryPhoneAndPictureAreStoredAndShownInSettings() throws Exception {
        ActivityController<DashActivity> dash = openSettings();
        // Settings row index 0 is expected to open the edit-profile screen.
        ActivityController<EditProfileActivity> edit =
                Robolectric.buildActivity(EditProfileActivity.class, openRow(dash.get(), 0)).setup();
        EditProfileActivity a = edit.get();
        assertEquals("Amal", text(a, R.id.ed_EditProfile_firstname));

        type(a, R.id.ed_EditProfile_firstname, "Amira");
        type(a, R.id.ed_EditProfile_lastName, "Khalil");
        String phone = chooseEgyptianPhone(a, R.id.txt_EditProfile_countryCode, R.id.ed_EditProfile_phone);
        File crop = choosePicture(edit, "Gallery");
        update(a);

        assertEquals("Amira", pref("FIRST_NAME"));
        assertEquals("Khalil", pref("LAST_NAME"));
        assertEquals("20", pref("COUNTRY_CODE"));
        assertEquals(phone, pref("PHONE"));
        // PROFILE_PIC holds the URL of the uploaded picture; fetching it must return exactly the
        // cropped file's bytes.
        assertArrayEquals(Files.readAllBytes(crop.toPath()), Steps.get(pref("PROFILE_PIC")));
        // The settings screen is paused and resumed so it re-reads the stored name before the
        // shown text is checked.
        dash.pause().resume();
        assertEquals("Amira Khalil", text(dash.get(), R.id.txt_Settings_userName));
    }

    @Test
    public void profileValidation_emptyNamesAndAPhoneWrongForTheCountryAreRefusedBeforeAnyRequest() {
        EditProfileActivity a = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        type(a, R.id.ed_EditProfile_firstname, "");
        type(a, R.id.ed_EditProfile_lastName, "");
        // One tap with both names empty must set both field errors, so the checks must not stop at
        // the first failure.
        click(a.findViewById(R.id.btn_EditProfile_update));
        assertEquals(a.getString(R.string.valid_firstname), error(a, R.id.ed_EditProfile_firstname));
        assertEquals(a.getString(R.string.valid_last_name), error(a, R.id.ed_EditProfile_lastName));

        type(a, R.id.ed_EditProfile_firstname, "Amal");
        type(a, R.id.ed_EditProfile_lastName, "Salem");
        type(a, R.id.ed_EditProfile_phone, "1001234567"); // Egyptian, but the country code is Libya's
        click(a.findViewById(R.id.btn_EditProfile_update));
        assertEquals(a.getString(R.string.valid_phone_number), error(a, R.id.ed_EditProfile_phone));
        assertNull("no request was sent", dialog());
        assertFalse(a.isFinishing());
    }

    @Test
    public void aRefusedUpdateShowsTheServersMessageAndKeepsTheStoredProfile() throws Exception {
        // Signing in as another user first provides a phone that is already registered. Signing
        // back in then makes the edit screen load this user's own profile.
        String takenPhone = Ui.signedIn("Other", "User").getString("phone");
        Ui.signedIn("Amal", "Salem");
        EditProfileActivity a = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        String ownPhone = pref("PHONE");
        type(a, R.id.ed_EditProfile_firstname, "Amira");
        type(a, R.id.ed_EditProfile_phone, takenPhone);
        click(a.findViewById(R.id.btn_EditProfile_update));

        Ui.assertSnackbar(a, "This phone number is already registered");
        assertFalse(a.isFinishing());
        // The typed first name must not reach the preferences either, so nothing is stored until
        // the server accepts.
        assertEquals("Amal", pref("FIRST_NAME"));
        assertEquals(ownPhone, pref("PHONE"));
    }

    @Test
    public void thePictureIsCroppedToASquare_backDiscardsTheCrop_andWithoutOneNoPictureIsSent() throws Exception {
        ActivityController<EditProfileActivity> edit = Robolectric.buildActivity(EditProfileActivity.class).setup();
        File crop = choosePicture(edit, "Camera");
        Bitmap square = BitmapFactory.decodeFile(crop.getPath());
        // A 300x200 source crops to 200x200, a square whose side is the shorter of the two.
        assertEquals(200, square.getWidth());
        assertEquals(200, square.getHeight());

        // Going back must clear the static crop path; otherwise the next screen would send the
        // picture left from this one.
        edit.get().onBackPressed();
        assertNull(JsSdcardUtils.CROPED_IMAGE_PATH);
        EditProfileActivity again = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        type(again, R.id.ed_EditProfile_firstname, "Amira");
        update(again);
        assertEquals("Amira", pref("FIRST_NAME"));
        // With no crop, the update sends no picture and PROFILE_PIC is stored empty.
        assertEquals("", pref("PROFILE_PIC"));
    }

    @Test
    public void changePhone_fromTheProfilesPhoneRow_theVerifiedNumberIsShownAndKept() throws Exception {
        EditProfileActivity profile = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        // The phone row on the profile screen starts UpdateMonoActivity instead of making the
        // phone field editable.
        click(profile.findViewById(R.id.ll_Profile_phonenumber));
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(UpdateMonoActivity.class.getName(), next.getComponent().getClassName());
        UpdateMonoActivity a = Robolectric.buildActivity(UpdateMonoActivity.class, next).setup().get();

        String phone = chooseEgyptianPhone(a, R.id.txtUpdateMono_countryCode, R.id.edUpdateMono_phone);
        click(a.findViewById(R.id.btn_UpdateMono_checkout));
        Dialog sheet = otpSheet();
        // The code is read from what the test server last issued, so no real message is needed.
        enterOtp(sheet, TestServer.get().lastOtp());
        click(sheet.findViewById(R.id.btn_BottomSheetVerifyOtp_verify));
        TestServer.waitFor("the verification", a::isFinishing);

        assertEquals("Your phone number is changed", ShadowToast.getTextOfLatestToast());
        assertEquals(phone, Ui.post("userdetails", "user_id", pref("USERID")).getJSONObject("userdetails").getString("phone"));
        // The profile screen, still open underneath, must already show the new code and number
        // when the change screen finishes.
        assertEquals("+20", text(profile, R.id.txt_EditProfile_countryCode));
        assertEquals(phone, text(profile, R.id.ed_EditProfile_phone));
        update(profile); // the profile is then saved with the number and code it shows
        assertEquals("20", pref("COUNTRY_CODE"));
        assertEquals(phone, pref("PHONE"));
    }

    private static Dialog otpSheet() {
        // The sheet only appears after the server answers the send-code request, so it is waited
        // for and not read at once.
        TestServer.waitFor("the code sheet", () -> dialog() instanceof BottomSheetDialog);
        return dialog();
    }

    private static void enterOtp(Dialog sheet, String otp) {
        int[] boxes = {R.id.ed_BottomSheetVerifyOtp_one, R.id.ed_BottomSheetVerifyOtp_two,
                R.id.ed_BottomSheetVerifyOtp_three, R.id.ed_BottomSheetVerifyOtp_four};
        // Each box gets one character, and boxes past the code's length are emptied. A 3-digit
        // code therefore leaves the fourth box blank, and a full code overwrites any earlier
        // entry.
        for (int i = 0; i < boxes.length; i++) {
            ((TextView) sheet.findViewById(boxes[i])).setText(i < otp.length() ? otp.substring(i, i + 1) : "");
        }
    }

    @Test
    public void changePhone_aBadNumberAnIncompleteCodeAndAWrongCodeChangeNothing() {
        UpdateMonoActivity a = Robolectric.buildActivity(UpdateMonoActivity.class).setup().get();
        String ownPhone = pref("PHONE");
        // Five digits are too short for the default country, so the error appears and no sheet
        // opens.
        type(a, R.id.edUpdateMono_phone, "12345");
        click(a.findViewById(R.id.btn_UpdateMono_checkout));
        assertEquals(a.getString(R.string.please_enter_valid_mono), error(a, R.id.edUpdateMono_phone));
        assertNull("no request was sent", dialog());

        type(a, R.id.edUpdateMono_phone, Ui.newPhone());
        click(a.findViewById(R.id.btn_UpdateMono_checkout));
        Dialog sheet = otpSheet();
        String otp = TestServer.get().lastOtp();
        // Only three digits are entered, so the sheet refuses locally with a snackbar before any
        // check by the server.
        enterOtp(sheet, otp.substring(0, 3));
        click(sheet.findViewById(R.id.btn_BottomSheetVerifyOtp_verify));
        Ui.assertSnackbar(a, a.getString(R.string.please_enter_otp));

        enterOtp(sheet, wrong(otp));
        click(sheet.findViewById(R.id.btn_BottomSheetVerifyOtp_verify));
        View progress = sheet.findViewById(R.id.pBar_BottomSheetVerifyOtp_verify);
        // The progress bar going back to GONE marks the server's refusal as handled. After that,
        // the sheet must still be open and the stored phone unchanged.
        TestServer.waitFor("the refusal", () -> progress.getVisibility() == View.GONE);
        assertTrue(sheet.isShowing());
        assertFalse(a.isFinishing());
        assertEquals(ownPhone, pref("PHONE"));
    }

    private static String wrong(String otp) {
        // Adds one, wraps at 10000 and pads to four digits, so the result always differs from a
        // 4-digit code: "0412" gives "0413", and "9999" gives "0000".
        return String.format("%04d", (Integer.parseInt(otp) + 1) % 10000);
    }
}
