/*
 * Checks runtime permissions and treats every permission as granted below API 23, where
 * permissions are granted at install.
 */
package com.tormetec.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class PermissionUtils {

    // Runtime permissions exist from Marshmallow (API 23) on.
    public static boolean isMNC() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean hasSelfPermission(Activity activity, String[] permissions) {
        if (!isMNC()) {
            return true;
        }
        // Every permission must be granted; the first missing one returns false, and an empty
        // array gives true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
