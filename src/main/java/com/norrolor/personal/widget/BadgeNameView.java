package com.norrolor.personal.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.android.ImageLoader;
import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.personal.helper.AppUtils;

/**
 * A user's display name followed by the user's badges (one small picture per badge url).
 */
public class BadgeNameView extends LinearLayout {

    private TextView nameView;
    private LinearLayout badgeLayout;
    private int defaultColor;

    public BadgeNameView(Context context) {
        super(context);
        init(context);
    }

    public BadgeNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        nameView = new TextView(context);
        nameView.setSingleLine(true);
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        defaultColor = nameView.getCurrentTextColor();
        addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        badgeLayout = new LinearLayout(context);
        badgeLayout.setOrientation(HORIZONTAL);
        addView(badgeLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the user's name (nickname first) and one picture for each entry of BadgesList.
     */
    public void setUser(AppUser user) {
        nameView.setText(user.getName());
        badgeLayout.removeAllViews();
        if (user.isBadgesListIsEmpty()) {
            return;
        }
        int size = AppUtils.toPixels(getContext(), 16);
        for (String badgeUrl : user.BadgesList) {
            if (TextUtils.isEmpty(badgeUrl)) {
                continue;
            }
            ImageView badge = new ImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = AppUtils.toPixels(getContext(), 4);
            badgeLayout.addView(badge, params);
            ImageLoader.loadImageImmediate(getContext(), badgeUrl, badge);
        }
    }

    /**
     * With custom true the name takes the given colour; false gives back the default colour.
     */
    public void setNameColor(boolean custom, int color) {
        nameView.setTextColor(custom ? color : defaultColor);
    }

    public void setCustomColor(boolean custom, int color) {
        setNameColor(custom, color);
    }

    /**
     * The listener gets clicks on the name only.
     */
    public void setTextOnClickListener(OnClickListener listener) {
        nameView.setOnClickListener(listener);
    }
}
