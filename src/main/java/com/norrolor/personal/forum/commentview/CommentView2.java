/*
 * Comment row that inflates one layout, caches its child views and fills them from a MessageList
 * in bind. bind runs a fixed series of setters, and every setter but setDivider skips a view the
 * layout lacks. Taps on the name, avatar or reply label pass the message to the shared
 * ForumCallback through small listener classes. Subclasses replace the layout after construction
 * and reuse the same setters.
 */
package com.norrolor.personal.forum.commentview;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.android.ImageLoader;
import com.norrolor.melritix.basemodule.utils.IsoDateParser;
import com.norrolor.melritix.basemodule.personalmodel.MessageList;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.chatroom.message.MessageView;
import com.norrolor.personal.forum.callback.ForumCallback;
import com.norrolor.personal.helper.ViewHelper;

import java.util.Calendar;

public class CommentView2 extends LinearLayout
{
	protected TextView nameView;
	protected TextView timeView;
	protected TextView descView;
	protected TextView titleView;
	protected ImageView avatarView;
	private LinearLayout commentLayout;
	protected View dividerView;
	protected ImageView badgeView;
    protected TextView replyView;
	/**
	 * Read by the click listeners in this package, so it must be non-null before any bound view is
	 * tapped.
	 */
	protected ForumCallback callback;

	public CommentView2(Context context, ForumCallback callback)
	{
		super(context);
		this.callback = callback;
		initViews();
	}

	/**
	 * It is private, so a subclass's own initViews does not override it, and it always runs first
	 * from this constructor.
	 */
	private void initViews()
	{
		inflate(getContext(), AppResources.LayoutRes.view_comment, this);
		nameView = (TextView) findViewById(AppResources.IdRes.name);
		timeView = (TextView) findViewById(AppResources.IdRes.time);
		descView = (TextView) findViewById(AppResources.IdRes.desc);
		titleView = (TextView) findViewById(AppResources.IdRes.title);
		avatarView = (ImageView) findViewById(AppResources.IdRes.image);
		commentLayout = (LinearLayout) findViewById(AppResources.IdRes.comment_layout);
		dividerView=  findViewById(AppResources.IdRes.line);
		badgeView = (ImageView) findViewById(AppResources.IdRes.image_view_badge);
        replyView=(TextView) findViewById(AppResources.IdRes.reply);
	}

	public void bind(MessageList message)
	{
		bindAll(message);
	}

	/**
	 * The title is hidden on every bind, so a reused row never shows it.
	 */
	private void bindAll(final MessageList message)
	{
		if (titleView != null)
			titleView.setVisibility(View.GONE);

		setName(message);
		setDesc(message);
		setTime(message);
		setAvatar(message);
		setDivider(message);
		setBadge(message);
        setReply(message);
	}

	private void setName(final MessageList message)
	{
		if (nameView != null)
		{
			nameView.setText(message.UserModel.getName());
			nameView.setOnClickListener(new NameClickListener(CommentView2.this, message));
			ViewHelper.applyThemeColor(message.UserModel, getResources().getColor(AppResources.Color2.font_name_gray),
				nameView);
		}
	}

	private void setTime(MessageList message)
	{
		if (timeView != null)
		{
			// Shows the time relative to now at one-second resolution, so a comment made 90
			// seconds ago reads as one minute ago. CreateDate is parsed as an ISO date first.
			timeView.setText(DateUtils.getRelativeTimeSpanString(
				IsoDateParser.parseIsoDate(message.CreateDate).getTimeInMillis(), Calendar.getInstance()
					.getTimeInMillis(), DateUtils.SECOND_IN_MILLIS, DateUtils.FORMAT_SHOW_DATE));
		}
	}

	private void setDesc(MessageList message)
	{
		if (descView != null)
		{
			descView.setText(MessageView.parseBoldMarkup(message.getText()));
		}
	}

	private void setDivider(MessageList message)
	{
		// INVISIBLE, unlike GONE, keeps the divider's space, so the row's layout is the same
		// whether or not the message has an id.
		if (!android.text.TextUtils.isEmpty(message.getMessageId()))
		{
			dividerView.setVisibility(View.VISIBLE);// bottom line
		}
		else
		{
			dividerView.setVisibility(View.INVISIBLE);// no bottom line
		}
	}

	private void setAvatar(final MessageList message)
	{
		if (avatarView != null)
		{

			// With no thumbnail URL, the placeholder drawable is rounded locally instead of an
			// image being loaded.
			if (!android.text.TextUtils.isEmpty(message.UserModel.ThumbnailUrl))
			{
				ImageLoader.loadCircleImageWithPlaceholder(getContext(), avatarView,
					message.UserModel.ThumbnailUrl);
			}
			else
			{
				avatarView.setImageBitmap(ImageLoader.createRoundedBitmap(getContext(),
					AppResources.Drawable2.personal_ph_login, 360));
			}

			// Each bind makes a new listener that captures this message, so a recycled row reports
			// the message it now shows.
			avatarView.setOnClickListener(new AvatarClickListener(CommentView2.this, message));
		}
	}

	private void setBadge(MessageList message)
	{
		if (badgeView != null)
		{
			// Only the first badge is shown. A null or empty list, or an empty first entry, hides
			// the view.
			if (message.UserModel.BadgesList != null && message.UserModel.BadgesList.size() > 0
				&& !android.text.TextUtils.isEmpty(message.UserModel.BadgesList.get(0)))
			{
				badgeView.setVisibility(View.VISIBLE);
				ImageLoader.loadCachedImage(badgeView, message.UserModel.BadgesList.get(0), true);
			}
			else
			{
				badgeView.setVisibility(View.GONE);
			}
		}
	}

    private void setReply(final MessageList message) {
        if (replyView != null)
        {
            // Reply is offered only when an access token is stored. The listener is set either
            // way, but a GONE view receives no taps.
            if (TokenPrefs.hasUserAccessToken(getContext()))
            {
            	replyView.setVisibility(View.VISIBLE);
            }
            else
            {
            	replyView.setVisibility(View.GONE);
            }
            replyView.setOnClickListener(new ReplyClickListener(CommentView2.this,message));
        }

    }
}
