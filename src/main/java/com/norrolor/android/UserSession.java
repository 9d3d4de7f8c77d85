package com.norrolor.android;

import android.content.Context;

import com.norrolor.melritix.basemodule.model.AboutMe;
import com.norrolor.melritix.support.AboutMeCache;

/**
 * The app owner's About/Me profile. It is kept by AboutMeCache: in memory for the process and in
 * the file "AboutMeHandlerCache", so the last loaded profile is there on the next start.
 */
public class UserSession {

    /**
     * Null while no profile has been loaded or saved.
     */
    public static AboutMe getUser(Context context) {
        return AboutMeCache.getAboutMe(context);
    }

    public static void setUser(Context context, AboutMe user) {
        AboutMeCache.setAboutMe(context, user);
    }

    /**
     * Forgets the copy in memory; the next getUser reads the file again.
     */
    public static void clearUser() {
        AboutMeCache.clear();
    }
}
