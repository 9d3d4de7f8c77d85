/*
 * Keeps one AboutMe in memory and loads it, on the first request, from the app-private file
 * "AboutMeHandlerCache", which setAboutMe writes as Gson JSON. clear drops only the in-memory
 * copy, so the next getAboutMe reads the file again.
 */
package com.norrolor.melritix.support;

import android.content.Context;

import com.norrolor.melritix.basemodule.model.AboutMe;
import com.google.gson.Gson;

import java.io.IOException;

public class AboutMeCache {
    private static AboutMe cachedAboutMe;
    public static AboutMe getAboutMe(Context context) {
        // The application context makes getFileStreamPath resolve to the same directory setAboutMe
        // writes to, whatever context the caller passes.
        context = context.getApplicationContext();
        if (cachedAboutMe == null) {
            cachedAboutMe = loadAboutMe(context);
        }
        return cachedAboutMe;
    }

    /**
     * Replaces the copy in memory and, when not null, writes it to the file getAboutMe reads.
     */
    public static void setAboutMe(Context context, AboutMe aboutMe) {
        cachedAboutMe = aboutMe;
        if (aboutMe == null) {
            return;
        }
        try {
            FileUtils.writeFile(context.getApplicationContext().getFileStreamPath("AboutMeHandlerCache"),
                    new Gson().toJson(aboutMe));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void clear() {
        cachedAboutMe = null;
    }

    private static AboutMe loadAboutMe(Context context) {
        // If the read throws, this initial value is parsed instead. A null result from Gson leaves
        // cachedAboutMe null, so the next getAboutMe tries the file again.
        String cachedAboutMeJson = "";
        try {
            cachedAboutMeJson = FileUtils.readFile(context.getFileStreamPath("AboutMeHandlerCache"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        AboutMe cache = new Gson().fromJson(cachedAboutMeJson, AboutMe.class);
        return cache;
    }
}
