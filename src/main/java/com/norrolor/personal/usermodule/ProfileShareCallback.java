/*
 * Holds the profile fragment and overrides none of the interface's methods.
 */
package com.norrolor.personal.usermodule;

class ProfileShareCallback implements com.umeng.b.b_2.b_3 {
    final ProfileFragment outer;

    ProfileShareCallback(ProfileFragment outer) {

        this.outer = outer;
    }




}
