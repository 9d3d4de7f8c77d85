// Stand-in for CWAC-Camera's SimpleCameraHost and its Builder (com.commonsware.cwac.camera; not served): saves the pictures it is handed as JPEG files.
package com.commonsware.cwac.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SimpleCameraHost implements CameraHost {
    private final Context ctxt;
    private Boolean useFullBleedPreview;

    public SimpleCameraHost(Context ctxt) {
        this.ctxt = ctxt.getApplicationContext();
    }

    protected boolean useFrontFacingCamera() {
        return false;
    }

    public boolean useSingleShotMode() {
        return false;
    }

    public boolean useFullBleedPreview() {
        return useFullBleedPreview != null && useFullBleedPreview;
    }

    protected File getPhotoDirectory() {
        File dir = ctxt.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return dir != null ? dir : ctxt.getFilesDir();
    }

    protected String getPhotoFilename() {
        return "Photo_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
    }

    protected File getPhotoPath() {
        File dir = getPhotoDirectory();
        dir.mkdirs();
        return new File(dir, getPhotoFilename());
    }

    @Override
    public void saveImage(PictureTransaction xact, byte[] image) {
        File photo = getPhotoPath();
        if (photo.exists()) {
            photo.delete();
        }
        try {
            FileOutputStream fos = new FileOutputStream(photo.getPath());
            try {
                fos.write(image);
                fos.getFD().sync();
            } finally {
                fos.close();
            }
        } catch (java.io.IOException e) {
            Log.e("CWAC-Camera", "Exception in saveImage()", e);
        }
    }

    @Override
    public void onCameraFail(FailureReason reason) {
        Log.e("CWAC-Camera", "Camera access failed: " + reason.value);
    }

    public Camera.Parameters adjustPreviewParameters(Camera.Parameters parameters) {
        return parameters;
    }

    public void autoFocusAvailable() {
    }

    public void autoFocusUnavailable() {
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
    }

    public static class Builder {
        private final SimpleCameraHost host;

        public Builder(SimpleCameraHost host) {
            this.host = host;
        }

        public Builder useFullBleedPreview(boolean useFullBleedPreview) {
            host.useFullBleedPreview = useFullBleedPreview;
            return this;
        }

        public SimpleCameraHost build() {
            return host;
        }
    }
}
