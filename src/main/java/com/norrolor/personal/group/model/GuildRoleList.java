/*
 * Parses a JSON string into a list of GuildRole when constructed, using GuildRole.deserilizeList,
 * and keeps the result in a private field.
 */
package com.norrolor.personal.group.model;

import com.norrolor.melritix.basemodule.guildmodel.GuildRole;

import java.util.ArrayList;

public class GuildRoleList {

    private ArrayList<GuildRole> roles;

    public GuildRoleList(String jsonString) {
        this.roles = GuildRole.deserilizeList(jsonString);
    }
}
