/*
 * Hosts the create-post screen. It holds a toolbar whose subtitle acts as the submit button, and a
 * CreatePostFragment that gets this activity's intent extras as its arguments. Tapping submit
 * posts a Marker event, which the fragment handles. Flag events arriving over the same event bus
 * recolor the button: white when enabled, gray otherwise. The activity receives bus events only
 * between onStart and onStop.
 */
package com.norrolor.personal.wall;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.norrolor.melritix.web.EventBusUtil;
import com.norrolor.personal.BaseActivity;
import com.norrolor.personal.R;
import com.norrolor.personal.wall.flags.Flag;

public class CreatePostActivity extends BaseActivity {

    private TextView titleView;
    private TextView subTitleView; // Submit button

    private View.OnClickListener subTitleClickListener = new CreatePostSubmitListener(CreatePostActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar_activity);
        getWindow().setBackgroundDrawableResource(R.color.background_shan_chen);
        // Must run after setContentView, because it looks up the toolbar inside the inflated
        // layout.
        onAppForegrounded();

        Fragment newFragment = new CreatePostFragment();
        Bundle args = getIntent().getExtras();
        // Passing the extras through is how the fragment gets its category_object argument.
        newFragment.setArguments(args);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frameLayout, newFragment)
                .commit();

    }

    private void onAppForegrounded() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) toolbar.findViewById(R.id.title);
        subTitleView = (TextView) toolbar.findViewById(R.id.sub_title);
        subTitleView.setText(getString(R.string.create));
        subTitleView.setTextColor(getResources().getColor(R.color.font_gray));
        subTitleView.setOnClickListener(subTitleClickListener);
        titleView.setText(getString(R.string.create_post));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new CreatePostBackListener(CreatePostActivity.this));
    }

    /**
     * Runs on the main thread for Flag events. It changes only the color; the submit click
     * listener stays attached whether enabled or not.
     */
    public void onEventMainThread(Flag event) {
        if (event.getEnabled()) {
            subTitleView.setTextColor(getResources().getColor(android.R.color.white));
        } else {
            subTitleView.setTextColor(getResources().getColor(R.color.font_gray));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBusUtil.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBusUtil.unregister(this);
    }
}
