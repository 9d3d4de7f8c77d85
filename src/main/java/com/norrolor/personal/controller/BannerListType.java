/*
 * Captures List<Banner> for Gson so the banner reply deserializes into a typed list.
 */
package com.norrolor.personal.controller;

import com.norrolor.melritix.basemodule.personalmodel.Banner;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class BannerListType extends TypeToken<List<Banner>> {}
