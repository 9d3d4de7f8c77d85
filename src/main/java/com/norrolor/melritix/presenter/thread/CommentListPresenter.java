/*
 * Loads a forum's comments page by page, optionally with its details, and passes them to a
 * ForumMessagesListener in both raw and flattened form. The ForumInfoJob is tagged with this
 * presenter's hashCode(), and only events carrying that tag are handled. After the list callbacks,
 * the handler empties the list returned by getMessageList() and then hands the forum itself to the
 * view.
 */
package com.norrolor.melritix.presenter.thread;

import com.norrolor.melritix.AppRuntime;
import com.norrolor.melritix.basemodule.utils.EventSubscriber;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.personalmodel.MessageList;
import com.norrolor.melritix.forum.job.ForumInfoJob;
import com.norrolor.melritix.event.forum.ForumInfoEvent;
import com.norrolor.melritix.listener.forum.ForumMessagesListener;
import com.norrolor.melritix.web.EventBusUtil;

import java.util.ArrayList;
import java.util.List;

public class CommentListPresenter extends EventSubscriber {

    private ForumMessagesListener view;

    public CommentListPresenter(ForumMessagesListener view) {
        this.view = view;
    }
    
    /**
     * The job takes the detail flag before page and count.
     */
    public void loadComments(String forumId, int page, int count, boolean isIncludeForumDetail) {
        AppRuntime.getJobManager().addJob(new ForumInfoJob(forumId, isIncludeForumDetail, page, count, hashCode()));
    }
    
    /**
     * At offset 0 the view gets the raw list, then the flattened one. Later pages send the
     * flattened list before the raw one. Callers pass (take, skip), which the job echoes as page
     * and pageSize.
     */
    public void onEventMainThread(ForumInfoEvent event) {
        if (hashCode() == event.getIndex()) { 
            if (event.getPageSize() == 0) {
                view.onMessageListsLoaded(event.getForum().MessageList);
                view.onMessageListsRefreshed(flattenComments(event.getForum().MessageList));
            }
            else {
                view.onMessageListsUpdated(flattenComments(event.getForum().MessageList));
                view.onMessageListsAppended(event.getForum().MessageList);
            }
            // With a take of 10, 10 comments give true and 4 give false. The count covers only
            // top-level comments, not the flattened list.
            view.onLoadingChanged(event.getForum().MessageList.size() >= event.getPage());
            
            // This runs only after both list callbacks, so they receive the comments before the
            // list is emptied.
            event.getForum().getMessageList().clear();
            view.onForumLoaded(event.getForum());
        }
    }

    // Lists each comment followed by its sub-comments, marked as children of that comment
    private List<MessageList> flattenComments(List<MessageList> items) {
        List<MessageList> rank = new ArrayList<>();
        for (MessageList item : items) {
            rank.add(item);
            // A null sub-list skips that comment's children. For example, A with subs a1 and a2,
            // followed by B, yields A, a1, a2, B.
            if (item.SubMessageList != null) {
                for (MessageList sub : item.SubMessageList) {
                    // Sub-comments are changed in place, so the objects inside the event's forum
                    // also carry the flags and the parent id.
                    sub.IsSubComment = true;
                    sub.setIsSubComment(true);
                    sub.setIsSubMessage(true);
                    sub.setParentMessageId(item.MessageId);
                    rank.add(sub);
                }
            }
        }
        return rank;
    }
    
    @Override
    public void onEventMainThread(ErrorResult event) {
        super.onEventMainThread(event);
        if (event.getCode() == hashCode()) {
            view.onError(event.getError());    
        }
    }

    public void register() {
        EventBusUtil.register(this);
    }

    public void unregister() {
        EventBusUtil.unregister(this);
    }
}
