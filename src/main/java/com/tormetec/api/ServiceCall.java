package com.tormetec.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.tormetec.AppClass;
import com.tormetec.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every network call of the app goes through here. The constructor sends the request at once:
 * form parameters by POST, or a multipart body when files are given. The reply is a JSON array
 * whose first element's "status" routes it: "true" to onResponseTrue, anything else to
 * onResponseFalse. A transport or parse failure reaches onError as
 * [{"status":"false","response_msg":...,"message":...}].
 */
public class ServiceCall {

    public enum RequestMethod {
        POST, GET
    }

    public interface IRestApiListener {
        void onResponseTrue(JSONArray response) throws JSONException;

        void onResponseFalse(JSONArray response) throws JSONException;

        void onError(JSONArray response) throws JSONException;

        void onNoNetwork();

        // Called before the request is sent; callers show their progress here.
        void onNetowkisOn();

        // Called after every outcome; callers hide their progress here.
        void onCallFinish();
    }

    private static final String TAG = "ServiceCall";
    private final BaseActivity activity;
    private final IRestApiListener listener;
    private boolean allowInternetMessage = true;

    public ServiceCall(BaseActivity activity, String url, HashMap<String, String> params, IRestApiListener listener) {
        this(activity, url, params, null, RequestMethod.POST, listener);
    }

    public ServiceCall(BaseActivity activity, String url, HashMap<String, String> params, RequestMethod method, IRestApiListener listener) {
        this(activity, url, params, null, method, listener);
    }

    public ServiceCall(BaseActivity activity, String url, HashMap<String, String> params, HashMap<String, File> fileParts, RequestMethod method, IRestApiListener listener) {
        this.activity = activity;
        this.listener = listener;
        if (!AppClass.networkConnectivity.isNetworkAvailable()) {
            // Posted, so that a caller can still turn the message off right after construction.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (allowInternetMessage) {
                    activity.showNoInternetMessage();
                }
                listener.onNoNetwork();
                listener.onCallFinish();
            });
            return;
        }
        listener.onNetowkisOn();
        Log.d(TAG, url + " " + params);
        Request<String> request = fileParts == null || fileParts.isEmpty()
                ? new FormRequest(method, url, params)
                : new MultipartRequest(url, params, fileParts);
        request.setShouldCache(false);
        // No retry: a repeated POST could place an order twice.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1f));
        AppClass.mVolleyInstance.addToRequestQueue(request);
    }

    public void setAllowDisAllowInternetMessage(boolean allow) {
        allowInternetMessage = allow;
    }

    private void onReply(String body) {
        try {
            JSONArray response;
            try {
                response = new JSONArray(body);
            } catch (JSONException e) {
                onFailure(e.getMessage());
                return;
            }
            if ("true".equals(response.getJSONObject(0).optString("status"))) {
                listener.onResponseTrue(response);
            } else {
                listener.onResponseFalse(response);
            }
        } catch (JSONException e) {
            Log.e(TAG, "reply not handled", e);
        } finally {
            listener.onCallFinish();
        }
    }

    private void onFailure(String message) {
        try {
            JSONObject error = new JSONObject();
            error.put("status", "false");
            error.put("response_msg", message);
            error.put("message", message);
            listener.onError(new JSONArray().put(error));
        } catch (JSONException e) {
            Log.e(TAG, "error not handled", e);
        }
    }

    private void onVolleyError(VolleyError error) {
        String message = error.getMessage() != null ? error.getMessage() : error.getClass().getSimpleName();
        try {
            onFailure(message);
        } finally {
            listener.onCallFinish();
        }
    }

    private class FormRequest extends StringRequest {
        private final Map<String, String> params;

        FormRequest(RequestMethod method, String url, Map<String, String> params) {
            super(method == RequestMethod.GET ? Method.GET : Method.POST,
                    method == RequestMethod.GET ? withQuery(url, params) : url,
                    ServiceCall.this::onReply, ServiceCall.this::onVolleyError);
            this.params = params;
        }

        @Override
        protected Map<String, String> getParams() {
            return params;
        }
    }

    private static String withQuery(String url, Map<String, String> params) {
        StringBuilder builder = new StringBuilder(url);
        char separator = url.contains("?") ? '&' : '?';
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.append(separator).append(android.net.Uri.encode(entry.getKey()))
                    .append('=').append(android.net.Uri.encode(String.valueOf(entry.getValue())));
            separator = '&';
        }
        return builder.toString();
    }

    private class MultipartRequest extends Request<String> {
        private final String boundary = "----" + UUID.randomUUID();
        private final Map<String, String> params;
        private final Map<String, File> files;

        MultipartRequest(String url, Map<String, String> params, Map<String, File> files) {
            super(Method.POST, url, ServiceCall.this::onVolleyError);
            this.params = params;
            this.files = files;
        }

        @Override
        public String getBodyContentType() {
            return "multipart/form-data; boundary=" + boundary;
        }

        @Override
        public byte[] getBody() throws AuthFailureError {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"\r\n\r\n" + (entry.getValue() == null ? "" : entry.getValue()) + "\r\n");
                }
                for (Map.Entry<String, File> entry : files.entrySet()) {
                    File file = entry.getValue();
                    write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
                    body.write(Files.readAllBytes(file.toPath()));
                    write(body, "\r\n");
                }
                write(body, "--" + boundary + "--\r\n");
            } catch (IOException e) {
                throw new AuthFailureError("cannot read a file part: " + e.getMessage());
            }
            return body.toByteArray();
        }

        private void write(ByteArrayOutputStream out, String text) throws IOException {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            return Response.success(new String(response.data, StandardCharsets.UTF_8),
                    HttpHeaderParser.parseCacheHeaders(response));
        }

        @Override
        protected void deliverResponse(String response) {
            onReply(response);
        }
    }
}
