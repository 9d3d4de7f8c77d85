/*
 * Shows group members in a list and lets callers drop one by user id. getView binds the member at
 * each position to a MemberListItemView, creating one when nothing is recycled, and removeUser
 * finds a member by AppUserId and refreshes the list.
 */
package com.norrolor.personal.group.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norrolor.melritix.basemodule.guildmodel.UserList;
import com.norrolor.personal.group.view.MemberListItemView;

import java.util.List;

public class UserListAdapter extends ArrayAdapter<UserList>
{
    public UserListAdapter(Context context, int resource, List<UserList> objects)
    {
        super(context, resource, objects);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;
        // Recycled views are cast straight to MemberListItemView, so only views made by this
        // adapter may come back as convertView.
        if (view == null)
        {
            view = new MemberListItemView(getContext());
        }
        ((MemberListItemView)view).bind(getItem(position));
        return view;
    }
    
    public void removeUser(String userID)
    {
        for(int i = 0; i < this.getCount();i++)
        {
            if(this.getItem(i).UserModel.AppUserId.equals(userID))
            {
                this.remove(this.getItem(i));
                // Only the first member with a matching id is removed, and the refresh below runs
                // even when nothing matched.
                break;
            }
        }
        notifyDataSetChanged();
    }
}
