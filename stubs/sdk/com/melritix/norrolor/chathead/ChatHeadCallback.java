// Stand-in for the floating chat-head library's ChatHeadCallback (com.melritix.norrolor.chathead; the library is not served).
package com.melritix.norrolor.chathead;

import android.view.View;

public interface ChatHeadCallback {
    void onDismiss();

    void onRemove();

    void onMove(float x, float y);

    void onIconClick(View view, float x, float y);
}
