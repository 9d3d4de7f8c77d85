/*
 * CommentItemView variant that replaces the standard row content with the view_subcomment_top
 * layout.
 */
package com.norrolor.personal.comment.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolor.personal.AppResources;
import com.norrolor.personal.comment.listener.CommentActionListener;

public class SubCommentTopView extends CommentItemView {
    public SubCommentTopView(Context context, CommentActionListener listener) {
        super(context, listener);
        // Repeats the assignment already made by the superclass constructor.
        this.listener = listener;
        initViews();
    }

    /**
     * The parent constructor already inflated the standard row; this private method is no
     * override, so it runs afterwards, discards that content and re-finds only name, description
     * and badge. Time, avatar, reply, divider and title keep the parent's references.
     */
    private void initViews() {
        removeAllViews();
        inflate(getContext(), AppResources.LayoutRes.view_subcomment_top, this);
        nameView = (TextView) findViewById(AppResources.IdRes.name);
        descView = (TextView) findViewById(AppResources.IdRes.desc);
        badgeView = (ImageView) findViewById(AppResources.IdRes.image_view_badge);
    }
}
