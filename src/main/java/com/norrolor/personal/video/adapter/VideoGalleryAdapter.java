/*
 * Supplies gallery rows for a list of posts, reusing a VideoGalleryItemView when possible, filling
 * it from its post and handing it the four callbacks stored here. A callback set through a setter
 * reaches a row only on that row's next getView. updatePost and incrementShareCount change
 * counters on the adapter's own Post objects in place and trigger a redraw.
 */
package com.norrolor.personal.video.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.post.PostCallbacks.PostDeleteListener;
import com.norrolor.personal.post.PostCallbacks.PostEditListener;
import com.norrolor.personal.post.PostCallbacks.PostShareListener;
import com.norrolor.personal.post.callback.PostListener;
import com.norrolor.personal.video.view.VideoGalleryItemView;

import java.util.List;

public class VideoGalleryAdapter extends ArrayAdapter<Post> {

    /**
     * These four are only passed on to each row view in getView, and the adapter never calls them
     * itself.
     */
    private PostEditListener likeListener;
    private PostShareListener commentListener;
    private PostDeleteListener shareListener;
    private PostListener itemClickListener ;

    public VideoGalleryAdapter(Context context, int textViewResourceId, List<Post> objects) {
        super(context, textViewResourceId, objects);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled view is cast without a check, so it must be a VideoGalleryItemView created by
        // this adapter.
        View v = convertView ;
        
        // Listeners are copied onto the row on every call, so a recycled row always gets the
        // current ones. Setting them after bind still works because the row's click handlers read
        // these fields only when tapped.
        if (null == v) {
            v = new VideoGalleryItemView(getContext()) ;
        }
        
        ((VideoGalleryItemView) v).bind(getItem(position));
        ((VideoGalleryItemView) v).setLikeListener (likeListener) ;
        ((VideoGalleryItemView) v).setShareListener (shareListener) ;
        ((VideoGalleryItemView) v).setCommentListener (commentListener) ;
        ((VideoGalleryItemView) v).setItemClickListener(itemClickListener);

        return v;
        
    }

    public void setItemClickListener(PostListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}
	public void setCommentListener(PostShareListener commentListener) {
        this.commentListener = commentListener;
    }

    public void setLikeListener(PostEditListener likeListener) {
        this.likeListener = likeListener;
    }

    public void setShareListener(PostDeleteListener shareListener) {
        this.shareListener = shareListener;
    }
    /**
     * Copies four counters and the liked flag from post onto the first item with the same PostId,
     * redraws and stops. A null post or no match changes nothing, and post.PostId must be non-null
     * because equals is called on it.
     */
    public void updatePost(Post post){
        if(post != null) {
            for (int i = 0; i < getCount(); i++) {
                if (post.PostId.equals(getItem(i).PostId)) {
                    getItem(i).LikesCount = post.LikesCount;
                    getItem(i).ShareCount = post.ShareCount;
                    getItem(i).IsLiked = post.IsLiked;
                    getItem(i).CommentsCount = post.CommentsCount;
                    getItem(i).ViewCount = post.ViewCount;
                    notifyDataSetChanged();
                    break;
                }

            }
        }
    }
    /**
     * Adds one to the first matching item's ShareCount, so 3 becomes 4. The redraw runs even when
     * nothing matches, and postId must be non-null.
     */
    public void incrementShareCount(String postId){
        for(int i = 0; i<getCount(); i++){
            if(postId.equals(this.getItem(i).PostId)){
                getItem(i).ShareCount ++;
                break;
            }
        }
        notifyDataSetChanged();
    }
}
