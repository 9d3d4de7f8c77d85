/*
 * Holds one emoji record that Gson reads from JSON, with each field name used as its JSON key.
 * toObject reads a single object and toList reads an array. The string getters return "" instead
 * of null when a key was missing or null. EmojiId is 0 when it is absent.
 */
package com.norrolor.melritix.basemodule.emoji;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class Emoji {
    private int EmojiId;
    private String PostId;
    private String EmojiUrl;
    private String ThumbnailUrl;
    private String Characters;

    /**
     * A null json argument returns null instead of an object, and malformed JSON makes Gson throw
     * JsonSyntaxException.
     */
    public static Emoji toObject(String json) {
        return new Gson().fromJson(json, Emoji.class);
    }

    /**
     * The element type comes from the TypeToken; its type argument must stay List<Emoji> for this
     * method's return type to hold.
     */
    public static List<Emoji> toList(String json) {
        return new Gson().fromJson(json, new TypeToken<List<Emoji>>() {}.getType());
    }

    public int getEmojiId() {
        return EmojiId;
    }

    public void setEmojiId(int emojiId) {
        EmojiId = emojiId;
    }

    public String getPostId() {
        // Gson leaves this field null when the key is missing, so the empty-string fallback saves
        // callers from a null check.
        if (PostId == null) {
            return "";
        }

        return PostId;
    }

    public void setPostId(String postId) {
        PostId = postId;
    }

    public String getEmojiUrl() {
        if (EmojiUrl == null) {
            return "";
        }

        return EmojiUrl;
    }

    public void setEmojiUrl(String emojiUrl) {
        EmojiUrl = emojiUrl;
    }

    public String getThumbnailUrl() {
        if (ThumbnailUrl == null) {
            return "";
        }

        return ThumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        ThumbnailUrl = thumbnailUrl;
    }

    public String getCharacters() {
        if (Characters == null) {
            return "";
        }

        return Characters;
    }

    public void setCharacters(String characters) {
        Characters = characters;
    }
}
