/*
 * Renders one comment row: the layout's child views are looked up once at construction, and
 * bindComment fills them from a Comment model each time the row is shown. Binding sets the
 * sub-comment indent, the designation icon, the author's badge and its role-based name colour, the
 * bold-marked text, the avatar, the like and dislike toggles with their counts and listeners, and
 * a relative creation time. toStyledText is a static parser that turns @@...## markers into bold
 * spans and can be used on its own.
 */
package com.norrolor.personal.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.android.ImageLoader;
import com.norrolor.android.gcm.GcmConstants;
import com.norrolor.melritix.basemodule.model.Comment;
import com.norrolor.personal.chatroom.message.UserImageClickListener;
import com.norrolor.personal.AppResources.DrawableRes;
import com.norrolor.personal.AppResources.IdRes;
import com.norrolor.personal.AppResources.LayoutRes;
import com.norrolor.personal.helper.AppUtils;

public class CommentView extends LinearLayout {

	private TextView titleView;
	private TextView subtitleView;
	private TextView timeView;
	private ImageView userImageView;
	LikeView likeView;
	ShareView dislikeView;
	private ImageView vipIconView;
	private BadgeNameView badgeNameView;

	public CommentView(Context context) {
		super(context);
		initViews(context);
	}

	public CommentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	@TargetApi(11)
	public CommentView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews(context);
	}

	/**
	 * Inflates list_item_comment with this view as parent, so its children are found by id on this
	 * view; a field stays null when the layout lacks that id, which is why the like and dislike
	 * views are null-checked later.
	 */
	private void initViews(Context context) {
		LayoutInflater.from(context).inflate(LayoutRes.list_item_comment, this);
		
		setOrientation(LinearLayout.VERTICAL);
		
		titleView = (TextView) findViewById(IdRes.title);
		subtitleView = (TextView) findViewById(IdRes.subtitle);
		timeView = (TextView) findViewById(IdRes.time);
		userImageView = (ImageView) findViewById(IdRes.userImage);
		likeView = (LikeView) findViewById(IdRes.like_comment);
		dislikeView = (ShareView) findViewById(IdRes.dislike_comment);
		vipIconView = (ImageView) findViewById(IdRes.vip_icon);
		badgeNameView = (BadgeNameView) findViewById(IdRes.bagde_name);
	}

	/**
	 * Expects comment.UserModel to be non-null: updateVipIcon tolerates a null user, but the
	 * badge, role and thumbnail steps below read it directly.
	 */
	public void bindComment(Context context, Comment comment) {
		updateVipIcon(comment);
		// Sub-comments get a left indent of 25 converted through AppUtils.toPixels, and top-level
		// ones get zero, so a row that earlier showed a sub-comment loses its indent.
		if (comment.IsSubComment) {
			setPadding(AppUtils.toPixels(getContext(), 25.0F), 0, 0, 0);
		} else {
			setPadding(0, 0, 0, 0);
		}
		badgeNameView = new BadgeNameView(getContext());
		badgeNameView = ((BadgeNameView) (findViewById(IdRes.bagde_name)));
		badgeNameView.setUser(comment.UserModel);
		// Name colour follows the role: app owner and admin each get a fixed colour, and any other
		// role gets white.
		if(comment.UserModel.Role == GcmConstants.MemberRole.AppOwner.getValue()){
			badgeNameView.setNameColor(true, Color.parseColor("#1456ce"));
		}else if(comment.UserModel.Role == GcmConstants.MemberRole.Admin.getValue()){
			badgeNameView.setNameColor(true, Color.parseColor("#e21a1a"));
		}else{
			badgeNameView.setNameColor(true, getResources().getColor(android.R.color.white));
		}
		badgeNameView.setTextOnClickListener(new CommentUserClickListener(this,comment));
		
		subtitleView.setText(toStyledText(comment.Text));
		// Without a thumbnail URL the placeholder drawable is set instead, replacing whatever
		// avatar the row showed before.
		if (!TextUtils.isEmpty(comment.UserModel.ThumbnailUrl)) {
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(comment.UserModel.ThumbnailUrl, userImageView);
		} else {
			userImageView.setImageResource(DrawableRes.personal_ph_login);
		}
		
		userImageView.setOnClickListener(new UserImageClickListener(this));
		// The listener is removed before setChecked so that restoring this comment's stored state
		// does not reach a listener bound to another comment; the new listener is attached only
		// after the count and state are set.
		if (likeView != null) {
			likeView.setOnCheckedChangeListener(null);
			likeView.setLikeCount(comment.LikesCount);
			likeView.setChecked(comment.IsLiked);
			likeView.setOnCheckedChangeListener(new CommentLikeListener(this, comment));
		}
		
		// Same order as the like toggle: detach, set count and state, then reattach for this
		// comment.
		if (dislikeView != null) {
			dislikeView.setOnCheckedChangeListener(null);
			dislikeView.setLikeCount(comment.DislikesCount);
			dislikeView.setChecked(comment.IsDisliked);
			dislikeView.setOnCheckedChangeListener(new CommentDislikeListener(this, comment));
		}
		
		// CreateDate is parsed into a Calendar and shown relative to now by DateUtils; the next
		// line removes that exact substring, and other texts pass through unchanged.
		String formattedDate = ((String)DateUtils.getRelativeTimeSpanString(AppUtils.parseCalendar(comment.CreateDate).getTimeInMillis()));
		formattedDate = formattedDate.replace("分钟后", "");
		timeView.setText(formattedDate);
	}

	/**
	 * Three cases: no user or no designation clears and hides the icon; a designation with an
	 * image URL shows it and loads it; a designation without a URL clears the image but keeps the
	 * current visibility.
	 */
	private void updateVipIcon(Comment comment) {
		if (comment.UserModel == null || comment.UserModel.DesignationModel == null) {
			vipIconView.setImageDrawable(null);
			vipIconView.setVisibility(View.INVISIBLE);
		} else if(!TextUtils.isEmpty(comment.UserModel.DesignationModel.ImageUrl)) {
			vipIconView.setVisibility(View.VISIBLE);
			ImageLoader.loadImageImmediate(getContext(),comment.UserModel.DesignationModel.ImageUrl, vipIconView);
		} else {
			vipIconView.setImageDrawable(null);
		}
	}

    // Text between "@@" and "##" is shown in bold.
    public static SpannableStringBuilder toStyledText(String input) {
        // Walks the input left to right and cuts consumed text off its front; scanningBoldText
        // records that an @@ was seen, so the next ## closes a bold run. input must be non-null.
        // For "a@@b##c", pass one appends "a" and leaves "b##c"; pass two appends "b", leaves "c"
        // and bolds 1..2; pass three appends "c" and stops, giving "abc" with b in bold.
        SpannableStringBuilder builder = new SpannableStringBuilder();

        boolean scanningBoldText = false;
        boolean complete = false;
        int index = -1;
        while (!complete) {
            // An opening @@ counts only when it lies before the next ##. With no ## at all,
            // indexOf gives -1, the comparison fails, and the last branch appends the rest
            // literally, markers included; outside a bold run, a ## before the next @@ ends
            // parsing the same way.
            if (input.indexOf("@@") >= 0 && input.indexOf("@@") < input.indexOf("##")) {
            	index = input.indexOf("@@");
            	builder.append(input.substring(0, index));
                input = input.substring(index + "@@".length());
                scanningBoldText = true;
            } else if (scanningBoldText && input.indexOf("##") >= 0) {
            	index = input.indexOf("##");
            	builder.append(input.substring(0, index));
                input = input.substring(index + "##".length());
                
                // index is the length of the segment just appended, so start..end covers exactly
                // that segment; the end > start test skips an empty run such as "@@##".
                int start = builder.length() - index;
                int end = builder.length();
                
                // only valid if start between index 0 and length-1 AND end is between 0 and length
                if (start >= 0 && end > start) {
                    StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                    builder.setSpan(boldSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                scanningBoldText = false;
            } else {
                builder.append(input);
                complete = true;
            }
        }
        return builder;
    }
}
