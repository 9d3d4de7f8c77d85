/*
 * Renders one featured chat message: the author name and avatar, a relative timestamp, text with
 * marked spans in bold, bubble colours chosen by the author's role, and either a photo thumbnail
 * or a voice button for the first attachment. setMessage binds the views for a Message and
 * attaches small listener objects that keep a reference back to this view. AttachmentClickListener
 * reads the listener field at tap time, MentionClickListener posts to EventBus, and
 * ResetVoiceCallback calls resetVoiceButton. A playing voice message makes the voice button blink
 * with a repeating fade.
 */
package com.norrolor.personal.chatroom.message;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.android.ImageLoader;
import com.norrolor.android.gcm.GcmConstants.FileType;
import com.norrolor.android.gcm.GcmConstants.MemberRole;
import com.norrolor.callback.VoidCallback;
import com.norrolor.melritix.basemodule.personalmodel.Message;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.chatroom.listener.AttachmentListener;
import com.norrolor.personal.comment.emoji.EmojiCache;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.helper.ViewHelper;

import java.util.Calendar;

public class MessageFeaturedView extends LinearLayout {

	protected TextView titleView;
	protected TextView subtitleView;
	protected TextView timeView;
	protected ImageView userImage;
	protected ImageView emojiImage;
	protected ImageView voiceButton;
	protected TextView voiceTimeView;
	protected View rootView;
	/**
	 * Package-visible so AttachmentClickListener can read it when a tap happens; it stays null
	 * until setAttachmentListener is called.
	 */
	AttachmentListener listener;

	/**
	 * Wraps this view so that completion of a callback-driven task can restore the voice button
	 * through resetVoiceButton.
	 */
	private VoidCallback voidCallback = new ResetVoiceCallback(this);

	public MessageFeaturedView(Context context) {
		super(context);
		initViews(context);
	}

	private void initViews(Context context) {
		// The layout is inflated into this view, which makes its children part of this view so the
		// findViewById calls below can find them.
		LayoutInflater.from(context).inflate(AppResources.LayoutRes.list_item_message_featured, this);

		setOrientation(LinearLayout.VERTICAL);
		emojiImage = (ImageView) findViewById(AppResources.IdRes.emoji_image_view);
		titleView = (TextView) findViewById(AppResources.IdRes.title);
		subtitleView = (TextView) findViewById(AppResources.IdRes.subtitle);
		timeView = (TextView) findViewById(AppResources.IdRes.time);
		userImage = (ImageView) findViewById(AppResources.IdRes.userImage);
		voiceTimeView = (TextView) findViewById(AppResources.IdRes.voice_time);
		rootView = findViewById(AppResources.IdRes.rootTop);
		voiceButton = (ImageView) findViewById(AppResources.IdRes.voice_btn);

	}

	/**
	 * A null message leaves the views exactly as they were.
	 */
	public void setMessage(Message message) {
		if ( message == null ) {
			return;
		}
		if ( message.UserModel != null ) {
			titleView.setText(message.UserModel.getName());
			titleView.setOnClickListener(new MentionClickListener(this, message));
		}

		if ( !TextUtils.isEmpty(message.Text) ) {
			subtitleView.setText(parseHighlight(message.Text));
		}

		if ( message.UserModel != null && !TextUtils.isEmpty(message.UserModel.ThumbnailUrl) ) {
			ImageLoader.loadCircleImageWithPlaceholder(getContext(), userImage, message.UserModel.ThumbnailUrl);
		} else {
			userImage.setImageResource(AppResources.Drawable2.personal_ph_login);
		}
		userImage.setOnClickListener(new UserImageClickListener(this));

		// The gap is shown relative to the current time with a granularity of one second, so a
		// message created 90 seconds ago reads as about a minute ago.
		String time = (String) DateUtils.getRelativeTimeSpanString(AppUtils.parseCalendar(message.CreateDate).getTimeInMillis(),
            Calendar.getInstance().getTimeInMillis(), DateUtils.SECOND_IN_MILLIS);

		timeView.setText(time);

		titleView.setVisibility(View.VISIBLE);
		userImage.setVisibility(View.VISIBLE);

		titleView.setTextColor(getResources().getColor(android.R.color.white));
		// AppOwner and Admin get the same treatment: near-white text on the pink bubble. Every
		// other role, and a missing user, gets grey text on the plain box.
		if ( message.UserModel != null && message.UserModel.Role == MemberRole.AppOwner.getValue() ) {
			subtitleView.setTextColor(Color.parseColor("#fcfffd"));
			rootView.setBackgroundResource(AppResources.Drawable2.bubble_pink);
		} else if ( message.UserModel != null && message.UserModel.Role == MemberRole.Admin.getValue() ) {

			subtitleView.setTextColor(Color.parseColor("#fcfffd"));
			rootView.setBackgroundResource(AppResources.Drawable2.bubble_pink);
		} else {
			titleView.setTextColor(Color.parseColor("#7f7f7f"));
			subtitleView.setTextColor(Color.parseColor("#323232"));
			rootView.setBackgroundResource(AppResources.Drawable2.chat_box);
			// This runs after the grey default is set, so the helper's theme colour, or its
			// "#7f7f7f" fallback, decides the title colour.
			ViewHelper.applyThemeColorOrDefault(message.UserModel, "#7f7f7f", titleView);
		}

		// The emoji preview is bound before the attachment handling below, so a photo attachment
		// can then reuse emojiImage for its thumbnail.
		EmojiCache.bindEmojiPreview(getContext(), message.Text, emojiImage, subtitleView);

		if ( !message.getAttachmentList().isEmpty() ) {
			final String mId;
			// The chat id is used when it is non-empty; otherwise the message id identifies the
			// attachment.
			if ( !message.getChatId().isEmpty() ) {
				mId = message.getChatId();
			} else {
				mId = message.getMessageId();
			}
			// Only the first attachment is shown and clickable.
			final String url = message.getAttachmentList().get(0).Url;
			final int fileType = message.getAttachmentList().get(0).FileType;
			rootView.setOnClickListener(new AttachmentClickListener(this, fileType, url, mId));
			voiceButton.setVisibility(View.GONE);
			if ( FileType.matches(fileType, FileType.PHOTO) ) {
				ImageLoader.loadPhotoFromSource(getContext(), url, emojiImage);
				emojiImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
				emojiImage.setVisibility(View.VISIBLE);
				voiceButton.setVisibility(View.GONE);
				voiceTimeView.setText("");
			} else if ( FileType.matches(fileType, FileType.AUDIO) ) {
				voiceButton.setVisibility(View.VISIBLE);
				emojiImage.setVisibility(View.GONE);
				emojiImage.setImageDrawable(null);
				// The duration is shown in seconds. For Minute 2 and Second 5 the label is 2*60+5
				// = "125'".
				int second = message.AttachmentList.get(0).Second;
				if ( message.AttachmentList.get(0).Minute >= 1 ) {
					second = message.AttachmentList.get(0).Minute * 60 + second;
				}
				voiceTimeView.setText(second + "'");
			}
			// The subtitle is hidden for any attachment, whatever its type.
			subtitleView.setVisibility(View.GONE);
			subtitleView.setText("");
		} else {
			// Without an attachment the root click listener is cleared, so a view reused for
			// another message keeps no old attachment tap.
			rootView.setOnClickListener(null);
			voiceButton.setVisibility(View.GONE);
			voiceTimeView.setText("");
		}

		// Runs for every message, so a reused view also loses a previous message's blinking.
		setVoiceAnimation(message.isVoicePlaying(), voiceButton);
	}

	private void setVoiceAnimation(boolean isVoicePlaying, View view) {
		if ( isVoicePlaying ) {
			view.setAnimation(getCustomAnimation());
		} else {
			view.setAnimation(null);
		}
	}

	/**
	 * A fade-out that restarts forever makes the button blink until the animation is cleared.
	 */
	private Animation getCustomAnimation() {
		Animation animation = AnimationUtils.loadAnimation(getContext(), AppResources.AnimRes.abc_fade_out);
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.RESTART);
		return animation;
	}

	/**
	 * Restores the plain voice icon and stops the blink. ResetVoiceCallback calls it when its task
	 * completes.
	 */
	final void resetVoiceButton() {
		voiceButton.setImageResource(AppResources.Drawable2.voice_icon_btn);
		voiceButton.setAnimation(null);
	}

	// Makes the text between "@@" and "##" bold and drops both markers.
	public static SpannableStringBuilder parseHighlight(String text) {
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		boolean isFindEndBracket = false;
		boolean counting = false;
		while (!isFindEndBracket) {
			// "@@" opens a span only when it comes before the next "##". When no "##" remains,
			// indexOf gives -1, the test fails, and the "@@" is kept as text. Example: "hi @@Ann##
			// there" appends "hi " and keeps "Ann## there".
			if ( text.indexOf("@@") >= 0 && (text.indexOf("@@") < (text.indexOf("##"))) ) {
				int begin = text.indexOf("@@");
				ssb.append(text.substring(0, begin));
				text = text.substring(begin + "@@".length());
				counting = true;
			} else if ( counting && text.indexOf("##") >= 0 ) {
				int last = text.indexOf("##");
				ssb.append(text.substring(0, last));
				text = text.substring(last + "##".length());
				// The span covers only the text just appended. Continuing the example, ssb "hi
				// Ann" has length 6 and last is 3, so bold covers 3 to 6, which is "Ann".
				int begin = ssb.length() - last;
				int end = ssb.length();
				// For an empty span "@@##", last is 0 and begin equals end, so no span is set.
				if ( begin >= 0 && end > begin ) {
					ssb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), begin, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				counting = false;
			} else {
				ssb.append(text);
				isFindEndBracket = true;
			}
		}

		return ssb;
	}

	/**
	 * The listener can be set before or after setMessage, because taps read it only when they
	 * happen.
	 */
	public void setAttachmentListener(AttachmentListener mListener) {
		listener = mListener;

	}
}
