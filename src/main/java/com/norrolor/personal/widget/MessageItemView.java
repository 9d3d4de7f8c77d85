/*
 * Chat message row. The constructor inflates the layout and finds the views; bindMessage then
 * fills in the sender name, the mention-formatted text, the avatar and a relative time. It picks
 * the bubble style from IsMine and the sender role, and lays the bubble out as text or, when
 * attachments exist, as voice. The audio player and the currently playing button are static, so
 * they are shared by all rows. VoicePlayClickListener starts playback and the animation, and
 * PlaybackCallback stops the animation when playback ends. Subclasses replace the layout and
 * reassign the protected view fields.
 */
package com.norrolor.personal.widget;

import android.annotation.SuppressLint;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolor.callback.VoidCallback;
import com.norrolor.melritix.basemodule.personalmodel.Attachment;
import com.norrolor.melritix.basemodule.personalmodel.Message;
import com.norrolor.android.gcm.GcmConstants;
import com.norrolor.personal.AppResources.AnimRes;
import com.norrolor.personal.AppResources.Drawable2;
import com.norrolor.personal.AppResources.IdRes;
import com.norrolor.personal.AppResources.LayoutRes;
import com.norrolor.personal.CommentFragment2;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.helper.AudioPlayer;
import com.norrolor.personal.helper.ViewHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Calendar;

@SuppressLint("NewApi")
public class MessageItemView extends LinearLayout {

	protected TextView titleView;
	protected TextView subtitleView;
	protected TextView timeView;
	protected TextView voiceTimeView;
	protected ImageView avatarView;
	protected View rootLayout;
	protected ImageView voiceButton;

	/**
	 * Shared by every row and fetched lazily from CommentFragment2 by bindMessage or by the click
	 * handler.
	 */
	static AudioPlayer audioPlayer;
	/**
	 * Voice button of the row whose playback started last, so the next play click can reset its
	 * icon and animation.
	 */
	static ImageView playingButton;
	// voice message playback
	VoidCallback playbackListener = new PlaybackCallback(this);

	public MessageItemView(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * Private, so a subclass's own initView does not override it; this one always runs first, from
	 * the constructor.
	 */
	private void initView(Context context) {
		LayoutInflater.from(context).inflate(LayoutRes.list_item_message, this);
		setOrientation(LinearLayout.VERTICAL);
		titleView = (TextView) findViewById(IdRes.title);
		subtitleView = (TextView) findViewById(IdRes.subtitle);
		timeView = (TextView) findViewById(IdRes.time);
		voiceTimeView = (TextView) findViewById(IdRes.voice_time);
		avatarView = (ImageView) findViewById(IdRes.userImage);
		voiceButton = (ImageView) findViewById(IdRes.voice_btn);
		rootLayout = findViewById(IdRes.rootTop);
	}

	/*
	 *
	 * Animation
	 */

	private Animation getCustomAnimation() {
		// Fade-out repeated with no end and restarted from the start each time, so the button
		// blinks until stopVoiceAnimation clears it.
		Animation a = AnimationUtils.loadAnimation(getContext(), AnimRes.abc_fade_out);
		a.setRepeatCount(Animation.INFINITE);
		a.setRepeatMode(Animation.RESTART);
		return a;
	}

	final void startVoiceAnimation() {
		voiceButton.setImageResource(Drawable2.voice_icon_btn_active);
		Animation a = getCustomAnimation();
		voiceButton.setAnimation(a);
	}
	
	final void stopVoiceAnimation() {
		voiceButton.setImageResource(Drawable2.voice_icon_btn);
		voiceButton.setAnimation(null);
	}

	/*
	 *
	 * Bind
	 */
	public void bindMessage(Message msg) {
		
		// Runs before the null check, so even binding a null message fetches the shared player.
		if (audioPlayer == null) {
			audioPlayer = CommentFragment2.getAudioPlayer();
		}
		
		// A null message returns early and leaves the row showing its previous content.
		if (msg == null) {
			return;
		}

		if (msg.UserModel != null) {
			titleView.setText(msg.UserModel.getName());
			titleView.setOnClickListener(new MessageSenderClickListener(this, msg));
		}
		subtitleView.setText(formatBubbleText(msg.Text));
		if (msg.UserModel != null) {
			subtitleView.setOnClickListener(new MessageTextClickListener(this, msg));
		}
		if (msg.UserModel != null && !TextUtils.isEmpty(msg.UserModel.ThumbnailUrl)) {
			// The tag holds the URL last loaded into this avatar, so rebinding a reused row for
			// the same sender skips reloading the image.
			String existingTag = (String) avatarView.getTag();
			if (existingTag == null || !existingTag.equals(msg.UserModel.ThumbnailUrl)) {
				ImageLoader.getInstance().displayImage(msg.UserModel.ThumbnailUrl, avatarView);
				avatarView.setTag(msg.UserModel.ThumbnailUrl);
			}
		} else {
			avatarView.setImageResource(Drawable2.personal_ph_login);
			// Tag cleared so that the next real URL is always loaded.
			avatarView.setTag(null);
		}
		avatarView.setOnClickListener(new AvatarClickListener(this));
		Calendar cal = null;
		// CreateDate is used when both date strings are set; cal is dereferenced below, so one of
		// them must be non-empty.
		if (!TextUtils.isEmpty(msg.CreateDate)) {
			cal = AppUtils.parseCalendar(msg.CreateDate);
		} else if (!TextUtils.isEmpty(msg.CreatedDate)) {
			cal = AppUtils.parseCalendar(msg.CreatedDate);
		}
		// Relative to now with one-second granularity, using the formatting from DateUtils.
		String _r = (String) DateUtils.getRelativeTimeSpanString(
				cal.getTimeInMillis(),
				Calendar.getInstance().getTimeInMillis(),
				DateUtils.SECOND_IN_MILLIS);
		timeView.setText(_r);
		// Own messages hide name and avatar, use the orange bubble and light text, and turn the
		// voice icon around by 180 degrees.
		if (msg.IsMine) {
			titleView.setVisibility(View.GONE);
			avatarView.setVisibility(View.GONE);
			rootLayout.setBackgroundResource(Drawable2.bubble_orange);
			subtitleView.setTextColor(Color.parseColor("#fcfffd"));
			voiceButton.setRotation(180f);
		} else {
			// Reset explicitly because rows are reused and may have been rotated by an earlier own
			// message.
			voiceButton.setRotation(0f);
			titleView.setVisibility(View.VISIBLE);
			avatarView.setVisibility(View.VISIBLE);

			// The non-own branch reads UserModel.Role without a null check, so other people's
			// messages must carry a UserModel. AppOwner and Admin get the same blue styling.
			if (msg.UserModel.Role == GcmConstants.MemberRole.AppOwner.getValue()) {
				titleView.setTextColor(Color.parseColor("#9bd6fe"));
				subtitleView.setTextColor(Color.parseColor("#fcfffd"));
				rootLayout.setBackgroundResource(Drawable2.bubble_blue);
				// Called after the fixed title color, so any color it applies wins over it.
				ViewHelper.applyThemeColorOrDefault(msg.UserModel, "#9bd6fe", titleView);
			} else if (msg.UserModel.Role == GcmConstants.MemberRole.Admin.getValue()) {
				titleView.setTextColor(Color.parseColor("#9bd6fe"));
				subtitleView.setTextColor(Color.parseColor("#fcfffd"));
				rootLayout.setBackgroundResource(Drawable2.bubble_blue);
				ViewHelper.applyThemeColorOrDefault(msg.UserModel, "#9bd6fe", titleView);

			} else {
				titleView.setTextColor(Color.parseColor("#7f7f7f"));
				subtitleView.setTextColor(Color.parseColor("#323232"));
				rootLayout.setBackgroundResource(Drawable2.bubble_white);
				ViewHelper.applyThemeColorOrDefault(msg.UserModel, "#7f7f7f", titleView);
			}
		}

		// The text layout runs first on every bind, resetting the bubble params and clearing the
		// duration; the voice branch then overrides both.
		layoutTextBubble(msg);
		// Only the first attachment is used; a message with attachments shows as a voice bubble
		// with its text hidden.
		if (msg.AttachmentList != null && !msg.AttachmentList.isEmpty()) {
			subtitleView.setVisibility(View.GONE);
			voiceButton.setVisibility(View.VISIBLE);
			rootLayout.setOnClickListener(new VoicePlayClickListener(this, msg));
			rootLayout.setFocusable(true);
			layoutVoiceBubble(msg, msg.AttachmentList.get(0));
		} else {
			subtitleView.setVisibility(View.VISIBLE);
			voiceButton.setVisibility(View.GONE);
			// Cleared so that a reused row does not keep a click handler or focus left over from
			// an earlier voice message.
			rootLayout.setOnClickListener(null);
			rootLayout.setFocusable(false);
		}
	}

	/*
	 *
	 * private methods
	 */

	private void layoutVoiceBubble(Message value, Attachment att) {
		// 5 dp converted to pixels, used as the gap between the bubble and the duration label.
		int textMargin5 = AppUtils.toPixels(getContext(), 5);
		double voiceBubbleWidth = getVoiceBubbleWidth(value);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) voiceBubbleWidth, LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams timeParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Own bubbles align to the right with the duration on their left; others sit right of the
		// avatar with the duration on their right.
		if (value.IsMine) {
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			timeParams.addRule(RelativeLayout.LEFT_OF, rootLayout.getId());
			timeParams.setMargins(textMargin5, 0, textMargin5, 0);
		} else {
			params.addRule(RelativeLayout.RIGHT_OF, avatarView.getId());
			timeParams.addRule(RelativeLayout.RIGHT_OF, rootLayout.getId());
			timeParams.setMargins(textMargin5, 0, textMargin5, 0);
		}

		// Length in seconds is Second + Minute * 60; 1 minute 15 seconds gives 75. A Minute of 0
		// or less adds nothing.
		int voiceLen = value.AttachmentList.get(0).Second;
		if (value.AttachmentList.get(0).Minute >= 1) voiceLen += value.AttachmentList.get(0).Minute * 60;

		voiceTimeView.setText(voiceLen + " ' ");

		rootLayout.setLayoutParams(params);
		voiceTimeView.setLayoutParams(timeParams);
	}

	private void layoutTextBubble(Message value) {

		// Wrap content in both dimensions, with the same side alignment as the voice bubble.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		if (value.IsMine) {
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		} else {
			params.addRule(RelativeLayout.RIGHT_OF, avatarView.getId());
		}
		rootLayout.setLayoutParams(params);
		// Text bubbles show no duration label.
		voiceTimeView.setText("");
	}

	private double getVoiceBubbleWidth(Message value) {
		int voiceLen = value.AttachmentList.get(0).Second;
		if (value.AttachmentList.get(0).Minute >= 1) {
			voiceLen += value.AttachmentList.get(0).Minute * 60;
		}
		// Width buckets: 0 to 19 seconds gives a third of the screen width, 20 to 39 gives half,
		// and 40 or more, or a negative length, gives width / 1.5. At 25 seconds on a 1080-pixel
		// screen that is 540.
		if (voiceLen >= 0 && voiceLen < 20) {
			return AppUtils.getScreenWidth(getContext()) / 3;
		} else if (voiceLen >= 20 && voiceLen < 40 ) {
			return AppUtils.getScreenWidth(getContext()) / 2;
		}  else {
			return AppUtils.getScreenWidth(getContext()) / 1.5;
		}
	}
	
	/*
	 * Util 
	 * 
	 * */
	public static SpannableStringBuilder formatBubbleText(String splittedString) {

		// Mentions are written as @@name##: the markers are removed and the name is made bold. For
		// "hi @@Ann## ok", step one appends "hi " and opens a mention, step two appends "Ann" and
		// bolds positions 3 to 6, and step three appends " ok" and stops. Null or empty input
		// returns an empty builder.
		SpannableStringBuilder s = new SpannableStringBuilder();
		if (!TextUtils.isEmpty(splittedString)) {
			boolean stop = false;
			boolean startMention = false;
			while (!stop) {
				// An opening marker counts only if it comes before the next closing marker. With
				// no "##" left, indexOf gives -1 and the rest, "@@" included, is appended
				// unchanged.
				if (splittedString.indexOf("@@") >= 0 && splittedString.indexOf("@@") < splittedString.indexOf("##")) {
					int firstIndex = splittedString.indexOf("@@");
					String str = splittedString.substring(0,firstIndex);
					s.append(str);
					splittedString = splittedString.substring(firstIndex + "@@".length());
					startMention = true;
				} else if (startMention && splittedString.indexOf("##") >= 0) {
					int firstIndex = splittedString.indexOf("##");
					String str = splittedString.substring(0,firstIndex);
					s.append(str);
					splittedString = splittedString.substring(firstIndex + "##".length());
					// The span covers only the chunk just appended; for "@@##" the chunk is empty
					// and no span is added.
					int mentionStart = s.length() - str.length();
					int mentionEnd = s.length();
					if (mentionStart >= 0 && mentionEnd > mentionStart)  {
						StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
						s.setSpan(boldSpan, mentionStart, mentionEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					startMention = false;
				} else {
					s.append(splittedString);
					stop = true;
				}
			}
		}
		return s;
	}
}
