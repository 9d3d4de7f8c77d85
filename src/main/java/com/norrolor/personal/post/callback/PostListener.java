/*
 * Callback contract for receiving a single Post through onPost.
 */
package com.norrolor.personal.post.callback;

import com.norrolor.melritix.basemodule.model.Post;

public interface PostListener {
    public void onPost(Post post);
}
