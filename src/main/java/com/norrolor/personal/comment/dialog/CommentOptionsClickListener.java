/*
 * Reacts to a pick in the comment options list by opening a second dialog on the shared
 * inputDialog builder: either a reply input or a removal confirmation. Its package-private final
 * fields hold the state that the cancel, send and delete listeners read back through the reference
 * passed to them. Those listeners therefore act on the same comment, post, adapter and input view
 * this object was built with. The picked item is matched by its localized label, not by its
 * position in the list.
 */
package com.norrolor.personal.comment.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.norrolor.melritix.basemodule.model.Comment;
import com.norrolor.melritix.h.contract.comment.CommentPresenter;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.comment.listener.KeyboardHeightListener;

final class CommentOptionsClickListener
        implements DialogInterface.OnClickListener {

    /**
     * Raw type that holds the String labels of the options list, so getItem needs a cast.
     */
    final ArrayAdapter arrayAdapter;
    final Context context;
    final AlertDialog.Builder inputDialog;
    final View dialogView;
    final Comment mComment;
    final boolean ismentionUser;
    final CommentPresenter commentService;
    final String postId;
    final EditText editText;
    final ArrayAdapter<Comment> mAdapter;
    final int sessionTextId;
    final int commentCount;
    final KeyboardHeightListener heightListener;

    CommentOptionsClickListener(ArrayAdapter<String> arrayAdapter, Context context,
                                AlertDialog.Builder inputDialog, View dialogView, Comment
            mComment, boolean ismentionUser, CommentPresenter commentService, String postId, EditText
            editText, ArrayAdapter<Comment> mAdapter, int sessionTextId, int commentCount,
                                KeyboardHeightListener heightListener) {

        this.arrayAdapter = arrayAdapter;
        this.context = context;
        this.inputDialog = inputDialog;
        this.dialogView = dialogView;
        this.mComment = mComment;
        this.ismentionUser = ismentionUser;
        this.commentService = commentService;
        this.postId = postId;
        this.editText = editText;
        this.mAdapter = mAdapter;
        this.sessionTextId = sessionTextId;
        this.commentCount = commentCount;
        this.heightListener = heightListener;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        String selectedText = (String) arrayAdapter.getItem(which);
        // A label that matches neither the reply string nor the remove string is ignored, and no
        // dialog opens.
        if (selectedText.equals(context.getString(AppResources.StringIds.reply))) {
            inputDialog.setTitle(context.getString(AppResources.StringIds.reply));
            // The reply dialog shows the inflated edit view, which may already hold a mention
            // prefix with the cursor at its end.
            inputDialog.setView(dialogView);
            inputDialog.setNegativeButton(context.getString
                                    (AppResources.StringIds.cancel),
                            new CancelReplyClickListener(this)
                    )
                    .setPositiveButton(context.getString(AppResources.StringIds
                            .send), new SendReplyClickListener(CommentOptionsClickListener.this));
            inputDialog.create().show();
        } else if (selectedText.equals(context.getString(AppResources.StringIds.remove_comment))) {
            inputDialog.setTitle(context.getString(AppResources.StringIds.remove_comment));
            // A null listener on Cancel just closes the dialog; only Yes runs the deletion.
            inputDialog.setNegativeButton(context.getString(AppResources.StringIds.cancel), null)
                    .setPositiveButton(context.getString(AppResources.StringIds
                            .yes), new DeleteCommentClickListener(CommentOptionsClickListener.this));
            inputDialog.create().show();
        }
    }

}
