/*
 * Groups the delete, edit and share callbacks; each receives the post being acted on.
 */
package com.norrolor.personal.post;

import com.norrolor.melritix.basemodule.model.Post;

public interface PostCallbacks {

    public interface PostDeleteListener {
        void onDelete(Post post);
    }

    public interface PostEditListener {
        void onEdit(Post post);
    }

    public interface PostShareListener {
        void onShare(Post post);
    }

}
