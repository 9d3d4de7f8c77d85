package com.norrolor.personal;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.norrolor.android.ErrorHandler;
import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.personalmodel.Chatroom;
import com.norrolor.melritix.usermodule.util.UserCache;
import com.norrolor.personal.controller.ForumApi;

/**
 * Long press on a room the user created (same creator e-mail, as the cover tap checks) offers to
 * delete it; after the delete the list is loaded again.
 */
class ChatroomLongClickListener implements AdapterView.OnItemLongClickListener {
    final ChatroomListFragment fragment;

    ChatroomLongClickListener(ChatroomListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (position >= fragment.chatroomAdapter.getCount()) {
            return false;
        }
        final Chatroom room = fragment.chatroomAdapter.getChatroomAt(position);
        if (TextUtils.isEmpty(room.ForumId) || room.Creator == null || TextUtils.isEmpty(room.Creator.Email)
                || !room.Creator.Email.equals(UserCache.getUserEmail(fragment.getActivity()))) {
            return false;
        }
        new AlertDialog.Builder(fragment.getActivity())
                .setMessage(fragment.getString(AppResources.StringIds.remove) + "?")
                .setNegativeButton(AppResources.StringIds.cancel, null)
                .setPositiveButton(AppResources.StringIds.remove, new DeleteRoomListener(room.ForumId))
                .show();
        return true;
    }

    class DeleteRoomListener implements DialogInterface.OnClickListener {
        final String forumId;

        DeleteRoomListener(String forumId) {
            this.forumId = forumId;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            fragment.progressDialog = ProgressDialog.show(fragment.getActivity(), "", fragment.getString(AppResources.StringIds.loading), false, true);
            ForumApi.deleteForum(fragment.getActivity(), new RoomDeletedCallback(), forumId);
        }
    }

    /**
     * As the other HttpClient2 callbacks, the fresh result arrives through onFailure.
     */
    class RoomDeletedCallback implements ResponseListener<String> {
        @Override
        public void onSuccess(Exception error, String result) {
        }

        @Override
        public void onFailure(Exception error, String result) {
            if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
                fragment.progressDialog.dismiss();
            }
            if (fragment.getActivity() == null) {
                return;
            }
            if (error == null) {
                fragment.loadPage(true);
            } else {
                ErrorHandler.handleError(fragment.getActivity(), error);
            }
        }
    }
}
