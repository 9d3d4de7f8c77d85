/*
 * On a long press of a comment row, gives haptic feedback and opens the comment options dialog for
 * that row's comment with both mention and reply mode off.
 */
package com.norrolor.personal.photoalbum;

import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.AdapterView;

import com.norrolor.melritix.basemodule.model.Comment;

class CommentLongClickListener implements AdapterView.OnItemLongClickListener {
    final PostDetailFragment fragment;

    CommentLongClickListener(PostDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        fragment.showCommentDialog((Comment) fragment.commentList.getItemAtPosition(position), false, false);
        // Returning false tells the list the long press was not consumed, so the list's own
        // default long-press handling still runs.
        return false;
    }
}
