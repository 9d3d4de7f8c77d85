package com.norrolor.personal.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A utility class to load an image either from local or web.
 *
 */
public class ImageLoader {
    private boolean debug = false;

    ExecutorService executor;
    Context context;
    DiskCache cache;
    int maxSize;
    int mode = -1;
    int defaultSize = 300;

    /**
     * A maxSize of 0 falls back to defaultSize, 300 pixels. With a target of 0, the halving loop's
     * conditions would stay true forever.
     */
    public ImageLoader(Context context, int maxSize) {
        this.context = context;
        cache = new DiskCache(context);
        executor = Executors.newFixedThreadPool(5);
        this.maxSize = maxSize;
        if (this.maxSize == 0) {
            this.maxSize = defaultSize;
        }
    }

    public Bitmap load(String path) {
        Bitmap bitmap = null;
        if (path.startsWith("file://") || (!path.startsWith("http://") && !path.startsWith("https://"))) {
            path = path.replace("file://", "");

            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // The bounds pass only fills outWidth and outHeight; it allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);

            // Calculate inSampleSize
            int reqHeight = maxSize;
            int reqWidth = maxSize;

            // Raw height and width of image
            int width = options.outWidth;
            int height = options.outHeight;
            int inSampleSize = 1;

            // Halves while both halved sides still reach maxSize. Example: for a 4000 by 3000
            // image with maxSize 1000, the first step gives 2000 by 1500 and sample size 2; the
            // next step stops because 750 is below 1000.
            while ((width / 2 >= reqWidth) && (height / 2 >= reqHeight)) {
                inSampleSize *= 2;
                width /= 2;
                height /= 2;
            }

            // Decode bitmap with inSampleSize set
            options.inSampleSize = inSampleSize;
            options.inJustDecodeBounds = false;
            BitmapFactory.decodeFile(path, options);
            bitmap = BitmapFactory.decodeFile(path, options);
            if (debug) Log.d("Util", "Load local file path");
        } else {
            // The cached file for the URL is tried first. A missing or undecodable file gives
            // null, which triggers the download.
            File file = cache.fileFor(path);
            bitmap = decodeSampled(file);
            if (bitmap != null) {
                if (debug) Log.d("Util", "Load from SD");
            } else {
                try {
                    URL url = new URL(path);
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setConnectTimeout(30000);
                    urlConnection.setReadTimeout(30000);
                    urlConnection.setInstanceFollowRedirects(true);
                    try {
                        InputStream input = urlConnection.getInputStream();
                        try {
                            // The response body overwrites the cache file. The nested finally
                            // blocks close the output, the input and the connection, in that
                            // order, even when copying fails.
                            OutputStream output = new FileOutputStream(file);
                            try {
                                copyFully(input, output);
                            } finally {
                                output.close();
                            }
                        } finally {
                            input.close();
                        }
                    } finally {
                        urlConnection.disconnect();
                    }
                    bitmap = decodeSampled(file);
                    if (debug) Log.d("Util", "Load from web " + path);
                } catch (Exception e) {
                    file.delete();
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * Copies in 1 KB chunks until end of stream. Any exception ends the copy silently, so the
     * caller can't tell a partial copy from a full one.
     */
    public static void copy(InputStream input, OutputStream output) {
        try {
            byte[] bytes = new byte[1024];
            int count = 0;
            while ((count = input.read(bytes, 0, 1024)) != -1) {
                output.write(bytes, 0, count);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Same loop as copy, but it lets IOException propagate; load relies on this to delete the file
     * after a failed download.
     */
    private static void copyFully(InputStream input, OutputStream output) throws IOException {
        byte[] bytes = new byte[1024];
        int count;
        while ((count = input.read(bytes, 0, 1024)) != -1) {
            output.write(bytes, 0, count);
        }
    }

    /**
     * Opens two separate streams because the bounds pass consumes the first. A missing file or a
     * read error returns null instead of throwing, and load treats that as a cache miss.
     */
    private Bitmap decodeSampled(File path) {
        Bitmap bitmap = null;
        System.gc();
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            FileInputStream boundsStream = new FileInputStream(path);
            try {
                BitmapFactory.decodeStream(boundsStream, null, options);
            } finally {
                boundsStream.close();
            }

            // Calculate inSampleSize
            int reqHeight = maxSize;
            int reqWidth = maxSize;

            // Raw height and width of image
            int width = options.outWidth;
            int height = options.outHeight;
            int inSampleSize = 1;

            while ((width / 2 >= reqWidth) && (height / 2 >= reqHeight)) {
                inSampleSize *= 2;
                width /= 2;
                height /= 2;
            }

            // Decode bitmap with inSampleSize set
            options.inSampleSize = inSampleSize;
            options.inJustDecodeBounds = false;
            System.gc();
            FileInputStream stream = new FileInputStream(path);
            try {
                bitmap = BitmapFactory.decodeStream(stream, null, options);
            } finally {
                stream.close();
            }
        } catch (FileNotFoundException ex) {
        } catch (IOException ex) {
        } return bitmap;
    }
}
