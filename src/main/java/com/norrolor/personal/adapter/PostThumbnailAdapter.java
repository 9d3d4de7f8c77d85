/*
 * Shows one thumbnail per post: the first photo's thumbnail URL when the post has photos,
 * otherwise the photoph placeholder drawable. Rows are inflated from the constructor's resource
 * and reuse a view holder kept as the row's tag.
 */
package com.norrolor.personal.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.norrolor.android.ImageLoader;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.AppResources;

import java.util.List;

public class PostThumbnailAdapter extends ArrayAdapter<Post> {

    /*
     * context
     */
    Context context = null;

    /*
     * resource and post list
     */
    int resource;
    List<Post> posts = null;

    /*
     * Holder logic
     */
    PostViewHolder holder = null;

    /*
     * Constructor
     */
    public PostThumbnailAdapter(Context context, int resource, List<Post> posts) {
        super(context, resource, posts);
        this.context = context;
        this.resource = resource;
        this.posts = posts;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // The context must be an Activity, since it is cast to get the layout inflater.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            // Inflating with the parent and attachToRoot false gives the row the parent's layout
            // params without adding it to the parent.
            convertView = inflater.inflate(resource, parent, false);
            holder = new PostViewHolder();
            holder.image = (ImageView) convertView.findViewById(AppResources.IdRes.image);
            convertView.setTag(holder);

        } else {
            holder = (PostViewHolder) convertView.getTag();
        }

        // A null photo list and an empty one both fall back to the placeholder.
        if (posts.get(position).PhotoList == null || posts.get(position).PhotoList.isEmpty()) {
            holder.image.setImageDrawable(getContext().getResources().getDrawable(AppResources.DrawableRes.photoph));
        } else {
            ImageLoader.loadCachedImage(holder.image, posts.get(position).PhotoList.get(0).ThumbnailUrl, true);
        }

        return convertView;
    }

    /*
     * Holds the views of a post row
     */
    static class PostViewHolder {
        ImageView image;
    }
}
