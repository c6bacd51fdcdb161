// Stand-in for the Facebook login SDK (com.facebook.android:facebook-login), which is not served here.
// Facebook sign-in is a remote service that is not rebuilt: nothing here reaches a Facebook account.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The /me request. Without the Graph API the only thing known about the user is the token's user id,
 * so the answer holds "id" alone, whatever fields were asked for.
 */
public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /** Answers on the main looper. */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject me = meOf(accessToken);
                if (callback != null) {
                    callback.onCompleted(me, new GraphResponse(me));
                }
            }
        });
    }

    private static JSONObject meOf(AccessToken accessToken) {
        if (accessToken == null) {
            return null;
        }
        try {
            return new JSONObject().put("id", accessToken.getUserId());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
