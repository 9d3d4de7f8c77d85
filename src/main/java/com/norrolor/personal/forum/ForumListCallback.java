package com.norrolor.personal.forum;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.personalmodel.Forum;
import com.norrolor.melritix.listener.forum.ForumListListener;
import com.norrolor.personal.util.ToastUtil;

import java.util.ArrayList;

/**
 * Applies presenter results to the forum list: a full load replaces the adapter contents, an
 * append adds to them, and errors show a toast.
 */
class ForumListCallback implements ForumListListener {

    final ForumListFragment fragment;

    ForumListCallback(ForumListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onForumsLoaded(ArrayList<Forum> forums) {
        fragment.adapter.clear();
        fragment.adapter.addAll(forums);
    }

    @Override
    public void onForumsAppended(ArrayList<Forum> forums) {
        fragment.adapter.addAll(forums);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        fragment.refreshLayout.setRefreshing(false);
        // The loading flag is used as the has-more-pages flag; the refresh spinner and the
        // load-more progress are cleared on every change.
        fragment.listView.setHasMorePage(isLoading);
        fragment.listView.hideLoadMoreProgress();
    }

    @Override
    public void onError(MyException error) {
        ToastUtil.showError(error, fragment.getActivity());
    }

}
