package roid.spikesroid.tv_remote_for_vizio;

/**
 * Remote state that the screens share.
 */
public class RemoteConfig {

	// The remote layout "1" to "4", saved under "layoutSelction": 1 and 2 are white, 3 and 4 black.
	public static String layoutSelection = "1";

	// Finding and choosing the TV (issue 5)
	// The DLNA device picked in the devices dialog (prefs "dlna_dev", "render_link", "maxvol_link", "av_link", "dlna_ip", "dlna_port"): its name,
	// RenderingControl control URL, RenderingControl description URL, AVTransport control URL, and the address and port they are served on.
	public static String dlnaDevice = "NULL";
	public static String renderLink = "NULL";
	public static String maxVolLink = "NULL";
	public static String avLink = "NULL";
	public static String dlnaIp = "NULL";
	public static String dlnaPort = "NULL";
	// The row of the saved-TVs list that the keys go to, -1 for none.
	public static int selectedConfig = -1;
	// 1 while a Find-TV scan runs.
	public static int scanInProgress = 0;
}
