/*
 * Appends encoded query parameters and then the app key to a URL that ends either with ? or with
 * earlier parameters.
 */
package com.norrolor.personal.jobs;

import android.net.Uri;

import com.norrolor.personal.AppConfig;

import java.util.Map;

public class ParamUrlBuilder {

    public static String withParams(String url, Map<String, Object> params) {

        // append param
        if (params != null) {
            for (String key : params.keySet()) {

                // Only a pair appended directly after the ? skips the ampersand. For example, base
                // .../View? with postId "a b" gives .../View?postId=a%20b&appKey=K. Uri.encode is
                // applied to values only, not to keys or the app key, and pairs follow the map's
                // keySet order.
                if (url.endsWith("?")) {
                    url += (key + "=" + Uri.encode(String.valueOf(params.get(key))));
                } else {
                    url += ("&" + key + "=" + Uri.encode(String.valueOf(params.get(key))));
                }

            }

        }

        // append appKey
        if (url.endsWith("?")) {
            url += "appKey=" + AppConfig.getAppKey();
        } else {
            url += "&appKey=" + AppConfig.getAppKey();
        }

        return url;
    }

}
