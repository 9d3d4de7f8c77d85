/*
 * Runs a process through Runtime.exec and reports whether it exits with status 0, returning false
 * on any exception.
 */
package com.norrolor.android;

public class ShellCommand {
    private static String TAG = "dorvan";

    public static Boolean succeeds() {
        Boolean succeeded = false;
        try {
            succeeded = ((Runtime.getRuntime().exec("")).waitFor() == 0);
        } catch (Exception e) {
            e.printStackTrace();
            succeeded = false;
        }
        return succeeded;
    }
}
