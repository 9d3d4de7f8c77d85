package com.norrolor.melritix.basemodule.personalmodel;

import com.google.b.j;

public class Sticker {
    public String StickerId;
    public String ImageUrl;
    public String ThumbnailUrl;

    /**
     * Static, with a new j made per call. toString below uses g.a(this) in the same way.
     */
    public static Sticker deserialize(String json) {
        j g = new j();
        return g.a(json, Sticker.class);
    }

    @Override
    public String toString() {
        j g = new j();
        return g.a(this);
    }
}
