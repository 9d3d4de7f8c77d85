/*
 * Comment input bar that inflates an edit field, a submit button and an overlay, and routes taps
 * to a CommentClickListener depending on whether a user access token is stored. refreshLoginState
 * decides which control is live. With a token, the overlay is hidden and submit posts the text.
 * Without one, the overlay covers the bar and asks for login. Text is read, set and cleared
 * through the edit field.
 */
package com.norrolor.personal.comment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.helper.AppUtils;

public class CommentBoxView extends RelativeLayout {

    protected View emptyView;

    protected EditText editText;

    protected Button submitButton;

    protected CommentClickListener clickListener;

    public CommentBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public CommentBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CommentBoxView(Context context) {
        super(context);
        initViews();
    }

    private void initViews(){
        View.inflate(getContext(), AppResources.LayoutRes.view_comment_edit_text, this);

        editText = (EditText) findViewById(AppResources.IdRes.edit_comment);
        emptyView = findViewById(AppResources.IdRes.empty_commment_box_view);
        submitButton = (Button) findViewById(AppResources.IdRes.btn_submit);
        refreshLoginState();
    }

    /**
     * Login state is re-evaluated here; the handlers read this field at click time, so a null
     * listener just makes taps do nothing.
     */
    public void setCommentClickListener(CommentClickListener clickListener) {
        this.clickListener = clickListener;

        refreshLoginState();
    }

    public void refreshLoginState() {
        if (TokenPrefs.hasUserAccessToken(getContext())) {
            emptyView.setVisibility(GONE);
            submitButton.setOnClickListener(new SubmitClickListener(this));
            emptyView.setOnClickListener(null);

        } else {
            emptyView.setVisibility(VISIBLE);
            emptyView.setOnClickListener(new LoginClickListener(this));
            submitButton.setOnClickListener(null);
        }
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String str){
        editText.setText(str);
        // Puts the cursor after the last character so typing continues at the end.
        editText.setSelection(editText.getText().length());
    }

    public void clearText(){
        editText.setText("");
        // Emptying the field also dismisses the soft keyboard.
        AppUtils.hideKeyboard(getContext(), editText);
    }

    /**
     * onSubmit gets the untrimmed text once it holds a non-blank character; onLoginRequired fires
     * when the overlay is tapped without a token.
     */
    public static interface CommentClickListener {
        public void onSubmit(String commentStr);

        public void onLoginRequired();
    }
}
