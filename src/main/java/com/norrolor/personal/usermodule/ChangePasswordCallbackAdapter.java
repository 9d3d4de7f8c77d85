/*
 * Relays the outcome of a name edit back to a ChangeNameFragment. A validation message becomes an
 * error on the name field, success syncs the cached user and leaves the screen, and errors show as
 * a short toast. Start and finish toggle the fragment's progress dialog, and each call is guarded
 * against a null dialog and against a repeated show or dismiss.
 */
package com.norrolor.personal.usermodule;

import android.widget.Toast;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.usermodule.util.UserCache;
import com.norrolor.melritix.manager.callback.country.CountryCallback;
import com.norrolor.personal.util.UserDataManager;

class ChangePasswordCallbackAdapter implements CountryCallback.CountryEditCallback {

  final ChangeNameFragment owner;

  ChangePasswordCallbackAdapter(ChangeNameFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(String userMessage) {
    owner.nameEditText.setEditTextError(userMessage);
  }

  @Override
  public void onSuccess() {
    // The user comes from UserCache because onSuccess carries no data of its own.
    UserDataManager.syncUser(UserCache.getUser(this.owner.getActivity()));
    this.owner.getActivity().onBackPressed();
  }

  @Override
  public void onStart() {
    if (this.owner.progressDialog != null && !this.owner.progressDialog.isShowing()) {
      this.owner.progressDialog.show();
    }
  }

  @Override
  public void onFinish() {
    if (this.owner.progressDialog != null && this.owner.progressDialog.isShowing()) {
      this.owner.progressDialog.dismiss();
    }
  }

  @Override
  public void onError(MyException e) {
    Toast.makeText(this.owner.getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
  }

}
