/*
 * Prepares photos for upload and writes bitmaps to files. compressImageToSize decodes a file
 * downsampled toward a size bound, turns it upright from its EXIF orientation and writes it as
 * JPEG into an upload_cache folder under the image loader's cache directory. After an
 * OutOfMemoryError it halves the bound and retries. saveBitmap writes a given bitmap as PNG.
 */
package com.norrolor.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {

    public static File compressImage(Context context, File original){
        return compressImageToSize(context,original,1024,1024);
    }

    public static File compressImageToSize(Context context, File original,int w,int h){
        System.gc();
        File cacheDir = getUploadCacheDir(context);
        FileOutputStream out = null;

        Bitmap bitmap = null;

        try{
            bitmap = decodeSampledBitmap(original.getAbsolutePath(),w,h);
            bitmap = rotateBitmap(bitmap,getExifRotation(original.getAbsolutePath()));
        }
        catch(OutOfMemoryError e){
            // On OutOfMemoryError the whole decode is retried with halved bounds, for example
            // 1024x1024, then 512x512, then 256x256. Once either side is 1 or less, the error is
            // rethrown instead.
            System.gc();
            if(bitmap!=null){
                bitmap.recycle();
            }
            if(w<=1 || h<=1){
                throw e;
            }
            return compressImageToSize(context,original,w/2,h/2);
        }
        catch(Exception e){
            e.printStackTrace();
        }

        // A file that does not decode is sent as it is.
        if (bitmap == null) {
            return original;
        }

        // The output keeps the original file name, so a later file with the same name overwrites
        // the earlier cached copy.
        File newFile = new File(cacheDir, original.getName());

        try {
            out = new FileOutputStream(newFile);
            // JPEG at quality 90 is written whatever the source format was.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }finally {
            if(out!=null){
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The bitmap is recycled here even when opening the output file failed.
            bitmap.recycle();
        }

        return newFile;
    }


    private static Bitmap rotateBitmap(Bitmap bitmap, int rotation){
        if(rotation == 0 || bitmap == null){
            return bitmap;
        }

        Matrix matrix = new Matrix();
        // Rotation is about the centre, and createBitmap sizes the result to the rotated bounds,
        // so 90 and 270 degrees swap width and height.
        matrix.setRotate(rotation, (float)bitmap.getWidth() / 2, (float)bitmap.getHeight() / 2);
        try {
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap can return the same instance, so the source is recycled only when a new
            // bitmap was made. On OutOfMemoryError the unrotated bitmap is returned.
            if(bitmap != rotatedBitmap){
                bitmap.recycle();
                bitmap = rotatedBitmap;
            }

        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
        }
        return bitmap;
    }

    private static int getExifRotation(String photoPath){
        int rotate = 0;
        try{
            File imageFile = new File(photoPath);
            ExifInterface exif = new ExifInterface(
                    imageFile.getAbsolutePath());
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            // Only the three pure rotations map to degrees. Mirrored orientations, normal
            // orientation, a missing tag and read errors all give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rotate;
    }


    private static Bitmap decodeSampledBitmap(String photoPath,int reqWidth,int reqHeight){
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        // The first decode reads only outWidth and outHeight without allocating pixels; the second
        // decodes for real with the computed sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoPath, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(photoPath, options);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options,int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Doubling stops once either half-side divided by the sample size no longer exceeds its
        // bound, so both decoded sides stay above the bound. For 4000x3000 within 1024x1024 the
        // halves are 2000x1500. The sample size doubles from 1 to 2, then 750 is not above 1024,
        // so the result is 2 and the decode is 2000x1500.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public static File getUploadCacheDir(Context context) {
        File cacheDir = StorageUtils.getCacheDirectory(context);
        File individualDir = new File(cacheDir, "upload_cache");
        // Falls back to the cache directory itself when the subfolder neither exists nor can be
        // created.
        if (individualDir.exists() || individualDir.mkdir()) {
            return individualDir;
        }
        return cacheDir;
    }

    public static void saveBitmap(Bitmap bitmap,File file){
        if (file == null) {
            Log.d("ImageUtil", "Error creating media file, check storage permissions: ");
            return;
        }

        try {
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.close();
        } catch (FileNotFoundException e) {
            Log.d("ImageUtil", "File not found: " + e.getMessage());
        } catch (IOException e) {
            Log.d("ImageUtil", "Error accessing file: " + e.getMessage());
        }
    }

}
