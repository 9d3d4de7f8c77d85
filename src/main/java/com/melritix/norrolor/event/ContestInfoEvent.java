/*
 * Carries a fetched ContestInfo over the event bus, tagged with presenterId so that only the
 * presenter whose id matches acts on it.
 */
package com.melritix.norrolor.event;

import com.norrolor.melritix.basemodule.model.ContestInfo;

/**
 * Event Bus 讯息 - 投票资讯
 */
public class ContestInfoEvent {
    private ContestInfo contestInfo;
    private int presenterId;

    public ContestInfoEvent(ContestInfo contestInfo, int presenterId){
        this.contestInfo = contestInfo;
        this.presenterId = presenterId;
    }

    public ContestInfo getContestInfo() {
        return contestInfo;
    }

    public int getPresenterId() {
        return presenterId;
    }
}
