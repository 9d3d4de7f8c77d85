/*
 * Groups two plain result types: a page of guilds with a flag for whether more pages follow, and a
 * wrapper around a MyException.
 */
package com.norrolor.personal.group.model;

import com.norrolor.melritix.basemodule.guildmodel.Guild;
import com.norrolor.melritix.basemodule.model.MyException;

import java.util.ArrayList;

public class GroupResults {
    public static class GuildListResult{
        private ArrayList<Guild> guilds;
        private boolean hasMore;
        public GuildListResult(ArrayList<Guild> guilds, boolean hasMore){
            this.guilds = guilds;
            this.hasMore = hasMore;
        }
        /**
         * Returns the stored list itself, not a copy, so any change a caller makes is seen by
         * every other holder of this result.
         */
        public ArrayList<Guild> getGuilds(){ return guilds; }
        public boolean getHasMore() { return hasMore; }
    }


    public static class ErrorResult{
        /**
         * The field has package access, so classes in this package can read it without going
         * through getException.
         */
        MyException exception;
        public ErrorResult(MyException e){
            this.exception = e;
        }
        public MyException getException(){return exception;}
    }



}
