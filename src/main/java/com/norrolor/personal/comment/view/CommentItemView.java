/*
 * One row of a comment list. bind fills it either as a header, when the comment carries session
 * text, or as a full comment with author name, mention-formatted body, relative time, avatar,
 * first badge, divider and reply control. Child views may be absent from the inflated layout, so
 * most binders check for null first; updateDivider expects the divider to exist. Taps on name,
 * avatar and reply are wrapped in small listener objects that forward to the CommentActionListener
 * given at construction. Rows can be rebound, so each binder sets both the shown and the hidden
 * state rather than relying on defaults.
 */
package com.norrolor.personal.comment.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.android.ImageLoader;
import com.norrolor.melritix.basemodule.utils.MentionFormatter;
import com.norrolor.melritix.basemodule.utils.PostUtils;
import com.norrolor.melritix.basemodule.model.Comment;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.comment.listener.CommentActionListener;
import com.norrolor.personal.helper.ViewHelper;

public class CommentItemView extends LinearLayout {

    protected ImageView avatarView;

    protected TextView nameView;

    protected ImageView badgeView;

    protected TextView descView;

    protected TextView timeView;

    protected TextView titleView;

    protected TextView replyView;

    protected View dividerView;

    protected CommentActionListener listener;

    private LinearLayout commentLayout;

    /**
     * Inflated padding of the comment container as left, top, right, bottom, kept so a row turned
     * into a header (padding zeroed) can be restored when rebound as a comment.
     */
    private int[] commentLayoutPadding;

    public CommentItemView(Context context, CommentActionListener listener) {
        super(context);
        this.listener = listener;
        initViews();
    }

    private void initViews() {
        inflate(getContext(), AppResources.LayoutRes.view_comment, this);
        nameView = (TextView) findViewById(AppResources.IdRes.name);
        timeView = (TextView) findViewById(AppResources.IdRes.time);
        descView = (TextView) findViewById(AppResources.IdRes.desc);
        titleView = (TextView) findViewById(AppResources.IdRes.title);
        avatarView = (ImageView) findViewById(AppResources.IdRes.image);
        commentLayout = (LinearLayout) findViewById(AppResources.IdRes.comment_layout);
        // Padding is captured only when this container exists; bindComment reads it under the same
        // null check.
        if (commentLayout != null) {
            commentLayoutPadding = new int[]{commentLayout.getPaddingLeft(), commentLayout.getPaddingTop(),
                    commentLayout.getPaddingRight(), commentLayout.getPaddingBottom()};
        }
        dividerView = findViewById(AppResources.IdRes.line);
        badgeView = (ImageView) findViewById(AppResources.IdRes.image_view_badge);
        replyView = (TextView) findViewById(AppResources.IdRes.reply);
    }

    public void bind(Comment comment) {
        // A non-empty sessionText marks a header entry; null and empty both fall through to a
        // regular comment.
        if (!TextUtils.isEmpty(comment.sessionText)) {
            bindSessionText(comment);
        } else {
            bindComment(comment);
        }
    }

    private void bindSessionText(Comment comment) {
        if (titleView != null) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(comment.sessionText);
        }

        if (commentLayout != null) {
            commentLayout.setVisibility(GONE);
            commentLayout.setPadding(0, 0, 0, 0);
        }

        if (dividerView != null)
            dividerView.setVisibility(INVISIBLE);
    }

    private void bindComment(Comment comment) {
        if (titleView != null)
            titleView.setVisibility(GONE);

        if (commentLayout != null) {
            commentLayout.setVisibility(VISIBLE);
            // Restores the inflated padding that bindSessionText may have zeroed on an earlier
            // bind.
            commentLayout.setPadding(commentLayoutPadding[0], commentLayoutPadding[1],
                    commentLayoutPadding[2], commentLayoutPadding[3]);
        }

        setName(comment);
        bindDesc(comment);
        setTime(comment);
        bindAvatar(comment);
        updateDivider(comment);
        bindBadge(comment);
        bindReply(comment);
    }

    private void setName(final Comment comment) {
        if (nameView != null) {
            nameView.setText(comment.UserModel.getName());
            // A new listener per bind ties the tap to this comment; tapping the name reports the
            // comment, not the user.
            nameView.setOnClickListener(new NameClickListener(this, comment));

            // The gray name color goes to ViewHelper.applyThemeColor together with the author.
            int color = getResources().getColor(AppResources.ColorRes.font_name_gray);
            ViewHelper.applyThemeColor(comment.UserModel, color, nameView);
        }
    }

    private void setTime(Comment comment) {
        if (timeView != null)
            timeView.setText(PostUtils.getRelativeCommentTime(comment));
    }

    private void bindDesc(Comment comment) {
        if (descView != null)
            descView.setText(MentionFormatter.formatComment(comment));
    }

    /**
     * Top-level comments (null or empty parentCommentId) show the divider; replies make it
     * INVISIBLE, which still reserves its space.
     */
    private void updateDivider(Comment comment) {
        // On first in comment thread, need to show divider line
        if (TextUtils.isEmpty(comment.parentCommentId))
            dividerView.setVisibility(View.VISIBLE);
        else
            dividerView.setVisibility(View.INVISIBLE);
    }

    private void bindAvatar(final Comment comment) {
        if (avatarView != null) {
            // An author without a thumbnail URL gets a rounded placeholder bitmap instead of a
            // network load.
            if (!TextUtils.isEmpty(comment.UserModel.ThumbnailUrl)) {
                ImageLoader.loadCircleImageWithPlaceholder(getContext(), avatarView, comment.UserModel.ThumbnailUrl);
            } else {
                avatarView.setImageBitmap(ImageLoader.createRoundedBitmap(getContext(), AppResources.DrawableRes.personal_ph_login, 360));
            }

            // Click on avatar
            avatarView.setOnClickListener(new AvatarClickListener(this , comment));
        }

    }

    private void bindBadge(Comment comment) {
        if (badgeView != null) {
            // Only the first badge is shown, and only when the list exists, is non-empty and its
            // first entry is non-empty; otherwise the badge view is removed from layout.
            if (comment.UserModel.BadgesList != null && comment.UserModel.BadgesList.size() > 0 && !TextUtils.isEmpty(comment.UserModel.BadgesList.get(0))) {
                badgeView.setVisibility(View.VISIBLE);
                ImageLoader.loadCachedImage(badgeView, comment.UserModel.BadgesList.get(0), true);
            } else {
                badgeView.setVisibility(View.GONE);
            }
        }

    }

    private void bindReply(final Comment comment) {
        if (replyView != null) {
            // Reply is visible only with a stored access token; the click listener is attached
            // either way, but a GONE view receives no taps.
            if (TokenPrefs.hasUserAccessToken(getContext())) {
                replyView.setVisibility(VISIBLE);
            } else {
                replyView.setVisibility(GONE);
            }

            replyView.setOnClickListener(new ReplyClickListener(this, comment));
        }

    }


}
