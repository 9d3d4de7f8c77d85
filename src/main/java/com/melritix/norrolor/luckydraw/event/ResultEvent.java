package com.melritix.norrolor.luckydraw.event;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.model.Result;

/**
 * Only a result can be set here, so getError returns null for every instance built through this
 * class.
 */
public class ResultEvent {
    private Result result;
    private MyException error;

    public ResultEvent(Result result) {
        this.result = result;
    }

    public Result getResult() {
        return result;
    }

    public MyException getError() {
        return error;
    }
}
