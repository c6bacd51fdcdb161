/*
 * Loads profile details through Api.userdetails and delivers them as a ProfileModal to a
 * JsOnServiceDoneListenerForModelParsing. The constructor stores the caller's ProgressBar, the
 * profile id and the listener, then sends the request at once via serviceCall. Every outcome
 * except no network goes through onSuccess. That is either true with a parsed model and an empty
 * message, or false with a null model and the first object's "message". The supplied ProgressBar
 * is shown on the network-on callback and hidden on the finish callback, so it must not be null.
 */
package com.tormetec.js_api_classes;

import android.view.View;
import android.widget.ProgressBar;

import com.tormetec.AppClass;
import com.tormetec.BaseActivity;
import com.tormetec.api.ServiceCall;
import com.tormetec.js_listeners.JsOnServiceDoneListenerForModelParsing;
import com.tormetec.config.Api;
import com.tormetec.profile.ProfileModal;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileApiCall {

    private JsOnServiceDoneListenerForModelParsing jsOnServiceDoneListenerForModelParsing;
    private BaseActivity activity;
    private ProgressBar progressBar;
    private String profile_id = "";

    public ProfileApiCall(ProgressBar progressBar, BaseActivity activity, String profile_id, JsOnServiceDoneListenerForModelParsing jsOnServiceDoneListenerForModelParsing) {
        this.progressBar = progressBar;
        this.activity = activity;
        this.profile_id = profile_id;
        this.jsOnServiceDoneListenerForModelParsing = jsOnServiceDoneListenerForModelParsing;
        serviceCall();
    }

    private void serviceCall() {
        HashMap<String, String> hashMap = new HashMap<>();
        // The stored user's id and the requested profile_id are sent as separate keys.
        hashMap.put("userId", AppClass.preferences.getValueFromPreferance("USERID"));
        hashMap.put("profile_id", profile_id);

        new ServiceCall(activity, Api.userdetails, hashMap, new ServiceCall.IRestApiListener() {
            @Override
            public void onResponseTrue(JSONArray jsonArray) throws JSONException {
                // The model comes from the "userdetails" object nested in the first array element;
                // if that key is absent, getJSONObject throws JSONException.
                JSONObject jsonObject = jsonArray.getJSONObject(0).getJSONObject("userdetails");
                ProfileModal model = AppClass.getGson().fromJson(jsonObject.toString(), ProfileModal.class);
                jsOnServiceDoneListenerForModelParsing.onSuccess(true, model, "");
            }

            @Override
            public void onResponseFalse(JSONArray jsonArray) throws JSONException {
                // The listener is called before setLogOut here, so the caller's failure handling
                // runs first.
                jsOnServiceDoneListenerForModelParsing.onSuccess(false, null, jsonArray.getJSONObject(0).getString("message"));
                activity.setLogOut(activity, jsonArray);
            }

            @Override
            public void onError(JSONArray jsonArray) throws JSONException {
                jsOnServiceDoneListenerForModelParsing.onSuccess(false, null, jsonArray.getJSONObject(0).getString("message"));
            }

            @Override
            public void onNoNetwork() {

            }

            @Override
            public void onNetowkisOn() {
                progressBar.setVisibility(View.VISIBLE);

            }

            @Override
            public void onCallFinish() {
                progressBar.setVisibility(View.GONE);

            }
        });

    }
}
