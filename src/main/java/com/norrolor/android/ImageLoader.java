/*
 * Loads images into ImageViews through two libraries. The Universal Image Loader singleton handles
 * plain, cached, local-file and rounded images, and Glide handles circle-cropped and photo images.
 * The rounded loaders and the circle loader with a placeholder draw a drawable resource through
 * createRoundedBitmap when the URL is empty. Several loaders cancel the view's pending task before
 * displaying, so the most recent request is the one that ends up shown.
 */
package com.norrolor.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.norrolor.personal.AppResources;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.helper.CircleCrop;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

public class ImageLoader {

    public static void loadImageWithOptions(ImageView imageView,String imgUrl,boolean cacheOnDisk,int defaultImage){
        // A String tag equal to the URL means this view already shows or is loading that URL, so
        // the call does nothing; a tag of another type would fail the cast.
        if(imageView.getTag()!=null
                && ((String)imageView.getTag()).equals(imgUrl)){
            return;
        }

        // The tag is set before loading, so a later call with the same URL is skipped even if this
        // load fails.
        imageView.setTag(imgUrl);

        // RGB_565 uses half the memory per pixel of ARGB_8888 but has no alpha. The one flag
        // controls both memory and disk caching, and images fade in over 500 ms.
        com.nostra13.universalimageloader.core.DisplayImageOptions imageOption = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageForEmptyUri(defaultImage)
                .cacheInMemory(cacheOnDisk)
                .cacheOnDisk(cacheOnDisk)
                .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(500))
                .build();

        com.nostra13.universalimageloader.core.imageaware.ImageViewAware imageViewAware = new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(imageView, false);
        // Cancelling any task already bound to this view keeps an earlier, slower request from
        // overwriting the new image.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().cancelDisplayTask(imageViewAware);
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imgUrl, imageViewAware, imageOption);
    }

    public static void loadCachedImage(ImageView imageView,String imgUrl,boolean cacheOnDisk){
        // Images loaded here are always cached both in memory and on disk.
        com.nostra13.universalimageloader.core.DisplayImageOptions imageOption = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .build();

        com.nostra13.universalimageloader.core.imageaware.ImageViewAware imageViewAware = new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(imageView, false);
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().cancelDisplayTask(imageViewAware);
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imgUrl, imageViewAware, imageOption);
    }

    public static void loadLocalFile(ImageView imageView,String filePath){
        String imageUri = "file://" + filePath;
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imageUri, imageView);
    }

    public static void loadImageWithResource(ImageView imageView, String imgUrl,int resFound){
        // The same fallback resource is shown for an empty URI and for a failed load.
        com.nostra13.universalimageloader.core.DisplayImageOptions imageOption = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .showImageForEmptyUri(resFound)
                .showImageOnFail(resFound)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .build();

        com.nostra13.universalimageloader.core.imageaware.ImageViewAware imageViewAware = new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(imageView, false);

        com.nostra13.universalimageloader.core.ImageLoader.getInstance().cancelDisplayTask(imageViewAware);
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imgUrl, imageViewAware, imageOption);
    }


    public static void loadRoundedImage(Context context,ImageView imageView, String imgUrl,int resId){
        if (context == null) return;
        if (imageView == null) return;

        // TextUtils.isEmpty is true for both null and empty, so a missing URL shows the fallback
        // resource, rounded locally with a 180 dp corner radius, and the loader is never called.
        if (TextUtils.isEmpty(imgUrl)) {
            imageView.setImageBitmap(createRoundedBitmap(context, resId, 180));
        } else {
            // The displayer takes pixels, so the dp radius is converted first with
            // AppUtils.toPixels.
            com.nostra13.universalimageloader.core.DisplayImageOptions imageOption = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                    .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(AppUtils.toPixels(context, 180)))
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();

            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imgUrl, imageView, imageOption);
        }
    }

    public static void loadRoundedImageWithRadius(Context context,ImageView imageView, String imgUrl,int resId,int radius){
        if (context == null) return;
        if (imageView == null) return;

        if (TextUtils.isEmpty(imgUrl)) {
            // Same fallback as loadRoundedImage, but with the caller's radius in dp.
            imageView.setImageBitmap(createRoundedBitmap(context, resId, radius));
        } else {
            com.nostra13.universalimageloader.core.DisplayImageOptions imageOption = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                    .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(AppUtils.toPixels(context, radius)))
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();

            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imgUrl, imageView, imageOption);
        }
    }

    public static void loadCircleImage(Context context, ImageView imageView, String imgUrl) {
        if (context == null) {
            return;
        }

        if (imageView == null) {
            return;
        }

        // SOURCE keeps the original downloaded data in the disk cache, CircleCrop cuts the image
        // to a circle, and IMMEDIATE puts the request ahead of lower-priority ones. No placeholder
        // is set.
        Glide.with(context)
                .load(imgUrl)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[] { new CircleCrop(context) })
                .priority(Priority.IMMEDIATE)
                .into(imageView);
    }

    public static void loadCircleImageWithPlaceholder(Context context, ImageView imageView, String imgUrl) {
        if (context == null) {
            return;
        }

        if (imageView == null) {
            return;
        }

        if (TextUtils.isEmpty(imgUrl)) {
             // An empty URL skips Glide and shows the login placeholder drawable, rounded locally.
             imageView.setImageBitmap(createRoundedBitmap(context, AppResources.Drawable.personal_ph_login, 180));
        } else {
            // The placeholder shows while loading, and the same drawable replaces the image on
            // error.
            Glide.with(context)
                    .load(imgUrl)
                    .placeholder(AppResources.Drawable.personal_ph_login)
                    .error(AppResources.Drawable.personal_ph_login)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[] { new CircleCrop(context) })
                    .priority(Priority.IMMEDIATE)
                    .into(imageView);
        }
    }

    public static void loadPhoto(Context context, String url,ImageView imageView) {
        // Loads a center-cropped photo with the default disk cache strategy, using the photo
        // placeholder both while loading and on error.
        Glide.with(context)
                .load(url)
                .centerCrop()
                .placeholder(AppResources.Drawable.photoph)
                .error(AppResources.Drawable.photoph)
                .priority(Priority.IMMEDIATE)
                .into(imageView);
    }

    public static void loadPhotoFromSource(Context context, String url,ImageView imageView) {
        // dontAnimate removes the default fade, so the image appears at once.
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
                .placeholder(AppResources.Drawable.photoph)
                .error(AppResources.Drawable.photoph)
                .dontAnimate()
                .priority(Priority.IMMEDIATE)
                .into(imageView);
    }

    public static void loadUriImage(Context context, Uri uri,ImageView imageView) {
        // A Uri loads with default caching and priority.
        Glide.with(context)
                .load(uri)
                .placeholder(AppResources.Drawable.photoph)
                .error(AppResources.Drawable.photoph)
                .into(imageView);
    }

    public static void loadImageImmediate(Context context, String url,ImageView imageView) {
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
                .priority(Priority.IMMEDIATE)
                .into(imageView);
    }

    // Draws the resource bitmap clipped to a rounded rectangle with the given corner radius in dp
    public static Bitmap createRoundedBitmap(Context context, int resourceId, int dp) {
        // The source is decoded at full resolution, and the output is a new ARGB_8888 bitmap of
        // the same size so that its corners can be transparent.
        Bitmap srcBitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
        Bitmap outBitmap = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outBitmap);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, srcBitmap.getWidth(), srcBitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float pxInDp = AppUtils.toPixels(context, dp);

        paint.setAntiAlias(true);
        // Clearing to transparent and then filling the rounded rectangle with an opaque colour
        // builds a mask; only the colour's alpha matters, not its grey value.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, pxInDp, pxInDp, paint);

        // SRC_IN draws source pixels only where the mask is opaque, so the image takes the rounded
        // shape and the corners stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(srcBitmap, rect, rect, paint);

        return outBitmap;
    }
}
