/*
 * Represents a comment on a post with its author, like and dislike counts and flags, nested
 * replies, and links to the parent comment and post. It converts to and from JSON. It also serves
 * as a Comparator that orders comments by like count.
 */
package com.norrolor.melritix.basemodule.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Comparator;

public class Comment implements Comparator<Comment>{

	public String CommentId;

	public String Text;

	public String CreateDate;

	public AppUser UserModel;

	public int LikesCount;

	public boolean IsLiked;

	public int DislikesCount;

	public boolean IsDisliked;
	
	public boolean IsMine;
	
	public ArrayList<Comment> SubCommentList;
	
	public String parentCommentId;
	
	public boolean IsSubComment = false;
	
	public Comment ParentCommentModel;
	
	public Post PostModel;
	
	public String sessionText;
	
	public RewardEarnedModel RewardEarnedModel;

	public String toJson() {
		return new Gson().toJson(this);
	}

	public static Comment deserialize(String json) {
		return new Gson().fromJson(json, Comment.class);
	}

	public static ArrayList<Comment> deserilizeList(String json) {

		TypeToken<ArrayList<Comment>> token = new TypeToken<ArrayList<Comment>>() {
		};

		return new Gson().fromJson(json, token.getType());
	}

	@Override
	public int compare(Comment lhs, Comment rhs) {

		if (lhs.LikesCount > rhs.LikesCount) {
			return -1;
		} else if (lhs.LikesCount < rhs.LikesCount) {
			return 1;
		}
		return 0;
	}
}
