package com.norrolor.personal.group.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norrolor.melritix.basemodule.guildmodel.Guild;
import com.norrolor.personal.group.view.GuildListItemView;

import java.util.Collection;
import java.util.List;

/**
 * Rows are kept in Guild.GuildItemComparator order after every add or update. A row with
 * isAddButton set is the add-group entry, not a real group.
 */
public class GuildListAdapter extends ArrayAdapter<Guild>
{
    private boolean showStatus = false;
    
    private boolean locked = false;

    // Routes the varargs overload through addGuilds so the list stays sorted
    @Override
    public void addAll(Guild... items)
    {
        addGuilds(items);
    }
    
    /**
     * Resource id 0 is never inflated, because getView builds its own item views.
     */
    public GuildListAdapter(Context context, List<Guild> objects)
    {
        super(context, 0, objects);
    }
    
    /**
     * Sets whether the item views show the group status.
     *
     * @param show true to show the group status on each item.
     */
    public void setShowStatus(boolean show) {
        showStatus = show;
    }

    /**
     * A recycled view is cast without a check; this works because this adapter creates only
     * GuildListItemView rows.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;
        if (view == null)
        {
            view = new GuildListItemView(getContext());
        }
        ((GuildListItemView)view).bind(getItem(position), showStatus);
        return view;
    }

    /**
     * If the stored status of this group differs, or the group is not in the list, every row is
     * first reset to 1. After that, only the updated group carries its new status.
     */
    public void updateGuild(Guild guideRow)
    {
        //Reset every group status if the stored status of this group differs from the update
        if (!hasSameGroupStatus(guideRow)) {
            resetGroupStatus();
        }
        for(int i = 0; i < this.getCount();i++)
        {
            // Add-button rows are skipped. Only the first matching group is updated.
            if(!this.getItem(i).isAddButton && this.getItem(i).GroupId.equals(guideRow.GroupId))
            {
                this.getItem(i).GroupStatus = guideRow.GroupStatus;
                break;
            }
        }
        //Remove the 'Add Guild button' if a group status is pending.
        removeAddButtonIfPending();
        sort(new Guild.GuildItemComparator());
        notifyDataSetChanged();
    }
    public void removeAddButton()
    {
        for(int i = 0; i < this.getCount();i++)
        {
            if(this.getItem(i).isAddButton)
            {
                this.remove(this.getItem(i));
                break;
            }
            this.notifyDataSetChanged();
        }
    }

    @Override
    public void addAll(Collection<? extends Guild> collection)
    {
        super.addAll(collection);
        sort(new Guild.GuildItemComparator());
    }
    
	/**
	 * Calls super.addAll so the addAll(Guild...) override, which delegates here, does not recurse.
	 */
	public void addGuilds(Guild... guilds){
		super.addAll(guilds);
		sort(new Guild.GuildItemComparator());
	}

    /**
     * Removes the add-button row while any row is pending. It is never re-added here.
     */
    private void removeAddButtonIfPending() {
        //Remove the 'Add Guild button' if a group status is pending.
        for(int i = 0; i < this.getCount();i++) {
            if(this.getItem(i).GroupStatus == Guild.GroupStatusType.GROUPUSER_PENDING.value()) {
                this.removeAddButton();
                break;
            }
        }
    }

    private void resetGroupStatus() {
        for (int i = 0; i < this.getCount(); i++)
        {
            this.getItem(i).GroupStatus = 1;
        }
    }

    /**
     * Returns false when no row has this GroupId. Add-button rows are compared too, so every row
     * needs a non-null GroupId.
     */
    public boolean hasSameGroupStatus(Guild guideRow) {
        for(int i = 0; i < this.getCount();i++) {
            if (this.getItem(i).GroupId.equals(guideRow.GroupId)) {
                return this.getItem(i).GroupStatus == guideRow.GroupStatus;
            }
        }
        return false;
    }
}
