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

	// VoiceCmd
	// Preference "full_screen_on_off": "1" hides the status bar on the screens.
	public static String fullScreenSetting = "";
	// Preference "sideKeyVolCntrl_on_off": anything but "2" makes the phone's volume keys send VOL+/VOL-.
	public static String sideKeyVolumeSetting = "";
	// Preference "notiShort_on_off": "1" posts a notification that reopens the screen.
	public static String notificationShortcut = "NULL";
	// Preferences "purchasedFlagAppeared" and "purchasedOrNot" as VoiceCmd copies them (0 unless stored); nothing reads them yet.
	public static int purchasedFlagAppeared = 0;
	public static int purchasedOrNot = 0;
	// Set to 0 by VoiceCmd when it opens; nothing reads it yet.
	public static int screenFlag = 0;
	// 0 once "switch off" has been sent to the TV.
	public static int powerState = 1;
	// Voice recognitions started since the app started.
	public static int voiceCommandCount = 0;
}
