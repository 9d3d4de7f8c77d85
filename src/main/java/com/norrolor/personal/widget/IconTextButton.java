/*
 * Horizontal button made of an icon and a text label that implements Checkable. Its children come
 * from an inflated template and are looked up by the framework ids icon and text1. Optional XML
 * attributes set the text color and extra left padding on the text. Changing the checked state
 * refreshes the drawable state with state_checked, marks the icon selected, and notifies a single
 * OnCheckedChangeListener, which the comment like and dislike listeners implement.
 */
package com.norrolor.personal.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.personal.AppResources;

public class IconTextButton extends LinearLayout implements Checkable{
    /**
     * Read by index in init: 1 is textColor and 2 is drawablePadding; 0 and 3 are never read.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.textSize,
            android.R.attr.textColor,
            android.R.attr.drawablePadding,
            android.R.attr.state_checked};
    private ImageView icon;
    private TextView  text;

    public IconTextButton(Context context) {
        super(context);
        init(context, null);
    }

    public IconTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setClipChildren(false);
        addStatesFromChildren();
        // Because attachToRoot is true, root is this layout itself, and the template's children
        // are searched under it.
        final View root = LayoutInflater.from(context).inflate(AppResources.LayoutRes.template_button, this, true);

        icon = (ImageView) root.findViewById(android.R.id.icon);
        text = (TextView) root.findViewById(android.R.id.text1);

        if (attrs != null) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            TypedArray typedArray = context.obtainStyledAttributes(attrs, ATTRS);
            // Falls back to 0xffb3b3b3 when the layout gives no textColor.
            int textColor = typedArray.getColor(1, 0xffb3b3b3);
            int padding = typedArray.getDimensionPixelSize(2, 0);

            setTextColor(textColor);
            setCompoundDrawablePadding(padding);
            typedArray.recycle();
        }

        // Every click on the whole row goes to this listener, bound to this button.
        setOnClickListener(new ToggleClickListener(this));
    }

    public ImageView getImageView() {
        return icon;
    }

    public TextView getTextView() {
        return text;
    }

    public void setButtonDrawable(int res) {
        icon.setImageResource(res);
    }
    /**
     * res is used as a color resource, not a drawable; it tints the icon through a color filter.
     */
    public void setFiliterImageDrawable(int res) {
        icon.setColorFilter(getResources().getColor(res));
    }

    public void setText(CharSequence cs) {
        text.setText(cs);
    }

    public void setTextColor(int textColor) {
        text.setTextColor(textColor);
    }

    public void setTextSize(float textSize) {
        text.setTextSize(textSize);
    }

    public void setTypeface(Typeface typeface) {
        text.setTypeface(typeface);
    }

    /**
     * Adds to the existing left padding instead of replacing it, so repeated calls accumulate: 4
     * and then 4 on a left padding of 0 gives 8.
     */
    public void setCompoundDrawablePadding(int padding) {
        text.setPadding(text.getPaddingLeft() + padding, text.getPaddingTop(), text.getPaddingRight(),
                text.getPaddingBottom());
    }

    /**
     * ==============================================================================================
     * Checkable
     * ==============================================================================================
     */
    private boolean checked = false;
    private OnCheckedChangeListener checkedChangeListener;

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean isChecked) {
        // The listener fires only on a real change, so setChecked(true) on a checked button is
        // silent.
        if (isChecked != checked) {
            checked = isChecked;
            refreshDrawableState();
            if (checkedChangeListener != null) {
                checkedChangeListener.onCheckedChanged(this, checked);
            }
        }
        // The icon's selected flag is set on every call, even when checked did not change.
        icon.setSelected(isChecked);
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Reserves one extra slot so that mergeDrawableStates has room for state_checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            final int[] STATE_CHECKED = {android.R.attr.state_checked};
            mergeDrawableStates(drawableState, STATE_CHECKED);
        }
        return drawableState;
    }

    /**
     * Only one listener is kept; setting another replaces it, and passing null stops
     * notifications.
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        checkedChangeListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(IconTextButton checkable, boolean isChecked);
    }
}
