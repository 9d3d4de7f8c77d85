package com.norrolor.melritix.basemodule.personalmodel;

import com.google.b.c.a_2;

import java.util.ArrayList;

/**
 * Its getType() supplies the ArrayList<Forum> type used by Forum.deserializeList.
 */
final class ForumListToken extends a_2<ArrayList<Forum>> {}
