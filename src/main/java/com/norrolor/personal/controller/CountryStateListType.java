/*
 * Captures List<CountryState> for Gson so getStates receives a typed list.
 */
package com.norrolor.personal.controller;

import com.norrolor.melritix.basemodule.model.CountryState;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class CountryStateListType extends TypeToken<List<CountryState>> {}
