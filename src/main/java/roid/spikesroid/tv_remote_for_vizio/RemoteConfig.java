package roid.spikesroid.tv_remote_for_vizio;

/**
 * Remote state that the screens share.
 */
public class RemoteConfig {

	// The remote layout "1" to "4", saved under "layoutSelction": 1 and 2 are white, 3 and 4 black.
	public static String layoutSelection = "1";

	// ShareMedia (issue 12)
	// Preference "allshare_port": "phoneMode" when the phone itself is the player, "NULL" when unset.
	public static String mode = "NULL";
	// The image viewer's list, the index it opens at and the list's length (MediaItemClickListener).
	public static String[] imagePaths = new String[0];
	public static int startIndex = 0;
	public static int imageCount = 0;
}
