/*
 * Lists comments and their replies, picking one of five row views for each item from its
 * IsSubComment flag and the flags of its neighbours, so that a run of replies gets a top row,
 * middle rows and a bottom row. It edits the same list that it gave to the base adapter, so
 * addComment and insertComment change the rows directly and then call notifyDataSetChanged.
 * insertCommentAfter finds a comment by id and places the new comment after that comment's block
 * of replies. Every row view gets the shared action listener.
 */
package com.norrolor.personal.comment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norrolor.melritix.basemodule.model.Comment;
import com.norrolor.personal.comment.listener.CommentActionListener;
import com.norrolor.personal.comment.view.CommentItemView;
import com.norrolor.personal.comment.view.SubCommentBottomView;
import com.norrolor.personal.comment.view.SubCommentMainView;
import com.norrolor.personal.comment.view.SubCommentTopView;
import com.norrolor.personal.comment.view.SubCommentView;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends ArrayAdapter<Comment> {

    /**
     * Passed to every row view that getView creates.
     */
    private CommentActionListener callback;
    /**
     * The constructor replaces this with the caller's list, which the base adapter also holds, so
     * edits here are seen by getItem and getCount.
     */
    private List<Comment> comments = new ArrayList<Comment>();

    public CommentAdapter(Context context, int layoutId, List<Comment> items, CommentActionListener callback) {
        super(context, layoutId, items);
        this.callback = callback;
        this.comments = items;
    }

    @Override
    public View getView(int position,View convertView,ViewGroup group) {
        // The cast requires every row class to extend CommentItemView; a recycled row already has
        // the right class because the list widget recycles rows by view type.
        CommentItemView entry = (CommentItemView)convertView;

        if (entry == null) {

            // Type 0 is a plain comment, 1 the first reply of a run, 2 a middle reply, 3 the last
            // reply, and any other type (4) a lone reply.
            if(getItemViewType(position)==0) {
                entry = new CommentItemView(getContext(),callback);}
            else if(getItemViewType(position)==1){
                entry = new SubCommentTopView(getContext(),callback);
            }
            else if(getItemViewType(position)==2) {
                entry = new SubCommentView(getContext(),callback);
            }
            else if(getItemViewType(position)==3) {
                entry = new SubCommentBottomView(getContext(),callback);
            }
            else {
                entry = new SubCommentMainView(getContext(), callback);
            }
        }



        Comment comment = getItem(position);
        entry.bind(comment);

        return entry;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of values that getItemViewType returns, 0 through 4, so that
        // recycled rows are grouped correctly.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {

        // Trace: flags false, true, true, false give types 0, 1, 3, 0, and flags false, true,
        // false give types 0, 4, 0.
        if(getItem(position).IsSubComment==false) {
            return 0;
        }

        // for main comment in sub view
        if (position>= 0  && position + 1 < getCount()) { // has down-side at list
            if ((getItem(position - 1).IsSubComment == false) && (getItem(position).IsSubComment == true) && (getItem(position + 1).IsSubComment == false)) {
                return 4;
            }

            else if ((getItem(position - 1).IsSubComment == false) && (getItem(position).IsSubComment == true)) {
                return 1;
            }
        }
        else {
            // Reached for the last item: a reply right after a plain comment is a lone reply (4),
            // and any other final reply closes a run (3).
            if ((getItem(position - 1).IsSubComment == false)
                    && ((getItem(position).IsSubComment == true))
                    && (position +1 == getCount())) {
                return 4;
            }

            if ((getItem(position).IsSubComment == true)
                    && (position +1 == getCount())) {
                return 3;
            }

            return 0;
        }


        // for sub comment in sub view
        if((getItem(position-1).IsSubComment==true)&&(getItem(position).IsSubComment==true)&&(getItem(position+1).IsSubComment==true)) {
            return 2;
        } else {
            return 3;
        }
    }

    public void addComment(Comment comment) {
        // Index 0 puts the new comment at the top of the list.
        comments.add(0, comment);
        notifyDataSetChanged();
    }

    public void setSessionText(String sessionText) {
        // Counts the items with non-empty sessionText and overwrites only the second of them; for
        // example, with text at indexes 0, 3 and 7, index 3 gets the new text. With fewer than two
        // such items nothing changes, but the list is still refreshed.
        int order = 1;
        for (int i = 0; i < getCount(); i++) {
            if (!TextUtils.isEmpty(getItem(i).sessionText)) {
                if ( order == 2 ) {
                    getItem(i).sessionText = sessionText;
                    break;
                }
                order++;
            }
        }
        notifyDataSetChanged();
    }

    public void insertComment(int i,Comment comment) {
        comments.add(i,comment);
        notifyDataSetChanged();
    }

    /**
     * Replies are recognised by a non-empty parentCommentId, and the new comment goes after the
     * matched comment and the replies that directly follow it, or at the end when that block
     * reaches the end. For ids A, reply, reply, B and commentId A, the loop stops at index 3 and
     * the new comment is inserted before B.
     */
    public void insertCommentAfter(Comment comment, String commentId) {
        for (int i = 0; i < this.getCount(); i++) {
            // Items without an id are skipped, so equals is only called on a real id.
            if (TextUtils.isEmpty(getItem(i).CommentId))
                continue;
            if (getItem(i).CommentId.equals(commentId)) {
                if (this.getCount() == i + 1) {
                    // ArrayAdapter.add appends to the same backing list and notifies the widget by
                    // default.
                    this.add(comment);
                }
                else {
                    if (TextUtils.isEmpty(getItem(i + 1).parentCommentId)) {
                        if (this.getCount() == i + 1) {
                            this.add(comment);
                        }
                        else {
                            this.insertComment(i + 1, comment);
                        }
                    }
                    else {
                        for (int j = i + 1; j < this.getCount(); j++) {
                            if (TextUtils.isEmpty(getItem(j).parentCommentId)) {
                                this.insertComment(j, comment);
                                break;
                            }
                            if (this.getCount() == j + 1) {
                                this.add(comment);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }
}
