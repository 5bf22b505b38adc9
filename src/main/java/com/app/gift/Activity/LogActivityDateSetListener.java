/*
 * Applies a date chosen in the DatePickerDialog to LogActivity. It stores the date as midnight of
 * that day, shows it as yyyy-MM-dd on dateButton and reloads the log.
 */
package com.app.gift.Activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

class LogActivityDateSetListener implements DatePickerDialog.OnDateSetListener {
    final LogActivity activity;

    LogActivityDateSetListener(LogActivity logActivity) {
        this.activity = logActivity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based like Calendar's months, so it is passed through unchanged. For
        // example, picking March gives 2.
        Calendar calendar = new GregorianCalendar(year, monthOfYear, dayOfMonth, 0, 0, 0);
        this.activity.selectedDate = calendar.getTime();
        this.activity.dateButton.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(this.activity.selectedDate));
        this.activity.loadLog();
    }
}
