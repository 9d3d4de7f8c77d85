/*
 * Saves and reads one integer under the QUANTITY key in the app's default shared preferences.
 */
package com.norrolor.personal.usermodule.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class QuantityPrefs {
  public static void saveQuantity(Context context, int value) {
    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
    editor.putInt("QUANTITY", value);
    // apply writes to disk in the background, but a following load already sees the new value.
    editor.apply();
  }

  /**
   * Returns 0 when no context is given or the key was never saved.
   */
  public static int loadQuantity(Context context) {
    if (context != null) {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
      return prefs.getInt("QUANTITY", 0);
    }
    return 0;
  }
}
