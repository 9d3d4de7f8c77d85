// Stand-in for the umeng social SDK class SocializeConfig: records the platforms offered by the share panel.
package com.umeng.socialize.bean;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SocializeConfig {

    private final List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>();
    private final List<SHARE_MEDIA> appPlatforms = new ArrayList<SHARE_MEDIA>();
    private boolean toastShown = true;

    public void closeToast() {
        toastShown = false;
    }

    public void setPlatforms(SHARE_MEDIA... medias) {
        platforms.clear();
        platforms.addAll(Arrays.asList(medias));
    }

    public void supportAppPlatform(Context context, SHARE_MEDIA platform, String contentUrl, boolean add) {
        appPlatforms.remove(platform);
        if (add) {
            appPlatforms.add(platform);
        }
    }

    /** Stand-in only: the platform a share goes to, the first one set, else Sina. */
    public SHARE_MEDIA firstPlatform() {
        return platforms.isEmpty() ? SHARE_MEDIA.SINA : platforms.get(0);
    }
}
