package com.tormetec.js_listeners;

/**
 * Hands a parsed model back to its screen. On failure the model is null and message holds the
 * server's message; on success the message is empty.
 */
public interface JsOnServiceDoneListenerForModelParsing {

    void onSuccess(boolean success, Object model, String message);
}
