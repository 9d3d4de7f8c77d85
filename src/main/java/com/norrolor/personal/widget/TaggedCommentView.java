/*
 * Fills a list row for a comment in which the user is tagged. initViews inflates the layout once
 * and caches every child view, and bind copies a Comment into them. bind shows the commenter's
 * rounded avatar, name and relative time, the comment text formatted by MentionFormatter, and the
 * post's first photo, title and description. It also shows the parent comment's author and text
 * when there is one. The reply button is styled and then hidden on every bind.
 */
package com.norrolor.personal.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.android.ImageLoader;
import com.norrolor.melritix.basemodule.utils.MentionFormatter;
import com.norrolor.melritix.basemodule.utils.PostUtils;
import com.norrolor.melritix.basemodule.model.Comment;
import com.norrolor.melritix.basemodule.model.Photo;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.helper.AppUtils;

import java.util.ArrayList;

/**
 * List item view for a tagged comment.
 */
public class TaggedCommentView extends LinearLayout {

    private TextView commenterNameView;
    private TextView commentedTimeView;
    private TextView commentTextView;

    private TextView postTitleView;
    private TextView postContentView;

    private TextView parentCommenterNameView;
    private TextView parentCommentTextView;

    private ImageTextView replyButton;

    private ImageView commenterImageView;
    private ImageView postImageView;


    public TaggedCommentView(Context context) {
        super(context);

        initViews();
    }


    private void initViews() {
        LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes.list_item_tagged_comment, this);

        commenterNameView = (TextView) findViewById(AppResources.IdRes.text_view_commenter);
        commentedTimeView = (TextView) findViewById(AppResources.IdRes.text_view_commented_datetime);
        commentTextView = (TextView) findViewById(AppResources.IdRes.text_view_comment);

        postTitleView = (TextView) findViewById(AppResources.IdRes.text_view_post_title);
        postContentView = (TextView) findViewById(AppResources.IdRes.text_view_post_content);

        parentCommenterNameView = (TextView) findViewById(AppResources.IdRes.text_view_parent_comment_commenter);
        parentCommentTextView = (TextView) findViewById(AppResources.IdRes.text_view_parent_comment);

        replyButton = (ImageTextView) findViewById(AppResources.IdRes.image_text_view_reply);

        commenterImageView = (ImageView) findViewById(AppResources.IdRes.image_view_commenter);
        postImageView = (ImageView) findViewById(AppResources.IdRes.image_view_post);
    }


    public void bind(Comment comment) {

        // Without a user the avatar is left as it was. A user with no thumbnail URL gets a rounded
        // placeholder bitmap instead of a network load, and both paths pass the same radius of
        // 180.
        if (comment.UserModel != null) {
            if (!TextUtils.isEmpty(comment.UserModel.ThumbnailUrl)) {
                ImageLoader.loadRoundedImageWithRadius(getContext(),
                        commenterImageView,
                        comment.UserModel.ThumbnailUrl,
                        AppResources.Drawable2.personal_ph_login,
                        180);
            } else {
                commenterImageView.setImageBitmap(ImageLoader.createRoundedBitmap(
                        getContext(),
                        AppResources.Drawable2.personal_ph_login,
                        180));
            }
        }

        // Reapplied on each bind, and it always ends with the button hidden.
        setupReplyButton();
        
        if (comment.UserModel != null) {
            commenterNameView.setText(comment.UserModel.getName());
            commentedTimeView.setText(PostUtils.getRelativeCommentTime(comment));
        } else {
            // Empty strings keep a rebound view from showing the previous comment's name and time.
            commenterNameView.setText("");
            commentedTimeView.setText("");
        }

        commentTextView.setText(MentionFormatter.formatComment(comment));

        ArrayList<Photo> photos = PostUtils.collectPhotos(comment.PostModel);
        // The size check guards get(0), and only the first photo's thumbnail is used.
        if (photos != null && photos.size() > 0) {
            ImageLoader.loadPhoto(getContext(), photos.get(0).ThumbnailUrl, postImageView);
        } else {
            postImageView.setImageResource(AppResources.Drawable2.photoph);
        }
        // Set after both branches, so the placeholder and the loaded photo are cropped alike.
        postImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        postTitleView.setText(PostUtils.getTitle(comment.PostModel));
        postContentView.setText(PostUtils.getDescription(comment.PostModel));

        if (comment.ParentCommentModel != null) {

            // Requires the parent comment to carry a UserModel. The name is followed by " :  " so
            // the parent text reads as a quoted reply.
            parentCommenterNameView.setText(comment.ParentCommentModel.UserModel.getName() + " :  ");

            parentCommentTextView.setText(comment.ParentCommentModel.Text);
        }
        else {
            // Cleared for the same reason as the commenter fields, so no earlier parent comment
            // lingers.
            parentCommenterNameView.setText("");
            parentCommentTextView.setText("");
        }
        
    }
    

    private void setupReplyButton() {
        replyButton.getImageViewRight().setVisibility(View.GONE);
        replyButton.setLeftImageResource(AppResources.Drawable2.btn_media_comment);
        replyButton.setText(getContext().getString(AppResources.StringIds.reply));
        // The left padding of the text is 6 dp, the icon's top padding 4 dp and the text's top
        // padding 2 dp, each converted to pixels.
        int textPadding = (int) AppUtils.dpToPx(6, getContext());
        int textPaddingTop = (int) AppUtils.dpToPx(4, getContext());
        int textPaddingTop2 = (int) AppUtils.dpToPx(2, getContext());
        // setTextSize(float) treats 12 as scaled pixels.
        replyButton.getTextView().setTextSize(12);
        replyButton.setTextColor(getResources().getColor(AppResources.Color2.font_comment_reply));
        replyButton.getImageViewLeft().setPadding(0, textPaddingTop, 0, 0);
        replyButton.getTextView().setPadding(textPadding, textPaddingTop2, 0, 0);

        // Hidden after styling, so this class configures the button but never shows it.
        replyButton.setVisibility(View.GONE);

    }
    
    
}
