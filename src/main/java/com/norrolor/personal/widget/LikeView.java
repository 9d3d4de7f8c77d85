package com.norrolor.personal.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.norrolor.personal.AppResources;

/**
 * Like button: the like icon and the like count. It toggles its checked state on a click unless a
 * caller sets its own click listener.
 */
public class LikeView extends IconTextButton {

    public LikeView(Context context) {
        super(context);
        setButtonDrawable(AppResources.Drawable2.btn_media_like);
    }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButtonDrawable(AppResources.Drawable2.btn_media_like);
    }

    /**
     * Shows the plain number, e.g. 12 becomes "12".
     */
    public void setLikeCount(int count) {
        setText(String.valueOf(count));
    }
}
