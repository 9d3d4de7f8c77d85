/*
 * Commands a screen gives its session presenter: a first load and a later refresh.
 */
package com.norrolor.melritix.session2;

public interface SessionControl {
    void refresh();
    void load();
}
