/*
 * Compound view that shows an icon beside a text label, built by inflating a layout into itself.
 * All three constructors run the same setup, so both child views exist before any setter is
 * called. Callers fill it through setData and adjust the label through the text setters.
 */
package com.norrolor.personal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.personal.AppResources;
import com.norrolor.personal.helper.AppUtils;

public class SocialMediaView extends LinearLayout {

    private ImageView iconView;
    private TextView textView;

    public SocialMediaView(Context context) {
        super(context);
        initViews();
    }

    public SocialMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SocialMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // With this view as the root, the layout's children are attached to this LinearLayout,
        // which is why the lookups below find them.
        View.inflate(getContext(), AppResources.LayoutRes.social_media_view, this);
        iconView = (ImageView) findViewById(AppResources.IdRes.icon);
        textView = (TextView) findViewById(AppResources.IdRes.text);
    }

    /**
     * resId must be an image resource for the icon.
     */
    public void setData(String text, int resId) {
        textView.setText(text);
        iconView.setImageResource(resId);
    }

    /**
     * The value passes through AppUtils.toPixels first. The left, right and bottom padding are
     * reset to 0 at the same time.
     */
    public void setTextPaddingTop(int padding) {
        textView.setPadding(0, AppUtils.toPixels(getContext(), padding), 0, 0);
    }

    public void setTextSize(float fontSize) {
        textView.setTextSize(fontSize);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

}
