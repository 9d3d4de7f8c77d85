package com.norrolor.melritix.basemodule.personalmodel;

import com.norrolor.melritix.basemodule.model.Post;
import com.google.gson.Gson;

public class PollScore {
    public boolean Success;
    public String PollChoiceId;
    public int TotalScore;
    public int ScoreEarned;
    public boolean IsLuckyBonus;
    public boolean IsCorrect;
    public int Rank;
    public Post UpdatedQuizModel;

    /**
     * Static builder. A new Gson is made on every call, so no state is shared between calls.
     */
    public static PollScore deserialize(String json) {
        Gson g = new Gson();
        return g.fromJson(json, PollScore.class);
    }

    @Override
    public String toString() {
        Gson g = new Gson();
        return g.toJson(this);
    }
}
