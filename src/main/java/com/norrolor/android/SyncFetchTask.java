package com.norrolor.android;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.reflect.TypeToken;

/**
 * Fetches a Post/List URL with HttpRequest on a background thread, then parses and caches on the
 * main thread in onPostExecute.
 */
final class SyncFetchTask extends AsyncTask<Void, Void, Void> {
    final String url;
    final TypeToken typeToken;
    final ResponseListener listener;
    final Context context;
    HttpRequest request = null;

    SyncFetchTask(String url, TypeToken typeToken, ResponseListener listener, Context context) {
        this.url = url;
        this.typeToken = typeToken;
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        request = new HttpRequest(url);
        try {
            request.execute(HttpClient2.HttpMethod.GET);
        } catch (Exception e) {
            // Exceptions are only printed; onPostExecute then checks whatever status request
            // holds.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        // A non-200 result ends here without calling the listener.
        if (request != null && request.getStatusCode() == 200) {
            HttpClient2.logLong(request.getResponseBody());
            // only cache responses that could be delivered
            if (HttpClient2.deliverTyped(request.getResponseBody(), typeToken, listener, false)) {
                ResponseCache.writeCache(context, url, request.getResponseBody());
            }
        }
    }
}
