/*
 * Shrinks an image file for upload: it decodes a power-of-two downsampled bitmap, turns it upright
 * from its EXIF orientation tag, and writes it as JPEG into an upload cache folder under the
 * source's file name. Running out of memory while decoding retries with smaller bounds, and an
 * unreadable source yields null.
 */
package com.norrolor.melritix.util;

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

public class ImageCompressor {
    /**
     * Uses 1024 by 1024 bounds; the result can still be larger, since sampling only steps by
     * powers of two.
     */
    public static File compress(Context context, File src){
        return compressToSize(context, src, 1024, 1024);
    }
    /*
    *  @param context activity
    * @param src source file
    * @param dstWidth destination width of image
    * @param dstHeight destination height of image
     */
    public static File compressToSize(Context context, File src, int dstWidth, int dstHeight)
    {
        System.gc();

        File cacheDir = getUploadCacheDir(context);
        Bitmap bitmap = null;
        try{
            bitmap = decodeSampled(src.getAbsolutePath(), dstWidth, dstHeight);
            int angle = readExifRotation(src.getAbsolutePath());
            bitmap = rotate(bitmap, angle);

        } catch(OutOfMemoryError ex){
            System.gc();
            if(bitmap != null) bitmap.recycle();
            // After an out-of-memory error the call is repeated with halved bounds until the
            // bounds cannot shrink any further.
            if (dstWidth > 1 && dstHeight > 1) {
                // If every attempt runs out of memory, 1024 bounds halve through 512, 256 and so
                // on down to 1, so ten retries occur before the call with 1 returns null.
                return compressToSize(context, src, dstWidth / 2, dstHeight / 2);
            }
            return null;
        } catch(Exception ex){
            // Other failures are only logged; if no bitmap was produced the method returns null
            // just below.
            ex.printStackTrace();
        }
        if (bitmap == null) {
            return null;
        }

        // Named after the source, so a later source with the same name overwrites the earlier
        // output.
        File file = new File(cacheDir, src.getName());
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);

            // 将bitmap压缩成为JPEG图片文件，质量为90
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Runs even on the FileNotFoundException return, so the bitmap is released on every
            // path past this point.
            bitmap.recycle();
        }

        return file;
    }
    /**
     * Rotates about the bitmap's centre with filtering and recycles the input only when a new
     * bitmap was made; if memory runs out the original, unrotated bitmap is returned.
     */
    private static Bitmap rotate(Bitmap bitmap, int angle)
    {
        if(0 == angle || bitmap == null) return bitmap;
        Matrix matrix = new Matrix();
        matrix.setRotate(angle, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        try {
            Bitmap bitmap2 = Bitmap
                    .createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (bitmap != bitmap2) {
                bitmap.recycle();
                bitmap = bitmap2;
            }
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();

        }

        return bitmap;
    }
    /**
     * Maps the three plain rotation orientations to 90, 180 or 270 degrees; mirrored orientations,
     * a missing tag and read failures all give 0, leaving the image unrotated.
     */
    private static int readExifRotation(String path)
    {
        int degree = 0;
        try {
            File file = new File(path);
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            // We only recognize a subset of orientation tag values.
            switch (exif
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                case ExifInterface.ORIENTATION_UNDEFINED:
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return degree;
    }
    /**
     * Decodes twice: the first pass with inJustDecodeBounds fills only outWidth and outHeight,
     * which set inSampleSize for the real decode; decodeFile returns null for an unreadable file.
     */
    private static Bitmap decodeSampled(String path, int reqWidth, int reqHeight)
    {
        Bitmap bitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        options.inSampleSize = computeSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(path, options);

        return bitmap;
    }
    /**
     * Example: a 4000x3000 image with 1024 bounds has halves 2000 and 1500; size 2 leaves 1000 and
     * 750, under the bounds, so 2 is returned and the decode is about 2000x1500.
     */
    private static int computeSampleSize(BitmapFactory.Options options,
                                         int reqWidth, int reqHeight) {

        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;

        // Images already within both bounds keep sample size 1, meaning full resolution.
        if (height > reqHeight || width > reqWidth) {

            int halfHeight = height / 2;
            int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and
            // keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
    /**
     * Returns the upload_cache subfolder of the app cache, creating it when absent; if mkdir fails
     * it falls back to the app cache directory itself.
     */
    public static File getUploadCacheDir(Context context) {
        File appCacheDir = StorageUtils.getCacheDirectory(context);
        File imageCacheDir = new File(appCacheDir, "upload_cache");
        if (imageCacheDir.exists()) {
            return imageCacheDir;
        }
        else if (imageCacheDir.mkdir()) {
            return imageCacheDir;
        }
        else {
            return appCacheDir;
        }
    }
}
