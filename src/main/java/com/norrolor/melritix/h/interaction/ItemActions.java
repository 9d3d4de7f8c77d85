/*
 * Actions on a single post (favourite, like and send), each taking the LoadingView that receives
 * the outcome; the Callback parent adds the lifecycle hooks used for event registration.
 */
package com.norrolor.melritix.h.interaction;

import com.norrolor.melritix.basemodule.utils.Callback;
import com.norrolor.melritix.h.contract.Contracts.LoadingView;

public interface ItemActions extends Callback {
    public void setFavorite(String postId, boolean isStarred, LoadingView callback);

    public void setLiked(String postId, boolean isLike, LoadingView callback);
    
    public void sendMessage(String postId, String text, LoadingView callback);
}
