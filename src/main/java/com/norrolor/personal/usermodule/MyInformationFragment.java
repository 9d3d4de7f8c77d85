/*
 * Shows the cached user's avatar, nickname, gender, birthday and signature as five clickable rows,
 * and uploads a newly picked avatar when the page's view is torn down. onCreate builds two
 * presenters that report through the refresh and update callbacks, and onDestroy calls onFailure
 * on both. refreshProfile fills the rows from UserCache, while onActivityResult only swaps the
 * avatar image and keeps its URI. onDestroyView then hands that URI's file path to the uploader,
 * but only once onResume has set shouldUpload.
 */
package com.norrolor.personal.usermodule;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.manager.callback.country.CountryCallback.CountryDetailCallback;
import com.norrolor.melritix.manager.callback.country.CountryCallback.CountryStateCallback;
import com.norrolor.melritix.verify.ResultPresenter;
import com.norrolor.melritix.verify.VerifyContracts.ResultContract;
import com.norrolor.melritix.register.RegisterListeners.ConfirmListener;
import com.norrolor.melritix.register.StatePresenter;
import com.norrolor.melritix.register.SubmitPresenter;
import com.norrolor.melritix.register.ViewContracts.StateView;
import com.norrolor.melritix.register.ViewContracts.SubmitView;
import com.norrolor.melritix.usermodule.util.UserCache;
import com.norrolor.personal.MyApplication;
import com.norrolor.personal.PageTrackFragment;
import com.norrolor.personal.R;
import com.norrolor.personal.helper.DateUtils2;
import com.norrolor.personal.wall.UriPathResolver;
import com.norrolor.personal.usermodule.model.Flag;
import com.norrolor.personal.usermodule.model.Nickname;
import com.norrolor.personal.usermodule.model.ToggleState;
import com.norrolor.personal.widget.ProfileLabelView;
import de.greenrobot.event.EventBus;

public class MyInformationFragment extends PageTrackFragment {
    ProfileLabelView profileView;
    ProfileLabelView nameView;
    ProfileLabelView genderView;
    ProfileLabelView birthdayView;
    ProfileLabelView signatureView;
    /**
     * Picked image URI, held by the fragment rather than its view, so it survives view recreation,
     * wins over the cached thumbnail in refreshProfile and drives the upload in onDestroyView.
     */
    private Uri avatarUri;
    ProgressDialog progressDialog;
    private ResultContract uploader;
    /**
     * Starts false and is set true in onResume, so a view torn down before the page ever resumed
     * uploads nothing.
     */
    boolean shouldUpload;

    /**
     * Package-visible so GenderDialogListener can call selectState on it through
     * ProfileClickListener's fragment field.
     */
    StateView profileLoader;
    SubmitView infoLoader;

    private View.OnClickListener clickListener = new ProfileClickListener(this);
    private ConfirmListener uploadCallback = new UploadCallback(this);
    private CountryDetailCallback loaderCallback = new UserRefreshCallback(this);
    private CountryStateCallback profileCallback = new UserUpdateCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        uploader = new ResultPresenter();

        // The onSuccess calls below are matched by onFailure calls in onDestroy, tying both
        // presenters to the fragment's lifetime rather than its view's.
        profileLoader = new StatePresenter(loaderCallback);
        infoLoader = new SubmitPresenter(profileCallback);

        profileLoader.onSuccess();
        infoLoader.onSuccess();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_information, container, false);

        profileView = (ProfileLabelView) view.findViewById(R.id.profile);
        nameView = (ProfileLabelView) view.findViewById(R.id.name);
        genderView = (ProfileLabelView) view.findViewById(R.id.gender);
        birthdayView = (ProfileLabelView) view.findViewById(R.id.birthday);
        signatureView = (ProfileLabelView) view.findViewById(R.id.signature);
        // Recreated with each view and given the loading message; nothing in this file shows it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.loading));
        profileView.setOnClickListener(clickListener);
        nameView.setOnClickListener(clickListener);
        genderView.setOnClickListener(clickListener);
        birthdayView.setOnClickListener(clickListener);
        signatureView.setOnClickListener(clickListener);
        nameView.setText(getString(R.string.nickname));
        profileView.setText(getString(R.string.head));
        genderView.setText(getString(R.string.gender));
        birthdayView.setText(getString(R.string.birthday));
        signatureView.setText(getString(R.string.signature));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Filling rows here, after onCreateView, ensures every row field is bound before
        // refreshProfile uses it.
        refreshProfile();
    }

    /**
     * Sets up the user's profile information
     */
    private void refreshProfile() {
        // Read fresh on each call, so calling again picks up changes already written to UserCache.
        AppUser user = UserCache.getUser(getActivity());
        profileView.setIconSize(38, 38);
        // Avatar priority is a just-picked URI, then the cached thumbnail URL, then the
        // placeholder; with no pick and an empty ThumbnailUrl, the placeholder is shown.
        if (avatarUri != null) {
            profileView.setSecondIconToCircle(avatarUri.toString());
        } else {


            if (!TextUtils.isEmpty(user.ThumbnailUrl)) {
                profileView.setSecondIconToCircle(user.ThumbnailUrl);
            } else {
                profileView.setSecondIconToCircle(R.drawable.personal_ph_login);
            }
        }
        nameView.setTextExtra(user.getName());
        setGenderText(user);
        setBirthdayText(user);
        setSignatureText(user);
    }

    /**
     * Display user's gender
     *
     * @param user the user
     */
    final void setGenderText(AppUser user) {
        // Any code other than 0, 1 or 2 leaves the row's previous text in place.
        switch (user.Gender) {
            case 0:
                genderView.setTextExtra(getString(R.string.not_set));
                break;
            case 1:
                genderView.setTextExtra(getString(R.string.male));
                break;
            case 2:
                genderView.setTextExtra(getString(R.string.female));
                break;
        }
    }

    /**
     * Display user's birthday
     *
     * @param user the user
     *             uses this format: yyyy-MM-dd
     */
    final void setBirthdayText(AppUser user) {
        // Null or empty DOB shows not_set; otherwise DateUtils2 reformats it to year-month-day,
        // such as 1990-05-17.
        if (user.DOB != null && !TextUtils.isEmpty(user.DOB)) {
            String dateString = DateUtils2.formatDateWithPattern(user.DOB, "yyyy-MM-dd");
            birthdayView.setTextExtra(dateString);
        } else {
            birthdayView.setTextExtra(getString(R.string.not_set));
        }
    }

    /**
     * Display user's signature
     *
     * @param user the user
     */
    private void setSignatureText(AppUser user) {
        if (user.Signature == null || TextUtils.isEmpty(user.Signature)) {
            signatureView.setTextExtra(getString(R.string.not_set));
        } else {
            signatureView.setTextExtra(user.Signature);
        }
    }

    /**
     * Keeps the picked image and shows it as the avatar
     *
     * @param requestCode request code for picking a file
     * @param resultCode  the result code
     * @param data        the return data, which has the selected picture's URI
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is handled, and a result without a data URI keeps the previous
        // avatar; the row changes now, but the upload waits for onDestroyView.
        if (requestCode == 100) {
            if (data != null && data.getData() != null) {
                avatarUri = data.getData();
                profileView.setSecondIconToCircle(avatarUri.toString());
            }
        }
    }

    /**
     * Upload the picked image to the server
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (!(shouldUpload)) {
            return; // Don't upload
        }

        // With no picked image, or one whose string form is empty, there is nothing to upload.
        if (avatarUri == null || TextUtils.isEmpty(avatarUri.toString())) {
            return; // Don't upload - No Avatar Uri
        }

        // Start Upload
        Context context = MyApplication.getInstance().getApplicationContext();
        // The application context is used so the toast does not depend on the fragment's view,
        // which is already gone.
        Toast.makeText(context, context.getString(R.string.start_upload), Toast.LENGTH_SHORT).show();
        // The URI is resolved to a file path with the activity as context; the uploader reports
        // back through uploadCallback.
        uploader.showResult(UriPathResolver.getPathFromUri(getActivity(), avatarUri), uploadCallback);
    }


    @Override
    public String getPageName() {
        return MyInformationFragment.class.getSimpleName();
    }

    /**
     * Posts this page's title and state events
     */
    @Override
    public void onResume() {
        super.onResume();
        // Announces this page on the default EventBus: its title first, then false for both the
        // toggle state and the flag.
        EventBus.getDefault().post(new Nickname(getString(R.string.my_information)));
        EventBus.getDefault().post(new ToggleState(false));
        EventBus.getDefault().post(new Flag(false));
        shouldUpload = true;
    }

    @Override
    public void onDestroy() {
        // Matches the onSuccess calls made in onCreate.
        profileLoader.onFailure();
        infoLoader.onFailure();
        super.onDestroy();
    }
}
