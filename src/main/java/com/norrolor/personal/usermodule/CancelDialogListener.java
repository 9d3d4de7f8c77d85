/*
 * Closes the dialog it is attached to, whatever button was pressed; the ProfileClickListener
 * passed in is only kept in a field.
 */
package com.norrolor.personal.usermodule;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
  final ProfileClickListener outer;

  CancelDialogListener(ProfileClickListener clickListener) {
    this.outer = clickListener;
  }


  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
  }
}
