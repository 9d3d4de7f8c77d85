/*
 * Holds one quiz participant's email, names and score counters, and converts between JSON and
 * these objects with Gson. Gson matches JSON keys to the capitalised field names exactly as
 * written, so a key such as "TotalScore" must match case. deserilizeList reads a JSON array
 * through QuizParticipantListToken, and toString writes the raw fields back out as JSON.
 */
package com.norrolor.melritix.basemodule.model;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class QuizParticipant {

	private String Email;
	private String Name;
	private String NickName;
	private int TotalScore;
	private int Rank;
	private int TotalAnswered;
	private int TotalCorrect;

	public QuizParticipant() {
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public String getName() {
		// Prefers NickName, then Name, then an empty string. TextUtils.isEmpty treats null and ""
		// alike, so a NickName of "" with Name set returns Name, and this getter never returns
		// null.
		if (!TextUtils.isEmpty(NickName))
			return NickName;
		else if (!TextUtils.isEmpty(Name))
			return Name;
		else
			return "";
	}

	public void setName(String name) {
		Name = name;
	}

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public int getTotalScore() {
		return TotalScore;
	}

	public void setTotalScore(int totalScore) {
		TotalScore = totalScore;
	}

	public int getRank() {
		return Rank;
	}

	public void setRank(int rank) {
		Rank = rank;
	}

	public int getTotalAnswered() {
		return TotalAnswered;
	}

	public void setTotalAnswered(int totalAnswered) {
		TotalAnswered = totalAnswered;
	}

	public int getTotalCorrect() {
		return TotalCorrect;
	}

	public void setTotalCorrect(int totalCorrect) {
		TotalCorrect = totalCorrect;
	}

	public static ArrayList<QuizParticipant> deserilizeList(String json) {
		Gson gson = new Gson();

		Type listType = new QuizParticipantListToken().getType();
		return gson.fromJson(json, listType);
	}

	@Override
	public String toString() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}
}
