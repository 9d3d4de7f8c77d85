/*
 * Captures AppUser as a Gson TypeToken for getAppUserList's typed response.
 */
package com.norrolor.personal.controller;

import com.norrolor.melritix.basemodule.model.AppUser;
import com.google.gson.reflect.TypeToken;

final class AppUserDetailType extends TypeToken<AppUser> {}
