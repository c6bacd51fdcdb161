/*
 * Sends a change-password request for a user and reports the outcome to a JsOnServiceDoneListener.
 * Creating the object is the whole call: either constructor stores its inputs and immediately
 * calls serviceCall. serviceCall packs user_id, password and current_password into a map and hands
 * it to ServiceCall for Api.change_password. A true response becomes onServiceDone(true, ...),
 * while a false response or an error becomes onServiceDone(false, ...). A please-wait dialog is
 * opened on the network-on callback and dismissed on the finish callback, and the two share the
 * progressDialog field.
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

public class ChangePasswordApiCall {
    private JsOnServiceDoneListener jsOnServiceDoneListener;
    private BaseActivity activity;
    private ProgressDialog progressDialog;
    private String current_password = "", user_id = "", password = "";

    public ChangePasswordApiCall(BaseActivity activity, String password, String current_password, JsOnServiceDoneListener
            jsOnServiceDoneListener) {
        this.activity = activity;
        this.password = password;
        this.current_password = current_password;
        this.jsOnServiceDoneListener = jsOnServiceDoneListener;
        // This constructor reads the user id from preferences under "USERID", while the other
        // constructor takes it from the caller, so a request can carry an id other than the stored
        // one.
        user_id = AppClass.preferences.getValueFromPreferance("USERID");
        // Must stay last in each constructor, because serviceCall reads the fields assigned above;
        // called earlier, it would send the empty-string defaults.
        serviceCall();
    }

    public ChangePasswordApiCall(BaseActivity activity, String user_id, String password, String current_password, JsOnServiceDoneListener
            jsOnServiceDoneListener) {
        this.activity = activity;
        this.password = password;
        this.current_password = current_password;
        this.user_id = user_id;
        this.jsOnServiceDoneListener = jsOnServiceDoneListener;
        serviceCall();
    }

    private void serviceCall() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", user_id);
        hashMap.put("password", password);
        hashMap.put("current_password", current_password);

        new ServiceCall(activity, Api.change_password, hashMap, new ServiceCall.IRestApiListener() {
            @Override
            public void onResponseTrue(JSONArray jsonArray) throws JSONException {
                jsOnServiceDoneListener.onServiceDone(true, jsonArray);
            }

            @Override
            public void onResponseFalse(JSONArray jsonArray) throws JSONException {
                // setLogOut gets the response before the listener does, so whatever it does with
                // the array happens before the caller's failure handling runs.
                activity.setLogOut(activity, jsonArray);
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
                if (progressDialog != null)
                    progressDialog.dismiss();
                break;
            case 1:
                // Each show call builds a new dialog and replaces the field, so case 0 can dismiss
                // only the most recent one.
                progressDialog = new ProgressDialog(activity);
                progressDialog.setTitle(activity.getString(R.string.app_name));
                progressDialog.setMessage(activity.getString(R.string.please_wait));
                progressDialog.show();
                break;
        }
    }

}
