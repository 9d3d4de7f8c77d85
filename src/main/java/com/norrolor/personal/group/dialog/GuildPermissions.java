/*
 * A member entry counts as admin only when it belongs to the given user and also has IsAdmin set.
 */
package com.norrolor.personal.group.dialog;

import com.norrolor.melritix.basemodule.guildmodel.UserList;
import com.norrolor.melritix.basemodule.model.AppUser;

public class GuildPermissions {

    public static boolean isAdminUser(UserList roleUser, AppUser user) {
        return roleUser.UserModel.AppUserId.equals(user.AppUserId) && roleUser.IsAdmin;
    }

}
