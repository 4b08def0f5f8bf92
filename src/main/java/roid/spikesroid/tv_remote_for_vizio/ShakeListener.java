/*
 * Callback that ShakeDetector calls once for each detected shake.
 */
package roid.spikesroid.tv_remote_for_vizio;

public interface ShakeListener {
	public void onShake();
}
