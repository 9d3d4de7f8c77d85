/*
 * Callbacks for a paged user list, alongside loading changes and errors; the flag passed to
 * onUsersLoaded tells whether the list is the first page.
 */
package com.norrolor.melritix.listener.conversation;

import com.norrolor.melritix.basemodule.model.AppUserMessaging;
import com.norrolor.melritix.basemodule.model.MyException;

import java.util.List;

public interface UserListListener {
    void onError(MyException ex);
    void onUsersLoaded(List<AppUserMessaging> list, boolean isFirstPage);
    void onLoadingChanged(boolean isLoading);
}
