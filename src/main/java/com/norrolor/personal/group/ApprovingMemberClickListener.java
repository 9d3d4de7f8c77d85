/*
 * Opens the pending-member menu when a row is tapped on the approval screen. The menu is skipped
 * when the permission check passes for the tapped member, or while the selection ids have not yet
 * arrived.
 */
package com.norrolor.personal.group;

import android.view.View;
import android.widget.AdapterView;

import com.norrolor.melritix.usermodule.util.UserCache;
import com.norrolor.personal.group.dialog.GroupDialogs;
import com.norrolor.personal.group.dialog.GuildPermissions;

class ApprovingMemberClickListener implements AdapterView.OnItemClickListener {

    private final GuildMemberListFragment fragment;

    ApprovingMemberClickListener(GuildMemberListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The menu appears only when GuildPermissions.isAdminUser is false for the tapped member
        // and the cached current user.
        if ( ! GuildPermissions.isAdminUser( fragment.memberAdapter.getItem( position ),  UserCache.getUser( fragment.getActivity() ) ) ) {

            // selectedIds stays null until an IntegerList event reaches the fragment, and until
            // then taps do nothing.
            if ( fragment.selectedIds != null )
                GroupDialogs.showPendingMemberMenu( fragment.getActivity(), fragment.memberAdapter.getItem( position ), fragment.selectedIds, fragment.actionCallback );
        }
    }
}
