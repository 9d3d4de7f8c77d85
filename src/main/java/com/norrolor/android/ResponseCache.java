package com.norrolor.android;

import android.content.Context;

import com.norrolor.melritix.support.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Keeps each response body in its own file under getFilesDir, named by hashing the URL-encoded
 * request URL.
 */
public class ResponseCache {

    /**
     * Returns null when no file exists or when reading fails for any reason.
     */
    public static String readCache(Context context, String url) {

        try {
            File cacheFile = new File(context.getFilesDir(), HashUtil.hashString(URLEncoder.encode(url, "UTF-8")));
            if (cacheFile.exists()) return FileUtils.readFile(cacheFile);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The file's modification time in ms is the freshness stamp that callers compare with
     * System.currentTimeMillis; returns null when absent.
     */
    public static Long getCacheTimestamp(Context context, String url) {

        try {
            File cacheFile = new File(context.getFilesDir(), HashUtil.hashString(URLEncoder.encode(url, "UTF-8")));
            if (cacheFile.exists()) return cacheFile.lastModified();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Write errors are only printed, so later reads may find the old entry or none at all.
     */
    public static void writeCache(Context context, String url, String jsonStr) {

        File cacheFile;
        try {
            cacheFile = new File(context.getFilesDir(), HashUtil.hashString(URLEncoder.encode(url, "UTF-8")));
            if (cacheFile.exists()) cacheFile.delete();
            FileUtils.writeFile(cacheFile, jsonStr);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
