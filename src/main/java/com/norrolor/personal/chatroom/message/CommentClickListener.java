/*
 * A click handler shared by the date, name, comment and avatar views of one MessageView, which
 * tells them apart by identity and id and calls that view's current MessageActionListener. A tap
 * on the sender name or sender comment reports the message, a tap on the sender avatar reports its
 * user and user id, and taps on the date or on the self side do nothing.
 */
package com.norrolor.personal.chatroom.message;

import android.view.View;

import com.norrolor.personal.R;

class CommentClickListener implements View.OnClickListener {
    
    final MessageView messageView;

    CommentClickListener(MessageView messageView) {
        this.messageView = messageView;
    }

    @Override
    public void onClick(View v) {
        // The date view is checked by identity before any of the id checks.
        if(v == this.messageView.dateTimeText) {
            // not handled now
        } else if(v.getId() == R.id.text_view_sender_name) {
            // sender name

            if(this.messageView.messageClickListener != null) {
                // Reads messageView.message at click time, so it reports whichever message was
                // bound last.
                this.messageView.messageClickListener.onMessageClick(this.messageView.message);
            }

        } else if(v.getId() == R.id.text_view_sender_comment) {
            // sender text

            if(this.messageView.messageClickListener != null) {
                this.messageView.messageClickListener.onMessageClick(this.messageView.message);
            }

        } else if(v.getId() == R.id.text_view_self_comment) {
            // self text

        } else if(v.getId() == R.id.image_view_sender) {
            // sender image

            if(this.messageView.messageClickListener != null) {
                // onAvatarClick is called even when UserModel is null; onUserIdClick is called
                // only when it is not.
                this.messageView.messageClickListener.onAvatarClick(this.messageView.message.UserModel);
                if(this.messageView.message.UserModel != null) {
                    this.messageView.messageClickListener.onUserIdClick(this.messageView.message.UserModel.AppUserId);
                }
            }

        } else if(v.getId() == R.id.image_view_self) {
            // self image
        }
    }
}
