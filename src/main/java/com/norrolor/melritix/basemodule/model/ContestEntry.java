/*
 * Describes one contest entry: its image and thumbnail, text, creator names and email, vote count
 * and rank. It also records whether the current user voted, whether the entry is allowed, and an
 * optional quiz participant record. The private fields are exposed by plain getters and setters.
 * Gson sets those fields by reflection, so the field names double as the JSON keys and renaming
 * one breaks parsing.
 */
package com.norrolor.melritix.basemodule.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class ContestEntry {

	private String EntryId;

	private String ImageUrl;

	private String CreatorName;

	private String ThumbnailUrl;

	private String Text;

	private String CreateDate;

	private String Email;

	private String CreatorNickName;

	private int VoteCount;

	private int Rank;

	private boolean IsVoted;

	private boolean IsAllowed;

	private QuizParticipant MyQuizParticipant;

	public String getCreatorName() {
		return CreatorName;
	}

	public void setCreatorName(String creatorName) {
		CreatorName = creatorName;
	}

	public QuizParticipant getMyQuizParticipant() {
		return MyQuizParticipant;
	}

	public void setMyQuizParticipant(QuizParticipant myQuizParticipant) {
		MyQuizParticipant = myQuizParticipant;
	}

	public String getEntryId() {
		return EntryId;
	}

	public void setEntryId(String entryId) {
		EntryId = entryId;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public String getThumbnailUrl() {
		return ThumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		ThumbnailUrl = thumbnailUrl;
	}

	public String getText() {
		return Text;
	}

	public void setText(String text) {
		Text = text;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public String getCreatorNickName() {
		return CreatorNickName;
	}

	public void setCreatorNickName(String creatorNickName) {
		CreatorNickName = creatorNickName;
	}

	public int getVoteCount() {
		return VoteCount;
	}

	public void setVoteCount(int voteCount) {
		VoteCount = voteCount;
	}

	public int getRank() {
		return Rank;
	}

	public void setRank(int rank) {
		Rank = rank;
	}

	/**
	 * The boolean accessors use isVoted and setIsVoted naming while the field is IsVoted; the JSON
	 * key follows the field, not the method.
	 */
	public boolean isVoted() {
		return IsVoted;
	}

	public void setIsVoted(boolean isVoted) {
		IsVoted = isVoted;
	}

	public boolean isAllowed() {
		return IsAllowed;
	}

	public void setIsAllowed(boolean isAllowed) {
		IsAllowed = isAllowed;
	}

	public static ContestEntry deserizlize(String json) {

		return new Gson().fromJson(json, ContestEntry.class);
	}

	/**
	 * Returns one ContestEntry per JSON array element. The TypeToken keeps the element type that
	 * erasure would otherwise drop.
	 */
	public static ArrayList<ContestEntry> deserilizeList(String json) {

		TypeToken<ArrayList<ContestEntry>> tokenContestList = new TypeToken<ArrayList<ContestEntry>>() {
		};

		return new Gson().fromJson(json, tokenContestList.getType());
	}

	/**
	 * Gson serializes every field, including the nested MyQuizParticipant when it is present.
	 */
	@Override
	public String toString() {
		return new Gson().toJson(this);
	}

}
