/*
 * Shows the device's external images in a grid for multi-selection. loadGalleryImages builds the
 * list once when the view is created and wraps each image as a content URI.
 * GalleryItemClickListener and GalleryActionModeCallback handle selection and the returned result.
 * Image loading pauses during flings but not during ordinary scrolling.
 */
package com.norrolor.personal;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.norrolor.android.AgmoLog;
import com.norrolor.melritix.basemodule.personalmodel.CustomGallery;
import com.norrolor.personal.adapter.GalleryAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;

public class GalleryFragment extends PageTrackFragment {

    private GridView gridView;
    GalleryAdapter galleryAdapter;
    /**
     * Shared with GalleryItemClickListener, which starts the action mode with it on the first tap.
     */
    final ActionMode.Callback actionModeCallback = new GalleryActionModeCallback(this);

    public static Fragment newInstance() {
        Fragment fragment = new GalleryFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        container.setBackgroundColor(-460552);
        View view = inflater.inflate(R.layout.grid_view, container, false);

        gridView = (GridView) view.findViewById(R.id.gridView1);
        // The empty view takes the grid's place when no images are listed.
        gridView.setEmptyView(view.findViewById(R.id.empty));
        galleryAdapter = new GalleryAdapter(getActivity(), loadGalleryImages());
        gridView.setAdapter(galleryAdapter);
        PauseOnScrollListener listener = new PauseOnScrollListener(ImageLoader.getInstance(), false, true);
        gridView.setOnScrollListener(listener);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gridView.setOnItemClickListener(new GalleryItemClickListener(this));
    }

    private ArrayList<CustomGallery> loadGalleryImages() {
        ArrayList<CustomGallery> list = new ArrayList<>();
        try {
            String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
            // Sorting by _ID descending puts the highest IDs first.
            Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media._ID + " DESC");
            // An empty result leaves the list empty, so the empty view shows.
            if (cursor != null && cursor.getCount() > 0) {
                final int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                while (cursor.moveToNext()) {
                    CustomGallery gallery = new CustomGallery();
                    String imgId = cursor.getString(columnIndex);
                    // Each URI is the external images collection URI with the row's ID appended.
                    Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imgId);
                    gallery.uri = uri;
                    list.add(gallery);
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AgmoLog.logInfo("list = " + list.size());
        return list;
    }

    @Override
    public String getPageName() {
        return "GalleryFragment";
    }
}
