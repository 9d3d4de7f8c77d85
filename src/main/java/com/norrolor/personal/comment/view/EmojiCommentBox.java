/*
 * Comment bar variant that swaps the base layout for one with emoji, upload and voice buttons, and
 * toggles between two states: an idle button row, and a submit button while typing. Taps on the
 * edit field, keyboard visibility reported by a global layout listener, and button clicks all
 * drive setPanelVisible. The enabled flags decide which buttons the idle row may show. Keyboard
 * events go to an EmojiViewListener and button events to an EmojiButtonListener, both optional.
 * Login handling and submit routing are inherited from CommentBoxView.
 */
package com.norrolor.personal.comment.view;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.norrolor.personal.AppResources;

public class EmojiCommentBox extends CommentBoxView {

    /**
     * Receives keyboard shown or hidden events and the first measured keyboard height; read by
     * KeyboardLayoutListener.
     */
    EmojiViewListener viewListener;

    /**
     * Receives button taps and edit-field taps; every caller checks it for null.
     */
    EmojiButtonListener buttonListener;

    ImageButton uploadButton;

    ImageButton emojiButton;

    ImageButton voiceButton;

    private GestureDetectorCompat gestureDetector = new GestureDetectorCompat(getContext(), new TapGestureListener());

    /**
     * Switches to the typing state and reports the tap, as EmojiTouchListener does; single-tap-up
     * returns the default result, while a confirmed single tap consumes the event.
     */
    class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            setPanelVisible(true);

            if (buttonListener != null)
                buttonListener.onEmojiBoxTapped(editText);

            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            setPanelVisible(true);

            if (buttonListener != null)
                buttonListener.onEmojiBoxTapped(editText);

            return true;
        }
    }

    /**
     * These listeners are created by field initializers, which run after the superclass
     * constructor but before this class's constructor body, so they already exist when initViews
     * attaches them.
     */
    private OnTouchListener touchListener = new EmojiTouchListener(this);

    /**
     * Stays true until the layout listener has reported a keyboard height once.
     */
    boolean heightPending = true;

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new KeyboardLayoutListener(this);

    private View.OnClickListener clickListener2 = new EmojiBoxClickListener(this);

    public EmojiCommentBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public EmojiCommentBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EmojiCommentBox(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // The superclass constructor already inflated its own layout; removing it keeps only the
        // emoji layout, whose views then replace the inherited field references.
        removeAllViews();

        View.inflate(getContext(), AppResources.LayoutRes.view_emoji_edit_text, this);

        editText = (EditText) findViewById(AppResources.IdRes.edit_comment);
        emptyView = findViewById(AppResources.IdRes.empty_commment_box_view);
        submitButton = (Button) findViewById(AppResources.IdRes.btn_submit);
        emojiButton = (ImageButton) findViewById(AppResources.IdRes.emoji);
        uploadButton = (ImageButton) findViewById(AppResources.IdRes.upload);
        voiceButton = (ImageButton) findViewById(AppResources.IdRes.voice_btn);

        submitButton.setVisibility(GONE);

        editText.setOnTouchListener(touchListener);
        emojiButton.setOnClickListener(clickListener2);
        uploadButton.setOnClickListener(clickListener2);
        voiceButton.setOnClickListener(clickListener2);

        // Every layout pass of the tree re-checks keyboard visibility.
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // Starts idle: with the default flags only the emoji button shows, upload and voice stay
        // gone, and submit is hidden.
        setPanelVisible(false);
    }

    /**
     * true hides the three side buttons and shows submit; false shows each enabled side button
     * with a slide-in and hides submit. The helpers' argument is true for the idle state, so a
     * button appears only when both it and its flag are true.
     */
    final void setPanelVisible(boolean shown) {

        if (shown) {
            updateVoiceVisibility(false);
            updateEmojiVisibility(false);
            updateUploadVisibility(false);
            submitButton.setVisibility(VISIBLE);
        } else {

            updateVoiceVisibility(true);
            updateUploadVisibility(true);
            updateEmojiVisibility(true);
            submitButton.setVisibility(GONE);
        }
    }

    private Animation createSlideAnimation() {
        // Slides in from 180 pixels above its final spot over 350 ms and keeps the end position.
        Animation anim = new TranslateAnimation(0, 0, -180, 0);
        anim.setFillAfter(true);
        anim.setDuration(350);
        return anim;
    }

    /**
     * Flags take effect only on the next setPanelVisible call; changing them does not redraw the
     * buttons.
     */
    private boolean uploadEnabled = false;
    private boolean emojiEnabled = true;
    private boolean voiceEnabled = false;

    public void setUploadEnabled(boolean enabled) {
        this.uploadEnabled = enabled;
    }

    public void setEmojiEnabled(boolean enabled) {
        this.emojiEnabled = enabled;
    }

    public void setVoiceEnabled(boolean enabled) {
        this.voiceEnabled = enabled;
    }

    private void updateUploadVisibility(boolean isHidden) {
        if (uploadEnabled && isHidden) {
            uploadButton.setVisibility(VISIBLE);
            uploadButton.setAnimation(createSlideAnimation());
        } else {
            // Any other case slides the button out to the right and removes it from layout.
            uploadButton.setAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_out_right));
            uploadButton.setVisibility(GONE);
        }
    }

    private void updateEmojiVisibility(boolean isHidden) {
        if (emojiEnabled && isHidden) {
            emojiButton.setAnimation(createSlideAnimation());
            emojiButton.setVisibility(VISIBLE);
        } else {
            emojiButton.setAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_out_right));
            emojiButton.setVisibility(GONE);
        }
    }

    private void updateVoiceVisibility(boolean isHidden) {
        if (voiceEnabled && isHidden) {
            voiceButton.setAnimation(createSlideAnimation());
            voiceButton.setVisibility(VISIBLE);
        } else {
            voiceButton.setAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_out_right));
            voiceButton.setVisibility(GONE);
        }
    }

    /**
     * Adds a touch listener beside the shared click handler, so the voice button reports both.
     */
    public void setOnTouchOnVoice(OnTouchListener listener){
        voiceButton.setOnTouchListener(listener);
    }

    /**
     * Replaces the shared click handler on the upload button, so onUploadClick and the panel reset
     * no longer run for it.
     */
    public void setOnUploadClick(OnClickListener clickListener){
        this.uploadButton.setOnClickListener(clickListener);
    }

    public void setOnEmojiViewChange(EmojiViewListener listener) {
        this.viewListener = listener;
    }

    public void setOnEmojiButtonClick(EmojiButtonListener listener) {
        this.buttonListener = listener;
    }

    public View getVoiceBtnView(){
        return voiceButton;
    }

    /**
     * onKeyboardHeight receives the gap between the root view's height and the visible frame's
     * bottom.
     */
    public interface EmojiViewListener {

        void onKeyboardShown(boolean show);

        void onKeyboardHeight(int height);
    }

    public interface EmojiButtonListener {
        void onVoiceClick(View clickedView);

        void onEmojiClick(View clickedView);

        void onUploadClick(View clickedView);

        void onEmojiBoxTapped(View clickedView);
    }
}
