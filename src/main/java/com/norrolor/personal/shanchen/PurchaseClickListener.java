/*
 * Gates the detail screen's purchase button on login. Without a stored user access token it shows
 * the login dialog, tagged "login", and stays on the page. Otherwise it opens PruchaseItemActivity
 * with the fragment's arguments as extras, so the serialized product travels along.
 */
package com.norrolor.personal.shanchen;

import android.content.Intent;
import android.view.View;

import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.usermodule.RegistrationLoginDialog;

class PurchaseClickListener implements View.OnClickListener {
    final ProductItemDetailFragment fragment;

    PurchaseClickListener(ProductItemDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!TokenPrefs.hasUserAccessToken(fragment.getActivity())) {
            RegistrationLoginDialog.newInstance().show(fragment.getFragmentManager(), "login");
        } else {
            Intent intent = new Intent(fragment.getActivity(), PruchaseItemActivity.class);
            intent.putExtras(fragment.getArguments());
            fragment.startActivity(intent);
        }
    }
}
