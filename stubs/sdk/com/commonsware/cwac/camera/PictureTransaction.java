// Stand-in for CWAC-Camera's PictureTransaction (com.commonsware.cwac.camera; not served): one picture request of a host.
package com.commonsware.cwac.camera;

public class PictureTransaction {
    CameraHost host;

    public PictureTransaction(CameraHost host) {
        this.host = host;
    }
}
