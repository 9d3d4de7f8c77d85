/*
 * Holds one quiz participant's identity fields with rank, answer counts and score.
 */
package com.norrolor.melritix.basemodule.personalmodel;

public class QuizParticipant {
    public String Email;
    public int Rank;
    public int TotalAnswered;
    public int TotalCorrect;
    public int TotalScore;
    public String NickName;
    public String Name;
}
