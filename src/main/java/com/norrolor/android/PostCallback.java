package com.norrolor.android;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Response;

/**
 * Ion callback for POST in request; the result is delivered but never cached.
 */
final class PostCallback implements FutureCallback {
    final Class responseType;
    final ResponseListener listener;

    PostCallback(Class type, ResponseListener resultListener) {
        this.responseType = type;
        this.listener = resultListener;
    }

    @Override
    public void onCompleted(Exception e, Object o) {
        Response response = (Response) o;
        handleResponse(e, response);
    }

    public void handleResponse(Exception e, Response<String> response) {
        // Only a 200 reply is parsed; otherwise onFailure gets an exception and a null object.
        if (e == null && response.getHeaders().code() == 200) {
            AgmoLog.logDebug("response = " + response.getResult());
            HttpClient2.deliver(response.getResult(), responseType, listener, false);
        } else {
            if (e == null) e = new Exception(response.getResult());
            e.printStackTrace();
            if (listener != null) listener.onFailure(e, null);
        }
    }
}
