package com.norrolor.personal.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.norrolor.personal.AppResources;

/**
 * Share button: the share icon and a count (shares, or dislikes where a comment row uses it). It
 * toggles its checked state on a click unless a caller sets its own click listener.
 */
public class ShareView extends IconTextButton {

    public ShareView(Context context) {
        super(context);
        setButtonDrawable(AppResources.Drawable2.btn_media_share);
    }

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButtonDrawable(AppResources.Drawable2.btn_media_share);
    }

    /**
     * Shows the plain number, e.g. 3 becomes "3".
     */
    public void setLikeCount(int count) {
        setText(String.valueOf(count));
    }
}
