/*
 * Shows one category's posts as an endlessly scrolling photo album and opens a post's detail
 * screen when an item is clicked. onCreateView binds the list, builds the adapter, reads the
 * category from the "category_object" argument and requests the first page. Each later load-more
 * calls loadPosts again, using the adapter's photo count as the offset. AlbumLoadCallback hands
 * the posts back to showPosts and updates isFirstPage and loadedCount.
 */
package com.norrolor.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.model.Category;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.melritix.basemodule.personalmodel.GroupPhoto;
import com.norrolor.personal.adapter.GroupPhotoAdapter;
import com.norrolor.personal.controller.PostApi;
import com.norrolor.personal.post.callback.PostListener;
import com.norrolor.personal.widget.EndlessListView;

import java.util.ArrayList;
import java.util.List;

public class PhotoAlbumFragment extends PageTrackFragment {

    private EndlessListView listView;
    GroupPhotoAdapter adapter;


    private com.norrolor.melritix.basemodule.model.Category category;

    /**
     * A response with at least this many posts, e.g. 12 of 12, keeps paging on; 11 turns it off.
     */
    private int pageSize = 12;

    private List<GroupPhoto> photos = new ArrayList<GroupPhoto>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_photo_album, container, false);

        // listView and adapter must exist before setAdapter, and category must be read before
        // loadPosts runs.
        bindViews(view);
        setupAdapter();
        listView.setAdapter(adapter);

        loadPosts();
        return view;
    }

    /**
     * Shared with AlbumLoadCallback: isFirstPage makes it clear the adapter before adding the next
     * page, and loadedCount sums the posts it added.
     */
    boolean isFirstPage = true;
    int loadedCount = 0;

    private EndlessListView.LoadMoreListener loadMoreListener = new LoadMoreListener3(this);

    private void bindViews(View view) {
        listView = (EndlessListView) view.findViewById(R.id.listview);
        listView.setFocusable(false);


        listView.setOnLoadMoreListener(loadMoreListener);
    }

    private void setupAdapter() {
        // category is set only when this argument is present, and loadPosts loads nothing
        // without it.
        if (getArguments().getString("category_object") != null) {
            category = Category.deserialize(getArguments().getString("category_object"));
        }
        adapter = new GroupPhotoAdapter(getActivity(), R.layout.listview_photo_album, new ArrayList<GroupPhoto>(), itemClickListener);
    }

    private PostListener itemClickListener = new PostItemClickListener(this);


    final void loadPosts() {

        if (category == null) {
            listView.setHasMorePage(false);
            listView.hideLoadMoreProgress();
            return;
        }
        ResponseListener<List<Post>> listener = new AlbumLoadCallback(PhotoAlbumFragment.this);
        // The offset is the adapter's photo count, so each request continues after the photos
        // already shown.
        PostApi.listPosts(getActivity(), listener, adapter.getPhotoCount(), pageSize, category.PostType, category.CategoryId);
    }

    void showPosts(List<Post> posts) {

        adapter.addPosts(posts);
        listView.setHasMorePage(pageSize <= posts.size());
        listView.hideLoadMoreProgress();
    }

    @Override
    public String getPageName() {
        return "PhotoAlbumFragment2";
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
