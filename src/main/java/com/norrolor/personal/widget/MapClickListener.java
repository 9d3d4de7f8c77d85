/*
 * Opens the post's map when the static map image of a location card is tapped; setLocationContent
 * installs it on the extra content container.
 */
package com.norrolor.personal.widget;

import android.view.View;

import com.norrolor.melritix.basemodule.model.Post;

class MapClickListener implements android.view.View.OnClickListener{
    final PostCardView outer;
    final Post post;
    MapClickListener(PostCardView outer, Post post){
        this.outer=outer;
        this.post=post;
    }
    
    @Override
    public void onClick(View v) {
        outer.openMap(post);
        
    }
}
