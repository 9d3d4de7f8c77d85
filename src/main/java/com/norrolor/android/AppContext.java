package com.norrolor.android;

import java.util.HashMap;
import java.util.Map;

/**
 * One process-wide string-keyed store. getCache, getStore, getPrefs, getStorage and
 * getStorage().getPreferences() all return the same Store, so a value put under one name is read
 * under any other (e.g. "gulid_object" is written through getStorage().getPreferences() and read
 * through getStorage()). Values live in memory for the life of the process.
 */
public class AppContext {

    private static final AppContext instance = new AppContext();

    private static final Store store = new Store();

    public static AppContext getInstance() {
        return instance;
    }

    public Store getCache() {
        return store;
    }

    public Store getStore() {
        return store;
    }

    public Store getPrefs() {
        return store;
    }

    /**
     * Static, so both AppContext.getStorage() and AppContext.getInstance().getStorage() reach it.
     */
    public static Store getStorage() {
        return store;
    }

    public static class Store {

        private final Map<String, String> values = new HashMap<String, String>();

        public synchronized String get(String key) {
            return values.get(key);
        }

        /**
         * Returns the value the key held before, or null.
         */
        public synchronized String put(String key, String value) {
            return values.put(key, value);
        }

        public String putString(String key, String value) {
            return put(key, value);
        }

        public synchronized String remove(String key) {
            return values.remove(key);
        }

        public Store getPreferences() {
            return this;
        }
    }
}
