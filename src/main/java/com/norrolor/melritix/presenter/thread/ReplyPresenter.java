/*
 * Posts comments and sub-comments on a forum post and loads its replies, routing each result to a
 * ForumDetailListener. All three jobs carry this presenter's hashCode(), and each handler acts
 * only on events with that tag. The forum handlers pass the message lists first, then set an empty
 * list on the forum and hand the forum over. A name result goes to onStatus.
 */
package com.norrolor.melritix.presenter.thread;

import com.norrolor.melritix.AppRuntime;
import com.norrolor.melritix.basemodule.utils.EventSubscriber;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.personalmodel.MessageList;
import com.norrolor.melritix.forum.job.FetchForumJob;
import com.norrolor.melritix.forum.job.ForumPostJob;
import com.norrolor.melritix.forum.job.ForumReplyJob;
import com.norrolor.melritix.forums.result.ForumResults;
import com.norrolor.melritix.listener.forum.ForumDetailListener;
import com.norrolor.melritix.web.EventBusUtil;

import java.util.ArrayList;
import java.util.List;

public class ReplyPresenter extends EventSubscriber {

    private ForumDetailListener view;

    public ReplyPresenter(ForumDetailListener view) {
        this.view = view;
    }
    
    public void addComment(String forumPostId, String content, String replyId) {
        AppRuntime.getJobManager().addJob(new ForumPostJob(forumPostId, content, replyId, hashCode()));
    }

    public void addSubComment(String forumPostId, String commentId, String content) {
        AppRuntime.getJobManager().addJob(new ForumReplyJob(forumPostId, commentId, content, hashCode()));
    }
    
    public void loadReplies(String forumPostId) {
        AppRuntime.getJobManager().addJob(new FetchForumJob(forumPostId, hashCode()));
    }
    
    public void onEventMainThread(ForumResults.ForumResult event) {
        if (event.getIndex() == hashCode()) {
            view.onMessageListsLoaded(event.getForum().getMessageList());
            
            event.getForum().setMessageList(new ArrayList<MessageList>());
            view.onForumLoaded(event.getForum());
        }
    }

    public void onEventMainThread(ForumResults.ForumThreadResult event) {

        if (event.getIndex() == hashCode()) {
            // This requires at least one message with a non-null sub-list, since otherwise get(0)
            // or size() throws. Only the first message's sub-messages get its id as their parent.
            for (int i = 0; i < event.getForum().getMessageList().get(0).getSubMessageList().size(); i++) {
                event.getForum().getMessageList().get(0).getSubMessageList().get(i).setParentMessageId(event.getForum().getMessageList().get(0).getMessageId()); 
            }
            
            // The helper marks every top-level message as a sub-comment and sets its parent id to
            // the thread name. The loop above set parents only on the first message's
            // sub-messages.
            view.onMessageListsPage(setSubMessageParents(event.getForum().getMessageList(), event.getThreadName()), event.getThreadName());
            
            event.getForum().setMessageList(new ArrayList<MessageList>());
            view.onForumLoaded(event.getForum());
            
        }
    }

    public void onEventMainThread(ForumResults.ForumNameResult event) {
        if (event.getIndex() == hashCode()) {
            view.onStatus(event.getForumName());
        }
    }
    
    @Override
    public void onEventMainThread(ErrorResult event) {
        // Base handling runs for every error event before the tag check.
        super.onEventMainThread(event);
        if (event.getCode() == hashCode()) {
            view.onError(event.getError());
        }
    }
    
    /**
     * Marks each message as a sub-comment under the given parent id, changing the objects in
     * place, and returns them in a new list in the same order. An empty input gives an empty list.
     */
    private List<MessageList> setSubMessageParents(List<MessageList> messageLists, String parentMessageId) {
        List<MessageList> results = new ArrayList<>();
        
        for(MessageList messageList : messageLists) {
            messageList.setParentMessageId(parentMessageId);
            messageList.IsSubComment = true;
            messageList.setIsSubComment(true);
            messageList.setIsSubMessage(true);
            results.add(messageList);
            
        }
        
        return results;
    }
    
    public void register() {
        EventBusUtil.register(this);
    }

    public void unregister() {
        EventBusUtil.unregister(this);
    }

}
