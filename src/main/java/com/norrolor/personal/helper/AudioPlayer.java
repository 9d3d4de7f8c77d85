/*
 * Records microphone audio to a fixed MPEG-4 file on external storage, and plays audio files
 * through a MediaPlayer while switching sound between earpiece and speaker. play() builds a fresh
 * MediaPlayer, takes a Wi-Fi lock and registers a sensor listener. PreparedListener starts the
 * player once prepareAsync finishes, and ProximitySensorListener calls setSpeakerOn on each
 * reading. PlaybackCompletionListener or stopPlayback then releases the player, the lock and the
 * listener. Those helpers read and write the package-visible fields player, wifiLock and
 * playbackListener directly, so these fields are state shared across the package.
 */
package com.norrolor.personal.helper;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.util.Log;

import com.norrolor.callback.VoidCallback;
import com.norrolor.personal.MyApplication;

import java.io.File;
import java.io.IOException;

public class AudioPlayer {
	/**
	 * Static, so every instance shares it. It starts as the storage root and is replaced with the
	 * file path by createRecordingPath; getRecordingPath and deleteRecording read whatever it
	 * holds at that moment.
	 */
	private static String recordingPath = Environment.getExternalStorageDirectory().getAbsolutePath();
	VoidCallback playbackListener;
	WifiManager.WifiLock wifiLock;
	private String fileName = "";
	/**
	 * Null when idle. It is created lazily on start, and released and cleared on stop or when
	 * prepare fails.
	 */
	private MediaRecorder recorder = null;
	MediaPlayer player = null;
	/**
	 * Set true only after prepare succeeds and cleared at stop, so a failed start leaves it false.
	 */
	private boolean recording = false;

	// ////////playback
	private SensorManager sensorManager;
	private Sensor proximitySensor;
	/**
	 * Created once per instance and reused across plays, so the same object is installed on each
	 * new player.
	 */
	private MediaPlayer.OnPreparedListener preparedListener = new PreparedListener(this);
	/**
	 * One listener object for the life of the instance, so unregisterProximitySensor removes
	 * exactly the object that registerProximitySensor added.
	 */
	private SensorEventListener proximityListener = new ProximitySensorListener(this);
	private AudioManager audioManager = null;

	public void toggleRecording(boolean recording) {
		if (recording) {
			startRecording();
		} else {
			stopRecording();
		}
	}

	/**
	 * If prepare throws, the recorder is released and nulled so the next call builds a new one,
	 * and the recording flag is left unchanged.
	 */
	private void startRecording() {
		if (recorder == null) {
			recorder = new MediaRecorder();
		}
		recorder.setOutputFile(createRecordingPath());
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		// Samples at 44100 Hz into AAC inside the MPEG-4 container chosen above.
		recorder.setAudioSamplingRate(44100);
		// createRecordingPath returns the same fixed path on every call, so the logged path
		// matches the output file set above.
		Log.i("harlow", createRecordingPath());
		try {
			recorder.prepare();
		} catch (IOException e) {
			Log.e("harlow", "startRecording() failed" + e.getMessage());
			recorder.release();
			recorder = null;
			return;
		}
		Log.d("harlow", "mRecorder : start");
		recording = true;
		recorder.start();
	}

	private void stopRecording() {
		if (null != recorder) {
			try {
				// The flag is cleared before stop, so it reads false even when stop throws and the
				// catch path runs.
				recording = false;
				recorder.stop();
				recorder.release();
				recorder = null;
				Log.d("harlow", "mRecorder : stop");
			} catch (Exception ex) {
				Log.e("harlow", "stopRecording() failed" + ex.getMessage());
				recorder.release();
				recorder = null;
			}
		}
	}

	/**
	 * Any earlier player is stopped and released first, so this instance drives one player at a
	 * time. A lock still held from an earlier play is released before a new one is taken.
	 * Preparation is asynchronous and PreparedListener starts the sound. When setting the source
	 * fails, the sensor listener and lock are dropped but player stays assigned, so isPlaying
	 * reports false and stopPlayback can still release it.
	 */
	public void play(Context context, String audioFilePath, VoidCallback callback) {
		registerProximitySensor(context);
		playbackListener = callback;
		Log.d("harlow", "playMediaStart");
		if (player == null) {
			player = new MediaPlayer();
		} else {
			player.stop();
			player.release();
			player = null;
			player = new MediaPlayer();
		}
		// WIFI_MODE_FULL keeps the Wi-Fi radio active while the lock is held. The lock is released
		// on completion, on stop, or on a failed setup.
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		if (wifiLock != null && wifiLock.isHeld()) {
			wifiLock.release();
		}
		wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "mylock");
		wifiLock.acquire();
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		try {
			player.setDataSource(audioFilePath);
			player.prepareAsync();
			player.setOnPreparedListener(preparedListener);
			Log.d("harlow", "mPlayer : start");
		} catch (IllegalArgumentException e) {
			Log.e("harlow", e.getMessage());
			e.printStackTrace();
			unregisterProximitySensor();
			wifiLock.release();
		} catch (SecurityException e) {
			Log.e("harlow", e.getMessage());
			e.printStackTrace();
			unregisterProximitySensor();
			wifiLock.release();
		} catch (IllegalStateException e) {
			Log.e("harlow", e.getMessage());
			e.printStackTrace();
			unregisterProximitySensor();
			wifiLock.release();
		} catch (IOException e) {
			Log.e("harlow", e.getMessage());
			e.printStackTrace();
			unregisterProximitySensor();
			wifiLock.release();
		}
		// Installed on every call, including after the failure branches above.
		player.setOnCompletionListener(new PlaybackCompletionListener(this));
	}

	public String getRecordingPath() {
		return recordingPath;
	}

	/**
	 * The name is fixed, so each recording overwrites the previous one at "<storage
	 * root>/myAudioFile.mp4".
	 */
	private String createRecordingPath() {
		fileName = "myAudioFile";
		recordingPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + fileName + ".mp4";
		return recordingPath;
	}

	/**
	 * Deletes whatever path recordingPath currently holds. A path that does not exist is only
	 * logged.
	 */
	public void deleteRecording() {
		File file = new File(recordingPath);
		Log.d("harlow", recordingPath);
		Log.d("harlow", String.valueOf(file.exists()));
		if (file.exists()) {
			file.delete();
			Log.d("harlow", "DeleteFileExists");
		}

	}

	public boolean isPlaying() {
		return player != null && player.isPlaying();
	}

	/**
	 * Releases without calling stop first. play assigns wifiLock on every call that creates a
	 * player, so the lock field is set whenever player is non-null.
	 */
	public void stopPlayback() {
		if (player != null) {
			player.release();
			player = null;
			if (wifiLock.isHeld()) {
				wifiLock.release();
			}
			unregisterProximitySensor();
		}
	}

	// ////////playback
	private void registerProximitySensor(Context context) {
		// Uses the application context rather than the passed one, and registers the shared
		// listener for the default TYPE_LIGHT sensor at the normal rate.
		sensorManager = (SensorManager) MyApplication.getAppContext().getSystemService(Context.SENSOR_SERVICE);
		proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
		sensorManager.registerListener(proximityListener, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
	}

	/**
	 * Removes the listener from every sensor it was registered for, and does nothing when play has
	 * never run.
	 */
	public void unregisterProximitySensor() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(proximityListener);
			Log.d("harlow", "unregisterListener");
		}
	}

	/**
	 * With a wired headset plugged in, the speaker is forced off whatever the argument. Otherwise
	 * true sets MODE_IN_CALL with the speaker on, and false sets MODE_NORMAL with the speaker off.
	 * The AudioManager is fetched once and cached.
	 */
	final void setSpeakerOn(boolean turnOnSpeaker) {
		if (audioManager == null) {
			audioManager = (AudioManager) MyApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE);
		}
		if (audioManager.isWiredHeadsetOn()) {
			audioManager.setSpeakerphoneOn(false);
		} else {
			if (turnOnSpeaker) {
				audioManager.setMode(AudioManager.MODE_IN_CALL);
			} else {
				audioManager.setMode(AudioManager.MODE_NORMAL);
			}
			audioManager.setSpeakerphoneOn(turnOnSpeaker);
		}
	}

	public boolean isRecording() {
		return recording;
	}

}
