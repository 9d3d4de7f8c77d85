/*
 * Holds one contest entry with its images, text, date, vote count, rank, creator and voted flag,
 * and defines identity by entryId alone. @SerializedName maps the capitalised JSON keys onto the
 * camelCase fields. @Expose only matters to a Gson built with
 * excludeFieldsWithoutExposeAnnotation; every field carries it, so that Gson and a plain one see
 * the same fields.
 */
package com.norrolor.melritix.basemodule.personalmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContestEntry {
	@Expose
	@SerializedName("EntryId")
	private String entryId;

	@Expose
	@SerializedName("ImageUrl")
	private String imageUrl;

	@Expose
	@SerializedName("ThumbnailUrl")
	private String thumbnailUrl;

	@Expose
	@SerializedName("Text")
	private String text;

	@Expose
	@SerializedName("CreateDate")
	private String createDate;

	@Expose
	@SerializedName("VoteCount")
	private int voteCount;

	@Expose
	@SerializedName("Rank")
	private int rank;

	@Expose
	@SerializedName("CreatorName")
	private String creatorName;

	@Expose
	@SerializedName("IsVoted")
	private boolean isVoted;

	public String getEntryId() {
		return entryId;
	}

	public void setEntryId(String entryId) {
		this.entryId = entryId;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public int getVoteCount() {
		return voteCount;
	}

	public void setVoteCount(int voteCount) {
		this.voteCount = voteCount;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public String getCreatorName() {
		return creatorName;
	}

	public void setCreatorName(String creatorName) {
		this.creatorName = creatorName;
	}

	/**
	 * The doubled prefix comes from the field name isVoted. It returns the value read from the
	 * "IsVoted" key.
	 */
	public boolean isIsVoted() {
		return isVoted;
	}

	public void setIsVoted(boolean isVoted) {
		this.isVoted = isVoted;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only entryId feeds the hash, matching equals. With prime 31 and start 1, a null id gives
		// 31; otherwise the result is 31 plus the id's hash.
		result = prime * result + ((entryId == null) ? 0 : entryId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires an exact class match, so a subclass instance never equals a plain ContestEntry.
		if (getClass() != obj.getClass())
			return false;
		ContestEntry other = (ContestEntry) obj;
		// Two null ids count as equal. Vote count, rank and the other fields are ignored.
		if (entryId == null) {
			if (other.entryId != null)
				return false;
		} else if (!entryId.equals(other.entryId))
			return false;
		return true;
	}

}
