/*
 * Receives the category posts for MusicFragment. Only onFailure acts: it stores the list as
 * categories and redraws the strip when the fragment still has an activity.
 */
package com.norrolor.personal;

import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.android.ResponseListener;

import java.util.List;

class MusicLoadCallback implements ResponseListener<List<Post>> {
    final MusicFragment fragment;
    MusicLoadCallback(MusicFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onSuccess(Exception error, List<Post> posts) {

    }
    @Override
    public void onFailure(Exception error, List<Post> posts) {
        fragment.categories = posts;
        // The list is stored even when the fragment is detached; only the redraw is skipped.
        if(fragment.getActivity() != null) fragment.showCategories();
    }
}
