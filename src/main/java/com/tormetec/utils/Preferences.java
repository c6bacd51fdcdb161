/*
 * Stores and reads the user's profile, session values and cached lists in the private "TormeTec"
 * SharedPreferences file. Each write opens a fresh editor into the shared editor field and applies
 * or commits it at once, so calls need no particular order. Reads of FIRST_NAME, LAST_NAME and
 * EMAIL prefer the matching _AR value when the app is in Arabic and that value is not empty. Lists
 * round-trip through Gson JSON, and a missing list key reads back as an empty list.
 */
package com.tormetec.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tormetec.AppClass;
import com.tormetec.DatPharmaUtils;
import com.tormetec.products.ProductModal;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * Wraps the "TormeTec" SharedPreferences file. Scalar values are stored as strings and lists as
 * Gson JSON strings.
 */
public class Preferences {


    Context context;
    SharedPreferences prefs;
    public static final String PREF_NAME = "TormeTec";
    /**
     * Reassigned by every write method, so it holds only the last editor opened, never a batch of
     * pending changes.
     */
    SharedPreferences.Editor editor;
    /**
     * Only this app can read the file.
     */
    int PRIVATE_MODE = Context.MODE_PRIVATE;


    public final static String USERID = "USERID";
    public final static String FIRST_NAME = "FIRST_NAME";
    public final static String LAST_NAME = "LAST_NAME";
    public final static String EMAIL = "EMAIL";
    public final static String PHONE = "PHONE";
    public final static String GENDER = "GENDER";
    public final static String DOB = "DOB";
    public final static String USER_NAME = "USER_NAME";
    public final static String BOI = "BOI";
    public final static String IS_PAASWORD = "IS_PAASWORD";
    public final static String EXPERTISE = "EXPERTISE";
    public final static String ADDRESS = "ADDRESS";
    public final static String TOKEN = "TOKEN";
    public final static String THUMB = "THUMB";
    public final static String FOLLOWINGS = "FOLLOWINGS";
    public final static String FOLLOWERS = "FOLLOWERS";
    public final static String ANSWERS = "ANSWERS";
    public final static String LATITUDE = "LATITUDE";
    public final static String LONGITUDE = "LONGITUDE";
    /**
     * Arabic variants that getValueFromPreferance returns in place of FIRST_NAME, LAST_NAME and
     * EMAIL.
     */
    public final static String FIRST_NAME_AR = "FIRST_NAME_AR";
    public final static String LAST_NAME_AR = "LAST_NAME_AR";
    public final static String EMAIL_AR = "EMAIL_AR";
    public final static String FCM_DEVICE_TOKEN = "FCM_DEVICE_TOKEN";
    public final static String PROFILE_PIC = "PROFILE_PIC";
    public final static String COUNTRY_CODE = "COUNTRY_CODE";
    public final static String IS_PPASWWORD_SET = "IS_PPASWWORD_SET";
    public final static String NOTIFICATION = "NOTIFICATION";
    public final static String VERIFICATION_PANDING = "VERIFICATION_PANDING";
    public final static String PUSHNOTIFICATIONALLOWED = "PUSHNOTIFICATIONALLOWED";
    public final static String FACEBOOK_ID = "FACEBOOK_ID";
    public final static String PRODUCT_LIST = "PRODUCT_LIST";


    /**
     * The file is opened once here, and every later read and write goes through prefs.
     */
    public Preferences(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
    }

    /**
     * Removes every key in the file, the user id and product list included; apply() writes to disk
     * in the background.
     */
    public void clearPrefs() {
        editor = prefs.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Stores the value as a string under the key; apply() updates the in-memory copy at once, so
     * an immediate read sees it, while the disk write happens asynchronously.
     */
    public void storeDataIntoPreFerance(String sharedPrefKey, String value) {

        editor = prefs.edit();
        editor.putString(sharedPrefKey, value);
        editor.apply();
    }


    /**
     * Resolves the key with per-key defaults: USERID falls back to "0", and any key not matched
     * below falls back to an empty string.
     */
    public String getValueFromPreferance(String sharedPrefKey) {
        if (sharedPrefKey.equals(USERID))
            return prefs.getString(sharedPrefKey, "0");
        else if (sharedPrefKey.equals(FIRST_NAME)) {
            String resulte = prefs.getString(FIRST_NAME_AR, "");
            // For example, with Arabic active and a non-empty FIRST_NAME_AR stored, that value is
            // returned; if FIRST_NAME_AR is empty, the plain FIRST_NAME value is read instead.
            if (DatPharmaUtils.isArabic() && StringUtils.isNotEmpty(resulte)) {
                return resulte;
            } else {
                return prefs.getString(sharedPrefKey, "");
            }
        } else if (sharedPrefKey.equals(LAST_NAME)) {
            String resulte = prefs.getString(LAST_NAME_AR, "");
            if (DatPharmaUtils.isArabic() && StringUtils.isNotEmpty(resulte)) {
                return resulte;
            } else {
                return prefs.getString(sharedPrefKey, "0");
            }
        } else if (sharedPrefKey.equals(EMAIL)) {
            String resulte = prefs.getString(EMAIL_AR, "");
            if (DatPharmaUtils.isArabic() && StringUtils.isNotEmpty(resulte)) {
                return resulte;
            } else {
                return prefs.getString(sharedPrefKey, "0");
            }
        } else {
            return prefs.getString(sharedPrefKey, "");
        }

    }

    /**
     * Serialises any list with a new Gson; commit() writes synchronously, so the value is on disk
     * when this returns, unlike the apply() used by the other writers.
     */
    public <T> void setList(String key, ArrayList<T> list) {
        Gson gson = new Gson();
        String json = gson.toJson(list);

        editor = prefs.edit();
        editor.putString(key, json);
        editor.commit();
    }

    public <T> ArrayList<T> getList(String key, Class<T> itemClass) {
        // The element class is passed in: a TypeToken of ArrayList<T> would not know T.
        Type type = TypeToken.getParameterized(ArrayList.class, itemClass).getType();
        // A missing key yields "", which Gson reads as null, and that null is replaced below by an
        // empty list.
        ArrayList<T> arrayList = AppClass.getGson().fromJson(prefs.getString(key, ""), type);

        if (arrayList == null) {
            arrayList = new ArrayList<>();
        }

        return arrayList;
    }

    /**
     * Same as setList with the PRODUCT_LIST key, but written with apply().
     */
    public void setListProductModelList(ArrayList<ProductModal> list) {
        Gson gson = new Gson();
        String json = gson.toJson(list);

        editor = prefs.edit();
        editor.putString(PRODUCT_LIST, json);
        editor.apply();
    }


    public ArrayList<ProductModal> getListProductModel() {
        // The anonymous TypeToken subclass keeps the ProductModal element type, which Gson needs
        // to build ProductModal objects rather than generic maps.
        Type type = new TypeToken<ArrayList<ProductModal>>() {
        }.getType();
        ArrayList<ProductModal> arrayList = AppClass.getGson().fromJson(prefs.getString(PRODUCT_LIST, ""), type);

        if (arrayList == null) {
            arrayList = new ArrayList<>();
        }

        return arrayList;
    }
}
