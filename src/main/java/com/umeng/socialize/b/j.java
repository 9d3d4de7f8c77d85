/*
 * Maps each top-level key of the reply to that entry's st status code. A key whose object has no
 * st field maps to -102. A key whose value is not a JSON object makes getJSONObject throw and is
 * left out of the map.
 */
package com.umeng.socialize.b;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class j extends com.umeng.socialize.net.base.SocializeReponse {

	public Map<String, Integer> a;
	
	public j(JSONObject jsonObj) {
		super(jsonObj);
	}
	
	@Override
	public void parseJsonObject() {
		super.parseJsonObject();
		a = new HashMap<String, Integer>();
		
		Iterator<String> iterator = mJsonData.keys();
		while (iterator.hasNext()){
			String key = iterator.next();
			JSONObject uidJson;
			
			int status = -102;
			
			try {
				uidJson = mJsonData.getJSONObject(key);
				if (uidJson != null) {
					status = uidJson.optInt("st", -102);
				}
				
				a.put(key, status);
                
			} catch (JSONException e) {
			} 
		}
	}
}
