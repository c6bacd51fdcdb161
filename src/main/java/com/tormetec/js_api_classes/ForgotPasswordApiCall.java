/*
 * Requests a password reset for an email through Api.forgot_password and passes the outcome to a
 * JsOnServiceDoneListener. The constructor stores the email and calls serviceCall at once, so the
 * request goes out when the object is built. Only a true response yields onServiceDone(true, ...);
 * a false response and an error both yield false with the raw array. With no network, the
 * activity's message is shown without calling the listener. The progressDialog field links the
 * network-on callback, which opens a please-wait dialog, to the finish callback, which closes it.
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

public class ForgotPasswordApiCall {
    private JsOnServiceDoneListener jsOnServiceDoneListener;
    private BaseActivity activity;
    private ProgressDialog progressDialog;
    private String email = "";

    public ForgotPasswordApiCall(BaseActivity activity, String email, JsOnServiceDoneListener jsOnServiceDoneListener) {
        this.activity = activity;
        this.email = email;
        this.jsOnServiceDoneListener = jsOnServiceDoneListener;
        serviceCall();
    }

    private void serviceCall() {
        HashMap<String, String> hashMap = new HashMap<>();
        // The email is sent as given, and nothing here checks it, so an empty string still
        // produces a request.
        hashMap.put("email", email);

        new ServiceCall(activity, Api.forgot_password, hashMap, new ServiceCall.IRestApiListener() {
            @Override
            public void onResponseTrue(JSONArray jsonArray) throws JSONException {
                jsOnServiceDoneListener.onServiceDone(true, jsonArray);
            }

            @Override
            public void onResponseFalse(JSONArray jsonArray) throws JSONException {
                jsOnServiceDoneListener.onServiceDone(false, jsonArray);
            }

            @Override
            public void onError(JSONArray jsonArray) throws JSONException {
                jsOnServiceDoneListener.onServiceDone(false, jsonArray);
            }

            @Override
            public void onNoNetwork() {
                activity.showNoInternetMessage();
            }

            @Override
            public void onNetowkisOn() {
                showOrDissMissProgressDialog(1);
            }

            @Override
            public void onCallFinish() {
                showOrDissMissProgressDialog(0);
            }
        });
    }


    /**
     * Case 1 opens a new dialog, case 0 dismisses the stored one if any, and any other value does
     * nothing.
     */
    private void showOrDissMissProgressDialog(int show) {
        switch (show) {
            case 0:
                if (progressDialog != null)
                    progressDialog.dismiss();
                break;
            case 1:
                progressDialog = new ProgressDialog(activity);
                progressDialog.setTitle(activity.getString(R.string.app_name));
                progressDialog.setMessage(activity.getString(R.string.please_wait));
                progressDialog.show();
                break;
        }
    }

}
