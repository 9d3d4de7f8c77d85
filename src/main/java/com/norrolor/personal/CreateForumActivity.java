/*
 * Screen for creating a forum, hosting CreateForumFragment under a toolbar. start launches it with
 * the category list flattened into one string extra. onCreate sets the layout and window
 * background, configures the toolbar, then hands every extra to the fragment. The toolbar's
 * sub-title becomes a create action only when the cached user has user info.
 */
package com.norrolor.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.norrolor.melritix.basemodule.model.Category;
import com.norrolor.melritix.usermodule.util.UserCache;

import java.util.List;

public class CreateForumActivity extends BaseActivity {
    private TextView subTitleView;
    private TextView titleView2;

    public static void start(Context context, List<Category> categories) {
        Intent intent = new Intent(context, CreateForumActivity.class);
        // categories must be non-null; toString turns the list into one string, so the receiver
        // gets text rather than Category objects.
        intent.putExtra("categories", categories.toString());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar_activity);
        getWindow().setBackgroundDrawableResource(R.color.background_shan_chen);
        onAppForegrounded();
        Fragment fragment = new CreateForumFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment).commit();
    }

    private void onAppForegrounded() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.titleView2 = (TextView) toolbar.findViewById(R.id.title);
        this.subTitleView = (TextView) toolbar.findViewById(R.id.sub_title);
        // Without user info the sub-title keeps its layout visibility and gets no listener; 0 is
        // View.VISIBLE.
        if (UserCache.getUser(this).hasUserInfo()) {
            UserCache.getUser(this);
            this.subTitleView.setVisibility(0);
            this.subTitleView.setText(getString(R.string.create));
            this.subTitleView.setOnClickListener(new PostForumClickListener(this));
        }
        this.titleView2.setText(getIntent().getStringExtra("title_name"));
        // The toolbar's built-in title is emptied; the name shows through titleView2 instead.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
    }
}
