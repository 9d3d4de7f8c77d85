/*
 * Shows one category's posts in an endless list and loads them through PostApi. onCreateView reads
 * the category, builds the adapter and list, and starts the first load. Each later load-more call
 * asks for the next 8 items, starting at the current item count. PostsLoadCallback sends each
 * response back to onPostsLoaded, which appends the items and decides whether more pages exist.
 * onResume applies a post saved under "post" in app storage to the adapter.
 */
package com.norrolor.personal.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrolor.android.AdBannerLoader;
import com.norrolor.android.AppContext;
import com.norrolor.melritix.basemodule.model.Category;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.PageTrackFragment;
import com.norrolor.personal.controller.PostApi;
import com.norrolor.personal.video.adapter.VideoWallAdapter;
import com.norrolor.personal.widget.EndlessListView;

import java.util.ArrayList;
import java.util.List;

/**
 * FragmentView which holds gallery of Video Gallery View
 */
public class VideoGalleryFragment extends PageTrackFragment implements EndlessListView.LoadMoreListener {

    private EndlessListView listView;

    private Category category;

    /**
     * Package-private so that PostsLoadCallback can read and patch its items.
     */
    VideoWallAdapter adapter;
    private void loadCategory() {
        // category stays null when "category_object" is absent, and loadPosts then loads nothing.
        if (getArguments().getString("category_object") != null) {
            category = Category.deserialize(getArguments().getString("category_object"));
        }
    }

    /**
     * Shows the loading and no-content text, which loadPosts, onPostsLoaded and PostsLoadCallback
     * set.
     */
    TextView emptyView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.LayoutRes.fragment_video_gallery, container, false);

        // Must run before loadPosts, which checks category.
        loadCategory();

        AdBannerLoader.loadBanner(getActivity(), view.findViewById(AppResources.IdRes.adsLayout));

        listView = (EndlessListView) view.findViewById(AppResources.IdRes.listView1);
        emptyView = (TextView) view.findViewById(AppResources.IdRes.empty);
        // The list shows emptyView whenever the adapter has no items.
        listView.setEmptyView(emptyView);
        adapter = new VideoWallAdapter(getActivity(), AppResources.LayoutRes.listview_video_gallery, new ArrayList<Post>());
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(this);
        // Load-more starts enabled, and onPostsLoaded turns it off after a short page.
        listView.setHasMorePage(true);
        loadPosts(false);

        return view;
    }

    /**
     * A refresh re-fetches every shown item from offset 0; for example, with 16 shown it asks for
     * offset 0 and count 16. Otherwise it fetches the next 8 after them, which is offset 16 and
     * count 8 in the same case.
     */
    private void loadPosts(boolean refresh) {
        // With no category, no request is made and load-more is turned off.
        if (category == null) {
            listView.setHasMorePage(false);
            emptyView.setText(AppResources.StringIds.no_content_empty);
            return;
        }
        emptyView.setText(AppResources.StringIds.loading);
        int c;
        int offset;
        if (refresh) {
            c = adapter.getCount();
            offset = 0;
        }
        else {
            c = 8;
            offset = adapter.getCount();
        }

        PostApi.listPosts(getActivity(), new PostsLoadCallback(this, refresh), offset, c, category.PostType, category.CategoryId);
    }

    final void onPostsLoaded(Exception error, List<Post> items) {
        // The list changes only when there is no error and the fragment is attached. Otherwise the
        // no-content text is set.
        if (error == null && getActivity() != null) {
            if (!items.isEmpty()) {
                // A non-empty page hides emptyView and is added after the rows already shown.
                emptyView.setVisibility(View.GONE);
                adapter.addAll(items);
            }
            // A page shorter than the requested 8, an empty one included, is treated as the last
            // one, which stops further load-more calls.
            listView.setHasMorePage(items.size() >= 8);
            listView.hideLoadMoreProgress();
        } else {
            emptyView.setText(getActivity().getString(AppResources.StringIds.no_content_empty));
        }
    }

    @Override
    public String getPageName() {
        return "VideoGalleryFragment";
    }

    public void onResume() {
        super.onResume();
        // On every resume, a stored "post" entry is deserialized and passed to adapter.updatePost.
        // It is not removed here, so it is applied again on each resume.
        if (AppContext.getInstance().getStorage().get("post") != null) {
            adapter.updatePost(Post.deserialize(AppContext.getInstance().getStorage().get("post").toString()));
        }
    }

    @Override
    public void onLoadMore() {
        loadPosts(false);
    }
}
