// Stand-in for DatePickerDialog of the SpinnerDatePicker library (com.tsongkha:spinnerdatepicker),
// which is not served here. It is the platform date picker dialog in its Holo spinner form.
package com.tsongkha.spinnerdatepicker;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;

import java.util.Calendar;

public class DatePickerDialog extends android.app.DatePickerDialog {

    /** Called with the chosen date when the dialog's OK button is pressed; monthOfYear is zero-based. */
    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    private final boolean showTitle;

    DatePickerDialog(Context context, OnDateSetListener callback, boolean showTitle, boolean showDaySpinner,
                     int year, int monthOfYear, int dayOfMonth, Calendar minDate) {
        super(context, android.R.style.Theme_Holo_Light_Dialog, forward(callback), year, monthOfYear, dayOfMonth);
        this.showTitle = showTitle;
        android.widget.DatePicker picker = getDatePicker();
        picker.setCalendarViewShown(false);
        picker.setSpinnersShown(true);
        if (minDate != null) {
            picker.setMinDate(minDate.getTimeInMillis());
        }
        if (!showDaySpinner) {
            int dayId = context.getResources().getIdentifier("day", "id", "android");
            View day = dayId == 0 ? null : picker.findViewById(dayId);
            if (day != null) {
                day.setVisibility(View.GONE);
            }
        }
        updateTitle(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
    }

    private static android.app.DatePickerDialog.OnDateSetListener forward(final OnDateSetListener callback) {
        return new android.app.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(android.widget.DatePicker view, int year, int month, int dayOfMonth) {
                if (callback != null) {
                    callback.onDateSet(new DatePicker(view), year, month, dayOfMonth);
                }
            }
        };
    }

    @Override
    public void onDateChanged(android.widget.DatePicker view, int year, int month, int dayOfMonth) {
        super.onDateChanged(view, year, month, dayOfMonth);
        updateTitle(year, month, dayOfMonth);
    }

    /** The title shows the selected date, or nothing when the builder turned it off. */
    private void updateTitle(int year, int month, int dayOfMonth) {
        if (!showTitle) {
            setTitle(null);
            return;
        }
        Calendar date = Calendar.getInstance();
        date.set(year, month, dayOfMonth);
        setTitle(DateUtils.formatDateTime(getContext(), date.getTimeInMillis(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_YEAR));
    }
}
