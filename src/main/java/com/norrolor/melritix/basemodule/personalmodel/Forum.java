/*
 * Models a chatroom or forum thread with its creator, messages, images, videos, dates and
 * counters. deserialize and deserializeList read it from JSON, and toString prints it as JSON. The
 * nested Type enum maps the int codes 1 and 2 to CHATROOM and FORUM. String getters return "" in
 * place of null, but the list and Creator getters return their fields unchanged, so those can
 * still be null.
 */
package com.norrolor.melritix.basemodule.personalmodel;

import android.text.TextUtils;

import com.norrolor.melritix.basemodule.model.Creator;
import com.norrolor.melritix.basemodule.model.Photo;
import com.norrolor.melritix.basemodule.model.VideoPostSimple;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class Forum {

	public enum Type {
		CHATROOM(1), FORUM(2);

		private final int value;

		private Type(int value) {
			this.value = value;
		}

		public int value() {
			return value;
		}

		/**
		 * Scans both constants for a match. convert(2) returns FORUM, and any other int, such as 0
		 * or 3, returns CHATROOM, so an unknown code looks the same as 1.
		 */
		public static Type convert(int value) {
			for (Type type : Type.values())
				if (type.value() == value)
					return type;

			return Type.CHATROOM;
		}
	}

	public String ForumId;
	public Creator Creator;
	public List<MessageList> MessageList;
	public String PhotoUrl;
	public String Title;
	public String Description;
	public String ThumbnailUrl;
	public String CreateDate;
	public String LastMessageDate;
	/**
	 * Stored as the raw int from JSON, not as a Type; Type.convert can map it to one.
	 */
	public int ForumType;
	public int TotalMessages;
	public int TotalParticipants;
	public boolean IsParticipated;
	public List<Photo> Gallery;
	public List<VideoPostSimple> VideoList;
	/**
	 * Private unlike its neighbours, but Gson also reads private fields, so it is still filled
	 * from and written to the "IsFeature" key.
	 */
	private boolean IsFeature;

	public Creator getCreator() {
		return Creator;
	}

	public void setCreator(Creator creator) {
		Creator = creator;
	}

	public List<MessageList> getMessageList() {
		return MessageList;
	}

	public void setMessageList(List<MessageList> messageList) {
		MessageList = messageList;
	}

	public String getForumId() {
		return ForumId;
	}

	public void setForumId(String forumId) {
		ForumId = forumId;
	}

	public String getTitle() {
		// TextUtils.isEmpty is true for both null and "", so both come back as "". The
		// description, last message date and photo URL getters follow the same pattern.
		return TextUtils.isEmpty(Title) ? "" : Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getDescription() {
		return TextUtils.isEmpty(Description) ? "" : Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getLastMessageDate() {
		return TextUtils.isEmpty(LastMessageDate) ? "" : LastMessageDate;
	}

	public void setLastMessageDate(String lastMessageDate) {
		LastMessageDate = lastMessageDate;
	}

	public String getPhotoUrl() {
		return TextUtils.isEmpty(PhotoUrl) ? "" : PhotoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		PhotoUrl = photoUrl;
	}

	public String getThumbnailUrl() {
		// Checks only for null. An empty string is returned as it is, which gives the same result
		// as the isEmpty form.
		return ThumbnailUrl == null ? "" : ThumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		ThumbnailUrl = thumbnailUrl;
	}

	public String getCreateDate() {
		return CreateDate == null ? "" : CreateDate;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	public int getForumType() {
		return ForumType;
	}

	public void setForumType(int forumType) {
		ForumType = forumType;
	}

	public int getTotalMessages() {
		return TotalMessages;
	}

	public void setTotalMessages(int totalMessages) {
		TotalMessages = totalMessages;
	}

	public int getTotalParticipants() {
		return TotalParticipants;
	}

	public void setTotalParticipants(int totalParticipants) {
		TotalParticipants = totalParticipants;
	}

	public boolean isParticipated() {
		return IsParticipated;
	}

	public void setIsParticipated(boolean isParticipated) {
		IsParticipated = isParticipated;
	}

	public List<Photo> getGallery() {
		return Gallery;
	}

	public void setGallery(List<Photo> gallery) {
		Gallery = gallery;
	}

	public List<VideoPostSimple> getVideoList() {
		return VideoList;
	}

	public void setVideoList(List<VideoPostSimple> videoList) {
		VideoList = videoList;
	}

	public boolean isFeature() {
		return IsFeature;
	}

	public void setIsFeature(boolean isFeature) {
		IsFeature = isFeature;
	}

	@Override
	public String toString() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	public static Forum deserialize(String json) {
		Gson gson = new Gson();
		return gson.fromJson(json, Forum.class);
	}

	public static ArrayList<Forum> deserializeList(String json) {
		// The token subclass keeps the ArrayList<Forum> type past erasure, so Gson builds a Forum
		// for each element instead of a generic map.
		Gson gson = new Gson();
		// fully qualified because Forum.Type shadows it here
		java.lang.reflect.Type listType = new ForumListToken().getType();
		return gson.fromJson(json, listType);
	}

}
