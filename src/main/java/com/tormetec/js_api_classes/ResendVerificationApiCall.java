/*
 * Sends a resend-verification request for one email address as soon as an instance is constructed,
 * and reports the outcome to a JsOnServiceDoneListener. The constructor stores the activity, email
 * and listener, then calls serviceCall. serviceCall builds a one-entry parameter map and hands it
 * to ServiceCall with a callback. That callback reports true from onResponseTrue and false from
 * both a false response and an error. Its network-available and call-finished hooks open and close
 * a progress dialog kept in a field.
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

public class ResendVerificationApiCall {

    private BaseActivity activity;
    private JsOnServiceDoneListener listener;
    private ProgressDialog progressDialog;
    private String email = "";


    public ResendVerificationApiCall(BaseActivity activity, String email, JsOnServiceDoneListener listener) {
        this.activity = activity;
        this.email = email;
        this.listener = listener;
        // This call starts the request, so it has to come after the fields are assigned, because
        // serviceCall reads them.
        serviceCall();
    }

    private void serviceCall() {

        HashMap<String, String> hashMap = new HashMap<>();

        hashMap.put("email", email);

        new ServiceCall(activity, Api.resend_verification_mail, hashMap, new ServiceCall.IRestApiListener() {
            @Override
            public void onResponseTrue(JSONArray response) throws JSONException {
                listener.onServiceDone(true, response);
            }

            @Override
            public void onResponseFalse(JSONArray response) throws JSONException {
                listener.onServiceDone(false, response);
            }

            @Override
            public void onError(JSONArray response) {
                // This onError does not declare JSONException, so the listener call is wrapped
                // here and a JSONException it throws is printed rather than propagated.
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
                // Each show creates a fresh dialog and overwrites the field, so case 0 dismisses
                // only the most recently created one.
                progressDialog = new ProgressDialog(activity);
                progressDialog.setTitle(activity.getString(R.string.app_name));
                progressDialog.setMessage(activity.getString(R.string.please_wait));
                progressDialog.show();
                break;
            case 0:
                // If onCallFinish runs while no dialog has been shown, progressDialog is still
                // null and nothing is dismissed.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                break;
        }
    }
}
