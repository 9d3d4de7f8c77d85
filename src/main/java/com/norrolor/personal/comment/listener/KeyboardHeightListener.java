/*
 * Single callback that receives a keyboard height as an int.
 */
package com.norrolor.personal.comment.listener;

public interface KeyboardHeightListener {
    public void onKeyboardHeight(int height);
}
