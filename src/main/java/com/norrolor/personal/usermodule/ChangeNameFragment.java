/*
 * Lets the user edit their display name. It prefills an icon edit box from the cached user, caps
 * input at ten characters and shows how many remain. A CodePresenter wired to nameCallback handles
 * the change. While visible, it posts events that make the hosting UserActivity set the title,
 * stack the themed toolbar above the content and show the save text. A UserSettings event received
 * while started either submits the current text (when hasChanged is set) or just navigates back.
 * The presenter's onSuccess and onFailure calls are paired with onStart and onStop, next to bus
 * registration.
 */
package com.norrolor.personal.usermodule;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.usermodule.util.UserCache;
import com.norrolor.melritix.register.CodePresenter;
import com.norrolor.melritix.manager.callback.country.CountryCallback;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.PageTrackFragment;
import com.norrolor.personal.util.EventBusUtil;
import com.norrolor.personal.usermodule.model.Flag;
import com.norrolor.personal.usermodule.model.Nickname;
import com.norrolor.personal.usermodule.model.ToggleState;
import com.norrolor.personal.usermodule.model.UserSettings;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.widget.EditTextIcon;

import de.greenrobot.event.EventBus;

public class ChangeNameFragment extends PageTrackFragment {
    EditTextIcon nameEditText;
    TextView countView;
    ProgressDialog progressDialog;
    /**
     * Created in initViews, so it is set before onStart and onStop use it, since onCreateView
     * always runs before them.
     */
    private CodePresenter nameService;
    /**
     * Decides what a save event does. initViews resets it to false, and while it is false a save
     * only goes back.
     */
    boolean hasChanged;
    private TextWatcher textWatcher = new NameTextWatcher(this);
    private View.OnClickListener extraIconClickListener = new LoginButtonClickListener(this);
    private CountryCallback.CountryEditCallback nameCallback = new ChangePasswordCallbackAdapter(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.LayoutRes.fragment_change_name, container, false);
        nameEditText = (EditTextIcon) view.findViewById(AppResources.IdRes.user_text);
        countView = (TextView) view.findViewById(AppResources.IdRes.count);
        initViews();
        return view;
    }

    private void initViews() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(AppResources.StringIds.loading));
        progressDialog.setCancelable(false);

        nameService = new CodePresenter(nameCallback);
        AppUser user = UserCache.getUser(getActivity());
        String hidden = user.getName();
        nameEditText.setEditText(hidden);
        nameEditText.setExtraIconRes(AppResources.Drawable2.btn_profile_close);
        nameEditText.setOnClickExtraIcon(extraIconClickListener);
        // This limit of 10 must match the 10 in getRemainingCount, or the counter and the real cap
        // disagree.
        nameEditText.setTextLimit(10);
        nameEditText.setMaxLine(1);
        nameEditText.setLine(1);
        nameEditText.setEditTextSingleLine();
        countView.setText(getRemainingCount());
        // Attached only after the prefilled name and the counter are set, so filling in the
        // initial text cannot reach the watcher.
        nameEditText.setOnTextChangeListener(textWatcher);
        hasChanged = false;
    }

    /**
     * Counts down from the same limit of 10. A 4-character name shows "6", and a full box shows
     * "0".
     */
    final String getRemainingCount() {
        return String.valueOf(10 - nameEditText.getEditText().length());
    }

    @Override
    public void onResume() {
        super.onResume();
        // UserActivity reacts to these three events: the title becomes the change-nickname string,
        // the toolbar takes the theme colour with content below it, and the save text appears.
        EventBus.getDefault().post(new Nickname(getString(AppResources.StringIds.change_nickname)));
        EventBus.getDefault().post(new ToggleState(false));
        EventBus.getDefault().post(new Flag(true));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so UserSettings events are handled only
        // while the fragment is started.
        EventBusUtil.register(this);
        nameService.onSuccess();
    }

    @Override
    public String getPageName() {
        return ChangeNameFragment.class.getSimpleName();
    }

    @Override
    public void onPause() {
        super.onPause();
        AppUtils.hideKeyboard((Context) getActivity(), (View) nameEditText);
    }

    @Override
    public void onStop() {
        super.onStop();
        nameService.onFailure();
        EventBusUtil.unregister(this);
        // Flag(false) hides the save text in the host toolbar again as this page stops.
        EventBus.getDefault().post(new Flag(false));
    }

    /**
     * Hides the keyboard first. Then it either passes the current text to the presenter's
     * validateCode or, if nothing changed, pops back through the activity.
     */
    public void onEventMainThread(UserSettings userSettings) {
        AppUtils.hideKeyboard((Context) getActivity(), (View) nameEditText);
        if (hasChanged) {
            nameService.validateCode(nameEditText.getEditText());
        } else {
            getActivity().onBackPressed();
        }
    }
}
