package com.norrolor.android;

import android.content.Context;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Response;

/**
 * Ion callback for POST in fetchMethod; unlike PostCallback, it caches a parsed body under the
 * request URL.
 */
final class ClassPostCallback implements FutureCallback {
    final Class responseType;
    final ResponseListener listener;
    final Context context;
    final String url;

    ClassPostCallback(Class type, ResponseListener resultListener, Context context, String url) {
        this.responseType = type;
        this.listener = resultListener;
        this.context = context;
        this.url = url;
    }

    @Override
    public void onCompleted(Exception e, Object o) {
        Response response = (Response) o;
        handleResponse(e, response);
    }

    public void handleResponse(Exception e, Response<String> response) {

        // response is read only when e is null; a non-200 status is turned into an Exception that
        // carries the body.
        if (e == null && response.getHeaders().code() == 200) {
            AgmoLog.logDebug("response = " + response.getResult());
            if (HttpClient2.deliver(response.getResult(), responseType, listener, false)) ResponseCache.writeCache(context, url, response.getResult());
        } else {
            if (e == null) e = new Exception(response.getResult());
            e.printStackTrace();
            if (listener != null) listener.onFailure(e, null);
        }
    }

}
