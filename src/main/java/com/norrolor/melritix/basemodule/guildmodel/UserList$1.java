package com.norrolor.melritix.basemodule.guildmodel;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * UserList.deserilizeList takes its ArrayList<UserList> type from getType() here.
 */
final class UserList$1 extends TypeToken<ArrayList<UserList>> {

    UserList$1() {
    }
}
