/*
 * CommentItemView variant that replaces the standard row content with the view_subcomment_main
 * layout.
 */
package com.norrolor.personal.comment.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolor.personal.AppResources;
import com.norrolor.personal.comment.listener.CommentActionListener;

public class SubCommentMainView extends CommentItemView{
    public SubCommentMainView(Context context, CommentActionListener listener) {
        super(context, listener);
        initViews();
    }

    /**
     * Runs after the parent constructor has inflated the standard row: this private method
     * discards that content and re-finds only name, description and badge. Time, avatar, reply,
     * divider and title fields keep the parent's references.
     */
    private void initViews() {
        removeAllViews();
        inflate(getContext(), AppResources.LayoutRes.view_subcomment_main, this);
        nameView = (TextView) findViewById(AppResources.IdRes.name);
        descView = (TextView) findViewById(AppResources.IdRes.desc);
        badgeView = (ImageView) findViewById(AppResources.IdRes.image_view_badge);
    }

}
