/*
 * Turns a click on an emoji grid cell into an EmojiName event: it takes the clicked file from the
 * fragment's adapter, strips the image extension and posts the name on the event bus.
 */
package com.norrolor.personal.comment.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.norrolor.melritix.web.EventBusUtil;
import com.norrolor.personal.comment.emoji.EmojiCache;
import com.norrolor.personal.comment.model.EmojiName;

import java.io.File;

class EmojiItemClickListener implements AdapterView.OnItemClickListener {

    final EmojiFragment fragment;

    EmojiItemClickListener(EmojiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Reads the fragment's adapter field, so this works only after the fragment's onCreate has
        // set it.
        File emojiFile = fragment.adapter.getItem(position);
        String emojiName = EmojiCache.getEmojiName(emojiFile);

        EmojiName event = new EmojiName(emojiName);
        EventBusUtil.post(event);
    }
}
