/*
 * Builds an alert from string resource ids, a message and a button listener, configuring
 * everything in the constructor so that callers only need to call show. initialize sets the title
 * unless its id is 0, always adds the positive button, and adds the negative button only when its
 * id is nonzero. Each button dismisses the dialog before notifying the listener. show creates the
 * dialog, applies a window animation style, then displays it.
 */
package com.tormetec.js_dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.tormetec.R;

public class JsCommonDialog extends AlertDialog.Builder {

    private Context context;
    private OnButtonClickListener onButtonClickListener;
    /**
     * These defaults are replaced by the constructor, which assigns every one of them.
     */
    private int title = R.string.app_name;
    private String message = "";
    private int positive_btn_name = R.string.ok;
    private int negative_btn_name = R.string.cancel;


    public JsCommonDialog(Context context, int title, String message, int positive_btn, int negative_btn, OnButtonClickListener onButtonClickListener) {
        super(context);
        this.context = context;
        this.title = title;
        this.message = message;
        this.positive_btn_name = positive_btn;
        this.negative_btn_name = negative_btn;
        this.onButtonClickListener = onButtonClickListener;
        initialize();
    }

    private void initialize() {
        // Passing 0 as the title leaves the dialog without a title.
        if (title != 0)
            setTitle(context.getString(title));
        setMessage(message);
        setPositiveButton(context.getString(positive_btn_name), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                onButtonClickListener.onPositiveButtonClick();
            }
        });

        // Passing 0 here produces a dialog with only the positive button.
        if (negative_btn_name != 0) {
            setNegativeButton(context.getString(negative_btn_name), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    onButtonClickListener.onNegatievButtonClick();
                }
            });
        }
    }

    @Override
    public AlertDialog show() {
        AlertDialog dialog = create();
        // getWindow is used after create, so the animation style is applied to the created
        // dialog's window before it is shown.
        dialog.getWindow().setWindowAnimations(R.style.dailogAnimation);
        dialog.show();
        return dialog;
    }

    /**
     * Forwards to setCancelable but returns void, so unlike the builder method it cannot be
     * chained.
     */
    public void setDialogCacelable(boolean bool) {
        setCancelable(bool);
    }

    public interface OnButtonClickListener {
        void onPositiveButtonClick();

        void onNegatievButtonClick();
    }
}
