/*
 * Captures List<Country> for Gson so getCountries receives a typed list.
 */
package com.norrolor.personal.controller;

import com.norrolor.melritix.basemodule.model.Country;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class CountryListType extends TypeToken<List<Country>> {}
