/*
 * Bundles result holders for post lists: paged results, a post's comments, list state with a
 * more-pages flag, a post with its position, post details with tags, and an id with a name.
 * Constructors that take a list differ in whether they copy it. PostPageResult, PostBatch and
 * PostDetailResult copy into a new ArrayList, so later changes to the caller's list do not show
 * up. PostListState keeps the caller's list. Getters hand back the stored list itself.
 */
package com.norrolor.melritix.post.data;

import com.norrolor.melritix.basemodule.model.Comment;
import com.norrolor.melritix.basemodule.model.Post;

import java.util.ArrayList;

public class PostGroups {
    public static class PostPageResult {
        private int page;
        private int total;
        private int pageSize;
        private ArrayList<Post> posts;

        /**
         * Parameter order is page, pageSize, total, posts, while PostBatch takes posts first;
         * swapping pageSize and total compiles without warning since both are int.
         */
        public PostPageResult(int page, int pageSize, int total, ArrayList<Post> posts) {
            this.page = page;
            this.pageSize = pageSize;
            this.total = total;
            // The ArrayList copy constructor throws NullPointerException for a null list, so
            // callers must pass at least an empty one.
            this.posts = new ArrayList<>(posts);
        }

        public int getPage() {
            return page;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotal() {
            return total;
        }

        public ArrayList<Post> getPosts() {
            return posts;
        }
    }

    /**
     * No constructor or setter here assigns postId or comments, so a default instance returns 0
     * and null.
     */
    public static class CommentCountResult {
        private int postId;
        private ArrayList<Comment> comments;

        public int getPostId() {
            return postId;
        }

        public ArrayList<Comment> getComments() {
            return comments;
        }
    }


    public static class PostListState {
        private boolean hasMore;
        private ArrayList<Post> posts;
        private int total;

        /**
         * Posts are kept by reference, and hasMore and total are stored as given, with no check
         * that they agree with the list.
         */
        public PostListState(ArrayList<Post> posts, boolean hasMore, int total) {
            this.hasMore = hasMore;
            this.posts = posts;
            this.total = total;
        }

        public int getTotal() {
            return total;
        }

        public boolean isHasMore() {
            return hasMore;
        }

        public ArrayList<Post> getPosts() {
            return posts;
        }
    }

    public static class PostPosition {
        private Post post;
        private int position;

        public PostPosition(Post post, int position) {
            this.post = post;
            this.position = position;
        }

        public Post getPost() {
            return post;
        }

        public int getPosition() {
            return position;
        }
    }

    public static class PostBatch {
        private ArrayList<Post> posts;
        private int page;
        private int pageSize;
        private int total;

        /**
         * Copies posts the same way PostPageResult does, so a null list fails here as well.
         */
        public PostBatch(ArrayList<Post> posts, int page, int pageSize, int total) {
            this.posts = new ArrayList<>(posts);
            this.page = page;
            this.pageSize = pageSize;
            this.total = total;
        }

        public ArrayList<Post> getPosts() {
            return posts;
        }

        public int getPage() {
            return page;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotal() {
            return total;
        }
    }

    public static class PostDetailResult {
        private int id;
        private String name;
        private ArrayList<String> tags;
        private Post post;

        public PostDetailResult(int id, String name, ArrayList<String> tags, Post post) {
            this.id = id;
            this.name = name;
            // Only the tags list is copied, so a null tags list throws here; the Post object stays
            // shared with the caller.
            this.tags = new ArrayList<>(tags);
            this.post = post;
        }

        public Post getPost() {
            return post;
        }

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }

        public ArrayList<String> getTags() {
            return tags;
        }
    }

    public static class IdNameResult {
        private int id;
        private String name;

        public IdNameResult(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
