/*
 * Turns group ids, paging values and tokens into request URL strings, one static method per group
 * endpoint under a shared Group path segment. Each method starts its own Uri.Builder, adds the
 * common prefix, then its extra path segments and its query parameters in the order they are
 * appended, and returns the built string. No state is kept between calls. Some methods take the
 * access token from the caller, while others read the active one from TokenPrefs at the moment
 * they run, so a token change shows up in the next URL built. All methods send appKey from
 * AppConfig, and settingsUri is the only one that sends no access token.
 */
package com.norrolor.personal.group.dialog;

import android.net.Uri;

import com.norrolor.melritix.basemodule.guildmodel.Guild;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.AppConfig;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.MyApplication;

/**
 * Builds the request URLs for the group endpoints. Every URL starts with the same scheme,
 * authority and three path segments, all read from string resources through the application
 * context. MyApplication must therefore have a context before any method here is called. The
 * authority is taken as written, so that it may carry a port.
 * Uri.Builder percent-encodes path segments and query values, so callers pass raw ids and tokens.
 */
public class GroupUrls {

    /**
     * Builds the paged group list URL at .../Group, using the token passed in rather than the
     * stored one. take and skip are written as decimal text, so take 20 with skip 40 gives
     * take=20&skip=40. groupStatus is the number from status.value(), so a null status throws
     * NullPointerException before any string is returned.
     */
    public static String groupsUri(String token, int take, int skip, Guild.GroupStatusType status){
        // The resource strings are fetched again on every call, so a changed resource value
        // appears in the next URL without any reset here.
        return new Uri.Builder().scheme(MyApplication.getAppContext().getString(AppResources.StringIds.scheme))
                .encodedAuthority(MyApplication.getAppContext().getString(AppResources.StringIds.authority))
                .appendPath(MyApplication.getAppContext().getString(AppResources.StringIds.uri_builder_api))
                .appendPath(MyApplication.getAppContext().getString(AppResources.StringIds.uri_builder_pesonal))
                .appendPath(MyApplication.getAppContext().getString(AppResources.StringIds.uri_builder_version_code))
                .appendPath("Group")
                .appendQueryParameter("take", String.valueOf(take))
                .appendQueryParameter("skip", String.valueOf(skip))
                .appendQueryParameter("groupStatus", String.valueOf(status.value()))
                .appendQueryParameter("appKey", AppConfig.getAppKey())
                .appendQueryParameter("accessToken", token)
                .build().toString();
    }

    /**
     * Builds the paged member list URL at .../Group/Users for one group, with the token passed in.
     * An isApproved filter is appended last, after accessToken, but only for two member types.
     */
    public static String groupUsersUri(String groupId, String token,Guild.MemberType memberType, int take, int skip){
        // Held in a variable instead of being returned at once, because the filter below is
        // optional and must be added before build().
        Uri.Builder b = new Uri.Builder().scheme(MyApplication.getAppContext().getString(AppResources.StringIds.scheme))
                .encodedAuthority(MyApplication.getAppContext().getString(AppResources.StringIds.authority))
                .appendPath(MyApplication.getAppContext().getString(AppResources.StringIds.uri_builder_api))
                .appendPath(MyApplication.getAppContext().getString(AppResources.StringIds.uri_builder_pesonal))
                .appendPath(MyApplication.getAppContext().getString(AppResources.StringIds.uri_builder_version_code))
                .appendPath("Group")
                .appendPath("Users")
                .appendQueryParameter("take", String.valueOf(take))
                .appendQueryParameter("skip", String.valueOf(skip))
                .appendQueryParameter("groupId", groupId)
                .appendQueryParameter("appKey", AppConfig.getAppKey())
                .appendQueryParameter("accessToken", token);

        // APPROVED sends isApproved=true and PENDING sends isApproved=false. Since == compares
        // references, a null memberType fails both tests without throwing, and it and any other
        // type leave the filter out entirely.
        if(memberType == Guild.MemberType.APPROVED){
            b.appendQueryParameter("isApproved", String.valueOf(true));
        }else if(memberType == Guild.MemberType.PENDING){
            b.appendQueryParameter("isApproved", String.valueOf(false));
        }

        return b.build().toString();
    }

    /**
     * Builds the URL for leaving a group at .../Group/Leave. Like groupsUri and groupUsersUri, it
     * uses the token passed in instead of the one held in TokenPrefs.
     */
    public static String leaveGroupUri(String groupId, String accessToken){
        return new Uri.Builder().scheme(MyApplication.getAppContext().getString(AppResources.StringIds.scheme))
                .encodedAuthority(MyApplication.getAppContext().getString(AppResources.StringIds.authority))
                .appendPath(MyApplication.getAppContext().getString(AppResources.StringIds.uri_builder_api))
                .appendPath(MyApplication.getAppContext().getString(AppResources.StringIds.uri_builder_pesonal))
                .appendPath(MyApplication.getAppContext().getString(AppResources.StringIds.uri_builder_version_code))
                .appendPath("Group")
                .appendPath("Leave")
                .appendQueryParameter("groupId", groupId)
                .appendQueryParameter("appKey", AppConfig.getAppKey())
                .appendQueryParameter("accessToken", accessToken)
                .build().toString();
    }

    /**
     * Builds .../Group/Settings with appKey as its only query parameter. No access token is sent,
     * so this URL does not depend on TokenPrefs at all.
     */
    public static String settingsUri(){
        return  new Uri.Builder().scheme(MyApplication.getAppContext().getString(AppResources.StringIds.scheme))
                .encodedAuthority(MyApplication.getAppContext().getString(AppResources.StringIds.authority))
                .appendPath(MyApplication.getAppContext().getString(AppResources.StringIds.uri_builder_api))
                .appendPath(MyApplication.getAppContext().getString(AppResources.StringIds.uri_builder_pesonal))
                .appendPath(MyApplication.getAppContext().getString(AppResources.StringIds.uri_builder_version_code))
                .appendPath("Group")
                .appendPath("Settings")
                .appendQueryParameter("appKey", AppConfig.getAppKey())
                .build().toString();
    }

    /**
     * Builds .../Group/Roles. The access token is read from TokenPrefs on each call, so the URL
     * carries whichever token is active at that moment.
     */
    public static String rolesUri(){
        return  new Uri.Builder().scheme(MyApplication.getAppContext().getString(AppResources.StringIds.scheme))
                .encodedAuthority(MyApplication.getAppContext().getString(AppResources.StringIds.authority))
                .appendPath(MyApplication.getAppContext().getString(AppResources.StringIds.uri_builder_api))
                .appendPath(MyApplication.getAppContext().getString(AppResources.StringIds.uri_builder_pesonal))
                .appendPath(MyApplication.getAppContext().getString(AppResources.StringIds.uri_builder_version_code))
                .appendPath("Group")
                .appendPath("Roles")
                .appendQueryParameter("appKey", AppConfig.getAppKey())
                .appendQueryParameter("accessToken", TokenPrefs.getActiveAccessToken(MyApplication.getAppContext()))
                .build().toString();
    }

    /**
     * Builds the three-segment path .../Group/User/Role. isRoleBased=true is always sent first,
     * followed by appKey, the user, group and role ids, and the active token; the ids are passed
     * as given and encoded by the builder.
     */
    public static String roleUserUri(String appUserId, String groupId, String roleId){
        return  new Uri.Builder().scheme(MyApplication.getAppContext().getString(AppResources.StringIds.scheme))
                .encodedAuthority(MyApplication.getAppContext().getString(AppResources.StringIds.authority))
                .appendPath(MyApplication.getAppContext().getString(AppResources.StringIds.uri_builder_api))
                .appendPath(MyApplication.getAppContext().getString(AppResources.StringIds.uri_builder_pesonal))
                .appendPath(MyApplication.getAppContext().getString(AppResources.StringIds.uri_builder_version_code))
                .appendPath("Group")
                .appendPath("User")
                .appendPath("Role")
                .appendQueryParameter("isRoleBased", "true")
                .appendQueryParameter("appKey", AppConfig.getAppKey())
                .appendQueryParameter("appUserId", appUserId)
                .appendQueryParameter("groupId", groupId)
                .appendQueryParameter("roleId", roleId)
                .appendQueryParameter("accessToken", TokenPrefs.getActiveAccessToken(MyApplication.getAppContext()))
                .build().toString();
    }

    /**
     * Builds .../Group/Reject for one user in one group. Its parameters and their order match
     * kickUri exactly, so the two URLs differ only in the last path segment.
     */
    public static String rejectUri(String groupId, String appUserId){
        return  new Uri.Builder().scheme(MyApplication.getAppContext().getString(AppResources.StringIds.scheme))
                .encodedAuthority(MyApplication.getAppContext().getString(AppResources.StringIds.authority))
                .appendPath(MyApplication.getAppContext().getString(AppResources.StringIds.uri_builder_api))
                .appendPath(MyApplication.getAppContext().getString(AppResources.StringIds.uri_builder_pesonal))
                .appendPath(MyApplication.getAppContext().getString(AppResources.StringIds.uri_builder_version_code))
                .appendPath("Group")
                .appendPath("Reject")
                .appendQueryParameter("isRoleBased", "true")
                .appendQueryParameter("groupId", groupId)
                .appendQueryParameter("appUserId", appUserId)
                .appendQueryParameter("appKey", AppConfig.getAppKey())
                .appendQueryParameter("accessToken", TokenPrefs.getActiveAccessToken(MyApplication.getAppContext()))
                .build().toString();
    }
    /**
     * Same query as rejectUri, with isRoleBased, groupId, appUserId, appKey and accessToken in
     * that order, but under the Kick segment.
     */
    public static String kickUri(String groupId, String appUserId){
        return  new Uri.Builder().scheme(MyApplication.getAppContext().getString(AppResources.StringIds.scheme))
                .encodedAuthority(MyApplication.getAppContext().getString(AppResources.StringIds.authority))
                .appendPath(MyApplication.getAppContext().getString(AppResources.StringIds.uri_builder_api))
                .appendPath(MyApplication.getAppContext().getString(AppResources.StringIds.uri_builder_pesonal))
                .appendPath(MyApplication.getAppContext().getString(AppResources.StringIds.uri_builder_version_code))
                .appendPath("Group")
                .appendPath("Kick")
                .appendQueryParameter("isRoleBased", "true")
                .appendQueryParameter("groupId", groupId)
                .appendQueryParameter("appUserId", appUserId)
                .appendQueryParameter("appKey", AppConfig.getAppKey())
                .appendQueryParameter("accessToken", TokenPrefs.getActiveAccessToken(MyApplication.getAppContext()))
                .build().toString();
    }

    /**
     * Builds .../Group/Message for one message id, with the active token read from TokenPrefs.
     */
    public static String messageUri(String messageId){
        return  new Uri.Builder().scheme(MyApplication.getAppContext().getString(AppResources.StringIds.scheme))
                .encodedAuthority(MyApplication.getAppContext().getString(AppResources.StringIds.authority))
                .appendPath(MyApplication.getAppContext().getString(AppResources.StringIds.uri_builder_api))
                .appendPath(MyApplication.getAppContext().getString(AppResources.StringIds.uri_builder_pesonal))
                .appendPath(MyApplication.getAppContext().getString(AppResources.StringIds.uri_builder_version_code))
                .appendPath("Group")
                .appendPath("Message")
                .appendQueryParameter("messageId", messageId)
                .appendQueryParameter("appKey", AppConfig.getAppKey())
                .appendQueryParameter("accessToken", TokenPrefs.getActiveAccessToken(MyApplication.getAppContext()))
                .build().toString();
    }

    /**
     * Builds .../Group/Rights for one group id, with the active token read from TokenPrefs.
     */
    public static String rightsUri(String groupId){
        return  new Uri.Builder().scheme(MyApplication.getAppContext().getString(AppResources.StringIds.scheme))
                .encodedAuthority(MyApplication.getAppContext().getString(AppResources.StringIds.authority))
                .appendPath(MyApplication.getAppContext().getString(AppResources.StringIds.uri_builder_api))
                .appendPath(MyApplication.getAppContext().getString(AppResources.StringIds.uri_builder_pesonal))
                .appendPath(MyApplication.getAppContext().getString(AppResources.StringIds.uri_builder_version_code))
                .appendPath("Group")
                .appendPath("Rights")
                .appendQueryParameter("groupId", groupId)
                .appendQueryParameter("appKey", AppConfig.getAppKey())
                .appendQueryParameter("accessToken", TokenPrefs.getActiveAccessToken(MyApplication.getAppContext()))
                .build().toString();
    }

    /**
     * Builds .../Group/User/Status. It carries no id of its own, only appKey and the active token.
     */
    public static String userStatusUri(){
        return  new Uri.Builder().scheme(MyApplication.getAppContext().getString(AppResources.StringIds.scheme))
                .encodedAuthority(MyApplication.getAppContext().getString(AppResources.StringIds.authority))
                .appendPath(MyApplication.getAppContext().getString(AppResources.StringIds.uri_builder_api))
                .appendPath(MyApplication.getAppContext().getString(AppResources.StringIds.uri_builder_pesonal))
                .appendPath(MyApplication.getAppContext().getString(AppResources.StringIds.uri_builder_version_code))
                .appendPath("Group")
                .appendPath("User")
                .appendPath("Status")
                .appendQueryParameter("appKey", AppConfig.getAppKey())
                .appendQueryParameter("accessToken", TokenPrefs.getActiveAccessToken(MyApplication.getAppContext()))
                .build().toString();
    }

    /**
     * Builds .../Group/Join for one group id, with the active token read from TokenPrefs.
     */
    public static String joinUri(String groupId){
        return  new Uri.Builder().scheme(MyApplication.getAppContext().getString(AppResources.StringIds.scheme))
                .encodedAuthority(MyApplication.getAppContext().getString(AppResources.StringIds.authority))
                .appendPath(MyApplication.getAppContext().getString(AppResources.StringIds.uri_builder_api))
                .appendPath(MyApplication.getAppContext().getString(AppResources.StringIds.uri_builder_pesonal))
                .appendPath(MyApplication.getAppContext().getString(AppResources.StringIds.uri_builder_version_code))
                .appendPath("Group")
                .appendPath("Join")
                .appendQueryParameter("groupId", groupId)
                .appendQueryParameter("appKey", AppConfig.getAppKey())
                .appendQueryParameter("accessToken", TokenPrefs.getActiveAccessToken(MyApplication.getAppContext()))
                .build().toString();
    }

    /**
     * Builds the bare .../Group URL with appKey and the active token only. Unlike groupsUri at the
     * same path, it sends no take, skip or groupStatus, and it takes the token from TokenPrefs
     * rather than from the caller.
     */
    public static String groupBaseUri(){
        return  new Uri.Builder().scheme(MyApplication.getAppContext().getString(AppResources.StringIds.scheme))
                .encodedAuthority(MyApplication.getAppContext().getString(AppResources.StringIds.authority))
                .appendPath(MyApplication.getAppContext().getString(AppResources.StringIds.uri_builder_api))
                .appendPath(MyApplication.getAppContext().getString(AppResources.StringIds.uri_builder_pesonal))
                .appendPath(MyApplication.getAppContext().getString(AppResources.StringIds.uri_builder_version_code))
                .appendPath("Group")
                .appendQueryParameter("appKey", AppConfig.getAppKey())
                .appendQueryParameter("accessToken", TokenPrefs.getActiveAccessToken(MyApplication.getAppContext()))
                .build().toString();
    }

    /**
     * Builds .../Group/ProfilePhoto. Here groupId comes after appKey, but the order only changes
     * how the query string reads, not which parameters are sent.
     */
    public static String profilePhotoUri(String groupId){
        return  new Uri.Builder().scheme(MyApplication.getAppContext().getString(AppResources.StringIds.scheme))
                .encodedAuthority(MyApplication.getAppContext().getString(AppResources.StringIds.authority))
                .appendPath(MyApplication.getAppContext().getString(AppResources.StringIds.uri_builder_api))
                .appendPath(MyApplication.getAppContext().getString(AppResources.StringIds.uri_builder_pesonal))
                .appendPath(MyApplication.getAppContext().getString(AppResources.StringIds.uri_builder_version_code))
                .appendPath("Group")
                .appendPath("ProfilePhoto")
                .appendQueryParameter("appKey", AppConfig.getAppKey())
                .appendQueryParameter("groupId", groupId)
                .appendQueryParameter("accessToken", TokenPrefs.getActiveAccessToken(MyApplication.getAppContext()))
                .build().toString();
    }
}
