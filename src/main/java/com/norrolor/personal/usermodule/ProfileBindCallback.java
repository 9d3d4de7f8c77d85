/*
 * Keeps a reference to the profile fragment and overrides no interface methods.
 */
package com.norrolor.personal.usermodule;

import com.norrolor.melritix.manager.callback.marker.MarkerCallback;

class ProfileBindCallback implements MarkerCallback {
    final ProfileFragment outer;

    ProfileBindCallback(ProfileFragment outer) {

        this.outer = outer;
    }



}
