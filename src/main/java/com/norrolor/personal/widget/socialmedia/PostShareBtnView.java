/*
 * A share button that applies the share icon, gray text and a text size of 12 from both the code
 * and XML constructors.
 */
package com.norrolor.personal.widget.socialmedia;

import android.content.Context;
import android.util.AttributeSet;

import com.norrolor.personal.AppResources;
import com.norrolor.personal.widget.IconTextButton;

public class PostShareBtnView extends IconTextButton {

	public PostShareBtnView(Context context) {
		super(context);
		applyStyle();
	}

	public PostShareBtnView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyStyle();
	}

	private void applyStyle() {
		setButtonDrawable(AppResources.Drawable2.btn_media_share);
		setTextColor(getResources().getColor(AppResources.Color2.font_gray));
		setTextSize(12);
	}

}
