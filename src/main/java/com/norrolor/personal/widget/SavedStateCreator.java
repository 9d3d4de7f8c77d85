/*
 * Parcelable creator for TokenCompleteTextView.SavedState: createFromParcel hands the parcel to
 * the SavedState constructor, and newArray returns an empty typed array of the requested size.
 */
package com.norrolor.personal.widget;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creates {@link TokenCompleteTextView.SavedState} instances from a {@link Parcel}.
 */
final class SavedStateCreator implements Parcelable.Creator<TokenCompleteTextView.SavedState> {

    @Override
    public TokenCompleteTextView.SavedState createFromParcel(Parcel source) {
        return new TokenCompleteTextView.SavedState(source);
    }

    @Override
    public TokenCompleteTextView.SavedState[] newArray(int size) {
        return new TokenCompleteTextView.SavedState[size];
    }

}
