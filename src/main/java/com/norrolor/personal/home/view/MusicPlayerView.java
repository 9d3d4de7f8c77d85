/*
 * Shows a circular player with cover, title, description and a progress ring, and connects taps,
 * the next button and swipes to the static MusicBackgroundService. setSongs turns posts into a
 * playlist, hands it and three listeners to the service, and only then lets the ring react to
 * taps. The service calls back into those listeners to update the texts, cover, ring and play
 * icon. Swipes on the view are passed on to an optional ViewSwipeListener, and unregisterCallbacks
 * detaches the service listeners.
 */
package com.norrolor.personal.home.view;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolor.android.ImageLoader;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.controller.MusicBackgroundService;
import com.norrolor.personal.home.song.SongItem;
import com.norrolor.personal.widget.CircularSeekBar;
import com.norrolor.personal.widget.SwipeTouchListener;

import java.util.ArrayList;

public class MusicPlayerView extends RelativeLayout {

    ImageView coverImage;

    CircularSeekBar progressBar;

    TextView titleView;

    TextView descView;

    private ImageView playButton;

    private ImageView nextButton;

    /**
     * Null until setSongs gets non-empty posts; read by tap handling and by the low-memory
     * re-registration.
     */
    ArrayList<SongItem> songs;

    RelativeLayout nextLayout;

    RelativeLayout playLayout;

    /**
     * Stays true until a tap finds a non-empty playlist, so taps made while songs is null or empty
     * keep retrying the first load.
     */
    private boolean pendingSelect = true;

    public MusicPlayerView(Context context) {
        super(context);
        initViews();
    }

    public MusicPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MusicPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Field initializers run after the superclass constructor, so getContext() already returns
     * this view's context here.
     */
    GestureDetectorCompat gestureDetector = new GestureDetectorCompat(getContext(), new TapListener());

    class TapListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return super.onSingleTapUp(e);
        }

        // The first tap loads the first song; later taps toggle playback.
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (pendingSelect) {
                if (songs != null && !songs.isEmpty()) {
                    Log.d("jdoe", "Set Music");
                    MusicBackgroundService.playTrack(getContext(), songs.get(0).getFile(), 0);
                    pendingSelect = false;
                }
            } else {
                Log.d("jdoe", "StartPlay");
                MusicBackgroundService.togglePlayPause();
            }
            return true;
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only taps on nextLayout skip ahead; playLayout gets no click listener in this class,
            // and play/pause runs through taps on the ring.
            if (v != playLayout && v == nextLayout) {
                MusicBackgroundService.playNext(getContext());
            }
        }
    };

    MusicBackgroundService.PlaybackListener progressListener = new MusicBackgroundService.PlaybackListener() {

        @Override
        public void setControllerPlaying(boolean playing) {
            setPlayingDrawable(playing);
        }

        @Override
        public void updateProgress(boolean isPlaying, int position, int duration) {
            // The max is reset to the track duration on every update before the position, so the
            // ring's scale follows whichever track is playing.
            progressBar.setMax(duration);
            progressBar.setProgress(position);
        }

        @Override
        public void setDuration(int duration) {

        }
    };

    MusicBackgroundService.TrackInfoListener trackListener = new MusicBackgroundService.TrackInfoListener() {
        @Override
        public void setUrl(String name) {
            // The value given to setUrl is shown in titleView and the one given to setTitle in
            // descView; an empty value leaves the view blank.
            if (!TextUtils.isEmpty(name)) {
                titleView.setText(name);
            } else {
                titleView.setText("");
            }
        }

        @Override
        public void setTitle(String title) {
            if (!TextUtils.isEmpty(title)) {
                descView.setText(title);
            } else {
                descView.setText(title);
            }
        }

        @Override
        public void setArtist(String url) {
            // The value passed to setArtist is loaded as the round cover image.
            ImageLoader.loadCircleImage(getContext(), coverImage, url);
        }
    };

    // Registers the listeners and playlist with the service again.
    private MusicBackgroundService.LowMemoryListener serviceListener = new MusicBackgroundService.LowMemoryListener() {
        @Override
        public void clearCache() {
            MusicBackgroundService.setTrackInfoListener(trackListener);
            MusicBackgroundService.setPlaybackListener(progressListener);
            MusicBackgroundService.setPlaylist(songs);
        }
    };

    private void initViews() {
        inflate(getContext(), AppResources.LayoutRes.view_music_player, this);

        coverImage = (ImageView) findViewById(AppResources.IdRes.image);
        progressBar = (CircularSeekBar) findViewById(AppResources.IdRes.seek_bar);
        titleView = (TextView) findViewById(AppResources.IdRes.title);
        descView = (TextView) findViewById(AppResources.IdRes.desc);

        playLayout = (RelativeLayout) findViewById(AppResources.IdRes.play_layout);
        nextLayout = (RelativeLayout) findViewById(AppResources.IdRes.next_layout);
        playButton = (ImageView) findViewById(AppResources.IdRes.play);
        nextButton = (ImageView) findViewById(AppResources.IdRes.next);

        // The ring starts at 0 of 100 with a transparent fill and a hidden pointer, so only a thin
        // white arc over the unprogressed circle color is drawn.
        progressBar.setMax(100);
        progressBar.setProgress(0);
        progressBar.setCircleFillColor(getResources().getColor(android.R.color.transparent));
        progressBar.setCircleProgressColor(getResources().getColor(android.R.color.white));
        progressBar.setCircleColor(getResources().getColor(AppResources.Color2.player_circle_unprogress));
        progressBar.setCircleStrokeWidth(1.0f);
        progressBar.setPointerColor(getResources().getColor(android.R.color.transparent));
        progressBar.setPointerAlpha(0);
        progressBar.setPointerHaloColor(getResources().getColor(android.R.color.transparent));

        // Clicks and focus are off; the ring's touch handling comes only from the listener set
        // below, which setSongs replaces.
        progressBar.setClickable(false);
        progressBar.setFocusable(false);
        // Swallow touches until songs are set.
        progressBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        playButton.setImageResource(AppResources.Drawable2.play_btn);

        // touchListener is already assigned here because field initializers run before the
        // constructor body calls initViews.
        setOnTouchListener(touchListener);
    }

    private OnTouchListener touchListener = new MusicSwipeListener(getContext());

    private class MusicSwipeListener extends SwipeTouchListener {

        public MusicSwipeListener(Context ctx) {
            super(ctx);

        }

        @Override
        public void onSwipeRight() {
            super.onSwipeRight();
            // Left and right are swapped when passed on: a right swipe calls onSwipeLeft and a
            // left swipe calls onSwipeRight, while up and down pass through as named; with no
            // listener set, nothing is passed on.
            if (swipeListener != null) {
                swipeListener.onSwipeLeft(MusicPlayerView.this);
            }
        }

        @Override
        public void onSwipeLeft() {
            super.onSwipeLeft();
            if (swipeListener != null) {
                swipeListener.onSwipeRight(MusicPlayerView.this);
            }
        }

        @Override
        public void onSwipeUp() {
            super.onSwipeUp();
            if (swipeListener != null) {
                swipeListener.onSwipeUp(MusicPlayerView.this);
            }
        }

        @Override
        public void onSwipeDown() {
            super.onSwipeDown();
            if (swipeListener != null) {
                swipeListener.onSwipeDown(MusicPlayerView.this);
            }
        }
    }

    public void setSongs(ArrayList<Post> posts) {
        // Null or empty posts return early and keep any earlier playlist and listeners.
        if (posts == null || posts.isEmpty()) {
            return;
        }

        songs = SongItem.buildSongs(posts);
        // When no sub-post has a file, the no-song text is shown, nothing is registered with the
        // service, and the ring keeps its touch-swallowing listener.
        if (songs.isEmpty()) {
            titleView.setText(getContext().getString(AppResources.StringIds.music_no_song));
            return;
        }

        // Listeners and playlist reach the service before the ring becomes tappable, so they are
        // in place before a first tap can call playTrack; the low-memory listener repeats the
        // first three calls.
        MusicBackgroundService.setTrackInfoListener(trackListener);
        MusicBackgroundService.setPlaybackListener(progressListener);
        MusicBackgroundService.setPlaylist(songs);
        MusicBackgroundService.setLowMemoryListener(serviceListener);

        progressBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every event feeds the detector, which tells single taps from double taps before
                // onSingleTapConfirmed runs; returning true keeps ring touches from reaching the
                // view's swipe listener.
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });
        nextLayout.setOnClickListener(clickListener);

        // The first song's texts and thumbnail fill the view right away, before anything plays;
        // missing values arrive as "".
        titleView.setText(songs.get(0).getTitle());
        descView.setText(songs.get(0).getDescription());
        ImageLoader.loadCircleImage(getContext(), coverImage, songs.get(0).getThumbnailUrl());
    }

    private ViewSwipeListener swipeListener;

    public void setViewSwipeListener(ViewSwipeListener listener) {
        this.swipeListener = listener;
    }

    public interface ViewSwipeListener {
        void onSwipeLeft(View view);
        void onSwipeRight(View view);
        void onSwipeUp(View view);
        void onSwipeDown(View view);
    }

    /**
     * Shows the pause icon while playing and the play icon otherwise; the playback listener's
     * setControllerPlaying calls it.
     */
    final void setPlayingDrawable(boolean mPlaying) {
        if (mPlaying) {
            playButton.setImageResource(AppResources.Drawable2.pause_btn);
        } else {
            playButton.setImageResource(AppResources.Drawable2.play_btn);
        }
    }

    /**
     * Clears the three listeners set in setSongs; the playlist given to the service is left in
     * place.
     */
    public void unregisterCallbacks() {
        MusicBackgroundService.setTrackInfoListener(null);
        MusicBackgroundService.setPlaybackListener(null);
        MusicBackgroundService.setLowMemoryListener(null);
    }
}
