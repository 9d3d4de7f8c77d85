/*
 * Backs a RecyclerView list of posts in which every row is a PostCardView held in a
 * PostViewHolder. Binding fills the card from the post at that position and attaches a
 * PostClickListener, which reports clicks to the ItemClickListener given to setItemClickListener.
 * The list passed to the constructor is kept by reference. clear, addPosts and updatePost
 * therefore change the caller's list, then redraw every row with notifyDataSetChanged.
 */
package com.norrolor.personal.activityevent.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.activityevent.view.PostCardView;

import java.util.ArrayList;
import java.util.List;

public class PostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected int viewType;
    protected Context context;
    /**
     * Shared with the caller, so changes made outside the adapter show up only after the next
     * notify call.
     */
    protected List<Post> posts;
    /**
     * Package-private so PostClickListener can read it when a click happens; while it is null,
     * clicks do nothing.
     */
    ItemClickListener itemClickListener;

    public PostAdapter(Context context, int viewType, List<Post> posts) {
        this.context = context;
        this.viewType = viewType;
        this.posts = posts;
    }

    public void clear() {
        posts.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to the end without checking for posts already in the list, so duplicates are kept.
     */
    public void addPosts(ArrayList<Post> posts) {
        this.posts.addAll(posts);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createPostViewHolder(viewGroup, viewType);
    }

    /**
     * Each row gets a new PostCardView built from the parent's context; the viewType argument does
     * not change the result.
     */
    public PostViewHolder createPostViewHolder(ViewGroup viewGroup, int viewType) {
        return new PostViewHolder(new PostCardView(viewGroup.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever returns PostViewHolder instances.
        bindPostViewHolder((PostViewHolder) viewHolder, position);
    }

    public void bindPostViewHolder(PostViewHolder viewHolder, int position) {
        viewHolder.cardView.bind(posts.get(position));
        // A fresh listener is set on every bind because recycled views move between positions;
        // each one captures the position from this bind.
        viewHolder.cardView.setOnClickListener(new PostClickListener(this, position));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Finds the first post with an equal PostId and copies only the counters and the like flag
     * into it, leaving the title and other fields alone. If no post matches, nothing changes and
     * no refresh happens.
     */
    public void updatePost(Post post){
        for(int i = 0; i < this.getItemCount(); i++){
            if(post.PostId.equals(this.posts.get(i).PostId)){
                this.posts.get(i).ViewCount = post.ViewCount;
                this.posts.get(i).LikesCount = post.LikesCount;
                this.posts.get(i).IsLiked = post.IsLiked;
                this.posts.get(i).DislikesCount = post.DislikesCount;
                this.posts.get(i).CommentsCount = post.CommentsCount;
                this.posts.get(i).ShareCount = post.ShareCount;
                notifyDataSetChanged();
                break;
            }
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position, Post post);
    }

    /**
     * Keeps the typed card so binding can reach it without casting itemView.
     */
    public static class PostViewHolder extends RecyclerView.ViewHolder {
        PostCardView cardView;

        PostViewHolder(PostCardView cardView) {
            super(cardView);
            this.cardView = cardView;
        }
    }
}
