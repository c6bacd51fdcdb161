// Replacement for the app's REST server (config/Api.java), for runs and tests here: the account endpoints
// (sign-up with OTP, sign-in, passwords, Facebook sign-in, profile, phone change, contact, notifications).
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.Access.ACCOUNT;
import static stubserver.StubServer.Access.GUEST;
import static stubserver.StubServer.Access.OPEN;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

class Accounts {

    static final class Account {
        String id, firstName = "", lastName = "", countryCode = "", phone = "", email = "";
        String passwordHash; // null: no password yet (Facebook account)
        String profilePic = "", mediaType = "", mediaId = "", token = "", deviceToken = "", notification = "1";
        boolean verified;
        boolean mustSetPassword; // a forgotten password was reset by OTP: "111" until a new one is set
        String otp, otpPurpose, newCountryCode, newPhone;
    }

    private final StubServer server;
    private final Map<String, Account> byId = new HashMap<>();
    private final List<JsonObject> contactMessages = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    Accounts(StubServer server) {
        this.server = server;
        server.on("signup", OPEN, this::signup);
        server.on("verify_otp", ACCOUNT, this::verifyOtp);
        server.on("signin", OPEN, this::signin);
        server.on("forgot_password", OPEN, this::forgotPassword);
        server.on("change_password", ACCOUNT, this::changePassword);
        server.on("resend_verification_mail", OPEN, this::resendVerification);
        server.on("check_social_id", OPEN, this::checkSocialId);
        server.on("signin_with_social", OPEN, this::signinWithSocial);
        server.on("logout", ACCOUNT, this::logout);
        server.on("userdetails", ACCOUNT, this::userdetails);
        server.on("update_profile", ACCOUNT, this::updateProfile);
        server.on("changePhone", ACCOUNT, this::changePhone);
        server.on("verifyOtpToChangePhone", ACCOUNT, this::verifyOtpToChangePhone);
        server.on("contact_us", GUEST, this::contactUs);
        server.on("notification_on_off", ACCOUNT, this::notificationOnOff);
        server.on("update_device_token", ACCOUNT, this::updateDeviceToken);
    }

    Account find(String id) {
        return byId.get(id);
    }

    private Account byEmail(String email) {
        for (Account a : byId.values()) if (a.email.equalsIgnoreCase(email)) return a;
        return null;
    }

    private Account byPhone(String countryCode, String phone) {
        if (phone.isEmpty()) return null;
        for (Account a : byId.values()) if (a.countryCode.equals(countryCode) && a.phone.equals(phone)) return a;
        return null;
    }

    private Account byMedia(String type, String id) {
        for (Account a : byId.values()) if (a.mediaType.equals(type) && a.mediaId.equals(id)) return a;
        return null;
    }

    // ----- sign-up, OTP, sign-in -----

    private JsonObject signup(StubServer.Req r) {
        String email = r.get("email"), phone = r.get("phone"), code = r.get("country_code");
        if (r.get("first_name").isEmpty() || email.isEmpty() || phone.isEmpty() || r.get("password").isEmpty())
            return fail("First name, e-mail, phone and password are required");
        Account a = byEmail(email);
        if (a != null && a.verified) return fail("This e-mail is already registered");
        Account samePhone = byPhone(code, phone);
        if (samePhone != null && samePhone != a) return fail("This phone number is already registered");
        if (a == null) a = newAccount(email); // an unverified sign-up may be made again: it is overwritten
        a.firstName = r.get("first_name");
        a.lastName = r.get("last_name");
        a.countryCode = code;
        a.phone = phone;
        a.passwordHash = hash(r.get("password"));
        issueOtp(a, "verify");
        JsonObject o = ok("A verification code was sent to +" + code + " " + phone);
        o.addProperty("user_id", a.id);
        return o;
    }

    private JsonObject verifyOtp(StubServer.Req r) {
        Account a = find(r.userId());
        if (a.otp == null || !a.otp.equals(r.get("otp")) || a.otpPurpose.equals("phone")) return fail("The code is not valid");
        boolean reset = a.otpPurpose.equals("reset");
        a.otp = null;
        a.verified = true; // the code reached the user's phone or e-mail either way
        a.mustSetPassword = reset;
        a.token = newToken();
        return login(a, reset ? "111" : "000", reset ? "Code verified, please set a new password" : "Your account is verified");
    }

    private JsonObject signin(StubServer.Req r) {
        Account a = byEmail(r.get("email"));
        if (a == null) return fail("No account with this e-mail");
        if (a.passwordHash == null) return fail("This account signs in with Facebook");
        if (!a.passwordHash.equals(hash(r.get("password")))) return fail("Wrong password");
        if (!a.verified) {
            issueOtp(a, "verify");
            JsonObject o = fail("Please verify your account with the code sent to your phone");
            o.addProperty("screen_code", "333");
            o.addProperty("user_id", a.id);
            return o;
        }
        a.token = newToken();
        if (a.mustSetPassword) return login(a, "111", "Please set a new password");
        return login(a, "000", "Signed in");
    }

    private JsonObject forgotPassword(StubServer.Req r) {
        Account a = byEmail(r.get("email"));
        if (a == null) return fail("No account with this e-mail");
        issueOtp(a, "reset");
        JsonObject o = ok("A code to reset your password was sent");
        o.addProperty("user_id", a.id);
        return o;
    }

    /** With current_password when the account has one, without it after an OTP reset or for a Facebook account. */
    private JsonObject changePassword(StubServer.Req r) {
        Account a = find(r.userId());
        if (r.get("password").isEmpty()) return fail("Please enter the new password");
        boolean free = a.passwordHash == null || a.mustSetPassword;
        if (!free && !a.passwordHash.equals(hash(r.get("current_password")))) return fail("The current password is wrong");
        a.passwordHash = hash(r.get("password"));
        a.mustSetPassword = false;
        JsonObject o = ok("Your password is changed");
        o.addProperty("is_password", "1");
        return o;
    }

    private JsonObject resendVerification(StubServer.Req r) {
        Account a = byEmail(r.get("email"));
        if (a == null) return fail("No account with this e-mail");
        if (a.verified) return fail("This account is already verified");
        issueOtp(a, "verify");
        JsonObject o = ok("The verification code was sent again");
        o.addProperty("user_id", a.id);
        return o;
    }

    // ----- Facebook -----

    private JsonObject checkSocialId(StubServer.Req r) {
        Account a = byMedia(r.get("media_type"), r.get("media_id"));
        if (a == null || r.get("media_id").isEmpty()) return fail("This account is not registered yet");
        a.token = newToken();
        return login(a, "000", "Signed in");
    }

    /** Signs in a known media id, links it to the account with the same e-mail, or creates a verified account. */
    private JsonObject signinWithSocial(StubServer.Req r) {
        String type = r.get("media_type"), mediaId = r.get("media_id"), email = r.get("email");
        if (mediaId.isEmpty() || email.isEmpty()) return fail("The Facebook id and e-mail are required");
        Account a = byMedia(type, mediaId);
        if (a == null) a = byEmail(email);
        Account samePhone = byPhone(r.get("country_code"), r.get("phone"));
        if (samePhone != null && samePhone != a) return fail("This phone number is already registered");
        if (a == null) {
            a = newAccount(email);
            a.firstName = r.get("first_name");
            a.lastName = r.get("last_name");
        }
        if (!r.get("phone").isEmpty()) {
            a.countryCode = r.get("country_code");
            a.phone = r.get("phone");
        }
        a.mediaType = type;
        a.mediaId = mediaId;
        a.verified = true;
        a.deviceToken = r.get("device_token");
        a.token = newToken();
        return login(a, "000", "Signed in");
    }

    private JsonObject logout(StubServer.Req r) {
        Account a = find(r.userId());
        a.token = "";
        a.deviceToken = "";
        return ok("Signed out");
    }

    // ----- profile -----

    private JsonObject userdetails(StubServer.Req r) {
        Account a = find(r.get("profile_id").isEmpty() ? r.userId() : r.get("profile_id"));
        if (a == null) return fail("No such profile");
        JsonObject o = ok("Profile");
        o.add("userdetails", profile(a));
        return o;
    }

    private JsonObject updateProfile(StubServer.Req r) {
        Account a = find(r.userId());
        if (r.get("first_name").isEmpty() || r.get("phone").isEmpty()) return fail("First name and phone are required");
        Account samePhone = byPhone(r.get("country_code"), r.get("phone"));
        if (samePhone != null && samePhone != a) return fail("This phone number is already registered");
        a.firstName = r.get("first_name");
        a.lastName = r.get("last_name");
        a.countryCode = r.get("country_code");
        a.phone = r.get("phone");
        StubServer.Upload pic = r.files.get("profile_pic");
        if (pic != null) a.profilePic = server.keepUpload(pic);
        JsonObject o = ok("Your profile is updated");
        o.add("userdata", profile(a));
        return o;
    }

    private JsonObject changePhone(StubServer.Req r) {
        Account a = find(r.userId());
        if (r.get("new_phone").isEmpty()) return fail("Please enter the new phone number");
        if (byPhone(r.get("new_country_code"), r.get("new_phone")) != null) return fail("This phone number is already registered");
        a.newCountryCode = r.get("new_country_code");
        a.newPhone = r.get("new_phone");
        issueOtp(a, "phone");
        return ok("A code was sent to +" + a.newCountryCode + " " + a.newPhone);
    }

    private JsonObject verifyOtpToChangePhone(StubServer.Req r) {
        Account a = find(r.userId());
        if (a.otp == null || !a.otpPurpose.equals("phone") || !a.otp.equals(r.get("otp"))) return fail("The code is not valid");
        a.otp = null;
        a.countryCode = a.newCountryCode;
        a.phone = a.newPhone;
        JsonObject o = ok("Your phone number is changed");
        o.addProperty("country_code", a.countryCode);
        o.addProperty("phone", a.phone);
        return o;
    }

    private JsonObject contactUs(StubServer.Req r) {
        if (r.get("subject").isEmpty() || r.get("message").isEmpty()) return fail("Please write a subject and a message");
        JsonObject m = new JsonObject();
        m.addProperty("user_id", r.userId());
        m.addProperty("subject", r.get("subject"));
        m.addProperty("message", r.get("message"));
        contactMessages.add(m);
        System.out.println("Contact message " + contactMessages.size() + ": " + m);
        return ok("Thank you, we will get back to you soon");
    }

    private JsonObject notificationOnOff(StubServer.Req r) {
        Account a = find(r.userId());
        String v = r.get("send-notification").toLowerCase();
        a.notification = v.equals("1") || v.equals("on") || v.equals("true") || v.equals("yes") ? "1" : "0";
        JsonObject o = ok(a.notification.equals("1") ? "Notifications are on" : "Notifications are off");
        o.addProperty("send-notification", a.notification);
        return o;
    }

    private JsonObject updateDeviceToken(StubServer.Req r) {
        find(r.userId()).deviceToken = r.get("device_token");
        return ok("Device token saved");
    }

    // ----- helpers -----

    private Account newAccount(String email) {
        Account a = new Account();
        a.id = String.valueOf(nextId++);
        a.email = email;
        byId.put(a.id, a);
        return a;
    }

    private void issueOtp(Account a, String purpose) {
        a.otp = String.format("%04d", random.nextInt(10000));
        a.otpPurpose = purpose;
        String to = purpose.equals("phone") ? "+" + a.newCountryCode + " " + a.newPhone : "+" + a.countryCode + " " + a.phone + ", " + a.email;
        server.logOtp(a.otp, "(" + purpose + ") for user " + a.id + " to " + to);
    }

    /** The LoginModel fields (the profile's, with the screen code and token), beside status and response_msg. */
    private JsonObject login(Account a, String screenCode, String msg) {
        JsonObject o = ok(msg);
        profile(a).entrySet().forEach(field -> o.add(field.getKey(), field.getValue()));
        o.addProperty("screen_code", screenCode);
        o.addProperty("token", a.token);
        return o;
    }

    /** The ProfileModal fields. Names are typed once, so the _ar fields repeat them. */
    private JsonObject profile(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", a.id);
        o.addProperty("first_name", a.firstName);
        o.addProperty("last_name", a.lastName);
        o.addProperty("first_name_ar", a.firstName);
        o.addProperty("last_name_ar", a.lastName);
        o.addProperty("email", a.email);
        o.addProperty("email_ar", a.email);
        o.addProperty("country_code", a.countryCode);
        o.addProperty("phone", a.phone);
        o.addProperty("profile_pic", a.profilePic);
        o.addProperty("is_password", a.passwordHash == null ? "0" : "1");
        o.addProperty("send_notification", a.notification);
        return o;
    }

    private String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    private static String hash(String password) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
