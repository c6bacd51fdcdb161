/*
 * Sends a contact-us subject and message for the stored user to Api.contact_us and reports the
 * result to a JsOnServiceDoneListener. The constructor stores both strings and calls serviceCall
 * at once, so creating the object sends the request. A true response gives onServiceDone(true,
 * ...), while a false response and an error both give onServiceDone(false, ...). With no network,
 * the activity's no-internet message is shown and the listener is not called. A please-wait dialog
 * spans the call from the network-on callback to the finish callback.
 */
package com.tormetec.js_api_classes;

import android.app.ProgressDialog;

import com.tormetec.AppClass;
import com.tormetec.BaseActivity;
import com.tormetec.R;
import com.tormetec.api.ServiceCall;
import com.tormetec.js_listeners.JsOnServiceDoneListener;
import com.tormetec.config.Api;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class ContactUsApiCall {
    private JsOnServiceDoneListener jsOnServiceDoneListener;
    private BaseActivity activity;
    private ProgressDialog progressDialog;
    /**
     * userId is set by the field initializer, which runs before the constructor body, so it holds
     * the "USERID" preference value as of object creation.
     */
    private String message = "", subject = "", userId = AppClass.preferences.getValueFromPreferance("USERID");


    public ContactUsApiCall(BaseActivity activity, String subject, String message, JsOnServiceDoneListener
            jsOnServiceDoneListener) {
        this.activity = activity;
        this.subject = subject;
        this.message = message;
        this.jsOnServiceDoneListener = jsOnServiceDoneListener;
        serviceCall();
    }

    private void serviceCall() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("subject", subject);
        hashMap.put("message", message);
        // The user id is sent under the key user_id.
        hashMap.put("user_id", userId);


        new ServiceCall(activity, Api.contact_us, hashMap, new ServiceCall.IRestApiListener() {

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


    private void showOrDissMissProgressDialog(int show) {
        switch (show) {
            case 0:
                // The null check covers a finish callback that arrives with no dialog ever opened.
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
