/*
 * Finishes a plain upload run by UploadService. It logs any exception, then posts an
 * UploadCompleteEvent that is true only when there was no exception and the reply was HTTP 200. On
 * success it also logs the body.
 */
package com.norrolor.personal;

import android.util.Log;
import android.widget.Toast;

import com.norrolor.personal.results.UploadEvents.UploadCompleteEvent;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Response;

import de.greenrobot.event.EventBus;

class UploadCompletionCallback implements FutureCallback<Response<String>> {
    final UploadService service;

    UploadCompletionCallback(UploadService service) {
        this.service = service;
    }

    @Override
    public void onCompleted(Exception e, Response<String> result) {
        Log.d("leston", "onCompleted");
        if (e != null && e.getMessage() != null) {
            Log.d("leston", "if (e != null && e.getMessage() != null) = " + e.getMessage());
        } else if (e != null) {
            Log.d("leston", "else if (e != null ) = " + e.toString());
        }
        // This event is posted before the outcome is logged, and it carries whether the upload succeeded.
        EventBus.getDefault().post(new UploadCompleteEvent(e == null && result.getHeaders().code() == 200));
        // The same test picks the branch. For example, a 500 reply with no exception posts false
        // and only logs the body, while an exception also shows a timeout toast.
        if (e == null && result.getHeaders().code() == 200) {
            Log.i("leston", "publish = " + result.getResult());
        } else {
            if (e == null) {
                Log.d("leston", "new Exception(response.getResult()) = " + new Exception(result.getResult()).getMessage());
            } else {
                // The service has no window of its own, so the toast uses the application context.
                Toast.makeText(service.getApplicationContext(), service.getApplicationContext().getString(R.string.server_timeout), Toast.LENGTH_SHORT).show();

            }
        }
    }
}
