/*
 * Handles clicks for the settings rows of EditProfileFragment and the profile rows of
 * MyInformationFragment. onClick chooses a path by which fragment field is set, then compares the
 * clicked view with that fragment's package-private views. Settings rows save the Wi-Fi
 * preference, push the password or feedback screen, clear the cache or start logout. Profile rows
 * pick an image, push the name or signature editor, or open gender and birthday dialogs whose
 * listeners get this instance.
 */
package com.norrolor.personal.usermodule;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;

import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.usermodule.util.UserCache;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.FeedbackFragment;
import com.norrolor.personal.R;
import com.norrolor.personal.util.PreferenceUtil;

import java.util.Calendar;

import org.joda.time.DateTime;

/**
 * Serves the rows of EditProfileFragment and the five rows of MyInformationFragment. Each instance
 * handles the fragment it was built for; the other field stays null.
 */
class ProfileClickListener implements View.OnClickListener {
    /**
     * Set only by the EditProfileFragment constructor; onClick switches on whether it is null.
     */
    final EditProfileFragment editFragment;
    /**
     * The MyInformationFragment this listener serves. GenderDialogListener and DateSetListener
     * reach it through here.
     */
    final MyInformationFragment fragment;

    ProfileClickListener(EditProfileFragment fragment) {
        this.editFragment = fragment;
        this.fragment = null;
    }

  ProfileClickListener(MyInformationFragment fragment) {
    this.fragment = fragment;
    this.editFragment = null;
  }

    @Override
    public void onClick(View view) {
        if (editFragment != null) {
            onEditProfileClick(editFragment, view);
        } else {
            onInformationClick(view);
        }
    }

    /**
     * Dispatches on view identity. The first matching branch wins, and views not listed are
     * ignored. The fragment parameter is the EditProfileFragment this listener was built for.
     */
    private void onEditProfileClick(EditProfileFragment fragment, View view) {
        // A tap on the row toggles the switch itself, then saves the new state and records the
        // hint event.
        if (view == fragment.wifiLayout) {
            fragment.wifiSwitch.toggle();
            PreferenceUtil.putValue(fragment.getActivity(), "PLAY_VIDEO_VIA_WIFI_ONLY", fragment.wifiSwitch.isChecked());
            fragment.showWifiHint();
        } else if (view == fragment.passwordLabel) {
            // Pushed with a back-stack entry, so back returns to the settings screen.
            fragment.getActivity()
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .replace(AppResources.IdRes.frameLayout, new ChangePasswordFragment())
                    .addToBackStack("")
                    .commit();
        } else if (view == fragment.suggestionLabel) {
            fragment.getActivity()
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .replace(AppResources.IdRes.frameLayout, new FeedbackFragment())
                    .addToBackStack("")
                    .commit();
        } else if (view == fragment.cleanCacheLabel) {
            fragment.clearCache();
        } else if (view == fragment.logoutButton) {
            // Starts logout; progress and the result go to ProfileLogoutListener.
            fragment.sessionControl.load();
        } else if (view == fragment.wifiSwitch) {
            // The switch has already toggled itself on this click, so only the new state is saved.
            PreferenceUtil.putValue(fragment.getActivity(), "PLAY_VIDEO_VIA_WIFI_ONLY", fragment.wifiSwitch.isChecked());
            fragment.showWifiHint();

        }
    }

  /**
   * Handles the click event of the view in {@link MyInformationFragment}
   *
   * @param v The clicked view
   */
  private void onInformationClick(View v) {
    if (v == fragment.profileView) {
      // Asks any app that can supply an image; by Android rules the result returns to the
      // fragment's onActivityResult with request code 100.
      Intent getImageIntent = new Intent(Intent.ACTION_GET_CONTENT);
      getImageIntent.setType("image/*");
      fragment.startActivityForResult(getImageIntent, 100);
    } else if (v == fragment.nameView) {
      // shouldUpload is cleared before the name editor is pushed, and the signature row does the
      // same.
      fragment.shouldUpload = false;
      fragment.getActivity().getSupportFragmentManager().beginTransaction()
              .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
              .replace(R.id.frameLayout, new ChangeNameFragment())
              .addToBackStack(ChangeNameFragment.class.getSimpleName())
              .commit();
    } else if (v == fragment.genderView) {
      // Item 0 is male and item 1 female; the dialog reports the chosen index to
      // GenderDialogListener.
      CharSequence[] genderOptions = {fragment.getString(R.string.male), fragment.getString(R.string.female)};

      new AlertDialog.Builder(fragment.getActivity())
              .setTitle(R.string.modify_gender)
              .setItems(genderOptions, new GenderDialogListener(this))
              .setNegativeButton(fragment.getString(R.string.cancel), new CancelDialogListener(this))
              .create()
              .show();
    } else if (v == fragment.birthdayView) {
      // get current date as default date
      Calendar calendar = Calendar.getInstance();
      int year = calendar.get(Calendar.YEAR);
      int month = calendar.get(Calendar.MONTH);
      int day = calendar.get(Calendar.DATE);

      // A stored DOB replaces today's date. Example: a DOB of "1990-05-17" gives year 1990, month
      // 4 and day 17.
      AppUser user = UserCache.getUser(fragment.getActivity());
      if (user.DOB != null && !TextUtils.isEmpty(user.DOB)) {
        DateTime userDob = new DateTime(user.DOB);
        year = userDob.getYear();
        // the date picker takes a zero-based month
        month = userDob.getMonthOfYear() - 1;
        day = userDob.getDayOfMonth();
      }

      DatePickerDialog calDialog = new DatePickerDialog(
              fragment.getActivity(),
              new DateSetListener(this),
              year, (month), day);

      calDialog.setCancelable(true);

      DatePicker datePicker = calDialog.getDatePicker();
      // The latest selectable date is now, so a future birthday cannot be picked.
      datePicker.setMaxDate(new DateTime().getMillis());

      calDialog.show();
    } else if (v == fragment.signatureView) {
      fragment.shouldUpload = false;
      fragment.getActivity().getSupportFragmentManager().beginTransaction()
              .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
              .replace(R.id.frameLayout, new ChangeSignatureFragment())
              .addToBackStack(ChangeSignatureFragment.class.getSimpleName())
              .commit();
    }
  }
}
