// Stand-in for CWAC-Camera's CameraHost (com.commonsware.cwac.camera; the library is not served).
package com.commonsware.cwac.camera;

import android.hardware.Camera;

public interface CameraHost extends Camera.AutoFocusCallback {

    enum FailureReason {
        NO_CAMERAS_REPORTED(1), UNKNOWN(2);

        int value;

        FailureReason(int value) {
            this.value = value;
        }
    }

    void saveImage(PictureTransaction xact, byte[] image);

    void onCameraFail(FailureReason reason);
}
