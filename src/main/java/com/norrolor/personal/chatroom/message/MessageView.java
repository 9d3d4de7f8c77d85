/*
 * Renders one chat message either as an incoming bubble with avatar, name, text and attachment, or
 * as an outgoing bubble with the current user's avatar, chosen by the message's IsMine flag.
 * Because adapters recycle these views, setMessage must run on every bind and before
 * exceedsTimeGap, and each branch resets the text, visibility and click listeners of the views it
 * does not use. Taps on the date, name, comment and avatars go to a shared CommentClickListener;
 * taps on a bubble with an attachment go to a bubble click listener that calls the attachment
 * listener.
 */
package com.norrolor.personal.chatroom.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolor.android.ImageLoader;
import com.norrolor.android.gcm.GcmConstants;
import com.norrolor.melritix.basemodule.personalmodel.Attachment;
import com.norrolor.melritix.basemodule.personalmodel.Message;
import com.norrolor.melritix.usermodule.util.UserCache;
import com.norrolor.personal.R;
import com.norrolor.personal.chatroom.listener.AttachmentListener;
import com.norrolor.personal.chatroom.listener.MessageActionListener;
import com.norrolor.personal.comment.emoji.EmojiCache;
import com.norrolor.personal.helper.DateUtils2;

/**
 * A message view is element of message list view and representative of one single message.
 * <p>
 * Message might contain image, audio attachment etc
 */
public class MessageView extends LinearLayout {

    /**
     * Package-private because the bubble click listeners read it at click time, so it may be set
     * after the message is bound.
     */
    AttachmentListener attachmentListener;

    private ImageView senderImage;
    private ImageView selfImage;
    /**
     * Package-private so CommentClickListener can recognise a date tap by identity.
     */
    TextView dateTimeText;
    private TextView senderNameText;
    private TextView senderCommentText;
    private TextView selfCommentText;
    private ImageView selfEmoji;
    private ImageView senderEmoji;
    private ImageView selfVoiceButton;
    private ImageView senderVoiceButton;
    /**
     * The message last bound by setMessage; exceedsTimeGap and CommentClickListener both read it.
     */
    Message message;
    private RelativeLayout senderBubble;
    private RelativeLayout selfBubble;
    private TextView selfTimeCount;
    private TextView senderTimeCount;

    /**
     * Instantiates a new message view.
     *
     * @param context the context
     */
    public MessageView(Context context) {
        super(context);

        initViews();
    }

    /**
     * Initializes sub-views
     */
    private void initViews() {

        this.setOrientation(LinearLayout.VERTICAL);

        // inflate attaches the layout to this view, so the findViewById calls below search its
        // children.
        inflate(getContext(), R.layout.view_chatroom, this);

        this.dateTimeText = (TextView) this.findViewById(R.id.text_view_datetime);
        this.senderNameText = (TextView) this.findViewById(R.id.text_view_sender_name);
        this.senderCommentText = (TextView) this.findViewById(R.id.text_view_sender_comment);
        this.selfCommentText = (TextView) this.findViewById(R.id.text_view_self_comment);

        this.senderImage = (ImageView) this.findViewById(R.id.image_view_sender);
        this.selfImage = (ImageView) this.findViewById(R.id.image_view_self);

        this.selfEmoji = (ImageView) this.findViewById(R.id.emoji_self);
        this.senderEmoji = (ImageView) this.findViewById(R.id.emoji_sender);

        this.selfVoiceButton = (ImageView) this.findViewById(R.id.voice_btn_self);
        this.senderVoiceButton = (ImageView) this.findViewById(R.id.voice_btn_sender);

        this.senderBubble = (RelativeLayout) this.findViewById(R.id.sender_bubble);
        this.selfBubble = (RelativeLayout) this.findViewById(R.id.self_bubble);

        this.selfTimeCount = (TextView) this.findViewById(R.id.time_count_self);
        this.senderTimeCount = (TextView) this.findViewById(R.id.time_count_sender);

        // All six views share one listener, which tells them apart by id.
        this.dateTimeText.setOnClickListener(clickListener);
        this.senderNameText.setOnClickListener(clickListener);
        this.senderCommentText.setOnClickListener(clickListener);
        this.selfCommentText.setOnClickListener(clickListener);
        this.senderImage.setOnClickListener(clickListener);
        this.selfImage.setOnClickListener(clickListener);

    }

    /**
     * Field initializers run right after super(context) and before initViews, so this listener
     * already exists when initViews attaches it.
     */
    private OnClickListener clickListener = new CommentClickListener(this);


    public void setMessage(Message message) {

        this.message = message;

        // IsMine selects the outgoing layout; otherwise the incoming one is used.
        if (message.IsMine) {

            this.setIsMyComment(message);

        } else {

            this.setIsSenderComment(message);

        }

        this.dateTimeText.setText(this.formatTime(message));

    }

    private void setIsSenderComment(Message message) {
        // The outgoing duration is cleared first, because a recycled view may still show one from
        // an earlier message.
        this.selfTimeCount.setVisibility(View.GONE);
        this.selfTimeCount.setText("");

        this.senderBubble.setVisibility(View.VISIBLE);
        this.selfBubble.setVisibility(View.GONE);

        // With a thumbnail URL the avatar is loaded with the placeholder as fallback; without one,
        // the placeholder itself is rounded and shown.
        if (message.UserModel != null && message.UserModel.ThumbnailUrl != null) {
            ImageLoader.loadRoundedImageWithRadius(getContext(), this.senderImage, message.UserModel.ThumbnailUrl, R.drawable.personal_ph_login, 180);
        } else {
            this.senderImage.setImageBitmap(ImageLoader.createRoundedBitmap(getContext(), R.drawable.personal_ph_login, 180));
        }
        if (message.UserModel != null) {
            if (!TextUtils.isEmpty(message.UserModel.getName())) {
                this.senderNameText.setText(message.UserModel.getName());
            } else {
                this.senderNameText.setText("");
            }
        } else {
            this.senderNameText.setText("");
        }

        if (!TextUtils.isEmpty(message.Text)) {
            this.senderCommentText.setText(parseBoldMarkup(message.Text));
        } else {
            this.senderCommentText.setText("");
        }


        // bindEmojiPreview runs before the attachment block, so a photo attachment below replaces
        // whatever it put in senderEmoji.
        EmojiCache.bindEmojiPreview(getContext(), message.Text, this.senderEmoji, this.senderCommentText);

        this.senderImage.setVisibility(View.VISIBLE);
        this.senderNameText.setVisibility(View.VISIBLE);
        this.senderCommentText.setVisibility(View.VISIBLE);
        this.selfImage.setVisibility(View.GONE);
        this.selfCommentText.setVisibility(View.GONE);

        // Only the first attachment is shown. Its id is the ChatId, or the MessageId when there is
        // no ChatId, and this is the id the attachment listener receives.
        if (!message.getAttachmentList().isEmpty()) {


            final String chatId = !TextUtils.isEmpty(message.getChatId()) ? message.getChatId() : message.getMessageId();
            final String url = message.getAttachmentList().get(0).Url;
            final int type = message.getAttachmentList().get(0).FileType;

            this.senderBubble.setOnClickListener(new SenderBubbleClickListener(this, type, url, chatId, message));

            // Any type other than a photo is shown as voice, with a play button and a duration,
            // while the bubble listener acts only on audio or photo types.
            if (GcmConstants.MediaType.isType(type, GcmConstants.MediaType.PHOTO)) {

                ImageLoader.loadPhotoFromSource(getContext(), url, this.senderEmoji);

                this.senderEmoji.setScaleType(ImageView.ScaleType.CENTER_CROP);
                this.senderEmoji.setVisibility(VISIBLE);
                this.senderVoiceButton.setVisibility(View.GONE);
                this.senderTimeCount.setText("");
                this.senderTimeCount.setVisibility(View.GONE);


            } else {

                this.senderEmoji.setVisibility(View.GONE);

                this.senderVoiceButton.setVisibility(View.VISIBLE);
                this.senderTimeCount.setText(formatDuration(message.getAttachmentList().get(0)));
                this.senderTimeCount.setVisibility(View.VISIBLE);

            }

        } else {
            // Without attachments the bubble listener is cleared, so a recycled view cannot fire
            // an earlier message's attachment.
            this.senderTimeCount.setText("");
            this.senderTimeCount.setVisibility(View.GONE);
            this.senderBubble.setOnClickListener(null);
            this.senderVoiceButton.setVisibility(View.GONE);
        }

        // Runs in every case, so a recycled button stops blinking when the new message is not
        // playing.
        setVoiceAnimation(message.isVoicePlaying(), this.senderVoiceButton);
    }

    private void setIsMyComment(Message message) {
        this.senderTimeCount.setText("");
        this.senderTimeCount.setVisibility(View.GONE);

        this.senderBubble.setVisibility(View.GONE);
        this.selfBubble.setVisibility(View.VISIBLE);

        // The outgoing avatar comes from the cached current user, not from message.UserModel, and
        // no sender name is shown.
        if (UserCache.getUser(this.getContext()).ThumbnailUrl != null) {
            ImageLoader.loadCircleImage(getContext(), this.selfImage, UserCache.getUser(getContext()).ThumbnailUrl);
        } else {
            this.selfImage.setImageBitmap(ImageLoader.createRoundedBitmap(getContext(), R.drawable.personal_ph_login, 180));
        }

        if (!TextUtils.isEmpty(message.Text)) {
            this.selfCommentText.setText(parseBoldMarkup(message.Text));
        } else {
            this.selfCommentText.setText("");
        }

        EmojiCache.bindEmojiPreview(getContext(), message.Text, this.selfEmoji, this.selfCommentText);

        this.senderImage.setVisibility(View.GONE);
        this.senderNameText.setVisibility(View.GONE);
        this.senderCommentText.setVisibility(View.GONE);
        this.selfImage.setVisibility(View.VISIBLE);
        this.selfCommentText.setVisibility(View.VISIBLE);

        // The same attachment rules as the incoming side: only the first attachment, ChatId
        // preferred as the id, and non-photo types shown as voice.
        if (!message.getAttachmentList().isEmpty()) {

            final String messageId = !TextUtils.isEmpty(message.getChatId()) ? message.getChatId() : message.getMessageId();
            final String url = message.getAttachmentList().get(0).Url;
            final int type = message.getAttachmentList().get(0).FileType;

            this.selfBubble.setOnClickListener(new SelfBubbleClickListener(this, type, url, messageId, message));

            if (GcmConstants.MediaType.isType(type, GcmConstants.MediaType.PHOTO)) {

                ImageLoader.loadPhotoFromSource(getContext(), url, this.selfEmoji);

                this.selfEmoji.setScaleType(ImageView.ScaleType.CENTER_CROP);
                this.selfEmoji.setVisibility(VISIBLE);
                this.selfVoiceButton.setVisibility(View.GONE);
                this.selfTimeCount.setVisibility(View.GONE);
                this.selfTimeCount.setText("");

            } else {

                this.selfTimeCount.setVisibility(VISIBLE);
                this.selfTimeCount.setText(formatDuration(message.getAttachmentList().get(0)));
                this.selfVoiceButton.setVisibility(View.VISIBLE);
                this.selfEmoji.setVisibility(View.GONE);

            }

        } else {
            this.selfTimeCount.setVisibility(View.GONE);
            this.selfTimeCount.setText("");
            this.selfBubble.setOnClickListener(null);
            this.selfVoiceButton.setVisibility(View.GONE);

        }

        setVoiceAnimation(message.isVoicePlaying(), this.selfVoiceButton);
    }

    /**
     * Uses CreateDate only. Messages from today show hours and minutes; older ones show month and
     * day with the localized month and day words and ':' between the time parts.
     */
    private String formatTime(Message message) {
        String createdDate = message.CreateDate;
        return DateUtils2.isToday(createdDate) ? DateUtils2.formatPattern(
                createdDate, "HH:mm") : DateUtils2.formatMonthDayTime(
                createdDate, this.getContext().getString(R.string.month), this
                        .getContext().getString(R.string.day), ":");
    }

    /**
     * GONE rather than INVISIBLE, so a hidden date takes up no space in the row.
     */
    public void setDateTimeVisibility(boolean visible) {

        if (visible) {
            this.dateTimeText.setVisibility(VISIBLE);
        } else {
            this.dateTimeText.setVisibility(GONE);
        }
    }

    /**
     * Needs setMessage first, because it measures from this.message to the given message. The
     * limit is 5 * 60 * 1000 = 300000 ms and the test is strict, so a 360000 ms difference shows
     * the date and exactly 300000 ms does not.
     */
    public boolean exceedsTimeGap(Message message) {
        long diff = DateUtils2.millisBetween(this.message.CreateDate,
                message.CreateDate);

        return diff > (5 * 60 * 1000);
    }

    // Text between "@@" and "##" is set in bold; the markers themselves are dropped.
    public static SpannableStringBuilder parseBoldMarkup(String markup) {

        // Null or empty markup returns an empty builder.
        SpannableStringBuilder spannableText = new SpannableStringBuilder();

        if (!TextUtils.isEmpty(markup)) {

            final String begin = "@@";
            final String end = "##";

            String markupRemaining = markup;
            boolean hasBeginMarkup = false;
            boolean quit = false;
            while (!quit) {
                // Bold starts only when a '@@' comes before the next '##'. For 'a@@b##c', 'a' is
                // appended, then 'b' is appended and made bold, then 'c' is appended, giving
                // 'abc'.
                if (markupRemaining.indexOf(begin) >= 0 && (markupRemaining.indexOf(begin) < markupRemaining.indexOf(end))) {

                    final int markIndex = markupRemaining.indexOf(begin);
                    String beginPart = markupRemaining.substring(0, markIndex);
                    spannableText.append(beginPart);

                    markupRemaining = markupRemaining.substring(markIndex + begin.length());
                    hasBeginMarkup = true;

                } else if (hasBeginMarkup && markupRemaining.indexOf(end) >= 0) {

                    final int markIndex = markupRemaining.indexOf(end);
                    String boldText = markupRemaining.substring(0, markIndex);
                    spannableText.append(boldText);

                    markupRemaining = markupRemaining.substring(markIndex + end.length());

                    int boldTextBeginIndex = spannableText.length() - boldText.length();
                    int boldTextEndIndex = spannableText.length();
                    // An empty pair '@@##' appends nothing, so no span is set.
                    if (boldTextBeginIndex >= 0 && boldTextEndIndex > boldTextBeginIndex) {
                        spannableText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), boldTextBeginIndex, boldTextEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    hasBeginMarkup = false;

                } else {

                    // Once neither case applies, the whole remainder is appended as it is, markers
                    // included; for example 'x##y@@z##' comes out unchanged because its first '##'
                    // comes before the '@@'.
                    spannableText.append(markupRemaining);

                    quit = true;

                }
            }
        }

        return spannableText;
    }

    private void setVoiceAnimation(boolean isPlaying, View view) {

        if (isPlaying) {

            // Clearing with null in the other branch stops the animation on a recycled button.
            view.setAnimation(getCustomAnimation());

        } else {

            view.setAnimation(null);

        }
    }

    /**
     * A new fade-out, repeated forever from the start each time, makes the voice button blink.
     */
    private Animation getCustomAnimation() {
        Animation voiceAnimation = AnimationUtils.loadAnimation(
                getContext(), R.anim.abc_fade_out);
        voiceAnimation.setRepeatCount(Animation.INFINITE);
        voiceAnimation.setRepeatMode(Animation.RESTART);

        return voiceAnimation;

    }

    /**
     * Package-private so CommentClickListener can read it at click time; while it is null, those
     * clicks are ignored.
     */
    MessageActionListener messageClickListener;


    public void setOnMessageClick(MessageActionListener messageClickListener) {

        this.messageClickListener = messageClickListener;

    }

    public void setAttachmentListener(AttachmentListener attachmentListener) {
        this.attachmentListener = attachmentListener;
    }

    /**
     * Minute values below 1 are ignored. Example: Minute 1 and Second 5 give 5 + 60 = 65 and the
     * text 65'.
     */
    public static String formatDuration(Attachment attachment) {
        int totalSeconds = attachment.Second;

        if (attachment.Minute >= 1) {
            totalSeconds += attachment.Minute * 60;
        }

        return String.valueOf(totalSeconds) + "'";
    }

}
