/*
 * Takes CommentPresenter results for MyPostFragment. Only showMessage and onError act; the loading
 * and success hooks are empty.
 */
package com.norrolor.personal.usermodule;

import android.widget.Toast;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.melritix.view.ActionView;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.helper.RewardToasts;

class PostShareCallback implements ActionView {
    final MyPostFragment outer;
    PostShareCallback(MyPostFragment outer) {
        this.outer = outer;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showMessage(String message) {
        // The reward toast comes first and the share-success toast last, so both messages show.
        RewardToasts.showShareReward(message, outer.getActivity());
        // getPosition returns -1 when selectedPost is not among the adapter's rows, and then no
        // count is changed.
        int index = outer.adapter.getPosition(outer.selectedPost);
        if (index >= 0) {
            Post post = outer.adapter.getItem(index);
            post.ShareCount++;
        }
        // Redraws even when no row was changed.
        outer.adapter.notifyDataSetChanged();
        Toast toast = Toast.makeText(outer.getActivity(),
                outer.getString(AppResources.StringIds.toast_message_share_success),
                Toast.LENGTH_LONG);
        toast.show();
    }

    @Override
    public void onError(MyException de) {
        Toast.makeText(outer.getActivity(), de.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
