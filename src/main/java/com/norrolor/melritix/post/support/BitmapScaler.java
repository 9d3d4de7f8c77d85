/*
 * Shrinks images in two stages. decodeFile uses a first bounds-only decode to pick a sample size,
 * then decodes a reduced bitmap. scaleBitmap redraws a bitmap at an exact size through a Canvas,
 * taking a source rectangle and a destination rectangle from the two calculate methods. FIT keeps
 * the whole image inside the requested box and preserves the aspect ratio. CROP fills the box
 * exactly by cutting a centred region from the source.
 */
package com.norrolor.melritix.post.support;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class BitmapScaler {

    public enum ScaleMode {CROP, FIT};

    public static Bitmap decodeFile(String pathName, int reqWidth, int reqHeight, ScaleMode scaleMode ) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the first decode only fills outWidth and outHeight and
        // allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);

        int sampleSize;
        options.inJustDecodeBounds = false;
        // If necessary, scale down to the maximal acceptable size.
        sampleSize = calculateSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight, scaleMode);
        options.inSampleSize = sampleSize;

        // The decoder may round the sample size down to a power of two, so the result can still
        // exceed the request. This is why ImageResizer checks the size again.
        return BitmapFactory.decodeFile(pathName, options);
    }

    /**
     * The input bitmap is left untouched; the caller owns and recycles both bitmaps.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int reqWidth, int reqHeight, ScaleMode scaleMode) {
        // Determine source rectangle.
        final Rect srcRect = calculateSourceRect(bitmap.getWidth(), bitmap.getHeight(), reqWidth, reqHeight, scaleMode);

        // Determine destination rectangle.
        final Rect destRect = calculateDestRect(bitmap.getWidth(), bitmap.getHeight(), reqWidth, reqHeight, scaleMode);

        // Create new bitmap of the proper size.
        final Bitmap bmpImage = Bitmap.createBitmap(destRect.width(), destRect.height(), Bitmap.Config.ARGB_8888);

        // Draw the Bitmap on a Canvas in the right size.
        final Canvas canvas = new Canvas(bmpImage);
        // FILTER_BITMAP_FLAG smooths pixels while scaling instead of picking the nearest ones.
        canvas.drawBitmap(bitmap, srcRect, destRect, new Paint(Paint.FILTER_BITMAP_FLAG));

        return bmpImage;
    }

    // Returns the sample size for decoding the source down towards the requested dimensions.
    public static int calculateSampleSize(int srcWidth, int srcHeight, int dstWidth, int dstHeight, final ScaleMode scaleMode) {
        int inSampleSize;
        // dstWidth and dstHeight must be non-zero, or the integer division throws. FIT divides
        // along the side that limits the fit: 4000x3000 into 800x800 is wider, so 4000/800 = 5.
        // CROP divides along the other side so both sides stay at least as large: 3000/800 = 3. A
        // result of 0 or 1 means no reduction.
        if (scaleMode == ScaleMode.FIT) {
            if ((float) srcWidth / (float) srcHeight > (float) dstWidth / (float) dstHeight) {
                inSampleSize = srcWidth / dstWidth;
            } else {
                inSampleSize = srcHeight / dstHeight;
            }
        } else {
            if ((float) srcWidth / (float) srcHeight > (float) dstWidth / (float) dstHeight) {
                inSampleSize = srcHeight / dstHeight;
            } else {
                inSampleSize = srcWidth / dstWidth;
            }
        }
        return inSampleSize;
    }

    // Returns the source rectangle.
    public static Rect calculateSourceRect(int srcWidth, int srcHeight, int dstWidth, int dstHeight, final ScaleMode scaleMode) {
        Rect srcRect;
        // CROP takes the largest centred region with the target aspect. For example, 4000x3000 to
        // 800x800 gives width 3000, left (4000-3000)/2 = 500, so Rect(500, 0, 3500, 3000). FIT
        // uses the whole source.
        if (scaleMode == ScaleMode.CROP) {
            final float srcAspect = (float)srcWidth / (float)srcHeight;
            final float dstAspect = (float)dstWidth / (float)dstHeight;

            if (srcAspect > dstAspect) {
                final int srcRectWidth = (int)(srcHeight * dstAspect);
                final int srcRectLeft = (srcWidth - srcRectWidth) / 2;
                srcRect = new Rect(srcRectLeft, 0, srcRectLeft + srcRectWidth, srcHeight);
            } else {
                final int srcRectHeight = (int)(srcWidth / dstAspect);
                final int scrRectTop = (srcHeight - srcRectHeight) / 2;
                srcRect =  new Rect(0, scrRectTop, srcWidth, scrRectTop + srcRectHeight);
            }
        } else {
            srcRect = new Rect(0, 0, srcWidth, srcHeight);
        }
        return srcRect;
    }

    // Returns the destination rectangle.
    public static Rect calculateDestRect(int srcWidth, int srcHeight, int dstWidth, int dstHeight, final ScaleMode scaleMode) {
        Rect destRect;
        if (scaleMode == ScaleMode.FIT) {
            final float srcAspect = (float) srcWidth / (float) srcHeight;
            final float dstAspect = (float) dstWidth / (float) dstHeight;
            // FIT fills the limiting side and scales the other. For example, 1000x750 into 800x800
            // has aspect 1.33 > 1, so the result is 800 x (int)(800/1.333) = 600. CROP uses the
            // full requested size.
            if (srcAspect > dstAspect) {
                destRect = new Rect(0, 0, dstWidth, (int) (dstWidth / srcAspect));
            }
            else {
                destRect = new Rect(0, 0, (int) (dstHeight * srcAspect), dstHeight);
            }
        } else {
            destRect = new Rect(0, 0, dstWidth, dstHeight);
        }
        return destRect;
    }
}
