/*
 * Turns a tap in the member options dialog into an action on that member. The tapped label is
 * compared with the same localized strings GroupDialogs uses to build the list, and each match
 * calls one CommentActionListener method with the member's AppUserId or user model. The delete
 * label instead opens a confirmation dialog first.
 */
package com.norrolor.personal.group.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.norrolor.melritix.basemodule.guildmodel.UserList;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.group.CommentActionListener;

final class MemberActionListener implements DialogInterface.OnClickListener {

    final String[] items;

    final Context context;

    final CommentActionListener callback;

    final UserList user;

    MemberActionListener(String[] itemList, Context context, CommentActionListener callback, UserList user) {
        this.items = itemList;
        this.context = context;
        this.callback = callback;
        this.user = user;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Labels are matched by text, not position, because the item list changes with the current
        // user's rights; a label matching none of the five strings does nothing. Setting sends "2"
        // as the role value and cancelling sends "".
        if(items[which].equals(context.getString(AppResources.StringIds.set_vice_guild_master))) {//Set as vice_guild_master
            callback.onTextReplaced(user.UserModel.AppUserId, "2");
        } else if(items[which].equals(context.getString(AppResources.StringIds.set_cancel_vice_guild_master))) {
            callback.onTextReplaced(user.UserModel.AppUserId, "");
        } else if(items[which].equals(context.getString(AppResources.StringIds.one_to_one_message))) {
            //Set up one to one chat with the user
            callback.onUserSelected(user.UserModel);
        } else if(items[which].equals(context.getString(AppResources.StringIds.delete))) {
            //Kick user from group, or reject a pending one
            GroupDialogs.showKickMemberDialog(context, callback, user);
        } else if(items[which].equals(context.getString(AppResources.StringIds.accept_member))) {
            callback.onTagClicked(user.UserModel.AppUserId);
        }
    }
}
