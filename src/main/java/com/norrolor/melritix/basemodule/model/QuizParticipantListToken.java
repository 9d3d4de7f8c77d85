/*
 * Lets Gson build an ArrayList of QuizParticipant despite generic erasure.
 */
package com.norrolor.melritix.basemodule.model;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class QuizParticipantListToken extends TypeToken<ArrayList<QuizParticipant>> {}
