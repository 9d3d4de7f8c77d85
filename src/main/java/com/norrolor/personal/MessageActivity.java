/*
 * Opens a conversation screen for one user, hosting CommentFragment under a custom action bar.
 * start packs the user's name and its toString text into extras. onCreate installs the action bar
 * titled with that name, then builds the fragment from the same extras.
 */
package com.norrolor.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norrolor.melritix.basemodule.model.AppUserMessaging;
import com.norrolor.personal.helper.AppUtils;

public class MessageActivity extends BaseActivity {
    public static void start(Context context, AppUserMessaging user) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra("username", user.getName());
        // The user travels as text under user, next to its name under username; onAppForegrounded
        // reads username back.
        intent.putExtra("user", user.toString());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_layout);
        onAppForegrounded();
        Bundle args = getIntent().getExtras();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frameLayout, CommentFragment.newInstance(args));
        transaction.commit();
    }

    private void onAppForegrounded() {
        View customActionBarView = ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.actionbar_view, null);
        this.titleView = (TextView) customActionBarView.findViewById(R.id.label_one);
        this.subtitleView = (TextView) customActionBarView.findViewById(R.id.label_two);
        this.actionButton = (ImageButton) customActionBarView.findViewById(R.id.img_btn1);
        AppUtils.bindBackClick(this, this.actionButton);
        AppUtils.setupActionBar(getSupportActionBar(), customActionBarView);
        // Requires non-null extras with username, as start provides; launching without extras
        // throws NullPointerException here.
        this.titleView.setText(getIntent().getExtras().getString("username"));
    }
}
