/*
 * Callback the board fires after a slide leaves the puzzle solved.
 */
package com.norrolor.personal.puzzle;

public interface OnGameDoneListener {
    void onGameDone();
}
