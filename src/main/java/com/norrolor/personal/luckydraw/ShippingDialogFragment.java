/*
 * Collects a name, phone number and address and submits them with the screenId argument that
 * RewardDialogRunnable set from the draw session. onCreateView looks up the inputs, wires both
 * buttons to ShippingClickListener and creates the AddressPresenter; a send click runs
 * validateInputs before shippingLoader.submitAddress, and shippingCallback either confirms and
 * closes the dialog or toasts the error and leaves it open for another try.
 */
package com.norrolor.personal.luckydraw;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.model.ShippingInfo;
import com.norrolor.personal.R;
import com.norrolor.personal.TrackedDialogFragment;
import com.melritix.norrolor.callbacks.Listeners;
import com.melritix.norrolor.presenters.AddressPresenter;
import com.melritix.norrolor.presenters.PresenterContracts;

public class ShippingDialogFragment extends TrackedDialogFragment {


    EditText nameInput;
    EditText phoneInput;
    EditText addressInput;
    TextView cancelButton;
    TextView sendButton;

    /**
     * Read from the arguments in onCreateView and sent with the address.
     */
    String screenId;

    /**
     * Created in onCreateView, which runs before onStart and onStop use it.
     */
    PresenterContracts.AddressPresenterContract shippingLoader;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dlg =  super.onCreateDialog(savedInstanceState);
        dlg.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dlg.setCancelable(false);

        return dlg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_lucky_draw, container, false);
        nameInput = (EditText) view.findViewById(R.id.name);
        phoneInput = (EditText) view.findViewById(R.id.userPhone);
        addressInput = (EditText) view.findViewById(R.id.address);
        cancelButton = (TextView) view.findViewById(R.id.cancel);
        sendButton = (TextView) view.findViewById(R.id.send);

        cancelButton.setOnClickListener(clickListener);
        sendButton.setOnClickListener(clickListener);
        screenId = getArguments().getString("screenId");

        shippingLoader = new AddressPresenter(shippingCallback);
        // Set on the fragment as well as the dialog, so only Cancel or a successful submit closes
        // it.
        setCancelable(false);

        return view;
    }

    /**
     * Both listener fields are set at construction, so they exist before onCreateView uses them.
     */
    private View.OnClickListener clickListener = new ShippingClickListener(this);

    private Listeners.ShippingListener shippingCallback = new Listeners.ShippingListener() {
        @Override
        public void onShippingInfoLoaded(ShippingInfo info) {
            Toast.makeText(getActivity(), getString(R.string.shipping_submited), Toast.LENGTH_SHORT).show();
            dismiss();
        }

        @Override
        public void onError(MyException e) {
            // The dialog stays open with the typed values, so the user can send again.
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();

        }
    };

    /**
     * Checks all three fields without stopping at the first failure, so every empty one shows its
     * error at once; a whitespace-only value counts as empty, e.g. "  " fails the name check.
     */
    final boolean validateInputs() {
        boolean valid = true;
        if (TextUtils.isEmpty(nameInput.getText().toString().trim())) {
            valid = false;
            nameInput.setError(getString(R.string.name_empty));
        }
        if (TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
            valid = false;
            phoneInput.setError(getString(R.string.empty_userphone));
        }
        if (TextUtils.isEmpty(addressInput.getText().toString().trim())) {
            valid = false;
            addressInput.setError(getString(R.string.empty_address));

        }
        return valid;
    }

    @Override
    public void onStart() {
        super.onStart();
        shippingLoader.onSuccess();
    }

    @Override
    public void onStop() {
        super.onStop();
        shippingLoader.onFailure();

    }

    @Override
    public String getTrackName() {
        return "LuckydrawDialogFragment";
    }


}
