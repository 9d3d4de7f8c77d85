/*
 * Long-pressing a comment row gives haptic feedback and opens the comment options dialog for that
 * row's comment, with both dialog flags off.
 */
package com.norrolor.personal.postdetail;

import android.view.View;
import android.widget.AdapterView;

import com.norrolor.melritix.basemodule.model.Comment;

class CommentLongClickListener implements AdapterView.OnItemLongClickListener {
    final PostDetailFragment fragment;
    CommentLongClickListener(PostDetailFragment fragment){
        this.fragment = fragment;
    }
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, final View view, int position, long id) {
            view.performHapticFeedback(0);
            final Comment comment = (Comment) fragment.listView.getItemAtPosition(position);
            fragment.showCommentDialog(comment,false,false);
            // Returns false, so the long click is reported as not consumed.
            return false;
        }
    }
