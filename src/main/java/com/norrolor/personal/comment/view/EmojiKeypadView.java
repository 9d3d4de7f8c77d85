/*
 * Emoji keyboard made of an EmojiCommentBox on top and a collapsible frame below, holding tabs and
 * a pager of emoji fragments. It installs two listeners it owns on the comment box, so events from
 * the box resize this view. Tapping the emoji button expands the frame to panelHeight, while a tap
 * on the field or hidePanel collapses it to minHeight. Most public setters delegate straight to
 * the comment box. setPager must be called with a FragmentManager before any emoji pages appear.
 */
package com.norrolor.personal.comment.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.comment.dialog.VoiceRecordHelper;
import com.norrolor.personal.comment.emoji.EmojiCache;
import com.norrolor.personal.comment.fragment.EmojiFragment;
import com.norrolor.personal.comment.fragment.FragmentListPagerAdapter;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.widget.SlidingTabLayout;

import java.util.ArrayList;

public class EmojiKeypadView extends LinearLayout {

    private EmojiCommentBox commentBox;

    private SlidingTabLayout tabs;
    private ViewPager pager;
    private FragmentListPagerAdapter pagerAdapter;

    /**
     * Package-visible so EmojiKeyboardListener and EmojiPanelListener can show, hide and size it.
     */
    LinearLayout frameBox;

    /**
     * Total height of the expanded view in pixels; initViews replaces it with the conversion of
     * 270.
     */
    int panelHeight = 782;

    /**
     * Collapsed height, kept unconverted and passed through AppUtils.toPixels wherever it is
     * applied.
     */
    int minHeight = 49;

    private VoiceRecordHelper.VoiceRecordCallback voiceListener;

    public EmojiKeypadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public EmojiKeypadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EmojiKeypadView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        panelHeight = AppUtils.toPixels(getContext(), 270);

        View.inflate(getContext(), AppResources.LayoutRes.view_emoji_keypad, this);
        commentBox = (EmojiCommentBox) findViewById(AppResources.IdRes.emoji_comment_box);
        frameBox = (LinearLayout) findViewById(AppResources.IdRes.frame_box);

        // keyboardListener and buttonListener are field initializers near the end of the class;
        // they run before this constructor body, so both are already set here.
        commentBox.setOnEmojiViewChange(keyboardListener);
        commentBox.setOnEmojiButtonClick(buttonListener);

        frameBox.setVisibility(GONE);
        // The frame starts hidden but already sized to the full panel height.
        frameBox.getLayoutParams().height = panelHeight;

        this.setMinimumHeight(AppUtils.toPixels(getContext(), 49));

        tabs = (SlidingTabLayout) findViewById(AppResources.IdRes.sliding_tabs);
        pager = (ViewPager) findViewById(AppResources.IdRes.pager);
    }

    public void setPager(FragmentManager fm) {
        // Builds one EmojiFragment per cached post, each given the post's string form under the
        // key "post"; with no cache nothing is built and the pager gets no adapter.
        ArrayList<Post> cachedPosts = EmojiCache.getCachedPosts(getContext());
        ArrayList<Fragment> fragments = new ArrayList<>();
        if (cachedPosts != null) {
            for (int i = 0; i< cachedPosts.size(); i++) {
                Bundle bundle = new Bundle();
                bundle.putString("post", cachedPosts.get(i).toString());
                EmojiFragment emojiFragment = new EmojiFragment();
                emojiFragment.setArguments(bundle);
                fragments.add(emojiFragment);
            }
            pagerAdapter = new FragmentListPagerAdapter(fm, fragments);

            tabs.setTabViewIds(AppResources.LayoutRes.pager_slidertab_emoji, AppResources.IdRes.title, AppResources.IdRes.emoji_icon);
            tabs.setImageUrls(EmojiCache.getThumbnailUrls(getContext()));
            pager.setAdapter(pagerAdapter);
            // The adapter is set before the tabs bind to the pager so the tabs can read its pages.
            tabs.setViewPager(pager);
        }
    }

    /**
     * These flags reach the comment box but only change its buttons on the next state switch.
     */
    public void setEnableUploadBtn(boolean uploadEnabled){
        commentBox.setUploadEnabled(uploadEnabled);
    }

    public void setEnableVoiceBtn(boolean voiceEnabled){
        commentBox.setVoiceEnabled(voiceEnabled);
    }

    public void setEnableEmojiBtn(boolean emojiEnabled){
        commentBox.setEmojiEnabled(emojiEnabled);
    }

    public void refreshLoginState(){
        commentBox.refreshLoginState();
    }

    public void setCommentClickListener(CommentBoxView.CommentClickListener clickListener){
        commentBox.setCommentClickListener(clickListener);
    }

    public void setOnTouchOnVoiceButton(OnTouchListener listener){
        commentBox.setOnTouchOnVoice(listener);
    }

    public void setOnClickOnUploadButton(OnClickListener clickListener){
        commentBox.setOnUploadClick(clickListener);
    }

    public void clearText(){
        commentBox.clearText();
    }

    public void setText(String str){
        commentBox.setText(str);
    }

    public void setOnVoiceProcess(VoiceRecordHelper.VoiceRecordCallback listener){
        voiceListener = listener;
        // VoiceRecordHelper attaches its behaviour to the comment box's voice button with this
        // callback.
        VoiceRecordHelper.setupVoiceButton(commentBox.getVoiceBtnView(), voiceListener);
    }

    private EmojiCommentBox.EmojiViewListener keyboardListener = new EmojiKeyboardListener(this);

    private EmojiCommentBox.EmojiButtonListener buttonListener = new EmojiPanelListener(this);

    public boolean isPanelShown(){
        // isShown also requires every ancestor to be visible, so this is false while the keypad
        // itself is hidden.
        return frameBox.isShown();
    }

    /**
     * Collapses to the bar only: the frame is hidden with zero height and this view is set to
     * minHeight in pixels. The same steps run when the edit field is tapped.
     */
    public void hidePanel(){
        frameBox.setVisibility(GONE);
        frameBox.getLayoutParams().height = 0;
        getLayoutParams().height = AppUtils.toPixels(getContext(), minHeight);
    }
}
