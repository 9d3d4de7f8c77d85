/*
 * Renders a poll post as a card and turns a tap on a choice into a vote. bindPost uses the post's
 * choices and expiry date to pick one of three bodies to build inside contentSection: result rows
 * with percentages, a horizontal image list, or a column of text buttons. Taps on either kind of
 * choice reach vote, which opens the login dialog when no access token is stored. Otherwise it
 * shows progressDialog2 and sends the choice through PostApi with a VoteCallback. That callback
 * reads progressDialog2 and post from this card and calls bindPost again after a successful vote,
 * so the card redraws from the updated choices.
 */
package com.norrolor.personal.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norrolor.melritix.basemodule.model.PollChoice;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.BaseActivity;
import com.norrolor.personal.LoginFragment;
import com.norrolor.personal.Marker;
import com.norrolor.personal.adapter.PollChoiceAdapter;
import com.norrolor.personal.controller.PostApi;
import com.norrolor.personal.helper.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import it.sephiroth.android.library.widget.AbsHListView;
import it.sephiroth.android.library.widget.HListView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class PollCardView extends PostCardView {


    private TextView titleView;
    private TextView questionView;
    private TextView expiredDateView;
    private FrameLayout contentSection;
    /**
     * Created by vote and dismissed by VoteCallback or on detach; null until the first vote made
     * with a stored token.
     */
    ProgressDialog progressDialog2;
    /**
     * The post last bound; vote sends its PostId, and VoteCallback edits its choices and rebinds
     * it.
     */
    Post post;
    /**
     * One listener is shared by every text choice button, since each button carries its own choice
     * in its tag.
     */
    View.OnClickListener choiceClickListener = new ChoiceClickListener(this);

    public PollCardView(Context context) {
        super(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Closes a progress dialog that is still showing when the card leaves the window, so the
        // dialog does not outlive its view.
        if (progressDialog2 != null) progressDialog2.dismiss();
        super.onDetachedFromWindow();
    }

    @Override
    protected void init(Context context) {
        this.context = context;
        shareController = new com.umeng.b.e_2();
        shareController.a(this);
        // Every findViewById below depends on ids from this inflated card_question layout, so the
        // inflation must come first.
        LayoutInflater.from(context).inflate(AppResources.LayoutRes.card_question, this, true);
        setOrientation(LinearLayout.VERTICAL);

        likeView = (LikeView) findViewById(AppResources.IdRes.like_post);
        shareView = (ShareView) findViewById(AppResources.IdRes.share_post);
        commentButton = (CommentButtonView) findViewById(AppResources.IdRes.comment_post);
        titleView = (TextView) findViewById(AppResources.IdRes.pollCardTitle);
        questionView = (TextView) findViewById(AppResources.IdRes.pollCardQuestion);
        expiredDateView = (TextView) findViewById(AppResources.IdRes.pollCardExpiredDate);
        contentSection = (FrameLayout) findViewById(AppResources.IdRes.contentSection);

        // Every text view on the card gets the same header colour.
        expiredDateView.setTextColor(getResources().getColor(AppResources.ColorRes.font_header_333));
        questionView.setTextColor(getResources().getColor(AppResources.ColorRes.font_header_333));
        titleView.setTextColor(getResources().getColor(AppResources.ColorRes.font_header_333));
        likeView.setTextColor(getResources().getColor(AppResources.ColorRes.font_header_333));
        commentButton.setTextColor(getResources().getColor(AppResources.ColorRes.font_header_333));

        commentButton.setDrawble(AppResources.DrawableRes.comment_btn2);
        shareView.setVisibility(VISIBLE);

        likeView.setButtonDrawable(AppResources.DrawableRes.btn_like2);
        shareView.setButtonDrawable(AppResources.DrawableRes.btn_share2);

    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void bindPost(Post post, int pos, Marker markers) {
        super.bindPost(post, pos, markers);
        this.post = post;

        // One pass over the choices sets three flags: expired when a choice is chosen and the post
        // does not reveal later, answered when any choice is marked as the correct answer, and
        // withImage when any choice has an image URL.
        boolean withImage = false;
        boolean answered = false;
        boolean expired = false;
        if (post.PollChoiceList != null) {
            for (PollChoice choice : post.PollChoiceList) {
                if (choice.IsChosen && post.RevealLater == false) expired = true;
                if (choice.IsAnswer) answered = true;
                if (!TextUtils.isEmpty(choice.ImageUrl)) withImage = true;

            }
        }

        // A past expiry date also forces the result view, whether or not the user has voted.
        if (!TextUtils.isEmpty(post.QuizExpiredDate)) {
            Calendar expDate = AppUtils.parseCalendar(post.QuizExpiredDate);
            Calendar today = Calendar.getInstance();
            if (today.after(expDate)) {
                expired = true;
            }
        }

        // The title line shows only for a contest post that has a contest id.
        if (post.IsContest && !TextUtils.isEmpty(post.ContestId)) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(context.getString(AppResources.StringIds.contest));
        } else {
            titleView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(post.QuizExpiredDate)) {
            expiredDateView.setVisibility(VISIBLE);
            Calendar cal = AppUtils.parseCalendar(post.QuizExpiredDate);
            // Formats the date with the default locale's long date and short time; the expired_on
            // string is a format that receives this text.
            DateFormat format = SimpleDateFormat.getDateTimeInstance(SimpleDateFormat.LONG, SimpleDateFormat.SHORT);
            String str = format.format(cal.getTime());
            expiredDateView.setText(String.format(context.getString(AppResources.StringIds.expired_on), str));
        } else {
            expiredDateView.setVisibility(GONE);
        }
        questionView.setText(post.Title);


        // Clears the old body first, because a rebind after a vote would otherwise stack a second
        // body under the first.
        contentSection.removeAllViews();

        // With no choices the body stays empty. Results take precedence over images, and images
        // take precedence over text buttons.
        if (post.PollChoiceList != null && !post.PollChoiceList.isEmpty()) {
            if (expired) {
                LinearLayout content = new LinearLayout(getContext());
                content.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                int padding = AppUtils.toPixels(getContext(), 10.0F);
                content.setPadding(padding, padding, padding, padding);
                content.setOrientation(LinearLayout.VERTICAL);

                // sum starts at 100, and each row except the last subtracts its own percentage, so
                // the last row shows whatever remains.
                double sum = 100;
                // Total votes across all choices; when it is zero, every row shows 50%.
                int totalResults = 0;
                for (PollChoice choice : post.PollChoiceList) {
                    totalResults += choice.TotalChosen;
                }
                for (PollChoice choice : post.PollChoiceList) {
                    // Each row returns the updated remainder, which is handed to the next row.
                    sum = addResultRow(post, answered, content, totalResults, sum, choice);
                }
                contentSection.addView(content);
            } else if (withImage) {
                HListView content = new HListView(getContext());
                content.setLayoutParams(new AbsHListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                int padding = AppUtils.toPixels(getContext(), 10.0F);
                content.setPadding(padding, padding, padding, padding);

                // Image choices are drawn by PollChoiceAdapter in a horizontal list, and taps on
                // them go through ChoiceItemClickListener.
                content.setAdapter(new PollChoiceAdapter(getContext(), post.PollChoiceList));
                content.setOnItemClickListener(new ChoiceItemClickListener(this));
                contentSection.addView(content);
            } else {
                LinearLayout content = new LinearLayout(getContext());
                content.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                int padding = AppUtils.toPixels(getContext(), 10.0F);
                content.setPadding(padding, padding, padding, padding);
                content.setOrientation(LinearLayout.VERTICAL);



                for (PollChoice choice : post.PollChoiceList) {
                    View button = LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes.card_question_choice_text, content, false);
                    Button option = (Button) button.findViewById(AppResources.IdRes.pollCardAnswer);
                    option.setText(choice.Text);
                    // A chosen choice is shown selected with a star and disabled, so it cannot be
                    // voted for again; the other choices get the shared click listener and no
                    // icon.
                    if (choice.IsChosen) {
                        option.setSelected(choice.IsChosen);
                        option.setCompoundDrawablesWithIntrinsicBounds(AppResources.DrawableRes.selection_star, 0, 0, 0);
                        option.setEnabled(false);
                    } else {
                        option.setOnClickListener(choiceClickListener);
                        option.setEnabled(true);
                        option.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                    // ChoiceClickListener reads this tag to find which choice was tapped.
                    option.setTag(choice);

                    content.addView(button);
                }
                contentSection.addView(content);
            }
        }

    }


    /**
     * Builds one result row for a choice, adds it to content and returns the running remainder;
     * sum is the percentage still unassigned before this row.
     */
    private double addResultRow(Post post, boolean answered, LinearLayout content, int totalResults, double sum, PollChoice choice) {

        View resultLayout = LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes.card_question_answer, content, false);

        View imageRoot = resultLayout.findViewById(AppResources.IdRes.resultAnswerImageRoot);
        ImageView resultImage = (ImageView) resultLayout.findViewById(AppResources.IdRes.resultAnswerImage);
        // The image area is hidden when the choice has no image URL; otherwise the image loads
        // asynchronously into resultImage.
        if (!TextUtils.isEmpty(choice.ImageUrl)) {
            imageRoot.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(choice.ImageUrl, resultImage);
        } else {
            imageRoot.setVisibility(View.GONE);
        }

        TextView resultAnswer = (TextView) resultLayout.findViewById(AppResources.IdRes.resultAnswer);

        if (!TextUtils.isEmpty(choice.Text)) {
            resultAnswer.setText(choice.Text);
        } else {
            resultAnswer.setText("");
        }
        ProgressBar resultProgress = (ProgressBar) resultLayout.findViewById(AppResources.IdRes.resultAnswerProgress);




        TextView resultScore = (TextView) resultLayout.findViewById(AppResources.IdRes.resultAnswerScore);


        // When no choice is marked correct, rows get the neutral bar and a plain score. Otherwise
        // the correct choice gets a green bar with the correct icon, and every other choice gets a
        // red bar with the wrong icon.
        if (!answered) {
            resultProgress.setProgressDrawable(getResources().getDrawable(AppResources.DrawableRes.progress));
            resultScore.setTextColor(getResources().getColor(AppResources.ColorRes.font_header_333));

            resultScore.setCompoundDrawablePadding(AppUtils.toPixels(getContext(), 0.0F));
            resultScore.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        } else if (choice.IsAnswer) {
            resultProgress.setProgressDrawable(getResources().getDrawable(AppResources.DrawableRes.progress_green));
            resultScore.setTextColor(Color.parseColor("#3fff1f"));
            resultScore.setCompoundDrawablePadding(AppUtils.toPixels(getContext(), 5.0F));
            resultScore.setCompoundDrawablesWithIntrinsicBounds(AppResources.DrawableRes.correct_answer_icon, 0, 0, 0);
        } else if (!choice.IsAnswer) {
            resultProgress.setProgressDrawable(getResources().getDrawable(AppResources.DrawableRes.progress_red));
            resultScore.setTextColor(Color.parseColor("#FF1E12"));

            resultScore.setCompoundDrawablePadding(AppUtils.toPixels(getContext(), 5.0F));
            resultScore.setCompoundDrawablesWithIntrinsicBounds(AppResources.DrawableRes.wrong_answer_icon, 0, 0, 0);
        }

        // With no votes at all, each row shows 50%, however many choices there are.
        if (totalResults == 0) {
            resultProgress.setProgress(50);
            resultScore.setText("50%");
        } else {
            // The last choice shows the remainder so the percentages add up to 100
            if (choice.equals(post.PollChoiceList.get(post.PollChoiceList.size() - 1))) {
                resultProgress.setProgress((int) sum);
                resultScore.setText(String.format(Locale.US, "%.0f", sum) + "%");
            } else {
                // Integer division truncates before the value becomes a double. With votes 1, 1,
                // 1, the first two rows get 100*1/3 = 33 each, sum drops from 100 to 67 and then
                // to 34, and the last row shows 34.
                double result = 100 * choice.TotalChosen / totalResults;
                sum -= result;
                resultProgress.setProgress((int) result);
                resultScore.setText(String.format(Locale.US, "%.0f", result) + "%");
            }
        }


        ImageView questionCardCorrect = (ImageView) resultLayout.findViewById(AppResources.IdRes.resultAnswerSelected);
        // Marks the choice this user picked.
        if (choice.IsChosen) {
            questionCardCorrect.setVisibility(View.VISIBLE);
        } else {
            questionCardCorrect.setVisibility(View.GONE);
        }

        bindInfoButton(resultLayout, choice);
        content.addView(resultLayout);


        // sum is unchanged for the last row and when there are no votes.
        return sum;
    }

    /**
     * Connects the description dialog to the row's info button when the choice has a description.
     */
    private void bindInfoButton(View root, final PollChoice choice) {
        Button infoBtn = (Button) root.findViewById(AppResources.IdRes.resultAnswerInfo);
        if (!TextUtils.isEmpty(choice.Description)) {
            infoBtn.setVisibility(View.VISIBLE);
            infoBtn.setOnClickListener(new DescriptionClickListener(this, choice));
        } else {
            infoBtn.setVisibility(View.GONE);
        }

        // The info button is always hidden in the end
        infoBtn.setVisibility(View.GONE);
    }

    void vote(PollChoice choice) {

        // Without a stored access token, no request is made and the login dialog opens instead.
        if (!TokenPrefs.hasUserAccessToken(context)) {
            showLoginDialog();
        } else {
            // Assigned before the request so that VoteCallback can dismiss it when the reply
            // arrives. The user can cancel it, but nothing here stops the request.
            progressDialog2 = ProgressDialog.show(getContext(), "", getContext().getString(AppResources.StringIds.loading));
            progressDialog2.setCancelable(true);
            // Sends the post id and the choice id; the callback keeps the choice so it can update
            // the counts locally.
            PostApi.selectPollChoice(getContext(), new VoteCallback(this, choice), post.PostId, choice.PollChoiceId);
        }

    }

    private void showLoginDialog() {
        LoginFragment loginFragment = LoginFragment.newInstance(true);
        // Requires the card's context to be a BaseActivity; the cast throws otherwise.
        loginFragment.show(((BaseActivity) context).getSupportFragmentManager(), "login_dialog");
    }
}
