package com.melritix.norrolor.luckydraw.event;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.model.Result;

/**
 * Holds either a result or an error; the other stays null.
 */
public class ResultEvent {
    private Result result;
    private MyException error;

    public ResultEvent(Result result) {
        this.result = result;
    }

    public ResultEvent(MyException error) {
        this.error = error;
    }

    public Result getResult() {
        return result;
    }

    public MyException getError() {
        return error;
    }
}
