package com.norrolor.personal;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Builds the one-on-one message fragment from the intent extras (they must carry "user").
 */
class MessageFragmentFactory {

    static Fragment newInstance(Bundle args) {
        return OneOnOneMessageFragment.newInstance(args);
    }
}
