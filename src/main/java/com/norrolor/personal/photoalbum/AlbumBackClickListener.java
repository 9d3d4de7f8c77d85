/*
 * Makes the album toolbar's navigation icon act like the back key by calling the activity's
 * onBackPressed.
 */
package com.norrolor.personal.photoalbum;

import android.view.View;

class AlbumBackClickListener  implements  View.OnClickListener{
    final PhotoAlbumActivity activity;

    AlbumBackClickListener(PhotoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
         activity.onBackPressed();
    }
}
