/*
 * Builds the blurred profile background on the worker thread that ProfileFragment.showUser starts.
 * It loads the avatar bitmap, or a reduced launcher icon when the user has no image URL, and blurs
 * it. Both bitmaps are stored on the fragment, and the blurred copy is saved to the avatar cache
 * file. ProfileImageRefresher is then posted to the UI thread to show that file.
 */
package com.norrolor.personal;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.norrolor.android.ImageUtil;
import com.norrolor.android.graphics.BlurUtil;
import com.norrolor.melritix.basemodule.model.AppUser;

import java.io.File;

class AvatarLoadTask implements Runnable {
    final ProfileFragment fragment;
    final AppUser user;
    final File avatarFile;

    AvatarLoadTask(ProfileFragment fragment, AppUser user, File avatarFile) {
        this.fragment = fragment;
        this.user = user;
        this.avatarFile = avatarFile;
    }

    @Override
    public void run() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 2 decodes the fallback resource at half its width and height, which is a
        // quarter of the pixels; it affects only the resource decode, not the URL load.
        options.inSampleSize = 2;
        if (TextUtils.isEmpty(user.ImageUrl)) {
            fragment.imageBitmap = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.ic_launcher, options);
        } else {
            fragment.imageBitmap = com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImageSync(user.ImageUrl);
        }
        fragment.blurredBitmap = BlurUtil.blur(fragment.getActivity(), fragment.imageBitmap, 50);
        if (fragment.blurredBitmap != null) {
            ImageUtil.saveBitmap(fragment.blurredBitmap, avatarFile);
        }
        // If the fragment is detached by the time loading ends, getActivity() is null and no
        // refresh is posted. Any file that was saved is still read by the next showUser.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new ProfileImageRefresher(this));
        }
    }
}
