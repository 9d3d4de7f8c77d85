/*
 * Routes clicks on the profile page by comparing the clicked view with the fragment's view fields
 * in turn. The first matching branch wins, and a view that matches none does nothing. Pages inside
 * the app replace the fragment in the shared frame layout with a named back-stack entry, so back
 * returns to the profile. Other features start an activity built for a screen id and titled from
 * the cached menu. Some labels only show a toast, and the QQ and Weibo labels start their account
 * login flows.
 */
package com.norrolor.personal.usermodule;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Toast;

import com.norrolor.melritix.basemodule.model.Menu;
import com.norrolor.melritix.basemodule.model.ScreenModel;
import com.norrolor.personal.AppResources.IdRes;
import com.norrolor.personal.AppResources.StringIds;
import com.norrolor.personal.util.ActivityIntents;
import com.norrolor.personal.usermodule.util.ToastHelper;
import com.norrolor.personal.menu.cache.MenuCache;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ProfileMenuClickListener implements View.OnClickListener {
    final ProfileFragment outer;

    ProfileMenuClickListener(ProfileFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {


        // The report, system message, my-reply and like views only show the in-progress toast.
        if (view == outer.reportSuggestLabel) {
            ToastHelper.showInProgressToast(outer.getActivity());
        } else if (view == outer.systemLabel) {
            ToastHelper.showInProgressToast(outer.getActivity());
        } else if (view == outer.profileEditLabel) {
            outer.getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .replace(IdRes.frameLayout, new EditProfileFragment())
                    .addToBackStack("EditProfileFragmentExtend")
                    .commit();
        } else if (view == outer.aboutAppLabel) {
            // Passes a string resource id, which Toast.makeText resolves to text.
            Toast.makeText(outer.getActivity(), StringIds.await_update, Toast.LENGTH_SHORT).show();
        } else if (view == outer.myReplyLabel) {
            ToastHelper.showInProgressToast(outer.getActivity());


        } else if (view == outer.qqLabel) {
            com.umeng.b.b_2.a(SHARE_MEDIA.QQ);
        } else if (view == outer.weiboLabel) {
            // Passes the fragment together with shareResultCallback, which dismisses the progress
            // dialog on error or cancel.
            com.umeng.auth.WeiboLogin.login(outer.getActivity(),outer, outer.shareResultCallback);
        } else if (view == outer.tagMeLayout) {
            outer.getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .replace(IdRes.frameLayout, new TaggedCommentsFragment())
                    .addToBackStack("MyTagFragment")
                    .commit();
        } else if (view == outer.likeLayout) {
            ToastHelper.showInProgressToast(outer.getActivity());
        } else if (view == outer.postLayout) {
            //我发表过的
            outer.getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .replace(IdRes.frameLayout, new MyPostFragment())
                    .addToBackStack("MyPostFragment")
                    .commit();
        } else if (view == outer.nameText || view == outer.avatarImage) {
            // The name and the avatar both open the user's information page.
            outer.getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .replace(IdRes.frameLayout, new MyInformationFragment())
                    .addToBackStack("MyInformationFragment")
                    .commit();
        } else if (view == outer.messagingLabel) {
            // Each activity branch builds an intent for a screen id and puts the matching
            // sub-menu's name under "title_name". findSubMenuByScreenId must find an entry,
            // because its result is dereferenced at once.
            Intent intent = ActivityIntents.createIntent(outer.getActivity(), ScreenModel.ONE_TO_ONE_MESSSAGE_VIEW_LAYOUT);
            intent.putExtra("title_name", MenuCache.findSubMenuByScreenId(outer.getActivity(), ScreenModel.ONE_TO_ONE_MESSSAGE_VIEW_LAYOUT).getName());
            outer.startActivity(intent);
        } else if (view == outer.attendanceLabel) {
            Intent intent = ActivityIntents.createIntent(outer.getActivity(), ScreenModel.CHECK_IN_LAYOUT);
            intent.putExtra("title_name", MenuCache.findSubMenuByScreenId(outer.getActivity(), ScreenModel.CHECK_IN_LAYOUT).getName());
            outer.startActivity(intent);
        } else if (view == outer.mallLabel) {
            Intent intent = ActivityIntents.createIntent(outer.getActivity(), ScreenModel.SHAN_CHEN_LAYOUT);
            // The mall looks up a top-level menu instead of a sub-menu, and also passes the menu's
            // toString() under "menu".
            Menu menu = MenuCache.findMenuByScreenId(outer.getActivity(), ScreenModel.SHAN_CHEN_LAYOUT);


            intent.putExtra("title_name", menu.getName());
            intent.putExtra("menu", menu.toString());


            outer.startActivity(intent);
        } else if (view == outer.taskLabel) {
            Intent intent = ActivityIntents.createIntent(outer.getActivity(), ScreenModel.MISSION_LAYOUT);
            intent.putExtra("title_name", MenuCache.findSubMenuByScreenId(outer.getActivity(), ScreenModel.MISSION_LAYOUT).getName());
            outer.startActivity(intent);
        }
    }



}
