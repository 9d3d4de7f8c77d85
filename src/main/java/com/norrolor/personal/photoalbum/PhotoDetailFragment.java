/*
 * Shows each sub-post of the chosen grid post as its own page. onCreate deserializes the post from
 * the app cache, finishing the activity if none is cached, and onViewCreated builds one
 * PostDetailFragment per sub-post into a pager, with buildArgs choosing per page whether comments
 * are hidden and whether it is read only. While started, the fragment listens on the event bus,
 * moving forward on a Flag event and back on a Marker event.
 */
package com.norrolor.personal.photoalbum;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrolor.android.AppContext;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.PageTrackFragment;
import com.norrolor.personal.photoalbum.adapter.PhotoPagerAdapter;
import com.norrolor.personal.photoalbum.model.Markers;
import com.norrolor.personal.photoalbum.model.Size;
import com.norrolor.personal.util.EventBusUtil;

import java.util.ArrayList;

public class PhotoDetailFragment extends PageTrackFragment {
    private ViewPager pager;
    PhotoPagerAdapter pagerAdapter;
    private Post post;

    private ViewPager.OnPageChangeListener pageListener = new DetailPageChangeListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ((AppContext.getInstance().getCache().get("post") == null)) {
            getActivity().finish();
            // Returning leaves post null, which onViewCreated checks before building the pager, so
            // pagerAdapter also stays null.
            return;
        }
        post = Post.deserialize(AppContext.getInstance().getCache().get("post").toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.LayoutRes.pager_photodetail, container, false);
        pager = (ViewPager) view.findViewById(AppResources.IdRes.pager);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (post != null) {
            setupPager();
        }
    }

    private void setupPager() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Pages are numbered from 1 so buildArgs can compare the index with the count to spot the
        // last page.
        int index = 1;
        for (Post dpost : post.SubPostList) {
            PostDetailFragment f = new PostDetailFragment();
            Bundle bundle = buildArgs(post.SubPostList.size(), index, dpost);
            f.setArguments(bundle);
            fragments.add(f);
            index++;
        }
        pagerAdapter = new PhotoPagerAdapter(getChildFragmentManager(), fragments);
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(pageListener);

    }
    // position is 1-based: 1 is the first page, size the last
    private Bundle buildArgs(int size,int position,Post post){
        Bundle bundle = new Bundle();
        // With one page, comments show and it is editable; with three, page 1 is read only with
        // comments, page 2 hides comments and is read only, page 3 hides comments but is editable.
        if (size == 1) {
            bundle.putBoolean(PostDetailFragment.ARG_HIDE_COMMENT_KEY, false);
            bundle.putBoolean(PostDetailFragment.ARG_READ_ONLY_KEY, false);
        } else {
            if (position == 1) {
                bundle.putBoolean(PostDetailFragment.ARG_HIDE_COMMENT_KEY, false);
                bundle.putBoolean(PostDetailFragment.ARG_READ_ONLY_KEY, true);
            } else if (size == position) {
                bundle.putBoolean(PostDetailFragment.ARG_HIDE_COMMENT_KEY, true);
                bundle.putBoolean(PostDetailFragment.ARG_READ_ONLY_KEY, false);
            } else {
                bundle.putBoolean(PostDetailFragment.ARG_HIDE_COMMENT_KEY, true);
                bundle.putBoolean(PostDetailFragment.ARG_READ_ONLY_KEY, true);
            }
        }
        // The sub-post travels as its toString form, the same form Post.deserialize reads
        // elsewhere.
        bundle.putString("post", post.toString());
        return bundle;
    }
    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusUtil.register(this);
        if (pagerAdapter != null) {
            // Announces position 0 and the page count on every start, e.g. Size(0, 4) for four
            // pages, whatever page is current.
            EventBusUtil.post(new Size(0,pagerAdapter.getCount()));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering in onStop pairs with registering in onStart, so page events arrive only
        // between the two.
        EventBusUtil.unregister(this);
    }

    public void onEventMainThread(Markers.Flag event) {
        // Compares the count with the current index plus one, e.g. index 1 of 4 pages moves to
        // index 2.
        if(pager.getAdapter().getCount()>=(pager.getCurrentItem()+1)){
            pager.setCurrentItem(pager.getCurrentItem()+1);
        }
    }
    public void onEventMainThread(Markers.Marker event) {
        // Steps back one page unless already on the first.
        if(pager.getCurrentItem()!=0){
            pager.setCurrentItem(pager.getCurrentItem()-1);
        }
    }
}
