/*
 * Handles the two actions a product row offers in ShanChenProductFragment: buying, and viewing an
 * attached image. Buying needs a stored user access token, so without one the login dialog appears
 * instead. With a token, the product goes as JSON to the purchase activity. An attachment tap
 * opens a one-photo pager that scales up from the tapped view.
 */
package com.norrolor.personal.shanchen;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

import com.norrolor.melritix.basemodule.model.Photo;
import com.norrolor.melritix.basemodule.productmodel.Product;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.ViewPagerActivity;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.shanchen.listener.ProductClickListener;
import com.norrolor.personal.usermodule.RegistrationLoginDialog;

import java.util.ArrayList;

class ProductActionListener implements ProductClickListener {
    final ShanChenProductFragment fragment;

    ProductActionListener(ShanChenProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPurchaseClick(Product entity, int position) {
        if (!TokenPrefs.hasUserAccessToken(fragment.getActivity())) {
            RegistrationLoginDialog.newInstance().show(fragment.getFragmentManager(), "login");
        } else {
            // The product travels as a JSON string under the "product" key, the same key
            // ProductClickListener uses for the detail screen.
            Intent intent = new Intent(fragment.getActivity(), PruchaseItemActivity.class);
            intent.putExtra("product", entity.toJson());
            fragment.startActivity(intent);
            AppUtils.hideKeyboard((Context) fragment.getActivity(), fragment.rootView);
        }
    }

    @Override
    public void onAttachmentClick(View view, String url) {
        // A one-element list is built because the pager takes a list; the index 0 passed below
        // selects that only photo.
        ArrayList<Photo> photos = new ArrayList<>();
        Photo photo = new Photo();
        photo.ImageUrl = url;
        photos.add(photo);
        // The animation starts at the view's own corner (0, 0) and spans its full width and
        // height, so the image seems to grow out of the tapped thumbnail.
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
        ViewPagerActivity.start(fragment.getActivity(), photos, 0, optionsCompat.toBundle(), "");
    }
}
