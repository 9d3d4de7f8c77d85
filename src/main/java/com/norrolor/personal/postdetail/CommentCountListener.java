/*
 * Takes a count passed back by the comment options dialog and writes it into the post, the header
 * and the shared post cache.
 */
package com.norrolor.personal.postdetail;

import com.norrolor.android.AppContext;
import com.norrolor.personal.comment.listener.KeyboardHeightListener;

class CommentCountListener implements KeyboardHeightListener {
    final PostDetailFragment fragment;
    CommentCountListener(PostDetailFragment fragment){
        this.fragment = fragment;
    }
            @Override
            public void onKeyboardHeight(int height) {
                // The int received is used directly as the comment count: 7 sets CommentsCount and
                // the header label to 7.
                fragment.post.CommentsCount = height;
                fragment.detailHeader.setCommentCount(height);
                if(AppContext.getInstance().getCache().put("post", fragment.post.toString())!=null){
                    AppContext.getInstance().getCache().put("post", fragment.post.toString());
                }
            }
        }
