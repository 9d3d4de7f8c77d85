/*
 * Starts UploadService for the current recording file, using the user's access token and the chat
 * attachment URL, with null as the last argument.
 */
package com.norrolor.personal;

import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.controller.UrlConstants;

class UploadRunnable implements Runnable {
    final CommentFragment2 fragment;

    @Override
    public void run() {
        // The recording path is read when run() executes, not when the runnable is built.
        UploadService.start(fragment.getActivity(), CommentFragment2.audioPlayer.getRecordingPath(),
                TokenPrefs.getUserAccessToken(fragment.getActivity()), UrlConstants.chatAttachmentUrl, null);
    }

    UploadRunnable(CommentFragment2 fragment) {
        this.fragment = fragment;
    }
}
