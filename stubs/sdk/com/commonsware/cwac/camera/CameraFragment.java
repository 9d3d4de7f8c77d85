// Stand-in for CWAC-Camera's CameraFragment (com.commonsware.cwac.camera; not served), here a support-library fragment: it opens no camera; its preview is a blank view and takePicture hands the host a small generated JPEG.
package com.commonsware.cwac.camera;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;

public class CameraFragment extends Fragment {
    private CameraHost host;
    private boolean lockToLandscape;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout preview = new FrameLayout(getActivity());
        preview.setBackgroundColor(Color.BLACK);
        return preview;
    }

    public void setHost(CameraHost host) {
        this.host = host;
    }

    public void lockToLandscape(boolean enable) {
        lockToLandscape = enable;
    }

    public void autoFocus() {
    }

    public void cancelAutoFocus() {
    }

    /** Delivers the picture later on the main thread, as a camera callback would. */
    public void takePicture() {
        final PictureTransaction xact = new PictureTransaction(host);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (xact.host != null) {
                    xact.host.saveImage(xact, generatedJpeg());
                }
            }
        });
    }

    private static byte[] generatedJpeg() {
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        new Canvas(picture).drawColor(Color.GRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        picture.recycle();
        return out.toByteArray();
    }
}
