/*
 * Captures List<Chatroom> for Gson so getForumList receives a typed list.
 */
package com.norrolor.personal.controller;

import com.norrolor.melritix.basemodule.personalmodel.Chatroom;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class ForumListType extends TypeToken<List<Chatroom>> {}
