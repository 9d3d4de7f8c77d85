package com.norrolor.melritix.basemodule.guildmodel;

import com.google.b.c.a_2;

import java.util.ArrayList;

/**
 * UserList.deserilizeList takes its ArrayList<UserList> type from getType() here.
 */
final class UserList$1 extends a_2<ArrayList<UserList>> {

    UserList$1() {
    }
}
