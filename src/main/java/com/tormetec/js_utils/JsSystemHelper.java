package com.tormetec.js_utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.tormetec.AppClass;

public class JsSystemHelper {

    /**
     * Uses the application-wide ToastView, so no Context is needed; AppClass.onCreate must have run.
     */
    public static void showToast(String msg) {
        AppClass.toastView.showMessage(msg);
    }

    /**
     * The target starts as the only screen of a fresh task, so back from it leaves the app instead
     * of returning to login or checkout screens.
     */
    public static Intent getIntentWithClearTop(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /**
     * Leading and trailing spaces are dropped.
     */
    public static String getStringFromView(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Builds the activity again so attachBaseContext runs once more and a changed language
     * applies. recreate keeps the caller's startActivityForResult link, which a finish and a new
     * start would lose.
     */
    public static void restartActivity(Activity activity) {
        activity.recreate();
    }

    /**
     * Compares the trimmed texts, the same values that are sent to the server.
     */
    public static boolean checkPasswordMatch(EditText password, EditText confirmPassword) {
        return getStringFromView(password).equals(getStringFromView(confirmPassword));
    }

    public static void hideSoftKeyBoard(Activity activity, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Rounded to the nearest pixel: 8dp on a 2.75 density screen gives 22px.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
