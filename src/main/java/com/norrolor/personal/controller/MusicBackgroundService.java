/*
 * Runs music playback from static state shared by the service instance and its static API.
 * playTrack, playNext or playPrevious store the chosen File and context, then start the service
 * with a PLAY action. onStartCommand then resets the single static MediaPlayer and prepares that
 * file asynchronously. The playlist and its index drive next/previous wrap-around and the track
 * details sent to TrackInfoListener. Controls bound through bindControls receive progress and
 * play/pause state through PlaybackListener, while the buffering, call-state and seek listeners in
 * the same package read and write these static fields directly.
 */
package com.norrolor.personal.controller;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.Toast;

import com.norrolor.melritix.basemodule.model.File;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.home.song.SongItem;

import java.util.List;

public class MusicBackgroundService extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private static File currentFile;
    /**
     * Latest buffering percentage, written by BufferingUpdateListener. Seeking is only allowed
     * when it equals 100.
     */
    static int bufferPercent;
    /**
     * Retrieving marks a prepare in progress, and onStartCommand drops new PLAY requests while it
     * holds. onCompletion only advances the playlist when the state is Playing.
     */
    static PlayerState state;
    /**
     * One player for the whole process, called directly by the package's listeners. It is null
     * before the service first runs setupPlayer and after onDestroy.
     */
    static MediaPlayer mediaPlayer;
    private static WifiManager.WifiLock wifiLock;
    /**
     * Position in milliseconds, saved on pause. bindControls shows it on the seek bar when the
     * player is not playing, and a newly loaded track resets it to 0.
     */
    private static int savedPosition;

    private static Context appContext;
    static PlaybackListener playbackListener;
    private static TrackInfoListener trackInfoListener;
    private static LowMemoryListener lowMemoryListener;
    /**
     * The last context handed in by playTrack, startPlaybackService or bindControls. setupPlayer,
     * onStartCommand, onLowMemory and PlaybackProgressListener all read it, so one of those
     * setters must run first.
     */
    static Context context;
    private static List<SongItem> playlist = null;
    /**
     * Index of the current track in playlist. playTrack sets it, and playNext and playPrevious
     * step it.
     */
    private static int playlistIndex;

    private static MediaPlayer.OnPreparedListener preparedListener = new MusicPreparedListener();
    private static MediaPlayer.OnBufferingUpdateListener bufferingListener = new BufferingUpdateListener();
    static SeekBar.OnSeekBarChangeListener seekListener = new SeekBarListener();
    private TelephonyManager telephonyManager;
    /**
     * Created for each service instance, registered for call-state changes in setupPlayer and
     * unregistered in onDestroy.
     */
    PhoneStateListener phoneStateListener = new CallStateListener(this);

    public MusicBackgroundService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Kept so that onCompletion has a context for advancing the playlist.
        appContext = this;

        setupPlayer();
    }

    private void setupPlayer() {
        Log.d("kwlow", "media setup player ");
        mediaPlayer = new MediaPlayer();

        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        // If music is already playing, attach the buffering listener
        AudioManager audioComm = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioComm.isMusicActive()) {
            mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
        }

        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnPreparedListener(preparedListener);
        Log.d("kwlow", "media done setup player");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Deprecated
    public static void setPosts(List<Post> posts) {
    }

    public static void setPlaylist(List<SongItem> list) {
        // Shows the first track's details only. It neither starts playback nor resets
        // playlistIndex.
        playlist = list;
        updateTrackInfo(0);
    }

    public static void playTrack(Context cxt, File music, int position) {
        Log.d("kwlow", "media set music " + music.Url);

        // position must be the track's index in the current playlist, because next/previous step
        // from it and updateTrackInfo reads it.
        playlistIndex = position;
        context = cxt;

        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Releases the lock from any earlier track before creating a new one, so repeated
        // playTrack calls keep only one lock held through this field.
        if (wifiLock != null && wifiLock.isHeld()) wifiLock.release();
        wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL, "mylock");
        wifiLock.acquire();

        startPlaybackService(cxt, music);

        updateTrackInfo(position);
    }

    @Override
    public void onDestroy() {

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        state = PlayerState.Stopped;

        wifiLock.release();

        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("kwlow", "media onStartCommand start music = " + MusicBackgroundService.currentFile.Url);

        if (intent.getAction().equals("com.norrolor.personal.action.PLAY")) {

            // While a prepare is Retrieving, a new PLAY request is dropped. A playNext during
            // buffering therefore updates the stored file and track info without playing the new
            // file.
            if (state != PlayerState.Retrieving) {
                try {
                    Log.d("kwlow", "media stop");
                    mediaPlayer.stop();

                    Log.d("kwlow", "media reset");
                    // stop followed by reset returns the player to idle, so setDataSource can be
                    // called for the new file.
                    mediaPlayer.reset();
                    Log.d("kwlow", "media reset done");

                    // Shows the bar as indeterminate while the track loads.
                    // PlaybackProgressListener ignores the 100/100 values in that mode.
                    if (playbackListener != null) playbackListener.updateProgress(true, 100, 100);

                    Log.d("kwlow", "media setDataSource");
                    // Set before setDataSource, so a PLAY that arrives during preparation is
                    // ignored.
                    state = PlayerState.Retrieving;
                    mediaPlayer.setDataSource(context.getApplicationContext(), Uri.parse(MusicBackgroundService.currentFile.Url));

                    Log.d("kwlow", "media finishDataSource");
                    mediaPlayer.prepareAsync();

                    if (playbackListener != null) {
                        playbackListener.setDuration(mediaPlayer.getDuration());
                        playbackListener.setControllerPlaying(true);
                    }


                    // A new track starts from the beginning, so a pause position from the previous
                    // track is dropped.
                    savedPosition = 0;

                    // Attached for every loaded track, whatever the isMusicActive check in
                    // setupPlayer decided.
                    mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
                } catch (Exception e) {
                    Log.d("kwlow", "media exception " + e.getMessage());
                    e.printStackTrace();
                    // After any failure the player is released and set up again.
                    if (mediaPlayer != null) mediaPlayer.release();
                    setupPlayer();
                    // Stopped clears Retrieving, so the next PLAY request is accepted again.
                    state = PlayerState.Stopped;
                }

            }
        } else {
            this.stopSelf();
        }
        return START_NOT_STICKY;
    }

    /**
     * The intent carries only the action, so the file and context are stored in static fields
     * first for onStartCommand to read.
     */
    private static void startPlaybackService(Context context, File music) {
        Log.d("kwlow", "media start music " + music.Url);

        MusicBackgroundService.context = context;
        MusicBackgroundService.currentFile = music;

        Intent i = new Intent(context, MusicBackgroundService.class);
        i.setAction("com.norrolor.personal.action.PLAY");
        context.startService(i);
    }

    public static void togglePlayPause() {
        // Does nothing when no playlist is set, the playlist is empty or no player exists yet.
        if (playlist != null && !playlist.isEmpty() && mediaPlayer != null) {
            if (mediaPlayer.isPlaying() == false) {
                state = PlayerState.Playing;
                mediaPlayer.start();
                if (playbackListener != null) playbackListener.setControllerPlaying(true);
            } else {
                state = PlayerState.Paused;
                mediaPlayer.pause();
                // Saved so that bindControls can restore the seek bar position of a paused track.
                savedPosition = mediaPlayer.getCurrentPosition();
                if (playbackListener != null) playbackListener.setControllerPlaying(false);
            }
        }
    }

    static void pauseForCall() {
        if (mediaPlayer.isPlaying() == true) {
            // Marks a pause caused by a call, not by the user. togglePlayPause still resumes it
            // like any other pause, since it checks only isPlaying.
            state = PlayerState.Paused_by_Service;
            mediaPlayer.pause();
            savedPosition = mediaPlayer.getCurrentPosition();
            if (playbackListener != null)
                playbackListener.setControllerPlaying(false);
        }
    }

    public static void playNext(Context context) {
        Log.d("kwlow", "media playNext");
        if (playlist == null || playlist.isEmpty()) return;

        // Wraps to the first track after the last. With 3 songs and index 2, 3 > 3 is false, so
        // the index becomes 0.
        if (playlist.size() > playlistIndex + 1) {
            playlistIndex++;
        } else {
            playlistIndex = 0;
        }

        updateTrackInfo(playlistIndex);

        startPlaybackService(context, playlist.get(playlistIndex).getFile());
    }

    public static void playPrevious(Context context) {
        if (playlist == null || playlist.isEmpty()) return;

        // Wraps to the last track before the first. With 3 songs and index 0, -1 >= 0 is false, so
        // the index becomes 2.
        if ((playlistIndex - 1) >= 0) {
            playlistIndex--;
        } else {
            playlistIndex = playlist.size() - 1;
        }

        updateTrackInfo(playlistIndex);

        startPlaybackService(context, playlist.get(playlistIndex).getFile());
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.d("kwlow", "media player error " + what + " " + extra);

        // Returning false lets MediaPlayer call onCompletion next, which advances the playlist
        // only if the state is Playing.
        return false;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (lowMemoryListener != null) lowMemoryListener.clearCache();
        // A fresh player replaces the old one, so the current track stops and the user must start
        // it again, as the toast says.
        mediaPlayer.release();
        setupPlayer();
        state = PlayerState.Stopped;
        Toast.makeText(context.getApplicationContext(), "Low Memory, please try again", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.d("kwlow", "media player onCompletion");
        // Only a track that was Playing advances to the next one. Completion in any other state
        // does nothing.
        if (state == PlayerState.Playing) {
            state = PlayerState.Stopped;

            if (appContext != null) {
                playNext(appContext);
            }
        }
    }

    private static void updateTrackInfo(int index) {
        // Only emptiness is checked, so index must already be a valid position in playlist.
        if (trackInfoListener == null || playlist == null || playlist.isEmpty()) return;
        //Url bind to title
        //Title bind to description
        //Artist bind to thumbnail
        trackInfoListener.setUrl(playlist.get(index).getTitle());
        trackInfoListener.setTitle(playlist.get(index).getDescription());
        trackInfoListener.setArtist(playlist.get(index).getThumbnailUrl());
    }

    public static void setPlaybackListener(PlaybackListener listener) {
        playbackListener = listener;
    }

    public static void bindControls(SeekBar seekBar, ImageButton previous, ImageButton playPause, ImageButton next) {
        context = seekBar.getContext();

        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            playPause.setImageDrawable(context.getResources().getDrawable(AppResources.Drawable2.btn_pause));
        } else {
            playPause.setImageDrawable(context.getResources().getDrawable(AppResources.Drawable2.btn_play));
        }

        previous.setOnClickListener(new PreviousClickListener());
        playPause.setOnClickListener(new PlayPauseClickListener());
        next.setOnClickListener(new NextClickListener());

        // A playing track gets the seek listener here. A stopped or paused one shows savedPosition
        // instead.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                seekBar.setMax(0);
                seekBar.setMax(mediaPlayer.getDuration());
                seekBar.setOnSeekBarChangeListener(seekListener);
            } else {
                seekBar.setMax(0);
                seekBar.setMax(mediaPlayer.getDuration());
                seekBar.setProgress(savedPosition);
            }
        }

        // Each bind replaces the earlier listener, so only the most recently bound controls
        // receive progress and play/pause updates.
        setPlaybackListener(new PlaybackProgressListener(seekBar, playPause));
    }

    public static void setTrackInfoListener(TrackInfoListener listener) {
        trackInfoListener = listener;
    }

    public static void setLowMemoryListener(LowMemoryListener listener) {
        lowMemoryListener = listener;
    }

    public enum PlayerState {
        Retrieving, Playing, Stopped, Paused, Paused_by_Service,
    }

    public interface LowMemoryListener {
        void clearCache();
    }

    public interface TrackInfoListener {
        void setUrl(String title);
        void setTitle(String description);
        void setArtist(String thumbnail);
    }

    /**
     * When updateProgress is called with indeterminate true, progress and total may be ignored;
     * onStartCommand's 100/100 call relies on this.
     */
    public interface PlaybackListener {
        void setDuration(int value);
        void setControllerPlaying(boolean value);
        void updateProgress(boolean indeterminate, int progress, int total);
    }

}
