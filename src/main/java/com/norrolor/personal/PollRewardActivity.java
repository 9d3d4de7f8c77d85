/*
 * Shows the result of a poll answer in a transparent activity with no action bar. The nested
 * fragment reads a serialized PollScore from the "data" argument and, if present, a PollChoice
 * from "choice". It then fills in the bonus marker, the correct or wrong text, points earned,
 * total score and rank. The description button appears only when the choice has a non-empty
 * description. The close and description buttons delegate to listener classes that receive the
 * fragment.
 */
package com.norrolor.personal;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolor.melritix.basemodule.model.PollChoice;
import com.norrolor.melritix.basemodule.personalmodel.PollScore;

public class PollRewardActivity extends BaseActivity {
	
	public static class PollRewardFragment extends PageTrackFragment {
		
		/**
		 * Parsed from the "data" argument on every onCreateView, so its values always come from
		 * the arguments bundle.
		 */
		PollScore score;
		/**
		 * Stays null when the arguments have no "choice" key, which hides the description button.
		 */
		PollChoice choice = null;
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			
			View v = inflater.inflate(AppResources.LayoutRes.fragment_poll_reward, container, false);
			
			Bundle data = getArguments();
			// "data" must hold a serialized PollScore, because fields of the result are read right
			// away below.
			score = PollScore.deserialize(data.getString("data"));
			
			if (data.containsKey("choice"))
			{
				choice = PollChoice.deserialize(data.getString("choice"));
			}
			
			ImageView resultImage = (ImageView)v.findViewById(AppResources.IdRes.resultImage);
			ImageView bonusImage = (ImageView)v.findViewById(AppResources.IdRes.bonusImage);

			TextView rewardText = (TextView)v.findViewById(AppResources.IdRes.rewardText);
			TextView rewardPointText = (TextView)v.findViewById(AppResources.IdRes.rewardPointText);
			
			// The bonus image is shown only for a lucky bonus and is otherwise removed from the
			// layout entirely.
			if (score.IsLuckyBonus)
			{
				bonusImage.setVisibility(View.VISIBLE);
			}
			else
			{
				bonusImage.setVisibility(View.GONE);
			}
			
			if (score == null || score.IsCorrect)
			{
				rewardText.setText(AppResources.StringIds.correct_answer);
			}
			else
			{
				rewardText.setText(AppResources.StringIds.wrong_answer);
			}
			
			TextView rewardPoint = (TextView)v.findViewById(AppResources.IdRes.rewardPoint);
			// The plural form is chosen from ScoreEarned, so for example 1 selects the singular
			// "point" text and 5 selects the plural.
			rewardPointText.setText(this.getActivity().getResources().getQuantityString(AppResources.PluralsRes.point, score.ScoreEarned));
			
			// Only positive values get a sign added: 5 shows "+5", while 0 shows "0" and -3 shows
			// "-3" through String.valueOf.
			if (score.ScoreEarned > 0)
				rewardPoint.setText("+"+score.ScoreEarned);
			else
				rewardPoint.setText(String.valueOf(score.ScoreEarned));
			
			TextView totalPoint = (TextView)v.findViewById(AppResources.IdRes.totalPoint);
			totalPoint.setText(String.valueOf(score.TotalScore));
			
			TextView rank = (TextView)v.findViewById(AppResources.IdRes.rank);
			// Rank is passed as a format argument to the rank_unknown string.
			rank.setText(getString(AppResources.StringIds.rank_unknown, score.Rank));
			
			v.findViewById(AppResources.IdRes.closeBtn).setOnClickListener(new CloseClickListener(this));

			Button descriptionBtn = (Button)v.findViewById(AppResources.IdRes.descriptionBtn);

			// Hidden both when no choice was passed and when its Description is null or "".
			if (choice == null || TextUtils.isEmpty(choice.Description))
			{
				descriptionBtn.setVisibility(View.GONE);
			}
			else
			{
				descriptionBtn.setVisibility(View.VISIBLE);
				descriptionBtn.setOnClickListener(new DescriptionClickListener(this));
			}
			
			return v;
		}

		/**
		 * Name reported for this page by PageTrackFragment.
		 */
		@Override
		public String getPageName() {
			return "PollRewardFragment";
		}
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);

        setContentView(AppResources.LayoutRes.activity_poll_reward);

        // A transparent window background lets the activity underneath show around the reward
        // layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.getSupportActionBar().hide();
        
        // After a recreation the FragmentManager restores the fragment itself, so it is added only
        // on a first launch to avoid a duplicate.
        if (savedInstanceState == null) {
            PollRewardFragment fragment = new PollRewardFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(AppResources.IdRes.container, fragment)
                    .commit();
        }
         
    }
}
