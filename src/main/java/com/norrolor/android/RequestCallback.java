package com.norrolor.android;

import android.content.Context;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Response;

/**
 * Ion callback for GET in request: it delivers fresh bodies through deliver and caches only those
 * that parsed.
 */
final class RequestCallback implements FutureCallback {
    final Class responseType;
    final ResponseListener listener;
    final Context context;
    final String url;

    RequestCallback(Class type, ResponseListener resultListener, Context context, String url) {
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
        // e is tested first, so response is read only when Ion reported no exception; any status
        // other than 200 counts as a failure.
        if (e == null && response.getHeaders().code() == 200) {
            AgmoLog.logDebug("response = " + response.getResult());
            // only cache responses that could be delivered
            if (HttpClient2.deliver(response.getResult(), responseType, listener, false)) {
                ResponseCache.writeCache(context, url, response.getResult());
            }
        } else {
            // A non-200 reply becomes an Exception whose message is the response body.
            if (e == null) e = new Exception(response.getResult());
            e.printStackTrace();
            if (listener != null) listener.onFailure(e, null);
        }
    }
}
