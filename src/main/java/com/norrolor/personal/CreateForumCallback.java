/*
 * Handles the server reply to a forum creation request, and the reply is processed in onFailure
 * while onSuccess does nothing. The handler dismisses the progress dialog. When no exception is
 * passed, it reads the new forum and queues uploads for the picked media. It then shows a success
 * toast and the reward message and closes the activity. Videos go through the application's job
 * manager, while each photo starts its own upload.
 */
package com.norrolor.personal;

import android.widget.Toast;

import com.norrolor.android.ImagePicker;
import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.personalmodel.Forum;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.controller.UploadGalleryPhotoForum;
import com.norrolor.personal.helper.RewardToasts;
import com.norrolor.personal.jobs.UploadVideoJob;

class CreateForumCallback implements ResponseListener<String> {
    final CreateForumFragment fragment;

    CreateForumCallback(CreateForumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Exception e, String object) {

    }

    @Override
    public void onFailure(Exception e, String object) {
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }
        if (e == null) {
            Forum forum = Forum.deserialize(object);
            // The id is kept on the fragment so that later video uploads, queued on
            // VideoUploadedResult events, go to the same forum.
            fragment.forumId = forum.ForumId;
            //upload photos
            try {
                if (fragment.photoAdapter != null && !fragment.photoAdapter.isEmpty()) {
                    for (int i = 0; i < fragment.photoAdapter.getCount(); i++) {
                        String path = ImagePicker.getPathFromUri(fragment.getActivity(), fragment.photoAdapter.getItem(i));
                        if (fragment.isVideoSelected) {
                            MyApplication.getInstance().getJobManager().addJob(new UploadVideoJob(forum.ForumId, path));
                            // Only the first item is queued here; CreateForumFragment queues each
                            // following video when an upload result event arrives.
                            break;
                        } else {
                            UploadGalleryPhotoForum.startUpload(fragment.getActivity(), path, TokenPrefs.getUserAccessToken(fragment.getActivity()), forum.ForumId);
                        }


                    }
                }
            } catch (Exception excp) {
            }
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.created_successfully), Toast.LENGTH_SHORT).show();
            RewardToasts.showSimpleReward(object, fragment.getActivity());
            fragment.getActivity().finish();
        } else {
            // The failure path leaves the activity open, so the filled-in form stays on screen.
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.create_failure), Toast.LENGTH_SHORT).show();
        }
    }
}
