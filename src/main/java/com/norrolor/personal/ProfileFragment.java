/*
 * Shows a user profile as a page or a dialog: the signed-in user's own profile when there is no
 * "userId" argument, otherwise another user's. Each resume fetches the profile through AppUserApi
 * behind a progress dialog, and ProfileLoadCallback passes the result to showUser. showUser fills
 * the views, shows any cached blurred background at once and starts AvatarLoadTask to rebuild it
 * off the UI thread. The task writes imageBitmap and blurredBitmap back into this fragment, and
 * onDestroy recycles them.
 */
package com.norrolor.personal;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import de.greenrobot.event.EventBus;

import com.norrolor.android.ImageUtil;
import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.controller.AppUserApi;
import com.norrolor.personal.event.login.LoginStateEvent;
import com.norrolor.personal.event.session.SessionResetEvent;
import com.norrolor.personal.helper.ServiceController;

import java.io.File;

public class ProfileFragment extends TrackedDialogFragment {
    /**
     * ProfileClickListener compares the clicked view with editProfileButton and
     * privateMessageButton, so those fields must hold the inflated buttons.
     */
    private final View.OnClickListener clickListener = new ProfileClickListener(this);
    Button editProfileButton;

    Button privateMessageButton;

    private String userId;
    private ImageView backgroundView;
    private ImageView userImageView;
    AppUser user;

    /**
     * Written by AvatarLoadTask on its worker thread and recycled in onDestroy.
     */
    Bitmap imageBitmap = null;
    Bitmap blurredBitmap;
    private TextView displayNameText;
    private TextView nickNameText;
    private TextView emailText;
    private TextView phoneText;

    private ProgressDialog progressDialog;


    @SuppressWarnings("UnusedDeclaration")
    public static ProfileFragment newInstance() {
        final ProfileFragment fragment = new ProfileFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // An empty userId means the own profile. It also picks the cache file name "myProfile.png"
        // and the view visibility set in onCreateView.
        userId = "";
        if (getArguments() != null) {
            if (getArguments().containsKey("userId")) {
                userId = getArguments().getString("userId");
            }
        }

        // Without this call onCreateOptionsMenu is never invoked, so the logout item could not
        // appear.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        // getDialog() is null when the fragment is embedded in a layout, and the container then
        // gets a white background. In dialog mode the title bar is removed instead, which Android
        // requires before the window content is created.
        if (getDialog() == null) {
            container.setBackgroundColor(Color.WHITE);
        } else {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        editProfileButton = (Button) rootView.findViewById(R.id.editprofile);
        editProfileButton.setOnClickListener(clickListener);
        privateMessageButton = (Button) rootView.findViewById(R.id.privateMessage);
        privateMessageButton.setOnClickListener(clickListener);
        userImageView = (ImageView) rootView.findViewById(R.id.userImage);
        displayNameText = (TextView) rootView.findViewById(R.id.displayUserName);
        nickNameText = (TextView) rootView.findViewById(R.id.userNickName);
        emailText = (TextView) rootView.findViewById(R.id.userEmail);
        phoneText = (TextView) rootView.findViewById(R.id.userPhone);
        backgroundView = (ImageView) rootView.findViewById(R.id.background);

        // For the own profile, the edit button and private fields are shown and the message button
        // is hidden. For another user, only the message button and nickname remain visible.
        if (TextUtils.isEmpty(userId)) {
            editProfileButton.setVisibility(View.VISIBLE);
            privateMessageButton.setVisibility(View.GONE);
            emailText.setVisibility(View.VISIBLE);
            phoneText.setVisibility(View.VISIBLE);
            displayNameText.setVisibility(View.VISIBLE);
        } else {
            editProfileButton.setVisibility(View.GONE);
            privateMessageButton.setVisibility(View.VISIBLE);
            emailText.setVisibility(View.GONE);
            phoneText.setVisibility(View.GONE);
            displayNameText.setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps the dialog of a fetch that is still pending from outliving the
        // fragment.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
        // Recycling frees the pixel memory of both bitmaps that AvatarLoadTask stored; they must
        // not be drawn after this point.
        if (imageBitmap != null) {
            imageBitmap.recycle();
        }
        if (blurredBitmap != null) {
            blurredBitmap.recycle();
        }
    }

    @Override
    public void onResume() {
        // The profile is fetched on every resume, so coming back from the edit screen reloads it.
        loadData();
        super.onResume();

        ServiceController.startService(getActivity());
    }

    private void loadData() {
        fetchProfile();
    }

    private void fetchProfile() {
        // The dialog of an earlier fetch that is still pending (a second resume, or logout) is
        // dismissed before the new one shows.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.loading));
        // userId is empty for the own profile. The dialog is dismissed only when showUser runs.
        AppUserApi.getAppUserProfile(getActivity(), new ProfileLoadCallback(this), userId);
    }

    void showUser(AppUser user) {
        this.user = user;
        displayNameText.setText(user.Name);
        nickNameText.setText(user.getName());
        // A missing phone number is shown as "-" instead of leaving the field blank.
        if (TextUtils.isEmpty(user.PhoneNumber)) {
            phoneText.setText("-");
        } else {
            phoneText.setText(user.PhoneNumber);
        }
        emailText.setText(user.Email);
        // Without a thumbnail a placeholder is shown and no click listener is set, so the avatar
        // cannot be opened. With a thumbnail the image loads asynchronously and a tap opens it
        // full size.
        if (TextUtils.isEmpty(user.ThumbnailUrl)) {
            userImageView.setImageResource(R.drawable.personal_ph_login);
        } else {
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(user.ThumbnailUrl, userImageView);
            userImageView.setOnClickListener(new AvatarClickListener(this, user));
        }

        // The cache file is named by userId, for example "42.png" for user 42 or "myProfile.png"
        // for the own profile. Until that file exists, "blurred_image.png" from the same directory
        // is shown instead.
        final File file = new File(ImageUtil.getUploadCacheDir(getActivity()), getAvatarFileName());
        if (!file.exists()) {
            showAvatarFile("blurred_image.png");
        } else {
            showAvatarFile(getAvatarFileName());
        }
        // A new thread is started on each showUser, which means on each resume. It later
        // overwrites this file and refreshes the background.
        new Thread(new AvatarLoadTask(this, user, file)).start();

        // Any error goes through ProfileLoadCallback instead, so this is the only place where the
        // fetch dialog is dismissed.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    final String getAvatarFileName() {
        return TextUtils.isEmpty(userId) ? "myProfile.png" : userId + ".png";
    }

    /**
     * The local reset does not wait for LogoutCallback: loadData fetches the profile again at
     * once. The sticky events let other screens react to the logout, including screens created
     * later.
     */
    private void logout() {
        AppUserApi.logout(getActivity(), new LogoutCallback(this));
        loadData();
        EventBus.getDefault().postSticky(new LoginStateEvent());
        EventBus.getDefault().postSticky(new SessionResetEvent());
        Toast.makeText(getActivity(), getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
    }


    @Override
    public String getTrackName() {
        return "ProfileFragment";
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Logout appears only on the own profile and only when a user token exists; another user's
        // profile never shows it.
        if (TokenPrefs.hasUserAccessToken(getActivity()) && TextUtils.isEmpty(userId)) {
            inflater.inflate(R.menu.logout, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the logout item is consumed here; every other item is passed to the superclass.
        boolean handled = true;
        if (item.getItemId() == R.id.logout) {
            logout();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    void showAvatarFile(String fileName) {
        // The path is the upload cache directory plus the file name. decodeFile returns null for a
        // missing or unreadable file, and the current background then stays as it is.
        final Bitmap bitmap = BitmapFactory.decodeFile(ImageUtil.getUploadCacheDir(getActivity()) + "/" + fileName);
        if (bitmap != null) {
            backgroundView.setImageBitmap(bitmap);
        }
    }
}
