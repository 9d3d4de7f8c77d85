/*
 * Handles responses to GuildMessageFragment.loadMessages, which arrive through onFailure with a
 * null exception on success. A poll (isRefresh false) adds new messages and keeps the user's
 * scroll position. A reload after posting (isRefresh true) clears the input, adds the messages,
 * scrolls to the end and broadcasts a wall refresh. Either way it then schedules refreshRunnable
 * again 10 seconds later, which keeps polling going.
 */
package com.norrolor.personal.group;

import android.content.Intent;
import android.view.View;

import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.personalmodel.Message;

import java.util.ArrayList;
import java.util.List;

class RefreshMessagesCallback implements ResponseListener<List<Message>> {

    final GuildMessageFragment fragment;
    final boolean isRefresh;

    RefreshMessagesCallback(GuildMessageFragment fragment, boolean isRefresh) {
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onSuccess(Exception ex, List<Message> progress) {
        //not implemented
    }

    @Override
    public void onFailure(Exception ex, List<Message> result) {
        // isRefresh is fixed when the request is made: ReloadTask polls pass false, and
        // PostCommentCallback passes true.
        if (!isRefresh) {
            appendMessages(ex, result);
        } else {
            handleSendResult(ex, result);
        }

        // Rescheduling happens for every response, failed or not. A poll made while offline sends
        // no request, so nothing schedules the next one until onResume.
        if (fragment.handler != null) {
            fragment.handler.removeCallbacks(fragment.refreshRunnable);
            fragment.handler.postDelayed(fragment.refreshRunnable, 10000L);
        }
    }

    private void appendMessages(Exception ex, List<Message> result) {
        if (ex == null) {
            if (fragment.getActivity() != null) {
                if ((result != null) && !result.isEmpty()) {
                    boolean atBottom = false;
                    if (fragment.adapter.getCount() == 0) {
                        atBottom = true;
                    }

                    // Read before addMessages, so it reflects the view the user had when the
                    // response arrived.
                    boolean scrolledToLast = fragment.listView.getLastVisiblePosition()
                            == (fragment.adapter.getCount() + 1);

                    // The first visible row and its pixel offset let setSelectionFromTop restore
                    // the view: if row 4 was 20 px above the top, it stays there after the add.
                    int index = fragment.listView.getFirstVisiblePosition();

                    View v = fragment.listView.getChildAt(0);
                    int top = (v == null) ? 0 : v.getTop();

                    fragment.adapter.addMessages((ArrayList<Message>) result);

                    if (scrolledToLast || atBottom) {
                        fragment.listView.setSelection(fragment.adapter.getCount() - 1);
                    } else {
                        fragment.listView.setSelectionFromTop(index, top);
                    }

                    fragment.listView.setHasMorePage(false);
                    fragment.listView.hideLoadMoreProgress();
                }
            }
        }
    }

    private void handleSendResult(Exception ex, List<Message> result) {
        if (ex == null) {
            if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                fragment.messageInput.setText("");
                fragment.adapter.addMessages((ArrayList<Message>) result);
                fragment.listView.setSelection(fragment.adapter.getCount() - 1);

                Intent wallIntent = new Intent();
                // The action is the package name plus .wallrefresh, so it reaches receivers
                // registered for that exact string.
                wallIntent.setAction(fragment.getActivity().getApplicationContext().getPackageName() + ".wallrefresh");
                fragment.getActivity().sendBroadcast(wallIntent);
            }
        } else {
            ex.printStackTrace();
        }
    }
}
