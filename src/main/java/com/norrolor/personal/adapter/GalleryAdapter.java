/*
 * Shows a grid of gallery images from a caller-owned CustomGallery list and tracks which ones the
 * user has picked. toggleSelection flips an item's isSelected flag, keeps selectedCount in step,
 * and updates the row's overlay through the holder that getView stores as the row's tag.
 * getSelectedUris then collects the picked items' uris as strings, in list order.
 */
package com.norrolor.personal.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.norrolor.android.AgmoLog;
import com.norrolor.melritix.basemodule.personalmodel.CustomGallery;
import com.norrolor.personal.AppResources;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class GalleryAdapter extends ArrayAdapter {
	
	ArrayList<CustomGallery> galleries;
	/**
	 * Built once in the constructor and shared by every row.
	 */
	private final DisplayImageOptions options;

	@Override
	public Object getItem(int position) {
		return getGallery(position);
	}

	public GalleryAdapter(Context context, ArrayList<CustomGallery> galleries) {
		super(context, 0);
		this.galleries = galleries;
		
		// One placeholder covers an empty uri, loading and failure. RGB_565 uses 2 bytes per
		// pixel, IN_SAMPLE_INT decodes at a reduced integer sample size, EXIF orientation is
		// honoured, and images are cached on disk.
		options = new DisplayImageOptions.Builder()
		.cacheOnDisk(true)
		.showImageForEmptyUri(AppResources.Drawable2.photoph)
		.showImageOnFail(AppResources.Drawable2.photoph)
		.showImageOnLoading(AppResources.Drawable2.photoph)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.considerExifParams(true)
		.build();
	}
	
	/**
	 * Counts the toggles made through toggleSelection. It starts at 0 whatever isSelected flags
	 * the supplied items already carry.
	 */
	private int selectedCount = 0;

	public void toggleSelection(View parent, int position) {
		CustomGallery gallery = galleries.get(position);
		if(gallery.isSelected){
			gallery.isSelected = false;
			selectedCount--;
		}
		else{
			gallery.isSelected = true;
			selectedCount++;
		}
		
		// parent must be a row view returned by getView, since only those rows carry a
		// GalleryViewHolder tag.
		GalleryViewHolder holder = (GalleryViewHolder)parent.getTag();
		holder.selectedOverlay.setSelected(gallery.isSelected);
	}
	
	public int getSelectedCount(){
		return selectedCount;
	}
	
	public ArrayList<String> getSelectedUris(){
		
		ArrayList<String> uris = new ArrayList<String>();
		
		for(CustomGallery gallery : galleries){
			if(gallery.isSelected){
				uris.add(gallery.uri.toString());
			}
			// Stops once every selected item is found: with selectedCount 2 and picks at positions
			// 0 and 2, the scan ends at 2. With selectedCount 0 it stops after the first item and
			// returns an empty list.
			if(uris.size()==selectedCount)
				break;
		}
		
		AgmoLog.logInfo("returning list of pic = " + uris.size());
		return uris;
	}

	@Override
	public int getCount() {
		return galleries.size();
	}

	public CustomGallery getGallery(int position) {
		return galleries.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		GalleryViewHolder holder;

		if (convertView == null) {

			convertView = LayoutInflater.from(getContext()).inflate(
					AppResources.LayoutRes.list_item_gallery_photo, parent, false);
			
			holder = new GalleryViewHolder();
			holder.image = (ImageView) convertView.findViewById(AppResources.IdRes.image);
			holder.selectedOverlay = convertView.findViewById(AppResources.IdRes.selected);
			
			convertView.setTag(holder);
		} else {
			holder = (GalleryViewHolder)convertView.getTag();
		}
		
		holder.image.setTag(position);

		CustomGallery gallery = galleries.get(position);

		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(gallery.uri.toString(), holder.image, options);
		// Set on every bind so a recycled row does not keep the overlay state of the item it
		// showed before.
		holder.selectedOverlay.setSelected(gallery.isSelected);

		return convertView;
	}
	
	public class GalleryViewHolder{
		ImageView image;
		View selectedOverlay;
	}

}
