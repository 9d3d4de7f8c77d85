/*
 * Groups the view callbacks the contest presenters call on the main thread. Each extends
 * ErrorCallback, so one view receives either data or an error for its request; the list callbacks
 * also get groupId and pageIndex to place the page.
 */
package com.melritix.norrolor.listener;

import com.norrolor.melritix.basemodule.utils.ErrorCallback;
import com.norrolor.melritix.basemodule.model.PollScore;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.melritix.basemodule.model.QuizParticipant;

import java.util.ArrayList;

public interface ContestListeners{

    public interface PollScoreListener extends ErrorCallback {

        void showPollScore(PollScore pollScore);

    }

    public interface PostAndQuizListener extends ErrorCallback {

        void showPosts(ArrayList<Post> posts, int groupId, int pageIndex);

        void showQuizParticipants(ArrayList<QuizParticipant> participants, int groupId, int pageIndex);

    }

}
