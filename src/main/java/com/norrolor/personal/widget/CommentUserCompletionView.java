package com.norrolor.personal.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.personal.helper.AppUtils;
import com.tokenautocomplete.TokenCompleteTextView;

/**
 * Message input whose mentioned users (AppUser tokens) show as "@name" chips. Typed text stays
 * plain text: it never becomes a user by itself.
 */
public class CommentUserCompletionView extends TokenCompleteTextView<AppUser> {

    public CommentUserCompletionView(Context context) {
        super(context);
    }

    public CommentUserCompletionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View getViewForObject(AppUser user) {
        TextView chip = new TextView(getContext());
        chip.setText("@" + user.getName());
        chip.setTextColor(Color.WHITE);
        int padding = AppUtils.toPixels(getContext(), 4);
        chip.setPadding(padding * 2, padding, padding * 2, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.GRAY);
        background.setCornerRadius(padding * 3);
        chip.setBackgroundDrawable(background);
        return chip;
    }

    @Override
    protected AppUser defaultObject(String completionText) {
        return null;
    }

    /**
     * Completes the text being typed with the user picked from the suggestions, if one was picked.
     */
    @Override
    public void replaceText(CharSequence text) {
        super.replaceText(text);
    }
}
