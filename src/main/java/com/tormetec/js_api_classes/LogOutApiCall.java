/*
 * Logs the user out after a confirmation dialog, sending the stored user id and device token to
 * Api.logout. The constructor only shows the dialog. serviceCall runs only when the positive
 * button is pressed; cancelling sends nothing and never calls the listener. Results go to the
 * nested OnServiceDoneListener, which gets the response array on success or a single message
 * string on failure. A please-wait dialog covers the request between the network-on and finish
 * callbacks.
 */
package com.tormetec.js_api_classes;

import android.app.ProgressDialog;

import com.tormetec.AppClass;
import com.tormetec.BaseActivity;
import com.tormetec.R;
import com.tormetec.api.ServiceCall;
import com.tormetec.js_dialogs.JsCommonDialog;
import com.tormetec.config.Api;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class LogOutApiCall {
    private OnServiceDoneListener listener;
    private BaseActivity activity;
    private ProgressDialog progressDialog;

    public LogOutApiCall(BaseActivity activity, OnServiceDoneListener listener) {
        this.activity = activity;
        this.listener = listener;
        showConfrimDialog();

    }

    // API call for Log out
    private void serviceCall() {
        HashMap<String, String> hashMap = new HashMap<>();
        // Both values are read from preferences at the moment the user confirms, not when the
        // object was built.
        hashMap.put("user_id", AppClass.preferences.getValueFromPreferance("USERID"));
        hashMap.put("device_token", AppClass.preferences.getValueFromPreferance("FCM_DEVICE_TOKEN"));


        new ServiceCall(activity, Api.logout, hashMap, new ServiceCall.IRestApiListener() {
            @Override
            public void onResponseTrue(JSONArray jsonArray) throws JSONException {
                listener.onSuccess(true, jsonArray);
            }

            @Override
            public void onResponseFalse(JSONArray jsonArray) throws JSONException {
                activity.setLogOut(activity, jsonArray);
                // Here the failure text comes from "response_msg" in the first object, whereas
                // onError reads "message"; a false response without "response_msg" throws
                // JSONException out of this callback.
                listener.onServiceFail(false, jsonArray.getJSONObject(0).getString("response_msg"));
            }

            @Override
            public void onError(JSONArray jsonArray) {
                // A missing "message" key is caught and printed, so in that case the listener
                // hears nothing about the failure.
                try {
                    listener.onServiceFail(false, jsonArray.getJSONObject(0).getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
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

    // show or dismiss progress dialog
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

    //show confrim dialog for log out
    private void showConfrimDialog() {
        new JsCommonDialog(activity, R.string.logout, activity.getString(R.string.sure_want_to_logout), R.string.logout, R
                .string.cancel, new JsCommonDialog.OnButtonClickListener() {
            @Override
            public void onPositiveButtonClick() {
                serviceCall();
            }

            @Override
            public void onNegatievButtonClick() {

            }
        }).show();
    }

    /**
     * In this class, onSuccess is always passed true and onServiceFail is always passed false.
     */
    public interface OnServiceDoneListener {
        void onSuccess(boolean isSuccess, JSONArray jsonArray);

        void onServiceFail(boolean isSuccess, String errorMessage);
    }


}
