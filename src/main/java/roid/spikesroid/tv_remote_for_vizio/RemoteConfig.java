package roid.spikesroid.tv_remote_for_vizio;

/**
 * Remote state that the screens share.
 */
public class RemoteConfig {

	// The remote layout "1" to "4", saved under "layoutSelction": 1 and 2 are white, 3 and 4 black.
	public static String layoutSelection = "1";

	// showImage
	// The image files of the media screen; MediaItemClickListener sets them before it starts showImage.
	public static String[] imagePaths;
	// The index in imagePaths of the tapped image, the first one showImage shows.
	public static int startIndex = 0;
	// How many images showImage steps through: imageCount - 1 is the last.
	public static int imageCount = 0;

	// ShareMedia (issue 12)
	// Preference "allshare_port": "phoneMode" when the phone itself is the player, "NULL" when unset.
	public static String mode = "NULL";
}
