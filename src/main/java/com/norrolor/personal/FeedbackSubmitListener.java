/*
 * Follows a feedback submission started by FeedbackFragment's ListPresenter. onStart and onFinish
 * show and dismiss the fragment's progress dialog, each guarded so the dialog is never shown twice
 * or dismissed while hidden. onSuccess clears the input, shows a confirmation and goes back.
 * onError shows the error's message, and the list and paging callbacks do nothing.
 */
package com.norrolor.personal;

import android.widget.Toast;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.manager.callback.list.ListCallback;

import java.util.ArrayList;

class FeedbackSubmitListener implements ListCallback {
    final FeedbackFragment fragment;

    FeedbackSubmitListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        if (fragment.progressDialog != null && !fragment.progressDialog.isShowing()) {
            fragment.progressDialog.show();
        }
    }

    @Override
    public void onFinish() {
        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
    }

    @Override
    public void onHasMore(boolean b) {

    }

    @Override
    public void onSuccess() {
        fragment.feedbackText.setText("");
        Toast.makeText(fragment.getActivity(), R.string.feedback_submited, Toast.LENGTH_SHORT).show();
        // getActivity() is dereferenced here without a check, so the fragment must still be
        // attached when success arrives.
        fragment.getActivity().onBackPressed();
    }

    @Override
    public void onListLoaded(ArrayList<Object> arrayList) {
    }

    @Override
    public void onMoreLoaded(ArrayList<Object> arrayList) {
    }

    @Override
    public void onError(MyException e) {
        Toast.makeText(fragment.getActivity(), e.getErrorMessage(), Toast.LENGTH_SHORT).show();
    }
}
