/*
 * Builds the JSON bodies and parameter maps for the account endpoints under the core appUser path
 * and hands each one to HttpClient2. HttpClient2 reports the outcome through the caller's
 * ResponseListener, and none of these methods return a value. Login, OAuth login and registration
 * tag the body with the device id and a DeviceType chosen by whether Google Play Services are
 * available. Calls made after login read a token from TokenPrefs, preferring the user access token
 * and otherwise the general one. Logout is the only method that writes shared state: it blanks the
 * stored user token.
 */
package com.norrolor.personal.controller;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.norrolor.melritix.basemodule.model.DeviceInfo;
import com.norrolor.android.HttpClient2;
import com.norrolor.android.HttpClient2.HttpMethod;
import com.norrolor.android.PlayServicesChecker;
import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.util.DeviceInfo2;
import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.model.OAuthInfo;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.AppConfig;
import com.dexguard.protector.NativeProtector;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AppUserApi {

	/**
	 * Built once from AppConfig when the class initializes, and each account action is appended to
	 * it, e.g. base + "Login?". getAppUserList builds its own URL, without the trailing slash.
	 */
	public static String apiBaseUrl = AppConfig.getServerUrl() + "Core/" + AppConfig.getVersion() + "/appUser/";

	/**
	 * Sends the OAuth profile from a loosely typed map. The keys uid, access_token, screen_name
	 * and profile_image_url must all be present with non-null values, because toString() is called
	 * on each, and a missing one throws NullPointerException before any request is made.
	 */
	public static void loginWithOAuthMap(final Context context, final ResponseListener<String> listener, Map<String, Object> map, int provider) {

		String actionUrl = apiBaseUrl + "LoginOAuth?";

		final JsonObject postData = new JsonObject();
		final JsonObject profile = new JsonObject();

		// DeviceType is 2 when Play Services are available and 3 otherwise. The same branch recurs
		// in loginWithOAuthInfo, login and register.
		if (PlayServicesChecker.isPlayServicesAvailable(context)) {
			postData.addProperty("DeviceType", Integer.valueOf(2));
		}
		else {
			postData.addProperty("DeviceType", Integer.valueOf(3));
		}

		postData.addProperty("DeviceId", DeviceInfo.id(context));
		// Provider goes out as its decimal string form, e.g. 4 becomes "4".
		postData.addProperty("Provider", String.valueOf(provider));
		postData.addProperty("ProviderUserId", map.get("uid").toString());
		postData.addProperty("AccessToken", map.get("access_token").toString());

		// The one screen_name value fills both Name and NickName.
		profile.addProperty("Name", map.get("screen_name").toString());
		profile.addProperty("NickName", map.get("screen_name").toString());
		profile.addProperty("ImageUrl", map.get("profile_image_url").toString());

		// Profile is nested as a JSON object inside the body rather than flattened into it.
		postData.add("Profile", profile);

		// A null parameter map leaves only the JSON body, and the reply reaches the listener typed
		// as String.
		HttpClient2.request(context, actionUrl, HttpMethod.POST, null, postData, String.class, listener);
	}

	/**
	 * Makes the same request as loginWithOAuthMap but reads typed OAuthInfo fields. A null field
	 * is added by Gson as JSON null instead of throwing, unlike the map version.
	 */
	public static void loginWithOAuthInfo(final Context context, final ResponseListener<String> listener, OAuthInfo profileMap, int provider) {

		String actionUrl = apiBaseUrl + "LoginOAuth?";

		final JsonObject postData = new JsonObject();
		final JsonObject profile = new JsonObject();

		if (PlayServicesChecker.isPlayServicesAvailable(context)) {
			postData.addProperty("DeviceType", Integer.valueOf(2));
		}
		else {
			postData.addProperty("DeviceType", Integer.valueOf(3));
		}

		postData.addProperty("DeviceId", DeviceInfo.id(context));
		postData.addProperty("Provider", String.valueOf(provider));
		postData.addProperty("ProviderUserId", profileMap.uid);
		postData.addProperty("AccessToken", profileMap.access_token);

		profile.addProperty("Name", profileMap.screen_name);
		profile.addProperty("NickName", profileMap.screen_name);
		profile.addProperty("ImageUrl", profileMap.profile_image_url);

		postData.add("Profile", profile);
		Log.d("jdoe", "Weibo - " + postData.get("ProviderUserId"));
		HttpClient2.request(context, actionUrl, HttpMethod.POST, null, postData, String.class, listener);
	}

	/**
	 * Email and password login. The body also carries the device id and the same Play Services
	 * based DeviceType as the OAuth logins.
	 */
	public static void login(final Context context, final ResponseListener<String> listener, final String email, final String password) {

		String actionUrl = apiBaseUrl + "Login?";

		final JsonObject postData = new JsonObject();

		postData.addProperty("DeviceId", DeviceInfo.id(context));
		postData.addProperty("Email", email);
		postData.addProperty("Password", password);

		if (PlayServicesChecker.isPlayServicesAvailable(context)) {
			postData.addProperty("DeviceType", Integer.valueOf(2));
		}
		else {
			postData.addProperty("DeviceType", Integer.valueOf(3));
		}

		HttpClient2.request(context, actionUrl, HttpMethod.POST, null, postData, String.class, listener);
	}

	/**
	 * Sends only the email, through fetchWithParams rather than a POST body.
	 */
	public static void requestPasswordReset(final Context context, final ResponseListener<String> listener, String email) {

		String actionUrl = apiBaseUrl + "ForgetPassword?";

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("email", email);

		HttpClient2.fetchWithParams(context, actionUrl, map, String.class, listener);
	}

	/**
	 * Gathers the user fields, device id, DeviceType, app version name, device model and a random
	 * Mid, then adds DeviceToken and Date from the native helper before posting.
	 */
	public static void register(final Context context, final ResponseListener<String> listener, String name, String nickName, String phoneNumber, String email, String password) {

		String actionUrl = apiBaseUrl + "Register2?";

		final JsonObject postData = new JsonObject();

		postData.addProperty("Name", name);
		postData.addProperty("NickName", nickName);
		postData.addProperty("PhoneNumber", phoneNumber);
		postData.addProperty("Email", email);
		postData.addProperty("Password", password);
		postData.addProperty("DeviceId", DeviceInfo.id(context));

		if (PlayServicesChecker.isPlayServicesAvailable(context)) {
			postData.addProperty("DeviceType", Integer.valueOf(2));
		}
		else {
			postData.addProperty("DeviceType", Integer.valueOf(3));
		}

		String guiVersion="";
		// If the package lookup fails, the stack trace is printed and GuiVersion keeps its empty
		// default. A null versionName is added by Gson as JSON null.
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pkgInfo = pm.getPackageInfo(context.getPackageName(), 0);
			guiVersion = pkgInfo.versionName;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		postData.addProperty("GuiVersion", guiVersion);
		String model = DeviceInfo2.getDeviceModel();
		postData.addProperty("Model", model);
		Random rand = new Random();
		// nextInt(1000000) yields 0 to 999999, so Mid is a decimal string of one to six digits,
		// e.g. "4271". A new value is drawn on every call.
		String mid = String.valueOf(rand.nextInt(1000000));
		postData.addProperty("Mid", mid);

		// device token and date are generated natively from these values
		NativeProtector p = new NativeProtector();
		// Mid is read back from postData, so it must be added before this call. The simple class
		// name is one of the inputs, so renaming this class changes what the helper receives. The
		// first two entries of the returned list are used, so the list must hold at least two.
		List<String> strings = p.a(new String[] {DeviceInfo.id(context), guiVersion, "3",
				AppUserApi.class.getSimpleName(), postData.get("Mid").getAsString(), DeviceInfo2.getDeviceModel()});
		postData.addProperty("DeviceToken", strings.get(0));
		postData.addProperty("Date", strings.get(1));

		HttpClient2.request(context, actionUrl, HttpMethod.POST, null, postData, String.class, listener);
	}

	/**
	 * Posts the current token as accessToken with no body, then blanks the stored user token.
	 */
	public static void logout(final Context context, final ResponseListener<String> listener) {

		String actionUrl = apiBaseUrl + "Logout?";

		Map<String, Object> map = new HashMap<String, Object>();
		// Picks the stored user access token when present, else the general token. The same choice
		// recurs across the token-bearing calls in this package, except getAppUserList and
		// ContestApi.getContestInfo.
		map.put("accessToken", TokenPrefs.hasUserAccessToken(context) ? TokenPrefs.getUserAccessToken(context) : TokenPrefs.getAccessToken(context));

		// The token string is already in the map, so clearing the stored token below does not
		// alter this request.
		HttpClient2.request(context, actionUrl, HttpMethod.POST, map, null, String.class, listener);

		//empty token
		TokenPrefs.setUserAccessToken(context, "");
	}
	
	/**
	 * Fetches the signed-in user's record, deserialized through AppUserGetType into an AppUser.
	 */
	public static void getAppUser(final Context context, final ResponseListener<AppUser> listener) {
		
		String actionUrl = apiBaseUrl + "Get?";
		
		Map<String, Object> map = new HashMap<String, Object>();
		if(TokenPrefs.hasUserAccessToken(context)){
			map.put("accessToken", TokenPrefs.getUserAccessToken(context));
		}
		else{
			map.put("accessToken", TokenPrefs.getAccessToken(context));
		}
		
		HttpClient2.fetchWithParamsTyped(context, actionUrl,map, new AppUserGetType(), listener);
	}

	/**
	 * The token goes in the parameter map and the editable profile fields go in the JSON body. The
	 * reply is parsed with AppUser.class directly instead of through a TypeToken.
	 */
	public static void updateAppUser(Context context, ResponseListener<AppUser> listener,
			String name, String nickName, String phoneNumber, String email, String countryId, String stateId) {
		String actionUrl = apiBaseUrl + "Update?";
		
		Map<String, Object> map = new HashMap<String, Object>();
		if(TokenPrefs.hasUserAccessToken(context)){
			map.put("accessToken", TokenPrefs.getUserAccessToken(context));
		}
		else{
			map.put("accessToken", TokenPrefs.getAccessToken(context));
		}
		
		final JsonObject postData = new JsonObject();
		postData.addProperty("Name", name);
		postData.addProperty("NickName", nickName);
		postData.addProperty("PhoneNumber", phoneNumber);
		postData.addProperty("Email", email);
		postData.addProperty("CountryId", countryId);
		postData.addProperty("StateId", stateId);
		
		HttpClient2.request(context, actionUrl, HttpMethod.POST, map, postData, AppUser.class, listener);
		
	}

	/**
	 * Looks up another user's profile by appUserId, which is sent alongside the chosen token.
	 */
	public static void getAppUserProfile(Context context, ResponseListener<AppUser> listener, String appUserId) {
		
		String actionUrl = apiBaseUrl + "Profile?";
		
		Map<String, Object> map = new HashMap<String, Object>();
		if(TokenPrefs.hasUserAccessToken(context)){
			map.put("accessToken", TokenPrefs.getUserAccessToken(context));
		}
		else{
			map.put("accessToken", TokenPrefs.getAccessToken(context));
		}
		map.put("appUserId", appUserId);
		
		HttpClient2.fetchWithParamsTyped(context, actionUrl,map, new AppUserProfileType(), listener);
	
	}

	/**
	 * Uses the collection URL ending in appUser? rather than apiBaseUrl. The token is added only
	 * when a user token exists, so without one the map is sent empty.
	 */
	public static void getAppUserList(Context context, ResponseListener<AppUser> listener) {
		String actionUrl = AppConfig.getServerUrl() + "Core/" + AppConfig.getVersion() + "/appUser?";
		
		Map<String, Object> map = new HashMap<String, Object>();
		if(TokenPrefs.hasUserAccessToken(context)){
			map.put("accessToken", TokenPrefs.getUserAccessToken(context));
		}
		
		HttpClient2.fetchWithParamsTyped(context, actionUrl,map, new AppUserDetailType(), listener);
	}
}
