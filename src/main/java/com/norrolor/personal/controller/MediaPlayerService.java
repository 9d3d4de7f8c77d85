/*
 * Plays one remote audio stream in a started service. A PLAY intent carries the stream URI as its
 * data; the service resets its single MediaPlayer, points it at that URI and prepares it
 * asynchronously, and onPrepared starts playback. A full Wi-Fi lock is taken in onCreate and
 * released in onDestroy, so streaming keeps the radio awake. When a track finishes, the player is
 * released and a ProfileUpdatedEvent is posted on the default EventBus.
 */
package com.norrolor.personal.controller;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.norrolor.personal.results.ProfileEvents.ProfileUpdatedEvent;

import java.io.IOException;

public class MediaPlayerService extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    MediaPlayer mediaPlayer;
    AudioManager audioManager;
    /**
     * Static, so other classes can read it without a reference to the service. It is cleared to
     * false on error, on completion and in onDestroy.
     */
    public static boolean isPlaying = false;
    private WifiManager.WifiLock wifiLock;

    public MediaPlayerService() {
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        mediaPlayer = new MediaPlayer();

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mediaPlayer.setVolume(1.0f, 1.0f);

        // Set the audio stream type for the media player.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        WifiManager wm = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL, "mylock");
        wifiLock.acquire();

        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);

        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("service", "onstart = " + intent.getAction());

        // Only the PLAY action starts a stream, and the intent's data URI is the source, so
        // callers must set it with setData. Any other action stops the service.
        if (intent.getAction().equals("com.norrolor.personal.controller.action.PLAY")) {

            String playingUri = intent.getData().toString();
            // onCompletion releases the player and nulls this field. A new player is therefore
            // built here, with the same volume, stream type and listeners, before the next track.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setVolume(1.0f, 1.0f);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.setOnErrorListener(this);
            }
            try {
                mediaPlayer.stop();

                // reset returns the player to the idle state that setDataSource requires.
                mediaPlayer.reset();

                //https to http fix for older devices
                String replacedUri = playingUri;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
                    replacedUri = playingUri.replace("https", "http");
                }

                mediaPlayer.setDataSource(replacedUri);
                // Returns at once; onPrepared calls start when the source is ready, so the service
                // thread is not held during network buffering.
                mediaPlayer.prepareAsync();
            } catch (IllegalArgumentException e) {
                // Each failure is only printed. The player stays in whatever state the failed call
                // left it, and the service keeps running.
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            this.stopSelf();
        }
        // START_NOT_STICKY means the system does not recreate the service to redeliver the stream
        // if the process is killed.
        return START_NOT_STICKY;
    }


    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        wifiLock.release();
        Log.i("service", "ondestroy");
        isPlaying = false;
        super.onDestroy();
    }

    //MediaPlayer onError
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.i("service", "onerror");
        isPlaying = false;
        // Returning false makes MediaPlayer call onCompletion after this error.
        return false;
    }

    //MediaPlayer onPrepared
    @Override
    public void onPrepared(MediaPlayer player) {
        Log.i("service", "onprepared");
        player.start();

    }

    //handle end of playing
    @Override
    public void onCompletion(MediaPlayer player) {
        Log.i("service", "oncompletion");
        isPlaying = false;

        // A fresh ProfileUpdatedEvent is handed to EventBus each time a track finishes.
        de.greenrobot.event.EventBus.getDefault().post(new ProfileUpdatedEvent());
        player.stop();
        player.release();
        // The field is nulled only when the finished player is the current one, so onStartCommand
        // rebuilds a player for the next PLAY.
        if (player == mediaPlayer) {
            mediaPlayer = null;
        }
    }


}
