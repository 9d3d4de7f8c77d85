/*
 * Finishes the create-room request started by fetchRoom. handleRoomCreated dismisses the progress
 * dialog and reloads the first page of rooms. When a photo was picked, it uploads that photo
 * tagged with the new room's ForumId. handleRoomError has an empty body.
 */
package com.norrolor.personal;

import android.text.TextUtils;

import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.personalmodel.Chatroom;

class ForumRoomCreatedCallback implements ResponseListener {
    final ChatroomListFragment owner;

    ForumRoomCreatedCallback(ChatroomListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Exception error, Object result) {
        handleRoomError(error,(Chatroom)result);
    }

    @Override
    public void onFailure(Exception error, Object result) {
        handleRoomCreated(error,(Chatroom)result);
    }

    public void handleRoomCreated(Exception e, Chatroom result) {
        if (owner.progressDialog != null) {
            owner.progressDialog.dismiss();
        }
        owner.loadPage(true);
        // The upload runs only when a photo URI is held and its string form is not empty.
        if (owner.photoUri != null && !TextUtils.isEmpty(String.valueOf(owner.photoUri))) {
            owner.uploadPhoto(result.ForumId);
        }
    }

    public void handleRoomError(Exception error, Chatroom result) {

    }
}
