package com.norrolor.personal;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.norrolor.android.ImageUtil;
import com.norrolor.android.UploadNotification;
import com.norrolor.personal.helper.NotificationHelper;
import com.koushikdutta.ion.Ion;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UploadPicService extends IntentService {

	/**
	 * The map is held statically, not in the intent. Every start() call replaces it, so a queued
	 * intent uses whatever map is current when it is handled.
	 */
	private static Map<String,Object> extraParams;
	
	public static void start(Context context, String path, String token, String url, Map<String,Object> p) {
		Intent intent = new Intent(context, UploadPicService.class);
		intent.putExtra("path", path);
		intent.putExtra("token", token);
		intent.putExtra("url", url);
		
		if(p!=null){
			extraParams = new HashMap<String,Object>();
			extraParams = p;
		}else{
			extraParams = null;
		}
		
		context.startService(intent);
	}

	public UploadPicService() {
		super("UploadPicService");
	}

	/**
	 * IntentService runs this on one worker thread, handling one intent at a time.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {

		new UploadNotification(getApplicationContext());
		String token = intent.getExtras().getString("token");
		// appKey is appended directly, so url must already end with "?" or "&". For example,
		// ".../upload?" becomes ".../upload?appKey=K".
		String url = intent.getExtras().getString("url") + "appKey=" + AppConfig.getAppKey();
		
		String tempUrl = url + "&accessToken=" + token;
		
		if(extraParams!=null){
			
			Iterator<String> keyValuePairs = null;
			keyValuePairs = extraParams.keySet().iterator();
			// Each entry is appended as key=value using the value's string form, unencoded. For
			// example, {"albumId": 7} adds "&albumId=7".
			for (Iterator<String> i = keyValuePairs; i.hasNext();) {
	            String key = i.next();
	            if(tempUrl.endsWith("?")){
	            	tempUrl += key + "=" + extraParams.get(key);
	            }else{
	            	tempUrl += "&" + key + "=" + extraParams.get(key);
	            }
	        }
			
		}
		url = tempUrl;

		File file = new File(intent.getExtras().getString("path"));
		// The compressed copy is uploaded, and its file name is used as the multipart field name.
		File compressedFile = ImageUtil.compressImage(this, file);

		NotificationHelper.showOngoing(getString(AppResources.StringIds.upload_photo), getString(AppResources.StringIds.upload_in_progress));

		// Ion runs the upload asynchronously, so this method returns before it finishes.
		// UploadPicCompletionCallback handles the outcome.
		Ion.with(getApplicationContext()).load(url)
				.progress(new UploadPicProgressCallback(this))
				.setMultipartFile(compressedFile.getName(), compressedFile)
				.asString()
				.withResponse()
				.setCallback(
						new UploadPicCompletionCallback(this));

	}

}
