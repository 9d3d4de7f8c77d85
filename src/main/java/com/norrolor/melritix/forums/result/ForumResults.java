/*
 * Holds three small result types, each pairing forum data with an int index that lets a receiver
 * match a result to its request. Each field is set only in its constructor and read through a
 * getter.
 */
package com.norrolor.melritix.forums.result;

import com.norrolor.melritix.basemodule.personalmodel.Forum;

public class ForumResults {

    /**
     * Pairs a whole Forum with the index of the request that produced it.
     */
    public static class ForumResult {
        private Forum forum;
        private int index;

        public ForumResult(Forum forum, int index) {
            this.forum = forum;
            this.index = index;
        }

        public Forum getForum() {
            return forum;
        }

        public int getIndex() {
            return index;
        }
    }


    /**
     * Pairs a forum name with the index of the request that produced it.
     */
    public static class ForumNameResult {
        private String forumName;
        private int index;

        /**
         * The argument named message becomes the forum name.
         */
        public ForumNameResult(String message, int index) {
            this.forumName = message;
            this.index = index;
        }

        public String getForumName() {
            return forumName;
        }

        public int getIndex() {
            return index;
        }
    }
    /**
     * Pairs a Forum with the name of a thread in it, plus the index of the request that produced
     * them.
     */
    public static class ForumThreadResult{
        private Forum forum;
        private String threadName;
        private int index;

        public ForumThreadResult(Forum forum, String threadName,int index) {
            this.forum = forum;
            this.threadName = threadName;
            this.index = index;
        }

        public String getThreadName() {
            return threadName;
        }

        public Forum getForum() {
            return forum;
        }

        public int getIndex() {
            return index;
        }
    }
}
