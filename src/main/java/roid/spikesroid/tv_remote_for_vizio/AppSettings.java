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

	// About
	// Failed banner loads that are each followed by one more request (About's AdLoadListener4).
	public static int maxAdRetries = 3;

	// CustomRemote
	// Preference "full_screen_on_off": "1" hides the status bar.
	public static String fullScreenSetting = "";
	// Preference "sideKeyVolCntrl_on_off": "2" leaves the phone's volume keys alone, anything else sends VOL+/VOL-.
	public static String sideKeyVolumeSetting = "";
	// Preference "notiShort_on_off": "1" posts the notification that reopens the screen.
	public static String notificationShortcut = "NULL";
	// The OK flash's icon: 1 ok1, 2 ok3.
	public static int okButtonStyle = 1;
}
