/*
 * Gson type token for List<AppUserMessaging>, used by the suggested-users request.
 */
package com.norrolor.personal.controller;

import com.norrolor.melritix.basemodule.model.AppUserMessaging;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class SuggestedUserListTypeToken extends TypeToken<List<AppUserMessaging>> {

}
