/*
 * Static helpers for display that depends on the language. They read the LANGUAGE value from
 * AppClass.appPreferance to tell whether Arabic is active, and align EditText content to match
 * what the user is typing. They also format numbers with US separators and can swap in
 * Arabic-Indic digits.
 */
package com.tormetec;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class DatPharmaUtils {

    public static boolean isLanguageCHanged = false;

    public static boolean isArabic() {
        // Only the exact value "ar" counts as Arabic; any other stored value means it is not.
        return AppClass.appPreferance.getValueFromPreferance("LANGUAGE").equals("ar");
    }

    public static void setArabicEnglishLanguageDirectiontextWathcer(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String userText = s.toString();
                // Gravity is adjusted only while Arabic is active; in other languages it is left
                // as it is.
                if (!isArabic())
                    return;
                // "123" aligns to END. Text with no cased letters, such as Arabic script, aligns
                // to START, and so does "", which the isEmpty check keeps out of the first branch.
                // Text containing a Latin letter, such as "abc", aligns to END.
                if (TextUtils.isDigitsOnly(userText) && !TextUtils.isEmpty(userText)) {
                    editText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                } else if (userText.toLowerCase().equals(userText.toUpperCase())) {
                    editText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

                } else {
                    editText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                }
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    public static String getDoubleFormatedString(double value) {
        String strValue;

        // Locale.US fixes ',' as the grouping mark and '.' as the decimal mark on any device. The
        // default pattern keeps at most three fraction digits: 1234.5 gives "1,234.5", 2.0 gives
        // "2" and 1.23456 gives "1.235".
        NumberFormat formatter = NumberFormat.getInstance(Locale.US);
        if (formatter instanceof DecimalFormat) {
            DecimalFormat decimalFormat = (DecimalFormat) formatter;
            decimalFormat.setDecimalSeparatorAlwaysShown(false);
            strValue = decimalFormat.format(value);
        } else {
            strValue = "";
        }

        return strValue;
    }

    public static String replaceNumberToArabic(String numberString) {
        if (DatPharmaUtils.isArabic()) {
            // While Arabic is active, each ASCII digit is replaced in turn and other characters
            // stay, so "12.5" becomes "١٢.٥".
            numberString = numberString.replaceAll("0", "٠");
            numberString = numberString.replaceAll("1", "١");
            numberString = numberString.replaceAll("2", "٢");
            numberString = numberString.replaceAll("3", "٣");
            numberString = numberString.replaceAll("4", "٤");
            numberString = numberString.replaceAll("5", "٥");
            numberString = numberString.replaceAll("6", "٦");
            numberString = numberString.replaceAll("7", "٧");
            numberString = numberString.replaceAll("8", "٨");
            numberString = numberString.replaceAll("9", "٩");

        }
        return numberString;
    }
}
