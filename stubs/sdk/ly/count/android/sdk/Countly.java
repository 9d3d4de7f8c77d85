// Stand-in for the Countly Android SDK 15.x (ly.count.android.sdk.Countly, old API): keeps its state in memory and sends nothing over the network.
package ly.count.android.sdk;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class Countly {
    public static final String TAG = "Countly";

    private static final Countly sharedInstance = new Countly();

    private Context context;
    private String serverURL;
    private String appKey;
    private String deviceID;
    private boolean loggingEnabled;
    private int activityCount;

    public static Countly sharedInstance() {
        return sharedInstance;
    }

    public synchronized Countly init(Context context, String serverURL, String appKey, String deviceID) {
        this.context = context;
        this.serverURL = serverURL;
        this.appKey = appKey;
        this.deviceID = deviceID;
        return this;
    }

    public synchronized Countly setLoggingEnabled(boolean enableLogging) {
        loggingEnabled = enableLogging;
        return this;
    }

    public synchronized void onStart() {
        activityCount++;
        log("onStart, activities: " + activityCount);
    }

    public synchronized void onStop() {
        if (activityCount > 0) {
            activityCount--;
        }
        log("onStop, activities: " + activityCount);
    }

    public synchronized void recordEvent(String key, Map<String, String> segmentation, int count) {
        log("event " + key + " x" + count + " " + segmentation);
    }

    private void log(String message) {
        if (loggingEnabled) {
            Log.d(TAG, message);
        }
    }
}
