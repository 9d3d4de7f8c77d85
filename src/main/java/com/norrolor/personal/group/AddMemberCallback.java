/*
 * Receives the reply to the add-member request that GuildMemberListFragment.addMember sends. It
 * closes that fragment's progress dialog. When no exception came back, it confirms with a toast
 * and removes the added user from the member list.
 */
package com.norrolor.personal.group;

import android.widget.Toast;

import com.norrolor.android.ResponseListener;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.util.ToastUtil;

class AddMemberCallback implements ResponseListener {

    /**
     * The fragment whose progress dialog and member adapter are updated once the reply arrives.
     */
    final GuildMemberListFragment fragment;
    /**
     * Id of the user being added, so the matching row can be removed on success.
     */
    final String userId;

    AddMemberCallback(GuildMemberListFragment fragment, String userId) {
        this.fragment = fragment;
        this.userId = userId;
    }

    @Override
    public void onSuccess( Exception e, Object o ) {
        handleFailure( e, (String) o );
    }

    @Override
    public void onFailure( Exception e, Object o ) {
        handleResult( e, (String) o );
    }

    /**
     * Dismisses the dialog first, so it closes on every outcome, even after the fragment has been
     * detached.
     */
    public void handleResult( Exception ex, String result ) {
        fragment.progressDialog.dismiss();

        // Once the fragment is detached there is no activity for toasts, so nothing else is done.
        if ( fragment.getActivity() != null ) {
            if ( ex == null )
            {
                Toast.makeText( fragment.getActivity(), fragment.getActivity().getString( AppResources.StringIds.member_added ), Toast.LENGTH_SHORT ).show();
                fragment.memberAdapter.removeUser( userId );
            }
            else
                ToastUtil.showError( ex, fragment.getActivity() );
        }
    }

    public void handleFailure( Exception ex, String result ) {

    }
}
