/*
 * Holds one playable track (title, description, thumbnail URL and file) and flattens posts into
 * such tracks, taking each track from a sub-post and its artwork from the parent post.
 */
package com.norrolor.personal.home.song;

import android.text.TextUtils;

import com.norrolor.melritix.basemodule.model.File;
import com.norrolor.melritix.basemodule.model.Post;

import java.util.ArrayList;

public class SongItem {
    private String title;
    private String description;
    private String thumbnailUrl;
    private File file;

    public String getTitle() {
        // TextUtils.isEmpty covers both null and "", so the three string getters never return null
        // and views can show their values directly.
        if (TextUtils.isEmpty(title)) {
            return "";
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        if (TextUtils.isEmpty(description)) {
            return "";
        }
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumbnailUrl() {
        if (TextUtils.isEmpty(thumbnailUrl)) {
            return "";
        }
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    /**
     * Null until set; buildSongs stores the first entry of the sub-post's file list here.
     */
    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    /**
     * posts must not be null, or the for-each throws. A post adds nothing unless it has sub-posts,
     * and a sub-post counts only if it has at least one file, e.g. a post with three sub-posts,
     * one without files, yields two items that share the post's first photo thumbnail.
     */
    public static ArrayList<SongItem> buildSongs(ArrayList<Post> posts) {
        ArrayList<SongItem> songs = new ArrayList<>();

        for (Post post : posts) {
            if ((post.SubPostList != null && !post.SubPostList.isEmpty())) {
                for (Post subPost : post.SubPostList) {
                    SongItem item = null;
                    if (subPost.FileList != null && !subPost.FileList.isEmpty()) {
                        item = new SongItem();
                        item.setFile(subPost.FileList.get(0));
                        item.setTitle(subPost.Title);
                        item.setDescription(subPost.Description);
                        // Without a parent photo the thumbnail stays null, so getThumbnailUrl
                        // returns "".
                        if (post.PhotoList != null && !post.PhotoList.isEmpty()) {
                            item.setThumbnailUrl(post.PhotoList.get(0).ThumbnailUrl);
                        }
                    }
                    if (item != null) {
                        songs.add(item);
                    }
                }
            }
        }
        return songs;
    }
}
