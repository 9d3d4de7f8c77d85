/*
 * Holds one guild member entry: approval flags, dates, the owning GroupId, the member's AppUser
 * and their roles. Gson reads and writes it with field names as the JSON keys.
 */
package com.norrolor.melritix.basemodule.guildmodel;

import com.norrolor.melritix.basemodule.model.AppUser;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class UserList {

    public boolean IsAdmin, IsApprove;
    public String CreatedDate, UpdatedDate;
    public int GroupId;
    public AppUser UserModel;
    public String Name;
    public ArrayList<GuildRole> RoleList;

    public static UserList deserialize(String json) {
        return new Gson().fromJson(json, UserList.class);
    }

    /**
     * The element type comes from the TypeToken's ArrayList<UserList>.
     */
    public static ArrayList<UserList> deserilizeList(String json) {
        return new Gson().fromJson(json, new TypeToken<ArrayList<UserList>>() {}.getType());
    }

    @Override
    public String toString() {
        // Returns JSON rather than a short label, so it includes the nested UserModel and RoleList
        // when they are not null.
        return new Gson().toJson(this);
    }
}
