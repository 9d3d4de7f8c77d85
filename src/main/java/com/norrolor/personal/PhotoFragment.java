/*
 * Displays one image, loaded through the cached image loader from the "Url" argument.
 */
package com.norrolor.personal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norrolor.android.ImageLoader;

public class PhotoFragment extends Fragment {
    private ImageView imageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo, container, false);
        imageView = (ImageView) view.findViewById(R.id.image);

        // The argument is read with get and toString, so a missing "Url" throws a
        // NullPointerException here.
        String url = getArguments().get("Url").toString();
        ImageLoader.loadCachedImage(imageView, url, true);

        return view;
    }
}
