/*
 * Gson type token for List<AppUserMessaging>, so a JSON array of users deserializes into a typed
 * list.
 */
package com.norrolor.personal.controller;

import com.norrolor.melritix.basemodule.model.AppUserMessaging;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class AppUserListTypeToken extends TypeToken<List<AppUserMessaging>> {

}
