/*
 * Applies a loaded contest to PollingTabsFragment's header views: it shows the rule view with the
 * how-to text, makes a tap open the contest description, and toggles the chart container. Errors
 * become a short toast. It writes into the fragment's package-private views, so those must exist
 * before a result arrives.
 */
package com.norrolor.personal.polling;

import android.view.View;
import android.widget.Toast;

import com.norrolor.melritix.basemodule.model.ContestInfo;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.personal.AppResources;
import com.melritix.norrolor.view.ContestView;

class ContestInfoHandler implements ContestView {
    final PollingTabsFragment fragment;

    ContestInfoHandler(PollingTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void showContest(final ContestInfo info) {
        fragment.ruleView.setVisibility(View.VISIBLE);
        fragment.ruleView.setText(fragment.getString(AppResources.StringIds.how_to));
        fragment.ruleView.setOnClickListener(new HowToClickListener(this, info));

        // Without a participant the chart is never bound. The container is hidden again even if an
        // earlier result showed it.
        if (info.getMyQuizParticipant() != null) {
            fragment.pollChartView.bindContestInfo(info);
            fragment.container.setVisibility(View.VISIBLE);
        } else {
            fragment.container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(MyException ex) {
        Toast.makeText(fragment.getActivity(), ex.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
