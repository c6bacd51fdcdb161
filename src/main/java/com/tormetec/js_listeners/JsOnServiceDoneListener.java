package com.tormetec.js_listeners;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Hands the raw response array of a request class back to its screen. isSuccess is true only for
 * a "true" status; on a false status or an error the same array comes back with isSuccess false.
 */
public interface JsOnServiceDoneListener {

    void onServiceDone(boolean isSuccess, JSONArray response) throws JSONException;
}
