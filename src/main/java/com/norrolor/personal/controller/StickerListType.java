/*
 * Gson type token that keeps the List<Sticker> type at runtime for getStickers.
 */
package com.norrolor.personal.controller;

import com.norrolor.melritix.basemodule.personalmodel.Sticker;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class StickerListType extends TypeToken<List<Sticker>> { }
