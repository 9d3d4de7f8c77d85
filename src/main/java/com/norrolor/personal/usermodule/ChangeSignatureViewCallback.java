/*
 * Reports signature submit results to ChangeSignatureFragment. Success clears the field, shows a
 * confirmation toast and goes back, and errors toast the exception's toString(). Start shows and
 * finish hides the fragment's progress dialog, each guarded against a null dialog and a repeated
 * call.
 */
package com.norrolor.personal.usermodule;

import android.widget.Toast;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.manager.callback.country.CountryCallback;
import com.norrolor.personal.R;

class ChangeSignatureViewCallback implements CountryCallback.CountryListCallback {

  final ChangeSignatureFragment owner;

  ChangeSignatureViewCallback(ChangeSignatureFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onError(MyException exception) {
    Toast.makeText(this.owner.getActivity(), exception.toString(), Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onSuccess() {
    this.owner.signatureEdit.setText("");
    Toast.makeText(this.owner.getActivity(), R.string.signature_submited, Toast.LENGTH_SHORT).show();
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
      // hide() keeps the dialog instance, so onStart can show the same one again.
      this.owner.progressDialog.hide();
    }
  }
}
