/*
 * Holds a phone number, message id, expiry string and code for a TAC request. Gson reads it from
 * JSON in deserialize and prints it as JSON in toString.
 */
package com.norrolor.melritix.basemodule.model;

import com.google.gson.Gson;

public class TAC {
	private String PhoneNumber;
	private String MessageId;
	private String ExpireDateTime;
	/**
	 * Lowercase unlike the other fields, so Gson reads and writes it under the key "tac".
	 */
	private String tac;

	public enum TacType {
		REGISTRATION(1), FORGETPASSWORD(2);

		private final int value;

		private TacType(int value) {
			this.value = value;
		}

		public int value() {
			return value;
		}

		/**
		 * Scans both constants for a matching value. convert(2) gives FORGETPASSWORD, while any
		 * unmatched int, such as 0 or 3, falls back to REGISTRATION.
		 */
		public static TacType convert(int value) {
			for (TacType type : TacType.values())
				if (type.value() == value)
					return type;

			return TacType.REGISTRATION;
		}
	}

	public String getPhoneNumber() {
		return PhoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		PhoneNumber = phoneNumber;
	}

	public String getMessageId() {
		return MessageId;
	}

	public void setMessageId(String messageId) {
		MessageId = messageId;
	}

	public String getExpireDateTime() {
		return ExpireDateTime;
	}

	public void setExpireDateTime(String expireDateTime) {
		ExpireDateTime = expireDateTime;
	}

	public String getTac() {
		return tac;
	}

	public void setTac(String tac) {
		this.tac = tac;
	}

	public static TAC deserialize(String json) {
		Gson gson = new Gson();
		return gson.fromJson(json, TAC.class);
	}

	@Override
	public String toString() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

}
