/*
 * Holds a score outcome read from JSON with Gson through private fields of the same names. It
 * carries a success flag, the chosen id, score and rank figures, two outcome flags, and an updated
 * quiz as a nested Post, which Gson parses under the same rules as Post.deserialize.
 */
package com.norrolor.melritix.basemodule.model;

import com.google.gson.Gson;

public class PollScore {

	private boolean Success;
	private String PollChoiceId;
	private int ScoreEarned;
	private int TotalScore;
	private int Rank;
	private boolean IsLuckyBonus;
	private boolean IsCorrect;
	/**
	 * Parsed recursively as a full Post, so every key Post reads is read here too; it is null when
	 * the key is missing.
	 */
	private Post UpdatedQuizModel;
	/**
	 * A String here, whereas Post.RevealLater is a boolean.
	 */
	private String RevealLater;

	public String getRevealLater() {
		return RevealLater;
	}

	public void setRevealLater(String revealLater) {
		RevealLater = revealLater;
	}

	public String getPollChoiceId() {
		return PollChoiceId;
	}

	public void setPollChoiceId(String PollChoiceId) {
		this.PollChoiceId = PollChoiceId;
	}

	public boolean isSuccess() {
		return Success;
	}

	public void setSuccess(boolean success) {
		Success = success;
	}

	public int getScoreEarned() {
		return ScoreEarned;
	}

	public void setScoreEarned(int scoreEarned) {
		ScoreEarned = scoreEarned;
	}

	public int getTotalScore() {
		return TotalScore;
	}

	public void setTotalScore(int TotalScore) {
		this.TotalScore = TotalScore;
	}

	public int getRank() {
		return Rank;
	}

	public void setRank(int rank) {
		Rank = rank;
	}

	public boolean isLuckyBonus() {
		return IsLuckyBonus;
	}

	public void setIsLuckyBonus(boolean isLuckyBonus) {
		IsLuckyBonus = isLuckyBonus;
	}

	public boolean isCorrect() {
		return IsCorrect;
	}

	public void setIsCorrect(boolean isCorrect) {
		IsCorrect = isCorrect;
	}

	public Post getUpdatedQuizModel() {
		return UpdatedQuizModel;
	}

	public void setUpdatedQuizModel(Post updatedQuizModel) {
		UpdatedQuizModel = updatedQuizModel;
	}

	/**
	 * Parses one score object; malformed JSON makes Gson throw JsonSyntaxException.
	 */
	public static PollScore deserialize(String json) {
		Gson gson = new Gson();
		PollScore pollScore = gson.fromJson(json, PollScore.class);
		return pollScore;
	}

	public String toString() {
		Gson json = new Gson();
		return json.toJson(this);
	}

}
