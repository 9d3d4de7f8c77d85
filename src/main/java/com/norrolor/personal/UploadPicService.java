/*
 * IntentService that uploads one picture for each intent. start() puts the file path, token and
 * URL into the intent and keeps any extra query parameters in a static concurrent map under a
 * random id. The worker thread then takes them out again by that id. onHandleIntent builds the
 * upload URL, compresses the image, shows an ongoing notification and sends the file as a
 * multipart request through Ion. Ion reports progress and completion to callbacks that get this
 * service.
 */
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
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class UploadPicService extends IntentService {

	/**
	 * Each start() call stores its map under an id carried in the intent, and the worker thread
	 * loads the map for that intent when it is handled.
	 */
	private static Map<String,Object> extraParams;

	/**
	 * A ConcurrentHashMap, because start() writes from the caller's thread while onHandleIntent
	 * removes entries on the service's worker thread.
	 */
	private static final Map<String,Map<String,Object>> pendingParams = new ConcurrentHashMap<String,Map<String,Object>>();
	
	/**
	 * A null map is not stored, and the handler then finds no entry for the id and adds no extra
	 * parameters.
	 */
	public static void start(Context context, String path, String token, String url, Map<String,Object> p) {
		Intent intent = new Intent(context, UploadPicService.class);
		intent.putExtra("path", path);
		intent.putExtra("token", token);
		intent.putExtra("url", url);
		// A new UUID for each call keeps parameter maps apart even when several uploads are
		// queued.
		String paramsId = UUID.randomUUID().toString();
		intent.putExtra("paramsId", paramsId);
		
		if(p!=null){
			pendingParams.put(paramsId, p);
		}
		
		context.startService(intent);
	}

	public UploadPicService() {
		super("UploadPicService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		new UploadNotification(getApplicationContext());
		String paramsId = intent.getStringExtra("paramsId");
		// remove takes the entry out, so each map is used once and does not stay in memory after
		// its upload.
		extraParams = paramsId != null ? pendingParams.remove(paramsId) : null;
		String token = intent.getExtras().getString("token");
		// appKey is joined straight after the url extra with no separator, so that url must
		// already end in "?" or "&". Given K as the key, T as the token and a map holding only k1
		// → v1, the result ends in "appKey=K&accessToken=T&k1=v1".
		String url = intent.getExtras().getString("url") + "appKey=" + AppConfig.getAppKey();
		
		String tempUrl = url + "&accessToken=" + token;
		
		if(extraParams!=null){
			
			Iterator<String> keyValuePairs = null;
			keyValuePairs = extraParams.keySet().iterator();
			// Values are added by string concatenation, so each one appears in its toString form,
			// in the map's iteration order.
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
		// The compressed file, not the original, is what gets uploaded, and its name is used as
		// the multipart part name.
		File compressedFile = ImageUtil.compressImage(this, file);

		NotificationHelper.showOngoing(getString(AppResources.StringIds.upload_photo), getString(AppResources.StringIds.upload_in_progress));

		// The Ion request is asynchronous, so onHandleIntent returns before the upload finishes
		// and the completion callback handles the result.
		Ion.with(getApplicationContext()).load(url)
				.progress(new UploadPicProgressCallback(this))
				.setMultipartFile(compressedFile.getName(), compressedFile)
				.asString()
				.withResponse()
				.setCallback(
						new UploadPicCompletionCallback(this));

	}

}
