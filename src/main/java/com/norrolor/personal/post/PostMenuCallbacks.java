/*
 * Groups the post menu callbacks for blocking, hiding, reporting and liking; each receives the
 * post being acted on.
 */
package com.norrolor.personal.post;

import com.norrolor.melritix.basemodule.model.Post;

public interface PostMenuCallbacks {

    public interface PostBlockListener {
        void onBlock(Post post);
    }

    public interface PostHideListener {
        void onHide(Post post);
    }

    public interface PostReportListener {
        void onReport(Post post);
    }

    public interface PostLikeListener {
        void onLike(Post post);
    }
    
}
