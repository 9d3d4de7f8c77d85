/*
 * Holds the user's status in relation to guilds, a system message and a list of guilds, all read
 * from JSON with Gson. UserStatus is kept as a string of digits, and getStatus turns it into a
 * Status constant.
 */
package com.norrolor.melritix.basemodule.guildmodel;

import com.google.gson.Gson;

import java.util.ArrayList;

public class GuildUserStatus {

    private String UserStatus, SystemMessage;
    private ArrayList<Guild> GroupList;

    public ArrayList<Guild> getGroupList() {
        return GroupList;
    }

    public void setGroupList(ArrayList<Guild> groupList) {
        GroupList = groupList;
    }

    public String getUserStatus() {
        return UserStatus;
    }

    public void setUserStatus(String userStatus) {
        this.UserStatus = userStatus;
    }

    public String getSystemMessage() {
        return SystemMessage;
    }

    public void setSystemMessage(String systemMessage) {
        SystemMessage = systemMessage;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    /**
     * This static factory shares the class name and returns null when json is null.
     */
    public static GuildUserStatus GuildUserStatus(String json) {
        return new Gson().fromJson(json, GuildUserStatus.class);
    }

    public Status getStatus() {
        // Parses the string and then converts it, so "3" gives MEMBER_JOINED and "9" gives
        // UNKNOWN. A null or non-numeric value, such as "abc", throws NumberFormatException.
        return Status.convert(Integer.parseInt(getUserStatus()));
    }

    public boolean isHasGroupList() {
        // A missing key and an empty array both give false.
        return getGroupList() != null && !getGroupList().isEmpty();
    }

    public enum Status {

        UNKNOWN(0),
        ADMIN(1),
        ADMIN_PENDING(2),
        MEMBER_JOINED(3),
        MEMBER_PENDING(4),
        MEMBER_NOT_JOIN(5),
        MEMBER_BLOCKED_JOIN(6);

        private final int value;

        Status(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        public static Status convert(int value) {
            for (Status status : Status.values()) {
                if (status.value() == value)
                    return status;
            }
            // Unknown codes and code 0 both give UNKNOWN.
            return UNKNOWN;
        }
    }
}
