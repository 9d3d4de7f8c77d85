/*
 * Gives Gson the full ArrayList<Forum> type, so list elements become Forum objects.
 */
package com.norrolor.melritix.basemodule.personalmodel;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class ForumListToken extends TypeToken<ArrayList<Forum>> {}
