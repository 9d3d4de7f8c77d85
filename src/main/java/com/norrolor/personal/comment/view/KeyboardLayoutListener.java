/*
 * Infers soft-keyboard visibility on every global layout by comparing the root view's height with
 * the bottom of the window's visible frame.
 */
package com.norrolor.personal.comment.view;

import android.annotation.TargetApi;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final EmojiCommentBox box;

    KeyboardLayoutListener(EmojiCommentBox box) {
        this.box = box;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onGlobalLayout() {

        Rect r = new Rect();

        // r will be populated with the coordinates of your view that area still visible.
        box.getWindowVisibleDisplayFrame(r);
        final View rootView = box.getRootView();
        int height = rootView.getHeight();
        // The covered strip at the bottom; for example, a root of 1920 with a visible bottom of
        // 1100 gives 820.
        int heightDiff = height - r.bottom;

        // The first gap above 1 pixel is reported once as the keyboard height, and only if a
        // listener is set at that moment.
        if (box.viewListener != null && box.heightPending && heightDiff > 1) {
            box.heightPending = false;
            box.viewListener.onKeyboardHeight(heightDiff);
        }

        // More than 15% covered counts as the keyboard: 820 exceeds 288 for a 1920 root. This runs
        // on every layout, so onKeyboardShown and setPanelVisible fire repeatedly.
        if (heightDiff > height * 0.15) {

            if (box.viewListener != null)
                box.viewListener.onKeyboardShown(true);

            box.setPanelVisible(true);
        }
        else {

            if (box.viewListener != null)
                box.viewListener.onKeyboardShown(false);

            box.setPanelVisible(false);
        }
    }
}
