/*
 * Pairs a loaded draw summary with an int that ToolCountTask compares to its own hashCode, so the
 * count field matches the event to its request.
 */
package com.melritix.norrolor.luckydraw.event;

import com.norrolor.melritix.basemodule.gamemodel.LuckyDrawSummary;

public class SummaryEvent {
    private LuckyDrawSummary summary;
    private int count;

    public SummaryEvent(LuckyDrawSummary summary, int count) {
        this.summary = summary;
        this.count = count;
    }

    public LuckyDrawSummary getSummary() {
        return summary;
    }

    public int getCount() {
        return count;
    }
}
