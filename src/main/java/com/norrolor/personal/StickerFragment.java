/*
 * Shows the available stickers in a grid, with a text view shown while the list loads or when it
 * is empty. onCreateView binds the views and requests the sticker list. StickerLoadCallback later
 * installs the adapter and click listener, and a sticker tap keeps its loading dialog in
 * progressDialog.
 */
package com.norrolor.personal;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.norrolor.personal.adapter.StickerAdapter;
import com.norrolor.personal.controller.StickerApi;
import com.norrolor.personal.helper.ServiceController;

public class StickerFragment extends PageTrackFragment {


    GridView gridView;
    StickerAdapter adapter;
    ProgressDialog progressDialog;
    TextView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sticker, container, false);

        gridView = (GridView) v.findViewById(R.id.gridView1);
        emptyView = (TextView) v.findViewById(R.id.empty);
        // The empty view shows while the grid has no adapter or no items, so the loading text set
        // in loadStickers stays until stickers arrive.
        gridView.setEmptyView(emptyView);
        loadStickers();
        return v;
    }

    private void loadStickers() {
        emptyView.setText(R.string.loading);
        StickerApi.getStickers(getActivity(), new StickerLoadCallback(this));
    }



    @Override
    public void onResume() {
        super.onResume();
        ServiceController.startService(getActivity());
    }

    @Override
    public void onDestroy() {
        // A loading dialog opened by a sticker tap may still be showing; it is dismissed here so
        // it does not outlive the fragment.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return "PhotoOverlayFragment";
    }

}
