package com.norrolor.personal.group;

import android.text.Editable;
import android.text.TextWatcher;

import com.norrolor.melritix.web.EventBusUtil;
import com.norrolor.personal.wall.flags.Flag;

/**
 * Broadcasts a Flag after each guild-name change: enabled while the trimmed name is not empty, as
 * the wall's create screen does.
 */
class TitleTextWatcher implements TextWatcher {
    final CreatePostFragment fragment;

    TitleTextWatcher(CreatePostFragment fragment) {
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
