/*
 * Shows a web page in a WebViewJS under a custom action bar, loading the address passed as the
 * data_url extra or a built-in default. It stops a background service through ServiceController
 * when the screen is created or started, and starts it again once the screen stops, so the service
 * runs only while this screen is not visible.
 */
package com.norrolor.personal.simplewebview;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norrolor.personal.AppResources;
import com.norrolor.personal.BaseActivity;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.helper.ServiceController;
import com.norrolor.personal.widget.WebViewJS;

public class WebActivity extends BaseActivity {
    private String logTag = "devlog";

    private WebViewJS webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ServiceController.stopService(this);

        super.onCreate(savedInstanceState);
        this.setContentView(AppResources.LayoutRes.activity_web_view);
        // Must follow setContentView, because the views it looks up come from that layout;
        // loadStartUrl then relies on webView being assigned here.
        onAppForegrounded();
        loadStartUrl();
    }

    private void onAppForegrounded() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View actionbarView = inflater.inflate(AppResources.LayoutRes.actionbar_view, null);

        titleView = (TextView) actionbarView.findViewById(AppResources.IdRes.label_one);
        subtitleView = (TextView) actionbarView.findViewById(AppResources.IdRes.label_two);
        actionButton = (ImageButton) actionbarView.findViewById(AppResources.IdRes.img_btn1);

        AppUtils.bindBackClick(this, actionButton);
        AppUtils.setupActionBar(this.getSupportActionBar(), actionbarView);

        webView = (WebViewJS) findViewById(AppResources.IdRes.webview);
    }

    private void loadStartUrl(){
        // Used only when the intent has no data_url extra; any non-null extra, even an empty one,
        // replaces it.
        String url = ("www.webapp.example");
        if (null != this.getIntent().getStringExtra("data_url") ){
            url = this.getIntent().getStringExtra("data_url");
        }
        webView.loadUrl(url);
    }


    @Override
    protected void onResume(){
        super.onResume();
    }

    @Override
    protected void onStop(){
        super.onStop();
        ServiceController.startService(this);
    }


    @Override
    public void onStart() {
        super.onStart();
        ServiceController.stopService(this);
    }

}
