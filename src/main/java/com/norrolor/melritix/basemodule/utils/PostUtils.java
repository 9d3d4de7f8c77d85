/*
 * Extracts display data from a Post that may hold its media and text directly or in a SubPostList.
 * This covers photo lists in which videos appear as their thumbnails, the first video, title and
 * description, and dates parsed by IsoDateParser and rendered by Android DateUtils as
 * relative-time text. Each getter checks the post and its sub-posts in a fixed order and ends with
 * an empty list, empty string or null when nothing is found.
 */
package com.norrolor.melritix.basemodule.utils;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.norrolor.melritix.basemodule.model.Comment;
import com.norrolor.melritix.basemodule.model.Photo;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.melritix.basemodule.model.VideoPost;
import com.norrolor.melritix.basemodule.personalmodel.Forum;

import java.util.ArrayList;
import java.util.Calendar;

public class PostUtils {

    public static ArrayList<Photo> collectPhotos(Post post) {
        ArrayList<Photo> result = new ArrayList<>();
        if (post != null) {
            // When any sub-post exists, the post's own PhotoList and VideoList are not read.
            boolean hasSubPost = (post.SubPostList != null && !post.SubPostList.isEmpty());
            if (hasSubPost) {
                for (Post subPost : post.SubPostList) {
                    // Each pass replaces result instead of adding to it, so with two sub-posts
                    // only the second one's photos are kept.
                    result = new ArrayList<>(copyPhotos(subPost.PhotoList));
                }
                // Thumbnails are used only when the last sub-post had no photos, and again only
                // the last sub-post's videos survive.
                if (result.isEmpty()) {
                    for (Post subPost : post.SubPostList) {
                        result = new ArrayList<>(videosToPhotos(subPost.VideoList));
                    }
                }
            } else {
                // Without sub-posts, the post's photos take priority and its videos count only
                // when it has no photos.
                if (post.PhotoList != null && !post.PhotoList.isEmpty()) {
                    result = new ArrayList<>(copyPhotos(post.PhotoList));
                } else if (post.VideoList != null && !post.VideoList.isEmpty()) {
                    result = new ArrayList<>(videosToPhotos(post.VideoList));
                }
            }
        }
        return result;
    }

    /**
     * Checks the post's own photos before sub-posts and, unlike collectPhotos, concatenates photos
     * from every sub-post. Videos are a fallback for an empty result.
     */
    public static ArrayList<Photo> collectPhotosOrVideos(Post post) {
        ArrayList<Photo> result = new ArrayList<>();
        if (post != null) {
            if (post.PhotoList != null && !post.PhotoList.isEmpty()) {
                result = new ArrayList<>(copyPhotos(post.PhotoList));
            } else if (hasItems(post.SubPostList) && post.SubPostList.get(0).PhotoList != null && !post.SubPostList.get(0).PhotoList.isEmpty()) {
                for (Post subPost : post.SubPostList) {
                    result.addAll(copyPhotos(subPost.PhotoList));
                }
            }
            if (result.isEmpty()) {
                if (post.VideoList != null && !post.VideoList.isEmpty()) {
                    result = new ArrayList<>(videosToPhotos(post.VideoList));
                } else if (hasItems(post.SubPostList) && post.SubPostList.get(0).VideoList != null && !post.SubPostList.get(0).VideoList.isEmpty()) {
                    result = new ArrayList<>(videosToPhotos(post.SubPostList.get(0).VideoList));
                }
            }
        }
        return result;
    }

    private static boolean hasItems(ArrayList<Post> postList) {
        return postList != null && !postList.isEmpty();
    }

    /**
     * Builds a new list of the same Photo objects. Adding or removing items leaves the post's list
     * alone, but edits to a Photo show in the post; null gives an empty list.
     */
    private static ArrayList<Photo> copyPhotos(ArrayList<Photo> photos) {
        ArrayList<Photo> newList = new ArrayList<>();
        if (photos != null) {
            for (Photo photo : photos) {
                newList.add(photo);
            }
        }
        return newList;
    }

    // videos are shown through their thumbnails
    private static ArrayList<Photo> videosToPhotos(ArrayList<VideoPost> videos) {
        ArrayList<Photo> newList = new ArrayList<>();
        if (videos == null) {
            return newList;
        }
        for (VideoPost videoPost : videos) {
            Photo photo = new Photo();
            photo.ThumbnailUrl = videoPost.ThumbnailUrl;
            // Url also gets the thumbnail address; only ThumbnailUrl is read from each video.
            photo.Url = videoPost.ThumbnailUrl;
            newList.add(photo);
        }
        return newList;
    }

    /**
     * With any sub-post present, only the first sub-post is checked and the post's own VideoList
     * is skipped; null when no video is found.
     */
    public static VideoPost getFirstVideo(Post post) {
        VideoPost video = null;
        if (post != null) {
            if (post.SubPostList != null && !post.SubPostList.isEmpty()) {
                if (post.SubPostList.get(0).VideoList != null && !post.SubPostList.get(0).VideoList.isEmpty()) {
                    video = post.SubPostList.get(0).VideoList.get(0);
                }
            } else {
                if (post.VideoList != null && !post.VideoList.isEmpty())
                    video = post.VideoList.get(0);
            }
        }
        return video;
    }

    /**
     * Falls back to the first sub-post's title when the post's own is null or empty, and returns
     * an empty string rather than null.
     */
    public static String getTitle(Post post) {
        if (post != null) {
            if (!TextUtils.isEmpty(post.Title)) {
                return post.Title;
            } else if (post.SubPostList != null && !post.SubPostList.isEmpty()) {
                if (!TextUtils.isEmpty(post.SubPostList.get(0).Title)) {
                    return post.SubPostList.get(0).Title;
                }
            }
        }
        return "";
    }

    /**
     * Branches on the post's Title. When it is non-empty, the post's Description is returned as
     * is, possibly null or empty; otherwise the result is the first sub-post's non-empty
     * Description or an empty string.
     */
    public static String getDescription(Post post) {
        if (post != null) {
            if (!TextUtils.isEmpty(post.Title)) {
                return post.Description;
            } else if (post.SubPostList != null && !post.SubPostList.isEmpty()) {
                if (!TextUtils.isEmpty(post.SubPostList.get(0).Description)) {
                    return post.SubPostList.get(0).Description;
                }
            }
        }
        return "";
    }

    /**
     * Prefers LastUpdateDate over CreateDate. A non-empty LastUpdateDate that fails to parse
     * returns null without trying CreateDate, and a null post throws.
     */
    public static Calendar getLastUpdated(Post post) {
        if (!TextUtils.isEmpty(post.LastUpdateDate)) {
            return IsoDateParser.parseIsoDate(post.LastUpdateDate);
        }
        if (!TextUtils.isEmpty(post.CreateDate)) {
            return IsoDateParser.parseIsoDate(post.CreateDate);
        }
        return null;
    }

    /**
     * Null when CreateDate is null, empty or unparseable; a null comment throws.
     */
    public static Calendar getCommentCreated(Comment comment) {
        if (!TextUtils.isEmpty(comment.CreateDate)) {
            return IsoDateParser.parseIsoDate(comment.CreateDate);
        }

        return null;
    }

    public static Calendar getForumCreated(Forum forum) {
        if (!TextUtils.isEmpty(forum.CreateDate)) {
            return IsoDateParser.parseIsoDate(forum.CreateDate);
        }

        return null;
    }

    /**
     * getLastUpdated runs twice here, so the date string is parsed twice; the result is converted
     * to a plain String.
     */
    public static CharSequence getRelativeUpdateTime(Post post) {
        return (getLastUpdated(post) != null) ? DateUtils.getRelativeTimeSpanString(getLastUpdated(post).getTimeInMillis()).toString() : "";
    }

    /**
     * With a year as minimum resolution, DateUtils skips the minute, hour and day phrasings and
     * prints the date, with the year shown.
     */
    public static CharSequence getRelativeUpdateTimeYear(Post post) {
        return (getLastUpdated(post) != null) ? DateUtils.getRelativeTimeSpanString(getLastUpdated(post).getTimeInMillis(), Calendar.getInstance().getTimeInMillis(), DateUtils.YEAR_IN_MILLIS, DateUtils.FORMAT_SHOW_YEAR) : "";
    }

    /**
     * Second resolution lets a recent comment read in seconds; FORMAT_SHOW_DATE matters only once
     * the span is long enough for DateUtils to print a date.
     */
    public static CharSequence getRelativeCommentTime(Comment comment) {
        return (getCommentCreated(comment) != null) ? DateUtils.getRelativeTimeSpanString(getCommentCreated(comment).getTimeInMillis(),Calendar.getInstance().getTimeInMillis(),DateUtils.SECOND_IN_MILLIS,DateUtils.FORMAT_SHOW_DATE) : "";
    }

    /**
     * Same year resolution and year flag as getRelativeUpdateTimeYear, applied to the forum's
     * creation time.
     */
    public static CharSequence getRelativeForumTime(Forum forum) {
        return (getForumCreated(forum) != null) ? DateUtils.getRelativeTimeSpanString(getForumCreated(forum).getTimeInMillis(), Calendar.getInstance().getTimeInMillis(), DateUtils.YEAR_IN_MILLIS, DateUtils.FORMAT_SHOW_YEAR) : "";
    }
}
