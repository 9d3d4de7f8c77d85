/*
 * Settings screen with a Wi-Fi-only video toggle, change-password, feedback, version-update and
 * cache-cleaning rows, and a logout button. onCreate builds the presenters and one shared progress
 * dialog. onCreateView then binds the views and starts a version check, whose result
 * VersionCheckCallback passes back to updateVersionHint. Row clicks go to ProfileClickListener,
 * which matches the clicked view against the package-private view fields and calls back into
 * clearCache, showWifiHint or sessionControl. The cache size is recomputed on every resume and
 * after each clearing, and the stored cacheSize decides whether clearCache does anything.
 */
package com.norrolor.personal.usermodule;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.android.Analytics;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.melritix.session2.SessionControl;
import com.norrolor.melritix.session2.SessionPresenter;
import com.norrolor.melritix.manager.callback.userlist.UserListCallback;
import com.norrolor.melritix.callback.AppLoadCallbacks;
import com.norrolor.melritix.presenter.AppLoadPresenter;
import com.norrolor.melritix.presenter.AppLoadRelay;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.PageTrackFragment;
import com.norrolor.personal.util.PreferenceUtil;
import com.norrolor.personal.usermodule.model.Nickname;
import com.norrolor.personal.usermodule.model.ToggleState;
import com.norrolor.personal.widget.ProfileLabelView;

import java.io.File;

public class EditProfileFragment extends PageTrackFragment {

    /**
     * Package-private so ProfileClickListener can compare the clicked view against them.
     */
    ProfileLabelView passwordLabel, suggestionLabel, cleanCacheLabel;
    private ProfileLabelView newVersionLabel;
    LinearLayout wifiLayout;
    private TextView wifiTextView;
    TextView logoutButton;
    private TextView newVersionText;
    private TextView cacheSizeText;
    private View passwordLine;
    SwitchCompat wifiSwitch;
    /**
     * Logout presenter: ProfileClickListener calls load() on it, and progress and results go to
     * ProfileLogoutListener.
     */
    SessionControl sessionControl;
    /**
     * Shared by ProfileLogoutListener and ClearCacheTask; it stays non-cancelable except while the
     * cache task runs.
     */
    ProgressDialog progressDialog;
    /**
     * Byte total from the last calculateCacheSize call, already reduced and clamped at zero;
     * clearCache reads it to decide whether there is anything to clear.
     */
    private long cacheSize;
    private AppLoadRelay.AppLoadForwarder appLoadForwarder;

    /**
     * Each listener is built at field initialization with a reference back to this fragment, so
     * all of them exist before onCreate and bindViews hand them out.
     */
    private UserListCallback userListCallback = new ProfileLogoutListener(this);
    private View.OnClickListener clickListener = new ProfileClickListener(this);
    private AppLoadCallbacks.AppLoadCallback appLoadCallback = new VersionCheckCallback(this);
    private View.OnClickListener latestVersionClickListener = new LatestVersionClickListener(this);
    private View.OnClickListener shareLinkClickListener = new ShareLinkClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate so appLoadForwarder exists before bindViews, called from onCreateView,
        // forwards the version callback to it.
        initPresenters();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.LayoutRes.fragment_edit_profile_extend, container, false);
        bindViews(view);
        return view;
    }

    private void initPresenters() {
        sessionControl = new SessionPresenter(userListCallback);
        appLoadForwarder = new AppLoadPresenter();
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(AppResources.StringIds.loading));
        progressDialog.setCancelable(false);
    }

    private void bindViews(View view) {

        wifiLayout = (LinearLayout) view.findViewById(AppResources.IdRes.wifi);
        wifiTextView = (TextView) view.findViewById(AppResources.IdRes.text_view_wifi);
        wifiSwitch = (SwitchCompat) view.findViewById(AppResources.IdRes.switch_wifi);
        passwordLabel = (ProfileLabelView) view.findViewById(AppResources.IdRes.edit_password);
        suggestionLabel = (ProfileLabelView) view.findViewById(AppResources.IdRes.suggestion);
        newVersionLabel = (ProfileLabelView) view.findViewById(AppResources.IdRes.new_version);
        // The right-hand text views of the version and cache rows are kept, so later updates write
        // to them directly.
        newVersionText = newVersionLabel.getRightText();
        cleanCacheLabel = (ProfileLabelView) view.findViewById(AppResources.IdRes.clean_cache);
        cacheSizeText = cleanCacheLabel.getRightText();
        logoutButton = (TextView) view.findViewById(AppResources.IdRes.btn_logout);
        passwordLine = view.findViewById(AppResources.IdRes.edit_password_line);

        // Restores the Wi-Fi-only switch from preferences, using false when no value has been
        // stored yet.
        wifiSwitch.setChecked(PreferenceUtil.getValue(getActivity(), "PLAY_VIDEO_VIA_WIFI_ONLY", boolean.class, false));
        newVersionText.setTextColor(getResources().getColor(AppResources.Color2.font_profile_settings_secondary_text));
        newVersionText.setTextSize(15f);
        cacheSizeText.setTextColor(getResources().getColor(AppResources.Color2.font_profile_settings_secondary_text));
        cacheSizeText.setTextSize(15f);

        wifiTextView.setText(getString(AppResources.StringIds.wifi_text));
        passwordLabel.setText(getString(AppResources.StringIds.change_password));
        suggestionLabel.setText(getString(AppResources.StringIds.report_suggest));
        newVersionLabel.setText(getString(AppResources.StringIds.version_update));
        cleanCacheLabel.setText(getString(AppResources.StringIds.clean_internal_cache));
        logoutButton.setText(getString(AppResources.StringIds.logout1));

        wifiLayout.setOnClickListener(clickListener);
        wifiSwitch.setOnClickListener(clickListener);
        passwordLabel.setOnClickListener(clickListener);
        suggestionLabel.setOnClickListener(clickListener);
        cleanCacheLabel.setOnClickListener(clickListener);
        logoutButton.setOnClickListener(clickListener);

        // The version check starts only after newVersionText is bound, because the callback writes
        // to it through updateVersionHint.
        appLoadForwarder.forward(appLoadCallback);

        // The change-password row stays visible only when the login-type flag is true and an
        // access token exists; the logout block below depends on the token alone.
        if (!TokenPrefs.getLoginType(getActivity()) || !TokenPrefs.hasUserAccessToken(getActivity())) {
            passwordLabel.setVisibility(View.GONE);
            passwordLine.setVisibility(View.GONE);
        }
        if (!TokenPrefs.hasUserAccessToken(getActivity())) {
            view.findViewById(AppResources.IdRes.linear_layout_logout).setVisibility(View.GONE);
        }
    }

    /**
     * Records an analytics event named by the Wi-Fi text only when the switch is now on; switching
     * it off records nothing.
     */
    final void showWifiHint() {
        if (wifiSwitch.isChecked()){
            Analytics.trackEvent(getActivity(), getString(AppResources.StringIds.wifi_text));
        }
    }

    /**
     * The value text and the whole row get the same listener, so a tap on either opens the short
     * link when a newer version exists and shows the already-latest toast otherwise.
     */
    void updateVersionHint(boolean hasNewVersion) {
        if (hasNewVersion) {
            newVersionText.setText(getString(AppResources.StringIds.new_version_available));
            newVersionText.setOnClickListener(shareLinkClickListener);
            newVersionLabel.setOnClickListener(shareLinkClickListener);
        } else {
            newVersionText.setText(getString(AppResources.StringIds.new_version_unavailable));
            newVersionText.setOnClickListener(latestVersionClickListener);
            newVersionLabel.setOnClickListener(latestVersionClickListener);
        }
    }

    /**
     * Adds File.length() of the entries directly inside the Universal Image Loader and Glide cache
     * directories; nested directories are not walked. Example: 5000 and 6000 bytes make 11000,
     * minus 8192 leaves 2808, shown as "2.0 KB".
     */
    private String calculateCacheSize() {
        long size1 = 0;
        File cacheDir1 = com.nostra13.universalimageloader.utils.StorageUtils.getCacheDirectory(getActivity());
        // A missing directory adds 0.
        if (cacheDir1.exists()) {
            for (File f : cacheDir1.listFiles()) {
                size1 += f.length();
            }
        }
        long size2 = 0;
        File cacheDir2 = com.bumptech.glide.Glide.getPhotoCacheDir(getActivity());
        if (cacheDir2.exists()) {
            for (File f : cacheDir2.listFiles()) {
                size2 += f.length();
            }
        }
        cacheSize = size1 + size2;
        // 4096 bytes are subtracted once for each of the two cache directories
        cacheSize -= 4096;
        cacheSize -= 4096;
        // The clamp turns small caches into 0, which later makes clearCache skip the clearing.
        if (cacheSize < 0) {
            cacheSize = 0;
        }
        return formatSize(cacheSize);
    }

    /**
     * Uses cacheSize from the last calculation. The image loader's disk cache is cleared at once
     * on this thread and Glide's in a background task; the size shown right after reflects the
     * first, and the task recalculates when it finishes.
     */
    final void clearCache() {
        if (cacheSize > 0) {
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearDiskCache();
            new ClearCacheTask().execute();
        }
        cacheSizeText.setText(calculateCacheSize());
    }

    @Override
    public String getPageName() {
        return "EditProfileFragmentExtend";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the cache label each time the screen returns, which also updates cacheSize for
        // the next clearCache.
        cacheSizeText.setText(calculateCacheSize());
        // Posts the settings title and a false toggle state on the default EventBus for its
        // subscribers.
        de.greenrobot.event.EventBus.getDefault().post(new Nickname(getString(AppResources.StringIds.setting)));
        de.greenrobot.event.EventBus.getDefault().post(new ToggleState(false));
    }

    /**
     * Uses decimal units and whole-number division. Example: 2,500,000 gives m = 2 and "2.0 MB";
     * 3,500 gives k = 3 and "3.0 KB"; 999 gives "999 byte".
     */
    private String formatSize(long size) {
        String hrSize;
        long k = size / 1000;
        long m = size / 1000 / 1000;
        if ((int) Math.floor(m) > 0)
            hrSize = Double.toString(Math.round(m * 100.0) / 100.0) + " MB";
        else if ((int) Math.floor(k) > 0)
            hrSize = Double.toString(Math.round(k * 100.0) / 100.0) + " KB";
        else
            hrSize = String.valueOf(size) + " byte";
        return hrSize;
    }

    /**
     * Clears Glide's disk cache off the main thread, since Glide requires disk-cache clearing to
     * run in the background, and shows the shared progress dialog while it works.
     */
    private class ClearCacheTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is made cancelable only while the task runs; onCacheCleared makes it
            // non-cancelable again.
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.setCancelable(true);
                progressDialog.show();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            clearInBackground(params);
            return null;
        }

        protected void clearInBackground(Void... params) {
            com.bumptech.glide.Glide.get(getActivity()).clearDiskCache();
        }

        @Override
        protected void onPostExecute(Void result) {
            onCacheCleared(result);
        }

        protected void onCacheCleared(Void result) {
            super.onPostExecute(result);
            // The fragment may have been detached while the task ran, and calculateCacheSize needs
            // the activity.
            if (getActivity() != null) {
                cacheSizeText.setText(calculateCacheSize());
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (progressDialog != null) {
                progressDialog.setCancelable(false);
            }
        }
    }

}
