/*
 * Lists forums in recycled ForumItemView rows, each bound to the shared click listener. Callers
 * can find a forum by ForumId or copy a new message total onto the matching row.
 */
package com.norrolor.personal.forum.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norrolor.callback.ResultListeners.ResultListener;
import com.norrolor.melritix.basemodule.personalmodel.Forum;
import com.norrolor.personal.forum.view.ForumItemView;

import java.util.List;

public class ForumListAdapter extends ArrayAdapter<Forum> {

    /**
     * Null until setItemClickListener is called. It is read in every getView, so rows bound
     * afterwards get the new listener.
     */
    private ResultListener itemClickListener;

    public ForumListAdapter(Context context, int resource, List<Forum> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            view = new ForumItemView(getContext());
        } else {
            view = convertView;
        }

        ((ForumItemView) view).bind(getItem(position));
        ((ForumItemView) view).setOnItemClick(itemClickListener);
        return view;
    }

    public void setItemClickListener(ResultListener listener) {
        itemClickListener = listener;
    }

    public void updateForum(Forum forum) {
        // Only TotalMessages is copied, and only onto the first row with the same ForumId.
        if (forum == null) return;
        for (int i = 0; i < getCount(); i++) {
            if (forum.ForumId.equals(getItem(i).ForumId)) {
                getItem(i).TotalMessages = forum.TotalMessages;
                notifyDataSetChanged();
                break;
            }
        }
    }

    public Forum findForum(String id) {
        for (int i=0;i<getCount();i++){
            // Calls equals on id, so id must not be null. Returns null when no row matches.
            if (id.equals(getItem(i).ForumId))
                return getItem(i);
        }
        return null;
    }
}
