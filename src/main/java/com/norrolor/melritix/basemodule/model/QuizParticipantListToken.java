package com.norrolor.melritix.basemodule.model;

import com.google.b.c.a_2;

import java.util.ArrayList;

/**
 * Its getType() supplies the ArrayList<QuizParticipant> type that deserilizeList passes on.
 */
final class QuizParticipantListToken extends a_2<ArrayList<QuizParticipant>> {}
