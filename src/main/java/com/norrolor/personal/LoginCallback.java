/*
 * Handles a login reply from the server for LoginFragment. The reply is processed in onFailure,
 * and only when no exception arrived and the fragment is still attached; onSuccess does nothing.
 * It stores the access token and user data, then either dismisses the login dialog or posts a
 * sticky finish event. After that it posts completion events, registers for push, queues a
 * group-list fetch and calls finishLogin.
 */
package com.norrolor.personal;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.norrolor.android.ResponseListener;
import com.norrolor.android.gcm.BaiduPushHelper;
import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.melritix.usermodule.util.UserCache;
import com.norrolor.personal.group.jobs.FetchGroupListJob;
import com.norrolor.personal.results.complete.LoginCompleteEvent;
import com.norrolor.personal.results.dialog.LoginDialogClosedEvent;
import com.norrolor.personal.results.finish.FinishLoginEvent;
import com.norrolor.personal.util.UserDataManager;

import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

class LoginCallback implements ResponseListener<String> {
    final LoginFragment fragment;

    LoginCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Exception e, String result) {

    }

    @Override
    public void onFailure(Exception e, String result) {
        // The loading dialog is dismissed first, so it closes on every outcome, including an
        // exception or a detached fragment.
        if (fragment.loadingDialog != null)
            fragment.loadingDialog.dismiss();
        if (e == null) {
            // With no activity attached there is nothing to store into or toast on, so the reply
            // is ignored.
            if (fragment.getActivity() != null) {
                Log.d("leston", "login response received");
                try {
                    AppUser appUser = AppUser.deserialize(result);
                    JSONObject json = new JSONObject(result);
                    // the token comes in "Result", or in "AccessToken" when "Result" is empty
                    String accessToken = json.getString("Result");
                    if (TextUtils.isEmpty(accessToken)) {
                        // If AccessToken is also missing, getString throws, and the catch below
                        // shows the failure toast before anything is stored.
                        accessToken = json.getString("AccessToken");
                    }
                    TokenPrefs.setUserAccessToken(fragment.getActivity(), accessToken);
                    if (appUser != null) {
                        UserCache.setUser(fragment.getActivity(), appUser);
                    }
                    if (json.has("Email")) {
                        UserCache.setUserEmail(fragment.getActivity(), json.getString("Email"));
                    }
                    if (json.has("Name")) {
                        UserCache.setUserName(fragment.getActivity(), json.getString("Name"));
                    }
                    UserDataManager.syncUser(appUser);
                    // Without a dialog, a sticky FinishLoginEvent is posted, which stays available
                    // to subscribers that register later. As a dialog, the fragment is dismissed
                    // and a plain LoginDialogClosedEvent reaches only current subscribers.
                    if (fragment.getDialog() == null) {
                        EventBus.getDefault().postSticky(new FinishLoginEvent());
                    } else {
                        fragment.getDialog().dismiss();
                        EventBus.getDefault().post(new LoginDialogClosedEvent());
                    }

                    // Sticky, so a subscriber registering after this point still receives the
                    // completion.
                    EventBus.getDefault().postSticky(new LoginCompleteEvent());

                    Toast.makeText(fragment.getActivity(), fragment.getString(R.string.login_success), Toast.LENGTH_SHORT).show();
                    Log.i("login", "login success");
                    BaiduPushHelper.register(fragment.getActivity(),fragment.getString(R.string.baidu_push_app_key));

                } catch (JSONException e1) {
                    Toast.makeText(fragment.getActivity(), "Login Failed", Toast.LENGTH_SHORT).show();
                    e1.printStackTrace();
                    return;
                }
                // This job and finishLogin run only when parsing succeeded.
                MyApplication.getInstance().getJobManager().addJob(new FetchGroupListJob());

                fragment.finishLogin();
            }
        }
    }
}
