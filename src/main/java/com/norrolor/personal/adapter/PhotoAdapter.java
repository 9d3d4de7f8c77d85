/*
 * Shows a list of Photo thumbnails, inflating the given layout for each row and loading each
 * photo's ThumbnailUrl into the view with id image through ImageLoader.loadCachedImage.
 */
package com.norrolor.personal.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.norrolor.android.ImageLoader;
import com.norrolor.melritix.basemodule.model.Photo;
import com.norrolor.personal.AppResources;

import java.util.List;

public class PhotoAdapter extends ArrayAdapter<Photo> {

	Context context;
	List<Photo> photos = null;
	int layoutId;
	
	/**
	 * Holds only the holder of the row bound last; each getView call overwrites it.
	 */
	PhotoViewHolder holder = null;
	
	public PhotoAdapter(Context context, int layoutId, List<Photo> holders){
		super(context,layoutId,holders);
		this.context = context;
		this.layoutId = layoutId;
		this.photos = holders;
	}
	
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {

		if(convertView == null){
			// The context must be an Activity, because it is cast to reach its layout inflater.
			LayoutInflater inflater = (((Activity)context).getLayoutInflater());
			convertView = inflater.inflate(layoutId, parent, false);
			
			holder = new PhotoViewHolder();
			holder.image = (ImageView)convertView.findViewById(AppResources.IdRes.image);
			
			convertView.setTag(holder);
		}
		else{
			// A recycled row reuses the holder stored as its tag, which skips the findViewById
			// lookup.
			holder = (PhotoViewHolder)convertView.getTag();
		}
		
		// Every bind loads the image, so a recycled row switches to the thumbnail for the new
		// position.
		ImageLoader.loadCachedImage(holder.image, photos.get(position).ThumbnailUrl, true);
		
		return convertView;
	}
	
	static class PhotoViewHolder{
		ImageView image;
	}
}
