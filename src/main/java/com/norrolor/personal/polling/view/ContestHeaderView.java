/*
 * Builds a header for a contest screen from an inflated layout holding a photo-entry section and a
 * quiz-entry section. The constructor inflates the layout, applies a gray background with 16dp
 * padding and looks up the child views; bindContestInfo then restyles the header for quiz contests
 * and fills in the viewer's own quiz name, score and rank. For any other contest type only the
 * quiz section is hidden.
 */
package com.norrolor.personal.polling.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.android.gcm.GcmConstants;
import com.norrolor.melritix.basemodule.model.ContestInfo;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.helper.AppUtils;

public class ContestHeaderView extends LinearLayout {
    private View photoEntryView;
    private View quizEntryView;

    private ImageView photoView;
    private TextView nameView;
    private TextView submissionDateView;
    private TextView rankingView;
    private ImageButton shareButton;

    private TextView usernameView;
    private TextView totalScoreView;
    private TextView rankView;

    public ContestHeaderView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflating with this as root attaches the layout's children directly to this
        // LinearLayout, so the findViewById calls below search them.
        LayoutInflater.from(context).inflate(AppResources.LayoutRes.contest_header_my_entry, this);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundColor(0xfff2f2f2);
        // Padding is given in dp and converted to pixels so it scales with screen density.
        int padding = AppUtils.toPixels(getContext(), 16.0f);
        this.setPadding(padding, padding, padding, padding);

        this.photoEntryView = findViewById(AppResources.IdRes.photoEntry);
        this.quizEntryView = findViewById(AppResources.IdRes.quizEntry);

        this.photoView = (ImageView) findViewById(AppResources.IdRes.photo);
        this.nameView = (TextView) findViewById(AppResources.IdRes.name);
        this.submissionDateView = (TextView) findViewById(AppResources.IdRes.submission_date);
        this.rankingView = (TextView) findViewById(AppResources.IdRes.ranking);
        this.shareButton = (ImageButton) findViewById(AppResources.IdRes.shareEntryButton);

        this.usernameView = (TextView) findViewById(AppResources.IdRes.username);
        this.totalScoreView = (TextView) findViewById(AppResources.IdRes.totalScore);
        this.rankView =  (TextView) findViewById(AppResources.IdRes.rank);
    }

    public void bindContestInfo(ContestInfo contestInfo) {
        // Quiz contests switch to a deep purple background and zero padding, replacing the
        // defaults set in initViews.
        if(contestInfo.getContestType() == GcmConstants.ContestType.Quiz.getValue()){
            this.setOrientation(VERTICAL);
            this.setBackgroundColor(getResources().getColor(AppResources.Color2.background_deep_purple));
            int padding = AppUtils.toPixels(getContext(), 0.0f);
            this.setPadding(padding, padding, padding, padding);

            photoEntryView.setVisibility(GONE);
            // Without the viewer's own participant record the quiz section is hidden too, leaving
            // neither entry section visible.
            if(contestInfo.getMyQuizParticipant() != null) {
                quizEntryView.setVisibility(VISIBLE);
                usernameView.setText(contestInfo.getMyQuizParticipant().getName());
                totalScoreView.setText(String.valueOf(contestInfo.getMyQuizParticipant().getTotalScore()));
                // The rank is passed as a format argument to the rank_unknown string resource.
                rankView.setText(getContext().getString(AppResources.StringIds.rank_unknown,contestInfo.getMyQuizParticipant().getRank()));
            } else {
                quizEntryView.setVisibility(GONE);
            }

        } else {

            // The photo-entry section keeps its layout default here; only the quiz section is
            // hidden.
            quizEntryView.setVisibility(GONE);

        }
    }
}
