package com.tormetec.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Moves focus along a row of one-digit OTP boxes: a typed digit goes on to the next box, and
 * deleting a box's digit goes back to the previous one. next is null for the last box and
 * previous is null for the first. Only the focused box moves focus, so filling the boxes from code
 * leaves the focus where it is.
 */
public class FocusSwitchingTextWatcher implements TextWatcher {

    private EditText self;
    private EditText next;
    private EditText previous;

    public FocusSwitchingTextWatcher(EditText self, EditText next, EditText previous) {
        this.self = self;
        this.next = next;
        this.previous = previous;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!self.hasFocus()) {
            return;
        }
        if (s.length() > 0) {
            if (next != null) {
                next.requestFocus();
            }
        } else if (previous != null) {
            previous.requestFocus();
        }
    }
}
