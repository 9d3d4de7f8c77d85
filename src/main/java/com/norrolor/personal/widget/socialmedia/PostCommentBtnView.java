/*
 * A comment button that applies the comment icon, gray text and a text size of 12 from both
 * constructors, so code-built and layout-inflated instances look the same.
 */
package com.norrolor.personal.widget.socialmedia;

import android.content.Context;
import android.util.AttributeSet;

import com.norrolor.personal.AppResources;
import com.norrolor.personal.widget.IconTextButton;

public class PostCommentBtnView extends IconTextButton{
    public PostCommentBtnView(Context context) {
        super(context);
        applyStyle();
    }

    public PostCommentBtnView(Context context, AttributeSet attrs){
    	super(context, attrs);
    	applyStyle();
    }
    /**
     * This runs after the superclass constructor, so these values override any style the
     * superclass or the XML attributes set.
     */
    private void applyStyle(){
    	setButtonDrawable( AppResources.Drawable2.btn_media_comment );
		setTextColor(getResources().getColor(AppResources.Color2.font_gray));
		setTextSize(12);
    }
    
}
