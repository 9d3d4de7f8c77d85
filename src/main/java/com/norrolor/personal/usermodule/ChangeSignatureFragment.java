/*
 * Screen that edits the user's signature and submits it through a SearchPresenter when a
 * UserSettings event arrives on the EventBus. onCreateView binds the text field, builds the
 * progress dialog and presenter, and prefills the field from the cached user.
 * ChangeSignatureViewCallback uses the package-private field and dialog to report results. Between
 * onStart and onStop the fragment is on the bus, and the presenter gets onSuccess and onFailure as
 * the matching start and stop calls.
 */
package com.norrolor.personal.usermodule;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.usermodule.util.UserCache;
import com.norrolor.melritix.register.SearchPresenter;
import com.norrolor.melritix.register.ViewContracts;
import com.norrolor.melritix.manager.callback.country.CountryCallback;
import com.norrolor.personal.PageTrackFragment;
import com.norrolor.personal.R;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.usermodule.model.Flag;
import com.norrolor.personal.usermodule.model.Nickname;
import com.norrolor.personal.usermodule.model.ToggleState;
import com.norrolor.personal.usermodule.model.UserSettings;
import com.norrolor.personal.util.EventBusUtil;

import de.greenrobot.event.EventBus;

public class ChangeSignatureFragment extends PageTrackFragment
{
    EditText       signatureEdit;
    ProgressDialog progressDialog;
    
    private ViewContracts.SearchView2 presenter;
    
    /**
     * Created during construction, so it is ready when initViews hands it to the presenter.
     */
    private CountryCallback.CountryListCallback presenterCallback = new ChangeSignatureViewCallback(this);
    
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.fragment_change_signature, container, false);
        this.signatureEdit = (EditText) view.findViewById(R.id.edit_text_signature);
        this.initViews();
        return view;
    }
    
    private void initViews()
    {
        this.progressDialog = new ProgressDialog(this.getActivity());
        // Unlike the password screen's dialog, this one stays cancelable.
        this.progressDialog.setMessage(this.getString(R.string.submit_in_progress));
        
        this.presenter = new SearchPresenter(this.presenterCallback);
        
        final AppUser user = UserCache.getUser(this.getActivity());
        // A null or empty cached signature leaves the field blank.
        if (user.Signature != null && !TextUtils.isEmpty(user.Signature))
        {
            this.signatureEdit.setText(user.Signature);
        }
        else
        {
            this.signatureEdit.setText("");
        }
    }
    
    @Override
    public void onStart()
    {
        super.onStart();
        EventBusUtil.register(this);
        // The presenter exists here because onCreateView, which runs before onStart, creates it.
        this.presenter.onSuccess();
    }
    
    @Override
    public void onStop()
    {
        super.onStop();
        EventBusUtil.unregister(this);
        this.presenter.onFailure();
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        EventBus.getDefault().post(new Nickname(this.getString(R.string.modify_signature)));
        EventBus.getDefault().post(new ToggleState(false));
        EventBus.getDefault().post(new Flag(true));
    }
    
    @Override
    public String getPageName()
    {
        // Returns "ChangeSignatureFragment" for this class, or the simple name of a subclass.
        return this.getClass().getSimpleName();
    }
    
    @Override
    public void onPause()
    {
        super.onPause();
        AppUtils.hideKeyboard(this.getActivity(), this.signatureEdit);
    }
    
    public void onEventMainThread(final UserSettings settings)
    {
        // Trims leading and trailing whitespace, so "  hi " is sent as "hi" and an all-space entry
        // is sent as an empty string.
        final String text = this.signatureEdit.getText().toString().trim();
        this.presenter.search(text);
        
        AppUtils.hideKeyboard(this.getActivity(), this.signatureEdit);
    }
}
