/*
 * Turns a two-item gender dialog into a state change on the fragment's profileLoader, reached
 * through the outer ProfileClickListener, then closes the dialog.
 */
package com.norrolor.personal.usermodule;

import android.content.DialogInterface;

class GenderDialogListener implements DialogInterface.OnClickListener {
  final ProfileClickListener outer;

  GenderDialogListener(ProfileClickListener clickListener) {
    outer = clickListener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Item 0 selects state 1 and item 1 selects state 2, matching the codes setGenderText shows as
    // male and female; any other index is ignored and the dialog stays open.
    switch (which) {
      case 0: {
        outer.fragment.profileLoader.selectState(1);
        dialog.dismiss();
        break;
      }
      case 1: {
        outer.fragment.profileLoader.selectState(2);
        dialog.dismiss();
        break;
      }
    }
  }
}
