package com.tormetec.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-level settings that outlive a logout (Preferences.clearPrefs clears only the user's file):
 * LANGUAGE, IS_APP_INSTALLED, IS_REMEMBER, APP_EMAIL, APP_PASSWORD.
 */
public class AppPreferance {
    public static final String PREF_NAME = "TormeTecApp";
    public static final String LANGUAGE = "LANGUAGE";
    private SharedPreferences prefs;

    public AppPreferance(Context context) {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void storeDataIntoPreFerance(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /**
     * Never null: an unset key reads as "".
     */
    public String getValueFromPreferance(String key) {
        return prefs.getString(key, "");
    }
}
