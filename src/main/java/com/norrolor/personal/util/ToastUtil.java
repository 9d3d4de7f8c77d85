/*
 * Shows short toasts and does nothing when the context is null.
 */
package com.norrolor.personal.util;

import android.content.Context;
import android.widget.Toast;

import com.norrolor.melritix.basemodule.model.MyException;

public class ToastUtil {
    public static void showError(Exception ex, Context context) {
        if(ex != null && !isNull(context)) {
            try {
                // Tries to read the message as a MyException and show its error message; if that
                // throws, the raw exception message is shown instead.
                MyException myException = MyException.parse(ex.getMessage());
                Toast.makeText(context, myException.getErrorMessage(), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static boolean isNull(Context context) {
        if(context == null) {
            return true;
        } else {
            return false;
        }
    }

    public static void showToast(Context context, String text) {
        if(!isNull(context)) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
