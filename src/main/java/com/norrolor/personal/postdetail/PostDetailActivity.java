/*
 * Hosts the post detail screen. start() writes the post into the shared cache under "post" and
 * launches the activity. onCreate builds the toolbar, taking the title from that cache entry, and
 * then places a PostDetailFragment in the frame layout. The fragment reads the same entry, so the
 * cache must hold a post before the activity is created.
 */
package com.norrolor.personal.postdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.norrolor.android.AppContext;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.BaseActivity;

public class PostDetailActivity extends BaseActivity {

    public static void start(Context c, Post post) {
        Intent intent = new Intent(c, PostDetailActivity.class);
        // The post is handed over through the shared cache, not the intent extras
        AppContext.getInstance().getCache().put("post", post.toString());
        c.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppResources.LayoutRes.toolbar_activity);
        getWindow().setBackgroundDrawableResource(android.R.color.white);
        // This must run after setContentView because it looks up the toolbar in the inflated
        // layout. It relies on start() having cached the post.
        onAppForegrounded();
        Fragment f = new PostDetailFragment();
        // start() adds no extras, so the post reaches the fragment only through the cache.
        f.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction()
                .replace(AppResources.IdRes.frameLayout, f)
                .commit();
    }

    private void onAppForegrounded() {
        Toolbar mToolbar = (Toolbar) findViewById(AppResources.IdRes.toolbar);
        titleView = (TextView) mToolbar.findViewById(AppResources.IdRes.title);
        titleView.setText(Post.deserialize(AppContext.getInstance().getCache().get("post").toString()).Title);
        // The toolbar's own title is blanked so that only the custom title view shows the post
        // title.
        mToolbar.setTitle("");
        mToolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new BackClickListener(this));
    }

    private TextView titleView;
}
