/*
 * Adapts chat-head callbacks to the service: only an icon tap acts, opening the web page; dismiss,
 * remove and move events are ignored.
 */
package com.norrolor.personal.floatingservice;

import android.view.View;

import com.melritix.norrolor.chathead.ChatHeadCallback;

class ChatHeadTouchListener implements ChatHeadCallback {

    final ChatHeadService service;

    ChatHeadTouchListener(ChatHeadService service) {
        this.service = service;
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onRemove() {

    }

    @Override
    public void onMove(float x, float y) {

    }

    @Override
    public void onIconClick(View view, float x, float y) {
        service.openWebPage();
    }

}
