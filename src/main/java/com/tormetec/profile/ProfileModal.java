package com.tormetec.profile;

import com.google.gson.annotations.SerializedName;

/**
 * The user's profile: "userdetails" of the userdetails reply and "userdata" of the update_profile
 * reply. Every value is kept as a String, since each one goes straight into Preferences.
 */
public class ProfileModal {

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
    // "1" when the user has a password, so the old password is asked for on change
    @SerializedName("is_password")
    private String is_password;
    @SerializedName("first_name_ar")
    private String first_name_ar;
    @SerializedName("last_name_ar")
    private String last_name_ar;
    @SerializedName("email_ar")
    private String email_ar;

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

    public String getIs_password() {
        return is_password;
    }

    public String getFirst_name_ar() {
        return first_name_ar;
    }

    public String getLast_name_ar() {
        return last_name_ar;
    }

    public String getEmail_ar() {
        return email_ar;
    }
}
