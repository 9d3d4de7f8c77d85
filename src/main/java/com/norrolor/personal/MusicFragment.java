/*
 * Shows a music page: a horizontal strip of category posts with a list of the selected category's
 * tracks below. Each resume requests up to 20 posts for the category given in the arguments.
 * MusicLoadCallback stores the reply as categories and calls showCategories, which restores the
 * static selected index and fills the track list through showSubPosts. Taps go to
 * MusicCategoryClickListener and MusicItemClickListener.
 */
package com.norrolor.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norrolor.melritix.basemodule.model.Category;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.adapter.PostImageAdapter;
import com.norrolor.personal.adapter.PostListAdapter;
import com.norrolor.personal.controller.PostApi;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.List;

public class MusicFragment extends PageTrackFragment {
    /**
     * Static, so the selected index is shared by all instances and survives the fragment being
     * recreated.
     */
    static int selectedCategory = 0;
    private ListView musicList;
    private HListView categoryList;
    PostListAdapter musicAdapter;
    private PostImageAdapter categoryAdapter;
    private Category category;
    /**
     * Replaced by the list MusicLoadCallback receives, which may be null.
     */
    List<Post> categories = new ArrayList<Post>();
    /**
     * Handed to MusicBackgroundService when a track is played.
     */
    List<Post> musicPosts = new ArrayList<Post>();
    private it.sephiroth.android.library.widget.AdapterView.OnItemClickListener categoryClickListener = new MusicCategoryClickListener(this);
    private AdapterView.OnItemClickListener musicClickListener = new MusicItemClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parseArguments();
        View view = inflater.inflate(R.layout.fragment_music, container, false);
        musicList = (ListView) view.findViewById(R.id.listview);
        categoryList = (HListView) view.findViewById(R.id.hlistview);


        musicList.setOnItemClickListener(musicClickListener);
        categoryList.setOnItemClickListener(categoryClickListener);
        return view;
    }

    private void parseArguments() {
        // getArguments is used without a null check. Without a category_object string, category
        // stays null and loadPosts sends no request.
        if(getArguments().getString("category_object")!=null) {
            category = Category.deserialize(getArguments().getString("category_object"));
        }
    }

    private void loadPosts() {
        if(category != null) {
            // Requests offset 0 with a page size of 20; the reply arrives in MusicLoadCallback.
            PostApi.listPosts(getActivity(), new MusicLoadCallback(this), 0, 20, category.PostType, category.CategoryId);
        }
    }

    final void showSubPosts(List<Post> posts) {
        // The adapter shows all posts; musicPosts keeps only those with a photo and is rebuilt on
        // each call.
        musicPosts.clear();
        for(int x=0;x<posts.size();x++)
        {
            if(posts.get(x).PhotoList!=null && !posts.get(x).PhotoList.isEmpty())
            {
                musicPosts.add(posts.get(x));
            }
        }
        // musicAdapter is read by MusicItemClickListener, so a track tap depends on this having
        // run at least once.
        musicAdapter = new PostListAdapter(getActivity(), R.layout.listview_music_list, posts);
        musicList.setAdapter(musicAdapter);
    }


    final void showCategories() {
            // The adapter is built even when categories is null or empty; only the selection step
            // is guarded.
            categoryAdapter = new PostImageAdapter(getActivity(), R.layout.only_image2, categories);
            categoryList.setAdapter(categoryAdapter);
            if (categories != null && !categories.isEmpty()) {
                // A stale index from a longer earlier list falls back to 0. For example, index 5
                // with 3 categories becomes 0.
                if (selectedCategory >= categories.size()) {
                    selectedCategory = 0;
                }
                categoryList.setSelection(selectedCategory);
                showSubPosts(categories.get(selectedCategory).SubPostList);
            }
    }
    @Override
    public String getPageName() {
        return "MusicFragment";
    }
    @Override
    public void onResume()
    {
        super.onResume();
        // Reloading on every resume rebuilds the strip and the track list from a new reply.
        loadPosts();
    }
}
