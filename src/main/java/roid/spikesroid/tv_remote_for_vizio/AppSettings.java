package roid.spikesroid.tv_remote_for_vizio;

/**
 * Settings that the screens share. MainActivity loads them from the default preferences when it
 * starts; the other screens reload the ones they use.
 */
public class AppSettings {

	// The TV the keys go to on port 55000: the first address of the preference "auto_text".
	public static String tvHost = "";
	// "1": after each key a toast says whether the TV answered.
	public static String toastEnabled = "1";
	// Preference "vibrator_on_off": "2" is off, anything else vibrates on each key.
	public static String vibrationSetting = "";
	// 1: keys go out through the infrared emitter, repeated every 300 ms when held.
	public static int irMode = 0;

	// Finding and choosing the TV (issue 5)
	// How keys reach the TV, pref "my_mode": 0 Wi-Fi network remote, 1 IR, 2 the DLNA device picked in the devices dialog.
	public static int connectionMode = 0;
	// 1 when the phone has an infrared emitter (issue 7 sets it; declared here for the Find-TV hint).
	public static int irAvailable = 0;
	// 0 while no TV address is stored: the first run then opens the Find-TV dialog.
	public static int tvSetupState = 0;
	// The address of the media-sharing device that the DLNA search's mode 3 picks again ("" = none).
	public static String savedIp = "";
}
