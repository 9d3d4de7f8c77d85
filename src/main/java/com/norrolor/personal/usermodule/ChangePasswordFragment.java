/*
 * Screen with old, new and confirmation password fields that submits them to a
 * RegisterFormPresenter when a UserSettings event arrives on the EventBus. onCreate builds the
 * presenter and a non-cancelable progress dialog, and onCreateView binds the fields.
 * ChangePasswordViewCallback reads those package-private fields to show errors and to toggle the
 * dialog. The fragment is on the bus only between onStart and onStop, so no submit can happen
 * while it is stopped.
 */
package com.norrolor.personal.usermodule;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.norrolor.melritix.register.FormSubmitter;
import com.norrolor.melritix.register.RegisterFormPresenter;
import com.norrolor.melritix.manager.callback.country.CountryDataCallback;
import com.norrolor.personal.PageTrackFragment;
import com.norrolor.personal.R;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.usermodule.model.Flag;
import com.norrolor.personal.usermodule.model.Nickname;
import com.norrolor.personal.usermodule.model.ToggleState;
import com.norrolor.personal.usermodule.model.UserSettings;
import com.norrolor.personal.util.EventBusUtil;

import de.greenrobot.event.EventBus;

public class ChangePasswordFragment extends PageTrackFragment
{
    EditText       oldPasswordEdit;
    EditText       newPasswordEdit;
    EditText       confirmPasswordEdit;
    private FormSubmitter        passwordPresenter;
    ProgressDialog progressDialog;
    
    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so the presenter and progress dialog exist before any view or
        // event uses them.
        this.initPresenter();
    }
    
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        this.bindViews(view);
        return view;
    }
    
    /**
     * Field initializers run at construction, so this callback is non-null when onCreate passes it
     * to the presenter, even though it is declared below onCreate.
     */
    private CountryDataCallback presenterCallback = new ChangePasswordViewCallback(this);
    
    private void initPresenter()
    {
        this.passwordPresenter = new RegisterFormPresenter(this.presenterCallback);
        
        this.progressDialog = new ProgressDialog(this.getActivity());
        this.progressDialog.setMessage(this.getString(R.string.loading));
        // Not cancelable, so only the callback's onFinish closes it while a submit is running.
        this.progressDialog.setCancelable(false);
    }
    
    private void bindViews(final View view)
    {
        this.oldPasswordEdit     = (EditText) view.findViewById(R.id.oldpass);
        this.newPasswordEdit     = (EditText) view.findViewById(R.id.newpass);
        this.confirmPasswordEdit = (EditText) view.findViewById(R.id.conpass);
        
        // Only the new and confirmation fields strip spaces; the old password is submitted exactly
        // as typed.
        this.newPasswordEdit.addTextChangedListener(new PasswordTextWatcher(this.newPasswordEdit));
        this.confirmPasswordEdit.addTextChangedListener(new PasswordTextWatcher(this.confirmPasswordEdit));
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        EventBus.getDefault().post(new Nickname(this.getString(R.string.change_password)));
        EventBus.getDefault().post(new ToggleState(false));
        EventBus.getDefault().post(new Flag(true));
    }
    
    /**
     * EventBus calls this on the main thread while the fragment is registered;
     * UserActivityEventClickListener posts UserSettings when the subtitle is clicked. The raw
     * texts go to the presenter in old, new, confirm order, and validation is left to the
     * presenter.
     */
    public void onEventMainThread(final UserSettings settings)
    {
        final String oldPassword = this.oldPasswordEdit.getText().toString();
        final String newPassword = this.newPasswordEdit.getText().toString();
        final String conPassword = this.confirmPasswordEdit.getText().toString();
        
        this.passwordPresenter.submitForm(oldPassword, newPassword, conPassword);
    }
    
    @Override
    public void onStart()
    {
        super.onStart();
        EventBusUtil.register(this);
    }
    
    @Override
    public String getPageName()
    {
        return "ChangePasswordFragment";
    }
    
    @Override
    public void onPause()
    {
        super.onPause();
        AppUtils.hideKeyboard(this.getActivity(), this.confirmPasswordEdit);
    }
    
    @Override
    public void onStop()
    {
        super.onStop();
        EventBusUtil.unregister(this);
        // Posted after unregistering, undoing the Flag(true) sent in onResume.
        EventBus.getDefault().post(new Flag(false));
    }
    
    // Strips spaces from password input as it is typed
    private class PasswordTextWatcher implements TextWatcher
    {
        
        private EditText editText;
    
        public PasswordTextWatcher(final EditText editText)
        {
            this.editText = editText;
        }
        
        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after)
        {
            
        }
        
        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count)
        {
            
        }
        
        @Override
        public void afterTextChanged(final Editable s)
        {
            // Removes only plain spaces, not other whitespace: "ab cd" becomes "abcd".
            final String filtered = s.toString().replaceAll(" ", "");
            if (!s.toString().equals(filtered))
            {
                // setText fires afterTextChanged again, but that pass finds no spaces and changes
                // nothing, so the two calls do not loop.
                this.editText.setText(filtered);
                // Puts the cursor at the end. After "ab cd" is filtered the cursor sits at 4, even
                // if the space was typed mid-string.
                this.editText.setSelection(filtered.length());
            }
        }
    }
}
