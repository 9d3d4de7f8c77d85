// Stand-in for CWAC-Camera's CameraUtils (com.commonsware.cwac.camera; not served).
package com.commonsware.cwac.camera;

import android.hardware.Camera;

import java.util.List;

public class CameraUtils {

    /** The first of the wanted flash modes that the camera supports, or null. */
    public static String findBestFlashModeMatch(Camera.Parameters params, String... modes) {
        List<String> supported = params.getSupportedFlashModes();
        if (supported != null) {
            for (String mode : modes) {
                if (supported.contains(mode)) {
                    return mode;
                }
            }
        }
        return null;
    }
}
