/*
 * Checked exception whose message comes from a parsed MyError when one is available: parse tries
 * MyError.fromJson on the text and falls back to the raw text as the message.
 */
package com.norrolor.melritix.basemodule.model;

public class MyException extends Exception {

    private MyError mError;

    public MyException(final String detailMessage) {
        super(detailMessage);
    }

    public static MyException parse(final String message) {
        final MyError error = MyError.fromJson(message);
        String strError = message;
        if (error != null) {
            strError = error.getErrorMessage();
        }
        final MyException exception = new MyException(strError);
        exception.setError(error);
        return exception;
    }

    public MyError getError() {
        return mError;
    }

    public void setError(final MyError error) {
        this.mError = error;
    }

    /**
     * Prefers the attached error's message, so after parse with a readable error it returns the
     * same text as getMessage; with no error it returns getMessage.
     */
    public String getErrorMessage() {
        if (mError != null) {
            return mError.getErrorMessage();
        }
        return getMessage();
    }
}
