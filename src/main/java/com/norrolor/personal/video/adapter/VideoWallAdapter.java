/*
 * Supplies wall rows, giving each position a VideoWallItemView that is reused when Android passes
 * one back and bound to that position's post. A recycled row also gets a background colour picked
 * by the parity of its position, and updatePost changes the like state of a matching item in
 * place.
 */
package com.norrolor.personal.video.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.video.view.VideoWallItemView;

import java.util.List;

public class VideoWallAdapter extends ArrayAdapter<Post> {

    private int layoutResId;

    public VideoWallAdapter(Context context, int layoutResId, List<Post> objects) {
        super(context, layoutResId, objects);
        this.layoutResId = layoutResId;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;

        if (null == v) {
            v = new VideoWallItemView (getContext ()) ;
        }else {
            // recycled rows alternate their background colour
            if(position % 2 == 0) {
                // Even positions use the opaque wall colour and odd ones the transparent variant,
                // so position 4 is opaque and position 5 is transparent.
                convertView.setBackgroundColor(getContext().getResources().getColor(AppResources.ColorRes.background_wall_background));
            }else{
                convertView.setBackgroundColor(getContext().getResources().getColor( AppResources.ColorRes.background_wall_background_transparent));
            }
        }        ((VideoWallItemView) v).bind (getItem (position)) ;

        return v;

    }
    /**
     * Copies LikesCount, IsLiked and IsDisliked onto the first item whose PostId equals p's, then
     * redraws. p and its PostId must be non-null, and when nothing matches no redraw happens.
     */
    public void updatePost(Post p){
        for(int i = 0; i< getCount(); i++){
            if(p.PostId.equals(getItem(i).PostId)){
                getItem(i).LikesCount = p.LikesCount;
                getItem(i).IsLiked =p.IsLiked ;
                getItem(i).IsDisliked = p.IsDisliked;
                notifyDataSetChanged();break;
            }

        }

    }

}
