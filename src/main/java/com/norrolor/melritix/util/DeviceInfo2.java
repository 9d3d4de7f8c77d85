/*
 * Static helpers that describe the running app and device: the installed version name, a random
 * numeric string, and an upper-case device model label.
 */
package com.norrolor.melritix.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.util.Random;

public class DeviceInfo2 {
    public static String getAppVersion(Context context)
    {
        PackageManager manager = context.getPackageManager();
        // Returned unchanged when the package lookup fails.
        String version = "1.22.9";
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
    public static String generateRandomNumber()
    {
        Random rand = new Random();
        // The value lies in 0 to 999999 and is not zero-padded, so 42 yields "42", not six digits.
        int n = rand.nextInt(1000000);
        return String.valueOf(n);
    }
    public static String getDeviceModel()
    {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (TextUtils.isEmpty(manufacturer) || TextUtils.isEmpty(model) )
        {
            return "AC10011D";
        }
        String deviceModel;
        // The prefix test is case-sensitive: manufacturer "abc" with model "abc 7" gives "ABC 7",
        // but with model "ABC 7" it gives "ABC ABC 7".
        if(model.startsWith(manufacturer) ){
            deviceModel = model.toUpperCase();
        }
        else{
            deviceModel = manufacturer.toUpperCase() + " " + model.toUpperCase();
        }
        return deviceModel;
    }
}
