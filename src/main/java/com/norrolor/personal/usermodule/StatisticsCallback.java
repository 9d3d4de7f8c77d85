/*
 * Writes loaded post statistics into the profile fragment: the tagged-me, likes-on-my-posts and
 * my-post counts go to their text views, and the comment count becomes the reply label's extra
 * text. These are the same four views that show 0 when logged out. Errors show a short toast.
 */
package com.norrolor.personal.usermodule;

import android.widget.Toast;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.model.PostStatistic;
import com.norrolor.melritix.h.contract.Contracts.StatisticView;

class StatisticsCallback implements StatisticView {
    final ProfileFragment outer;

    StatisticsCallback(ProfileFragment outer) {

        this.outer = outer;
    }


    @Override
    public void showStatistic(PostStatistic statistic) {
        outer.taggedMeCountText.setText(String.valueOf(statistic.getTaggedMeCount()));
        outer.likeCountText.setText(String.valueOf(statistic.getLikeMyPostCount()));
        outer.myPostCountText.setText(String.valueOf(statistic.getMyPostCount()));
        outer.myReplyLabel.setTextExtra(String.valueOf(statistic.getMyCommentCount()));
    }

    @Override
    public void onError(MyException t) {
        Toast.makeText(outer.getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
