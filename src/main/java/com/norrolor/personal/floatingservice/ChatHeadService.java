/*
 * Shows a floating round icon over other apps through a chat-head widget, and opens WebActivity
 * with a stored URL when the icon is tapped. Each start intent may supply "image_url" and
 * "data_url" extras, which are kept in static fields. Each start replaces the previous icon with a
 * fresh one. Taps reach openWebPage through ChatHeadTouchListener. Network-state events delivered
 * to onEventMainThread show or hide the icon.
 */
package com.norrolor.personal.floatingservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.norrolor.android.ImageLoader;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.results.NetworkStateEvent;
import com.norrolor.personal.simplewebview.WebActivity;
import com.melritix.norrolor.chathead.ChatHead;

public class ChatHeadService extends Service {

    /**
     * Static, so values outlive a single service instance within the process; later intents fill
     * them only while they are still empty.
     */
    private static String imageUrl, dataUrl;
    private static ChatHead chatHead;

    private WindowManager windowManager;
    private ImageView headImage;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            stopSelf();
        } else {
            // The first non-empty image URL wins: started with "a" and then with "b", imageUrl
            // stays "a".
            if (TextUtils.isEmpty(imageUrl) && intent.hasExtra("image_url")) {
                imageUrl = intent.getStringExtra("image_url");
            }

            // Taken without a hasExtra check, so an intent lacking "data_url" leaves it null and
            // the next intent gets another chance to set it.
            if (TextUtils.isEmpty(dataUrl)) {
                dataUrl = intent.getStringExtra("data_url");
            }

            windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

            // Removes the icon from the previous start so repeated starts do not stack icons;
            // windowManager is always assigned just before this in the same branch.
            if (headImage != null) {
                windowManager.removeView(headImage);
            }

            headImage = new ImageView(this);

            // 50 dp converted to pixels and used for both minimum sides, so the icon is square.
            int width = AppUtils.toPixels(getBaseContext(), 50f);
            headImage.setMinimumWidth(width);
            headImage.setMinimumHeight(width);

            ImageLoader.loadRoundedImage(getApplicationContext(), headImage, imageUrl,
                    AppResources.DrawableRes.photoph);

            // The icon cannot be dismissed, snaps to a screen edge, and routes its callbacks to
            // ChatHeadTouchListener, which calls back into openWebPage.
            chatHead = new ChatHead.Builder(this).setIconView(headImage)
                    .setDismissible(false).setStickToEdge(true).setAnimated(true)
                    .setCallback(new ChatHeadTouchListener(this)).build();
            chatHead.show();
            return super.onStartCommand(intent, flags, startId);
        }
        // Reached only for a null intent, which Android passes when it restarts a service without
        // redelivering one; the service stops itself.
        return 0;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (headImage != null) {
            windowManager.removeView(headImage);
        }
    }

    final void openWebPage() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK is needed because the activity is started from a service rather than an
        // activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        intent.putExtra("data_url", dataUrl);
        this.startActivity(intent);
    }

    public void onEventMainThread(NetworkStateEvent event) {
        if (event.isConnected()) {
            headImage.setVisibility(View.VISIBLE);
        } else {
            headImage.setVisibility(View.GONE);
        }
    }

}
