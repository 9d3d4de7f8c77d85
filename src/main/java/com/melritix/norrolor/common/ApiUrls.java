/*
 * Builds the absolute URLs for the polling API: choosing a poll option, fetching contest info, and
 * paging a contest's quiz list and quiz ranking. Each method reads the scheme, the authority and
 * three leading path segments from string resources through PollingModule's context, adds two
 * fixed segments, then appends query parameters that always include the app key and the current
 * user's access token. PollingModule.init must have run first, because every value is read from
 * its static state at call time.
 */
package com.melritix.norrolor.common;

import android.net.Uri;

import com.melritix.norrolor.polling.PollingModule;
import com.melritix.norrolor.polling.ResourceIds;

/**
 * 所有URL集中于此. The authority is taken as written, so that it may carry a port.
 */
public class ApiUrls {

	/**
	 * 选择选项
	 *
	 * @param postId       帖子 PostId
	 * @param pollChoiceId 選項 pollChoiceId
	 */
	public static String buildSelectChoiceUrl(String postId, String pollChoiceId) {
		// appendPath encodes each segment and appendQueryParameter encodes each key and value, so
		// a slash inside a resource segment or a token is percent-escaped instead of splitting the
		// path; parameters appear in the order they are appended.
		return new Uri.Builder().scheme(PollingModule.getContext().getString(ResourceIds.StringIds.scheme))
				.encodedAuthority(PollingModule.getContext().getString(ResourceIds.StringIds.authority))
				.appendPath(PollingModule.getContext().getString(ResourceIds.StringIds.uri_builder_api))
				.appendPath(PollingModule.getContext().getString(ResourceIds.StringIds.uri_builder_pesonal))
				.appendPath(PollingModule.getContext().getString(ResourceIds.StringIds.uri_builder_version_code))
				.appendPath("Post")
				.appendPath("SelectChoice")
				.appendQueryParameter("appKey", PollingModule.getAppCore().getAppKey())
				.appendQueryParameter("postId", postId)
				.appendQueryParameter("pollChoiceId", pollChoiceId)
				.appendQueryParameter("accessToken", PollingModule.getUser().AccessToken)
				.build()
				.toString();
	}

	/**
	 * 比赛资讯
	 */
	public static String buildContestInfoUrl() {
		// The access token is read on each call, so a user swapped in through
		// PollingModule.setUser shows up in the next URL built.
		return new Uri.Builder().scheme(PollingModule.getContext().getString(ResourceIds.StringIds.scheme))
				.encodedAuthority(PollingModule.getContext().getString(ResourceIds.StringIds.authority))
				.appendPath(PollingModule.getContext().getString(ResourceIds.StringIds.uri_builder_api))
				.appendPath(PollingModule.getContext().getString(ResourceIds.StringIds.uri_builder_pesonal))
				.appendPath(PollingModule.getContext().getString(ResourceIds.StringIds.uri_builder_version_code))
				.appendPath("Contest")
				.appendPath("Info")
				.appendQueryParameter("appKey", PollingModule.getAppCore().getAppKey())
				.appendQueryParameter("accessToken", PollingModule.getUser().AccessToken)
				.build()
				.toString();
	}

	/**
	 * 题目列表
	 */
	public static String buildQuizListUrl(int take, int skip, String contestId) {
		// take and skip are written with String.valueOf, so for take 10, skip 30 and contestId c1
		// the path ends in /Contest/QuizList and the query runs
		// appKey=…&take=10&skip=30&accessToken=…&contestId=c1.
		return new Uri.Builder().scheme(PollingModule.getContext().getString(ResourceIds.StringIds.scheme))
				.encodedAuthority(PollingModule.getContext().getString(ResourceIds.StringIds.authority))
				.appendPath(PollingModule.getContext().getString(ResourceIds.StringIds.uri_builder_api))
				.appendPath(PollingModule.getContext().getString(ResourceIds.StringIds.uri_builder_pesonal))
				.appendPath(PollingModule.getContext().getString(ResourceIds.StringIds.uri_builder_version_code))
				.appendPath("Contest")
				.appendPath("QuizList")
				.appendQueryParameter("appKey", PollingModule.getAppCore().getAppKey())
				.appendQueryParameter("take", String.valueOf(take))
				.appendQueryParameter("skip", String.valueOf(skip))
				.appendQueryParameter("accessToken", PollingModule.getUser().AccessToken)
				.appendQueryParameter("contestId", contestId)
				.build()
				.toString();
	}

	/**
	 * 题目排名
	 *
	 * @param contestId 比赛id
	 */
	public static String buildQuizRankingUrl(String contestId, int take, int skip) {
		// Uses the same paging pair as buildQuizListUrl, but contestId comes right after appKey,
		// under the path /Contest/QuizRanking.
		return new Uri.Builder().scheme(PollingModule.getContext().getString(ResourceIds.StringIds.scheme))
				.encodedAuthority(PollingModule.getContext().getString(ResourceIds.StringIds.authority))
				.appendPath(PollingModule.getContext().getString(ResourceIds.StringIds.uri_builder_api))
				.appendPath(PollingModule.getContext().getString(ResourceIds.StringIds.uri_builder_pesonal))
				.appendPath(PollingModule.getContext().getString(ResourceIds.StringIds.uri_builder_version_code))
				.appendPath("Contest")
				.appendPath("QuizRanking")
				.appendQueryParameter("appKey", PollingModule.getAppCore().getAppKey())
				.appendQueryParameter("contestId", contestId)
				.appendQueryParameter("take", String.valueOf(take))
				.appendQueryParameter("skip", String.valueOf(skip))
				.appendQueryParameter("accessToken", PollingModule.getUser().AccessToken)
				.build()
				.toString();
	}
}
