/*
 * Groups three small record types, each pairing a payload (a user, a boolean or a TAC) with an int
 * index. The constructor sets both fields, and they are read through accessors of the same names.
 */
package com.norrolor.melritix.state;

import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.model.TAC;

public class RecordHolders {
    public static class UserRecord {
        AppUser user;
        /**
         * Stored as given, with no range check, so negative or duplicate indexes pass through
         * unchanged.
         */
        int index;

        public UserRecord(AppUser user, int index) {
            this.user = user;
            this.index = index;
        }

        public int index() {
            return this.index;
        }

        public AppUser user() {
            return this.user;
        }
    }

    public static class FlagRecord {
        /**
         * The boolean has no default meaning here; it is whatever the caller passed to the
         * constructor.
         */
        boolean flag;

        int index;

        public FlagRecord(boolean flag, int index) {
            this.flag = flag;
            this.index = index;
        }

        public int index() {
            return this.index;
        }
        public boolean flag() {
            return this.flag;
        }
    }

    public static class TacRecord {
        /**
         * Private, unlike the payload fields of the other two records, so code elsewhere in the
         * package can reach the TAC only through tac().
         */
        private TAC tac;
        int index;

        public TacRecord(TAC tac, int index) {
            this.tac = tac;
            this.index = index;
        }

        public int index() {
            return index;
        }

        public TAC tac() {
            return tac;
        }
    }
}
