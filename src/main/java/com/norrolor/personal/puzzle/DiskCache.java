/*
 * Maps a URL to a file in a hidden directory on external storage, or in the app's cache directory
 * when storage isn't mounted. The directory is created on first use, together with a .nomedia
 * marker file.
 */
package com.norrolor.personal.puzzle;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;

public class DiskCache {
    final long maxAgeMillis = 86400L * 7 * 1000;
    private File dir;
    private String dirName = "temp";

    public DiskCache(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            dir = new File(Environment.getExternalStorageDirectory(), "." + dirName);
        } else {
            dir = context.getCacheDir();
        }
        // The .nomedia file is only created when the directory is new.
        if (!dir.exists()) {
            dir.mkdirs();
            // Create media no file.
            File noMediaFile = new File(dir.getAbsolutePath(), ".nomedia");
            try {
                noMediaFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Encoding the whole URL gives one flat file name with no path separators, so the same URL
     * always maps to the same file.
     */
    public File fileFor(String url) {
        String name;
        try {
            name = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            name = String.valueOf(Calendar.getInstance().getTimeInMillis());
            e.printStackTrace();
        }
        return new File(dir, name);
    }
}
