/*
 * Models a forum message that can hold replies of the same type in SubMessageList, forming a tree
 * of any depth. It carries the author, text, date, floor number, parent id, delete flag and theme
 * settings, and deserialize reads it from JSON. Identity rests on MessageId alone.
 */
package com.norrolor.melritix.basemodule.personalmodel;

import com.norrolor.melritix.basemodule.model.AppUser;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MessageList {

	public AppUser UserModel;
	public List<MessageList> SubMessageList;
	public String MessageId;
	public String Text;
	public String CreateDate;
	public int FloorNumber;
	public boolean IsMine;
	/**
	 * The explicit false matches the default. Gson runs the no-arg constructor, so the field keeps
	 * false when the JSON has no "IsSubComment" key.
	 */
	public boolean IsSubComment = false;
	/**
	 * Lowercase and private, so Gson maps it to the key "isSubMessage", unlike IsSubMessage in
	 * Message.
	 */
	private boolean isSubMessage;

	public String ParentMessageId;
	public boolean IsDelete;
	public ArrayList<ThemeSetting> ThemeSettingList;

	public AppUser getUserModel() {
		return UserModel;
	}

	public void setUserModel(AppUser userModel) {
		UserModel = userModel;
	}

	public List<MessageList> getSubMessageList() {
		// When the field is null, this returns a new empty list without storing it, so anything
		// added to that list is lost. getThemeSettingList behaves the same way.
		return SubMessageList == null ? new ArrayList<MessageList>()
				: SubMessageList;
	}

	public void setSubMessageList(List<MessageList> subMessageList) {
		SubMessageList = subMessageList;
	}

	public String getMessageId() {
		return MessageId == null ? "" : MessageId;
	}

	public void setMessageId(String messageId) {
		MessageId = messageId;
	}

	public String getText() {
		return Text == null ? "" : Text;
	}

	public void setText(String text) {
		Text = text;
	}

	public String getCreateDate() {
		return CreateDate == null ? "" : CreateDate;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	public int getFloorNumber() {
		return FloorNumber;
	}

	public void setFloorNumber(int floorNumber) {
		FloorNumber = floorNumber;
	}

	public boolean isMine() {
		return IsMine;
	}

	public void setIsMine(boolean isMine) {
		IsMine = isMine;
	}

	public boolean isSubComment() {
		return IsSubComment;
	}

	public void setIsSubComment(boolean isSubComment) {
		IsSubComment = isSubComment;
	}

	public String getParentMessageId() {
		return ParentMessageId == null ? "" : ParentMessageId;
	}

	public void setParentMessageId(String parentMessageId) {
		ParentMessageId = parentMessageId;
	}

	public boolean isDelete() {
		return IsDelete;
	}

	public void setIsDelete(boolean isDelete) {
		IsDelete = isDelete;
	}

	public ArrayList<ThemeSetting> getThemeSettingList() {
		return ThemeSettingList == null ? new ArrayList<ThemeSetting>()
				: ThemeSettingList;
	}

	public void setThemeSettingList(ArrayList<ThemeSetting> themeSettingList) {
		ThemeSettingList = themeSettingList;
	}

	public boolean isSubMessage() {
		return isSubMessage;
	}

	public void setIsSubMessage(boolean isSubMessage) {
		this.isSubMessage = isSubMessage;
	}

	public static MessageList deserialize(String json) {

		Gson gson = new Gson();
		return gson.fromJson(json, MessageList.class);

	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// Using instanceof lets a subclass compare equal when MessageId matches. A null id equals
		// only another null id.
		if (!(o instanceof MessageList))
			return false;
		MessageList messageList = (MessageList) o;
		return MessageId != null ? MessageId.equals(messageList.MessageId)
				: messageList.MessageId == null;
	}

	@Override
	public int hashCode() {
		// Uses MessageId, as equals does, and gives 0 for a null id.
		return MessageId != null ? MessageId.hashCode() : 0;
	}
}
