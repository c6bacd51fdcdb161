/*
 * Submits a sign-up with name, country code, phone, email and password as soon as an instance is
 * constructed, and passes the outcome to a JsOnServiceDoneListener. The constructor copies its
 * arguments into fields and then calls serviceCall. serviceCall puts those fields into a parameter
 * map under fixed keys and starts a ServiceCall against Api.signup. The callback reports true only
 * from onResponseTrue, while a false response and an error both report false. A progress dialog is
 * shown when the network hook fires and dismissed when the call finishes.
 */
package com.tormetec.js_api_classes;

import android.app.ProgressDialog;
import android.util.Log;

import com.tormetec.BaseActivity;
import com.tormetec.R;
import com.tormetec.api.ServiceCall;
import com.tormetec.js_listeners.JsOnServiceDoneListener;
import com.tormetec.config.Api;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class SignUpApiCall {
    String first_name = "";
    String last_name = "";
    String country_code = "";
    String phone = "";
    String email = "";
    String password = "";

    private BaseActivity activity;
    private JsOnServiceDoneListener listener;
    private ProgressDialog progressDialog;


    public SignUpApiCall(BaseActivity activity, String first_name, String last_name, String country_code, String phone, String email, String password, JsOnServiceDoneListener listener) {
        this.activity = activity;
        this.first_name = first_name;
        this.last_name = last_name;
        this.country_code = country_code;
        this.phone = phone;
        this.email = email;
        this.password = password;
        this.listener = listener;
        // This call comes last so that every field is set when serviceCall reads it.
        serviceCall();
    }

    private void serviceCall() {
        HashMap<String, String> hashMap = new HashMap<>();
        // These keys are the request parameter names. A null argument is stored as a null value,
        // since HashMap accepts null values.
        hashMap.put("first_name", first_name);
        hashMap.put("last_name", last_name);
        hashMap.put("country_code", country_code);
        hashMap.put("phone", phone);
        hashMap.put("email", email);
        hashMap.put("password", password);

        // Only the key set is logged, so values such as the password do not appear in this log
        // line.
        Log.e("hashMap", hashMap.keySet() + "");

        new ServiceCall(activity, Api.signup, hashMap, new ServiceCall.IRestApiListener() {
            @Override
            public void onResponseTrue(JSONArray response) throws JSONException {
                listener.onServiceDone(true, response);
            }

            @Override
            public void onResponseFalse(JSONArray response) throws JSONException {
                listener.onServiceDone(false, response);
            }

            // This onError declares JSONException, so an exception from the listener propagates to
            // the code that invoked the callback instead of being caught here.
            @Override
            public void onError(JSONArray response) throws JSONException {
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
        // Any status other than 1 or 0 matches no case and does nothing.
        switch (status) {
            case 1:
                progressDialog = new ProgressDialog(activity);
                progressDialog.setTitle(activity.getString(R.string.app_name));
                progressDialog.setMessage(activity.getString(R.string.please_wait));
                progressDialog.show();
                break;
            case 0:
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                break;
        }
    }
}
