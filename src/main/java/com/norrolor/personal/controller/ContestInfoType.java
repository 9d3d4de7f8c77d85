/*
 * Captures ContestInfo as a Gson TypeToken for getContestInfo's typed response.
 */
package com.norrolor.personal.controller;

import com.norrolor.melritix.basemodule.model.ContestInfo;
import com.google.gson.reflect.TypeToken;

final class ContestInfoType extends TypeToken<ContestInfo> {
}
