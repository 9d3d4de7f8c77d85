package com.melritix.norrolor.model;

import com.norrolor.melritix.basemodule.utils.Callback;
import com.melritix.norrolor.listener.ContestListeners;

/**
 * Groups the contest callbacks. Each extends Callback, so implementers also supply its methods.
 */
public interface ContestPresenterContract {
	interface RankingCallback extends Callback {
		/**
		 * 读取题目列表
		 *
		 * @param contestId 比赛id
		 * @param take      一次撈多少筆
		 * @param skip      撈第一筆之前要跳過幾筆，也就是說，如果第一次撈 take = 10, skip = 30，第二次要撈的時候，take = 10, skip = 40 而第三次要撈的時候，就 take = 10, skip = 50
		 */
		void fetchQuizList(String contestId, int take, int skip, ContestListeners.PostAndQuizListener listener);

		/**
		 * 读取排名
		 *
		 * @param contestId 比赛id
		 * @param take      一次撈多少筆
		 * @param skip      撈第一筆之前要跳過幾筆，也就是說，如果第一次撈 take = 10, skip = 30，第二次要撈的時候，take = 10, skip = 40 而第三次要撈的時候，就 take = 10, skip = 50
		 */
		void fetchQuizRanking(String contestId, int take, int skip, ContestListeners.PostAndQuizListener listener);
	}

	interface QuizCallback extends Callback {
		/**
		 * Here the token is a parameter, while ApiUrls reads it from PollingModule's current user.
		 */
		void fetchContestDetail(String contestId, String token, ContestListeners.PollScoreListener listener);
	}
}
