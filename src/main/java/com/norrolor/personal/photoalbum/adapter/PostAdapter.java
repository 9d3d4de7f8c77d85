/*
 * Feeds posts into a list, showing each as an album item view and wiring the adapter's three
 * listeners into it on every bind. Adding posts arms a one-shot flag. When the last row is bound
 * while more posts are available, the flag is cleared and the load-more listener fires once, so a
 * new batch must be added before it can fire again. updatePost and incrementShareCount change
 * posts in place by PostId and then refresh the list.
 */
package com.norrolor.personal.photoalbum.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.photoalbum.view.AlbumItemView;
import com.norrolor.personal.post.PostCallbacks;

import java.util.Collection;
import java.util.List;

public class PostAdapter extends ArrayAdapter<Post> {

    private PostCallbacks.PostShareListener commentListener;

    /**
     * Routes varargs adds through addPosts so they also arm the load-more flag.
     */
    @Override
    public void addAll(Post... elements) {
        addPosts(elements);
    }

    public PostAdapter(Context context, int resource, List<Post> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        // Recycled rows are reused as album item views. Listeners are set again on each bind
        // because the row may have shown another post.
        if(itemView == null) {
            itemView = new AlbumItemView(getContext());
        }

        ((AlbumItemView)itemView).bind(getItem(position));
        ((AlbumItemView)itemView).setLikeListener(this.likeListener);
        ((AlbumItemView)itemView).setShareListener(this.shareListener);
        ((AlbumItemView)itemView).setCommentListener(this.commentListener);

        // Example: with 20 posts, binding position 19 gives 20, equal to the count, so the request
        // fires if it is armed and more posts are available.
        int lastPosition = position+1;
        if(lastPosition==getCount() && loadMoreListener!=null && loadingMore && moreAvailable) {
            // Cleared before the call so that rebinding the last row cannot request the same page
            // twice.
            loadingMore = false;
            loadMoreListener.onLoadMore();
        }
        return itemView;
    }

    @Override
    public void addAll(Collection<? extends Post> posts) {
        loadingMore = true;
        super.addAll(posts);
    }

    public void addPosts(Post... posts) {
        loadingMore = true;
        super.addAll(posts);
    }

    public void setLikeListener(PostCallbacks.PostEditListener likeListener) {
        this.likeListener = likeListener;
    }

    public void setShareListener(PostCallbacks.PostDeleteListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setCommentListener(PostCallbacks.PostShareListener commentListener) {
        this.commentListener = commentListener;
    }

    public void updatePost(Post post) {
        if(post != null) {
            // Only the first post with a matching PostId gets the five counters copied, and the
            // list is refreshed only on a match. A null post does nothing.
            for(int i=0; i<getCount(); i++) {
                if(post.PostId.equals(getItem(i).PostId)) {
                    getItem(i).LikesCount = post.LikesCount;
                    getItem(i).ShareCount = post.ShareCount;
                    getItem(i).IsLiked = post.IsLiked;
                    getItem(i).CommentsCount = post.CommentsCount;
                    getItem(i).ViewCount = post.ViewCount;
                    this.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    public void incrementShareCount(String postId) {
        for(int i=0; i<getCount(); i++) {
            if(postId.equals(getItem(i).PostId)) {
                getItem(i).ShareCount++;
                break;
            }
        }
        // Runs even when no post matches, so the list refreshes either way.
        notifyDataSetChanged();
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setMoreAvailable(boolean moreAvailable) {
        this.moreAvailable = moreAvailable;
    }

    private PostCallbacks.PostEditListener likeListener;
    private PostCallbacks.PostDeleteListener shareListener;
    private LoadMoreListener loadMoreListener;
    /**
     * Starts false, so posts passed to the constructor never arm a load-more request on their own.
     */
    private boolean loadingMore = false;
    private boolean moreAvailable = false;

    public interface LoadMoreListener {
        public void onLoadMore();
    }
}
