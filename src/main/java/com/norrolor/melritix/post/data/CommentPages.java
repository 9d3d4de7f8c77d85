/*
 * Groups plain result holders for comment screens. The three comment result classes share one
 * shape: a comment list plus page number, total and page size. They store the given list itself
 * rather than a copy, so changes made through getComments also change the holder. CommentReply
 * pairs a comment with a position and an optional note.
 */
package com.norrolor.melritix.post.data;

import com.norrolor.melritix.basemodule.model.Comment;

import java.util.ArrayList;

/**
 * CommentPages class
 */

public class CommentPages {
    public static class CommentReplyResult {
        private ArrayList<Comment> comments;
        private int page;
        private int total;
        private int pageSize;

        public int getTotal() {
            return total;
        }

        public int getPageSize() {
            return pageSize;
        }

        /**
         * Arguments run comments, page, total, pageSize; total comes before pageSize here, unlike
         * PostGroups.PostPageResult, and both are int, so a swap still compiles.
         */
        public CommentReplyResult(ArrayList<Comment> comments, int page, int total, int pageSize) {
            this.comments = comments;
            this.page = page;
            this.total = total;
            this.pageSize = pageSize;
        }

        /**
         * Returns the stored list itself, shared with whoever built this result.
         */
        public ArrayList<Comment> getComments() {

            return comments;
        }

        public int getPage() {
            return page;
        }
    }


    public static class CommentPageResult {
        private ArrayList<Comment> comments;
        private int page;
        private int total;
        private int pageSize;

        public int getTotal() {
            return total;
        }

        public int getPageSize() {
            return pageSize;
        }

        public CommentPageResult(ArrayList<Comment> comments, int page, int total, int pageSize) {
            this.comments = comments;
            this.page = page;
            this.total = total;
            this.pageSize = pageSize;
        }

        public ArrayList<Comment> getComments() {

            return comments;
        }

        public int getPage() {
            return page;
        }
    }


    public static class CommentListResult {
        private ArrayList<Comment> comments;
        private int page;
        private int total;
        private int pageSize;

        public int getTotal() {
            return total;
        }

        public int getPageSize() {
            return pageSize;
        }

        public CommentListResult(ArrayList<Comment> comments, int page, int total, int pageSize) {
            this.comments = comments;
            this.page = page;
            this.total = total;
            this.pageSize = pageSize;
        }

        public ArrayList<Comment> getComments() {

            return comments;
        }

        public int getPage() {
            return page;
        }
    }

    /**
     * Nothing in this class assigns title, url or id, so an instance made with the default
     * constructor returns null, null and 0.
     */
    public static class LinkInfo {
        private String title, url;
        private int id;

        public String getTitle() {
            return title;
        }

        public int getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class CommentReply {
        private Comment comment;
        private int position;
        private String note;

        public String getNote() {
            return note;
        }

        public CommentReply(Comment comment, int position, String note) {
            this.comment = comment;
            this.position = position;
            this.note = note;
        }

        /**
         * This form leaves note null, so callers of getNote must handle null.
         */
        public CommentReply(Comment comment, int position) {
            this.comment = comment;
            this.position = position;
        }

        public Comment getComment() {
            return comment;
        }

        public int getPosition() {
            return position;
        }
    }
}
