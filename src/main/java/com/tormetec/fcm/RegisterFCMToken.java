package com.tormetec.fcm;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.tormetec.AppClass;
import com.tormetec.BaseActivity;
import com.tormetec.api.ServiceCall;
import com.tormetec.config.Api;
import com.tormetec.utils.Preferences;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Sends the device token of a logged-in user to the server so that pushes reach this device.
 */
public class RegisterFCMToken {
    private BaseActivity activity;

    public RegisterFCMToken(BaseActivity activity) {
        this.activity = activity;
        String token = AppClass.preferences.getValueFromPreferance(Preferences.FCM_DEVICE_TOKEN);
        if (StringUtils.isNotEmpty(token)) {
            serviceCall(token);
        } else {
            // A logout clears the kept token: ask the push service again.
            FirebaseMessaging.getInstance().getToken().addOnSuccessListener(newToken -> {
                AppClass.preferences.storeDataIntoPreFerance(Preferences.FCM_DEVICE_TOKEN, newToken);
                serviceCall(newToken);
            });
        }
    }

    private void serviceCall(String token) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", AppClass.preferences.getValueFromPreferance(Preferences.USERID));
        hashMap.put("device_token", token);
        hashMap.put("device_type", "android");
        new ServiceCall(activity, Api.update_device_token, hashMap, new ServiceCall.IRestApiListener() {
            @Override
            public void onResponseTrue(JSONArray response) {
                Log.d("RegisterFCMToken", "device token registered");
            }

            @Override
            public void onResponseFalse(JSONArray response) throws JSONException {
                activity.setLogOut(activity, response);
            }

            @Override
            public void onError(JSONArray response) {
            }

            @Override
            public void onNoNetwork() {
            }

            @Override
            public void onNetowkisOn() {
            }

            @Override
            public void onCallFinish() {
            }
        }).setAllowDisAllowInternetMessage(false);
    }
}
