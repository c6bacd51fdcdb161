package com.tormetec.js_utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.InputType;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.tormetec.R;

/**
 * Asks for an e-mail address, e.g. when a Facebook account gives none. The dialog shows itself
 * from the constructor.
 */
public class JsDialogWithEditText {

    private Activity activity;
    private OnButtonClickListener onButtonClickListener;
    private EditText editText;
    private AlertDialog dialog;

    public JsDialogWithEditText(Activity activity, OnButtonClickListener onButtonClickListener) {
        this.activity = activity;
        this.onButtonClickListener = onButtonClickListener;
        initialize();
    }

    private void initialize() {
        int padding = JsSystemHelper.dpToPx(activity, 20);
        editText = new EditText(activity);
        editText.setHint(R.string.email);
        editText.setSingleLine(true);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        FrameLayout container = new FrameLayout(activity);
        container.setPadding(padding, padding / 2, padding, 0);
        container.addView(editText);

        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.email)
                .setView(container)
                .setCancelable(false)
                // The listener is set after show, so a wrong address keeps the dialog open.
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                        onButtonClickListener.onNegatievButtonClick();
                    }
                })
                .create();
        dialog.getWindow().setWindowAnimations(R.style.dailogAnimation);
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = JsSystemHelper.getStringFromView(editText);
                if (Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
                    dialog.dismiss();
                    onButtonClickListener.onPositiveButtonClick(text);
                } else {
                    editText.setError(activity.getString(R.string.valid_email));
                }
            }
        });
    }

    public interface OnButtonClickListener {
        void onPositiveButtonClick(String text);

        void onNegatievButtonClick();
    }
}
