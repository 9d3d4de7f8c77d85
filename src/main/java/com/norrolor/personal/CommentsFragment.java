package com.norrolor.personal;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.model.Comment;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.controller.PostApi;
import com.norrolor.personal.helper.RewardToasts;
import com.norrolor.personal.util.ToastUtil;
import com.norrolor.personal.widget.CommentHeaderView;
import com.norrolor.personal.widget.CommentView;
import com.norrolor.personal.widget.EndlessListView;

import java.util.List;

/**
 * Comments of one post (argument "post", the post's JSON) through PostApi: the post header, then
 * each comment followed by its replies. Menu "add" writes a comment, tapping a comment replies to
 * its thread, long-pressing one's own comment deletes it; the list changes in place.
 */
public class CommentsFragment extends PageTrackFragment {
    static final int PAGE_SIZE = 15;

    Post post;
    EndlessListView listView;
    CommentHeaderView header;
    ArrayAdapter<Comment> adapter;
    // Top-level comments loaded so far; the next page skips this many.
    int loadedCount = 0;
    // The comment the open dialog replies to; null writes a new comment.
    Comment replyTo;

    public static CommentsFragment newInstance(Bundle args) {
        CommentsFragment fragment = new CommentsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        post = Post.deserialize(getArguments().getString("post"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new EndlessListView(getActivity());
        header = new CommentHeaderView(getActivity());
        header.setActivity(getActivity());
        header.bindPost(post);
        listView.addHeaderView(header, null, false);
        adapter = new ArrayAdapter<Comment>(getActivity(), 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                CommentView row = convertView instanceof CommentView ? (CommentView) convertView : new CommentView(getContext());
                row.bindComment(getContext(), getItem(position));
                return row;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(new EndlessListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadComments(loadedCount);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showInputDialog((Comment) parent.getItemAtPosition(position));
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Comment comment = (Comment) parent.getItemAtPosition(position);
                if (comment == null || !comment.IsMine) return false;
                confirmDelete(comment);
                return true;
            }
        });
        loadComments(0);
        return listView;
    }

    void loadComments(final int skip) {
        PostApi.listComments(getActivity(), new ResponseListener<List<Comment>>() {
            @Override
            public void onSuccess(Exception error, List<Comment> cached) {
                // Cached pages are skipped; the fresh one follows through onFailure.
            }

            @Override
            public void onFailure(Exception error, List<Comment> comments) {
                if (getActivity() == null) return;
                listView.hideLoadMoreProgress();
                if (error != null || comments == null) {
                    ToastUtil.showError(error, getActivity());
                    return;
                }
                if (skip == 0) adapter.clear();
                for (Comment comment : comments) {
                    adapter.add(comment);
                    if (comment.SubCommentList == null) continue;
                    for (Comment reply : comment.SubCommentList) {
                        reply.IsSubComment = true;
                        reply.parentCommentId = comment.CommentId;
                        adapter.add(reply);
                    }
                }
                loadedCount = skip + comments.size();
                listView.setHasMorePage(comments.size() >= PAGE_SIZE);
            }
        }, post.PostId, skip, PAGE_SIZE);
    }

    void showInputDialog(Comment target) {
        replyTo = target;
        EditText input = new EditText(getActivity());
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(getString(target == null ? AppResources.StringIds.comments : AppResources.StringIds.reply))
                .setView(input)
                .setNegativeButton(getString(AppResources.StringIds.cancel), null)
                .setPositiveButton(getString(AppResources.StringIds.send), null)
                .create();
        dialog.show();
        // Set after show so that blank text keeps the dialog open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new SubmitTextClickListener(this, input, dialog));
    }

    /**
     * Posts text as a new comment (shown at the top) or as a reply shown at the end of the thread
     * of replyTo (threads are one level deep). The list is not reloaded: HttpClient2 would answer
     * a reload within 3 s from its cache.
     */
    void sendCommand(String text) {
        final String parentId = replyTo == null ? null : replyTo.IsSubComment ? replyTo.parentCommentId : replyTo.CommentId;
        ResponseListener<Comment> listener = new ResponseListener<Comment>() {
            @Override
            public void onSuccess(Exception error, Comment cached) {
            }

            @Override
            public void onFailure(Exception error, Comment comment) {
                if (getActivity() == null) return;
                if (error != null || comment == null) {
                    ToastUtil.showError(error, getActivity());
                    return;
                }
                RewardToasts.showCommentReward(comment, getActivity());
                if (parentId == null) {
                    adapter.insert(comment, 0);
                    loadedCount++;
                    post.CommentsCount++;
                    header.setCommentCount(post.CommentsCount);
                } else {
                    comment.IsSubComment = true;
                    comment.parentCommentId = parentId;
                    int position = 0;
                    while (position < adapter.getCount() && !parentId.equals(adapter.getItem(position).CommentId)) {
                        position++;
                    }
                    if (position >= adapter.getCount()) return;
                    position++;
                    while (position < adapter.getCount() && adapter.getItem(position).IsSubComment) {
                        position++;
                    }
                    adapter.insert(comment, position);
                }
            }
        };
        if (parentId == null) {
            PostApi.addComment(getActivity(), listener, post.PostId, text);
        } else {
            PostApi.addSubComment(getActivity(), listener, post.PostId, parentId, text);
        }
    }

    void confirmDelete(final Comment comment) {
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(AppResources.StringIds.remove_comment))
                .setNegativeButton(getString(AppResources.StringIds.cancel), null)
                .setPositiveButton(getString(AppResources.StringIds.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteComment(comment);
                    }
                }).show();
    }

    /**
     * Deletes a comment with its replies, or one reply, and takes them off the list.
     */
    void deleteComment(final Comment comment) {
        ResponseListener<String> listener = new ResponseListener<String>() {
            @Override
            public void onSuccess(Exception error, String cached) {
            }

            @Override
            public void onFailure(Exception error, String result) {
                if (getActivity() == null) return;
                if (error != null) {
                    ToastUtil.showError(error, getActivity());
                    return;
                }
                adapter.remove(comment);
                if (!comment.IsSubComment) {
                    for (int i = adapter.getCount() - 1; i >= 0; i--) {
                        if (comment.CommentId.equals(adapter.getItem(i).parentCommentId)) {
                            adapter.remove(adapter.getItem(i));
                        }
                    }
                    loadedCount--;
                    post.CommentsCount--;
                    header.setCommentCount(post.CommentsCount);
                }
            }
        };
        if (comment.IsSubComment) {
            PostApi.deleteSubComment(getActivity(), listener, post.PostId, comment.parentCommentId, comment.CommentId);
        } else {
            PostApi.deleteComment(getActivity(), listener, post.PostId, comment.CommentId);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.wall, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.add_content) {
            showInputDialog(null);
            return true;
        } else if (item.getItemId() == R.id.refresh) {
            loadComments(0);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getPageName() {
        return "CommentsFragment";
    }
}
