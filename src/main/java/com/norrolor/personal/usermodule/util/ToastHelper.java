/*
 * Shows a short toast with the inprogress_work string resource in the given context.
 */
package com.norrolor.personal.usermodule.util;

import android.content.Context;
import android.widget.Toast;

import com.norrolor.personal.R;

public class ToastHelper {
  public static void showInProgressToast(Context context) {
    Toast.makeText(context, context.getString(R.string.inprogress_work), Toast.LENGTH_SHORT).show();
  }
}
