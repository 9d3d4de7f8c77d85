/*
 * Forum header above the comment list that shows the creator, title, comment count, description
 * and avatar, plus one horizontal strip inside a frame container. bind fills the strip with
 * gallery photos only when the forum has no videos. setPlayerContain fills the same strip with
 * videos. Both paths attach the strip to the container at most once.
 */
package com.norrolor.personal.forum.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.android.ImageLoader;
import com.norrolor.melritix.basemodule.model.VideoPost;
import com.norrolor.melritix.basemodule.personalmodel.Forum;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.adapter.PhotoAdapter;
import com.norrolor.personal.forum.adapter.VideoAdapter;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;

public class ForumHeaderView extends LinearLayout {
	private TextView titleView;
	private TextView nameView;
	private TextView commentCountView;
	private TextView descriptionView;
	private ImageView avatarView;
	/**
	 * Package-visible so HeaderVideoClickListener can look up the tapped video. It is created
	 * lazily by setPlayerContain.
	 */
	VideoAdapter videoAdapter;
	private PhotoAdapter photoAdapter;
	private FrameLayout container;
	private HListView listView;
	
	public ForumHeaderView(Context context) {
		super(context);
		initViews();
	}
	private void initViews() {
		View.inflate(getContext(), AppResources.LayoutRes.header_listview_forum_comment, this);
		titleView = (TextView) findViewById(AppResources.IdRes.label_one);
		nameView = (TextView) findViewById(AppResources.IdRes.label_two);
		commentCountView = (TextView) findViewById(AppResources.IdRes.label_three);
		descriptionView = (TextView) findViewById(AppResources.IdRes.label_four);
		avatarView = (ImageView) findViewById(AppResources.IdRes.image);
		container =(FrameLayout) findViewById(AppResources.IdRes.frame);
		// The strip is built in code and stays detached until photos or videos arrive.
		listView = new HListView(getContext());
		listView.setSelector(android.R.color.transparent);
	}
	
	public void bind(Forum forumList) {
		// Creator must be non-null here. The nickname is used instead of the name when it is
		// non-empty.
		if (!TextUtils.isEmpty(forumList.Creator.NickName)) {
			nameView.setText(forumList.Creator.NickName);
		} else {
			nameView.setText(forumList.Creator.Name);
		}
		
		titleView.setText(forumList.Title);
		commentCountView.setText(String.valueOf(forumList.TotalMessages));
		if(!TextUtils.isEmpty(forumList.Creator.ThumbnailUrl)){
			ImageLoader.loadCachedImage(avatarView, forumList.Creator.ThumbnailUrl, true);
		}else{
			avatarView.setImageDrawable(getContext().getResources().getDrawable(AppResources.Drawable2.personal_ph_login));
		}
		
		// An empty description leaves the previous text in place.
		if(!TextUtils.isEmpty(forumList.Description)){
			descriptionView.setText(forumList.Description);
		}
		
		// Image strip is only shown when the forum has no videos
		if((forumList.VideoList == null|| forumList.VideoList.isEmpty()) && forumList.Gallery != null && !forumList.Gallery.isEmpty()){
			photoAdapter = new PhotoAdapter(getContext(), AppResources.LayoutRes.listview_only_image, forumList.Gallery);
			listView.setAdapter(photoAdapter);
			listView.setOnItemClickListener(new HeaderImageClickListener(ForumHeaderView.this, forumList));
			// The strip is added only once; a later bind reuses it with the new adapter.
			if(listView.getParent() == null){
				container.addView(listView);
			}
		} 
	}
	
	
	public void setPlayerContain(ArrayList<VideoPost> videoLists){
		// The adapter is created only once. Each later call passes its list to addAll on that same
		// adapter.
		if(videoAdapter == null){
		videoAdapter = new VideoAdapter(getContext(),0,new ArrayList<VideoPost>());
		listView.setAdapter(videoAdapter);
		}
		videoAdapter.addAll(videoLists);
		// Video taps look up their position in videoAdapter.
		listView.setOnItemClickListener(new HeaderVideoClickListener(ForumHeaderView.this));
        
		// This checks the child count, unlike bind's parent check, so any child already in the
		// container counts as the strip being present.
		if(container.getChildCount() == 0){
			container.addView(listView);
		}
	}

}
