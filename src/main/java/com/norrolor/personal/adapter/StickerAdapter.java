/*
 * Shows stickers as white-backed ScaleImageViews loaded from each sticker's thumbnail URL. It
 * reads the list passed to the constructor instead of the ArrayAdapter's own storage.
 */
package com.norrolor.personal.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norrolor.android.ImageLoader;
import com.norrolor.melritix.basemodule.personalmodel.Sticker;
import com.norrolor.personal.widget.ScaleImageView;

import java.util.ArrayList;

public class StickerAdapter extends ArrayAdapter{

	ArrayList<Sticker> stickers;
	
	@Override
	public Object getItem(int position){
		return getSticker(position);
	}
	
	public StickerAdapter(Context context, ArrayList<Sticker> stickers) {
		// No layout resource is used, because getView builds its views in code.
		super(context, 0);
		this.stickers = stickers;
	}
	
	@Override
	public int getCount() {
        return stickers.size(); 
	}
	
	public Sticker getSticker(int position) {
        return stickers.get(position);
    }
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ScaleImageView imageView = null; 
		
		if (convertView == null) {  
            imageView = new ScaleImageView(getContext()); 
            imageView.setBackgroundColor(Color.WHITE);
            imageView.setRatio(1f);
		}  else {  
            imageView = (ScaleImageView) convertView;  
        }
		// Runs for new and recycled views alike, so a recycled view shows the sticker now at this
		// position.
		ImageLoader.loadCachedImage(imageView, getSticker(position).ThumbnailUrl, true);
		return imageView;  
	}

}
