/*
 * Opens the post behind a tapped tagged comment. The post is written into the app-wide store under
 * "post" as a string, and then the post-detail activity starts.
 */
package com.norrolor.personal.usermodule;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norrolor.android.AppContext;
import com.norrolor.melritix.basemodule.model.Comment;
import com.norrolor.personal.postdetail.PostDetailActivity;

class TaggedCommentClickListener implements AdapterView.OnItemClickListener {
    final TaggedCommentsFragment fragment;

    TaggedCommentClickListener(TaggedCommentsFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as the adapter index.
        Comment comment = fragment.adapter.getItem(position);
        // The key "post" and the string form are what the detail activity has to read back.
        AppContext.getInstance().getStore().put("post", comment.PostModel.toString());
        // The intent carries no extras; the post is handed over only through the store entry
        // written above.
        Intent intent = new Intent(fragment.getActivity(), PostDetailActivity.class);
        fragment.startActivity(intent);
    }
}
