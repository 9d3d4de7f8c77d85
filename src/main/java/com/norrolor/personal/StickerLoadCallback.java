/*
 * Receives the sticker list for StickerFragment and installs it in the grid. A response delivered
 * through onFailure is always shown. One delivered through onSuccess is shown only when the device
 * has no network connection and the grid has no stickers yet. Showing means building a new
 * StickerAdapter from the list and wiring StickerClickListener, or, on error, logging it and
 * passing it to ErrorHandler.
 */
package com.norrolor.personal;

import com.norrolor.android.AgmoLog;
import com.norrolor.android.ErrorHandler;
import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.personalmodel.Sticker;
import com.norrolor.personal.adapter.StickerAdapter;
import com.norrolor.personal.helper.AppUtils;

import java.util.ArrayList;
import java.util.List;

 class StickerLoadCallback implements ResponseListener<List<Sticker>>
{

        final StickerFragment owner;

        StickerLoadCallback(StickerFragment owner)
        {
            this.owner = owner;
        }

        @Override
        public void onSuccess(Exception e, List<Sticker> result)
        {
            if (!AppUtils.isNetworkConnected(owner.getActivity()) && (owner.adapter == null || owner.adapter.isEmpty()))
            {
                showStickers(e, result);
            }

        }

        @Override
        public void onFailure(Exception e, List<Sticker> result)
        {
            showStickers(e, result);
        }

        private void showStickers(Exception e, List<Sticker> result)
        {

            if (e == null)
            {
                // A new adapter replaces any earlier one instead of adding to it.
                owner.adapter = new StickerAdapter(owner.getActivity(), (ArrayList) result);
                owner.gridView.setAdapter(owner.adapter);
                owner.gridView.setOnItemClickListener(new StickerClickListener(this));

            }
            else {

                AgmoLog.logDebug(e.toString());
                ErrorHandler.handleError(owner.getActivity(), e);
            }
            // In both cases the empty text changes from loading to the no-content message; it is
            // only visible while the grid is empty or has no adapter.
            owner.emptyView.setText(R.string.no_content_empty);

        }
}
