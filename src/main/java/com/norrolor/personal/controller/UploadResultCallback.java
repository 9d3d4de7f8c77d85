/*
 * Handles the end of an Ion upload and turns it into a final notification. onCompleted casts the
 * result to a string Response and hands it to handleUploadResult, which picks one of three
 * outcomes. The error outcomes also dismiss the upload notification through the UploadNotification
 * given at construction.
 */
package com.norrolor.personal.controller;

import android.util.Log;

import com.norrolor.android.UploadNotification;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.MyApplication;
import com.norrolor.personal.helper.NotificationHelper;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Response;

class UploadResultCallback implements FutureCallback{
    
    final UploadGalleryPhotoForum forum;
    final UploadNotification errorCallback;

    UploadResultCallback(UploadGalleryPhotoForum uploadGalleryPhotoForum, UploadNotification uploadErrorCallback)
    {
        forum = uploadGalleryPhotoForum;
        errorCallback = uploadErrorCallback;
    }

    @Override
    public void onCompleted(Exception e, Object result) {
        // Ion delivers the result untyped here, so the cast assumes the request was built to
        // return a Response<String>.
        Response<String> response = (Response) result;
        handleUploadResult(e, response);
    }

    public void handleUploadResult(Exception e, Response<String> r){

        final String result = r.getResult();

        Log.i("AppLog", "onCompleted = " + result);

        // Success needs both no exception and HTTP 200. Any other status without an exception
        // reports the server's body text as the error, and an exception reports a timeout message.
        if(e == null && r.getHeaders().code() == 200) {           
            Log.i("AppLog", "publish = " + result);
            
            String message = MyApplication.getAppContext().getString(AppResources.string.upload_complete);
            NotificationHelper.complete(message);
        }
        
        else if( e == null ){
        	Exception error = new Exception(r.getResult());
        	errorCallback.dismiss(error.getMessage());
        	NotificationHelper.complete(error.getMessage());
        }
        else {
        	String message = MyApplication.getAppContext().getString(AppResources.string.server_timeout);
        	NotificationHelper.complete(message);
            errorCallback.dismiss( forum.getString(AppResources.string.server_timeout) );
        }

    }

}
