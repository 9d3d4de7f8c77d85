package com.norrolor.personal.group.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.norrolor.melritix.basemodule.guildmodel.Guild;
import com.norrolor.melritix.basemodule.guildmodel.GuildRole;
import com.norrolor.melritix.basemodule.guildmodel.GuildUserStatus;
import com.norrolor.melritix.basemodule.guildmodel.UserList;
import com.norrolor.melritix.usermodule.util.UserCache;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.group.CommentActionListener;

import java.util.ArrayList;
import java.util.List;

public class GroupDialogs {

    private static String viceGuildMasterRole = "2";

    /**
     * Confirmation dialog when a user wants to join a group: asks to change group in the case that the user
     * already has a group, else asks to join.
     * @param context context used to build the dialogs
     * @param groupId the group id user trying to join
     */
    public static void confirmJoinGroup(Context context, String groupId) {
        // A non-empty group list means the user is already in a group, so joining becomes a group
        // change.
        GuildUserStatus guildUserStatus = GuildUserStatusStore.getUserStatus(context);
        List<Guild> groupList = guildUserStatus.getGroupList();
        //check whether the current group list is empty
        if(groupList.isEmpty()) {
            //if no group, show a confirmation dialog
            showJoinGroupDialog(context, groupId);
        } else {
            //if there are groups, show a change group dialog
            showChangeGroupDialog(context, groupId);
        }
    }
 
    /**
     * ChangeGroupListener treats the first cached group as the one being left.
     */
    private static void showChangeGroupDialog(Context context, String groupId) {
        //create change group dialog
        new AlertDialog.Builder(context)
                .setTitle(context.getString(AppResources.StringIds.change_group))
                .setPositiveButton(context.getString(AppResources.StringIds.yes),
                        new ChangeGroupListener(context, groupId))
                .setNegativeButton(context.getString(AppResources.StringIds.no), null)
                .create().show();
    }

    /**
     * The progress dialog is shown only after the user confirms, by JoinGroupListener, and
     * JoinGroupCallback dismisses it.
     */
    private static void showJoinGroupDialog(Context context, String groupId) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(AppResources.StringIds.loading));
        //create join group dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(AppResources.StringIds.join_group));
        builder.setPositiveButton(context.getString(AppResources.StringIds.yes),
                new JoinGroupListener(progressDialog, context, groupId));
        builder.setNegativeButton(context.getString(AppResources.StringIds.no), null);
        builder.create().show();
    }

    /**
     * Shows the actions available on a group member, depending on the current user's rights.
     * @param context context used to build the dialog
     * @param userList the group member with roles
     * @param roleRights the current user rights
     * @param actionListener the action listener when option selected.
     */
    public static void showMemberMenu(Context context, UserList userList, ArrayList<Integer> roleRights, CommentActionListener actionListener) {
        // A null rights list shows no menu. An empty list still shows the one-to-one message
        // option.
        if(roleRights != null) {
            String menu = "";
            boolean isGuildLeader = false;
            //Set VICE_GUILD_MASTER / CANCEL VICE_GUILD_MASTER
            if(userList.RoleList != null && !userList.RoleList.isEmpty()) {
                // Only the first role decides the toggle label. Role ids are compared as the
                // string form of the enum value.
                if(userList.RoleList.get(0).getRoleId().equals(String.valueOf(GuildRole.Type.VICE_GUILD_MASTER.value()))) {
                    menu = context.getString(AppResources.StringIds.set_cancel_vice_guild_master);
                } else if(userList.RoleList.get(0).getRoleId().equals(String.valueOf(GuildRole.Type.GUILD_MASTER.value()))) {
                    //GUILD LEADER = can be neither set as vice guild master nor removed from group
                    isGuildLeader = true;
                } else {
                    menu = context.getString(AppResources.StringIds.set_vice_guild_master);
                }
            } else {
                menu = context.getString(AppResources.StringIds.set_vice_guild_master);
            }

            //Ordering all actions
            ArrayList<String> actionList = new ArrayList<String>();
            //check Set vice guild master / cancel vice guild master
            if(roleRights.contains(GuildRole.RoleRight.PROMOTE_MEMBER.value()) &&
                    !TextUtils.isEmpty(menu)) {
                actionList.add(menu);
            }
            //Check remove from group
            if(roleRights.contains(GuildRole.RoleRight.KICK_MEMBER.value()) &&
                    !isGuildLeader &&
                    !userList.UserModel.AppUserId.equals(UserCache.getUser(context).AppUserId)) {
                actionList.add(context.getString(AppResources.StringIds.delete));
            }
            // Always present and always last. MemberActionListener matches by label text, so order
            // only affects display.
            actionList.add(context.getString(AppResources.StringIds.one_to_one_message));
            String[] actions = new String[actionList.size()];
            showOptionsDialog(context, actionList.toArray(actions), actionListener, userList);
        }
    }

    /**
     * Shows the actions available on a pending group member, depending on the current user's rights.
     * @param context context used to build the dialog
     * @param userList pending group member
     * @param roleRights user rights
     * @param actionListener action listener when option is selected
     */
    public static void showPendingMemberMenu(Context context, UserList userList, ArrayList<Integer> roleRights, CommentActionListener actionListener) {
        ArrayList<String> menuList = null;
        if(roleRights != null && !roleRights.isEmpty()) {
            menuList = new ArrayList<>();
            if(roleRights.contains(GuildRole.RoleRight.APPROVE_MEMBER.value())) {
                menuList.add(context.getString(AppResources.StringIds.accept_member));
            }
            if(roleRights.contains(GuildRole.RoleRight.REJECT_MEMBER.value())) {
                // Reject uses the same "delete" label as removal in showMemberMenu.
                menuList.add(context.getString(AppResources.StringIds.delete));
            }
            menuList.add(context.getString(AppResources.StringIds.one_to_one_message));
            String[] menuStringList = new String[menuList.size()];
            showOptionsDialog(context, menuList.toArray(menuStringList), actionListener, userList);
        }
    }

    /**
     * Common method for showing group member dialog
     * @param context context used to build the dialog
     * @param itemList the items of selection
     * @param callback the callback function when the item is selected
     * @param user the user we want to operate
     */
    public static void showOptionsDialog(Context context, String[] itemList, CommentActionListener callback, UserList user) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The listener gets the same array so it can map the clicked index back to its label.
        builder.setItems(itemList, new MemberActionListener(itemList, context, callback, user));
        builder.create().show();
    }

    /**
     * ApproveMemberListener chooses the callback from the user's IsApprove flag.
     */
    public static void showKickMemberDialog(Context context, CommentActionListener callback, UserList user) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(AppResources.StringIds.kick_member))
                .setPositiveButton(context.getString(AppResources.StringIds.delete),
                        new ApproveMemberListener(user, callback));

        builder.setNegativeButton(context.getString(AppResources.StringIds.cancel), null);
        builder.create().show();
    }

}
