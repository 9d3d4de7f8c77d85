/*
 * Opens the member menu on a long press in the member screen. The menu is skipped when the
 * permission check passes for the pressed member, or while the selection ids are missing.
 */
package com.norrolor.personal.group;

import android.view.View;
import android.widget.AdapterView;

import com.norrolor.melritix.usermodule.util.UserCache;
import com.norrolor.personal.group.dialog.GroupDialogs;
import com.norrolor.personal.group.dialog.GuildPermissions;

class MemberLongClickListener implements AdapterView.OnItemLongClickListener {

    private final GuildMemberListFragment fragment;

    MemberLongClickListener(GuildMemberListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        // The menu appears only when GuildPermissions.isAdminUser is false for the pressed member
        // and the cached current user.
        if ( ! GuildPermissions.isAdminUser( fragment.memberAdapter.getItem( position ),  UserCache.getUser( fragment.getActivity() ) ) ) {

            if ( fragment.selectedIds != null )
                GroupDialogs.showMemberMenu( fragment.getActivity(), fragment.memberAdapter.getItem( position ), fragment.selectedIds, fragment.actionCallback );
        }
        // Returns true on every path, so no normal click follows the long press.
        return true;
    }
}
