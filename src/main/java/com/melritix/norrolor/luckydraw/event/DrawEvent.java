/*
 * Carries the outcome of a draw request to subscribers: one constructor stores the loaded draw and
 * the other stores the error, so the unused field stays null.
 */
package com.melritix.norrolor.luckydraw.event;

import com.norrolor.melritix.basemodule.gamemodel.LuckyDraw;
import com.norrolor.melritix.basemodule.model.MyException;

public class DrawEvent {
    private LuckyDraw luckyDraw;
    private MyException error;

    public DrawEvent(LuckyDraw luckyDraw) {
        this.luckyDraw = luckyDraw;
    }

    public DrawEvent(MyException error) {
        this.error = error;
    }

    public LuckyDraw getLuckyDraw() {
        return luckyDraw;
    }

    public MyException getError() {
        return error;
    }
}
