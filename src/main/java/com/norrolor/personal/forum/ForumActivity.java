/*
 * Hosts the forum screen: a toolbar titled from the cached forum menu, a ForumTabsFragment in the
 * frame, and a category list built from a serialized "menu" intent extra. Without that extra the
 * activity finishes. Creating a post, from the toolbar action or the subtitle click handler, needs
 * a stored access token; without one the login screen opens.
 */
package com.norrolor.personal.forum;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.norrolor.melritix.basemodule.model.Category;
import com.norrolor.melritix.basemodule.model.ScreenModel;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.BaseActivity;
import com.norrolor.personal.CreateForumActivity;
import com.norrolor.personal.menu.cache.MenuCache;
import com.norrolor.personal.usermodule.UserActivity;

import java.util.ArrayList;
import java.util.List;

public class ForumActivity extends BaseActivity {

    private TextView titleView;
    private TextView subTitleView;

    /**
     * Stays null until readMenuFromIntent finds a menu extra; package-private so
     * CreateForumClickListener can pass it on.
     */
    List<Category> categories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutRes.toolbar_activity);
        getWindow().setBackgroundDrawableResource(android.R.color.white);
        // Must run before readMenuFromIntent, which uses the subTitleView assigned here.
        onAppForegrounded();

        ForumTabsFragment fragment = new ForumTabsFragment();

        getSupportFragmentManager().beginTransaction().replace(AppResources.IdRes.frameLayout, fragment).commit();
        readMenuFromIntent();
    }

    private void onAppForegrounded() {
        Toolbar toolbar = (Toolbar) findViewById(AppResources.IdRes.toolbar);

        titleView = (TextView) toolbar.findViewById(AppResources.IdRes.title);
        titleView.setText(MenuCache.findMenuByScreenId(ForumActivity.this, ScreenModel.FORUM_VIEW_LAYOUT).getName());
        subTitleView = (TextView) toolbar.findViewById(AppResources.IdRes.sub_title);

        // Clears the built-in title so only the custom title view shows text.
        toolbar.setTitle("");
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new NavigationBackListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem addItem = menu.add(getString(AppResources.StringIds.create_post));
        // The only item added here, always shown in the toolbar.
        addItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Does not check which item was chosen, so any item selection goes through this token
        // check.
        if (TokenPrefs.hasUserAccessToken(getBaseContext())) {
            CreateForumActivity.start(ForumActivity.this, categories);
        } else {
            openLogin();
        }
        return super.onOptionsItemSelected(item);
    }

    private void readMenuFromIntent() {
        if (getIntent() != null && getIntent().hasExtra("menu")) {
            com.norrolor.melritix.basemodule.model.Menu menu = com.norrolor.melritix.basemodule.model.Menu.deserialize(getIntent().getStringExtra("menu"));

            categories = new ArrayList<Category>();

            // Skips submenus whose category equals the parent's: parent category A with submenus
            // A, B and C gives categories [B, C].
            for (com.norrolor.melritix.basemodule.model.Menu subMenu : menu.getSubMenuList()) {
                if (!subMenu.CategoryModel.equals(menu.CategoryModel)) {
                    categories.add(subMenu.CategoryModel);
                }
            }

            // The subtitle is hidden but still gets the create-post click handler.
            subTitleView.setVisibility(View.GONE);
            subTitleView.setOnClickListener(new CreateForumClickListener(this));
        } else {
            finish();
        }
    }

    final void openLogin() {
        UserActivity.start(this, UserActivity.RequestType.LOGIN_REQUEST_FLAG);
    }

}
