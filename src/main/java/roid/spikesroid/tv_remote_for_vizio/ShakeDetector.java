/*
 * Detects a shake from three-axis sensor events. A change of more than 10 in the summed axis
 * values counts as a jolt. Three jolts, each under 200 ms after the last and within 400 ms of the
 * first, call listener.onShake and start the count over. A jolt that comes 200 ms or more after
 * the previous one resets everything, and that jolt is not counted.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class ShakeDetector implements SensorEventListener {
	private ShakeListener listener;

	private long startTime = 0;
	private long lastEventTime;
	private int shakeCount = 0;

	private float lastX = 0.0f;
	private float lastY = 0.0f;
	private float lastZ = 0.0f;

	public void setListener(ShakeListener listener) {
		this.listener = listener;
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];

		if (Math.abs(x+y+z-lastX-lastY-lastZ) > 10) {
			long time = System.currentTimeMillis();
			if ( startTime == 0) {
				startTime = time;
				lastEventTime = startTime;
			}
			if (time - lastEventTime < 200) {
				lastEventTime = time;
				shakeCount++;
				lastX = x;
				lastY = y;
				lastZ = z;
				if (shakeCount >= 3 && time - startTime < 400) {
					listener.onShake();
					reset();
				}

			} else {
				reset();
			}
		}
	}

	private void reset() {
		shakeCount = 0;
		startTime = 0;
		lastEventTime = 0;
		lastX = 0.0f;
		lastY = 0.0f;
		lastZ = 0.0f;
	}
}
