/*
 * Turns notifications on or off for the stored user through Api.notification_on_off and reports to
 * the nested OnServiceDoneListener. The constructor stores the chosen value and sends the request
 * at once through serviceCall. On a true response, the listener gets back the value that was sent,
 * not anything read from the reply. A false response or an error passes the first object's
 * "message" instead. The network-on and finish callbacks do nothing here.
 */
package com.tormetec.js_api_classes;

import android.app.ProgressDialog;
import android.util.Log;

import com.tormetec.AppClass;
import com.tormetec.BaseActivity;
import com.tormetec.R;
import com.tormetec.api.ServiceCall;
import com.tormetec.config.Api;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class NotificationOnOffApiCall {
    private OnServiceDoneListener listener;
    private BaseActivity activity;
    private ProgressDialog progressDialog;
    private String notification = "";

    public NotificationOnOffApiCall(BaseActivity activity, String notification, OnServiceDoneListener listener) {
        this.activity = activity;
        this.notification = notification;
        this.listener = listener;
        serviceCall();

    }

    // API call for On-Off Notification
    private void serviceCall() {
        // The map is a raw type, so its entries are not type-checked; both keys and values put in
        // it are strings.
        HashMap hashMap = new HashMap<>();
        hashMap.put("userId", AppClass.preferences.getValueFromPreferance("USERID"));
        hashMap.put("send-notification", notification);
        Log.e("hashMap", "" + hashMap);


        new ServiceCall(activity, Api.notification_on_off, hashMap, new ServiceCall.IRestApiListener() {
            @Override
            public void onResponseTrue(JSONArray jsonArray) throws JSONException {
                // jsonArray is not read; the caller receives notification exactly as it was passed
                // to the constructor.
                listener.onSuccess(true, notification);
            }

            @Override
            public void onResponseFalse(JSONArray jsonArray) throws JSONException {
                activity.setLogOut(activity, jsonArray);
                // setLogOut runs before this getString, so a false reply lacking "message" has
                // already reached setLogOut when the JSONException is thrown.
                listener.onServiceFail(false, jsonArray.getJSONObject(0).getString("message"));
            }

            @Override
            public void onNetowkisOn() {

            }

            @Override
            public void onCallFinish() {

            }


            @Override
            public void onError(JSONArray jsonArray) {
                // A missing "message" is caught and printed, and the listener is not called.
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
        });
    }

    // show or dismiss progress dialog
    private void showOrDissMissProgressDialog(int show) {
        // Case 1 shows a new please-wait dialog and replaces any held one, case 0 dismisses the
        // held one if present, and other values do nothing.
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

    public interface OnServiceDoneListener {
        void onSuccess(boolean isSuccess, String notification);

        void onServiceFail(boolean isSuccess, String errorMessage);
    }


}
