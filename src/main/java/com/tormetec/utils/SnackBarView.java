/*
 * Shows a long snackbar over the activity's content view, with a white background and message text
 * in the primary colour.
 */
package com.tormetec.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tormetec.R;
import com.google.android.material.snackbar.Snackbar;

public class SnackBarView {
    public void snackBarShow(Context context, String message) {
        Snackbar snackbar;
        View view;
        TextView snackBarText;
        // The context must be an Activity; android.R.id.content is the activity's root content
        // view, which anchors the snackbar.
        snackbar = Snackbar.make(((Activity) context).findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
        view = snackbar.getView();
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        // snackbar_text is the Material snackbar's message TextView, looked up so its colour can
        // be changed.
        snackBarText = view.findViewById(R.id.snackbar_text);
        snackBarText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        snackbar.show();
    }
}
