package com.melritix.norrolor.event;

import com.norrolor.melritix.basemodule.model.QuizParticipant;

import java.util.ArrayList;

/**
 * One page of quiz participants from QuizParticipantJob. groupId and pageIndex are echoed from the
 * request.
 */
public class QuizParticipantEvent {
    private ArrayList<QuizParticipant> participants;
    private int groupId;
    private int pageIndex;
    /**
     * Copied from the job. Subscribers compare it with their own hashCode and drop events meant
     * for others.
     */
    private int presenterId;

    public QuizParticipantEvent(ArrayList<QuizParticipant> participants, int groupId, int pageIndex, int presenterId) {
        this.participants = participants;
        this.groupId = groupId;
        this.pageIndex = pageIndex;
        this.presenterId = presenterId;
    }

    public ArrayList<QuizParticipant> getParticipants() {
        return participants;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPresenterId() {
        return presenterId;
    }
}
