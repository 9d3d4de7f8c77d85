/*
 * Keeps emoji images and the emoji post list on the device. Images sit in one emojiimage folder in
 * the app's files directory, with a subfolder for each post, and each file is named by the emoji's
 * characters plus the extension of its URL; downloadEmojis writes them, and listEmojiFiles and
 * bindEmojiPreview read them back. The post list is stored as JSON in the default shared
 * preferences under one key and parsed into a static list on the first read; savePostList clears
 * that list so the next read parses again. All methods are static and share only that list and the
 * folder layout.
 */
package com.norrolor.personal.comment.emoji;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolor.android.ImageLoader;
import com.norrolor.android.ImageSaver;
import com.norrolor.melritix.basemodule.emoji.Emoji;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.MyApplication;
import com.norrolor.personal.chatroom.message.MessageView;
import com.norrolor.personal.jobs.EmojiSearchJob;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EmojiCache {
    /**
     * Filled on the first read. savePostList resets it, so the next read loads the newly saved
     * list.
     */
    private static ArrayList<Post> cachedPosts = null;

    /**
     * All post folders sit under this one directory, which bindEmojiPreview scans.
     */
    private static String getEmojiRootDir(Context content) {
        return content.getFilesDir() + "/emojiimage";
    }

    /**
     * Creates the root folder and the post folder when they are missing, so callers can write or
     * list straight away; for postId 12 the path ends in emojiimage/emoji_12.
     */
    public static File getEmojiPostDir(Context content,String postId){
        File JixiuDir = new File(getEmojiRootDir(content));

        if(!JixiuDir.exists()) {
            JixiuDir.mkdir();
        }

        File PostDir = new File(JixiuDir.getPath() + "/emoji_" + postId);

        if (!PostDir.exists()) {
            PostDir.mkdir();
        }


        return PostDir;
    }

    /**
     * All emojis go into the folder of the first emoji's post, so a list should hold the emojis of
     * one post; a null or empty list does nothing.
     */
    public static void downloadEmojis(Context context, List<Emoji> emojis) {
        File postDir = null;
        if(emojis!=null&&!emojis.isEmpty()) {
            postDir = getEmojiPostDir(context, emojis.get(0).getPostId());
        }

        if (postDir != null) {
            for (Emoji emoji : emojis) {

                // For characters abc and a URL ending in .png the file is abc.png, and
                // getEmojiName later turns that file back into abc.
                String fileName = emoji.getCharacters()+"."+org.apache.commons.io.FilenameUtils.getExtension(emoji.getEmojiUrl());
                File existedFile = new File(postDir.getPath() + "/" + fileName);

                // Files that already exist are skipped, so calling this again only fetches the
                // missing images.
                if (!existedFile.exists()) {
                    ImageSaver.downloadToFile(emoji.getEmojiUrl(), context, postDir, fileName, false);
                }
            }
        }
    }

    public static ArrayList<Post> getCachedPosts(Context context) {
        Context applicationContext = context.getApplicationContext();
        // Loaded once and then shared by every caller as the same list object until savePostList
        // clears it.
        if (cachedPosts == null)
            cachedPosts = loadPosts(applicationContext);

        return cachedPosts;
    }

    public static void savePostList(Context context,String postListJson) {
        SharedPreferences Prefs = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor Editor = Prefs.edit();
        Editor.putString("emoji_post_list", postListJson);
        Editor.apply();
        Editor.commit();
        // Clearing the cache here makes the next getCachedPosts call parse the JSON that was just
        // saved.
        cachedPosts = null;
    }

    private static ArrayList<Post> loadPosts(Context context) {
        return Post.deserilizeList(loadPostListJson(context));
    }

    private static String loadPostListJson(Context context) {
        // Without a context, or when nothing is stored, an empty string is returned.
        String Value = "";

        if(context!=null) {
            SharedPreferences Prefs = PreferenceManager.getDefaultSharedPreferences(context);
            Value = Prefs.getString("emoji_post_list", "");
        }


        return Value;
    }

    public static File[] listEmojiFiles(Context content,String postId) {
        File dir = getEmojiPostDir(content, postId);

        File JixiuDir = new File(dir.getPath());

        // The files come back in whatever order the file system gives, and that order becomes the
        // grid order in EmojiFragment.
        return JixiuDir.listFiles();
    }

    public static String getEmojiName(File f) {
        // Only the first matching extension is removed, checked in the order gif, jpeg, jpg, png;
        // for example smile.png becomes smile, and a name with none of these comes back whole.
        String emojiName = f.getName();
        if (f.getName().contains("gif")) {
            emojiName = emojiName.replace(".gif","");
        }
        else if (f.getName().contains("jpeg")) {
            emojiName = emojiName.replace(".jpeg","");
        }
        else if (f.getName().contains(".jpg")) {
            emojiName = emojiName.replace(".jpg","");
        }
        else if (f.getName().contains("png")) {
            emojiName = emojiName.replace(".png","");
        }

        return emojiName;
    }

    public static ArrayList<String> getThumbnailUrls(Context context) {
        // Only the thumbnail of each post's first photo is taken, and posts with no photos are
        // left out, so the result can be shorter than the post list.
        ArrayList<Post> posts = getCachedPosts(context);
        ArrayList<String> urls = new ArrayList<String>();
        for (Post post : posts) {
            if (post.PhotoList != null && !post.PhotoList.isEmpty()) {
                urls.add(post.PhotoList.get(0).ThumbnailUrl);
            }
        }
        return urls;
    }


    /**
     * Shows content either as a cached emoji image or as formatted text, and returns true only
     * when an image was found. Content that holds the marker below is searched for in every post
     * folder, and when no file matches, a background search job is queued and the content falls
     * back to text. Null content only hides the text view; empty content hides both views.
     */
    public static boolean bindEmojiPreview(Context context, String content, ImageView image, TextView emojitext) {

        boolean result = false;

        File folders[] = new File(getEmojiRootDir(context)).listFiles();;

        if (content == null) {
            emojitext.setText("");
            emojitext.setVisibility(View.GONE);
        }
        else {
            if (content.contains("@E@a")) {
                for (int i = 0; i < (folders != null ? folders.length : 0); i++) {
                    if (folders[i].isDirectory()) {
                        if (findFileContaining(folders[i], content) != null) {

                            image.setImageDrawable(null);
                            // The lookup is repeated here to get the path, and the first folder
                            // with a match wins.
                            ImageLoader.loadPhotoFromSource(context,findFileContaining(folders[i], content), image);
                            emojitext.setText("");
                            emojitext.setVisibility(View.GONE);
                            result = true;

                            image.setVisibility(View.VISIBLE);
                            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            break;
                        }
                    }
                }
                if (!result) {
                    // emoji not cached locally, look it up in the background
                    MyApplication.getInstance().getJobManager().addJob(new EmojiSearchJob(content));
                }
            }

            if (!result) {
                image.setImageDrawable(null);
                image.setVisibility(View.GONE);

                //change text by content
                if (!TextUtils.isEmpty(content)) {
                    emojitext.setText(MessageView.parseBoldMarkup(content));
                    emojitext.setVisibility(View.VISIBLE);
                }
                else {
                    emojitext.setText("");
                    emojitext.setVisibility(View.GONE);
                }
            }
        }

        return result;
    }

    /**
     * Matches the content followed by a dot anywhere in the path, so content abc finds a path
     * ending in abc.png; returns null when nothing matches.
     */
    private static String findFileContaining(File folder, String content) {
        String findFileName = null;
        File files[] = folder.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].getPath().contains(content + ".")) {
                findFileName = files[i].getPath();
                break;
            }
        }
        return findFileName;
    }
}
