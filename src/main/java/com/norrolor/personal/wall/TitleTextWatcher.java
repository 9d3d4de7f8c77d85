package com.norrolor.personal.wall;

import android.text.Editable;
import android.text.TextWatcher;

import com.norrolor.melritix.web.EventBusUtil;
import com.norrolor.personal.PageTrackFragment;
import com.norrolor.personal.wall.flags.Flag;

/**
 * Broadcasts a Flag after each title change: enabled while the trimmed title is not empty.
 * CreatePostActivity colours its submit text by it; the guild's create screen uses it for the name.
 */
public class TitleTextWatcher implements TextWatcher {
    final PageTrackFragment fragment;

    public TitleTextWatcher(PageTrackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        EventBusUtil.post(new Flag(!s.toString().trim().isEmpty()));
    }
}
