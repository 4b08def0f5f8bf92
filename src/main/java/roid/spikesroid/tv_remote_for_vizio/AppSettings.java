/*
 * Holds the app's settings and runtime flags as public static fields, one copy per process. Any
 * class can read or write them without passing objects around, and every screen sees a change at
 * once. String settings carry stored preference values such as "1" or "2" and are tested with
 * equals, and each starts as a non-null string, so those calls always have a receiver. Int flags
 * use 0 and 1 or small mode numbers. The defaults here hold until some screen copies preferences
 * in, and they come back whenever the process restarts.
 */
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
	// Failed banner loads that are each followed by one more request (About's AboutBannerAdListener).
	public static int maxAdRetries = 3;

	// Macros, the sleep timer and IR
	// 1 when the phone has an infrared emitter (set in MainActivity.onCreate).
	public static int irAvailable = 0;
	// Milliseconds the sleep timer has left (SleepCountdownTimer writes it, SleepService reads it).
	public static long remainingMillis = 0;
	// The connection mode, preference "my_mode": 0 Wi-Fi, 1 IR, 2 a DLNA device (the sleep hint).
	public static int connectionMode = 0;
	// Preference "ir_config_type": an IR configuration type (ConfigTypeClickListener); nothing here offers one to choose.
	public static int irConfigType = 0;

	// FancySettings
	// Preference "notiShort_on_off": "1" posts the notification shortcut.
	public static String notificationShortcut = "NULL";
	// Preference "full_screen_on_off": "1" is full screen.
	public static String fullScreenSetting = "";
	// Preference "sideKeyVolCntrl_on_off": "2" is off, anything else makes the phone's volume keys VOL+/VOL-.
	public static String sideKeyVolumeSetting = "";
	// Preference "shaking_on_off": "2" is off, anything else lets a shake work the media screen.
	public static String shakingSetting = "";
	// Preference "side_buttons_flag": 1 the side buttons are Vol+/Vol-, 0 Play/Pause.
	public static int sideButtonsFlag = 1;
	// Preference "checkbox1": mute the TV when the phone rings.
	public static boolean callRingingEarly = false;
	// Preference "checkbox2": pause the TV when the phone rings.
	public static boolean callRingingLate = false;
	// Preference "checkbox3": unmute the TV when the call ends.
	public static boolean callIdleEarly = false;
	// Preference "checkbox4": play on the TV when the call ends.
	public static boolean callIdleLate = false;

	// CustomRemote
	// The OK flash's icon: 1 ok1, 2 ok3.
	public static int okButtonStyle = 1;

	// VoiceCmd
	// Preferences "purchasedFlagAppeared" and "purchasedOrNot" as VoiceCmd copies them (0 unless stored); nothing reads them yet.
	public static int purchasedFlagAppeared = 0;
	public static int purchasedOrNot = 0;
	// Set to 0 by VoiceCmd when it opens; nothing reads it yet.
	public static int screenFlag = 0;
	// 0 once "switch off" has been sent to the TV.
	public static int powerState = 1;
	// Voice recognitions started since the app started.
	public static int voiceCommandCount = 0;

	// Finding and choosing the TV
	// 0 while no TV address is stored: the first run then opens the Find-TV dialog.
	public static int tvSetupState = 0;
	// The address of the media-sharing device that the DLNA search's mode 3 picks again ("" = none).
	public static String savedIp = "";
}
