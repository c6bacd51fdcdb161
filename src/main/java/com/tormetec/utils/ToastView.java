/*
 * Shows long toasts, either with a context passed on each call or with the one given to the
 * constructor.
 */
package com.tormetec.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastView {
    Context context;

    public ToastView(Context context) {
        this.context = context;
    }

    /**
     * Uses the context argument, not the stored one.
     */
    public void ToastShow(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public void showMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }


}
