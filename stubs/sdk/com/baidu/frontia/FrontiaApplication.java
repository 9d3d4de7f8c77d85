// Stand-in for the Baidu Frontia SDK's FrontiaApplication: initialisation does nothing and opens no connection.
package com.baidu.frontia;

import android.app.Application;
import android.content.Context;

public class FrontiaApplication extends Application {

    public static void initFrontiaApplication(Context context) {
    }
}
