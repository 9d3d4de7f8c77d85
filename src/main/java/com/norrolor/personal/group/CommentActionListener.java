/*
 * Callback contract for comment text actions: a chosen user, selected or replaced text, and
 * clicked links or tags.
 */
package com.norrolor.personal.group;

import com.norrolor.melritix.basemodule.model.AppUser;

public interface CommentActionListener {

    void onUserSelected(AppUser userDto);

    void onTextSelected(String text);

    void onTextReplaced(String oldText, String newText);

    void onLinkClicked(String text);

    void onTagClicked(String text);
}
