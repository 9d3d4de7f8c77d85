/*
 * Shows a list dialog of actions for one comment. It hands the choice to
 * CommentOptionsClickListener along with everything the follow-up reply or delete dialog needs. A
 * null comment shows nothing.
 */
package com.norrolor.personal.comment.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.norrolor.melritix.basemodule.utils.MentionFormatter;
import com.norrolor.melritix.basemodule.model.Comment;
import com.norrolor.melritix.h.contract.comment.CommentPresenter;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.comment.listener.KeyboardHeightListener;

public class CommentOptionsDialog {
    public static void showCommentOptions(Context context, CommentPresenter commentService, final Comment
            mComment, String postId, final ArrayAdapter<Comment> mAdapter, int sessionTextId, int commentCount,
                                          KeyboardHeightListener heightListener, boolean ismentionUser,
                                          boolean noDeleteUser) {
        if (mComment != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // This second builder is left empty here; the click listener fills it in once the user
            // picks reply or remove.
            AlertDialog.Builder inputDialog = new AlertDialog.Builder(context);
            final View dialogView = View.inflate(context, AppResources.LayoutRes.view_edit_text, null);
            final EditText editText = (EditText) dialogView.findViewById(AppResources.IdRes.edit_email);
            if (ismentionUser) {
                // When the reply mentions the author, the input starts with a mention prefix built
                // from the comment's user.
                editText.setText(MentionFormatter.createMentionPrefix(mComment.UserModel));
            }
            // Puts the cursor after any prefill so typing continues from it.
            editText.setSelection(editText.getText().length());

            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context,
                    android.R.layout.select_dialog_item);
            // Remove is offered only for the user's own comment and only when noDeleteUser is
            // false. Reply is always offered.
            if (mComment.IsMine && !noDeleteUser) {
                arrayAdapter.add(context.getString(AppResources.StringIds.remove_comment));
            }
            arrayAdapter.add(context.getString(AppResources.StringIds.reply));

            builder.setAdapter(arrayAdapter, new CommentOptionsClickListener(arrayAdapter, context, inputDialog,
                    dialogView, mComment, ismentionUser, commentService, postId, editText, mAdapter, sessionTextId,
                    commentCount, heightListener));
            builder.create().show();
        }
    }

}
