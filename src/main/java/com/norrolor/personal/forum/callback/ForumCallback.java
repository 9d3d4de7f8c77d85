/*
 * Hooks a host implements for comment taps: replying, tapping a name, and opening a profile by
 * user or by id.
 */
package com.norrolor.personal.forum.callback;

import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.personalmodel.MessageList;

public interface ForumCallback {

    void onReplyClick(MessageList message);

	void onNameClick(MessageList message);

	void openUserProfile(AppUser user);

	void openUserProfileById(String appUserId);

}
