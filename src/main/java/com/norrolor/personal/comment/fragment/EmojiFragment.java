/*
 * Shows the cached emoji images of one post in a grid. onCreate reads the post from the serialized
 * post argument and builds the adapter from that post's folder. onCreateView inflates the layout
 * and finds the grid, and onViewCreated then attaches the adapter and the click listener, which
 * depends on that order. Clicks go to EmojiItemClickListener, which reads the adapter field
 * directly.
 */
package com.norrolor.personal.comment.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.PageTrackFragment;
import com.norrolor.personal.comment.adapter.ImageAdapter;
import com.norrolor.personal.comment.emoji.EmojiCache;

public class EmojiFragment extends PageTrackFragment {

    ImageAdapter adapter;
    private GridView gridView;
    private Post post;
    private AdapterView.OnItemClickListener itemClickListener = new EmojiItemClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with arguments that hold a post string; the file list is
        // read only once here, so images downloaded later show up only in a new fragment.
        this.post = Post.deserialize(getArguments().getString("post").toString());
        adapter = new ImageAdapter(getActivity(),0, EmojiCache.listEmojiFiles(getActivity(),post.PostId));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(AppResources.LayoutRes.fragment_emoji, container, false);
        this.gridView = (GridView)layout.findViewById(AppResources.IdRes.gridview);

        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public String getPageName() {
        // The class's simple name is used as the tracked page name.
        return this.getClass().getSimpleName();
    }
}
