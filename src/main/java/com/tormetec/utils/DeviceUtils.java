/*
 * Reads the device's ANDROID_ID setting and builds a readable device name from the build's
 * manufacturer and model.
 */
package com.tormetec.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class DeviceUtils {

    @SuppressLint("HardwareIds")
    public static String DeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceName() {
        String model = Build.MODEL;
        // A model that already starts with the manufacturer is returned as it is, so the name
        // never repeats it.
        return model.startsWith(Build.MANUFACTURER) ? model : Build.MANUFACTURER + " " + model;
    }
}
