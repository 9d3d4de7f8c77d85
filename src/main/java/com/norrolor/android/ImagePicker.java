package com.norrolor.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.norrolor.personal.R;
import com.norrolor.personal.wall.UriPathResolver;

/**
 * Picks one picture from the gallery for a fragment that implements PhotoListener. The fragment
 * hands its onActivityResult to attachFragment(this).onActivityResult, which reports the picture
 * (or the cancel) back to it; other request codes are ignored.
 */
public class ImagePicker {

	/**
	 * Kept clear of the request codes the fragments use themselves (100, 177, 1122).
	 */
	public static final int REQUEST_PICK_IMAGE = 7301;

	private final Fragment fragment;

	private ImagePicker(Fragment fragment) {
		this.fragment = fragment;
	}

	public static ImagePicker attachFragment(Fragment fragment) {
		return new ImagePicker(fragment);
	}

	/**
	 * Opens the system chooser of apps that can hand back an image.
	 */
	public void showPickerDialog() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		fragment.startActivityForResult(Intent.createChooser(intent, fragment.getString(R.string.upload_photo)),
				REQUEST_PICK_IMAGE);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_PICK_IMAGE || !(fragment instanceof PhotoListener)) {
			return;
		}
		PhotoListener listener = (PhotoListener) fragment;
		if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
			listener.onPhotoSelected(data);
		} else {
			listener.onPhotoCancelled();
		}
	}

	/**
	 * File path of a picked content URI, for uploading.
	 */
	public static String getPathFromUri(Context context, Uri uri) {
		return UriPathResolver.getPathFromUri(context, uri);
	}

	public interface PhotoListener {
		void onPhotoSelected(Intent data);

		void onPhotoCancelled();
	}
}
