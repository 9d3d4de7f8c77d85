/*
 * Gson type token that makes a response deserialize into one Forum object.
 */
package com.norrolor.personal.controller;

import com.norrolor.melritix.basemodule.personalmodel.Forum;
import com.google.gson.reflect.TypeToken;

final class ForumTypeToken extends TypeToken<Forum> {

}
