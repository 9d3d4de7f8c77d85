package com.norrolor.personal.group.model;

import com.norrolor.melritix.basemodule.guildmodel.UserList;

// Holds a list of users together with an id.

public class UserListHolder {

    private String userId;
    private UserList users;

    /**
     * Both references are stored as given, with no copying or null checks.
     */
    public UserListHolder(String userId, UserList users) {
        this.userId = userId;
        this.users = users;
    }

    public String getUserId() {
        return userId;
    }

    public UserList getUsers() {
        return users;
    }
}
