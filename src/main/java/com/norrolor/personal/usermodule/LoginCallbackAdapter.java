/*
 * Handles login results for RegistrationLoginDialog. Start shows the progress dialog and success
 * dismisses it. A loaded user is synced to UserDataManager, announced with a LoginSuccessEvent on
 * the EventBus and confirmed by a toast, and then the login dialog closes. Messages and failures
 * are ignored, and errors show a short toast.
 */
package com.norrolor.personal.usermodule;

import android.widget.Toast;

import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.manager.callback.user.UserCallback;
import com.norrolor.personal.R;
import com.norrolor.personal.results.LoginSuccessEvents.LoginSuccessEvent;
import com.norrolor.personal.util.UserDataManager;

import de.greenrobot.event.EventBus;

class LoginCallbackAdapter implements UserCallback {

  final RegistrationLoginDialog owner;

  LoginCallbackAdapter(RegistrationLoginDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onStart() {
    if (this.owner.progressDialog != null && !this.owner.progressDialog.isShowing()) {
      this.owner.progressDialog.show();
    }
  }

  @Override
  public void onSuccess() {
    if (this.owner.progressDialog != null && this.owner.progressDialog.isShowing()) {
      this.owner.progressDialog.dismiss();
    }
  }

  @Override
  public void onMessage(String message) {}

  @Override
  public void onFailure(String message) {}

  @Override
  public void onUserLoaded(AppUser user) {
    UserDataManager.syncUser(user);
    EventBus.getDefault().post(new LoginSuccessEvent());
    Toast.makeText(this.owner.getActivity(), this.owner.getActivity().getString(R.string.login_success), Toast.LENGTH_SHORT).show();
    // Closes the whole login dialog, not just the progress dialog.
    this.owner.dismiss();
  }

  @Override
  public void onError(MyException exception) {
    Toast.makeText(this.owner.getActivity(), exception.getErrorMessage(), Toast.LENGTH_SHORT).show();
  }

}
