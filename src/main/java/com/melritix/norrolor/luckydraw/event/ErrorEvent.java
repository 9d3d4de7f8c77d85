/*
 * Carries an optional error; the no-argument constructor leaves it null, which RedeemTask reads as
 * success.
 */
package com.melritix.norrolor.luckydraw.event;

import com.norrolor.melritix.basemodule.model.MyException;

public class ErrorEvent {
    private MyException error;

    public ErrorEvent() {

    }

    public ErrorEvent(MyException ex) {
        this.error = ex;
    }

    public MyException getError() {
        return error;
    }
}
