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
import com.b.a.g_2;
import com.b.a.i_2;

public class ImageLoader {

    public static void loadImageWithOptions(ImageView imageView,String imgUrl,boolean cacheOnDisk,int defaultImage){
        if(imageView.getTag()!=null
                && ((String)imageView.getTag()).equals(imgUrl)){
            return;
        }

        imageView.setTag(imgUrl);

        com.f.a.b.c_2 imageOption = new com.f.a.b.c_2.a_2()
                .a(Bitmap.Config.RGB_565)
                .b(defaultImage)
                .b(cacheOnDisk)
                .c(cacheOnDisk)
                .a(new com.f.a.b.c.b_2(500))
                .a();

        com.f.a.b.e.c_2 imageViewAware = new com.f.a.b.e.c_2(imageView, false);
        com.f.a.b.d_2.a().a(imageViewAware);
        com.f.a.b.d_2.a().a(imgUrl, imageViewAware, imageOption);
    }

    public static void loadCachedImage(ImageView imageView,String imgUrl,boolean cacheOnDisk){
        com.f.a.b.c_2 imageOption = new com.f.a.b.c_2.a_2()
                .a(Bitmap.Config.RGB_565)
                .c(true)
                .b(true)
                .a();

        com.f.a.b.e.c_2 imageViewAware = new com.f.a.b.e.c_2(imageView, false);
        com.f.a.b.d_2.a().a(imageViewAware);
        com.f.a.b.d_2.a().a(imgUrl, imageViewAware, imageOption);
    }

    public static void loadLocalFile(ImageView imageView,String filePath){
        String imageUri = "file://" + filePath;
        com.f.a.b.d_2.a().a(imageUri, imageView);
    }

    public static void loadImageWithResource(ImageView imageView, String imgUrl,int resFound){
        com.f.a.b.c_2 imageOption = new com.f.a.b.c_2.a_2()
                .b(resFound)
                .c(resFound)
                .c(true)
                .b(true)
                .a();

        com.f.a.b.e.c_2 imageViewAware = new com.f.a.b.e.c_2(imageView, false);

        com.f.a.b.d_2.a().a(imageViewAware);
        com.f.a.b.d_2.a().a(imgUrl, imageViewAware, imageOption);
    }


    public static void loadRoundedImage(Context context,ImageView imageView, String imgUrl,int resId){
        if (context == null) return;
        if (imageView == null) return;

        if (TextUtils.isEmpty(imgUrl)) {
            imageView.setImageBitmap(createRoundedBitmap(context, resId, 180));
        } else {
            com.f.a.b.c_2 imageOption = new com.f.a.b.c_2.a_2()
                    .a(new com.f.a.b.c.c_2(AppUtils.toPixels(context, 180)))
                    .b(true)
                    .c(true)
                    .a();

            com.f.a.b.d_2.a().a(imgUrl, imageView, imageOption);
        }
    }

    public static void loadRoundedImageWithRadius(Context context,ImageView imageView, String imgUrl,int resId,int radius){
        if (context == null) return;
        if (imageView == null) return;

        if (TextUtils.isEmpty(imgUrl)) {
            imageView.setImageBitmap(createRoundedBitmap(context, resId, radius));
        } else {
            com.f.a.b.c_2 imageOption = new com.f.a.b.c_2.a_2()
                    .a(new com.f.a.b.c.c_2(AppUtils.toPixels(context, radius)))
                    .b(true)
                    .c(true)
                    .a();

            com.f.a.b.d_2.a().a(imgUrl, imageView, imageOption);
        }
    }

    public static void loadCircleImage(Context context, ImageView imageView, String imgUrl) {
        if (context == null) {
            return;
        }

        if (imageView == null) {
            return;
        }

        g_2.c(context)
                .a(imgUrl)
                .a(com.b.a.d.b.b_2.SOURCE)
                .a(new com.b.a.d.d.a.d_2[] { new CircleCrop(context) })
                .a(i_2.IMMEDIATE)
                .a(imageView);
    }

    public static void loadCircleImageWithPlaceholder(Context context, ImageView imageView, String imgUrl) {
        if (context == null) {
            return;
        }

        if (imageView == null) {
            return;
        }

        if (TextUtils.isEmpty(imgUrl)) {
             imageView.setImageBitmap(createRoundedBitmap(context, AppResources.Drawable.personal_ph_login, 180));
        } else {
            g_2.c(context)
                    .a(imgUrl)
                    .a(AppResources.Drawable.personal_ph_login)
                    .b(AppResources.Drawable.personal_ph_login)
                    .a(com.b.a.d.b.b_2.SOURCE)
                    .a(new com.b.a.d.d.a.d_2[] { new CircleCrop(context) })
                    .a(i_2.IMMEDIATE)
                    .a(imageView);
        }
    }

    public static void loadPhoto(Context context, String url,ImageView imageView) {
        g_2.c(context)
                .a(url)
                .h()
                .a(AppResources.Drawable.photoph)
                .b(AppResources.Drawable.photoph)
                .a(i_2.IMMEDIATE)
                .a(imageView);
    }

    public static void loadPhotoFromSource(Context context, String url,ImageView imageView) {
        g_2.c(context)
                .a(url)
                .a(com.b.a.d.b.b_2.SOURCE)
                .a(AppResources.Drawable.photoph)
                .b(AppResources.Drawable.photoph)
                .c()
                .a(i_2.IMMEDIATE)
                .a(imageView);
    }

    public static void loadUriImage(Context context, Uri uri,ImageView imageView) {
        g_2.c(context)
                .a(uri)
                .a(AppResources.Drawable.photoph)
                .b(AppResources.Drawable.photoph)
                .a(imageView);
    }

    public static void loadImageImmediate(Context context, String url,ImageView imageView) {
        g_2.c(context)
                .a(url)
                .a(com.b.a.d.b.b_2.SOURCE)
                .a(i_2.IMMEDIATE)
                .a(imageView);
    }

    // Draws the resource bitmap clipped to a rounded rectangle with the given corner radius in dp
    public static Bitmap createRoundedBitmap(Context context, int resourceId, int dp) {
        Bitmap srcBitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
        Bitmap outBitmap = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outBitmap);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, srcBitmap.getWidth(), srcBitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float pxInDp = AppUtils.toPixels(context, dp);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, pxInDp, pxInDp, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(srcBitmap, rect, rect, paint);

        return outBitmap;
    }
}
