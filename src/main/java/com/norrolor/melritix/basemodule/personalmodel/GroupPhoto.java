package com.norrolor.melritix.basemodule.personalmodel;

import com.norrolor.melritix.basemodule.model.Post;
import com.google.gson.Gson;

import java.util.List;

/**
 * Wraps a list of Post objects in the field group, which may be null.
 */
public class GroupPhoto {
	public List<Post> group;

	@Override
	public String toString() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}
}
