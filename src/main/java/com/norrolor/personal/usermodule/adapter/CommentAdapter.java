/*
 * Lists comments by building a TaggedCommentView for each new row and binding the comment at that
 * position.
 */
package com.norrolor.personal.usermodule.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norrolor.melritix.basemodule.model.Comment;
import com.norrolor.personal.widget.TaggedCommentView;

import java.util.List;

public class CommentAdapter extends ArrayAdapter<Comment> {

  public CommentAdapter(Context context, int resource, List<Comment> objects) {
    super(context, resource, objects);
  }


  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = convertView;
    // Recycled rows are reused as they are and rebound, so every convertView this adapter receives
    // must be a TaggedCommentView.
    if(convertView == null) {
      view = new TaggedCommentView(getContext());
    }
    ((TaggedCommentView)view).bind(getItem(position));
    return view;
  }
}
