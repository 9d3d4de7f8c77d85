/*
 * A post read from JSON with Gson, carrying counts, flags, media lists, optional game, poll,
 * creator and player parts, and nested SubPostList posts. Identity for equals and hashCode is the
 * PostId alone, while compareTo orders by CreateDate, newest first, after parsing both dates with
 * DateParser. ContentType maps integer codes to named kinds.
 */
package com.norrolor.melritix.basemodule.model;

import com.norrolor.melritix.basemodule.DateParser;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Post model read from json.
 */
public class Post implements Comparable<Post> {
	public String PostId;
	public String Title;
	public int Type;
	public String Description;
	public String CreateDate;
	public String LastUpdateDate;
	public int ViewCount;
	public int ShareCount;
	public Coordinate Coordinate;
	public int ReviewAverageStarRating;
	public int ReviewsCount;
	public int ReviewStarRating;
	public int CommentsCount;
	public int LikesCount;
	public int DislikesCount;
	public String WebsiteLink;
	public boolean IsVerified;
	public String VerificationDate;
	public boolean IsRejected;
	public boolean IsFeatured;
	public boolean IsLiked;
	public boolean IsDisliked;
	public boolean IsFavourite;
	/**
	 * Initialised lists stay empty, not null, when their key is missing because Gson builds Post
	 * through its default constructor; PlayerStatisticList and PollChoiceList have no initialiser
	 * and stay null.
	 */
	public ArrayList<Category> CategoryDetailList = new ArrayList<Category>();
	public ArrayList<Photo> PhotoList = new ArrayList<Photo>();
	public ArrayList<VideoPost> VideoList = new ArrayList<VideoPost>();
	public ArrayList<File> FileList = new ArrayList<File>();
    public GameModel GameModel;
    public String GameTitle;
    public String QuizExpiredDate;
    public ArrayList<PlayerStatisticList> PlayerStatisticList;
    public ArrayList<PollChoice> PollChoiceList;
    /**
     * These four flags hold local state, yet Gson still writes them in toString and reads them if
     * the JSON has matching keys.
     */
    public boolean isExpand = false;
    public boolean isDownloading = false;
    public boolean isXmlDownload = false;
    public boolean isButton = false;
    public boolean RevealLater;
    public ArrayList<Post> SubPostList = new ArrayList<Post>();
    public int NewCommentCount;
    
    
    public Creator Creator;
    public String Html;
    public PlayerModel PlayerModel;
    
    public String ContestId;
    public boolean IsContest;
    public String sectionHeader;
    
	public static Post deserialize(String json) {
		Gson gson = new Gson();
		Post post = gson.fromJson(json, Post.class);
		return post;
	}

	public static ArrayList<Post> deserilizeList(String json) {

		Gson gson = new Gson();

		ArrayList<Post> list = gson.fromJson(json, new TypeToken<ArrayList<Post>>() {
		}.getType());
		return list;
	}

	@Override
	public boolean equals(Object o) {
		boolean result = false;
		if (o != null && o instanceof Post) {
			// Compares PostId with String.equals, so this post's PostId must be non-null.
			result = this.PostId.equals(((Post) o).PostId);
		}
		return result;
	}

	@Override
	public int hashCode() {
		return PostId == null ? 0 : PostId.hashCode();
	}

	@Override
	public int compareTo(Post another) {
		// Both dates go through DateParser, and the final comparison is called on the other post's
		// date, so a post created later sorts before an earlier one.
		Calendar calendar = DateParser.parseDate(this.CreateDate);
		Calendar anotherCalendar = DateParser.parseDate(another.CreateDate);
		return anotherCalendar.compareTo(calendar);
	}

	public String toString() {
		Gson json = new Gson();
		return json.toJson(this);
	}

    public enum ContentType {

        POST(0), IMAGE(1), VIDEO(2), CHECKIN(4);
        private final int value;

        ContentType(final int value) {
            this.value = value;
        }

        /**
         * Linear search by code; unlisted codes fall back to POST, so 3 maps to POST because no
         * constant has value 3, while 4 maps to CHECKIN.
         */
        public static ContentType convert(final int value) {
            ContentType result = POST;
            for (ContentType e : ContentType.values()) {
                if (value == e.value()) {
                    result = e;
                    break;
                }
            }
            return result;
        }

        public int value() {
            return value;
        }

    }
}
