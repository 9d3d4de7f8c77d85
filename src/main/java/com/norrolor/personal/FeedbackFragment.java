/*
 * Screen where the user types feedback and submits it through a ListPresenter. While resumed, it
 * is registered on the event bus and posts Nickname, ToggleState and Flag events for its host. A
 * UserSettings event delivered on the main thread is what triggers a submit. Results come back
 * through FeedbackSubmitListener, which reads this fragment's progressDialog and feedbackText
 * fields directly.
 */
package com.norrolor.personal;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import de.greenrobot.event.EventBus;

import com.norrolor.melritix.list.presenter.ListPresenter;
import com.norrolor.melritix.manager.callback.list.ListCallback;
import com.norrolor.melritix.support.EventBusHelper;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.usermodule.model.Flag;
import com.norrolor.personal.usermodule.model.Nickname;
import com.norrolor.personal.usermodule.model.ToggleState;
import com.norrolor.personal.usermodule.model.UserSettings;

public class FeedbackFragment extends PageTrackFragment {
    EditText feedbackText;
    ProgressDialog progressDialog;

    private ListPresenter submitPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_submit_feedback, container, false);
        feedbackText = (EditText) view.findViewById(R.id.edit_text_feedback);
        setupViews();
        return view;
    }

    private void setupViews() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.submit_in_progress));
        // submitListener is a field initializer, so it is already set when onCreateView reaches
        // here. The dialog and presenter are rebuilt each time the view is created.
        submitPresenter = new ListPresenter(submitListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBusHelper.register(this);
        // These events are posted on every resume; onPause posts Flag(false) to reverse the
        // Flag(true) sent here.
        EventBus.getDefault().post(new Nickname(getString(R.string.report_suggest)));
        EventBus.getDefault().post(new ToggleState(false));
        EventBus.getDefault().post(new Flag(true));
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused the fragment is unregistered, so UserSettings events sent then never
        // trigger a submit.
        EventBusHelper.unregister(this);
        AppUtils.hideKeyboard(getActivity(), feedbackText);
        EventBus.getDefault().post(new Flag(false));
    }

    private ListCallback submitListener = new FeedbackSubmitListener(this);

    /**
     * The event's contents are ignored; it only acts as the submit trigger. Text that is blank
     * after trimming, such as "   ", is cleared and an empty-input toast is shown instead of a
     * request. Otherwise the untrimmed text is sent through search. The keyboard is hidden in both
     * cases.
     */
    public void onEventMainThread(UserSettings userSettings) {
        String string = feedbackText.getText().toString();
        if (TextUtils.isEmpty(string.trim())) {
            feedbackText.setText("");
            Toast.makeText(getActivity(), R.string.empty, Toast.LENGTH_SHORT).show();
        } else {
            submitPresenter.search(string);
        }
        AppUtils.hideKeyboard(getActivity(), feedbackText);
    }
}
