/*
 * Gson type token that keeps the List<Post> type at runtime for parsing in listPosts.
 */
package com.norrolor.personal.controller;

import com.norrolor.melritix.basemodule.model.Post;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class PostListType extends TypeToken<List<Post>>{ }
