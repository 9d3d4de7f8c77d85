/*
 * Holds a contest's details: title, description, tag, contest and voting time windows, vote
 * allowance, entry totals, lucky-number values, and active or deleted flags. It also carries the
 * current user's own entry and quiz participant record. It is parsed from JSON by deserizlize and
 * printed back by toString, with Gson filling the private fields by name. The nested Type enum
 * maps the integer ContestType to a named kind.
 */
package com.norrolor.melritix.basemodule.model;

import com.google.gson.Gson;

public class ContestInfo {

	private String ContestId;
	
	private String Title;

	/**
	 * Times stay as the raw strings from JSON; nothing here parses them, so callers must handle
	 * the format themselves.
	 */
	private String StartTime;

	private String EndTime;

	private String CreateDate;

	private String Description;

	private String Tag;

	private String VotingStartTime;

	private String VotingEndTime;

	/**
	 * Stored as a string, unlike the int LuckyNumber, so it keeps whatever text the JSON holds.
	 */
	private String LuckyNumber2;

	/**
	 * Raw integer code; pass it to Type.convert to get PhotoOverlay or Quiz.
	 */
	private int ContestType;

	private int VotesPerUser;

	private int TotalEntries;

	private int UserAvailableVotes;

	private int LuckyNumber;

	private int LuckyNumberMultiple;

	private boolean IsDeleted;

	private boolean IsActive;

	private QuizParticipant MyQuizParticipant;
	
	/**
	 * Stays null after parsing when the JSON has no MyEntry object.
	 */
	private ContestEntry MyEntry;
	
	

	public QuizParticipant getMyQuizParticipant() {
		return MyQuizParticipant;
	}

	public void setMyQuizParticipant(QuizParticipant myQuizParticipant) {
		MyQuizParticipant = myQuizParticipant;
	}

	public ContestEntry getMyEntry() {
		return MyEntry;
	}

	public void setMyEntry(ContestEntry myEntry) {
		MyEntry = myEntry;
	}

	public String getContestId() {
		return ContestId;
	}

	public void setContestId(String contestId) {
		ContestId = contestId;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getStartTime() {
		return StartTime;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getTag() {
		return Tag;
	}

	public void setTag(String tag) {
		Tag = tag;
	}

	public String getVotingStartTime() {
		return VotingStartTime;
	}

	public void setVotingStartTime(String votingStartTime) {
		VotingStartTime = votingStartTime;
	}

	public String getVotingEndTime() {
		return VotingEndTime;
	}

	public void setVotingEndTime(String votingEndTime) {
		VotingEndTime = votingEndTime;
	}

	public String getLuckyNumber2() {
		return LuckyNumber2;
	}

	public void setLuckyNumber2(String luckyNumber2) {
		LuckyNumber2 = luckyNumber2;
	}

	public int getContestType() {
		return ContestType;
	}

	public void setContestType(int contestType) {
		ContestType = contestType;
	}

	public int getVotesPerUser() {
		return VotesPerUser;
	}

	public void setVotesPerUser(int votesPerUser) {
		VotesPerUser = votesPerUser;
	}

	public int getTotalEntries() {
		return TotalEntries;
	}

	public void setTotalEntries(int totalEntries) {
		TotalEntries = totalEntries;
	}

	public int getUserAvailableVotes() {
		return UserAvailableVotes;
	}

	public void setUserAvailableVotes(int userAvailableVotes) {
		UserAvailableVotes = userAvailableVotes;
	}

	public int getLuckyNumber() {
		return LuckyNumber;
	}

	public void setLuckyNumber(int luckyNumber) {
		LuckyNumber = luckyNumber;
	}

	public int getLuckyNumberMultiple() {
		return LuckyNumberMultiple;
	}

	public void setLuckyNumberMultiple(int luckyNumberMultiple) {
		LuckyNumberMultiple = luckyNumberMultiple;
	}

	public boolean isDeleted() {
		return IsDeleted;
	}

	public void setIsDeleted(boolean isDeleted) {
		IsDeleted = isDeleted;
	}

	public boolean isActive() {
		return IsActive;
	}

	public void setIsActive(boolean isActive) {
		IsActive = isActive;
	}

	public static ContestInfo deserizlize(String json) {

		return new Gson().fromJson(json, ContestInfo.class);
	}

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
	
	/**
	 * Pairs each contest kind with the integer code that ContestType holds.
	 */
	public static enum Type{
		PhotoOverlay(0),
		Quiz(1);
		
		private final int value;
		
		private Type(int value){
			this.value = value;
		}
		
		public int value(){
			return value;			
		}
		
		/**
		 * Scans all constants for a matching code: 1 gives Quiz and 0 gives PhotoOverlay. Any
		 * unknown code, such as 7, also gives PhotoOverlay rather than null or an exception.
		 */
		public static Type convert(int value){
			
			for(Type convert : values()){
				
				if(convert.value() == value){
					return convert;
				}
			}
			
			return PhotoOverlay;
		}
	}

	
}
