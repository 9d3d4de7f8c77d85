package com.norrolor.personal.usermodule;

import com.norrolor.melritix.manager.callback.empty.EmptyCallback;

/**
 * Holds the fragment reference and adds no behaviour of its own.
 */
class ProfileLoginCallback implements EmptyCallback {
    final ProfileFragment outer;

    ProfileLoginCallback(ProfileFragment outer) {

        this.outer = outer;
    }




}
