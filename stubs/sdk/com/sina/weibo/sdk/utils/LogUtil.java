// Stand-in for the Sina Weibo SDK class LogUtil: the SDK's log switch (the stand-in logs nothing).
package com.sina.weibo.sdk.utils;

public class LogUtil {

    public static void disableLog() {
    }
}
