/*
 * onAttach uses the saved language, or the default when none is saved, while setLocale saves the
 * new one first. Both end in updateResources, which changes the JVM default locale and the
 * context's resources in place.
 */
package com.tormetec.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies the chosen language to a context. It runs from attachBaseContext, before AppClass.onCreate,
 * so it reads the LANGUAGE setting from the AppPreferance file itself instead of AppClass's statics.
 */
public class LocaleHelper {

    public static Context onAttach(Context context) {
        // English is used when no language has been saved.
        return onAttach(context, "en");
    }

    public static Context onAttach(Context context, String defaultLanguage) {
        String language = prefs(context).getString(AppPreferance.LANGUAGE, "");
        // An empty saved value counts as unset.
        return updateResources(context, language.isEmpty() ? defaultLanguage : language);
    }

    public static Context setLocale(Context context, String language) {
        // apply writes to disk in the background, but a later read from these preferences already
        // sees the new value.
        prefs(context).edit().putString(AppPreferance.LANGUAGE, language).apply();
        return updateResources(context, language);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(AppPreferance.PREF_NAME, Context.MODE_PRIVATE);
    }

    private static Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        // Layout direction follows the language, so right-to-left languages flip the layout.
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        // Returns the same context, changed in place.
        return context;
    }
}
