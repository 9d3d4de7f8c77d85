// Stand-in for the umeng social SDK class UMImage: an image to share, by URL or bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    private String imageUrl;
    private Bitmap bitmap;
    private float thumbnailSizeKb;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The largest thumbnail size, in KB, sent with the image. */
    public void setThumbnailSize(float sizeKb) {
        thumbnailSizeKb = sizeKb;
    }
}
