package com.norrolor.melritix.basemodule.personalmodel;

import com.google.gson.Gson;

public class Sticker {
    public String StickerId;
    public String ImageUrl;
    public String ThumbnailUrl;

    /**
     * Static, with a new Gson made per call. toString below uses g.toJson(this) in the same way.
     */
    public static Sticker deserialize(String json) {
        Gson g = new Gson();
        return g.fromJson(json, Sticker.class);
    }

    @Override
    public String toString() {
        Gson g = new Gson();
        return g.toJson(this);
    }
}
