/*
 * Builds share text for a post and keeps it, along with the post's link, in static fields. The
 * most recent build can then be read anywhere in the process through getShareText and getShareUrl.
 */
package com.norrolor.personal.util;

import android.content.Context;

import com.norrolor.android.UserSession;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.R;

public class ShareHelper {
    private static String shareText = "";
    private static String shareUrl = "";

    public static String buildShareText(Post post, Context context) {
        // Joins the title, the first resource string, the link, the second resource string and the
        // session user's description; a null field appears as the word null.
        setShareText(post.Title +
                "" + context.getString(R.string.share_text_one) + post.WebsiteLink +
                context.getString(R.string.share_text_two) +
                "" + UserSession.getUser(context).Description
        );
        setShareUrl(post.WebsiteLink);
        return getShareText();
    }

    public static String getShareText() {
        return shareText;
    }

    public static void setShareText(String shareText) {
        ShareHelper.shareText = shareText;
    }

    public static String getShareUrl() {
        return shareUrl;
    }

    public static void setShareUrl(String shareUrl) {
        ShareHelper.shareUrl = shareUrl;
    }
}
