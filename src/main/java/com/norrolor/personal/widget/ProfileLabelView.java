package com.norrolor.personal.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.android.ImageLoader;
import com.norrolor.personal.helper.AppUtils;

/**
 * One row of a settings or profile list: an optional icon, the title, a red dot for news, a
 * secondary text on the right and an optional round picture at the end (e.g. the avatar).
 */
public class ProfileLabelView extends LinearLayout {

    private ImageView iconView;
    private TextView textView;
    private View redDot;
    private TextView rightText;
    private ImageView secondIconView;

    public ProfileLabelView(Context context) {
        super(context);
        init(context);
    }

    public ProfileLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = AppUtils.toPixels(context, 12);
        setPadding(padding, padding, padding, padding);
        setClickable(true);

        iconView = new ImageView(context);
        iconView.setVisibility(GONE);
        LayoutParams iconParams = new LayoutParams(AppUtils.toPixels(context, 24), AppUtils.toPixels(context, 24));
        iconParams.rightMargin = padding;
        addView(iconView, iconParams);

        textView = new TextView(context);
        textView.setTextSize(16);
        textView.setTextColor(Color.BLACK);
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        // A small red circle drawn as a shape.
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        redDot = new View(context);
        redDot.setBackgroundDrawable(dot);
        redDot.setVisibility(GONE);
        LayoutParams dotParams = new LayoutParams(AppUtils.toPixels(context, 8), AppUtils.toPixels(context, 8));
        dotParams.rightMargin = padding;
        addView(redDot, dotParams);

        rightText = new TextView(context);
        rightText.setTextSize(14);
        rightText.setTextColor(Color.GRAY);
        addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        secondIconView = new ImageView(context);
        secondIconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        secondIconView.setVisibility(GONE);
        LayoutParams secondParams = new LayoutParams(AppUtils.toPixels(context, 40), AppUtils.toPixels(context, 40));
        secondParams.leftMargin = padding;
        addView(secondIconView, secondParams);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    /**
     * The secondary text on the right, e.g. the user's name or a count.
     */
    public void setTextExtra(CharSequence text) {
        rightText.setText(text);
    }

    public TextView getRightText() {
        return rightText;
    }

    public void setIconResource(int resId) {
        iconView.setImageResource(resId);
        iconView.setVisibility(VISIBLE);
    }

    /**
     * Size in dp of the row's pictures, the icon and the round picture at the end.
     */
    public void setIconSize(int widthDp, int heightDp) {
        int width = AppUtils.toPixels(getContext(), widthDp);
        int height = AppUtils.toPixels(getContext(), heightDp);
        iconView.getLayoutParams().width = width;
        iconView.getLayoutParams().height = height;
        secondIconView.getLayoutParams().width = width;
        secondIconView.getLayoutParams().height = height;
        requestLayout();
    }

    /**
     * Loads the picture at the url (web or content uri) cut to a circle.
     */
    public void setSecondIconToCircle(String url) {
        secondIconView.setVisibility(VISIBLE);
        ImageLoader.loadCircleImage(getContext(), secondIconView, url);
    }

    public void setSecondIconToCircle(int resId) {
        secondIconView.setVisibility(VISIBLE);
        secondIconView.setImageBitmap(ImageLoader.createRoundedBitmap(getContext(), resId, 180));
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setRedDotVisibile(int visibility) {
        redDot.setVisibility(visibility);
    }
}
