/*
 * Shows images from a list of Uri values, one per row, loading each one into the view with id
 * image through ImageLoader.loadUriImage. The context must be an Activity, because it is cast to
 * reach its layout inflater.
 */
package com.norrolor.personal.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.norrolor.android.ImageLoader;
import com.norrolor.personal.AppResources;

import java.util.List;

public class UriImageAdapter extends ArrayAdapter<Uri> {

	Context context;
	List<Uri> uris;
	int layoutId;
	
	/**
	 * Holds only the holder of the row bound last; each getView call overwrites it.
	 */
	UriViewHolder holder = null;
	
	public UriImageAdapter(Context context, int layoutId, List<Uri> holders){
		super(context,layoutId,holders);
		this.context = context;
		this.layoutId = layoutId;
		this.uris = holders;
	}
	
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {

		if(convertView == null){
			LayoutInflater inflater = (((Activity)context).getLayoutInflater());
			convertView = inflater.inflate(layoutId, parent, false);
			
			holder = new UriViewHolder();
			holder.image = (ImageView)convertView.findViewById(AppResources.IdRes.image);
			
			convertView.setTag(holder);
		}
		else{
			holder = (UriViewHolder)convertView.getTag();
		}
		
		// getItem reads ArrayAdapter's list, which is the same list stored in uris.
		ImageLoader.loadUriImage(getContext(), getItem(position), holder.image);
		
		return convertView;
	}
	
	static class UriViewHolder{
		ImageView image;
	}
}
