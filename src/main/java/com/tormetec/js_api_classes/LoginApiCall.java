/*
 * Signs a user in with email and password via Api.signin and reports to the nested
 * OnServiceDoneListener. The constructor stores the credentials and sends the request at once
 * through serviceCall. On success, Gson parses the first response object into a LoginModel. On a
 * false response, the message and an optional screen code go to the listener, and one code also
 * opens the OTP verification screen. Errors pass the message with an empty screen code, and a
 * please-wait dialog spans the network-on to finish callbacks.
 */
package com.tormetec.js_api_classes;

import android.app.ProgressDialog;
import android.content.Intent;

import com.tormetec.BaseActivity;
import com.tormetec.R;
import com.tormetec.api.ServiceCall;
import com.tormetec.registration.OtpVerificationActivity;
import com.tormetec.config.Api;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class LoginApiCall {
    private OnServiceDoneListener listener;
    private BaseActivity activity;
    private ProgressDialog progressDialog;
    private String email = "", password = "";

    public LoginApiCall(BaseActivity activity, String email, String password, OnServiceDoneListener listener) {
        this.activity = activity;
        this.email = email;
        this.password = password;
        this.listener = listener;
        serviceCall();
    }

    private void serviceCall() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("email", email);
        hashMap.put("password", password);

        new ServiceCall(activity, Api.signin, hashMap, new ServiceCall.IRestApiListener() {
            @Override
            public void onResponseTrue(JSONArray jsonArray) throws JSONException {
                // Only the first element of the array is parsed; any further elements are ignored.
                LoginModel model = new Gson().fromJson(jsonArray.getJSONObject(0).toString(), LoginModel.class);
                listener.onSuccess(true, model);
            }

            @Override
            public void onResponseFalse(JSONArray jsonArray) throws JSONException {
                activity.setLogOut(activity, jsonArray);
                // Defaults to empty so the comparison below is false when the response carries no
                // screen_code.
                String screen_code = "";
                if (jsonArray.getJSONObject(0).has("screen_code"))
                    screen_code = jsonArray.getJSONObject(0).getString("screen_code");


                // The listener is told before any OTP screen starts. For example, a first object
                // with screen_code "333" and user_id "42" gives onServiceFail(false, msg, "333")
                // and then starts OtpVerificationActivity with USER_ID "42"; with code 333 but no
                // user_id, getString throws after the listener has already run.
                listener.onServiceFail(false, jsonArray.getJSONObject(0).getString("response_msg"), screen_code);
                // screen code 333: account needs OTP verification
                if (screen_code.equals("333")) {
                    activity.startActivity(new Intent(activity, OtpVerificationActivity.class).putExtra("USER_ID", jsonArray.getJSONObject(0).getString
                            ("user_id")));
                }

            }

            @Override
            public void onError(JSONArray jsonArray) throws JSONException {
                // onError always passes an empty screen code, so callers see no screen code for
                // errors.
                listener.onServiceFail(false, jsonArray.getJSONObject(0).getString("response_msg"), "");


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
                progressDialog = new ProgressDialog(activity);
                progressDialog.setTitle(activity.getString(R.string.app_name));
                progressDialog.setMessage(activity.getString(R.string.please_wait));
                progressDialog.show();
                break;
        }
    }

    public interface OnServiceDoneListener {
        void onSuccess(boolean isSuccess, LoginModel model);

        void onServiceFail(boolean isSuccess, String errorMessage, String screenCode);
    }


}
