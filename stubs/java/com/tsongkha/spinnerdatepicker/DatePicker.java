// Stand-in for DatePicker of the SpinnerDatePicker library (com.tsongkha:spinnerdatepicker), which is
// not served here. It hands the dialog's platform spinner picker to OnDateSetListener.
package com.tsongkha.spinnerdatepicker;

public class DatePicker {

    private final android.widget.DatePicker picker;

    DatePicker(android.widget.DatePicker picker) {
        this.picker = picker;
    }

    public int getYear() {
        return picker.getYear();
    }

    /** Zero-based, as in Calendar. */
    public int getMonth() {
        return picker.getMonth();
    }

    public int getDayOfMonth() {
        return picker.getDayOfMonth();
    }
}
