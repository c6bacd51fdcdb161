/*
 * Sends a social-account sign-in with name, contact, media and device details as soon as an
 * instance is constructed. The constructor stores all eleven request values plus the activity and
 * listener, then calls serviceCall. serviceCall builds the parameter map and starts a ServiceCall
 * against Api.signin_with_social. Results reach the JsOnServiceDoneListener as true or false, and
 * on a false response the activity's setLogOut receives the response first. The network-available
 * and call-finished hooks show and dismiss a progress dialog held in a field.
 */
package com.tormetec.js_api_classes;

import android.app.ProgressDialog;

import com.tormetec.BaseActivity;
import com.tormetec.R;
import com.tormetec.api.ServiceCall;
import com.tormetec.js_listeners.JsOnServiceDoneListener;
import com.tormetec.config.Api;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

import timber.log.Timber;

public class SocialSignUpApiCall {
    String first_name = "";
    String last_name = "";
    String country_code = "";
    String phone = "";
    String email = "";
    String media_type = "";
    String media_id = "";
    String device_type = "";
    String device_token = "";
    String device_id = "";
    String device_name = "";

    private BaseActivity activity;
    private JsOnServiceDoneListener listener;
    private ProgressDialog progressDialog;


    public SocialSignUpApiCall(BaseActivity activity, String first_name, String last_name, String country_code,
                               String phone, String email, String media_type, String media_id,
                               String device_type, String device_token, String device_id, String device_name, JsOnServiceDoneListener listener) {
        this.activity = activity;
        this.first_name = first_name;
        this.last_name = last_name;
        this.country_code = country_code;
        this.phone = phone;
        this.email = email;
        this.media_type = media_type;
        this.media_id = media_id;
        this.device_type = device_type;
        this.device_token = device_token;
        this.device_id = device_id;
        this.device_name = device_name;
        this.listener = listener;
        // The request runs from the constructor, after every field has been assigned.
        serviceCall();
    }

    private void serviceCall() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("first_name", first_name);
        hashMap.put("last_name", last_name);
        hashMap.put("country_code", country_code);
        hashMap.put("phone", phone);
        hashMap.put("email", email);
        hashMap.put("media_type", media_type);
        hashMap.put("media_id", media_id);
        hashMap.put("device_type", device_type);
        hashMap.put("device_token", device_token);
        hashMap.put("device_id", device_id);
        hashMap.put("device_name", device_name);
        // The whole map, keys and values alike, is logged through Timber at error level.
        Timber.e(hashMap.toString());

        new ServiceCall(activity, Api.signin_with_social, hashMap, new ServiceCall.IRestApiListener() {
            @Override
            public void onResponseTrue(JSONArray response) throws JSONException {
                listener.onServiceDone(true, response);
            }

            @Override
            public void onResponseFalse(JSONArray response) throws JSONException {
                // setLogOut gets the false response before the listener does, so its handling runs
                // first.
                activity.setLogOut(activity, response);
                listener.onServiceDone(false, response);
            }

            @Override
            public void onError(JSONArray response) throws JSONException {
                // Errors report false straight to the listener and do not pass through setLogOut.
                listener.onServiceDone(false, response);
            }

            @Override
            public void onNetowkisOn() {
                showOrDissMissProgressDialog(1);
            }

            @Override
            public void onNoNetwork() {
            }

            @Override
            public void onCallFinish() {
                showOrDissMissProgressDialog(0);
            }
        });
    }

    // 1 shows the progress dialog, 0 dismisses it
    private void showOrDissMissProgressDialog(int status) {
        switch (status) {
            case 1:
                // The field is overwritten on every show, so a later dismiss reaches only the
                // newest dialog.
                progressDialog = new ProgressDialog(activity);
                progressDialog.setTitle(activity.getString(R.string.app_name));
                progressDialog.setMessage(activity.getString(R.string.please_wait));
                progressDialog.show();
                break;
            case 0:
                // Guards the case where the call finishes before any dialog was created.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                break;
        }
    }
}
