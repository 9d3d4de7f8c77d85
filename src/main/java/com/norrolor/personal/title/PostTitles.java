/*
 * Picks a display title for a post, with fallbacks, and returns "" when no level has one.
 */
package com.norrolor.personal.title;

import android.text.TextUtils;

import com.norrolor.melritix.basemodule.model.Post;

public class PostTitles {

    /**
     * Order: the first sub-post's Title, then that sub-post's first video title, then the post's
     * own first video title. Example: a sub-post with an empty Title and a first video titled "X"
     * gives "X", without looking at the post's own videos.
     */
    public static String getDisplayTitle(Post post) {
        String title = "";

        // Only the first sub-post is looked at. Later sub-posts are never used.
        if (post.SubPostList != null && !post.SubPostList.isEmpty()) {
            Post subPost = post.SubPostList.get(0);
            if (!TextUtils.isEmpty(subPost.Title)) {
                title = subPost.Title;
            } else if (subPost.VideoList != null && !subPost.VideoList.isEmpty()) {
                // A sub-post video with an empty title leaves title empty, so the fallback below
                // still runs.
                if (!TextUtils.isEmpty(subPost.VideoList.get(0).Title)) {
                    title = subPost.VideoList.get(0).Title;
                }
            }
        }

        // fall back to the post's own first video title
        if (TextUtils.isEmpty(title)) {
            if (post.VideoList != null && !post.VideoList.isEmpty() && !TextUtils.isEmpty(post.VideoList.get(0).Title)) {
                title = post.VideoList.get(0).Title;
            }
        }

        // Never returns null: it starts as "" and is only replaced by non-empty titles.
        return title;
    }
}
