// Stand-in for ValidationError of the Saripaar validation library (com.mobsandgeeks:android-saripaar),
// which is not served here.
package com.mobsandgeeks.saripaar;

import android.content.Context;
import android.view.View;

import java.util.List;

/** One view that failed validation, with the rules it failed (as annotations). */
public class ValidationError {

    private final View view;
    private final List<Validator.FailedRule> failedRules;

    ValidationError(View view, List<Validator.FailedRule> failedRules) {
        this.view = view;
        this.failedRules = failedRules;
    }

    public View getView() {
        return view;
    }

    /** The messages of all failed rules, one per line. */
    public String getCollatedErrorMessage(Context context) {
        StringBuilder messages = new StringBuilder();
        for (Validator.FailedRule rule : failedRules) {
            if (messages.length() > 0) {
                messages.append('\n');
            }
            messages.append(rule.getMessage(context));
        }
        return messages.toString();
    }
}
