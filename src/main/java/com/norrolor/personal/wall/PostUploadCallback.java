/*
 * Reports post-submission progress to the create-post screen: a blocking progress dialog while
 * loading, a toast on error, a message on the title field, and closing the activity when finished.
 */
package com.norrolor.personal.wall;

import android.widget.Toast;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.view.LoadingView;
import com.norrolor.personal.helper.AppUtils;

class PostUploadCallback implements LoadingView {
    final CreatePostFragment fragment;

    PostUploadCallback(CreatePostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void showLoading() {
        fragment.progressDialog.show();
        AppUtils.hideKeyboard(fragment.getActivity(), fragment.photoList);
    }

    @Override
    public void hideLoading() {
        fragment.progressDialog.dismiss();
    }

    @Override
    public void showError(MyException error) {
        // Dismisses only when the dialog is showing, so an error that arrives outside loading
        // leaves the dialog alone.
        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
        Toast.makeText(fragment.getActivity(), error.getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String text) {
        // Text messages appear as an error on the title field rather than as a toast.
        fragment.titleEdit.setError(text);
    }

    @Override
    public void onFinish() {
        fragment.getActivity().finish();
    }
}
