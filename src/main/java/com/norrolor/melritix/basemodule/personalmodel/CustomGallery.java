package com.norrolor.melritix.basemodule.personalmodel;

import android.net.Uri;

/**
 * One image of the device gallery picker and whether the user has selected it.
 */
public class CustomGallery {

	public Uri uri;
	public boolean isSelected;
}
