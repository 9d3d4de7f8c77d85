/*
 * Prepares an image file for upload. It decodes the file at reduced size, rotates it upright from
 * its EXIF orientation, and writes it as a quality-70 JPEG under the same name in an upload cache
 * directory. Running out of memory restarts the work with both limits halved. The caller gets the
 * cache file, or null when that file cannot be opened.
 */
package com.norrolor.melritix.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {

    public static File compressImage(Context context, File imageFile) {
        // The defaults of 1024 and 1024 become the target width and height in decodeSampledBitmap.
        return compressImage(context, imageFile, 1024, 1024);
    }

    public static File compressImage(Context context, File imageFile, int maxPixels, int imageSize) {
        System.gc();
        File uploadCacheDir = getUploadCacheDir(context);

        Bitmap bitmap = null;

        try {
            bitmap = decodeSampledBitmap(imageFile.getAbsolutePath(), maxPixels, imageSize);
            int rotationInDegrees = readExifRotation(imageFile.getAbsolutePath());
            bitmap = rotateBitmap(bitmap, rotationInDegrees);
        } catch (OutOfMemoryError e) {
            System.gc();
            if (null != bitmap)
                bitmap.recycle();
            // Each retry halves both limits: 1024, 512, and so on down to 1. An OutOfMemoryError
            // at a limit of 1 is rethrown, which allows at most eleven attempts.
            if (maxPixels <= 1 || imageSize <= 1)
                throw e;
            return compressImage(context, imageFile, maxPixels / 2, imageSize / 2);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The output takes the source file's name, so two sources with the same name overwrite
        // each other's result.
        File cacheFile = new File(uploadCacheDir, imageFile.getName());
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(cacheFile);
            if (null != bitmap)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, outputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (null != outputStream) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The bitmap is recycled on every path, since only the written file is returned.
            if (null != bitmap) {
                bitmap.recycle();
            }
        }
        return cacheFile;
    }

    private static Bitmap rotateBitmap(Bitmap bitmap, int rotationInDegrees) {
        // A null bitmap, from a failed decode, or a rotation of 0 returns the input unchanged.
        if (rotationInDegrees == 0 || bitmap == null) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(rotationInDegrees, (float) bitmap.getWidth() / 2,
                (float) bitmap.getHeight() / 2);
        try {
            Bitmap canvasBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap can return the same object, which must not be recycled; otherwise the
            // source is recycled at once to free its memory.
            if (bitmap != canvasBitmap) {
                bitmap.recycle();
                bitmap = canvasBitmap;
            }
        } catch (OutOfMemoryError ex) {
            // When the rotated copy does not fit in memory, the original unrotated bitmap is
            // returned.
            ex.printStackTrace();
        }
        return bitmap;
    }

    private static int readExifRotation(String imagePath) {
        int rotation = 0;
        try {
            File imageFile = new File(imagePath);
            ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
            int exifRotation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotations map to degrees. Every other orientation value,
            // including mirrored ones, and any read failure give 0.
            switch (exifRotation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rotation;
    }

    private static Bitmap decodeSampledBitmap(String filePath, int reqWidth,
                                              int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        // The first pass only fills outWidth and outHeight, without allocating pixels, so the
        // sample size can be chosen before the second decodeFile call.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options,
                                             int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Example: a 4000 by 3000 image with limits of 1024 has halves of 2000 and 1500. Both
        // exceed 1024, so the size becomes 2; 1000 does not, so the loop stops and the decode
        // yields about 2000 by 1500. Both sides end at or above the limits, not under them.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    public static File getUploadCacheDir(Context context) {
        //Find the dir to save cached images
        File cacheDir = StorageUtils.getCacheDirectory(context);
        File uploadCacheDir = new File(cacheDir, "upload_cache");
        // mkdir creates only the last directory level. If it fails, the cache directory itself is
        // used, so files land directly in it.
        if (!uploadCacheDir.exists()) {
            if (!uploadCacheDir.mkdir()) {
                uploadCacheDir = cacheDir;
            }
        }
        return uploadCacheDir;
    }
}
