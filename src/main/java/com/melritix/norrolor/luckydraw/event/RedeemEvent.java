/*
 * Holds either a server result or an error, depending on the constructor used, and the other
 * getter returns null. RemainingCountTask parses the result's Result field as an integer.
 */
package com.melritix.norrolor.luckydraw.event;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.model.Result;

public class RedeemEvent {
    private Result result;
    private MyException error;

    public RedeemEvent(Result result) {
        this.result = result;
    }

    public RedeemEvent(MyException error) {
        this.error = error;
    }

    public Result getResult() {
        return result;
    }

    public MyException getError() {
        return error;
    }
}
