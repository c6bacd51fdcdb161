/*
 * Sends a profile update for the stored user as soon as an instance is constructed, with an
 * optional photo as a file part. serviceCall reads the user id from AppClass.preferences and adds
 * the name and phone fields. It puts the photo under profile_pic only when one was given. It then
 * starts the ServiceCall overload that takes a file map and the POST method. Outcomes reach the
 * JsOnServiceDoneListener as true or false, and a false response is passed first to the activity's
 * setLogOut. The progress dialog is shown by the network hook and dismissed when the call
 * finishes.
 */
package com.tormetec.js_api_classes;

import android.app.ProgressDialog;
import android.util.Log;

import com.tormetec.AppClass;
import com.tormetec.BaseActivity;
import com.tormetec.R;
import com.tormetec.api.ServiceCall;
import com.tormetec.js_listeners.JsOnServiceDoneListener;
import com.tormetec.config.Api;

import java.io.File;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class UpdateProfileApiCall {
    private BaseActivity baseActivity;
    private String firstName = "";
    private String lastName = "";
    private String country_code = "";
    private String phone = "";
    /**
     * A null value means no photo, and serviceCall then passes an empty file map.
     */
    private File photo = null;
    private JsOnServiceDoneListener listener;
    private ProgressDialog progressDialog;

    public UpdateProfileApiCall(BaseActivity baseActivity, String firstName, String lastName, String country_code, String phone, File photo, JsOnServiceDoneListener listener) {
        this.baseActivity = baseActivity;
        this.firstName = firstName;
        this.lastName = lastName;
        this.country_code = country_code;
        this.phone = phone;
        this.photo = photo;
        this.listener = listener;
        serviceCall();
    }

    private void serviceCall() {
        HashMap<String, String> hashMap = new HashMap<>();
        HashMap<String, File> file_parts = new HashMap<>();
        // The user id is read from preferences under USERID at request time, not taken from a
        // constructor argument.
        hashMap.put("user_id", AppClass.preferences.getValueFromPreferance("USERID"));
        hashMap.put("first_name", firstName);
        hashMap.put("last_name", lastName);
        hashMap.put("country_code", country_code);
        hashMap.put("phone", phone);
        // Without a photo, file_parts stays empty but is still passed to ServiceCall.
        if (photo != null)
            file_parts.put("profile_pic", photo);

        Log.e("hashMap", "" + hashMap);
        Log.e("fileparts", "" + file_parts);

        new ServiceCall(baseActivity, Api.update_profile, hashMap, file_parts, ServiceCall.RequestMethod.POST, new ServiceCall.IRestApiListener() {
            @Override
            public void onResponseTrue(JSONArray response) throws JSONException {
                listener.onServiceDone(true, response);
            }

            @Override
            public void onResponseFalse(JSONArray response) throws JSONException {
                // The false response goes to setLogOut before the listener is told, the same order
                // used in the social sign-in class.
                baseActivity.setLogOut(baseActivity, response);
                listener.onServiceDone(false, response);
            }

            @Override
            public void onError(JSONArray response) {
                // onError here does not declare JSONException, so a JSONException from the
                // listener is caught and printed.
                try {
                    listener.onServiceDone(false, response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNetowkisOn() {
                showOrDissMissProgressDialog(1);
            }

            @Override
            public void onCallFinish() {
                showOrDissMissProgressDialog(0);
            }

            @Override
            public void onNoNetwork() {
            }
        });
    }

    // 1 shows the progress dialog, 0 dismisses it
    private void showOrDissMissProgressDialog(int status) {
        switch (status) {
            case 1:
                progressDialog = new ProgressDialog(baseActivity);
                progressDialog.setTitle(baseActivity.getString(R.string.app_name));
                progressDialog.setMessage(baseActivity.getString(R.string.please_wait));
                progressDialog.show();
                break;
            case 0:
                // If no dialog was ever shown, the field is null and the finish hook does nothing.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                break;
        }
    }
}
