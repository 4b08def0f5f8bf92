package roid.spikesroid.tv_remote_for_vizio;

/**
 * Remote state that the screens share.
 */
public class RemoteConfig {

	// The remote layout "1" to "4", saved under "layoutSelction": 1 and 2 are white, 3 and 4 black.
	public static String layoutSelection = "1";
}
