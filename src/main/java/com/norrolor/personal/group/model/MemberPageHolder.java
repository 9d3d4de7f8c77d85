package com.norrolor.personal.group.model;

import com.norrolor.melritix.basemodule.guildmodel.UserList;

import java.util.ArrayList;

// Holds one page of group members together with what the request echoes back.
public class MemberPageHolder {
    private ArrayList<UserList> members;
    private Object fragment;
    private int offset;
    private int pageSize;
    /**
     * fragment is the extra object the requester handed to the job, returned as given so the
     * requester can tell its own pages from others'.
     */
    public MemberPageHolder(ArrayList<UserList> members, Object fragment, int offset, int pageSize) {
        this.members = members;
        this.fragment = fragment;
        this.offset = offset;
        this.pageSize = pageSize;
    }
    public ArrayList<UserList> getMembers() {
        return members;
    }
    public Object getFragment() {
        return fragment;
    }
    public int getOffset() {
        return offset;
    }
}
