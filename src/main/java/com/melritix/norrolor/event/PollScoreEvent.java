/*
 * Carries a PollScore result over the event bus together with presenterId, which subscribers
 * compare with their own id to pick out their reply.
 */
package com.melritix.norrolor.event;

import com.norrolor.melritix.basemodule.model.PollScore;

/**
 * Polling投票分数Event Bus 讯息
 */
public class PollScoreEvent {

    private PollScore pollScore;
    private int presenterId;

    public PollScoreEvent(PollScore pollScore, int presenterId) {
        this.pollScore = pollScore;
        this.presenterId = presenterId;
    }

    public PollScore getPollScore() {
        return pollScore;
    }

    public int getPresenterId() {
        return presenterId;
    }
}
