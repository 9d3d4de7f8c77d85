/*
 * Turns choices from the member menus into work for the current guild. Most choices queue a job
 * with the guild id. Choosing a user stores that user and opens a personal message screen. A tag
 * click becomes an add-member request.
 */
package com.norrolor.personal.group;

import android.content.Intent;

import com.norrolor.android.AppContext;
import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.personal.MyApplication;
import com.norrolor.personal.group.jobs.ClearMemberJob;
import com.norrolor.personal.group.jobs.FetchMembersJob;
import com.norrolor.personal.group.jobs.UpdateMemberJob;
import com.norrolor.personal.personalmessage.PersonalMessageActivity;

class MemberActionCallback implements CommentActionListener{
    final private GuildMemberListFragment fragment;

    MemberActionCallback(GuildMemberListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextSelected( String text ) {
        // Queues ClearMemberJob with the guild id and the chosen text.
        MyApplication.getInstance().getJobManager().addJob(
            new ClearMemberJob( fragment.guild.GroupId, text )
        );
    }

    @Override
    public void onLinkClicked(String text) {
        // Queues UpdateMemberJob with the guild id and the clicked text.
        MyApplication.getInstance().getJobManager().addJob(
            new UpdateMemberJob( fragment.guild.GroupId, text )
        );
    }

    @Override
    public void onTextReplaced(String replace, String original) {
        // FetchMembersJob takes the original text first and the replacement second.
        MyApplication.getInstance().getJobManager().addJob( new FetchMembersJob( original, replace, fragment.guild.GroupId ) );
    }

    @Override
    public void onUserSelected( AppUser user ) {
        // The message screen is opened with no extras, so the user must be stored under "app_user"
        // first.
        AppContext.getStorage().getPreferences().put( "app_user", user.toString() );
        fragment.startActivity( new Intent( fragment.getActivity(), PersonalMessageActivity.class ) );
    }

    @Override
    public void onTagClicked(String tag) {
        // The tag is used as the user id for the add request.
        fragment.addMember( tag );
    }
}
