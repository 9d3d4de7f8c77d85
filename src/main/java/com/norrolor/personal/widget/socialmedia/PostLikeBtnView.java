/*
 * A like button with the like icon and gray 12-size text. It adds a replaceable drawable and
 * formats its count through an optional string resource. PostActionBar sets the format and then
 * the count on each bind.
 */
package com.norrolor.personal.widget.socialmedia;

import android.content.Context;
import android.util.AttributeSet;

import com.norrolor.personal.AppResources;
import com.norrolor.personal.widget.IconTextButton;

public class PostLikeBtnView extends IconTextButton{

    /**
     * A value of 0 means setTextCount shows the bare count, for example "12" instead of a
     * formatted phrase.
     */
    private int stringFormatRes = 0;
    private int placeholderRes = 0;

    public PostLikeBtnView(Context context) {
        super(context);
        applyStyle();
    }
	
    public PostLikeBtnView(Context context, AttributeSet attrs){
    	super(context, attrs);

    	applyStyle();
    }
    private void applyStyle(){
    	setButtonDrawable( AppResources.Drawable2.btn_media_like );
		setTextColor(getResources().getColor(AppResources.Color2.font_gray));
		setTextSize(12);
    }


    /**
     * This replaces the icon applyStyle set; calling applyStyle again would not happen, because it
     * only runs in the constructors.
     */
    public void setDrawableRes(int res){
    	setButtonDrawable( res );
    }

    /**
     * For example, if the format resource holds a pattern with one integer argument, a count of 3
     * fills that argument. With no format set, the text is just "3".
     */
    public void setTextCount(int count) {
        if ( stringFormatRes != 0 ) {
            setText(String.format(getContext().getString(stringFormatRes), count));
        } else
            setText(String.valueOf(count));
    }

    public void setStringFormat(int stringFormatRes2) {
        this.stringFormatRes =  stringFormatRes2 ;

    }
}
