// Stand-in for Validator of the Saripaar validation library (com.mobsandgeeks:android-saripaar),
// which is not served here. It checks the controller's TextView fields that carry @NotEmpty or
// @Password, in declaration order, and reports every failing view at once.
package com.mobsandgeeks.saripaar;

import android.content.Context;
import android.widget.TextView;

import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class Validator {

    public interface ValidationListener {
        void onValidationSucceeded();

        void onValidationFailed(List<ValidationError> errors);
    }

    private final Object controller;
    private ValidationListener validationListener;

    public Validator(Object controller) {
        if (controller == null) {
            throw new IllegalArgumentException("controller must not be null");
        }
        this.controller = controller;
    }

    public void setValidationListener(ValidationListener validationListener) {
        this.validationListener = validationListener;
    }

    public void validate() {
        if (validationListener == null) {
            throw new IllegalStateException("Set a ValidationListener before calling validate()");
        }
        List<ValidationError> errors = new ArrayList<>();
        for (Field field : controller.getClass().getDeclaredFields()) {
            NotEmpty notEmpty = field.getAnnotation(NotEmpty.class);
            Password password = field.getAnnotation(Password.class);
            if (notEmpty == null && password == null) {
                continue;
            }
            TextView view = textViewOf(field);
            String text = view.getText() == null ? "" : view.getText().toString();
            List<FailedRule> failed = new ArrayList<>();
            if (notEmpty != null && (notEmpty.trim() ? text.trim() : text).isEmpty()) {
                failed.add(new FailedRule(notEmpty.messageResId(), notEmpty.message()));
            }
            if (password != null && text.length() < password.min()) {
                failed.add(new FailedRule(password.messageResId(), password.message()));
            }
            if (!failed.isEmpty()) {
                errors.add(new ValidationError(view, failed));
            }
        }
        if (errors.isEmpty()) {
            validationListener.onValidationSucceeded();
        } else {
            validationListener.onValidationFailed(errors);
        }
    }

    private TextView textViewOf(Field field) {
        Object value;
        try {
            field.setAccessible(true);
            value = field.get(controller);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot read field " + field.getName(), e);
        }
        if (!(value instanceof TextView)) {
            throw new IllegalStateException("Field " + field.getName()
                    + " must hold a TextView (or EditText) to be validated, found " + value);
        }
        return (TextView) value;
    }

    /** A rule a view failed: its message resource, or its plain message when there is none. */
    static final class FailedRule {
        private final int messageResId;
        private final String message;

        FailedRule(int messageResId, String message) {
            this.messageResId = messageResId;
            this.message = message;
        }

        String getMessage(Context context) {
            return messageResId != -1 ? context.getString(messageResId) : message;
        }
    }
}
