/*
 * Turns each sensor reading into a speaker choice for AudioPlayer. A first value below 10 keeps
 * sound off the speaker, and anything else turns it on.
 */
package com.norrolor.personal.helper;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.util.Log;

class ProximitySensorListener implements SensorEventListener {

	final AudioPlayer audioPlayer;

	ProximitySensorListener(AudioPlayer audioPlayer) {
		this.audioPlayer = audioPlayer;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// For example, a reading of 4 calls setSpeakerOn(false), while 10 or 25 calls
		// setSpeakerOn(true). Accuracy changes are ignored.
		if (event.values[0] < 10) {
			Log.d("harlow", "Near from Face");
			Log.d("harlow", String.valueOf(event.values[0]));
			audioPlayer.setSpeakerOn(false);
		} else {
			Log.d("harlow", "Far from Face");
			Log.d("harlow", String.valueOf(event.values[0]));
			audioPlayer.setSpeakerOn(true);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

}
