/*
 * Compound input row built from the edit_icon_view layout: a leading icon, a label, an edit box
 * and a trailing extra icon. Each constructor inflates the layout into this view and caches the
 * four children, and the public methods pass each call straight to one of them, so callers work
 * through this class rather than the children.
 */
package com.norrolor.personal.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolor.personal.AppResources.IdRes;
import com.norrolor.personal.AppResources.LayoutRes;

public class EditTextIcon extends RelativeLayout {
	private ImageView iconView;
	private TextView textView;
	private EditText editBox;
	private ImageView extraIconView;

	public EditTextIcon(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public EditTextIcon(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public EditTextIcon(Context context) {
		super(context);
		initViews();
	}
	
	private void initViews() {
		View.inflate(getContext(), LayoutRes.edit_icon_view, this);
		iconView = (ImageView) findViewById(IdRes.icon);
		textView = (TextView) findViewById(IdRes.text);
		editBox = (EditText) findViewById(IdRes.edit_box);
		extraIconView = (ImageView) findViewById(IdRes.extra_icon);
	}

	public void setText(String str) {
		textView.setText(str);
	}

	public void setIconRes(int resId) {
		iconView.setImageResource(resId);
	}
	
	public String getEditText() {
		return editBox.getText().toString();
	}
	
	public void setOnTextClickListener(OnClickListener listener) {
		textView.setOnClickListener(listener);
	}
	
	public void setEditTextInputType(int type){
		editBox.setInputType(type);
	}
	
	public void setEditTextError(String errorStr){
		editBox.setError(errorStr);
	}
	
	public void setEditText(String text) {
		editBox.setText(text);
	}
	
	/**
	 * Sets an empty string, which also fires any TextWatchers already registered on the box.
	 */
	public void clearEditText() {
		editBox.setText("");
	}
	
	/**
	 * Replaces every filter already on the edit box with a single LengthFilter, so any earlier
	 * filter, including a previous limit, is dropped.
	 */
	public void setTextLimit(int limit) {
		InputFilter[] filterArray = new InputFilter[1];
		filterArray[0] = new InputFilter.LengthFilter(limit);
		editBox.setFilters(filterArray);
	}
	
	public void setMaxLine(int numOfLine){
		editBox.setMaxLines(numOfLine);
	}
	
	public void setLine(int numOfLine){
		editBox.setLines(numOfLine);
	}
	
	public void setExtraIconRes(int resId) {
		extraIconView.setImageResource(resId);
	}
	
	public void setExtraIconDrawable(Drawable drawable) {
		extraIconView.setImageDrawable(drawable);
	}
	
	public void setOnClickExtraIcon(OnClickListener listener) {
		extraIconView.setOnClickListener(listener);
	}
	
	/**
	 * Adds rather than replaces: each call registers one more TextWatcher, and earlier ones keep
	 * firing.
	 */
	public void setOnTextChangeListener(TextWatcher watcher) {
		editBox.addTextChangedListener(watcher);
	}
	
	/**
	 * Overridden so that key events are listened for on the edit box, not on this layout itself.
	 */
	@Override
	public void setOnKeyListener(OnKeyListener listener){
		editBox.setOnKeyListener(listener);
	}
	
	public void setEditTextSingleLine() {
		editBox.setSingleLine();
	}
}
