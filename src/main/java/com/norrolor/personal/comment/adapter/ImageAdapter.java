/*
 * Shows a fixed array of image files as grid cells, loading each file's path into a plain
 * ImageView.
 */
package com.norrolor.personal.comment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.norrolor.android.ImageLoader;

import java.io.File;

public class ImageAdapter extends ArrayAdapter<File> {

    public ImageAdapter(Context context, int layoutId, File[] items) {
        super(context, layoutId, items);
    }

    @Override
    public View getView(int position,View convertView,ViewGroup group) {
        ImageView entry = (ImageView)convertView;

        if (entry == null) {
            // A recycled cell is reused, and the loader call below replaces its image with the one
            // for the current position.
            entry = new ImageView(getContext());
        }

        ImageLoader.loadPhotoFromSource(this.getContext(), getItem(position).getPath(), entry);

        return entry;
    }
}
