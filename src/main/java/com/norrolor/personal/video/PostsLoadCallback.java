/*
 * Handles one page request that VideoGalleryFragment.loadPosts builds. refresh records whether
 * that request re-fetched the items already shown. The handling sits in onFailure and runs only
 * when exception is null and the fragment is still attached. A new page goes to onPostsLoaded,
 * while a refresh result patches counts on the existing items in place.
 */
package com.norrolor.personal.video;

import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.AppResources;

import java.util.List;

class PostsLoadCallback implements ResponseListener<List<Post>> {
    final VideoGalleryFragment fragment;
    final boolean refresh;
    PostsLoadCallback(VideoGalleryFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(Exception exception, List<Post> result) {
        if (fragment.getActivity() == null) {
            return;
        }
        if (fragment.adapter.getCount() == 0) {

        }
    }

    @Override
    public void onFailure(Exception exception, List<Post> result) {
        if (exception == null && fragment.getActivity() != null) {
            if (!result.isEmpty()) {
                if (refresh) {
                    // Result items are matched to adapter items by position, so the adapter must
                    // hold at least result.size() items. loadPosts(true) asks for exactly
                    // adapter.getCount() items from offset 0; for example, with 16 shown it
                    // requests 16.
                    for (int index = 0; index < result.size(); index++) {
                        // Only a changed LikesCount triggers the copy. CommentsCount and IsLiked
                        // are copied along with it, and the list is redrawn once for each changed
                        // item.
                        if (fragment.adapter.getItem(index).LikesCount != result.get(index).LikesCount) {
                            fragment.adapter.getItem(index).LikesCount = result.get(index).LikesCount;
                            fragment.adapter.getItem(index).CommentsCount = result.get(index).CommentsCount;
                            fragment.adapter.getItem(index).IsLiked = result.get(index).IsLiked;
                            fragment.adapter.notifyDataSetChanged();
                        }
                    }

                }
                else {
                    fragment.onPostsLoaded(exception, result);
                }
            }
            else {
                // An empty new page still goes to onPostsLoaded, which turns load-more off. On
                // both paths the empty view then shows the no-content text.
                if (!refresh) {
                    fragment.onPostsLoaded(exception, result);
                }
                fragment.emptyView.setText(fragment.getActivity().getString(AppResources.StringIds.no_content_empty));
            }
        }
    }
}
