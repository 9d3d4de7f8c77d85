/*
 * Maps presenter results onto ChangePasswordFragment so that each validation message lands on its
 * own input: onMessage flags the old field, onFailure the new field and onUpdated the confirmation
 * field. onStart and onFinish show and dismiss the dialog that the fragment's onCreate builds.
 * Success pops the back stack, a loaded user calls onBackPressed, and the country callbacks do
 * nothing.
 */
package com.norrolor.personal.usermodule;

import android.widget.Toast;

import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.model.Country;
import com.norrolor.melritix.basemodule.model.CountryState;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.manager.callback.country.CountryDataCallback;

import java.util.ArrayList;

class ChangePasswordViewCallback implements CountryDataCallback {

  final ChangePasswordFragment owner;

  ChangePasswordViewCallback(ChangePasswordFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onUpdated(String userMessage) {
    this.owner.confirmPasswordEdit.setError(userMessage);
  }

  @Override
  public void onMessage(String userMessage) {
    this.owner.oldPasswordEdit.setError(userMessage);
  }

  @Override
  public void onStart() {
    this.owner.progressDialog.show();
  }

  @Override
  public void onFinish() {
    this.owner.progressDialog.dismiss();
  }

  @Override
  public void onFailure(String userMessage) {
    this.owner.newPasswordEdit.setError(userMessage);
  }

  @Override
  public void onError(MyException exception) {
    // The toast shows getErrorMessage() rather than getMessage().
    Toast.makeText(this.owner.getActivity(), exception.getErrorMessage(), Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onSuccess() {
    this.owner.getFragmentManager().popBackStack();
  }

  @Override
  public void onUserLoaded(AppUser user) {
    this.owner.getActivity().onBackPressed();
  }

  @Override
  public void onCountriesLoaded(ArrayList<Country> countries) {}

  @Override
  public void onStatesLoaded(ArrayList<CountryState> states) {}

}
