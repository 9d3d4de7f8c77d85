/*
 * Collects small holder types for session and list state. Some wrap a single user, an index, or
 * country and state lists. Four empty classes carry no data and act as markers whose type alone is
 * the signal. ListPage bundles one page of list items with its paging counts and the index of the
 * request it answers.
 */
package com.norrolor.melritix.state;

import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.model.Country;
import com.norrolor.melritix.basemodule.model.CountryState;

import java.util.ArrayList;

public class SessionData {
    public static class UserSession {
        /**
         * The user of this UserSession instance alone.
         */
        private AppUser user;

        public UserSession(AppUser user) {
            this.user = user;
        }

        public AppUser user() {
            return user;
        }
    }

    /**
     * Carries no fields, so instances differ only by identity; the type itself is the whole
     * message.
     */
    public static class DoneMarker {

    }

    public static class CurrentUserHolder {
        /**
         * Static, so one value is shared by every CurrentUserHolder instance, and user() returns
         * the same user whichever instance it is called on.
         */
        private static AppUser user;

        public AppUser user() {
            return user;
        }
    }

    public static class ErrorMarker {

    }

    public static class UserHolder {
        private AppUser user;

        public UserHolder(AppUser user) {
            this.user = user;
        }

        public AppUser user() {
            return this.user;
        }
    }

    public static class CountryListHolder {
        private ArrayList<Country> countries;

        /**
         * Returns the held list itself, so any change a caller makes to it is seen by every later
         * caller.
         */
        public ArrayList<Country> countries() {
            return countries;
        }
    }

    public static class StateListHolder {
        private ArrayList<CountryState> states;

        /**
         * Returns the held list itself, so changes made through the result also change this
         * holder's contents.
         */
        public ArrayList<CountryState> states() {
            return states;
        }
    }

    public static class LoadingMarker {

    }

    public static class ReadyMarker {

    }

    /**
     * Wraps a single int with no range check; the value passed in is returned as is.
     */
    public static class IndexHolder {
        private int index;

        public IndexHolder(int index) {
            this.index = index;
        }

        public int index() {
            return index;
        }
    }

    /**
     * One page of a list result: its items, its place among the pages, page and record totals, and
     * the request index it answers.
     */
    public static class ListPage {
        private ArrayList<Object> items;
        private int pageIndex;
        private int pageCount;
        private int totalCount;
        private int index;

        /**
         * Returns the items of this list page.
         */
        public ArrayList<Object> items() {
            return items;
        }

        /**
         * Returns the page index of this list page.
         */
        public int pageIndex() {
            return pageIndex;
        }

        /**
         * Returns the page count.
         */
        public int pageCount() {
            return pageCount;
        }

        /**
         * Returns the total number of records.
         */
        public int totalCount() {
            return totalCount;
        }

        /**
         * Returns the id of the request this page answers.
         */
        public int index() {
            return index;
        }
    }

}
