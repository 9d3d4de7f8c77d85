package com.norrolor.exoplayer.playerhelper;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creates {@link ExoPlayerView.SavedState} instances from a {@link Parcel}.
 */
final class SavedStateCreator implements Parcelable.Creator<ExoPlayerView.SavedState> {

    @Override
    public ExoPlayerView.SavedState createFromParcel(Parcel source) {
        return new ExoPlayerView.SavedState(source);
    }

    @Override
    public ExoPlayerView.SavedState[] newArray(int size) {
        return new ExoPlayerView.SavedState[size];
    }
}
