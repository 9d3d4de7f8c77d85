/*
 * Models one chat message with ids, text, two date fields, sender and receiver ids, the author's
 * AppUser, attachments and local flags. toObject and toList read messages from JSON; toList uses
 * MessageListToken. Equality and hashing use the ChatId and MessageId pair. Every String getter
 * returns "" in place of null.
 */
package com.norrolor.melritix.basemodule.personalmodel;

import com.norrolor.melritix.basemodule.model.AppUser;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class Message {
	public String ChatId;
	public String Text;
	public String CreateDate;
	/**
	 * Separate from CreateDate and filled from its own "CreatedDate" key. Neither getter falls
	 * back to the other field.
	 */
	public String CreatedDate;
	public boolean IsMine;
	public AppUser UserModel;
	public String MessageId;
	public String FromAppUserId;
	public String ToAppUserId;
	public List<Attachment> AttachmentList;
	private boolean IsSubMessage;
	/**
	 * Lowercase and private, so Gson maps it to the key "isVoicePlaying". It stays false unless
	 * that key is present or the setter is called.
	 */
	private boolean isVoicePlaying;

	public boolean isVoicePlaying() {
		return isVoicePlaying;
	}

	public void setIsVoicePlaying(boolean isVoicePlaying) {
		this.isVoicePlaying = isVoicePlaying;
	}


	public static Message toObject(String json) {
		Gson gson = new Gson();
		Message message = gson.fromJson(json, Message.class);
		return message;
	}

	public static List<Message> toList(String json) {
		Gson gson = new Gson();
		// MessageListToken carries List<Message> past erasure, so each element is built as a
		// Message.
		List<Message> messageInfo = gson.fromJson(json, new MessageListToken().getType());

		return messageInfo;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With prime 31 and start 1, the hash is 31 * (31 + hash(ChatId)) + hash(MessageId). When
		// both ids are null, this gives 961.
		result = prime * result + ((ChatId == null) ? 0 : ChatId.hashCode());
		result = prime * result
				+ ((MessageId == null) ? 0 : MessageId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Message other = (Message) obj;
		// A null ChatId or MessageId matches only a null on the other side. Text, dates and users
		// are not compared.
		if (ChatId == null) {
			if (other.ChatId != null)
				return false;
		} else if (!ChatId.equals(other.ChatId))
			return false;
		if (MessageId == null) {
			if (other.MessageId != null)
				return false;
		} else if (!MessageId.equals(other.MessageId))
			return false;
		return true;
	}

	public String getChatId() {
		return ChatId == null ? "" : ChatId;
	}

	public void setChatId(String chatId) {
		ChatId = chatId;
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

	public String getCreatedDate() {
		return CreatedDate == null ? "" : CreatedDate;
	}

	public void setCreatedDate(String createdDate) {
		CreatedDate = createdDate;
	}

	public boolean isMine() {
		return IsMine;
	}

	public void setIsMine(boolean isMine) {
		IsMine = isMine;
	}

	public AppUser getUserModel() {
		return UserModel;
	}

	public void setUserModel(AppUser userModel) {
		UserModel = userModel;
	}

	public String getMessageId() {
		return MessageId == null ? "" : MessageId;
	}

	public void setMessageId(String messageId) {
		MessageId = messageId;
	}

	public String getFromAppUserId() {
		return FromAppUserId == null ? "" : FromAppUserId;
	}

	public void setFromAppUserId(String fromAppUserId) {
		FromAppUserId = fromAppUserId;
	}

	public String getToAppUserId() {
		return ToAppUserId == null ? "" : ToAppUserId;
	}

	public void setToAppUserId(String toAppUserId) {
		ToAppUserId = toAppUserId;
	}

	public List<Attachment> getAttachmentList() {
		// When the field is null, this returns a fresh empty list without storing it, so adding to
		// that list does not change the message; use setAttachmentList instead.
		return AttachmentList == null ? new ArrayList<Attachment>()
				: AttachmentList;
	}

	public void setAttachmentList(List<Attachment> attachmentList) {
		AttachmentList = attachmentList;
	}

	public boolean isSubMessage() {
		return IsSubMessage;
	}

	public void setIsSubMessage(boolean isSubMessage) {
		IsSubMessage = isSubMessage;
	}

}
