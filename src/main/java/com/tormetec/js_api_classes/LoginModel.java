package com.tormetec.js_api_classes;

import com.google.gson.annotations.SerializedName;

/**
 * Element 0 of the signin, verify_otp, check_social_id and signin_with_social replies, parsed
 * whole, so these fields sit beside status and response_msg. It also travels between screens as
 * Gson JSON (the "LOGIN_MODAL " extra).
 */
public class LoginModel {

    @SerializedName("token")
    private String token;
    @SerializedName("user_id")
    private String user_id;
    @SerializedName("first_name")
    private String first_name;
    @SerializedName("last_name")
    private String last_name;
    @SerializedName("country_code")
    private String country_code;
    @SerializedName("phone")
    private String phone;
    @SerializedName("email")
    private String email;
    @SerializedName("profile_pic")
    private String profile_pic;
    // "000" logged in, "111" must set a new password
    @SerializedName("screen_code")
    private String screen_code;

    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getProfile_pic() {
        return profile_pic;
    }

    public String getScreen_code() {
        return screen_code;
    }
}
