package com.norrolor.melritix.basemodule.personalmodel;

import com.norrolor.melritix.basemodule.model.Post;
import com.google.b.j;

import java.util.List;

/**
 * Wraps a list of Post objects in the field group, which may be null.
 */
public class GroupPhoto {
	public List<Post> group;

	@Override
	public String toString() {
		j gson = new j();
		return gson.a(this);
	}
}
