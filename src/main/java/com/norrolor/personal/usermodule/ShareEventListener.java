/*
 * LoginFragment hands this listener to its shareApi in initPresenters; the listener keeps a
 * reference to that fragment.
 */
package com.norrolor.personal.usermodule;

class ShareEventListener implements com.umeng.b.b_2.b_3 {
    final LoginFragment fragment;

    ShareEventListener(LoginFragment fragment) {
        this.fragment = fragment;
    }
}
