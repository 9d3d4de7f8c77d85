/*
 * Hosts the paged detail of one grid post: the post that PhotoGridFragment.openDetail serialized
 * into the app cache is copied into the fragment's arguments, a PhotoDetailFragment is placed in
 * the frame, and the toolbar shows the post's title from the intent extra.
 */
package com.norrolor.personal.photoalbum;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import com.norrolor.android.AppContext;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.BaseActivity;

public class PhotoDetailActivity extends BaseActivity {
    private TextView titleView9;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutRes.toolbar_activity);
        getWindow().setBackgroundDrawableResource(android.R.color.white);
        onAppForegrounded();

        Fragment pager = new PhotoDetailFragment();
        // Relies on openDetail having stored the post under "post" in the app cache before
        // starting this activity; PhotoDetailFragment reads the same entry.
        getIntent().getExtras().putString("post", AppContext.getInstance().getCache().get("post").toString());
        pager.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(AppResources.IdRes.frameLayout, pager)
                .commit();
    }

    private void onAppForegrounded() {
        Toolbar toolbar = (Toolbar) findViewById(AppResources.IdRes.toolbar);
        titleView9 = (TextView) toolbar.findViewById(AppResources.IdRes.title);
        Post mPost = Post.deserialize(getIntent().getExtras().getString("post"));
        // A null or empty title shows as a blank string.
        titleView9.setText(TextUtils.isEmpty(mPost.Title)?"":mPost.Title);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new DetailBackClickListener(this));
    }
}
