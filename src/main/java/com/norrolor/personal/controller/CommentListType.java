/*
 * Gson type token that keeps the List<Comment> type available at runtime for deserialization.
 */
package com.norrolor.personal.controller;

import com.norrolor.melritix.basemodule.model.Comment;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CommentListType extends TypeToken<List<Comment>> { }
