/*
 * Header row for an endless chat list that shows a load-more view. Construction inflates the
 * header layout, finds that view, makes it visible and attaches a LoadMoreClickListener to it.
 * That listener reads loadMoreListener on each click, so setLoadMoreListener may be called after
 * construction.
 */
package com.norrolor.personal.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.norrolor.personal.AppResources.IdRes;
import com.norrolor.personal.AppResources.LayoutRes;

public class LoadMoreHeaderView extends LinearLayout {

	private View loadMoreView;
	/**
	 * Package-private so LoadMoreClickListener can read it; while null, clicks on the load-more
	 * view do nothing.
	 */
	EndlessListView.LoadMoreListener loadMoreListener;
	
	public LoadMoreHeaderView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater.from(context).inflate(LayoutRes.chatroom_header, this);
		setOrientation(LinearLayout.VERTICAL);
		
		loadMoreView = findViewById(IdRes.loadmore);
		setLoadMoreVisible(true);
		
		loadMoreView.setOnClickListener(new LoadMoreClickListener(this));
	}
	
	/**
	 * GONE rather than INVISIBLE, so a hidden load-more view takes no space in the header.
	 */
	public void setLoadMoreVisible(boolean visible) {
		if (visible) {
			loadMoreView.setVisibility(View.VISIBLE);
		} else {
			loadMoreView.setVisibility(View.GONE);
		}
	}
	
	public void setLoadMoreListener(EndlessListView.LoadMoreListener listener) {
		this.loadMoreListener = listener;
	}
	
}
