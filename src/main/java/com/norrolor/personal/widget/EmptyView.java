/*
 * Placeholder shown when there is nothing to list; it inflates the empty_view layout and exposes
 * setters for its icon and message.
 */
package com.norrolor.personal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.personal.AppResources.IdRes;
import com.norrolor.personal.AppResources.LayoutRes;

public class EmptyView extends LinearLayout {
	private ImageView iconView;
	private TextView textView;

	public EmptyView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public EmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public EmptyView(Context context) {
		super(context);
		initViews();
	}
	
	/**
	 * Every constructor routes here, so both fields are set before any setter runs; each setter
	 * relies on the layout containing both ids.
	 */
	private void initViews() {
		View.inflate(getContext(), LayoutRes.empty_view, this);
		iconView = (ImageView) findViewById(IdRes.icon);
		textView = (TextView) findViewById(IdRes.text);
	}

	public void setIcon(int resId) {
		iconView.setImageResource(resId);
	}

	public void setText(String str) {
		textView.setText(str);
	}
}
