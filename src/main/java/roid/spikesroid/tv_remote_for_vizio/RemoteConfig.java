/*
 * Static state that the activities read and write directly, with no locking: the remote's theme,
 * the image viewer's list, the voice gate, the phone-or-TV choice and the chosen DLNA renderer.
 * Unset strings hold the text "NULL", not null, so checks must compare text.
 */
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

	// VoiceCmd
	// The mic's gate (PowerClickListener): 0 an ad first where one is ready, then voice if voiceSupported is 1;
	// 1 voice directly; 2 voice only once unlocked (voiceUnlockFlag), after the ad.
	public static int voiceMode = 0;
	// 1 when the phone has a speech recogniser (set by VoiceCmd when it opens), else 0.
	public static int voiceSupported = 0;
	// The unlock of voice in mode 2: "0" locked; nothing in the app unlocks it.
	public static String voiceUnlockFlag = "0";

	// ShareMedia
	// Preference "allshare_port": "phoneMode" when the phone itself is the player, "NULL" when unset.
	public static String mode = "NULL";

	// Finding and choosing the TV
	// The DLNA device picked in the devices dialog (prefs "dlna_dev", "render_link", "maxvol_link", "av_link", "dlna_ip", "dlna_port"): its name,
	// RenderingControl control URL, RenderingControl description URL, AVTransport control URL, and the address and port they are served on.
	public static String dlnaDevice = "NULL";
	/**
	 * avLink and renderLink are the paths that ShareMedia.soapAction posts AVTransport and
	 * RenderingControl actions to.
	 */
	public static String renderLink = "NULL";
	public static String maxVolLink = "NULL";
	public static String avLink = "NULL";
	/**
	 * soapAction writes dlnaIp and dlnaPort into each request's Host header.
	 */
	public static String dlnaIp = "NULL";
	/**
	 * The port is kept as text and only joined into strings in the code shown, never parsed.
	 */
	public static String dlnaPort = "NULL";
	// The row of the saved-TVs list that the keys go to, -1 for none.
	public static int selectedConfig = -1;
	// 1 while a Find-TV scan runs.
	public static int scanInProgress = 0;
}
