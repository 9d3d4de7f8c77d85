/*
 * WebView whose constructors all enable JavaScript, content and file access, overview mode, and
 * DOM, database and app cache storage. Three loaders wrap an HTML fragment in a minimal document
 * and load it as UTF-8 text/html with a null base URL: one with a fixed-scale viewport, one with
 * zero body margins, and one with a transparent background.
 */
package com.norrolor.personal.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class WebViewJS extends WebView {
    public WebViewJS(Context context) {
        super(context);
        initSettings();
    }

    public WebViewJS(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public WebViewJS(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }

    private void initSettings() {
        // Defaults to full width and content height; a parent that adds this view with its own
        // params replaces these.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        configureStorage();
    }

    public void setDefaultHtml(final String content) {
        // No body element is emitted here; the content goes straight after the viewport meta tag
        // inside html.
        loadDataWithBaseURL(null,"<html><meta name=\"viewport\" content=\"initial-scale=1, maximum-scale=1\">"
                                 + content + "</html>"
                , "text/html", "UTF-8", null);
    }

    public void setHtml(final String content) {
        // Zero body margin and padding let the content reach the view's edges. Unlike the other
        // two loaders, no viewport meta is added.
        final String html = "<html><body style=\"margin: 0; padding: 0\">" + content + "</body></html>";
        loadDataWithBaseURL(null,html, "text/html", "UTF-8", null);
    }

    public void setTransparentBackgroundHtml(final String content) {
        loadDataWithBaseURL(null,"<html><meta name=\"viewport\" content=\"initial-scale=1, maximum-scale=1\"><body style=\" background: transparent \">"
                                 + content + "</body></html>"
                            , "text/html", "UTF-8", null);
        // The page background alone is not enough; the WebView's own background must also be
        // transparent for what lies behind it to show.
        setBackgroundColor(Color.TRANSPARENT);
    }

    private void configureStorage() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setAllowContentAccess(true);
        getSettings().setAllowFileAccess(true);

        getSettings().setLoadWithOverviewMode(true);

        if (Build.VERSION.SDK_INT >= 5) {
            // Each setter is found by reflection. The first missing or failing one throws, which
            // skips every later call, and the exception is swallowed.
            try {
                Method method = WebSettings.class.getMethod(
                        "setDomStorageEnabled", new Class[]{Boolean.TYPE});
                method.invoke(getSettings(), Boolean.TRUE);

                method = WebSettings.class.getMethod("setDatabaseEnabled",
                                                     new Class[]{Boolean.TYPE});
                method.invoke(getSettings(), Boolean.TRUE);

                method = WebSettings.class.getMethod("setDatabasePath",
                                                     new Class[]{String.class});
                // The database path is built from the package name under the app's data directory.
                method.invoke(getSettings(), "/data/data/" + getContext().getPackageName() + "/databases/");

                method = WebSettings.class.getMethod("setAppCacheMaxSize",
                                                     new Class[]{Long.TYPE});
                // 1024 * 1024 * 8 is 8,388,608 bytes. The int is widened to the long parameter by
                // reflection.
                method.invoke(getSettings(), 1024 * 1024 * 8);

                method = WebSettings.class.getMethod("setAppCachePath",
                                                     new Class[]{String.class});
                method.invoke(getSettings(), "/data/data/" + getContext().getPackageName() + "/cache/");

                method = WebSettings.class.getMethod("setAppCacheEnabled",
                                                     new Class[]{Boolean.TYPE});
                // App cache is turned on last, after its size and path have been set.
                method.invoke(getSettings(), Boolean.TRUE);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException ignored) {
            }
        }
    }
}
