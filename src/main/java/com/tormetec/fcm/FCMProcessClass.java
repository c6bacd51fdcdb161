package com.tormetec.fcm;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;
import com.tormetec.AppClass;
import com.tormetec.utils.Preferences;

import org.apache.commons.lang3.StringUtils;

/**
 * Asks the push service for this install's device token and keeps it under FCM_DEVICE_TOKEN, where
 * RegisterFCMToken and the logout call read it. A token already kept stays.
 */
public class FCMProcessClass {
    private Context context;

    public FCMProcessClass(Context context) {
        this.context = context;
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> {
            if (StringUtils.isEmpty(AppClass.preferences.getValueFromPreferance(Preferences.FCM_DEVICE_TOKEN))) {
                AppClass.preferences.storeDataIntoPreFerance(Preferences.FCM_DEVICE_TOKEN, token);
            }
        });
    }
}
