/*
 * Processes a login response for UserSignUpFragment. It stores the access token and user, syncs
 * the user, posts a login event on EventBus and closes the activity. The response string is parsed
 * twice, once as an AppUser and once as a raw JSONObject for the token, email and name. This runs
 * only on the onFailure path; onSuccess forwards to an empty method.
 */
package com.norrolor.personal;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.norrolor.android.ErrorHandler;
import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.melritix.usermodule.util.UserCache;
import com.norrolor.personal.results.LoginEvents.LoginEvent;
import com.norrolor.personal.util.UserDataManager;

import org.json.JSONException;
import org.json.JSONObject;

class LoginCallback2 implements ResponseListener {
   final UserSignUpFragment fragment;

   LoginCallback2(UserSignUpFragment fragment) {
      this.fragment = fragment;
   }

   public void discardLoginResult(Exception error, String response) {
   }

   public void handleLoginResult(Exception error, String response) {
      if(error == null) {
         try {
            AppUser user = AppUser.deserialize(response);
            JSONObject json = new JSONObject(response);
            // optString returns an empty string when "Result" is absent, so the "AccessToken"
            // fallback is reached when "Result" is absent or empty.
            String token = json.optString("Result");
            if(TextUtils.isEmpty(token)) {
               // getString throws JSONException when "AccessToken" is also missing. That lands in
               // the catch, which shows a Login Failed toast with nothing stored yet.
               token = json.getString("AccessToken");
            }

            TokenPrefs.setUserAccessToken(this.fragment.getActivity(), token);
            // setUser is skipped when deserialization yields null, but the token has already been
            // saved.
            if(user != null) {
               UserCache.setUser(this.fragment.getActivity(), user);
            }

            // Email and name are cached only when the response has those keys, so earlier cached
            // values survive otherwise.
            if(json.has("Email")) {
               UserCache.setUserEmail(this.fragment.getActivity(), json.getString("Email"));
            }

            if(json.has("Name")) {
               UserCache.setUserName(this.fragment.getActivity(), json.getString("Name"));
            }

            UserDataManager.syncUser(user);
            Toast.makeText(this.fragment.getActivity(), this.fragment.getString(AppResources.StringIds.login_success), Toast.LENGTH_SHORT).show();
            Log.i("login", "login success");
            // Clears the static password held on UserSignUpFragment once login has succeeded.
            UserSignUpFragment.password = "";
            de.greenrobot.event.EventBus.getDefault().post(new LoginEvent(true));
            // The activity closes right after the event is posted, so nothing after this point may
            // use the fragment's activity.
            this.fragment.getActivity().finish();
            return;
         } catch (JSONException jsonError) {
            Toast.makeText(this.fragment.getActivity(), "Login Failed", Toast.LENGTH_SHORT).show();
            jsonError.printStackTrace();
            return;
         }
      } else {
         // Server or network errors go to ErrorHandler, and nothing is stored.
         ErrorHandler.handleError(this.fragment.getActivity(), error);
      }
   }

   @Override
   public void onFailure(Exception error, Object result) {
      this.handleLoginResult(error, (String)result);
   }

   @Override
   public void onSuccess(Exception error, Object result) {
      this.discardLoginResult(error, (String)result);
   }
}
