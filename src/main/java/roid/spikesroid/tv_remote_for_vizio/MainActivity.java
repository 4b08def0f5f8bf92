/*
 * Runs the remote's main screen and most of its dialogs, with the state they share kept in its
 * fields. onCreate loads the saved settings, finds the views of all four layouts, attaches their
 * key listeners and shows only the saved layout. A key becomes a code, an index into keyNames,
 * which sendCommand turns into an infrared pattern or into two TCP messages sent by
 * SocketSendTask. Finding the TV runs SSDP searches and scans on pool threads that fill static
 * fields, which the dialogs' adapters and listeners then read. Macros, the sleep timer, the ad
 * gate before screens and the exit flow keep their state here and in SharedPreferences.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The launcher and main remote: four remote layouts, each key sent to the TV.
 *
 * The TV's remote protocol, TCP port 55000: one connection per key carries two messages, each a
 * line that the TV answers with a line of its own.
 *   1. decodedKey, which identifies the remote: "REMOTE " + Base64(remote name) + "\n".
 *   2. buildCommand(...): a key, "KEY " + key name + "\n" (type 0), or typed text,
 *      "TEXT " + Base64(text) + "\n" (type 1).
 * Base64 is android.util.Base64 with NO_WRAP. The key names are those of keyNames below.
 *
 * sendCommand, buildCommand, decodedKey and storeName are also used on a bare new MainActivity()
 * by other screens, so they use only statics, field initialisers and their arguments.
 */
public class MainActivity extends Activity {

	// The key name each code stands for, indexed by code (CustomRemote's keyLabels has the same
	// meanings in the same order).
	static final String[] keyNames = {"KEY_0", "KEY_1", "KEY_2", "KEY_3", "KEY_4", "KEY_5", "KEY_6",
			"KEY_7", "KEY_8", "KEY_9", "KEY_3D", "KEY_WIDE", "KEY_BACKWARD", "KEY_BLUE", "KEY_DOWN",
			"KEY_EJECT", "KEY_ENTER", "KEY_EXIT", "KEY_FREEZE", "KEY_FORWARD", "KEY_GREEN", "KEY_GUIDE",
			"KEY_NETFLIX", "KEY_MGO", "KEY_AMAZON", "KEY_LEFT", "KEY_MENU", "KEY_MUTE", "KEY_NEXT",
			"KEY_PLAY", "KEY_PAUSE", "KEY_POWER", "KEY_PREVIOUS", "KEY_CHUP", "KEY_CHDOWN", "KEY_VBUTTON",
			"KEY_RECORD", "KEY_RED", "KEY_RETURN", "KEY_RIGHT", "KEY_SLEEP", "KEY_STOP", "KEY_SOURCE",
			"KEY_SWAP", "KEY_VUDU", "KEY_IHEART", "KEY_UP", "KEY_VOLUP", "KEY_VOLDOWN", "KEY_YELLOW"};

	// The name the remote gives the TV in its first message.
	static final String remoteName = "TV Remote for Vizio";

	// The screen the listeners and tasks reach through the class: set in onCreate.
	static Context appContext;
	static Context activeContext;
	/**
	 * The status image on the main screen. startFindingTheTv gives it a click listener that opens
	 * the mode dialog, and updateStatusImage swaps its picture.
	 */
	static ImageView displayImage;
	// 1 once the TV answered the first message of a send; SocketSendTask resets it.
	static int sleepMode = 0;
	// Bytes of the TV's answer to the second message, -1 when it closed without one.
	static int resultCode = 0;
	/**
	 * Both come from string resources in onCreate, after applyLocale, so they hold "" until then.
	 */
	static String tvResultReceivedText = "";
	static String tvResultNotReceivedText = "";

	// The first message of every send (see the protocol above).
	String decodedKey = "REMOTE " + Base64.encodeToString(remoteName.getBytes(), Base64.NO_WRAP) + "\n";
	// The app store this build is for; it goes into the subjects of the support e-mails.
	String storeName = "google";

	/**
	 * Both are made in onCreate. The same editor is reused by advanceFullScreenCounter and handed
	 * to the sleep dialog's listeners, so its changes are kept only once one of them commits.
	 */
	SharedPreferences preferences;
	SharedPreferences.Editor prefsEditor;
	Vibrator vibrator;
	Animation fadeAnimation;
	View mainLayout;

	// 1 while a panel or layout fade runs, which holds off further switching.
	int fadeRunning = 0;
	// The next panel of layout 1's and layout 3's fun button, 0 to 2.
	int sliderValueA = 0;
	int sliderValueB = 0;
	// The med2 key's play/pause toggle: 0 sends PAUSE next, 1 sends PLAY.
	int touchCount = 0;
	// 1 while an arrow, volume or channel key is held; the repeat loop stops at 0.
	int commandState = 0;
	// Milliseconds between the repeats of a held key.
	int commandDelay = 90;

	// The views of the four remote layouts, each named as its click and touch listeners name it.
	ImageView leftImage, rightImage, upImage, downImage, volumeTopImage, volumeBottomImage, programTopImage,
			programBottomImage, funButton, leftBtn, rightBtn, upBtn, downBtn, volume1Btn, volume3Btn,
			program1Btn, program3Btn, upButton, downButton, leftButton, rightButton, volume1Button,
			volume3Button, program1Button, program3Button, funButton2, leftBtn2, rightBtn2, upBtn2, downBtn2,
			volume1, volume3, program1, program3;
	TextView volumeMiddleView, programMiddleView, volume2Btn, program2Btn, volume2Button, program2Button,
			volume2, program2;
	/**
	 * The media keys of each layout have three views each, found from their _normal, _hover and
	 * _noshadow ids. There are also the three fun-button panels of layouts 1 and 3 and the four
	 * layout containers. bindRemoteViews fills them all at start, whichever layout is visible.
	 */
	View mediaButton1, mediaPressedIcon1, mediaPressedBackground1, mediaButton2, mediaPressedIcon2,
			mediaPressedBackground2, mediaButton3, mediaPressedIcon3, mediaPressedBackground3, mediaButton4,
			mediaPressedIcon4, mediaPressedBackground4, mediaButton5, mediaPressedIcon5,
			mediaPressedBackground5, mediaButton6, mediaPressedIcon6, mediaPressedBackground6, mediaButton7,
			mediaPressedIcon7, mediaPressedBackground7, mediaButton8, mediaPressedIcon8,
			mediaPressedBackground8, panel1Layout, panel2Layout, panel3Layout, med1Btn, med1HoverBtn,
			med1NoShadowBtn, med2Btn, med2HoverBtn, med2NoShadowBtn, med3Btn, med3HoverBtn, med3NoShadowBtn,
			med4Btn, med4HoverBtn, med4NoShadowBtn, med5Btn, med5HoverBtn, med5NoShadowBtn,
			med6Btn, med6HoverBtn, med6NoShadowBtn, med7Btn, med7HoverBtn, med7NoShadowBtn, med8Btn,
			med8HoverBtn, med8NoShadowBtn, med1Button2, med1HoverButton2, med1NoShadowButton2, med2Button2,
			med2HoverButton2, med2NoShadowButton2, med3Button2, med3HoverButton2, med3NoShadowButton2,
			med4Button2, med4HoverButton2, med4NoShadowButton2, med5Button2, med5HoverButton2,
			med5NoShadowButton2, med6Button2, med6HoverButton2, med6NoShadowButton2, med7Button2,
			med7HoverButton2, med7NoShadowButton2, med8Button2, med8HoverButton2, med8NoShadowButton2, panel1,
			panel2, panel3, med1, med1Hover, med1NoShadow, med2, med2Hover, med2NoShadow, med3, med3Hover,
			med3NoShadow, med4, med4Hover, med4NoShadow, med5, med5Hover, med5NoShadow, med6, med6Hover,
			med6NoShadow, med7, med7Hover, med7NoShadow, med8, med8Hover, med8NoShadow,
			layout1Panel, layout2Panel, layout3Panel, layout4Panel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView and the getString calls below, so whatever it changes in the
		// resources' locale is in place when they read.
		LanguageChangeListener.applyLocale(this);
		setContentView(R.layout.activity_main);

		// Set before anything else uses it. Static helpers such as showDevicesDialog and
		// showInfoDialog cast appContext back to this screen, and the listeners reach it through
		// the class.
		appContext = this;
		activeContext = this;
		tvResultReceivedText = getString(R.string.tv_received);
		tvResultNotReceivedText = getString(R.string.tv_not_received);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = preferences.edit();
		// Settings come first: startMenus, the layout loop and applyTheme all read
		// RemoteConfig.layoutSelection, which loadSettings fills.
		loadSettings(preferences);

		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.fade);
		fadeAnimation.setAnimationListener(new ActivityFlagAnimListener(this));

		mainLayout = findViewById(R.id.mainLayout);
		// The main screen's menus and dialogs
		startMenus();
		// Found before startFindingTheTv, which sets the click listener on it.
		displayImage = (ImageView) findViewById(R.id.displayImage);
		// The view fields must be filled before the listeners are attached and before the layout
		// loop reads layout1Panel to layout4Panel.
		bindRemoteViews();
		attachRemoteListeners();
		// Finding and choosing the TV
		startFindingTheTv();

		View[] layoutPanels = {layout1Panel, layout2Panel, layout3Panel, layout4Panel};
		// Exactly one panel shows, since loadSettings forces layoutSelection to "1" to "4". For
		// "3", i 2 makes layout3Panel VISIBLE and the other three GONE.
		for (int i = 0; i < layoutPanels.length; i++) {
			layoutPanels[i].setVisibility(RemoteConfig.layoutSelection.equals(String.valueOf(i + 1)) ? View.VISIBLE : View.GONE);
		}
		applyTheme();
		// Stored as 1 or 0. sendCommand does not read it and goes by irMode alone.
		AppSettings.irAvailable = hasIrEmitter(this);
	}

	/** Full screen when "full_screen_on_off" is "1", at start and on return from the settings (as CustomRemote). */
	@Override
	protected void onResume() {
		super.onResume();
		int full = android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;
		int notFull = android.view.WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
		// The mask names both flags, so every time one is set and the other cleared. "1" sets
		// FLAG_FULLSCREEN and clears FLAG_FORCE_NOT_FULLSCREEN; any other value does the reverse.
		getWindow().setFlags(AppSettings.fullScreenSetting.equals("1") ? full : notFull, full | notFull);
	}

	/** The phone's volume keys send VOL+/VOL- to the TV unless "sideKeyVolCntrl_on_off" is "2" (as CustomRemote). */
	@Override
	public boolean dispatchKeyEvent(android.view.KeyEvent event) {
		// Read from the preferences on every key event, so a change made in the settings applies
		// at once.
		AppSettings.sideKeyVolumeSetting = preferences.getString("sideKeyVolCntrl_on_off", "");
		int key = event.getKeyCode();
		// Only the press sends and is consumed; the release and all other keys go on to the
		// default handling.
		if (!AppSettings.sideKeyVolumeSetting.equals("2") && event.getAction() == android.view.KeyEvent.ACTION_DOWN
				&& (key == android.view.KeyEvent.KEYCODE_VOLUME_UP || key == android.view.KeyEvent.KEYCODE_VOLUME_DOWN)) {
			// Codes 47 and 48 are KEY_VOLUP and KEY_VOLDOWN in keyNames.
			sendCommand(key == android.view.KeyEvent.KEYCODE_VOLUME_UP ? "47" : "48", appContext);
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * The saved settings into the holders. The layout falls back to 1 when the saved one is not
	 * 1 to 4. IR mode is on exactly when the connection mode "my_mode" is "1".
	 */
	static void loadSettings(SharedPreferences prefs) {
		// The preference key is spelt "layoutSelction", and only settings stored under that exact
		// name are read.
		RemoteConfig.layoutSelection = prefs.getString("layoutSelction", "1");
		if (!"1".equals(RemoteConfig.layoutSelection) && !"2".equals(RemoteConfig.layoutSelection)
				&& !"3".equals(RemoteConfig.layoutSelection) && !"4".equals(RemoteConfig.layoutSelection)) {
			RemoteConfig.layoutSelection = "1";
		}
		AppSettings.vibrationSetting = prefs.getString("vibrator_on_off", "");
		AppSettings.fullScreenSetting = prefs.getString("full_screen_on_off", "");
		// Stored as a string; a value that is not a number makes parseInt throw here.
		AppSettings.sideButtonsFlag = Integer.parseInt(prefs.getString("side_buttons_flag", "1"));
		String addresses = prefs.getString("auto_text", "");
		// Only the first of the saved, comma-separated TVs is used. "a,b," gives tvHost "a", "a"
		// alone gives "a", and "" gives "" with tvSetupState 0.
		AppSettings.tvHost = addresses.contains(",") ? addresses.substring(0, addresses.indexOf(",")) : addresses;
		AppSettings.tvSetupState = AppSettings.tvHost.length() == 0 ? 0 : 1;
		AppSettings.connectionMode = Integer.parseInt(prefs.getString("my_mode", "0"));
		// Mode 2, or any value other than 1, leaves irMode at 0.
		AppSettings.irMode = AppSettings.connectionMode == 1 ? 1 : 0;
		RemoteConfig.dlnaDevice = prefs.getString("dlna_dev", "NULL");
		RemoteConfig.renderLink = prefs.getString("render_link", "NULL");
		RemoteConfig.maxVolLink = prefs.getString("maxvol_link", "NULL");
		RemoteConfig.avLink = prefs.getString("av_link", "NULL");
		RemoteConfig.dlnaIp = prefs.getString("dlna_ip", "NULL");
		RemoteConfig.dlnaPort = prefs.getString("dlna_port", "NULL");
	}

	/** The white theme for layouts 1 and 2, the black one for 3 and 4. */
	void applyTheme() {
		boolean white = RemoteConfig.layoutSelection.equals("1") || RemoteConfig.layoutSelection.equals("2");
		mainLayout.setBackgroundColor(white ? Color.WHITE : Color.BLACK);
	}

	/** The animation the listeners play on displayImage after a key: 3 is the key-sent flash. */
	Animation createAnimation(int index) {
		// Every other index gives null, so a caller must not hand the result to startAnimation
		// unchecked.
		if (index == 3) {
			return AnimationUtils.loadAnimation(appContext, R.anim.wave_scale);
		}
		return null;
	}

	/** The key name of a code, or null for a code that is no key. */
	static String keyForCode(String code) {
		try {
			// Examples: "31" gives KEY_POWER and "0" gives KEY_0, while "50", "-1" and "x" give
			// null, the last through NumberFormatException.
			int index = Integer.parseInt(code);
			return index >= 0 && index < keyNames.length ? keyNames[index] : null;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * Sends the key of a code to the TV: the two messages of the protocol over one connection to
	 * AppSettings.tvHost, port 55000. A code that is no key sends nothing.
	 */
	public void sendCommand(String code, Context context) {
		// IR mode is checked before the code is. transmitIr checks the code itself through
		// irPattern, so an unknown code sends nothing in either mode.
		if (AppSettings.irMode == 1) {
			// IR mode: the key goes out as its infrared pattern instead (see transmitIr).
			transmitIr(code, context);
			return;
		}
		String key = keyForCode(code);
		if (key == null) {
			return;
		}
		// The pool runs each send on its own thread instead of queuing it behind other tasks. For
		// code "31" the messages are decodedKey, then "KEY KEY_POWER\n", because buildCommand puts
		// "KEY " before a name that already starts with KEY_.
		new SocketSendTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
				decodedKey, buildCommand(key, this, 0));
	}

	/** The second message of a send: type 1 carries typed text, any other type a key name. */
	public String buildCommand(String value, MainActivity activity, int type) {
		if (type == 1) {
			// getBytes uses the platform charset, UTF-8 on Android, so "hi" becomes "TEXT aGk=\n".
			return "TEXT " + Base64.encodeToString(value.getBytes(), Base64.NO_WRAP) + "\n";
		}
		return "KEY " + value + "\n";
	}

	/** Sends the key of a code (see sendCommand); 1 when the code is a key, 0 when it is not. */
	public int executeCommand(String code) {
		sendCommand(code, appContext);
		// The result goes by the code alone: "7" gives 1 and "99" gives 0, whether irMode is on or
		// off.
		return keyForCode(code) == null ? 0 : 1;
	}

	/** The device details that the support and feedback e-mails carry in their body. */
	public String buildDeviceInfo(Context context) {
		String version = "";
		try {
			// A package that can't be found leaves version "", and the line still appears with
			// nothing after it.
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return "\n\n\n----------\nDevice: " + Build.MANUFACTURER + " " + Build.MODEL + "\nAndroid: "
				+ Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")\nApp version: " + version + "\n";
	}

	/**
	 * A dialog with a title, a message and one button that closes it; with flag 1 the button then
	 * opens the settings screen (SettingsDialogListener).
	 */
	public void showSingleButtonDialog(Context context, String title, String message, int flag) {
		AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
		// getButton returns the button only once show() has run, so the listener is replaced
		// afterwards. Replacing it also drops the dialog's own dismiss on press, which is why
		// SettingsDialogListener is given the dialog.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new SettingsDialogListener(this, flag, dialog));
	}

	/** This app's page in the store app, or on the web where no store app is installed. */
	static void openStorePage(Activity activity) {
		openStorePage(activity, activity.getPackageName());
	}

	/**
	 * The options menu (R.menu.menu_settings) of this screen and of the screens that share it, so
	 * that an item does the same wherever it is chosen.
	 */
	static boolean handleMenuItem(MenuItem item, Activity activity) {
		// An item not handled here returns false, so the calling screen can go on to its own
		// handling.
		switch (item.getItemId()) {
			case R.id.action_feedback:
				Intent email = new Intent(Intent.ACTION_SEND);
				email.setType("text/plain");
				email.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@tvremote-maker.example"});
				email.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + "  ("
						+ new MainActivity().storeName.toUpperCase() + " STORE)");
				email.putExtra(Intent.EXTRA_TEXT, new MainActivity().buildDeviceInfo(activity));
				activity.startActivity(Intent.createChooser(email, "Choose an Email client"));
				return true;
			case R.id.action_rate:
				openStorePage(activity);
				return true;
			case R.id.action_about:
				activity.startActivity(new Intent(activity, About.class));
				return true;
			case R.id.action_more_apps:
				activity.startActivity(new Intent(activity, CoolApps.class));
				return true;
			case R.id.action_privacy:
				activity.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://www.remoteapps.example/privacy-policy/remotes/policy.html")));
				return true;
		}
		return false;
	}

	// Finding and choosing the TV

	// The SSDP search of the devices dialog: every device answers, once for each of its device and service types.
	static String searchMessage = "M-SEARCH * HTTP/1.1\r\nHOST: 239.255.255.250:1900\r\nMAN: \"ssdp:discover\"\r\nMX: 3\r\nST: ssdp:all\r\n\r\n";
	// The devices dialog's entries, each ';'-terminated with '#'-separated fields; their split, count and list adapter.
	static String deviceList = "";
	static String[] deviceEntries = new String[0];
	static int deviceEntryCount = 0;
	static BaseAdapter deviceAdapter;
	// The open devices dialog, or the mode dialog (both are closed through this field), and the devices dialog's views.
	static Dialog devicesDialog;
	static TextView availText, noDeviceText;
	static View saveButton, refreshButton;
	static ImageView waitImage;
	// A main-screen text for the connection mode; there is none, so a DLNA pick marks displayImage instead.
	static TextView modeText;
	/**
	 * Both are set by startFindingTheTv; mainHandler runs posted work on the UI thread's looper.
	 */
	static Context deviceContext;
	static Handler mainHandler;
	// What the devices dialog lists: 1 DLNA devices (name#model#renderLink#maxVolLink#avLink#ip#port), 0 TVs for the Wi-Fi remote (name#ip#ip#55000).
	static int deviceIndex = 1;
	// The picked row of the devices dialog, -1 for none.
	static int selectedIndex = -1;
	// The SSDP socket of the running search and its last reply; functionCanceled 1 stops the search at its next reply, searchStopped 1 after it.
	static DatagramSocket datagramSocket;
	static String receivedMessage = "";
	static int functionCanceled = 0;
	static int searchStopped = 0;
	// 1 once the search's time ran out.
	static int timerExpired = 0;
	// 1 while no search runs: the dialogs' refresh acts only then.
	static int searchIdle = 1;
	// 1 once the devices or mode dialog was closed.
	static int dialogState = 0;
	// Find-TV by SSDP: ssdpReplyHandled 1 once the SSDP reply was handled, descriptionRead 1 once the description was read.
	static int ssdpReplyHandled = 0;
	static int descriptionRead = 0;
	// The TV name used when the description has none.
	static String defaultTvName = "TV";

	// Network state for the Find-TV scan: helper finds it, adState holds it (0 none, 1 mobile, 2 Wi-Fi).
	NetworkChecker helper;
	int adState = 0;
	// The TVs a Find-TV scan found ("conRightMessage1 ip)", then the TV's name after "\n\t\t" for SSDP), and their count.
	ArrayList<String> discoveredDevices = new ArrayList<String>();
	int deviceCount = 0;
	// The Find-TV dialog's hint row: findTvLabel, or the last scan's message.
	String[] findTvHints = {""};
	// Texts of the Find-TV dialog and its results (conRightMessage1 ends with "(").
	String findTvLabel = "", conRightMessage1 = "(", conWrongMessage = "", manualTitle = "", noInternetMessageShort = "",
			noTvDiscoveryWarning = "", firstAddress = "", newText5 = "", newText6 = "", findTvTitle = "";
	ProgressDialog progressDialog;
	// 1 once a TV was picked from a Find-TV list.
	int deviceSelected = 0;
	View lastConvertView;
	// Settings "ssdp_address"/"ssdp_port" (both SSDP searches) and "scan_address" (the sweep while sweepsScanAddress()).
	String multicastAddress = "239.255.255.250";
	int ssdpPort = 1900;
	String scanAddress = "192.168.1.100";
	// True sweeps scan_address's network instead of the phone's (sweepsScanAddress).
	boolean sweepScanAddress = false;
	// Find-TV by SSDP: the reply, then its rest; the TV's address, port and description path from LOCATION; the description, then the name.
	String ssdpReply, tvAddress, tvPort, descriptionPath, tvName;
	// The SSDP searches made for one Find-TV.
	int attemptCount = 0;
	// The first-run features dialog, and the count of tips shown (pref "layout_tool_tip").
	Dialog featuresDialog;
	int tipCount = 0;
	// The devices dialog's timer, picked radio, and the media-sharing list (DlnaSearchTask mode 2).
	CountDownTimer searchTimer;
	RadioButton selectedRadio;
	BaseAdapter deviceAdapter2;
	// The mode dialog's saved TVs (the addresses in "auto_text"), their list and radios.
	String[] configNames = new String[0];
	int configCount = 0;
	ListView configListView;
	RadioButton checkedRadio, selectedConfigRadio;
	/**
	 * Set to selectedConfig when the mode dialog opens, so it is -1 when IR is chosen or the
	 * current TV is not a saved one.
	 */
	int lastPressedId = -1;

	/** Sets up finding the TV: its texts and settings, and the first run's features dialog. */
	private void startFindingTheTv() {
		deviceContext = this;
		mainHandler = new Handler(Looper.getMainLooper());
		helper = new NetworkChecker(this);
		searchIdle = 1;
		findTvLabel = getString(R.string.findTvLabel);
		findTvHints = new String[]{findTvLabel};
		conRightMessage1 = getString(R.string.conRightMessage1);
		conWrongMessage = getString(R.string.conWrongMessage);
		manualTitle = getString(R.string.manualTitle);
		noInternetMessageShort = getString(R.string.noInternetMessageShort);
		noTvDiscoveryWarning = getString(R.string.noTvDiscoveryWarning);
		firstAddress = getString(R.string.firstAddress);
		newText5 = getString(R.string.newText5);
		newText6 = getString(R.string.newText6);
		findTvTitle = getString(R.string.adUnit);
		defaultTvName = getString(R.string.settingsActivityTitle);
		// The saved settings override the field defaults. ssdp_port must hold a number, or
		// parseInt throws.
		multicastAddress = preferences.getString("ssdp_address", multicastAddress);
		ssdpPort = Integer.parseInt(preferences.getString("ssdp_port", String.valueOf(ssdpPort)));
		scanAddress = preferences.getString("scan_address", scanAddress);
		displayImage.setOnClickListener(new ShowModeDialogClickListener(this));
		// Any value but "1", including the missing preference with its default "0", shows the
		// first-start features dialog.
		if (!"1".equals(preferences.getString("firstTimeInstallDetection", "0"))) {
			showFeaturesDialog(1);
		}
	}

	/**
	 * The features dialog: type 1 the first start's (featuresDialog; its button and the Back key
	 * close it, FirstRunClickListener / FirstRunKeyListener), type 2 the contact dialog's
	 * (featureBarsDialog; its button and Back close it and the drawer, DialogCloseClickListener /
	 * DialogBackKeyListener). The question button shows the features as bars, help opens About.
	 */
	void showFeaturesDialog(int type) {
		Dialog dialog = new Dialog(this);
		dialog.setTitle(R.string.features_title);
		dialog.setContentView(R.layout.all_feature_dialog);
		// Only 2 takes the contact dialog's branch. Every other type, including 1 from
		// startFindingTheTv, gets the first-start listeners and is kept in featuresDialog.
		if (type == 2) {
			featureBarsDialog = dialog;
			dialog.findViewById(R.id.canbtn).setOnClickListener(new DialogCloseClickListener(this));
			dialog.setOnKeyListener(new DialogBackKeyListener(this));
			dialog.findViewById(R.id.question).setOnClickListener(new FeatureBarsClickListener(this));
			dialog.findViewById(R.id.help).setOnClickListener(new MainContactAboutClickListener(this));
		} else {
			featuresDialog = dialog;
			dialog.findViewById(R.id.canbtn).setOnClickListener(new FirstRunClickListener(this, type));
			dialog.setOnKeyListener(new FirstRunKeyListener(this, type));
			dialog.findViewById(R.id.question).setOnClickListener(new MenuVibrateClickListener(this));
			dialog.findViewById(R.id.info).setOnClickListener(new OptionsClickListener(this));
			dialog.findViewById(R.id.help).setOnClickListener(new MainFirstRunAboutClickListener(this));
		}
		// The tour starts before show(), so its animations are already set on the views when the
		// dialog first draws.
		startFeatureTour(dialog, type);
		dialog.show();
	}

	/** The tip shown after the features dialog: the menu and the layout buttons, step by step, then a hint on the menu button. */
	void showTipDialog(Context context) {
		Dialog tip = newDialog(R.layout.tip_dialog);
		tip.findViewById(R.id.tipOk).setOnClickListener(new DialogDismissListener(this, tip));
		startTipSteps(tip);
		tip.show();
		// The hint timer starts with the tip, not when the tip is closed: eight seconds, ticking
		// each second.
		new HintAnimationTimer(this, 8000, 1000).start();
	}

	/**
	 * The Find-TV dialog. Mode 1 starts a search: the hint row, and the buttons of the two ways
	 * (FindTvStartClickListener scan mode 2 sweeps the network, 1 asks by SSDP). Mode 0 lists the TVs the
	 * search found (discoveredDevices). Both callers pass type 1.
	 */
	void showFindTvDialog(int mode, int type) {
		Dialog dialog = new Dialog(this);
		dialog.setTitle(findTvTitle);
		dialog.setContentView(R.layout.findtv_dialog);
		if (mode == 1) {
			// Clearing here keeps the TVs of an earlier search out of the list that mode 0 shows
			// later.
			discoveredDevices.clear();
			SharedState.labels = findTvHints;
			dialog.findViewById(R.id.findTvScan).setOnClickListener(new FindTvStartClickListener(this, dialog, 2));
			dialog.findViewById(R.id.findTvSearch).setOnClickListener(new FindTvStartClickListener(this, dialog, 1));
		} else {
			// A copy made now, so TVs added to discoveredDevices after this don't appear in the
			// open list.
			SharedState.labels = discoveredDevices.toArray(new String[0]);
			dialog.findViewById(R.id.findTvButtons).setVisibility(View.GONE);
		}
		ListView list = (ListView) dialog.findViewById(R.id.findTvList);
		// SharedState.labels is set in both branches above before the adapter is made from it.
		list.setAdapter(new FindTvListAdapter(this, this, R.layout.list_test, SharedState.labels));
		// A pick of a found TV (a hint is no pick), Back and the settings button then open the settings screen.
		if (mode == 0) {
			list.setOnItemClickListener(new FindTvItemClickListener(this, dialog));
		}
		dialog.setOnKeyListener(new FindTvKeyListener(this, mode, dialog));
		View settings = dialog.findViewById(R.id.findTvSettings);
		settings.setVisibility(View.VISIBLE);
		settings.setOnClickListener(new OptionDialogListener(this, mode, dialog));
		dialog.show();
	}

	/** True makes the Find-TV scan sweep the network of the "scan_address" setting; nothing sets it but a caller that wants that. */
	boolean sweepsScanAddress() {
		return sweepScanAddress;
	}

	/** The phone's IPv4 address on Wi-Fi, or null without a Wi-Fi connection. */
	String getIpAddress() {
		WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
		int ip = info == null ? 0 : info.getIpAddress();
		// The Wi-Fi service gives 0 when no address is held, which counts here as no connection.
		if (ip == 0) {
			return null;
		}
		// The int holds the address lowest byte first, so its lowest byte becomes the first of the
		// four numbers and its highest byte the last.
		return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
	}

	/** 1 when a TCP connection to ip:port opens within timeoutMs, else 0. */
	int canConnect(String ip, int port, int timeoutMs) {
		// The socket is closed on every path. A refused, unreachable or timed-out connect is an
		// IOException and gives 0.
		try (Socket socket = new Socket()) {
			socket.connect(new InetSocketAddress(ip, port), timeoutMs);
			return 1;
		} catch (IOException e) {
			return 0;
		}
	}

	/**
	 * Find-TV by SSDP, on the scan's thread: up to three SSDP searches (TvDiscoveryTask mode 1),
	 * until one reply is handled, which starts the description's read (mode 2); then waits at most
	 * 5 s for it. descriptionRead is then 1 when the TV was found, with tvAddress its address
	 * and tvName its name.
	 */
	void waitForDiscovery() {
		// Neither ssdpReplyHandled nor descriptionRead is reset here, so both must be 0 when a
		// Find-TV starts, or the loops end at once.
		tvName = null;
		try {
			// At most three searches, each followed by up to 15 waits of 100 ms, so without any
			// reply this returns after about 4.5 s.
			for (attemptCount = 0; attemptCount < 3 && ssdpReplyHandled == 0; attemptCount++) {
				new TvDiscoveryTask(this, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				for (int i = 0; i < 15 && ssdpReplyHandled == 0; i++) {
					Thread.sleep(100);
				}
			}
			// Runs only once a reply was handled, waiting up to 50 × 100 ms = 5 s for the
			// description. A whole search therefore lasts at most about 9.5 s.
			for (int i = 0; i < 50 && ssdpReplyHandled != 0 && descriptionRead == 0; i++) {
				Thread.sleep(100);
			}
		} catch (InterruptedException e) {
		}
	}

	/** Starts a step of Find-TV by SSDP (TvDiscoveryTask mode 2 reads the description). */
	void runDiscoveryStep(int mode) {
		new TvDiscoveryTask(this, mode).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * The devices dialog: index 1 lists the DLNA devices that answer an SSDP search, index 0 the
	 * TVs for the Wi-Fi remote (SSDP replies of a RemoteControlReceiver). A pick is stored
	 * (DevicesDialogRadioClickListener); refresh searches again once the search ended; Done and Back close.
	 */
	static void showDevicesDialog(Context context, int index) {
		// The cast has no check: the main screen must have run onCreate, which sets appContext to
		// itself.
		MainActivity activity = (MainActivity) appContext;
		Dialog dialog = new Dialog(context);
		dialog.setTitle(index == 1 ? R.string.devices_title_dlna : R.string.devices_title_tvs);
		dialog.setContentView(R.layout.devices_dialog);
		availText = (TextView) dialog.findViewById(R.id.availText);
		noDeviceText = (TextView) dialog.findViewById(R.id.noDevFound);
		waitImage = (ImageView) dialog.findViewById(R.id.waitImage);
		saveButton = dialog.findViewById(R.id.devicesDone);
		refreshButton = dialog.findViewById(R.id.devicesRefresh);
		deviceIndex = index;
		// Each opening starts from an empty list and no pick, so devices from an earlier search
		// never show.
		deviceList = "";
		deviceEntries = new String[0];
		deviceEntryCount = 0;
		selectedIndex = -1;
		activity.selectedRadio = null;
		deviceAdapter = new DevicesDialogAdapter(activity);
		((ListView) dialog.findViewById(R.id.devicesList)).setAdapter(deviceAdapter);
		waitImage.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate_clockwise));
		saveButton.setOnClickListener(new DevicesDoneClickListener(activity));
		refreshButton.setOnClickListener(new DevicesRefreshClickListener(context, availText, index, 0));
		dialog.setOnKeyListener(new DevicesBackKeyListener(activity));
		devicesDialog = dialog;
		dialog.show();
		// Stays 0 until the search ends, which keeps the refresh button from starting a second
		// search alongside this one.
		searchIdle = 0;
		// Ten seconds, ticking each second, kept in searchTimer.
		activity.searchTimer = new SearchTimeoutTimer(10000, 1000).start();
		// Index 2 is the media screen's player list. It runs its own search and gets neither the
		// TV search nor the subnet scan below.
		if (index == 2) { activity.listShareDevices(dialog, context); return; }
		// The third argument is 1 for the DLNA search and 0 for the TV search.
		new DlnaSearchTask(activity, 1, index == 1 ? 1 : 0, context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		// Index 0: the subnet scan into the same list.
		if (index == 0) new TvScanTask(activity, context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * A TV for the Wi-Fi remote from an SSDP reply: a reply containing filter (its device type)
	 * adds "Vizio TV#ip#ip#55000;" to deviceList, ip being the host of its LOCATION. Other replies,
	 * and a TV already listed, add nothing.
	 */
	static void parseDiscoveryResponse(String reply, String filter, int type) {
		// A reply counts only with an http LOCATION and with filter appearing anywhere in its
		// text.
		URL location = locationOf(reply);
		if (location == null || !reply.contains(filter)) {
			return;
		}
		// Both address fields are LOCATION's host and the port is always 55000. A TV that answers
		// several times therefore builds the same text each time, and addDevice lists it once.
		addDevice("Vizio TV#" + location.getHost() + "#" + location.getHost() + "#55000;");
	}

	/**
	 * Adds an entry to deviceList unless it is listed already. The devices dialog's SSDP search and
	 * subnet scan add from their own threads at once, so the read and the write go together.
	 */
	static synchronized void addDevice(String entry) {
		// Duplicates are found by contains on the whole entry including its ';', so a device
		// answering once per service type is listed once.
		if (!deviceList.contains(entry)) {
			deviceList = deviceList + entry;
		}
	}

	/**
	 * A DLNA device from an SSDP reply: fetches the description its LOCATION names and adds
	 * its entry (deviceEntry) to deviceList, unless it is listed already. A reply without LOCATION,
	 * a description that can't be read, and a device that plays nothing add nothing.
	 */
	static void parseLocationResponse(String reply, int type) {
		// It reads the description over HTTP on the caller's thread, so it must not be called on
		// the UI thread.
		URL location = locationOf(reply);
		if (location == null) {
			return;
		}
		// A failed fetch gives "", which holds no services, so deviceEntry returns null and
		// nothing is added.
		String entry = deviceEntry(httpGet(location), location);
		if (entry != null) {
			addDevice(entry);
		}
	}

	/** The http URL on an SSDP reply's LOCATION line, or null. */
	static URL locationOf(String reply) {
		// The first line starting with LOCATION:, in any letter case, decides. If its URL is
		// malformed or not http, the reply counts as having none, even when a later line would do.
		for (String line : reply.split("\r?\n")) {
			if (line.regionMatches(true, 0, "LOCATION:", 0, 9)) {
				try {
					URL url = new URL(line.substring(9).trim());
					return "http".equals(url.getProtocol()) && url.getHost().length() > 0 ? url : null;
				} catch (MalformedURLException e) {
					return null;
				}
			}
		}
		return null;
	}

	/**
	 * The devices-dialog entry "name#model#renderLink#maxVolLink#avLink#ip#port;" of a device
	 * description found at location: friendlyName, modelName, the RenderingControl service's
	 * controlURL and SCPDURL, the AVTransport service's controlURL (as paths), and location's host
	 * and port. Null for a device without both services.
	 */
	static String deviceEntry(String description, URL location) {
		String renderLink = null, maxVolLink = null, avLink = null;
		// The chunk before the first <service> holds the device's own fields and matches neither
		// type; each later chunk is one service.
		for (String service : description.split("<service>")) {
			String serviceType = xmlValue(service, "serviceType");
			if (serviceType.contains(":RenderingControl:")) {
				// A service without a controlURL still gets "/" from urlPath, so renderLink is
				// null only when there is no RenderingControl service at all.
				renderLink = urlPath(xmlValue(service, "controlURL"));
				maxVolLink = urlPath(xmlValue(service, "SCPDURL"));
			} else if (serviceType.contains(":AVTransport:")) {
				avLink = urlPath(xmlValue(service, "controlURL"));
			}
		}
		// A device needs both services, so one with rendering but no transport is left out.
		if (renderLink == null || avLink == null) {
			return null;
		}
		// '#' separates fields and ';' ends entries, so both become spaces in the name and model.
		String name = xmlValue(description, "friendlyName").replace('#', ' ').replace(';', ' ');
		String model = xmlValue(description, "modelName").replace('#', ' ').replace(';', ' ');
		// A LOCATION without a port gives -1, which stands for HTTP's default port 80.
		int port = location.getPort() == -1 ? 80 : location.getPort();
		return name + "#" + model + "#" + renderLink + "#" + maxVolLink + "#" + avLink + "#" + location.getHost() + "#" + port + ";";
	}

	/** The text of the first <tag>...</tag> in xml, trimmed; "" when there is none. */
	static String xmlValue(String xml, String tag) {
		// Only a plain <tag> matches; a tag written with attributes or a namespace prefix is not
		// found.
		int start = xml.indexOf("<" + tag + ">");
		int end = start < 0 ? -1 : xml.indexOf("</" + tag + ">", start);
		// Example: for "<a><b> x </b></a>" and tag b, start is 3, the text begins at 3 + 1 + 2 =
		// 6, end is 9, and " x " trims to "x".
		return end < 0 ? "" : xml.substring(start + tag.length() + 2, end).trim();
	}

	/** The path of a URL from a description, which may be absolute or relative: always starting with "/". */
	static String urlPath(String url) {
		int scheme = url.indexOf("://");
		if (scheme >= 0) {
			int slash = url.indexOf('/', scheme + 3);
			return slash < 0 ? "/" : url.substring(slash);
		}
		// A relative path gets a leading '/': "ctl" becomes "/ctl", and "" becomes "/".
		return url.startsWith("/") ? url : "/" + url;
	}

	/** The body of an HTTP GET, at most 64 KB, or "" when it fails (2 s timeouts). */
	static String httpGet(URL url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(2000);
			connection.setReadTimeout(2000);
			try (InputStream in = connection.getInputStream()) {
				return readAtMost(in, 65536);
			} finally {
				// The connection is disconnected after the stream closes, whether the read ended
				// normally or by an exception.
				connection.disconnect();
			}
		} catch (IOException e) {
			// Any failure, including a timeout, gives "". deviceEntry treats that as a description
			// with nothing in it.
			return "";
		}
	}

	/** What a stream gives until its end, a read timeout or limit bytes. */
	static String readAtMost(InputStream in, int limit) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// A read timeout ends the loop but keeps what came so far, so a peer that leaves the
		// connection open still yields its bytes once the timeout passes.
		try {
			// The limit is checked before each read, so the result can pass it by less than one
			// 4096-byte buffer.
			for (int n; bytes.size() < limit && (n = in.read(buffer)) != -1; ) {
				bytes.write(buffer, 0, n);
			}
		} catch (SocketTimeoutException e) {
		}
		// The bytes are decoded as UTF-8 whatever the peer declared.
		return new String(bytes.toByteArray(), "UTF-8");
	}

	/** Starts a SOAP request to the DLNA device (SoapRequestTask: mode 0 seek by direction, 1 raw request + body, 2 GetVolume). */
	static void runRequestTask(String host, int port, String request, String body, Context context, int mode, String direction) {
		// Each task gets a fresh 2000-byte buffer, so tasks running at the same time don't share
		// one.
		new SoapRequestTask(mode, host, port, request, body, new byte[2000], context, direction)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Sends one SOAP request (header, then body) to host:port and returns from the reply: kind 0
	 * "RelTime/TrackDuration" (GetPositionInfo), kind 1 the CurrentVolume (GetVolume); "" for a value
	 * that is missing or a device that doesn't answer (2 s connect, 3 s read timeouts).
	 */
	static String sendSoapRequest(String host, int port, String header, String body, int kind) {
		String reply = "";
		try (Socket socket = new Socket()) {
			socket.connect(new InetSocketAddress(host, port), 2000);
			// The 3 s read timeout also ends readAtMost on a device that keeps the connection
			// open; whatever text arrived by then is parsed.
			socket.setSoTimeout(3000);
			OutputStream out = socket.getOutputStream();
			// Header and body go out in one write, so the header must already end in the blank
			// line that separates it from the body.
			out.write((header + body).getBytes("UTF-8"));
			out.flush();
			reply = readAtMost(socket.getInputStream(), 65536);
		} catch (IOException e) {
		}
		// A failed request leaves reply "", so kind 0 then gives "/" rather than "". With data,
		// RelTime 0:01:02 and TrackDuration 0:30:00 give "0:01:02/0:30:00".
		if (kind == 0) {
			return xmlValue(reply, "RelTime") + "/" + xmlValue(reply, "TrackDuration");
		}
		return xmlValue(reply, "CurrentVolume");
	}

	/** After a pick in the devices dialog: its radio checked, the other rows redrawn unchecked. */
	void updateRadio(int position, RadioRowHolder holder) {
		holder.radio.setChecked(true);
		deviceAdapter.notifyDataSetChanged();
	}

	/**
	 * Makes a device entry of the DLNA search (name#model#renderLink#maxVolLink#avLink#ip#port) the
	 * media-sharing device (DlnaSearchTask mode 3): the fields and preferences of a DLNA pick, and
	 * its port field under "allshare_port" ("phoneMode" for the phone itself).
	 */
	void saveShareDevice(String entry, Context context) {
		String[] fields = entry.split("#");
		// An entry with fewer than seven fields changes nothing; fields[1], the model, is read but
		// not stored.
		if (fields.length < 7) {
			return;
		}
		RemoteConfig.dlnaDevice = fields[0];
		RemoteConfig.renderLink = fields[2];
		RemoteConfig.maxVolLink = fields[3];
		RemoteConfig.avLink = fields[4];
		RemoteConfig.dlnaIp = fields[5];
		RemoteConfig.dlnaPort = fields[6];
		// commit writes at once, so the next loadSettings reads the same device, even in a new
		// process.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("dlna_dev", fields[0])
				.putString("render_link", fields[2]).putString("maxvol_link", fields[3]).putString("av_link", fields[4])
				.putString("dlna_ip", fields[5]).putString("dlna_port", fields[6]).putString("allshare_port", fields[6]).commit();
	}

	/**
	 * The connection-mode dialog: the Wi-Fi remote (with the saved TVs to pick from) or IR, each
	 * stored under "my_mode" when chosen; the lists of TVs and of DLNA devices (the devices dialog);
	 * the modes' explanation; Save and Back close it.
	 */
	void showModeDialog(Context context) {
		Dialog dialog = new Dialog(context);
		dialog.setTitle(R.string.mode_title);
		dialog.setContentView(R.layout.mode_dialog);
		RadioButton wifi = (RadioButton) dialog.findViewById(R.id.modeWifiRadio);
		RadioButton ir = (RadioButton) dialog.findViewById(R.id.modeIrRadio);
		// Only modes 0 and 1 have radios, so in mode 2 both start unchecked.
		wifi.setChecked(AppSettings.connectionMode == 0);
		ir.setChecked(AppSettings.connectionMode == 1);
		wifi.setOnClickListener(new ModeWifiRadioClickListener(this, wifi, ir, dialog, context));
		dialog.findViewById(R.id.modeWifiText).setOnClickListener(new ModeWifiTextClickListener(this, wifi, ir, dialog, context));
		ir.setOnClickListener(new ModeIrRadioClickListener(this, ir, wifi, dialog, context));
		dialog.findViewById(R.id.modeIrText).setOnClickListener(new ModeIrTextClickListener(this, ir, wifi, dialog, context));
		dialog.findViewById(R.id.modeTvs).setOnClickListener(new ConditionalDismissClickListener(this, context, 0));
		dialog.findViewById(R.id.modeDlna).setOnClickListener(new ConditionalDismissClickListener(this, context, 1));
		dialog.findViewById(R.id.modeInfo).setOnClickListener(new ShowModesInfoClickListener(this, context));
		dialog.findViewById(R.id.modeSave).setOnClickListener(new SaveModeClickListener(context));
		dialog.setOnKeyListener(new BackSaveModeKeyListener(context));
		String saved = preferences.getString("auto_text", "");
		// An empty preference gives no saved TVs, since "".split(",") would give one empty name.
		configNames = saved.length() == 0 ? new String[0] : saved.split(",");
		configCount = configNames.length;
		// Gives the row of the current TV, only in Wi-Fi mode. Saved "a,b," with tvHost "b" gives
		// 1; IR mode or a host that isn't saved gives -1.
		RemoteConfig.selectedConfig = AppSettings.connectionMode == 0 ? Arrays.asList(configNames).indexOf(AppSettings.tvHost) : -1;
		lastPressedId = RemoteConfig.selectedConfig;
		checkedRadio = null;
		configListView = (ListView) dialog.findViewById(R.id.modeSavedList);
		configListView.setAdapter(new ConfigListAdapter(this, R.layout.mode_config_row, dialog));
		// The mode dialog is kept in devicesDialog as well, so code that closes the devices dialog
		// through that field closes this one.
		devicesDialog = dialog;
		dialog.show();
	}

	/** What the modes are; OK closes it. */
	void showModesInfo(Context context) {
		Dialog dialog = new Dialog(context);
		dialog.setTitle(R.string.mode_info_title);
		dialog.setContentView(R.layout.mode_info_dialog);
		dialog.findViewById(R.id.modeInfoOk).setOnClickListener(new ModeInfoOkClickListener(this, preferences, dialog));
		dialog.show();
	}

	/** The Wi-Fi remote chosen in the mode dialog. */
	void handleModeChoice(RadioButton wifi, RadioButton other, Dialog dialog, Context context) {
		chooseMode(0, wifi, other, context);
	}

	/** IR chosen in the mode dialog. */
	void applyRadioChoice(RadioButton ir, RadioButton other, Dialog dialog, Context context) {
		chooseMode(1, ir, other, context);
	}

	/** A mode chosen in the mode dialog: its radio checked, the mode set (IR mode exactly for 1) and stored under "my_mode". */
	private void chooseMode(int mode, RadioButton chosen, RadioButton other, Context context) {
		chosen.setChecked(true);
		other.setChecked(false);
		AppSettings.connectionMode = mode;
		AppSettings.irMode = mode == 1 ? 1 : 0;
		// commit makes "my_mode" stick at once, and loadSettings reads it back the same way: "1"
		// gives IR, anything else leaves irMode 0.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("my_mode", String.valueOf(mode)).commit();
	}

	/**
	 * A saved TV picked in the mode dialog: the keys go to it on the Wi-Fi remote, and it is stored
	 * first in "auto_text", the one the next start loads.
	 */
	void selectSavedDevice(Context context, int position, Dialog dialog) {
		// configNames is not read again, so the dialog's rows keep their order while the saved
		// list now starts with the pick.
		saveTvAddress(context, configNames[position]);
		RemoteConfig.selectedConfig = position;
		chooseMode(0, (RadioButton) dialog.findViewById(R.id.modeWifiRadio), (RadioButton) dialog.findViewById(R.id.modeIrRadio), context);
	}

	/** An IR configuration type (preference "ir_config_type") in force; its dialog closes. */
	void setIrConfigType(Context context, int type, Dialog dialog) {
		AppSettings.irConfigType = type;
		dialog.dismiss();
	}

	/** The status image after a change: ok3 while the keys go to a DLNA device, as its pick sets it, else ok1. */
	void updateStatusImage(Context context) {
		displayImage.setImageResource(AppSettings.connectionMode == 2 ? R.drawable.ok3 : R.drawable.ok1);
	}

	/** A TV picked in Find-TV or typed in the settings: the keys go to it, and it is first in "auto_text", the earlier ones after it. */
	static void saveTvAddress(Context context, String address) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String addresses = address + ",";
		// Example: saved "b,a," and address "a" give "a,b,". The address moves to the front, empty
		// and repeated entries drop, and the list always ends in a comma, which loadSettings cuts
		// at.
		for (String saved : prefs.getString("auto_text", "").split(",")) {
			if (saved.length() > 0 && !saved.equals(address)) {
				addresses += saved + ",";
			}
		}
		AppSettings.tvHost = address;
		prefs.edit().putString("auto_text", addresses).commit();
	}

	// Sharing media to the TV
	// The media screen's list of players (showDevicesDialog index 2): the holder of the row bound
	// last, and 2 while its row 0 is the phone itself.
	RadioRowHolder deviceHolder;
	int phoneFirstRow = 0;

	/**
	 * Index 2 of showDevicesDialog, the players of the media screen: the phone itself first, then
	 * the DLNA renderers that answer the search (DlnaSearchTask mode 2); a tap on a row or on its
	 * radio picks one (selectShareDevice).
	 */
	void listShareDevices(Dialog dialog, Context context) {
		dialog.setTitle(R.string.dlna_devices_title);
		// 2 marks that the phone itself occupies the top row of this list.
		phoneFirstRow = 2;
		deviceAdapter2 = new ConnectedDeviceAdapter(this, context);
		ListView list = (ListView) dialog.findViewById(R.id.devicesList);
		list.setAdapter(deviceAdapter2);
		list.setOnItemClickListener(new ShareDeviceItemClickListener(this, context));
		// Mode 2 fills the list in the background while the dialog is already open.
		new DlnaSearchTask(this, 2, 1, context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * A pick in the media screen's list (a row: mode 2; its radio: mode 1): the media screen's
	 * player from now on (saveShareDevice), its radio checked.
	 */
	void selectShareDevice(Context context, int position, View view, Object picked, int mode) {
		saveShareDevice(deviceEntries[position], context);
		deviceAdapter2.notifyDataSetChanged();
	}

	/** Sends a held key again, from the repeat loop's thread. */
	void sendKeyOnUi(String code, Context context) {
		// Posted to the main looper because the repeat loop runs on another thread, and the
		// AsyncTask that sendCommand starts is meant to be started from the UI thread.
		new Handler(Looper.getMainLooper()).post(new SendCommandRunnable(this, code, context));
	}

	/**
	 * A short toast, from any thread. A screen opened without the main screen having run has no
	 * context to show it in, and goes without.
	 */
	void runOnUi(String message, Context context) {
		if (context != null) {
			// A toast needs the UI thread, so it is posted there whichever thread calls.
			new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, context, message));
		}
	}

	/** Called after each send. */
	void showSleepNotification() {
	}

	// The main screen's menus and dialogs

	// --- The top bar and the drawer ---

	// The drawer, its rows and its toggle on the action bar's home button.
	android.support.v4.widget.DrawerLayout drawerLayout;
	ListView drawerList;
	MenuDrawerToggle drawerToggle;
	// The string name of each drawer row's title by position (MenuItemClickListener looks them up);
	// row 9 is a header, row 10 the +1 row.
	String[] menuTitleNames = {"ns_menu_item0", "ns_menu_item1", "ns_menu_item2", "ns_menu_item3", "ns_menu_item4",
			"ns_menu_item5", "ns_menu_item6", "ns_menu_item7", "ns_menu_item8", "ns_menu_item9", "ns_menu_plus_one"};
	// The icon of each row, 0 for none.
	static final int[] menuIcons = {R.drawable.ir_icon_white_w, R.drawable.dlna_white_icon_w, R.drawable.sleep_www,
			R.drawable.macro1_ww, R.drawable.videotab, R.drawable.help33_white, R.drawable.abt_w, R.drawable.gmail,
			R.drawable.myinfo_white, 0, R.drawable.google_plus};
	// The rows' text colour: dark on the white theme, light on the black one.
	int menuColor = Color.DKGRAY;
	// The +1 button of row 10 (MenuAdapter sets it).
	com.google.android.gms.plus.PlusOneButton plusOneButton;

	/** Sets up the top bar's buttons, the drawer and its toggle, and the interstitial. */
	private void startMenus() {
		// One MenuButtonClickListener serves all six top-bar buttons and must tell them apart by
		// the view it is given.
		attach(new MenuButtonClickListener(this), null, null, R.id.options, R.id.SetButtonS, R.id.MisButtonS,
				R.id.btnSpeak2, R.id.textButtonS, R.id.MedButtonS);
		findViewById(R.id.MedButtonSS).setOnClickListener(new MediaButtonInfoClickListener(this, this));
		boolean white = RemoteConfig.layoutSelection.equals("1") || RemoteConfig.layoutSelection.equals("2");
		// The text colour and the drawer background follow the same white-or-black rule as
		// applyTheme.
		menuColor = white ? Color.DKGRAY : Color.LTGRAY;
		drawerLayout = (android.support.v4.widget.DrawerLayout) findViewById(R.id.drawerLayout);
		drawerList = (ListView) findViewById(R.id.drawerList);
		drawerList.setBackgroundColor(white ? Color.WHITE : Color.BLACK);
		MenuAdapter menu = new MenuAdapter(this, this);
		// menuTitleNames and menuIcons are read at the same index, so both must keep the same
		// length and order; only row 9 is passed as a header.
		for (int i = 0; i < menuTitleNames.length; i++) {
			menu.addItem(new DrawerMenuItem(this, getResources().getIdentifier(menuTitleNames[i], "string", getPackageName()),
					menuIcons[i], i == 9));
		}
		drawerList.setAdapter(menu);
		drawerList.setOnItemClickListener(new MenuItemClickListener(this));
		drawerToggle = new MenuDrawerToggle(this, this, drawerLayout);
		// Registered as the drawer's listener, it hears the drawer open and close; home-button
		// presses reach it through onOptionsItemSelected.
		drawerLayout.addDrawerListener(drawerToggle);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
		// The interstitial: at once with a network, else once Wi-Fi is up.
		if (networkState() != 0) {
			initInterstitialAd();
			loadNativeAds();
		} else {
			new MainAdWifiWaitTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Object[]) null);
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Runs after onCreate's state is restored, so the home icon matches whether the drawer is
		// open.
		drawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(android.content.res.Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The toggle adjusts itself to the new configuration too.
		drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		getMenuInflater().inflate(R.menu.menu_settings, menu);
		return true;
	}

	/** The home button opens and closes the drawer; the menu's items as on the other screens. */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle answers the home button first; every other item goes to the shared
		// handleMenuItem.
		return drawerToggle.onOptionsItemSelected(item) || handleMenuItem(item, this);
	}

	/** The options menu again, as the drawer opens or closes (MenuDrawerToggle). */
	void refreshOptionsMenu() {
		invalidateOptionsMenu();
	}

	/** The YouTube video of the id, in the YouTube app or else the browser. */
	void openYoutube(String id) {
		try {
			// vnd.youtube: needs the YouTube app. Without an app for it, ActivityNotFoundException
			// leads to the web page.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + id)));
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + id)));
		}
	}

	/** The store page of the app of this id, in the store app or else on the web. */
	static void openStorePage(Activity activity, String appId) {
		try {
			// market: needs a store app. Without one, ActivityNotFoundException leads to the
			// store's web page.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId)));
		} catch (ActivityNotFoundException e) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appId)));
		}
	}

	// --- The interstitial gate (MenuButtonClickListener, AdEventListener, InterstitialWaitTimer) ---

	// 1 once the interstitial is set up: the settings and media screens then open through
	// openScreen; an ad closed clears it.
	int tickDone = 0;
	// The screen the gate holds: 1 settings, 2 voice, 3 media sharing, 4 favourites.
	int pendingScreen = 0;
	// Cleared with tickDone when an ad is closed; nothing else uses it.
	int pendingAction = 0;
	// 0: the ad closed was one before a screen. An ad at the exit would set 1; none is shown there.
	int adShownFlag = 0;
	// 1 while the main screen shows, 0 while the gate waits for an ad.
	int layoutShown = 1;
	// 1 while the gate waits: an ad that loads then is shown at once, the first time only (interstitialShown).
	int gateWaiting = 0;
	int interstitialShown = 0;
	// 1 once an ad loaded.
	int runState = 0;
	// 1 once the ad unit is set (AdLoadTask); the failed loads, retried up to AppSettings.maxAdRetries.
	int adUnitSet = 0;
	int interstitialAdFailures = 0;
	// The interstitial's request (AdLoadTask), and the wait between network checks while Wi-Fi comes up.
	com.google.android.gms.ads.AdRequest interstitialRequest;
	long reconnectDelayMs = 1000;

	// The main screen's interstitial (initInterstitialAd): AdLoadTask asks for its ad, AdEventListener answers it.
	com.google.android.gms.ads.InterstitialAd interstitialAd;

	/**
	 * Before a voice command (VoiceCmd's PowerClickListener, on a bare instance): the main screen's
	 * interstitial first where one is loaded, with no screen held for after it (the voice screen is
	 * up already). Returns 1: the caller goes on, after the ad or without one (0 would leave
	 * VoiceCmd's mic hidden).
	 */
	public int showAdIfReady(Context context) {
		if (appContext instanceof MainActivity) {
			MainActivity main = (MainActivity) appContext;
			// Uses the main screen's ad through appContext, since a bare instance has none of its
			// own. Without a loaded ad nothing is shown and the caller goes on at once.
			if (main.interstitialAd != null && main.interstitialAd.isLoaded()) {
				// 0 means that showMainScreen, once the ad closes, opens no screen.
				main.pendingScreen = 0;
				main.interstitialAd.show();
			}
		}
		return 1;
	}

	/** The network state the ads go by: 0 without a connection (NetworkChecker). */
	int networkState() {
		NetworkChecker checker = new NetworkChecker(this);
		int state = checker.getNetworkState();
		// The active network type is asked for only when getNetworkState gives 0.
		return state == 0 ? checker.getActiveNetworkType() : state;
	}

	// --- The main screen's ads: the native ad row above the remote, the banner as its fallback,
	// and the macro dialog's banner ---

	ViewGroup adPlaceholderRow;
	com.google.android.gms.ads.AdView adView;
	com.google.android.gms.ads.AdRequest adRequest;
	// The macro dialog's request, and its failed loads (MacroBannerAdListener).
	com.google.android.gms.ads.AdRequest macroAdRequest;
	int macroAdFailures = 0;
	// The banner's failed loads (BannerAdListener).
	int bannerAdFailures = 0;
	// The row's next reload (NativeAdReloadTimer), after requestTimeoutMs.
	NativeAdReloadTimer pendingTask;
	long requestTimeoutMs = 60000;

	/** Asks for a native ad for the row; a failure falls back to the banner (MainNativeAdFailureListener). */
	void loadNativeAds() {
		adPlaceholderRow = (ViewGroup) findViewById(R.id.fl_adplaceholder);
		// adView, the fallback banner, is found here, so setupBannerAd works only after this has
		// run.
		adView = (com.google.android.gms.ads.AdView) findViewById(R.id.ad);
		// The native unit id comes from "OtherNativeIdPref"; until one is stored, the default
		// "notSetYet" is what gets asked for.
		new com.google.android.gms.ads.AdLoader.Builder(appContext, preferences.getString("OtherNativeIdPref", "notSetYet"))
				.forAppInstallAd(new NativeAppInstallAdListener(this))
				.forContentAd(new NativeContentAdListener(this))
				.withAdListener(new MainNativeAdFailureListener(this))
				.withNativeAdOptions(new com.google.android.gms.ads.formats.NativeAdOptions.Builder().build())
				.build().loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
	}

	/** The banner in place of the native row. */
	void setupBannerAd() {
		adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new BannerAdListener(this));
	}

	/** Fills the row's install ad as the other screens fill theirs (About's). */
	void populateAppInstallAd(com.google.android.gms.ads.formats.NativeAppInstallAd ad,
			com.google.android.gms.ads.formats.NativeAppInstallAdView view) {
		new About().populateAppInstallAd(ad, view);
	}

	/** Fills the row's content ad as the other screens fill theirs (About's). */
	void populateContentAd(com.google.android.gms.ads.formats.NativeContentAd ad,
			com.google.android.gms.ads.formats.NativeContentAdView view) {
		new About().populateContentAd(ad, view);
	}

	/** Sets up the main screen's interstitial and asks for its ad (AdLoadTask); the gate is then on. */
	void initInterstitialAd() {
		interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
		// tickDone goes to 1 now, before any ad has loaded, so later screen opens take the gate's
		// wait.
		tickDone = 1;
		new AdLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Object[]) null);
	}

	/** The interstitial's ad unit id, kept under "InterAdIdPref"; this build's id is not in the code. */
	String getInterAdId() {
		return preferences.getString("InterAdIdPref", "notSetYet");
	}

	/** AdLoadTask's call once the unit id is set (kind 2, the interstitial): the code gives nothing to check. */
	void checkAdUnit(int kind) {
	}

	/**
	 * The gate before a screen (MenuButtonClickListener: 1 settings, 3 media sharing). A loaded ad
	 * is shown and the screen opens when it is closed (AdEventListener.onAdClosed). Else the gate
	 * waits (InterstitialWaitTimer) for the ad being asked for, shown at once if it loads (gateWaiting); when
	 * the wait ends without it, showMainScreen opens the screen.
	 */
	void openScreen(int screen) {
		pendingScreen = screen;
		// interstitialAd must already exist; initInterstitialAd creates it at the same time it
		// sets tickDone.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
			return;
		}
		// With no ad yet, the main screen counts as hidden and the gate waits 1.5 s, ticking every
		// 0.5 s. gateWaiting lets an ad that loads meanwhile be shown at once.
		layoutShown = 0;
		gateWaiting = 1;
		new InterstitialWaitTimer(this, 1500, 500).start();
	}

	// The screens the gate opens, by pendingScreen.
	static final Class<?>[] gatedScreens = {null, FancySettings.class, VoiceCmd.class, ShareMedia.class, FavouriteChannels.class};

	/** The end of the gate's wait, or of its ad: the screen it held opens, with the "key" theme extra. */
	void showMainScreen() {
		layoutShown = 1;
		gateWaiting = 0;
		// pendingScreen is cleared before the screen starts, so a second call for the same wait
		// opens nothing.
		int screen = pendingScreen;
		pendingScreen = 0;
		if (screen != 0) {
			// pendingScreen indexes gatedScreens: 1 settings, 2 voice, 3 media sharing, 4
			// favourites. Slot 0 is null and never reached here.
			Intent intent = new Intent(appContext, gatedScreens[screen]);
			// "0" for the white layouts 1 and 2, "1" for the black layouts 3 and 4, matching
			// applyTheme.
			intent.putExtra("key", RemoteConfig.layoutSelection.equals("1") || RemoteConfig.layoutSelection.equals("2") ? "0" : "1");
			appContext.startActivity(intent);
		}
	}

	// --- Help and not working (helpDialog), contact (contactDialog), please read, info ---

	// Help, or the not-working dialog after it; contact, or please read.
	static Dialog helpDialog, contactDialog;
	// Help's page: 0 the first, 1 Wi-Fi (layout2), 2 IR and not working (layout3).
	int clickState = 0;
	android.widget.RelativeLayout layout1, layout2, layout3, contactLayout;
	// The layout each dialog closes with (closeDialogAnimated), and the not-working panel of layout3.
	View contactLayout2, helpLayout, animPanel;
	TextView link1Text, link2Text, bottomLabel, saveButton1, saveButton2, writeToUsText;

	/** Help: the Wi-Fi and IR pages slide in from the first; Back slides back, then closes. */
	void showHelpDialog(Context context) {
		helpDialog = newDialog(R.layout.help_dialog);
		// Each opening starts on the first page, since the slides and Back go by clickState.
		clickState = 0;
		contactLayout2 = helpDialog.findViewById(R.id.contactLayout2);
		layout1 = (android.widget.RelativeLayout) helpDialog.findViewById(R.id.layout1);
		layout2 = (android.widget.RelativeLayout) helpDialog.findViewById(R.id.layout2);
		layout3 = (android.widget.RelativeLayout) helpDialog.findViewById(R.id.layout3);
		animPanel = helpDialog.findViewById(R.id.animPanel);
		link1Text = (TextView) helpDialog.findViewById(R.id.link1Text);
		link2Text = (TextView) helpDialog.findViewById(R.id.link2Text);
		helpDialog.findViewById(R.id.helpWifi).setOnClickListener(new HelpWifiClickListener(this));
		helpDialog.findViewById(R.id.helpIr).setOnClickListener(new HelpIrClickListener(this));
		helpDialog.findViewById(R.id.helpNotWorking).setOnClickListener(new HelpNotWorkingClickListener(this, context));
		// Both not-working buttons get the same listener type, so both act the same.
		helpDialog.findViewById(R.id.helpStillNotWorking).setOnClickListener(new HelpNotWorkingClickListener(this, context));
		helpDialog.findViewById(R.id.helpClose).setOnClickListener(new HelpCloseClickListener(this, context));
		helpDialog.findViewById(R.id.helpVideo1).setOnClickListener(new VideoLinkOneClickListener(this));
		helpDialog.findViewById(R.id.helpVideo2).setOnClickListener(new VideoLinkTwoClickListener(this));
		link1Text.setOnClickListener(new IrBlasterLinkClickListener(this, context));
		link1Text.setOnTouchListener(new IrBlasterLinkTouchListener(this));
		link2Text.setOnClickListener(new DiyTransmitterLinkClickListener(this, context));
		link2Text.setOnTouchListener(new DiyTransmitterLinkTouchListener(this));
		helpDialog.setOnKeyListener(new HelpBackKeyListener(this, context));
		helpDialog.show();
	}

	/** A help page in: left slides out to the left, right comes from the right (SlideToRightAnimationListener). */
	void animateToLeft(Context context, android.widget.RelativeLayout left, android.widget.RelativeLayout right) {
		// The slide-out's listener brings in the other page when the slide ends.
		Animation out = AnimationUtils.loadAnimation(context, R.anim.center_to_left);
		out.setAnimationListener(new SlideToRightAnimationListener(this, left, right, context));
		left.startAnimation(out);
	}

	/** Back to the first page: right slides out to the right, left comes from the left. */
	void slideLayouts(Context context, android.widget.RelativeLayout left, android.widget.RelativeLayout right) {
		Animation out = AnimationUtils.loadAnimation(context, R.anim.center_to_right);
		out.setAnimationListener(new SlideToLeftAnimationListener(this, left, right, context));
		right.startAnimation(out);
	}

	/** "Not working?": the IR page (layout3) in place of the first, its panel coming out. */
	void animateIn(Context context, View panel) {
		// No slide here: the first page hides at once and the not-working page shows, with only
		// its panel animated.
		layout1.setVisibility(View.GONE);
		layout3.setVisibility(View.VISIBLE);
		panel.startAnimation(AnimationUtils.loadAnimation(context, R.anim.come_out));
	}

	/** What to check when the remote does not work (helpDialog again); OK and Back close it. */
	void showNotWorkingDialog(Context context) {
		// Kept in helpDialog too, so the close listeners shared with help close whichever of the
		// two is open.
		helpDialog = newDialog(R.layout.not_working_dialog);
		contactLayout2 = helpDialog.findViewById(R.id.contactLayout2);
		helpDialog.findViewById(R.id.notWorkingOk).setOnClickListener(new HelpCloseClickListener(this, context));
		helpDialog.setOnKeyListener(new NotWorkingBackKeyListener(this, context));
		helpDialog.show();
	}

	/** Contact: the e-mails, the website, FAQ and YouTube links, the features tour; each row lights up while pressed. */
	void showContactDialog(Context context) {
		contactDialog = newDialog(R.layout.contact_dialog);
		Dialog d = contactDialog;
		contactLayout = (android.widget.RelativeLayout) d.findViewById(R.id.contactLayout);
		helpLayout = d.findViewById(R.id.helpLayout);
		writeToUsText = (TextView) d.findViewById(R.id.writeToUsText);
		saveButton1 = (TextView) d.findViewById(R.id.saveButton1);
		saveButton2 = (TextView) d.findViewById(R.id.saveButton2);
		bottomLabel = (TextView) d.findViewById(R.id.bottomLabel);
		TextView website = (TextView) d.findViewById(R.id.contactWebsite);
		TextView developer = (TextView) d.findViewById(R.id.contactDeveloper);
		TextView faq = (TextView) d.findViewById(R.id.contactFaq);
		TextView youtube = (TextView) d.findViewById(R.id.contactYoutube);
		TextView features = (TextView) d.findViewById(R.id.contactFeatures);
		TextView tour = (TextView) d.findViewById(R.id.contactTour);
		writeToUsText.setOnClickListener(new FeedbackEmailClickListener(this, writeToUsText));
		writeToUsText.setOnTouchListener(new TouchHighlighter(this, writeToUsText));
		saveButton1.setOnClickListener(new SendFeedbackClickListener(this, saveButton1, context));
		saveButton1.setOnTouchListener(new TouchHighlighterAlt(this, saveButton1));
		saveButton2.setOnClickListener(new ContactDeveloperEmailClickListener(this, saveButton2));
		saveButton2.setOnTouchListener(new ButtonHighlightTouchListener(this, saveButton2));
		bottomLabel.setOnClickListener(new EmailFeedbackClickListener(this, context));
		bottomLabel.setOnTouchListener(new EmailFeedbackTouchListener(this));
		website.setOnClickListener(new WebsiteLinkClickListener(this, website, context));
		website.setOnTouchListener(new HighlightTouchListener(this, website));
		developer.setOnClickListener(new ContactDeveloperSiteClickListener(this, developer));
		developer.setOnTouchListener(new ContactDeveloperSiteTouchListener(this, developer));
		faq.setOnClickListener(new FaqLinkClickListener(this, faq, context));
		faq.setOnTouchListener(new ContactFaqTouchListener(this, faq));
		youtube.setOnClickListener(new YoutubeLinkClickListener(this, youtube, context));
		youtube.setOnTouchListener(new ContactYoutubeTouchListener(this, youtube));
		features.setOnClickListener(new DialogOpenClickListener(this, features, context));
		tour.setOnClickListener(new ContactTourClickListener(this, tour, context));
		d.findViewById(R.id.contactClose).setOnClickListener(new ContactCloseClickListener(this, context));
		d.setOnKeyListener(new ContactBackKeyListener(this, context));
		// The rows come in with their own texts (TextResetAnimationListener).
		Animation in = AnimationUtils.loadAnimation(context, R.anim.emitting_from_top_left);
		in.setAnimationListener(new TextResetAnimationListener(this, context, contactLayout));
		contactLayout.startAnimation(in);
		d.show();
	}

	/** Before the media screen, for the Wi-Fi remote: media go over DLNA. OK and Back go on to it. */
	void showPleaseReadDialog(Context context) {
		contactDialog = newDialog(R.layout.please_read_dialog);
		contactDialog.findViewById(R.id.pleaseReadOk).setOnClickListener(new ShareMediaClickListener(this));
		contactDialog.setOnKeyListener(new ShareMediaKeyListener(this));
		contactDialog.show();
	}

	/** What the media button does (the "?" beside it, MediaButtonInfoClickListener): Share and Back go on, Cancel closes. */
	static void showInfoDialog(Context context) {
		// Static, but it needs the main screen through appContext for newDialog and the listeners.
		MainActivity activity = (MainActivity) appContext;
		Dialog info = activity.newDialog(R.layout.info_dialog);
		info.findViewById(R.id.infoShare).setOnClickListener(new ShareDialogClickListener(activity, info));
		info.findViewById(R.id.infoCancel).setOnClickListener(new DialogDismissClickListener(activity, info));
		info.setOnKeyListener(new ShareDialogKeyListener(activity, info));
		info.show();
	}

	// --- The features tour, the tip and its hand, the hint ---

	// The features dialog opened from the contact dialog (the first start's is featuresDialog).
	Dialog featureBarsDialog;
	// The tip's steps: a picture, a pointing hand and a text each (feature picture 1 starts it).
	ImageView handImage1, handImage2, handImage3, handImage4, handImage5, featureImage2, featureImage3, featureImage4,
			featureImage5;
	TextView featureText1, featureText2, featureText3, featureText4, featureText5;
	// The tip's step running, 0 to 4; the hint's plays so far, up to 4.
	int animationRunning = 0;
	int animationType = 0;

	/** The tour's parts of a features dialog: the e-mail link, the balls bouncing in, the hand, and the texts after 2.5 s. */
	private void startFeatureTour(Dialog dialog, int type) {
		TextView email = (TextView) dialog.findViewById(R.id.pairingTxt4);
		// The features dialog's e-mail link uses the same listener pair as the contact dialog's
		// send-feedback button.
		email.setOnClickListener(new SendFeedbackClickListener(this, email, this));
		email.setOnTouchListener(new TouchHighlighterAlt(this, email));
		int[] bounces = {R.anim.bounce11, R.anim.bounce12, R.anim.bounce13};
		// drop1 to drop12 take the three bounces in turn, as (i - 1) % 3 cycles 0, 1, 2: i 1 gets
		// bounce11, 2 bounce12, 3 bounce13, and 4 bounce11 again.
		for (int i = 1; i <= 12; i++) {
			// The ids are looked up by name, so drop1 to drop12 must all exist in the layout, or
			// findViewById returns null.
			dialog.findViewById(getResources().getIdentifier("drop" + i, "id", getPackageName()))
					.startAnimation(AnimationUtils.loadAnimation(this, bounces[(i - 1) % 3]));
		}
		dialog.findViewById(R.id.pointingHand).startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_slow_y));
		// A 2500 ms wait on a pool thread, with the dialog type passed along.
		new FeatureTourRevealTask(this, 2500, type).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/** The question button of the first start's features dialog: the features as bars. */
	void animateFeatures() {
		showFeatureBars(featuresDialog);
	}

	/** The same in the features dialog opened from the contact dialog. */
	void animateFeatureBars() {
		showFeatureBars(featureBarsDialog);
	}

	/** The balls give way to the twelve features as bars, each sliding in from the right. */
	private void showFeatureBars(Dialog dialog) {
		dialog.findViewById(R.id.featureBalls0).setVisibility(View.GONE);
		dialog.findViewById(R.id.featuresBounce).setVisibility(View.VISIBLE);
		for (int i = 1; i <= 12; i++) {
			// feat i slides in with slide_left(i - 1): feat1 uses slide_left0 and feat12 uses
			// slide_left11, so all twelve animations must exist.
			dialog.findViewById(getResources().getIdentifier("feat" + i, "id", getPackageName())).startAnimation(
					AnimationUtils.loadAnimation(this, getResources().getIdentifier("slide_left" + (i - 1), "anim", getPackageName())));
		}
	}

	/**
	 * The tip's steps one after another: each picture fades in, then its text comes out
	 * (SecondStepEndListener), then the hand points at it (ImageStepEndListener); the hand's end
	 * moves to the next step (AnimationAdvanceListener) until the fifth.
	 */
	private void startTipSteps(Dialog tip) {
		ImageView[] hands = new ImageView[5];
		TextView[] texts = new TextView[5];
		ImageView[] pictures = new ImageView[5];
		// The views are found by name: handImage1 to 5, featureText1 to 5 and featureImage1 to 5.
		for (int i = 0; i < 5; i++) {
			hands[i] = (ImageView) tip.findViewById(getResources().getIdentifier("handImage" + (i + 1), "id", getPackageName()));
			texts[i] = (TextView) tip.findViewById(getResources().getIdentifier("featureText" + (i + 1), "id", getPackageName()));
			pictures[i] = (ImageView) tip.findViewById(getResources().getIdentifier("featureImage" + (i + 1), "id", getPackageName()));
		}
		handImage1 = hands[0]; handImage2 = hands[1]; handImage3 = hands[2]; handImage4 = hands[3]; handImage5 = hands[4];
		featureText1 = texts[0]; featureText2 = texts[1]; featureText3 = texts[2]; featureText4 = texts[3]; featureText5 = texts[4];
		// The first picture is not kept in a field; it is only shown and animated below.
		featureImage2 = pictures[1]; featureImage3 = pictures[2]; featureImage4 = pictures[3]; featureImage5 = pictures[4];
		// One animation object of each kind serves all five steps. Their listeners chain picture,
		// text, hand, then the next picture.
		Animation picture = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		Animation text = AnimationUtils.loadAnimation(this, R.anim.come_out);
		Animation hand = AnimationUtils.loadAnimation(this, R.anim.shake);
		picture.setAnimationListener(new SecondStepEndListener(this, text));
		text.setAnimationListener(new ImageStepEndListener(this, hand));
		hand.setAnimationListener(new AnimationAdvanceListener(this, picture));
		// The step count restarts at 0 each time the tip opens.
		animationRunning = 0;
		pictures[0].setVisibility(View.VISIBLE);
		pictures[0].startAnimation(picture);
	}

	/** The hint on the menu button (HintAnimationTimer, then RepeatAnimationListener up to four times). */
	void animateHintView(Context context) {
		Animation hint = AnimationUtils.loadAnimation(context, R.anim.shake);
		hint.setAnimationListener(new RepeatAnimationListener(this, context));
		findViewById(R.id.options).startAnimation(hint);
	}

	// --- Rating, exit and the cross-promotion list ---

	// The rating dialog, its five stars and the stars chosen.
	Dialog ratingDialog;
	ImageView ratingStar1, ratingStar2, ratingStar3, ratingStar4, ratingStar5;
	int starsChosen = 0;
	View ratingLayout;
	// The exit's stage: 0 none yet, 10 the rating dialog, 7 the exit dialog; exitPending 1: the next Back leaves.
	int backState = 0;
	int exitPending = 0;
	// "1" to "15", the apps of the cross-promotion list (CrossPromoAdapter), and their store ids by number.
	String[] dropdownItems = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15"};
	static final String[] promotedApps = {"roid.spikesroid.sam_voice_remote", "roid.spikesroid.sonyy_wifi_remote",
			"roid.spikesroid.smart_gps_battery", "roid.spikesroid.wifi_mouse_remote", "roid.spikesroid.quick_file_transfer",
			"roid.spikesroid.tv_remote_for_lg", "roid.spikesroid.apk_app_share", "roid.spikesroid.computer_file_browser",
			"roid.spikesroid.tv_remote_for_panasonic", "roid.spikesroid.tv_remote_for_philips",
			"roid.spikesroid.tv_remote_for_toshiba", "roid.spikesroid.tv_remote_for_tcl", "roid.spikesroid.tv_remote_for_hisense",
			"roid.spikesroid.tv_remote_for_vizio", "roid.spikesroid.tv_remote_for_sharp"};

	/** Five stars: 1 and 2 thank, 3 to 5 lead to the store (ReviewReminderTimer); Back thanks and closes. */
	void showRatingDialog() {
		ratingDialog = newDialog(R.layout.rating_dialog);
		ratingLayout = ratingDialog.findViewById(R.id.ratingLayout);
		ratingStar1 = (ImageView) ratingDialog.findViewById(R.id.ratingStar1);
		ratingStar2 = (ImageView) ratingDialog.findViewById(R.id.ratingStar2);
		ratingStar3 = (ImageView) ratingDialog.findViewById(R.id.ratingStar3);
		ratingStar4 = (ImageView) ratingDialog.findViewById(R.id.ratingStar4);
		ratingStar5 = (ImageView) ratingDialog.findViewById(R.id.ratingStar5);
		// Each star has its own listener, so starsChosen becomes whatever the tapped star sets.
		ratingStar1.setOnClickListener(new StarRatingListener1(this));
		ratingStar2.setOnClickListener(new StarRatingListener2(this));
		ratingStar3.setOnClickListener(new StarRatingListener3(this));
		ratingStar4.setOnClickListener(new StarRatingListener4(this));
		ratingStar5.setOnClickListener(new StarRatingListener5(this));
		ratingDialog.findViewById(R.id.ratingLater).setOnClickListener(new RatingLaterClickListener(this, ratingDialog));
		ratingDialog.setOnKeyListener(new ExitKeyListener(this));
		ratingDialog.show();
	}

	/** Back on the rating dialog: the thank-you, and the dialog shrinks away (ActivityDialogAnimListener). */
	void showSupportSuccess() {
		android.widget.Toast.makeText(appContext, R.string.supportSuccess, android.widget.Toast.LENGTH_SHORT).show();
		Animation out = AnimationUtils.loadAnimation(this, R.anim.emitting_from_top_left_back);
		out.setAnimationListener(new ActivityDialogAnimListener(this));
		ratingLayout.startAnimation(out);
	}

	/** This app's store page (ReviewReminderTimer, after a high rating). */
	void openStore() {
		openStorePage(this);
	}

	/** Back closes the drawer first; "Press BACK to exit." lets the next Back leave; else the exit (handleExitPress). */
	@Override
	public void onBackPressed() {
		// An open drawer takes the Back first, without touching the exit state.
		if (drawerLayout.isDrawerOpen(drawerList)) {
			drawerLayout.closeDrawer(drawerList);
		} else if (exitPending == 1) {
			// exitPending 1 means the press-again toast was shown, so this Back finishes the
			// screen.
			finish();
		} else {
			handleExitPress(0);
		}
	}

	/** The exits made through the exit dialog (preference "fullScreenCounter"). */
	int exitCount() {
		// The counter is stored as a string; parseInt reads it here and advanceFullScreenCounter
		// writes it back as a string.
		return Integer.parseInt(preferences.getString("fullScreenCounter", "0"));
	}

	/** One more exit through the exit dialog (DialogConfirmClickListener, ExitDialogKeyListener). */
	void advanceFullScreenCounter() {
		// Read, add one, write: a count of 2 becomes "3", which turns on the rating step in
		// handleExitPress.
		prefsEditor.putString("fullScreenCounter", String.valueOf(exitCount() + 1)).commit();
	}

	/**
	 * The way out: Back on the main screen (mode 0) or an ad closed at the exit (mode 1). From the
	 * third exit on, the first Back of a session without a rating brings the rating dialog
	 * (ExitTimer); else the exit dialog: the maker's other apps, Exit and Cancel, Back leaves too.
	 */
	void handleExitPress(int mode) {
		// The rating comes first only for a Back (mode 0) that is the first in this session
		// (backState 0), with no star chosen and at least three earlier exits. A count of 2 still
		// goes straight to the exit dialog.
		if (mode == 0 && backState == 0 && starsChosen == 0 && exitCount() >= 3) {
			// 10 marks the rating as shown, so the next Back in this session skips it and reaches
			// the exit dialog.
			backState = 10;
			new ExitTimer(this, 300, 300).start();
			return;
		}
		backState = 7;
		Dialog exit = newDialog(R.layout.exit_dialog);
		ListView apps = (ListView) exit.findViewById(R.id.exitApps);
		boolean white = RemoteConfig.layoutSelection.equals("1") || RemoteConfig.layoutSelection.equals("2");
		// Theme 1 for the white layouts, 2 for the black ones.
		apps.setAdapter(new CrossPromoAdapter(this, new ArrayList<String>(Arrays.asList(dropdownItems)), white ? 1 : 2));
		apps.setOnItemClickListener(new ExitAppsItemClickListener(this, 1));
		exit.findViewById(R.id.exitYes).setOnClickListener(new DialogConfirmClickListener(this, exit, 1, 1));
		exit.findViewById(R.id.exitNo).setOnClickListener(new DialogConfirmClickListener(this, exit, 0, 0));
		exit.setOnKeyListener(new ExitDialogKeyListener(this, 1, exit));
		exit.show();
	}

	/** The store page of the app of the cross-promotion list numbered app (1 to 15). */
	void openAppStore(int app) {
		// app counts from 1, like dropdownItems: 1 opens promotedApps[0] and 15 opens
		// promotedApps[14]. A value outside 1 to 15 throws.
		openStorePage(this, promotedApps[app - 1]);
	}

	/** After an app of the exit dialog's list was opened in the store: the remote closes 4 s later (SplashFinishTask). */
	void startBackgroundTask() {
		new SplashFinishTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Object[]) null);
	}

	/** Attaches the listeners given (null skips one) to each view. */
	private void attach(View.OnClickListener click, View.OnTouchListener touch, View.OnLongClickListener longClick, int... ids) {
		for (int id : ids) {
			View view = findViewById(id);
			// Null listeners are skipped, so a later call that adds touch and long-click listeners
			// keeps the click listener set by an earlier call.
			if (click != null) view.setOnClickListener(click);
			if (touch != null) view.setOnTouchListener(touch);
			if (longClick != null) view.setOnLongClickListener(longClick);
		}
	}

	private void attachRemoteListeners() {
		// One long-click listener serves every hold-to-repeat key on all four layouts.
		View.OnLongClickListener keyLongClickListener = new KeyLongClickListener(this);
		attach(new Layout1KeyClickListener(this), null, null,
				R.id.l1_topLeftBtn, R.id.l1_topRightBtn, R.id.l1_funBtn, R.id.l1_left, R.id.l1_right,
				R.id.l1_up, R.id.l1_down, R.id.l1_enter, R.id.l1_numeric_1, R.id.l1_numeric_2,
				R.id.l1_numeric_3, R.id.l1_numeric_4, R.id.l1_numeric_5, R.id.l1_numeric_6, R.id.l1_numeric_7,
				R.id.l1_numeric_8, R.id.l1_numeric_9, R.id.l1_numeric_before_zero, R.id.l1_numeric_0,
				R.id.l1_numeric_after_zero, R.id.l1_fun_1, R.id.l1_fun_2, R.id.l1_fun_3, R.id.l1_fun_4,
				R.id.l1_fun_5, R.id.l1_fun_6, R.id.l1_fun_7, R.id.l1_fun_8, R.id.l1_fun_9, R.id.l1_fun_10,
				R.id.l1_fun_11, R.id.l1_fun_12, R.id.l1_btn1, R.id.l1_btn2, R.id.l1_btn3, R.id.l1_btn4,
				R.id.l1_btn5, R.id.l1_btn6, R.id.l1_volume_3, R.id.l1_volume_1, R.id.l1_program_1,
				R.id.l1_program_3, R.id.l1_med1, R.id.l1_med2, R.id.l1_med3, R.id.l1_med4, R.id.l1_med5,
				R.id.l1_med6, R.id.l1_med7, R.id.l1_med8);
		// Each layout has one touch listener for all its keys.
		View.OnTouchListener touch1 = new Layout1KeyTouchListener(this);
		// Only the arrows, volume and channel keys, the repeat keys, get long clicks. The media
		// keys below get the touch listener only.
		attach(null, touch1, keyLongClickListener,
				R.id.l1_left, R.id.l1_right, R.id.l1_up, R.id.l1_down, R.id.l1_volume_3, R.id.l1_volume_1,
				R.id.l1_program_1, R.id.l1_program_3);
		attach(null, touch1, null,
				R.id.l1_med1, R.id.l1_med2, R.id.l1_med3, R.id.l1_med4, R.id.l1_med5, R.id.l1_med6,
				R.id.l1_med7, R.id.l1_med8);
		attach(new Layout2KeyClickListener(this), null, null,
				R.id.l2_med1, R.id.l2_med2, R.id.l2_med3, R.id.l2_med4, R.id.l2_med5, R.id.l2_med6,
				R.id.l2_med7, R.id.l2_med8, R.id.l2_topLeftBtn, R.id.l2_topRightBtn, R.id.l2_funBtn,
				R.id.l2_numeric_1, R.id.l2_numeric_2, R.id.l2_numeric_3, R.id.l2_numeric_4, R.id.l2_numeric_5,
				R.id.l2_numeric_6, R.id.l2_numeric_7, R.id.l2_numeric_8, R.id.l2_numeric_9,
				R.id.l2_numeric_before_zero, R.id.l2_numeric_0, R.id.l2_numeric_after_zero, R.id.l2_btn1,
				R.id.l2_btn2, R.id.l2_btn3, R.id.l2_btn4, R.id.l2_btn5, R.id.l2_btn6, R.id.l2_volume_3,
				R.id.l2_volume_1, R.id.l2_program_1, R.id.l2_program_3, R.id.l2_btnPanel1_a,
				R.id.l2_btnPanel1_b, R.id.l2_btnPanel1_c, R.id.l2_btnPanel1_d, R.id.l2_left, R.id.l2_right,
				R.id.l2_up, R.id.l2_down, R.id.l2_enter, R.id.l2_btnPanel2_btn1, R.id.l2_btnPanel2_btn2,
				R.id.l2_btnPanel2_btn3, R.id.l2_btnPanel2_btn4, R.id.l2_btnPanel2_btn5, R.id.l2_btnPanel2_btn6,
				R.id.l2_btnPanel2_btn7, R.id.l2_btnPanel2_btn8);
		View.OnTouchListener touch2 = new Layout2KeyTouchListener(this);
		attach(null, touch2, keyLongClickListener,
				R.id.l2_left, R.id.l2_right, R.id.l2_up, R.id.l2_down, R.id.l2_volume_1, R.id.l2_volume_3,
				R.id.l2_program_1, R.id.l2_program_3);
		attach(null, touch2, null,
				R.id.l2_med4, R.id.l2_med5, R.id.l2_med6, R.id.l2_med7, R.id.l2_med8, R.id.l2_med1,
				R.id.l2_med2, R.id.l2_med3);
		attach(new Layout3KeyClickListener(this), null, null,
				R.id.l3_numeric_1, R.id.l3_numeric_2, R.id.l3_numeric_3, R.id.l3_numeric_4, R.id.l3_numeric_5,
				R.id.l3_numeric_6, R.id.l3_numeric_7, R.id.l3_numeric_8, R.id.l3_numeric_9, R.id.l3_numeric_0,
				R.id.l3_numeric_before_zero, R.id.l3_numeric_after_zero, R.id.l3_funBtn, R.id.l3_up,
				R.id.l3_down, R.id.l3_left, R.id.l3_right, R.id.l3_enter, R.id.l3_topLeftBtn,
				R.id.l3_topRightBtn, R.id.l3_fun_1, R.id.l3_fun_2, R.id.l3_fun_3, R.id.l3_fun_4, R.id.l3_fun_5,
				R.id.l3_fun_6, R.id.l3_fun_7, R.id.l3_fun_8, R.id.l3_fun_9, R.id.l3_fun_10, R.id.l3_fun_11,
				R.id.l3_fun_12, R.id.l3_btn1, R.id.l3_btn2, R.id.l3_btn3, R.id.l3_btn4, R.id.l3_btn5,
				R.id.l3_btn6, R.id.l3_volume_1, R.id.l3_volume_3, R.id.l3_program_1, R.id.l3_program_3,
				R.id.l3_med1, R.id.l3_med2, R.id.l3_med3, R.id.l3_med4, R.id.l3_med5, R.id.l3_med6,
				R.id.l3_med7, R.id.l3_med8);
		View.OnTouchListener touch3 = new Layout3KeyTouchListener(this);
		attach(null, touch3, keyLongClickListener,
				R.id.l3_up, R.id.l3_down, R.id.l3_left, R.id.l3_right, R.id.l3_program_1, R.id.l3_program_3,
				R.id.l3_volume_1, R.id.l3_volume_3);
		attach(null, touch3, null,
				R.id.l3_med1, R.id.l3_med2, R.id.l3_med3, R.id.l3_med4, R.id.l3_med5, R.id.l3_med6,
				R.id.l3_med7, R.id.l3_med8);
		attach(new Layout4KeyClickListener(this), null, null,
				R.id.layoutBtn1, R.id.layoutBtn2, R.id.layoutBtn3, R.id.layoutBtn4,
				R.id.l4_topLeftBtn, R.id.l4_topRightBtn, R.id.l4_funBtn, R.id.l4_numeric_1, R.id.l4_numeric_2,
				R.id.l4_numeric_3, R.id.l4_numeric_4, R.id.l4_numeric_5, R.id.l4_numeric_6, R.id.l4_numeric_7,
				R.id.l4_numeric_8, R.id.l4_numeric_9, R.id.l4_numeric_before_zero, R.id.l4_numeric_0,
				R.id.l4_numeric_after_zero, R.id.l4_btn1, R.id.l4_btn2, R.id.l4_btn3, R.id.l4_btn4,
				R.id.l4_btn5, R.id.l4_btn6, R.id.l4_volume_3, R.id.l4_volume_1, R.id.l4_program_1,
				R.id.l4_program_3, R.id.l4_btnPanel1_a, R.id.l4_btnPanel1_b, R.id.l4_btnPanel1_c,
				R.id.l4_btnPanel1_d, R.id.l4_left, R.id.l4_right, R.id.l4_up, R.id.l4_down, R.id.l4_enter,
				R.id.l4_btnPanel4_btn1, R.id.l4_btnPanel4_btn2, R.id.l4_btnPanel4_btn3, R.id.l4_btnPanel4_btn4,
				R.id.l4_btnPanel4_btn5, R.id.l4_btnPanel4_btn6, R.id.l4_btnPanel4_btn7, R.id.l4_btnPanel4_btn8,
				R.id.l4_med1, R.id.l4_med2, R.id.l4_med3, R.id.l4_med4, R.id.l4_med5, R.id.l4_med6,
				R.id.l4_med7, R.id.l4_med8);
		View.OnTouchListener touch4 = new Layout4KeyTouchListener(this);
		attach(null, touch4, keyLongClickListener,
				R.id.l4_volume_1, R.id.l4_volume_3, R.id.l4_program_1, R.id.l4_program_3, R.id.l4_up,
				R.id.l4_down, R.id.l4_right, R.id.l4_left);
		attach(null, touch4, null,
				R.id.l4_med1, R.id.l4_med2, R.id.l4_med3, R.id.l4_med4, R.id.l4_med5, R.id.l4_med6,
				R.id.l4_med7, R.id.l4_med8);
	}

	private void bindRemoteViews() {
		// The l1_ to l4_ ids belong to the four layouts. Every layout's views are found now, so
		// fields of a hidden layout are set too.
		leftImage = (ImageView) findViewById(R.id.l1_left_img);
		rightImage = (ImageView) findViewById(R.id.l1_right_img);
		upImage = (ImageView) findViewById(R.id.l1_up_img);
		downImage = (ImageView) findViewById(R.id.l1_down_img);
		volumeTopImage = (ImageView) findViewById(R.id.l1_volume_1_img);
		volumeBottomImage = (ImageView) findViewById(R.id.l1_volume_3_img);
		programTopImage = (ImageView) findViewById(R.id.l1_program_1_img);
		programBottomImage = (ImageView) findViewById(R.id.l1_program_3_img);
		volumeMiddleView = (TextView) findViewById(R.id.l1_volume_2);
		programMiddleView = (TextView) findViewById(R.id.l1_program_2);
		mediaButton1 = findViewById(R.id.l1_med1_normal);
		mediaPressedIcon1 = findViewById(R.id.l1_med1_hover);
		mediaPressedBackground1 = findViewById(R.id.l1_med1_noshadow);
		mediaButton2 = findViewById(R.id.l1_med2_normal);
		mediaPressedIcon2 = findViewById(R.id.l1_med2_hover);
		mediaPressedBackground2 = findViewById(R.id.l1_med2_noshadow);
		mediaButton3 = findViewById(R.id.l1_med3_normal);
		mediaPressedIcon3 = findViewById(R.id.l1_med3_hover);
		mediaPressedBackground3 = findViewById(R.id.l1_med3_noshadow);
		mediaButton4 = findViewById(R.id.l1_med4_normal);
		mediaPressedIcon4 = findViewById(R.id.l1_med4_hover);
		mediaPressedBackground4 = findViewById(R.id.l1_med4_noshadow);
		mediaButton5 = findViewById(R.id.l1_med5_normal);
		mediaPressedIcon5 = findViewById(R.id.l1_med5_hover);
		mediaPressedBackground5 = findViewById(R.id.l1_med5_noshadow);
		mediaButton6 = findViewById(R.id.l1_med6_normal);
		mediaPressedIcon6 = findViewById(R.id.l1_med6_hover);
		mediaPressedBackground6 = findViewById(R.id.l1_med6_noshadow);
		mediaButton7 = findViewById(R.id.l1_med7_normal);
		mediaPressedIcon7 = findViewById(R.id.l1_med7_hover);
		mediaPressedBackground7 = findViewById(R.id.l1_med7_noshadow);
		mediaButton8 = findViewById(R.id.l1_med8_normal);
		mediaPressedIcon8 = findViewById(R.id.l1_med8_hover);
		mediaPressedBackground8 = findViewById(R.id.l1_med8_noshadow);
		funButton = (ImageView) findViewById(R.id.l1_funBtn_img);
		panel1Layout = findViewById(R.id.l1_panel1);
		panel2Layout = findViewById(R.id.l1_panel2);
		panel3Layout = findViewById(R.id.l1_panel3);
		leftBtn = (ImageView) findViewById(R.id.l2_left_img);
		rightBtn = (ImageView) findViewById(R.id.l2_right_img);
		upBtn = (ImageView) findViewById(R.id.l2_up_img);
		downBtn = (ImageView) findViewById(R.id.l2_down_img);
		volume1Btn = (ImageView) findViewById(R.id.l2_volume_1_img);
		volume3Btn = (ImageView) findViewById(R.id.l2_volume_3_img);
		program1Btn = (ImageView) findViewById(R.id.l2_program_1_img);
		program3Btn = (ImageView) findViewById(R.id.l2_program_3_img);
		volume2Btn = (TextView) findViewById(R.id.l2_volume_2);
		program2Btn = (TextView) findViewById(R.id.l2_program_2);
		med1Btn = findViewById(R.id.l2_med1_normal);
		med1HoverBtn = findViewById(R.id.l2_med1_hover);
		med1NoShadowBtn = findViewById(R.id.l2_med1_noshadow);
		med2Btn = findViewById(R.id.l2_med2_normal);
		med2HoverBtn = findViewById(R.id.l2_med2_hover);
		med2NoShadowBtn = findViewById(R.id.l2_med2_noshadow);
		med3Btn = findViewById(R.id.l2_med3_normal);
		med3HoverBtn = findViewById(R.id.l2_med3_hover);
		med3NoShadowBtn = findViewById(R.id.l2_med3_noshadow);
		med4Btn = findViewById(R.id.l2_med4_normal);
		med4HoverBtn = findViewById(R.id.l2_med4_hover);
		med4NoShadowBtn = findViewById(R.id.l2_med4_noshadow);
		med5Btn = findViewById(R.id.l2_med5_normal);
		med5HoverBtn = findViewById(R.id.l2_med5_hover);
		med5NoShadowBtn = findViewById(R.id.l2_med5_noshadow);
		med6Btn = findViewById(R.id.l2_med6_normal);
		med6HoverBtn = findViewById(R.id.l2_med6_hover);
		med6NoShadowBtn = findViewById(R.id.l2_med6_noshadow);
		med7Btn = findViewById(R.id.l2_med7_normal);
		med7HoverBtn = findViewById(R.id.l2_med7_hover);
		med7NoShadowBtn = findViewById(R.id.l2_med7_noshadow);
		med8Btn = findViewById(R.id.l2_med8_normal);
		med8HoverBtn = findViewById(R.id.l2_med8_hover);
		med8NoShadowBtn = findViewById(R.id.l2_med8_noshadow);
		upButton = (ImageView) findViewById(R.id.l3_up_img);
		downButton = (ImageView) findViewById(R.id.l3_down_img);
		leftButton = (ImageView) findViewById(R.id.l3_left_img);
		rightButton = (ImageView) findViewById(R.id.l3_right_img);
		volume1Button = (ImageView) findViewById(R.id.l3_volume_1_img);
		volume3Button = (ImageView) findViewById(R.id.l3_volume_3_img);
		program1Button = (ImageView) findViewById(R.id.l3_program_1_img);
		program3Button = (ImageView) findViewById(R.id.l3_program_3_img);
		volume2Button = (TextView) findViewById(R.id.l3_volume_2);
		program2Button = (TextView) findViewById(R.id.l3_program_2);
		med1Button2 = findViewById(R.id.l3_med1_normal);
		med1HoverButton2 = findViewById(R.id.l3_med1_hover);
		med1NoShadowButton2 = findViewById(R.id.l3_med1_noshadow);
		med2Button2 = findViewById(R.id.l3_med2_normal);
		med2HoverButton2 = findViewById(R.id.l3_med2_hover);
		med2NoShadowButton2 = findViewById(R.id.l3_med2_noshadow);
		med3Button2 = findViewById(R.id.l3_med3_normal);
		med3HoverButton2 = findViewById(R.id.l3_med3_hover);
		med3NoShadowButton2 = findViewById(R.id.l3_med3_noshadow);
		med4Button2 = findViewById(R.id.l3_med4_normal);
		med4HoverButton2 = findViewById(R.id.l3_med4_hover);
		med4NoShadowButton2 = findViewById(R.id.l3_med4_noshadow);
		med5Button2 = findViewById(R.id.l3_med5_normal);
		med5HoverButton2 = findViewById(R.id.l3_med5_hover);
		med5NoShadowButton2 = findViewById(R.id.l3_med5_noshadow);
		med6Button2 = findViewById(R.id.l3_med6_normal);
		med6HoverButton2 = findViewById(R.id.l3_med6_hover);
		med6NoShadowButton2 = findViewById(R.id.l3_med6_noshadow);
		med7Button2 = findViewById(R.id.l3_med7_normal);
		med7HoverButton2 = findViewById(R.id.l3_med7_hover);
		med7NoShadowButton2 = findViewById(R.id.l3_med7_noshadow);
		med8Button2 = findViewById(R.id.l3_med8_normal);
		med8HoverButton2 = findViewById(R.id.l3_med8_hover);
		med8NoShadowButton2 = findViewById(R.id.l3_med8_noshadow);
		funButton2 = (ImageView) findViewById(R.id.l3_funBtn_img);
		panel1 = findViewById(R.id.l3_panel1);
		panel2 = findViewById(R.id.l3_panel2);
		panel3 = findViewById(R.id.l3_panel3);
		leftBtn2 = (ImageView) findViewById(R.id.l4_left_img);
		rightBtn2 = (ImageView) findViewById(R.id.l4_right_img);
		upBtn2 = (ImageView) findViewById(R.id.l4_up_img);
		downBtn2 = (ImageView) findViewById(R.id.l4_down_img);
		volume1 = (ImageView) findViewById(R.id.l4_volume_1_img);
		volume3 = (ImageView) findViewById(R.id.l4_volume_3_img);
		program1 = (ImageView) findViewById(R.id.l4_program_1_img);
		program3 = (ImageView) findViewById(R.id.l4_program_3_img);
		volume2 = (TextView) findViewById(R.id.l4_volume_2);
		program2 = (TextView) findViewById(R.id.l4_program_2);
		med1 = findViewById(R.id.l4_med1_normal);
		med1Hover = findViewById(R.id.l4_med1_hover);
		med1NoShadow = findViewById(R.id.l4_med1_noshadow);
		med2 = findViewById(R.id.l4_med2_normal);
		med2Hover = findViewById(R.id.l4_med2_hover);
		med2NoShadow = findViewById(R.id.l4_med2_noshadow);
		med3 = findViewById(R.id.l4_med3_normal);
		med3Hover = findViewById(R.id.l4_med3_hover);
		med3NoShadow = findViewById(R.id.l4_med3_noshadow);
		med4 = findViewById(R.id.l4_med4_normal);
		med4Hover = findViewById(R.id.l4_med4_hover);
		med4NoShadow = findViewById(R.id.l4_med4_noshadow);
		med5 = findViewById(R.id.l4_med5_normal);
		med5Hover = findViewById(R.id.l4_med5_hover);
		med5NoShadow = findViewById(R.id.l4_med5_noshadow);
		med6 = findViewById(R.id.l4_med6_normal);
		med6Hover = findViewById(R.id.l4_med6_hover);
		med6NoShadow = findViewById(R.id.l4_med6_noshadow);
		med7 = findViewById(R.id.l4_med7_normal);
		med7Hover = findViewById(R.id.l4_med7_hover);
		med7NoShadow = findViewById(R.id.l4_med7_noshadow);
		med8 = findViewById(R.id.l4_med8_normal);
		med8Hover = findViewById(R.id.l4_med8_hover);
		med8NoShadow = findViewById(R.id.l4_med8_noshadow);
		// The four containers whose visibility onCreate sets from layoutSelection.
		layout1Panel = findViewById(R.id.layout1Panel);
		layout2Panel = findViewById(R.id.layout2Panel);
		layout3Panel = findViewById(R.id.layout3Panel);
		layout4Panel = findViewById(R.id.layout4Panel);
	}

	// Macros, the sleep timer and IR

	// --- IR: keys as infrared patterns (res/raw/ir_patterns.txt, format at its top) ---

	// The carrier the patterns are sent on.
	static final int IR_CARRIER_HZ = 38000;
	// The pattern of each code, read from the raw resource on the first IR send.
	static int[][] irPatterns;

	/** 1 when the phone has an infrared emitter, else 0 (also when there is no IR service at all). */
	static int hasIrEmitter(Context context) {
		// A missing IR service gives null and counts as no emitter.
		android.hardware.ConsumerIrManager ir = (android.hardware.ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
		return ir != null && ir.hasIrEmitter() ? 1 : 0;
	}

	/** Sends the key of a code as its infrared pattern through the emitter of the context's phone. */
	void transmitIr(String code, Context context) {
		android.hardware.ConsumerIrManager ir = (android.hardware.ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
		int[] pattern = irPattern(code, context);
		// Nothing is sent without a service or a pattern. transmit takes the carrier frequency in
		// hertz and the pattern's alternating on and off durations.
		if (ir != null && pattern != null) {
			ir.transmit(IR_CARRIER_HZ, pattern);
		}
	}

	/** The infrared pattern of a code, or null for a code that is no key. */
	static synchronized int[] irPattern(String code, Context context) {
		// An invalid code returns before the file is read, so irPatterns[Integer.parseInt(code)]
		// below only ever gets an index from 0 to 49.
		if (keyForCode(code) == null) {
			return null;
		}
		// The file is read once. synchronized keeps two first sends from reading it at the same
		// time.
		if (irPatterns == null) {
			int[][] patterns = new int[keyNames.length][];
			try {
				java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(
						context.getResources().openRawResource(R.raw.ir_patterns)));
				for (String line = in.readLine(); line != null; line = in.readLine()) {
					// Lines starting with '#' and blank lines are skipped.
					if (line.startsWith("#") || line.trim().length() == 0) {
						continue;
					}
					// A line is fields separated by whitespace: the first is the code, the second
					// is not read, and the rest are the pattern's numbers.
					String[] fields = line.trim().split("\\s+");
					int[] pattern = new int[fields.length - 2];
					for (int i = 0; i < pattern.length; i++) {
						pattern[i] = Integer.parseInt(fields[i + 2]);
					}
					// A code missing from the file leaves its slot null, so that key transmits
					// nothing.
					patterns[Integer.parseInt(fields[0])] = pattern;
				}
				in.close();
			} catch (java.io.IOException e) {
				// A failed read returns null and leaves irPatterns null, so the next send tries
				// the file again.
				return null;
			}
			irPatterns = patterns;
		}
		// Code "31" gives the pattern stored under 31, the code of KEY_POWER.
		return irPatterns[Integer.parseInt(code)];
	}

	// --- Macros ---
	// Stored under the preference "macroDataBase": each macro is "name;step;step...#", a step
	// "index:delay", the index one of dropDownItems (see getCodeForIndex) and the delay the
	// milliseconds waited after its key.

	// The macro grid, and the macro being made or edited.
	android.app.Dialog macroDialog, dialog;
	// The banner of the macro grid; none is shown there.
	com.google.android.gms.ads.AdView adBanner;
	// The stored macros, split into entries, and how many there are.
	String macroData = "";
	String[] macroList = {};
	int fileCount = 0;
	// The steps of the macro in the step dialog, and how many.
	String[] macroItems = {};
	int macroCount = 0;
	// The most macros, and the most steps of a new macro.
	int maxMacros = 12;
	/**
	 * The step limit that MacroAddStepClickListener checks macroCount against.
	 */
	int maxMacroCount = 15;
	// The steps ("index:delay;" each) and name of the macro being made.
	String macroText = "";
	String macroNameText = "";
	// The 24 keys a step can send (set by the drawer's macro row), and how many the list shows.
	String[] dropDownItems;
	int dropDownCount = 24;
	// The rows of the delete/edit and insert above/below choices, and how many.
	String[] dialogItems = {};
	int count = 2;
	// The delay of the next step, shown in ms and in seconds; +/- change it by 100 ms.
	android.widget.TextView fillDelayText, delayText;
	int delayMs2 = 500;
	// The key index last picked for a step.
	int pendingCount = 0;
	// "Enter a name" / "add a step" below the name.
	android.widget.TextView warningText;
	// The macro running: its steps, the next step, 1 while it runs, and the delay before the next.
	String[] commandArgs = {};
	int nextStep = 0;
	int commandRunning = 0;
	int stepDelay = 0;
	// Flashes at each step sent.
	View dropImage;
	// While a delay +/- is held: 1 longer, 2 shorter; and 1 until it is let go.
	int longPressMode = 0;
	int longPressActive = 0;

	/** The code each of the 24 step keys sends (the order of dropDownItems). */
	static final String[] stepCodes = {"47", "48", "27", "33", "34", "25", "39", "46", "14", "16", "29", "30",
			"19", "12", "41", "17", "38", "42", "26", "21", "35", "24", "31", "10"};

	String getCodeForIndex(int index) {
		// Example: index 0 gives "47", KEY_VOLUP, and index 22 gives "31", KEY_POWER; an index
		// past 23 throws.
		return stepCodes[index];
	}

	/** The steps of a stored macro entry "name;step;step...". */
	static String[] macroSteps(String entry) {
		// Everything after the first ';': "Up;0:500;2:1000" gives "0:500" and "2:1000". The first
		// step sends stepCodes[0] and then waits 500 ms.
		return entry.substring(entry.indexOf(";") + 1).split(";");
	}

	/** The index of the (n+1)th c in text (n counts from 0), or -1. */
	int indexOfNth(String text, char c, int n) {
		int index = text.indexOf(c);
		for (int i = 0; i < n && index != -1; i++) {
			// Example: indexOfNth("a;b;c", ';', 1) finds the first ';' at 1, then the next at 3,
			// and returns 3; running out of matches gives -1.
			index = text.indexOf(c, index + 1);
		}
		return index;
	}

	private void storeMacros(String data) {
		macroData = data;
		// macroData and the preference change together, so dialogs that read macroData see what is
		// saved.
		preferences.edit().putString("macroDataBase", data).commit();
	}

	/** A dialog without a title showing the layout. */
	private android.app.Dialog newDialog(int layout) {
		android.app.Dialog d = new android.app.Dialog(this);
		// requestWindowFeature must come before setContentView, or the dialog throws.
		d.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		d.setContentView(layout);
		return d;
	}

	/** The macro grid: one button per stored macro, and "new macro". */
	void showMacroDialog() {
		macroData = preferences.getString("macroDataBase", "");
		macroList = macroData.split("#");
		// "".split("#") gives one empty entry, so an empty store counts 0 macros rather than 1.
		fileCount = macroData.length() == 0 ? 0 : macroList.length;
		macroDialog = newDialog(R.layout.macro_dialog);
		((android.widget.GridView) macroDialog.findViewById(R.id.macroGrid))
				.setAdapter(new ButtonGridAdapter(this, R.layout.macro_grid_item, fileCount));
		macroDialog.findViewById(R.id.macroNew).setOnClickListener(new MacroStartClickListener(this));
		macroDialog.findViewById(R.id.macroInfo).setOnClickListener(new MacroInfoClickListener(this));
		dropImage = macroDialog.findViewById(R.id.macroSignal);
		macroDialog.setOnKeyListener(new DialogDismissKeyListener(this));
		// The dialog's banner, shown once it loads (MacroBannerAdListener retries a failed load).
		adBanner = (com.google.android.gms.ads.AdView) macroDialog.findViewById(R.id.macroAd);
		macroAdRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
		adBanner.setAdListener(new MacroBannerAdListener(this));
		// The listener is set before loadAd, so it hears the first result.
		adBanner.loadAd(macroAdRequest);
		macroDialog.show();
	}

	/** The steps of a macro: mode 0 the new one (name, add a step, save), 1 the stored one at index. */
	void showMacroDialog(int mode, int index) {
		dialog = newDialog(R.layout.macro_edit_dialog);
		android.widget.EditText name = (android.widget.EditText) dialog.findViewById(R.id.macroName);
		android.widget.ImageButton addStep = (android.widget.ImageButton) dialog.findViewById(R.id.macroAddStep);
		android.widget.Button save = (android.widget.Button) dialog.findViewById(R.id.macroSave);
		warningText = (android.widget.TextView) dialog.findViewById(R.id.macroWarning);
		if (mode == 0) {
			name.setText(macroNameText);
			// Mode 0 rebuilds the dialog from macroText and macroNameText, which keep a half-made
			// macro while the key list is open.
			macroItems = macroText.split(";");
			// As in the grid, an empty macroText counts 0 steps, not the one empty entry that
			// split gives.
			macroCount = macroText.length() == 0 ? 0 : macroItems.length;
			addStep.setOnClickListener(new MacroAddStepClickListener(this, name, 0, 0));
			save.setOnClickListener(new SaveMacroClickListener(this, save, name, addStep));
		} else {
			// Mode 1 reads macroData as the grid loaded it, so showMacroDialog() must have run
			// first; index counts from 0.
			String entry = macroData.split("#")[index];
			name.setText(entry.substring(0, entry.indexOf(";")));
			// A stored macro is shown read-only: its name can't change, and there is no add or
			// save.
			name.setEnabled(false);
			macroItems = macroSteps(entry);
			macroCount = macroItems.length;
			addStep.setVisibility(View.GONE);
			save.setVisibility(View.GONE);
		}
		((android.widget.ListView) dialog.findViewById(R.id.macroSteps))
				.setAdapter(new MacroListAdapter(this, R.layout.macro_step_row, mode, mode, index));
		dialog.findViewById(R.id.macroCancel).setOnClickListener(new CancelNameDialogClickListener(this));
		dialog.show();
	}

	/** The step dialog again, after a step was added (0, 0) or inserted into macro index (1, index). */
	void startTask(int mode, int index) {
		showMacroDialog(mode, index);
	}

	/**
	 * The key of a new step and its delay: mode 0 adds it to the new macro, mode 1 inserts it into
	 * the stored macro button as its step seq.
	 */
	void showDropDown(int mode, int button, int seq) {
		android.app.Dialog keys = newDialog(R.layout.macro_dropdown_dialog);
		fillDelayText = (android.widget.TextView) keys.findViewById(R.id.macroDelay);
		delayText = (android.widget.TextView) keys.findViewById(R.id.macroDelaySeconds);
		// Run here on the UI thread rather than posted, so the current delay shows at once: 500 ms
		// shows 0.5.
		new UpdateTimingRunnable(this, delayMs2 / 1000f).run();
		View more = keys.findViewById(R.id.macroDelayMore);
		more.setOnClickListener(new MacroDelayMoreClickListener(this));
		more.setOnLongClickListener(new MacroDelayMoreLongClickListener(this));
		more.setOnTouchListener(new MacroDelayMoreTouchListener(this));
		View less = keys.findViewById(R.id.macroDelayLess);
		less.setOnClickListener(new MacroDelayLessClickListener(this));
		less.setOnLongClickListener(new MacroDelayLessLongClickListener(this));
		less.setOnTouchListener(new MacroDelayLessTouchListener(this));
		// dropDownItems must already be set, by the drawer's macro row, before this list opens.
		dropDownCount = dropDownItems.length;
		android.widget.ListView list = (android.widget.ListView) keys.findViewById(R.id.macroKeys);
		list.setAdapter(new DropDownAdapter(this, R.layout.macro_list_row, mode));
		// The same mode, button and seq go to the item listener, which adds or inserts the picked
		// key.
		list.setOnItemClickListener(new MacroItemClickListener(this, mode, button, seq, keys));
		keys.findViewById(R.id.macroBack).setOnClickListener(new DialogButtonClickListener(this, mode, button, keys));
		keys.show();
	}

	/** A dialog listing the rows of the adapter. */
	private android.app.Dialog showChoice(android.widget.BaseAdapter adapter, android.widget.ListView list) {
		android.app.Dialog choice = new android.app.Dialog(this);
		choice.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		// The caller makes the list and sets its item listener after the dialog shows.
		list.setAdapter(adapter);
		choice.setContentView(list);
		choice.show();
		return choice;
	}

	/** Delete or edit the macro at position (a long press in the grid). */
	void openMacroDialog(int position) {
		// The adapter reads dialogItems and count, so both are set before it is made.
		dialogItems = new String[]{getString(R.string.macro_delete), getString(R.string.macro_edit)};
		count = 2;
		android.widget.ListView list = new android.widget.ListView(this);
		android.app.Dialog choice = showChoice(new ThemedRowAdapter(this, R.layout.macro_list_row, 2), list);
		list.setOnItemClickListener(new MacroSelectItemListener(this, position, choice));
	}

	/** Insert a step above or below step position of macro remoteIndex. */
	void showMacroDialog2(int position, int remoteIndex) {
		dialogItems = new String[]{getString(R.string.macro_insert_above), getString(R.string.macro_insert_below)};
		count = 2;
		android.widget.ListView list = new android.widget.ListView(this);
		android.app.Dialog choice = showChoice(new InsertRowAdapter(this, R.layout.macro_list_row, 2), list);
		list.setOnItemClickListener(new MacroChoiceItemListener(this, remoteIndex, position, choice));
	}

	void removeMacroAt(int position) {
		StringBuilder kept = new StringBuilder();
		String[] entries = macroData.split("#");
		// Example: "A;0:500#B;1:500#" without position 0 becomes "B;1:500#".
		for (int i = 0; i < entries.length; i++) {
			// Empty entries are dropped as well, so the result is each kept macro followed by '#',
			// or "" when none is left.
			if (i != position && entries[i].length() > 0) {
				kept.append(entries[i]).append("#");
			}
		}
		storeMacros(kept.toString());
	}

	/** Deletes step pos of macro remoteIndex; a macro left without steps goes too. */
	void deleteSubMacro(int remoteIndex, int pos) {
		String[] entries = macroData.split("#");
		String[] parts = entries[remoteIndex].split(";");
		// parts[0] is the name, so two parts means a single step. Deleting it removes the whole
		// macro and reopens the grid, whatever pos is.
		if (parts.length <= 2) {
			removeMacroAt(remoteIndex);
			macroDialog.dismiss();
			showMacroDialog();
			return;
		}
		StringBuilder entry = new StringBuilder(parts[0]);
		for (int i = 1; i < parts.length; i++) {
			// Step pos is parts[pos + 1]: from "A;0:500;1:700", pos 0 leaves "A;1:700".
			if (i - 1 != pos) {
				entry.append(";").append(parts[i]);
			}
		}
		entries[remoteIndex] = entry.toString();
		// The entries are joined with '#' and one more is added, keeping the trailing '#' the
		// store always has.
		storeMacros(android.text.TextUtils.join("#", entries) + "#");
		// The edited macro's step dialog opens again with the shortened list.
		showMacroDialog(1, remoteIndex);
	}

	void showMacroInfo(Context context) {
		showSingleButtonDialog(context, getString(R.string.macro_info_title), getString(R.string.macro_info), 0);
	}

	/** Runs the macro at position: its steps go out one by one, each followed by its delay. */
	void startCommandSequence(int position) {
		// A second start while a macro runs is ignored.
		if (commandRunning == 1) {
			return;
		}
		// The steps are copied now, so later edits don't change a run already started.
		commandArgs = macroSteps(macroData.split("#")[position]);
		nextStep = 0;
		stepDelay = 0;
		commandRunning = 1;
		// MacroStartDelayTask waits 1.5 s before the first step.
		new MacroStartDelayTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
	}

	/** Waits the delay of the last step sent, then sends the next step. */
	void startBackgroundLoad(Context context) {
		new MacroRunnerTask(this, context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
	}

	/** The delay of the next step 100 ms longer (from the UI thread or the hold loop). */
	void lengthenStepDelay() {
		// There is no upper bound: each press adds 100 ms, so 500 becomes 600, shown as 0.6.
		delayMs2 += 100;
		// Posted to the UI thread because the hold loop may call from another thread.
		new Handler(Looper.getMainLooper()).post(new UpdateTimingRunnable(this, delayMs2 / 1000f));
	}

	/** The delay of the next step 100 ms shorter, down to 0. */
	void shortenStepDelay() {
		// Stops at 0: 100 becomes 0 and stays 0.
		delayMs2 = Math.max(0, delayMs2 - 100);
		new Handler(Looper.getMainLooper()).post(new UpdateTimingDisplayRunnable(this, delayMs2 / 1000f));
	}

	// --- The sleep timer ---

	// The running service, as SleepServiceConnection got it.
	static SleepService sleepService;
	// The views of the sleep dialog the timer's classes update.
	static android.widget.TextView timerLabel, timerStatusView1;
	static android.widget.Button powerButton;
	static ImageView clockButton, needleButton;
	// 1 while the timer runs (preference "timerOnOffStatusPref").
	static int timerStatus = 0;
	// The minutes picked, 1 to 180.
	int sleepMinutes = 30;
	// The clock time the timer ends at (preference "sleepingTimePerf").
	String sleepTimeText = "";
	android.widget.TextView timerHint;
	// What binding the service does: 1 stops the timer, 2 has it broadcast the minutes left.
	int warningLevel = 0;
	/**
	 * Made with the activity, so every bind uses this one connection.
	 */
	android.content.ServiceConnection serviceConnection = new SleepServiceConnection(this);
	// Takes the service's broadcasts while the dialog is open; 1 while registered.
	android.content.BroadcastReceiver countdownReceiver = new SleepTimerReceiver(this);
	int receiverRegistered = 0;
	// The sleep dialog.
	android.app.Dialog sleepDialog;

	/** The sleep timer dialog. */
	void showSleepTimer(Context context) {
		sleepDialog = newDialog(R.layout.sleep_dialog);
		android.app.Dialog d = sleepDialog;
		android.widget.RelativeLayout layout = (android.widget.RelativeLayout) d.findViewById(R.id.sleepLayout);
		timerLabel = (android.widget.TextView) d.findViewById(R.id.timerLabel);
		timerStatusView1 = (android.widget.TextView) d.findViewById(R.id.timerStatusView1);
		powerButton = (android.widget.Button) d.findViewById(R.id.powerButton);
		clockButton = (ImageView) d.findViewById(R.id.sleepClock);
		needleButton = (ImageView) d.findViewById(R.id.sleepNeedle);
		timerHint = (android.widget.TextView) d.findViewById(R.id.timerHint);
		android.widget.TextView minutes = (android.widget.TextView) d.findViewById(R.id.sleepMinutes);
		android.widget.TextView minutesLabel = (android.widget.TextView) d.findViewById(R.id.sleepMinutesLabel);
		android.widget.ImageButton down = (android.widget.ImageButton) d.findViewById(R.id.sleepDown);
		android.widget.ImageButton up = (android.widget.ImageButton) d.findViewById(R.id.sleepUp);
		android.widget.Button start = (android.widget.Button) d.findViewById(R.id.sleepStart);
		android.widget.Button cancel = (android.widget.Button) d.findViewById(R.id.sleepCancel);

		// Starts from sleepMinutes, 30 unless it was changed.
		minutes.setText("" + sleepMinutes);
		// The stored status decides the look: 1 shows the stored end time and a turning needle,
		// anything else the grey clock.
		timerStatus = Integer.parseInt(preferences.getString("timerOnOffStatusPref", "0"));
		if (timerStatus == 1) {
			sleepTimeText = preferences.getString("sleepingTimePerf", "");
			timerLabel.setText("Sleep Time  " + sleepTimeText);
			powerButton.setText(R.string.sleep_turn_off);
			clockButton.setImageResource(R.drawable.white_clock);
			needleButton.setImageResource(R.drawable.needle_white);
			needleButton.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_clockwise_slow));
		} else {
			timerLabel.setText(R.string.sleep_timer_off);
			powerButton.setText(R.string.sleep_turn_on);
			clockButton.setImageResource(R.drawable.grey_clock1);
			needleButton.setImageResource(R.drawable.needle_grey);
			timerStatusView1.setVisibility(View.INVISIBLE);
		}
		powerButton.setOnClickListener(new TimerToggleClickListener(this, minutes, minutesLabel, down, up, start,
				cancel, prefsEditor, getString(R.string.sleep_turn_on)));
		up.setOnClickListener(new SleepTimerIncreaseClickListener(this, minutes));
		down.setOnClickListener(new SleepTimerDecreaseClickListener(this, minutes));
		start.setOnClickListener(new SleepTimerStartClickListener(this, minutes, minutesLabel, up, down, cancel,
				start, getString(R.string.sleep_turn_off), prefsEditor));
		cancel.setOnClickListener(new TimerOffClickListener(this, prefsEditor, cancel, minutes, minutesLabel, up,
				down, start));
		d.findViewById(R.id.sleepClose).setOnClickListener(new ReceiverResetClickListener(this, context, layout));
		d.setOnKeyListener(new ReceiverResetKeyListener(this, context, layout));

		// Guarded by receiverRegistered, so reopening the dialog does not register the receiver a
		// second time.
		if (receiverRegistered == 0) {
			android.content.IntentFilter filter = new android.content.IntentFilter("roid.spikesroid.sam_voice_remote.countdown_br");
			registerReceiver(countdownReceiver, filter);
			receiverRegistered = 1;
		}
		d.show();
		// Only a running timer binds, and only after show(), so the minutes left arrive while the
		// dialog is open.
		if (timerStatus == 1) {
			// The minutes left, from the running timer.
			warningLevel = 2;
			bindSleepService();
		}
	}

	/** Binds SleepService for what warningLevel says (see SleepServiceConnection). */
	void bindSleepService() {
		// BIND_AUTO_CREATE creates the service if it is not running.
		bindService(new Intent(appContext, SleepService.class), serviceConnection, Context.BIND_AUTO_CREATE);
	}

	/** The timer has run out. */
	void setTimerOff() {
		timerStatus = 0;
		timerHint.setVisibility(View.INVISIBLE);
	}

	/** The clock time ms from now, e.g. "11:23 PM". */
	String formatTimeAfter(long ms) {
		// Locale.US keeps AM and PM in English: 90 minutes (5400000 ms) from 22:00 gives "11:30
		// PM".
		return new java.text.SimpleDateFormat("h:mm a", java.util.Locale.US).format(new java.util.Date(System.currentTimeMillis() + ms));
	}

	/** The end of the sleep timer (SleepCountdownTimer, on a bare instance): the TV is switched off. */
	public void switchTvOff(String elapsedTime, int mode, Context context) {
		// Code 31 is KEY_POWER, sent like any key: by IR when irMode is 1, otherwise over the
		// network.
		sendCommand("31", context);
	}

	/** Closes a dialog (the sleep dialog: mode 2) once its layout has shrunk away. */
	void closeDialogAnimated(android.app.Dialog closing, Context context, View layout, Object unused, int mode) {
		Animation out = AnimationUtils.loadAnimation(context, R.anim.emitting_from_top_left_back);
		// The dialog stays open while its layout shrinks; the listener closes it when the
		// animation ends.
		out.setAnimationListener(mode == 2 ? new DialogAutoDismissAnimListener(this, closing)
				: new DialogDismissOnAnimationEnd(this, closing));
		layout.startAnimation(out);
	}
}
