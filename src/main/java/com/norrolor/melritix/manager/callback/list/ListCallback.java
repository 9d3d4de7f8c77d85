/*
 * Listener for a paged load, bracketed by onStart and onFinish. onListLoaded and onMoreLoaded
 * deliver items separately, and onHasMore tells whether paging can continue.
 */
package com.norrolor.melritix.manager.callback.list;

import com.norrolor.melritix.basemodule.model.MyException;

import java.util.ArrayList;

public interface ListCallback {
    void onStart();

    void onError(MyException myException);

    void onHasMore(boolean hasMore);

    void onSuccess();

    void onFinish();

    void onListLoaded(ArrayList<Object> arrayList);

    void onMoreLoaded(ArrayList<Object> arrayList);
}
