/*
 * Hosts the lucky draw screen: a toolbar layout whose frameLayout receives a new
 * LuckyDrawFragment, given the launching intent's extras as its arguments.
 */
package com.norrolor.personal.luckydraw;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.norrolor.personal.BaseActivity;
import com.norrolor.personal.R;

public class LuckyDrawActivity extends BaseActivity {

    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.white);
        setContentView(R.layout.toolbar_activity);
        setupToolbar();
        Fragment fragment = new LuckyDrawFragment();
        fragment.setArguments(getIntent().getExtras());
        // replace removes any fragment already in the container, so a recreated activity keeps
        // only the new one.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment).commit();
    }

    private void setupToolbar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        title = (TextView) toolbar.findViewById(R.id.title);

        toolbar.setTitle("");

        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));

        setSupportActionBar(toolbar);

        // Navigation clicks reach onBackPressed through ToolbarBackListener.
        toolbar.setNavigationOnClickListener(new ToolbarBackListener(this));
    }
}
