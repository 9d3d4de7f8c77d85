/*
 * Captures AppUser as a Gson TypeToken for getAppUserProfile's typed response.
 */
package com.norrolor.personal.controller;

import com.norrolor.melritix.basemodule.model.AppUser;
import com.google.gson.reflect.TypeToken;

final class AppUserProfileType extends TypeToken<AppUser> {}
