/*
 * Asks Api.check_social_id whether a social-media id is known, sending it together with device
 * details. The constructor stores the six strings and the listener, then calls serviceCall at
 * once, so building the object sends the request. A true response reaches the listener as
 * onServiceDone(true, ...) and a false response as onServiceDone(false, ...). An error goes only
 * to the activity's snackbar, and the listener is not called. A dialog with the checkingyourdetail
 * string is opened on the network-on callback and dismissed on the finish callback.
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

public class CheckSocialIdApiCall {
    private JsOnServiceDoneListener jsOnServiceDoneListener;
    private BaseActivity activity;
    private ProgressDialog progressDialog;
    private String media_type = "", media_id = "", device_type = "", device_token = "", device_id = "", device_name = "";

    public CheckSocialIdApiCall(BaseActivity activity, String media_type, String media_id, String device_type, String device_token, String device_id, String device_name, JsOnServiceDoneListener jsOnServiceDoneListener) {
        this.activity = activity;
        this.media_type = media_type;
        this.media_id = media_id;
        this.device_type = device_type;
        this.device_token = device_token;
        this.device_id = device_id;
        this.device_name = device_name;
        this.jsOnServiceDoneListener = jsOnServiceDoneListener;
        serviceCall();
    }

    private void serviceCall() {
        // All six keys are always put in the map, each under the same name as its field.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("media_type", media_type);
        hashMap.put("media_id", media_id);
        hashMap.put("device_type", device_type);
        hashMap.put("device_token", device_token);
        hashMap.put("device_id", device_id);
        hashMap.put("device_name", device_name);

        new ServiceCall(activity, Api.check_social_id, hashMap, new ServiceCall.IRestApiListener() {
            @Override
            public void onResponseTrue(JSONArray jsonArray) throws JSONException {
                jsOnServiceDoneListener.onServiceDone(true, jsonArray);
            }

            @Override
            public void onResponseFalse(JSONArray jsonArray) throws JSONException {
                // A false reply reaches the listener just like a true one, so the caller tells the
                // two apart only by the boolean.
                jsOnServiceDoneListener.onServiceDone(false, jsonArray);
            }

            @Override
            public void onError(JSONArray jsonArray) throws JSONException {
                // shown here: the screen takes a false reply for an unknown id and starts a sign-up
                activity.showSnackbar(jsonArray);
            }

            @Override
            public void onNoNetwork() {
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
                // The null check covers a finish callback that arrives when no dialog was ever
                // opened.
                if (progressDialog != null)
                    progressDialog.dismiss();
                break;
            case 1:
                // A new dialog replaces any one held in the field, so only the latest can be
                // dismissed by case 0.
                progressDialog = new ProgressDialog(activity);
                progressDialog.setTitle(activity.getString(R.string.app_name));
                progressDialog.setMessage(activity.getString(R.string.checkingyourdetail));
                progressDialog.show();
                break;
        }
    }

}
