/*
 * A dislike button with the dislike icon and gray 12-size text. It can show its count through an
 * optional string format resource, which PostActionBar sets before each bind.
 */
package com.norrolor.personal.widget.socialmedia;

import android.content.Context;
import android.util.AttributeSet;

import com.norrolor.personal.AppResources;
import com.norrolor.personal.widget.IconTextButton;

public class PostDislikeBtnView extends IconTextButton {

    /**
     * 0 means no format is set, so setTextCount shows the bare number.
     */
    private int stringFormatRes;

    public PostDislikeBtnView(Context context) {
        super(context);
        applyStyle();
    }

    public PostDislikeBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle();
    }

    private void applyStyle() {
        setButtonDrawable(AppResources.Drawable2.btn_media_dislike);
        setTextColor(getResources().getColor(AppResources.Color2.font_gray));
        setTextSize(12);
    }

    /**
     * The count is inserted into the resource string with String.format. The format string must
     * accept an integer argument, or formatting fails at runtime.
     */
    public void setTextCount(int count) {
        if (stringFormatRes != 0) {
            setText(String.format(getContext().getString(stringFormatRes), count));
        } else
            setText(String.valueOf(count));
    }

    /**
     * This only stores the id; the text changes on the next setTextCount call.
     */
    public void setStringFormat(int stringFormatRes2) {
        this.stringFormatRes =  stringFormatRes2 ;

    }
}
