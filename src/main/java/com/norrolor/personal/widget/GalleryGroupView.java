/*
 * Grid of post thumbnails for one photo group, arranged as three prepared rows of three square
 * cells each. The inflated layout is resolved once into the three row views and a list of three
 * squares per row. bind then shows only the row picked by size and binds each post of the group
 * into that row's squares in order. Each square gets a PostClickListener2 that reads this view's
 * listener at click time. Every unused square is hidden, so a group may hold at most three posts.
 */
package com.norrolor.personal.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.melritix.basemodule.personalmodel.GroupPhoto;
import com.norrolor.personal.AppResources.IdRes;
import com.norrolor.personal.AppResources.LayoutRes;
import com.norrolor.personal.post.callback.PostListener;

import java.util.ArrayList;

public class GalleryGroupView extends RelativeLayout {

	/**
	 * Row layouts in id order, so the index in this list matches the size argument of bind and
	 * setLayoutVisible.
	 */
	private ArrayList<LinearLayout> rowViews;
	
	PostListener listener;
	
	// squares
	private ArrayList<RelativeSquareLayout> squaresRow1;
	private ArrayList<RelativeSquareLayout> squaresRow2;
	private ArrayList<RelativeSquareLayout> squaresRow3;

	private void initViews() {
		LayoutInflater.from(getContext()).inflate(LayoutRes.view_gallery_group, this);

		// Order matters: index 0, 1 and 2 become rows 1, 2 and 3.
		final int[] layouts = new int [] { IdRes.layout_one, IdRes.layout_two, IdRes.layout_three};
		// The same three cell ids are searched inside each row separately, so each row gets its
		// own three squares.
		final int[] squareLayouts = new int [] { IdRes.layout1, IdRes.layout2, IdRes.layout3};
		rowViews = new ArrayList<LinearLayout>();
		for (int i = 0; i < layouts.length; i++) {
			rowViews.add((LinearLayout) findViewById(layouts[i]));
		}

		// Max image size is three in one row
		squaresRow1 = new ArrayList<RelativeSquareLayout>();
		squaresRow2 = new ArrayList<RelativeSquareLayout>();
		squaresRow3 = new ArrayList<RelativeSquareLayout>();
		for (int i = 0; i < squareLayouts.length; i++) {
			squaresRow1.add((RelativeSquareLayout) rowViews.get(0).findViewById(squareLayouts[i]));
		}
		for (int i = 0; i<squareLayouts.length; i++) {
			squaresRow2.add((RelativeSquareLayout) rowViews.get(1).findViewById(squareLayouts[i]));
		}
		
		for (int i = 0; i < squareLayouts.length; i++) {
			squaresRow3.add((RelativeSquareLayout) rowViews.get(2).findViewById(squareLayouts[i]));
		}
	}

	
	public GalleryGroupView(Context context, PostListener listener) {
		super(context);
		// Stored before initViews; PostClickListener2 reads owner.listener on each click, so a
		// null listener only makes clicks do nothing.
		this.listener = listener;
		initViews();
	}
	
	/* 
	 * 
	 * Bind phase 
	 * 
	 * */
	private ArrayList<RelativeSquareLayout> getSquares(int size) {
		// 0 gives row 1 and 1 gives row 2; every other value, including negative ones or values
		// above 2, falls through to row 3.
		return size == 0 ? squaresRow1: size == 1 ? squaresRow2 : squaresRow3;
	}

	private void setLayoutVisible(int position) {
		// Only the row whose index equals position is shown; a position outside 0 to 2 hides all
		// three rows.
		for (int i = 0; i < rowViews.size(); i++) {
			if (position == i) {
				rowViews.get(i).setVisibility(View.VISIBLE);
			} else {
				rowViews.get(i).setVisibility(View.GONE);
			}
		}
	}
	
	
	public void bind(GroupPhoto photoGroup, int size) {
		setLayoutVisible(size);
		
		int idx = 0;
		// A null or empty group binds nothing, and the squares keep whatever visibility they had
		// before, though the row choice above still applies.
		if (photoGroup!=null && photoGroup.group != null && !photoGroup.group.isEmpty()) {
			if (photoGroup!=null && photoGroup.group != null && !photoGroup.group.isEmpty()) {	
				for (Post post: photoGroup.group) {
					getSquares(size).get(idx++).bindPost(post);
					getSquares(size).get(idx-1).setVisibility(View.VISIBLE);
					// A new listener replaces the one from an earlier bind, so a square always
					// opens the post it currently shows.
					getSquares(size).get(idx-1).setOnClickListener(new PostClickListener2(this, post));
				}
				
				// visibility control
				for (int i = 0; i < getSquares(size).size(); i ++ ) {
					getSquares(size).get(i).setVisibility(View.GONE);
				}
				for (int i = 0; i < photoGroup.group.size(); i ++ ) {
					getSquares(size).get(i).setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
}
