/*
 * Returns a path to an image no larger than 800 pixels per side, saving a shrunk copy when the
 * decoded file is still too big. Otherwise it returns the original path.
 */
package com.norrolor.melritix.post.support;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class ImageResizer {

    public static String resizeImage(String path) {
        String result = null;
        try{
            // Decode a downsampled copy and check whether it still exceeds the limit.
            Bitmap image1 = BitmapScaler.decodeFile(path, 800, 800, BitmapScaler.ScaleMode.FIT);
            // For example, a 4000x3000 file decoded at sample 4 is 1000x750, which is still too
            // wide, so it is redrawn to 800x600.
            if(image1.getWidth() > 800 || image1.getHeight() > 800) {
                Bitmap image = BitmapScaler.scaleBitmap(image1, 800, 800, BitmapScaler.ScaleMode.FIT);
                String root = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root + "/myTmpDir");
                if (!myDir.exists()) {
                    myDir.mkdir();
                }
                // The file name is fixed, so each call overwrites the previous result.
                File file = new File(myDir.getAbsolutePath(), "tmp.png");

                // save file
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(file);
                    // Quality 50 trades size for detail. The path is returned only if compress
                    // reports success.
                    boolean written = image.compress(Bitmap.CompressFormat.JPEG, 50, out);
                    out.flush();
                    if (written) {
                        result = file.getAbsolutePath();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (Exception ignored) {
                        }
                    }
                }

                image.recycle();
            } else {
                image1.recycle();
            }



        } catch (Throwable e) {
        }
        // Any failure, including a null decode that makes getWidth throw, is caught by the outer
        // block. The caller then gets the unchanged input path.
        return result != null ? result : path;

    }
}
