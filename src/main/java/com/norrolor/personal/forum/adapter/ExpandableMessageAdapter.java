/*
 * Shows top-level messages as the groups of an expandable list, with each message's SubMessageList
 * as its children. Both levels are drawn with ForumCommentView. Every group is expanded as it is
 * drawn. Drawing the last group asks the LoadMoreListener for more while loading is enabled. Pages
 * are appended with addMessages, reply pages are merged into their parent with mergeSubMessages,
 * and removeMessage drops a message from either level. Each of these changes notifies the list.
 */
package com.norrolor.personal.forum.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.norrolor.melritix.basemodule.personalmodel.MessageList;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.forum.view.ForumCommentView;
import com.norrolor.personal.widget.EndlessExplanableListView;

import java.util.ArrayList;
import java.util.List;

public class ExpandableMessageAdapter extends BaseExpandableListAdapter{
    /**
     * The constructor's list is used directly and is the list that add, merge and remove change.
     */
    private ArrayList<MessageList> groups;
    private Context context;
    private LoadMoreListener loadMoreListener;
    /**
     * Starts true, so the first time the last group is drawn a load is requested.
     */
    private boolean loadMoreEnabled=true;

    public ExpandableMessageAdapter(ArrayList<MessageList> objects, Context context,LoadMoreListener loadMoreListener) {
        groups=objects;
        this.context=context;
        this.loadMoreListener=loadMoreListener;
    }

    /**
     * How many parent elements
     */
    @Override
    public int getGroupCount() {
        return groups.size();
    }

    /**
     * How many sub count under the parent
     */
    @Override
    public int getChildrenCount(int i) {
        return groups.get(i).SubMessageList != null ? groups.get(i).SubMessageList.size():0;
    }

    /**
     * Get the parent element at position i
     */
    @Override
    public Object getGroup(int i) {
        return groups.get(i);
    }

    /**
     * Get the sub element at position i and i1
     */
    @Override
    public Object getChild(int i, int i1) {
        return groups.get(i).SubMessageList.get(i1);
    }

    /**
     * Group id, just need to be unique, so use the same as i
     */
    @Override
    public long getGroupId(int i) {
        return i;
    }

    /**
     * Child id, just need to be unique, so use the same as i1
     */
    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they shift whenever items are added or removed and are reported as
        // unstable.
        return false;
    }

    /**
     * Get view representing the parent; view is a recycled view, just like in a ListView
     */
    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        View v=view;
        if(view==null)
            v=new ForumCommentView(context);
        ((ForumCommentView)v).bind((MessageList) getGroup(i));
        //always expand parent
        ((EndlessExplanableListView)viewGroup).expandGroup(i);
        // Fires each time the last group's view is built, until setLoadMoreEnabled(false) is
        // called.
        if(i==getGroupCount()-1 && loadMoreListener!=null && loadMoreEnabled)
            loadMoreListener.onLoadMore();
        return v;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        View v=view;
        if(view==null)
            v=new ForumCommentView(context);
        ((ForumCommentView)v).bind(groups.get(i).SubMessageList.get(i1));
        int paddingLeft=context.getResources().getDimensionPixelOffset(AppResources.DimenRes.sub_view_padding_left);
        int paddingEight=context.getResources().getDimensionPixelOffset(AppResources.DimenRes.padding_eight);
        onGroupExpanded(i);
        // Set on every bind because recycled views are shared across rows. Children get the
        // sub_view_padding_left indent on the left and padding_eight on the other sides.
        v.setPadding(paddingLeft,paddingEight,paddingEight,paddingEight);

        return v;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }
    public void addMessages(List<MessageList> messages)
    {
        this.groups.addAll(messages);
        notifyDataSetChanged();
    }

    /**
     * Merge the sub messages to Parent MessageList
     * @param subMessageContainer
     */
    public void mergeSubMessages(ArrayList<MessageList> subMessageContainer)
    {
        for(int i=0; i<getGroupCount(); i++){
            // Expects a non-empty container. Only its first element is read: its MessageId picks
            // the parent, and its SubMessageList holds the new replies.
            if(((MessageList) getGroup(i)).MessageId.equals(subMessageContainer.get(0).MessageId)){

                if (groups.get(i).SubMessageList!=null && !groups.get(i).SubMessageList.isEmpty()){

                    for (MessageList m:subMessageContainer.get(0).SubMessageList) {
                       // Replies already present, judged by MessageList.equals, are skipped, so an
                       // overlapping page adds no duplicates.
                       if (! groups.get(i).SubMessageList.contains(m))
                           groups.get(i).SubMessageList.add(m);
                    }

                }else{
                    // A null or empty child list is replaced by a fresh list holding the whole
                    // page.
                    groups.get(i).SubMessageList=new ArrayList<MessageList>();
                    groups.get(i).SubMessageList.addAll(subMessageContainer.get(0).SubMessageList);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Remove Message from the list
     * @param oldMessage
     */
    public void removeMessage(MessageList oldMessage){

        // A top-level match is removed together with its nested replies. Otherwise the message is
        // removed from whichever groups' replies contain it.
        if(groups.contains(oldMessage))
            groups.remove(oldMessage);
        else
            for(int i=0; i<groups.size(); i++){

                if (groups.get(i).SubMessageList!=null &&!groups.get(i).SubMessageList.isEmpty() && groups.get(i).SubMessageList.contains(oldMessage))
                    groups.get(i).SubMessageList.remove(oldMessage);
            }

            // Runs after either branch, since the else covers only the loop.
            notifyDataSetChanged();
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled)
    {
        this.loadMoreEnabled=loadMoreEnabled;
    }
    public interface LoadMoreListener{
        public void onLoadMore();
    }

}
