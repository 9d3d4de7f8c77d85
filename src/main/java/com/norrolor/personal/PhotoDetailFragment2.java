/*
 * Shows a post's photos as one large image with a horizontal strip of its sub-posts, plus like,
 * share and comment controls and a download menu item. onCreate parses the "POST" argument and
 * builds the static photos list; onCreateView fills the strip and selects the first sub-post;
 * onResume refreshes the selected sub-post from the server. The static fields photos, currentPost,
 * selectedIndex and lastPost are read and written by the listener classes, so a second instance
 * overwrites the first one's values. bindActions rebinds the controls to currentPost after each
 * selection or refresh.
 */
package com.norrolor.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norrolor.android.Analytics;
import com.norrolor.android.ImageLoader;
import com.norrolor.android.ImageSaver;
import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.model.OAuthType;
import com.norrolor.melritix.basemodule.model.Photo;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.adapter.PostThumbnailAdapter;
import com.norrolor.personal.controller.PostApi;
import com.norrolor.personal.helper.ServiceController;
import com.norrolor.personal.widget.CommentButtonView;
import com.norrolor.personal.widget.LikeView;
import com.norrolor.personal.widget.ShareView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.Collections;

public class PhotoDetailFragment2 extends PageTrackFragment implements com.umeng.b.e_2.b_2 {
    Post post = new Post();
    PostThumbnailAdapter adapter;
    private HListView thumbnailList;
    private View.OnClickListener imageClickListener = new PhotoClickListener(this);

    static ArrayList<Photo> photos;
    static Post currentPost;
    /**
     * Index of the selected thumbnail in both post.SubPostList and the adapter; reset to 0 in each
     * onCreateView.
     */
    static int selectedIndex = 0;
    /**
     * The sub-post a comment or share was last started on; a completed share refreshes this post.
     */
    static Post lastPost = new Post();
    protected LikeView likeView;
    ImageView imageView;
    protected ShareView shareView;
    protected CommentButtonView commentButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle b = getArguments();
        String jsonPost = b.getString("POST");
        post = Post.deserialize(jsonPost);
        // The list holds the post's own photos and then the first photo of each sub-post that has
        // one, e.g. 2 own photos and 3 sub-posts, one without a photo, give 4 entries.
        photos = new ArrayList<>();
        if (post.PhotoList != null && !post.PhotoList.isEmpty()) {
            photos.addAll(post.PhotoList);
        }
        if (post.SubPostList != null && !post.SubPostList.isEmpty()) {

            for (int i = 0; i < post.SubPostList.size(); i++) {
                if (post.SubPostList.get(i).PhotoList != null && !post.SubPostList.get(i).PhotoList.isEmpty()) {
                    photos.add(post.SubPostList.get(i).PhotoList.get(0));
                }
            }
        } else {
            // A post without sub-posts is shown as its own single item, read again from the
            // argument so that it does not contain itself.
            post.SubPostList = new ArrayList<>(Collections.singletonList(Post.deserialize(jsonPost)));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_photo_detail_album2, container, false);
        imageView = (ImageView) v.findViewById(R.id.img);
        thumbnailList = (HListView) v.findViewById(R.id.hlistview);
        likeView = (LikeView) v.findViewById(R.id.like_post);
        shareView = (ShareView) v.findViewById(R.id.share_post);
        commentButton = (CommentButtonView) v.findViewById(R.id.comment_post);
        // lastPost starts as the first sub-post until a comment or share click replaces it.
        if(post.SubPostList != null && !post.SubPostList.isEmpty()) {
            lastPost = post.SubPostList.get(0);
        }
        imageView.setOnClickListener(imageClickListener);
        // onCreate leaves SubPostList non-null and non-empty, as the strip and the code below need.
        adapter = new PostThumbnailAdapter( getActivity(), R.layout.only_image, post.SubPostList);
        thumbnailList.setAdapter(adapter);
        selectedIndex = 0;
        thumbnailList.setOnItemClickListener(new PhotoItemClickListener(this));
        if(post.SubPostList.get(selectedIndex).PhotoList != null && !post.SubPostList.get(selectedIndex).PhotoList.isEmpty()) {
            ImageLoader.loadCachedImage(imageView, post.SubPostList.get(selectedIndex).PhotoList.get(0).Url, true);
        } else {
            imageView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.photoph));
        }
        // bindActions is not called here, so the controls are first bound when a refresh result or
        // thumbnail click arrives.
        currentPost = adapter.getItem(selectedIndex);
        setHasOptionsMenu(true);
        return v;
    }

    @Override
    public String getPageName() {
        return "PhotoAlbumDetailFragment2";
    }


    /**
     * Removing the like listener before setChecked keeps the programmatic change from counting as
     * a user like and sending a request; the new listener is attached only afterwards.
     */
    public void bindActions() {
        likeView.setOnCheckedChangeListener(null);
        likeView.setLikeCount(currentPost.LikesCount);
        likeView.setChecked(currentPost.IsLiked);
        likeView.setOnCheckedChangeListener(new LikeCheckedListener(this));

        shareView.setOnCheckedChangeListener(null);
        shareView.setLikeCount(currentPost.ShareCount);
        shareView.setOnClickListener(new ShareClickListener2(this));

        commentButton.setCommentCount(currentPost.CommentsCount);
        commentButton.setOnClickListener(new CommentClickListener(this));
    }

    @Override
    public void getResult(SHARE_MEDIA platform, int code, com.umeng.socialize.bean.SocializeEntity data) {

        // Only result code 200 counts as a completed share; it is logged to analytics and reported
        // to the server with the media type derived from the platform name.
        if (code == 200) {
            Analytics.shareEvent(getActivity(), platform.toString());

            sharePost(OAuthType.mediaType(platform.toString()));
        }
    }


    /**
     * LikeRequestCallback shows the reward and refreshes lastPost when the share response has no
     * error.
     */
    private void sharePost(int mediaType) {
        com.norrolor.android.ResponseListener<String> listener = new LikeRequestCallback(this);
        PostApi.sharePost(getActivity(), listener, currentPost.PostId, mediaType);

    }

    /**
     * PostRefreshCallback2 copies the fetched counts and flags into the sub-post with the same id
     * and rebinds the controls.
     */
    final void refreshPost(String postId) {
        ResponseListener<Post> listener = new PostRefreshCallback2(this);
        PostApi.getPost(getActivity(), listener, postId);
    }

    private com.umeng.b.e_2 socialHelper = new com.umeng.b.e_2();

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.download, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The super call still runs for every item, the download item included.
        if (item.getItemId() == R.id.download) {
            downloadPhoto();
        }
        return super.onOptionsItemSelected(item);
    }
    private void downloadPhoto() {
        // Does nothing when the current sub-post has no photo.
        if (currentPost.PhotoList == null || currentPost.PhotoList.isEmpty()) {
            return;
        }
        ImageSaver.saveImage(currentPost.PhotoList.get(0).Url, "", getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        socialHelper.a(this);
        // Refreshes the selected sub-post on every resume so its counts and flags are fetched
        // again.
        refreshPost(post.SubPostList.get(selectedIndex).PostId);
        ServiceController.startService(getActivity());
    }

}
