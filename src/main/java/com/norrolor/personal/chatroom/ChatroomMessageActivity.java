/*
 * Hosts the chat room: it sets up the toolbar, then places a ChatroomFragment that gets this
 * activity's intent extras as its arguments. Back, from the key or the toolbar arrow, does not
 * close the screen directly; it posts an EmptyChatRoom event that the fragment answers.
 */
package com.norrolor.personal.chatroom;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.norrolor.melritix.web.EventBusUtil;
import com.norrolor.personal.BaseActivity;
import com.norrolor.personal.R;
import com.norrolor.personal.chatroom.placeholder.EmptyChatRoom;

public class ChatroomMessageActivity extends BaseActivity {
    private TextView titleText;
    private TextView subTitleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar_activity);
        getWindow().setBackgroundDrawableResource(R.color.background_shan_chen);
        onAppForegrounded();
        Fragment fragment = new ChatroomFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment).commit();
    }

    private void onAppForegrounded() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleText = (TextView) toolbar.findViewById(R.id.title);
        subTitleText = (TextView) toolbar.findViewById(R.id.sub_title);

        // One app name gets a fixed display name in the title format; every other build fills the
        // format with its own app_name string.
        if (getString(R.string.app_name).equals("LinXiaoYu"))
            titleText.setText(String.format(getString(R.string.offical_chatroom_title), "林小雨"));
        else
            titleText.setText(String.format(getString(R.string.offical_chatroom_title), getString(R.string.app_name)));

        // The toolbar's own title is blanked so the text shows only in the custom title view.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
    }

    @Override
    public void onBackPressed() {
        EventBusUtil.post(new EmptyChatRoom());
    }

}
