/*
 * Holds a list of posts and shows each as a PollCardView, handing the card its activity, the post,
 * the row position and a callback that forwards choice selections to the listener set through
 * setSelectListener. Two update methods patch posts already in the list by matching PostId: one
 * swaps the poll choices, the other copies like, dislike and comment counts, and each then asks
 * the list to redraw.
 */
package com.norrolor.personal.polling.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norrolor.melritix.basemodule.model.PollChoice;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.polling.view.PollView;
import com.norrolor.personal.widget.PollCardView;

import java.util.Iterator;
import java.util.List;

public class PostAdapter extends ArrayAdapter<Post> {
    PollView.ChoiceSelectListener selectListener ;

    public PostAdapter(Context context, int textViewResourceId, List<Post> objects) {
        super(context, textViewResourceId, objects);
    }

    public void setSelectListener(PollView.ChoiceSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public View getView(
            int position,
            View convertView,
            ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = new PollCardView(this.getContext());
        }
        PollCardView pollCardView = (PollCardView) view;
        // The context is cast to Activity, so the adapter must be built with an activity context.
        pollCardView.setActivity((Activity) getContext());
        pollCardView.bindPost(this.getItem(position) , position , new PostAdapterCallback(this));
        return pollCardView;
    }

    public void replacePollChoices(Post data) {
        for(int i=0 ; i<getCount() ; i++ ) {
            // Only the first post with a matching PostId is updated; break ends the search after
            // it.
            if( getItem(i).PostId.equals(data.PostId)) {
                // The existing choice list is emptied in place and refilled, so any holder of that
                // same list object sees the new choices.
                for(Iterator<PollChoice> iter = getItem(i).PollChoiceList.iterator() ; iter.hasNext() ; ){
                    iter.next();
                    iter.remove();
                }
                getItem(i).PollChoiceList.addAll(data.PollChoiceList);
                notifyDataSetChanged();
                break;
            }
        }
    }

    public void updatePostCounts(Post post) {
        for(int i=0 ; i<getCount() ; i++){
            if( getItem(i).PostId.equals(post.PostId)) {
                getItem(i).CommentsCount = post.CommentsCount;
                getItem(i).IsLiked = post.IsLiked;
                getItem(i).IsDisliked = post.IsDisliked;
                getItem(i).LikesCount = post.LikesCount;
                getItem(i).DislikesCount = post.DislikesCount;
            }
        }
        // Called even when no post matched, so the list redraws on every call.
        notifyDataSetChanged();
    }

}
