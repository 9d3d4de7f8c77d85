/*
 * Receives the outcomes of a list load: completion, a full result, an appended batch, an error, or
 * a loading flag.
 */
package com.norrolor.melritix.list.presenter;

import com.norrolor.melritix.basemodule.model.MyException;

import java.util.ArrayList;

public interface ListCallback {
    void onLoaded();
    void onError(MyException ex);
    void onResult(ArrayList<Object> result);
    void setLoading(boolean refreshing);
    void onAppend(ArrayList<Object> appended);
}
