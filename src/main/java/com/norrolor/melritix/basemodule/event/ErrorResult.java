/*
 * Carries a MyException plus an integer code as an error event; code stays 0 unless the
 * two-argument constructor sets it.
 */
package com.norrolor.melritix.basemodule.event;

import com.norrolor.melritix.basemodule.model.MyException;

public class ErrorResult {
	private final MyException error;
    private int code;

    public ErrorResult(){
        // getError never returns null for a result built with this constructor.
        error = new MyException("");
    }

	public ErrorResult(MyException error) {
		this.error = error;
	}

    public ErrorResult(MyException error,int code) {
        this.error = error;
        this.code = code;
    }

	public MyException getError() {
		return error;
	}

    public int getCode() {
        return code;
    }
}
