/*
 * Produces a per-installation device identifier and a token list for requests. id builds the
 * identifier once, stores it in a file in the app's files directory, and caches it in a static
 * field. Later calls and later app runs therefore return the same value until the file is removed.
 * getDeviceTokenAndDate calls id first, so the file is created on demand before the list is built.
 */
package com.norrolor.melritix.basemodule.model;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.dexguard.protector.NativeProtector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class DeviceInfo {
	
	private static final String INSTALLATION = "INSTALLATION";
	/**
	 * Process-wide cache; it stays null until id succeeds once.
	 */
	private static String sID = null;

	/**
	 * Synchronized so that two threads on first use cannot both create the file. Any failure is
	 * rethrown as an unchecked RuntimeException and sID stays null, so the next call tries again.
	 */
	public synchronized static String id(Context context) {
		if (sID == null) {
			File installation = new File(context.getFilesDir(), INSTALLATION);

			try {
				if (!installation.exists())
					writeInstallationFile(context,installation);
				sID = readInstallationFile(installation);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return sID;
	}
	
	private static String readInstallationFile(File installation)
			throws IOException {
		RandomAccessFile f = new RandomAccessFile(installation, "r");
		// Reads the whole file in one pass, sizing the buffer from the file length.
		byte[] bytes = new byte[(int) f.length()];
		f.readFully(bytes);
		f.close();
		// Decodes with the platform default charset, the same one getBytes used when writing, so
		// the id reads back unchanged.
		return new String(bytes);
	}

	private static void writeInstallationFile(Context context,File installation) throws IOException {
		
		FileOutputStream out = new FileOutputStream(installation);
		
		String deviceId = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID); 
		
		// "9774d56d682e549c" is the same ANDROID_ID reported by many devices, so it is not unique
		if (deviceId == null || deviceId.length() == 0
				|| deviceId.equals("9774d56d682e549c")) {
			// Falls back to the telephony device id. Exceptions, such as a missing permission or
			// service, are caught and leave an empty string for the next step.
			try {		
				TelephonyManager telephonyManager = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				deviceId = telephonyManager.getDeviceId();
			} catch (Exception e) {
				e.printStackTrace();
				deviceId = "";
			}
		}
		
		// Second fallback: the Wi-Fi MAC address, used when the earlier steps gave nothing.
		if (deviceId == null || deviceId.length() == 0){
			
			try {
				
				WifiManager wInfo = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiinfo = wInfo.getConnectionInfo();
				deviceId = wifiinfo.getMacAddress();
			}
			catch (Exception e) {
				e.printStackTrace();
				deviceId = "";
			}
		}	
		
		// Last resort: a random UUID, which always yields a non-empty id but differs for each new
		// installation file.
		if(deviceId == null || deviceId.length() == 0){
			deviceId = UUID.randomUUID().toString();
		}
		
		out.write(deviceId.getBytes());
		out.close();
	}
	
	public static List<String> getDeviceTokenAndDate(Context context){
		
		String token = id(context);
		// This default is kept only when the package lookup throws NameNotFoundException.
		String versionName = "1.22.9";
		try {
			versionName = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// device type code sent for Android
		String deviceType = String.valueOf(3);
		String dateTime = Calendar.getInstance().toString();
		
		// Entries go in a fixed order: token, version name, device type, date text, then three
		// fixed strings, seven entries in all.
		ArrayList<String> listArray = new ArrayList<String>();
		listArray.add(token);
		listArray.add(versionName);
		listArray.add(deviceType);
		listArray.add(dateTime);
		listArray.add("KEY_PART_1_PLACEHOLDER");
		listArray.add("KEY_PART_2_PLACEHOLDER");
		listArray.add("KEY_PART_3_PLACEHOLDER");
		
		NativeProtector nativeProtector = new NativeProtector();
		// The list becomes a String array that is passed to NativeProtector.a, and that call's
		// result is returned directly.
		return nativeProtector.a(listArray.toArray(new String[listArray.size()]));
	}
}
