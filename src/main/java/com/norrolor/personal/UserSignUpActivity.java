/*
 * Hosts UserSignUpFragment under a custom action bar whose title depends on how the activity was
 * launched. start turns on edit-profile mode and always supplies the edit-profile title, while a
 * launch without a title extra falls back to the sign-up title. onCreate builds the bar, binds its
 * back button, then sets the content and passes all intent extras to the fragment.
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

import com.norrolor.personal.helper.AppUtils;

public class UserSignUpActivity extends BaseActivity {

    public static void start(Context context, boolean editProfile) {
        Intent intent = new Intent(context, UserSignUpActivity.class);
        intent.putExtra(UserSignUpFragment.EDIT_PROFILE_ARG, editProfile);
        intent.putExtra("title", context.getString(AppResources.StringIds.editprofile));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View actionBarView = layoutInflater.inflate(AppResources.LayoutRes.actionbar_view, null);
        titleView = (TextView) actionBarView.findViewById(AppResources.IdRes.label_one);
        actionButton = (ImageButton) actionBarView.findViewById(AppResources.IdRes.img_btn1);

        // Example: start(context, true) stores the editprofile string, so the bar reads that text,
        // while an intent with no "title" extra shows sign_up.
        if (getIntent().getStringExtra("title") == null) {
            titleView.setText(AppResources.StringIds.sign_up);
        } else {
            titleView.setText(getIntent().getStringExtra("title"));
        }

        AppUtils.bindBackClick(this, actionButton);

        AppUtils.setupActionBar(getSupportActionBar(), actionBarView);
        setContentView(AppResources.LayoutRes.frame_layout2);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The whole extras bundle, including EDIT_PROFILE_ARG, goes to the fragment unchanged, so
        // the fragment itself sees whether it is editing a profile.
        transaction.replace(AppResources.IdRes.frameLayout, UserSignUpFragment.newInstance(getIntent().getExtras()));
        transaction.commit();
    }
}
