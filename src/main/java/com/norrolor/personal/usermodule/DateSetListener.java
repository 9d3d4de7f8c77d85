package com.norrolor.personal.usermodule;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Locale;

/**
 * Sends the birthday picked in MyInformationFragment's date dialog to the profile update as
 * yyyy-MM-dd.
 */
class DateSetListener implements DatePickerDialog.OnDateSetListener {
  final ProfileClickListener outer;

  DateSetListener(ProfileClickListener clickListener) {
    outer = clickListener;
  }

  @Override
  public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
    // The picker's month is zero-based.
    outer.fragment.infoLoader.submit(String.format(Locale.US, "%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth));
  }
}
