/*
 * Makes the location part of a card's status text clickable, so that tapping it opens the post's
 * map through PostCardView.openMap.
 */
package com.norrolor.personal.widget;

import android.view.View;

import com.norrolor.melritix.basemodule.model.Post;

class LocationSpanClickListener extends PostCardView.PlainClickableSpan{
    final PostCardView outer;
    final Post post;
    LocationSpanClickListener(PostCardView outer, Post post){
        // PlainClickableSpan is an inner class, so its constructor needs the enclosing card as the
        // outer instance.
        outer.super();
        this.outer=outer;
        this.post=post;
    }
    
    @Override
    public void onClick(View widget) {

        outer.openMap(post);
    }
}
