/*
 * Callbacks for a forum list: the initial ArrayList of forums, further forums appended to it,
 * loading-state changes, and errors.
 */
package com.norrolor.melritix.listener.forum;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.personalmodel.Forum;

import java.util.ArrayList;

public interface ForumListListener {
    void onError(MyException ex);
    void onForumsLoaded(ArrayList<Forum> forumList);
    void onLoadingChanged(boolean isLoading);
    void onForumsAppended(ArrayList<Forum> forumList);
}
