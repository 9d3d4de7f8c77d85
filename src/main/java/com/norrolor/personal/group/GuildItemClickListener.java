/*
 * Decides what a tap on a guild row does. Without an access token it shows the login dialog.
 * Otherwise it branches on the guild's GroupStatus. Status 3 opens the guild messages. Statuses 2
 * and 0 show a wait-for-approval notice. Any other status stores the guild and opens the member
 * screen.
 */
package com.norrolor.personal.group;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.norrolor.android.AppContext;
import com.norrolor.melritix.basemodule.guildmodel.Guild;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.usermodule.RegistrationLoginDialog;

class GuildItemClickListener implements AdapterView.OnItemClickListener{

    private final GuildFragment fragment;

    GuildItemClickListener(GuildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Every branch below needs a signed-in user; without a token only the login dialog
        // appears.
        if ( TokenPrefs.hasUserAccessToken( fragment.getActivity() ) ) {

            // Positions include the header row, so the item is read through the list view rather
            // than by index into the adapter.
            Guild guild = (Guild) fragment.listView.getItemAtPosition( position );

            // 3: open messages, 2: join awaiting approval, 0: creation awaiting approval
            if ( guild.GroupStatus == 3 ) {
                fragment.openGuildMessages( guild );
            }
            else if ( guild.GroupStatus == 2 ) {
                // A fresh builder replaces the fragment's shared one each time, so no earlier
                // message or button carries over.
                fragment.dialogBuilder = new AlertDialog.Builder(fragment.getActivity());
                fragment.dialogBuilder.setMessage(fragment.getActivity().getString(AppResources.StringIds.please_wait_to_approve_join));
                fragment.dialogBuilder.setNegativeButton(fragment.getActivity().getString(AppResources.StringIds.yes), null);
                fragment.dialogBuilder.create().show();
            } else if ( guild.GroupStatus == 0 ){
                fragment.dialogBuilder = new AlertDialog.Builder( fragment.getActivity() );
                fragment.dialogBuilder.setMessage(fragment.getActivity().getString(AppResources.StringIds.please_wait_to_approve_create));
                fragment.dialogBuilder.setNegativeButton(fragment.getActivity().getString(AppResources.StringIds.yes), null);
                fragment.dialogBuilder.create().show();
            } else {

                // Any status other than 3, 2 and 0 opens the member screen.
                Intent intent = new Intent( fragment.getActivity(), GuildMemberActivity.class );

                // GuildMemberListFragment reads the guild from this key when it is created, so it
                // must be written before the activity starts.
                AppContext.getStorage().getPreferences().put( "gulid_object", guild.toString() );
                fragment.startActivity( intent );
            }


        } else {
            // The "login" tag identifies the dialog in the fragment manager.
            RegistrationLoginDialog.newInstance().show( fragment.getFragmentManager(), "login" );
        }
    }
}
