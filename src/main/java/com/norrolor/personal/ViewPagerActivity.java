/*
 * Full-screen photo viewer that swipes between pages. start turns the photo list into a JSON
 * string with Gson and sends it with a start position and an optional title. onCreate parses the
 * list back, fills PhotoPagerAdapter, moves to that position and sets the caption and action bar
 * title. The inner adapter builds one PhotoView per page, loading URLs that contain "gif" from
 * source and others through the image cache. Page changes, taps and long presses go to separate
 * listener classes that hold this activity or the adapter.
 */
package com.norrolor.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrolor.android.ImageLoader;
import com.norrolor.android.ZoomOutPageTransformer;
import com.norrolor.melritix.basemodule.model.Photo;
import com.norrolor.personal.helper.ServiceController;
import com.norrolor.personal.widget.HackyViewPager;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ViewPagerActivity extends BaseActivity {

    /**
     * Package-visible so that the listener classes can read photos from it.
     */
    PhotoPagerAdapter adapter;

    String title = "";

    /**
     * Static, so one value is shared by every instance of this activity.
     */
    static int lastPosition;

    private final ViewPager.OnPageChangeListener pageChangeListener = new PhotoPageChangeListener(this);

    private TextView descriptionView;

    PhotoViewAttacher.OnViewTapListener tapListener = new PhotoTapListener(this);

    /**
     * Photos travel as a JSON string under "extras"; an empty title is left out, so onCreate falls
     * back to the page-count title.
     */
    public static void start(Context context, ArrayList<Photo> photos, int position, Bundle option, String title) {
        Intent intent = new Intent(context, ViewPagerActivity.class);
        intent.putExtra("extras", new Gson().toJson(photos));
        intent.putExtra("position", position);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }

        // The options bundle is used only when starting from an Activity; from any other context
        // it is ignored.
        if (context instanceof Activity) {
            ActivityCompat.startActivity((Activity) context, intent, option);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.black);

        setContentView(AppResources.LayoutRes.gallery_view);
        Toolbar toolbar = (Toolbar) findViewById(AppResources.IdRes.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new BackClickListener3(this));
        // The toolbar still serves as the support action bar, so the titles set below go to it
        // even though it is hidden.
        toolbar.setVisibility(View.GONE);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        ViewPager viewPager = (HackyViewPager) findViewById(AppResources.IdRes.pager);
        descriptionView = (TextView) findViewById(AppResources.IdRes.description);

        String extras = getIntent().getStringExtra("extras");
        if (getIntent().hasExtra("title")) {
            title = getIntent().getStringExtra("title");
        }

        // With a missing or empty list no adapter is set, the pager stays empty and the title is
        // not changed.
        if (!TextUtils.isEmpty(extras)) {
            // The Type from PhotoListTypeToken tells Gson the element type of the list to rebuild.
            Type photoListType = new PhotoListTypeToken(this).getType();
            ArrayList<Photo> photos = new Gson().fromJson(extras, photoListType);
            adapter = new PhotoPagerAdapter(photos);
            viewPager.setAdapter(adapter);
            viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
            // The position defaults to 0 and must lie within the list, because getPhoto reads it
            // directly on the next lines.
            int position = getIntent().getIntExtra("position", 0);
            viewPager.addOnPageChangeListener(pageChangeListener);
            viewPager.setCurrentItem(position);
            setDescription(adapter.getPhoto(position).Title);

            if (TextUtils.isEmpty(title)) {
                // Example: position 2 in a list of 5 fills the viewpager_title format with 3 and
                // 5.
                getSupportActionBar().setTitle(String.format(getString(AppResources.StringIds.viewpager_title), (position + 1), adapter.getCount()));
            } else {
                getSupportActionBar().setTitle(title);
            }
        }
    }

    /**
     * The dialog lists a save item and a cancel item; DialogClickListener receives the photo URL
     * to act on.
     */
    final void showSaveDialog(final String photoUrl) {
        new AlertDialog.Builder(this).setItems(new CharSequence[]{getString(AppResources.StringIds.save_image), getString(AppResources.StringIds.cancel)}, new DialogClickListener(this,photoUrl)).create().show();

    }

    // Shows the photo description, or hides it when there is none
    final void setDescription(String description) {
        if (TextUtils.isEmpty(description)) {
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setText(description);
            descriptionView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The home (up) button closes the viewer.
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    class PhotoPagerAdapter extends PagerAdapter {
        private final ArrayList<Photo> photos;
        /**
         * A direct reference to the outer activity, kept for the listeners the adapter creates.
         */
        final ViewPagerActivity activity = ViewPagerActivity.this;

        public PhotoPagerAdapter(ArrayList<Photo> photos) {
            this.photos = photos;

        }

        @Override
        public int getCount() {
            return photos.size();
        }

        public Photo getPhoto(int position) {
            return photos.get(position);
        }

        /**
         * Url wins over ImageUrl; when both are empty nothing is loaded and the long-press
         * listener gets an empty URL. A URL containing "gif" anywhere, such as ".../anim.gif",
         * goes to loadPhotoFromSource, and every other URL uses the cache.
         */
        public View createPhotoView(ViewGroup container, int position) {
            Photo photo = getPhoto(position);
            String url = "";

            PhotoView photoView = new PhotoView(container.getContext());
            if (!TextUtils.isEmpty(photo.Url)) {
                if (photo.Url.contains("gif")) {
                    ImageLoader.loadPhotoFromSource(container.getContext(), photo.Url, photoView);
                } else {
                    ImageLoader.loadCachedImage(photoView, photo.Url, true);
                }

                url = photo.Url;
            } else if (!TextUtils.isEmpty(photo.ImageUrl)) {
                if (photo.ImageUrl.contains("gif")) {
                    ImageLoader.loadPhotoFromSource(container.getContext(), photo.ImageUrl, photoView);
                } else {
                    ImageLoader.loadCachedImage(photoView, photo.ImageUrl, true);
                }

                url = photo.ImageUrl;
            }
            photoView.setOnViewTapListener(tapListener);

            photoView.setOnLongClickListener(new VibrateLongClickListener(this,url));

            // Now just add PhotoView to ViewPager and return it
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            return photoView;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The PhotoView itself is returned as the page key, which is why isViewFromObject
            // compares by identity and destroyItem casts it back to a View.
            return createPhotoView(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Every time the viewer comes to the front, it calls ServiceController.stopService with
        // this activity.
        ServiceController.stopService(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
