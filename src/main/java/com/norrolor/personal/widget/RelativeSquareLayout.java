package com.norrolor.personal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norrolor.android.ImageLoader;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.AppResources;

/**
 * Square cell (as high as it is wide) showing the thumbnail of a post's first photo.
 */
public class RelativeSquareLayout extends RelativeLayout {

    private ImageView imageView;

    public RelativeSquareLayout(Context context) {
        super(context);
        init(context);
    }

    public RelativeSquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    /**
     * A post without photos shows the photo placeholder.
     */
    public void bindPost(Post post) {
        if (post.PhotoList == null || post.PhotoList.isEmpty()) {
            imageView.setImageResource(AppResources.DrawableRes.photoph);
        } else {
            ImageLoader.loadCachedImage(imageView, post.PhotoList.get(0).ThumbnailUrl, true);
        }
    }
}
