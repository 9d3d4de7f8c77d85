/*
 * Opens the create-post screen and copies every extra of the wall activity's intent, including
 * category_object and title_name, so the new fragment works with the same category.
 */
package com.norrolor.personal.wall;

import android.content.Intent;
import android.view.View;

class OpenCreatePostListener implements View.OnClickListener {
    final WallActivity activity;

    OpenCreatePostListener(WallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CreatePostActivity.class);
        intent.putExtras(activity.getIntent());
        activity.startActivity(intent);
    }
}
