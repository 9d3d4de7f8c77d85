package com.norrolor.personal.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.norrolor.personal.AppResources;

/**
 * Comment button: the comment icon and the comment count. Callers give it their own click
 * listener, which opens the comments.
 */
public class CommentButtonView extends IconTextButton {

    public CommentButtonView(Context context) {
        super(context);
        setButtonDrawable(AppResources.Drawable2.btn_media_comment);
    }

    public CommentButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButtonDrawable(AppResources.Drawable2.btn_media_comment);
    }

    /**
     * Shows the plain number, e.g. 7 becomes "7".
     */
    public void setCommentCount(int count) {
        setText(String.valueOf(count));
    }

    public void setDrawble(int res) {
        setButtonDrawable(res);
    }
}
