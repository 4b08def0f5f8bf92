/*
 * Builds the settings screen and the dialogs its rows open. onCreate fills defaults, copies the
 * stored on/off values into AppSettings statics, draws each row's tick and sends every row click
 * to one SettingsOnClickListener. It then applies the theme and full screen, and starts native ads
 * when a network is found, or SettingsWifiEnableTask otherwise. The static settingsWindow and
 * rootLayout belong to the latest screen created, so the static setFullScreen acts on that screen.
 * The listeners call the show...Dialog methods. getLocalIpAddress and isPortOpen are static
 * helpers that need no screen.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * The settings screen: on/off rows stored as "1"/"2" (vibration, notification shortcut, full
 * screen, phone volume keys, shaking), the media side buttons, the incoming-call actions, the
 * language, and the feature tour. SettingsOnClickListener does the work of each row.
 */
public class FancySettings extends Activity {

	// Title and text of the notification shortcut.
	static String appName = "";
	static String notificationTitle = "";
	// The window and root view of the latest settings screen, which setFullScreen changes.
	static Window settingsWindow;
	static View rootLayout;

	/**
	 * All three contexts point at this activity once onCreate has run.
	 */
	Context activityContext;
	Context appContext;
	Context context;
	Vibrator vibrator;
	NotificationManager notificationManager;
	ImageButton featureButton;
	View vibrationButton, notificationButton, fullScreenButton, incomingCallButton, sideButtonsButton,
			languageButton, sideVolumeButton, shakingButton;
	/**
	 * The ticks of the on/off rows, kept so their background can be switched later.
	 */
	View vibrationToggle, notificationToggle, fullScreenToggle, sideVolumeToggle, shakingToggle;
	// The TV's address row: the address the keys go to, saved by its button.
	EditText tvAddressText;
	Dialog incomingCallDialog;
	/**
	 * Rebuilt each time showIncomingCallDialog runs, so they point at the newest dialog.
	 */
	CheckBox incomingCheckBox1, incomingCheckBox2, incomingCheckBox3, incomingCheckBox4;
	Dialog languageDialog;
	// The language index ("manualLangSelection") when the language dialog opened; 100 = the phone's.
	int manualLangIndex = 100;
	/**
	 * Message texts loaded in onCreate from the current locale.
	 */
	String langChangedText;
	String restartAppText;
	Dialog featureDialog;
	// The "key" extra of the screens that open this one: 0 white, 1 black.
	int themeMode = 0;

	/**
	 * The row that hosts a loaded native ad.
	 */
	TableRow adPlaceholderRow;
	AdView adView;
	AdRequest adRequest;
	CountDownTimer countdownTimer;
	// How long a native ad stays before the next one is loaded.
	long nativeAdRefreshMs = 60000;
	// How long SettingsWifiEnableTask waits between its looks for a network.
	long wifiPollMs = 6000;
	// Failed banner loads so far (SettingsBannerAdListener).
	int bannerFailCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The locale step runs before setContentView, so the layout's strings come after it.
		LanguageChangeListener.applyLocale(this);
		setContentView(R.layout.activity_fancy_settings);
		activityContext = this;
		appContext = this;
		context = this;

		Bundle extras = getIntent().getExtras();
		// Without extras, themeMode keeps 0, the white theme.
		if (extras != null) {
			themeMode = Integer.parseInt(extras.getString("key"));
		}

		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Written on every onCreate, so a newer settings screen takes over what setFullScreen
		// changes.
		settingsWindow = getWindow();
		rootLayout = findViewById(R.id.settingsRoot);
		appName = getString(R.string.app_name);
		notificationTitle = getString(R.string.notititle);
		langChangedText = getString(R.string.langChanged);
		restartAppText = getString(R.string.restartApp);

		// Every on/off key gets its default on a first start, so the rows can parse them.
		PreferenceManager.setDefaultValues(this, R.xml.preference_settings, true);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		AppSettings.vibrationSetting = prefs.getString("vibrator_on_off", "");
		// The default "NULL" counts as off, like any value other than "1".
		AppSettings.notificationShortcut = prefs.getString("notiShort_on_off", "NULL");
		AppSettings.fullScreenSetting = prefs.getString("full_screen_on_off", "");
		AppSettings.sideKeyVolumeSetting = prefs.getString("sideKeyVolCntrl_on_off", "");
		AppSettings.shakingSetting = prefs.getString("shaking_on_off", "");
		// 1 labels the side buttons Vol+/Vol-; any other number labels them Play/Pause.
		AppSettings.sideButtonsFlag = Integer.parseInt(prefs.getString("side_buttons_flag", "1"));

		featureButton = (ImageButton) findViewById(R.id.featureDisplay);
		vibrationButton = findViewById(R.id.settings2Btn);
		notificationButton = findViewById(R.id.settings3Btn);
		fullScreenButton = findViewById(R.id.settings11Btn);
		incomingCallButton = findViewById(R.id.settings6Btn);
		sideButtonsButton = findViewById(R.id.settings66Btn);
		languageButton = findViewById(R.id.settings7Btn);
		sideVolumeButton = findViewById(R.id.settings8Btn);
		shakingButton = findViewById(R.id.settings3extBtn);
		// Each tick is drawn from its stored value and kept, so a click can flip it.
		vibrationToggle = showTick(R.id.vibrationTick, AppSettings.vibrationSetting);
		notificationToggle = showTick(R.id.notificationTick, AppSettings.notificationShortcut);
		fullScreenToggle = showTick(R.id.fullScreenTick, AppSettings.fullScreenSetting);
		sideVolumeToggle = showTick(R.id.sideVolumeTick, AppSettings.sideKeyVolumeSetting);
		shakingToggle = showTick(R.id.shakingTick, AppSettings.shakingSetting);
		tvAddressText = (EditText) findViewById(R.id.tvAddress);
		// Shows AppSettings.tvHost, which the devices dialog sets in mode 0.
		tvAddressText.setText(AppSettings.tvHost);
		((TextView) findViewById(R.id.settings66)).setText(AppSettings.sideButtonsFlag == 1
				? "Side Buttons (Vol+/Vol-)" : "Side Buttons (Play/Pause)");

		// One listener instance serves the back button, the feature button, every row and the
		// address save button.
		View.OnClickListener rowClick = new SettingsOnClickListener(this);
		for (View row : new View[] {findViewById(R.id.settingsBackBtn), featureButton, vibrationButton,
				notificationButton, fullScreenButton, incomingCallButton, sideButtonsButton, languageButton,
				sideVolumeButton, shakingButton}) {
			row.setOnClickListener(rowClick);
		}
		findViewById(R.id.tvAddressSave).setOnClickListener(rowClick);

		// Theme 1 gives white text on a black background; any other value gives dark gray text on
		// white.
		applyTheme(rootLayout, themeMode == 1 ? Color.WHITE : Color.DKGRAY);
		rootLayout.setBackgroundColor(themeMode == 1 ? Color.BLACK : Color.WHITE);
		// Only the stored "1" turns full screen on.
		setFullScreen(AppSettings.fullScreenSetting.equals("1"));

		adPlaceholderRow = (TableRow) findViewById(R.id.fl_adplaceholder);
		// A feature state of 0 means no network, so the Wi-Fi task runs instead of the ad load.
		// The isFinishing checks start nothing for a screen that is closing.
		if (getFeatureState() != 0) {
			if (!isFinishing()) loadNativeAds();
		} else if (!isFinishing()) {
			// The thread pool lets this task run beside other AsyncTasks instead of waiting on the
			// default serial executor.
			new SettingsWifiEnableTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
		}
	}

	/** The tick of an on/off row: on for "1". */
	private View showTick(int id, String value) {
		View tick = findViewById(id);
		tick.setBackgroundResource(value.equals("1") ? R.drawable.tick_on : R.drawable.tick_off);
		return tick;
	}

	/** The text colour of the screen's labels, for the white or black theme. */
	private void applyTheme(View view, int textColor) {
		// Button and EditText extend TextView, so they get the colour too; other views are walked
		// only if they are groups.
		if (view instanceof TextView) {
			((TextView) view).setTextColor(textColor);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				// Depth-first, so text nested at any depth is reached.
				applyTheme(((ViewGroup) view).getChildAt(i), textColor);
			}
		}
	}

	/** Back plays the exit animation, whose end closes the screen. */
	@Override
	public void onBackPressed() {
		Animation back = AnimationUtils.loadAnimation(this, R.anim.emitting_from_top_left_back);
		// super.onBackPressed is not called, so closing is left to the listener at the animation's
		// end.
		back.setAnimationListener(new FinishOnAnimationEnd(this));
		rootLayout.startAnimation(back);
	}

	/** Full screen on or off for the latest settings screen. */
	public static void setFullScreen(boolean fullScreen) {
		// onCreate must have run first, or the static window and view are null. Each branch adds
		// one flag and clears the other, so the two flags never stand together.
		if (fullScreen) {
			settingsWindow.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			settingsWindow.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		} else {
			settingsWindow.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			settingsWindow.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		// Asks the root to lay out again under the new window flags.
		rootLayout.requestLayout();
	}

	/**
	 * Whether the paid features are out of reach: 1 unless a purchase is recorded under
	 * "purchasedOrNot" (the app itself records none). The callers go ahead either way.
	 */
	int checkPaidFeatureExpiry() {
		return PreferenceManager.getDefaultSharedPreferences(this).getString("purchasedOrNot", "0").equals("1") ? 0 : 1;
	}

	/** The dialog of the four incoming-call actions, each box showing and storing its choice. */
	void showIncomingCallDialog() {
		// A phone gives the call's state only to an app that holds this permission.
		if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(new String[] {Manifest.permission.READ_PHONE_STATE}, 0);
		}
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The four box listeners share this one editor.
		SharedPreferences.Editor editor = prefs.edit();
		incomingCallDialog = new Dialog(this);
		incomingCallDialog.setTitle(R.string.incomingCallTitle);
		incomingCallDialog.setContentView(R.layout.incoming_call_dialog);
		incomingCheckBox1 = (CheckBox) incomingCallDialog.findViewById(R.id.incomingCheckBox1);
		incomingCheckBox2 = (CheckBox) incomingCallDialog.findViewById(R.id.incomingCheckBox2);
		incomingCheckBox3 = (CheckBox) incomingCallDialog.findViewById(R.id.incomingCheckBox3);
		incomingCheckBox4 = (CheckBox) incomingCallDialog.findViewById(R.id.incomingCheckBox4);
		// Each box starts from its stored value, unchecked if none was saved.
		incomingCheckBox1.setChecked(prefs.getBoolean("checkbox1", false));
		incomingCheckBox2.setChecked(prefs.getBoolean("checkbox2", false));
		incomingCheckBox3.setChecked(prefs.getBoolean("checkbox3", false));
		incomingCheckBox4.setChecked(prefs.getBoolean("checkbox4", false));
		incomingCheckBox1.setOnClickListener(new SettingsMuteOnRingListener(this, editor));
		incomingCheckBox2.setOnClickListener(new SettingsPauseOnRingListener(this, editor));
		incomingCheckBox3.setOnClickListener(new SettingsUnmuteOnCallEndListener(this, editor));
		incomingCheckBox4.setOnClickListener(new SettingsPlayOnCallEndListener(this, editor));
		incomingCallDialog.findViewById(R.id.incomingCallOk).setOnClickListener(new DismissDialogListener(this));
		incomingCallDialog.show();
	}

	/** The language dialog: the radio group of the 29 languages and its confirm button. */
	void showLanguageDialog() {
		// The stored index is read before the dialog opens, so manualLangIndex holds the language
		// in use when it appeared.
		manualLangIndex = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this)
				.getString("manualLangSelection", "100"));
		languageDialog = new Dialog(this);
		languageDialog.setTitle(R.string.languageTitle);
		languageDialog.setContentView(R.layout.language_dialog);
		languageDialog.findViewById(R.id.languageOk).setOnClickListener(new LanguageChangeListener(this));
		languageDialog.show();
	}

	/** A dialog with a title, a message and one button; mode 1 opens this screen anew on the button. */
	public void showSingleButtonDialog(Context context, String title, String message, int mode) {
		// The button is made with no listener; its real one is attached after show.
		AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
		// getButton returns null until the dialog is shown, so this must follow show(). Setting
		// the button's own click listener replaces the dialog's automatic dismiss, so
		// RestartDialogListener gets the dialog to close it.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new RestartDialogListener(this, mode, dialog));
	}

	/** Posts the notification (id id) that opens this screen; ongoing 1 keeps it from being swiped away. */
	void showNotification(int icon, String title, String text, int ongoing, int id) {
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every call,
		// updating it in place.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
				.setSmallIcon(icon).setContentTitle(title).setContentText(text)
				.setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, FancySettings.class),
						PendingIntent.FLAG_UPDATE_CURRENT))
				.setOngoing(ongoing == 1);
		// Posting again with the same id replaces the earlier notification instead of adding one.
		notificationManager.notify(id, builder.build());
	}

	/** The feature tour: the balls animate the list, help opens About, the mail hint writes to us. */
	void showFeatureDialog(int mode) {
		featureDialog = new Dialog(this);
		featureDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		featureDialog.setContentView(R.layout.all_feature_dialog);
		TextView pairingTxt4 = (TextView) featureDialog.findViewById(R.id.pairingTxt4);
		// The text gets a click listener and a touch listener, each holding the view.
		pairingTxt4.setOnClickListener(new SettingsEmailListener(this, pairingTxt4, new MainActivity()));
		pairingTxt4.setOnTouchListener(new SettingsTouchListener(this, pairingTxt4));
		((ImageView) featureDialog.findViewById(R.id.pointingHand))
				.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_slow_y));
		new PairingTextAnimTask(this, 2500, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
		View.OnClickListener dropClick = new SettingsVibrateClickListener(this);
		// All twelve ball views share one listener instance.
		for (int drop : new int[] {R.id.drop1, R.id.drop2, R.id.drop3, R.id.drop4, R.id.drop5, R.id.drop6,
				R.id.drop7, R.id.drop8, R.id.drop9, R.id.drop10, R.id.drop11, R.id.drop12}) {
			featureDialog.findViewById(drop).setOnClickListener(dropClick);
		}
		featureDialog.findViewById(R.id.question).setOnClickListener(new SettingsFeatureRowsListener(this));
		featureDialog.findViewById(R.id.help).setOnClickListener(new OpenAboutListener(this));
		// mode is passed on to the cancel button's listener.
		featureDialog.findViewById(R.id.canbtn).setOnClickListener(new ResetInstallListener(this, mode));
		featureDialog.show();
	}

	/** Swaps the tour's balls for the feature list and slides its rows in one after another. */
	void animateFeatureRows() {
		// GONE frees the balls' space, so the list takes their place before its rows start
		// sliding.
		featureDialog.findViewById(R.id.featureBalls0).setVisibility(View.GONE);
		featureDialog.findViewById(R.id.featuresBounce).setVisibility(View.VISIBLE);
		int[] rows = {R.id.feat1, R.id.feat2, R.id.feat3, R.id.feat4, R.id.feat5, R.id.feat6, R.id.feat7,
				R.id.feat8, R.id.feat9, R.id.feat10, R.id.feat11, R.id.feat12};
		int[] slides = {R.anim.slide_left0, R.anim.slide_left1, R.anim.slide_left2, R.anim.slide_left3,
				R.anim.slide_left4, R.anim.slide_left5, R.anim.slide_left6, R.anim.slide_left7,
				R.anim.slide_left8, R.anim.slide_left9, R.anim.slide_left10, R.anim.slide_left11};
		// rows[i] is paired with slides[i]. Both arrays must keep the same length, or the loop
		// throws or leaves rows without their slide.
		for (int i = 0; i < rows.length; i++) {
			featureDialog.findViewById(rows[i]).startAnimation(AnimationUtils.loadAnimation(this, slides[i]));
		}
	}

	/** 0 when there is no network, else the network's state or type (NetworkChecker). */
	public int getFeatureState() {
		NetworkChecker checker = new NetworkChecker(this);
		int state = checker.getNetworkState();
		// For example, a network state of 0 returns the active network type; a state of 3 is
		// returned as 3.
		return state == 0 ? checker.getActiveNetworkType() : state;
	}

	/** The native ad (app install or content) for the placeholder row; a failure falls back to the banner. */
	public void loadNativeAds() {
		// The native ad id that the other screens decode and keep under "OtherNativeIdPref".
		String nativeId = PreferenceManager.getDefaultSharedPreferences(this).getString("OtherNativeIdPref", "");
		// Both native formats are registered on one request; whichever loads calls its own
		// listener, and a failure goes to SettingsNativeAdFailureListener.
		new AdLoader.Builder(this, nativeId).forAppInstallAd(new AppInstallAdListener(this))
				.forContentAd(new ContentAdListener(this)).withAdListener(new SettingsNativeAdFailureListener(this))
				.withNativeAdOptions(new NativeAdOptions.Builder().build()).build()
				.loadAd(new AdRequest.Builder().build());
	}

	/** The banner ad, retried by SettingsBannerAdListener. */
	public void loadAdView() {
		adView = (AdView) findViewById(R.id.ad);
		adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		// The listener is attached after loadAd is called on the same view.
		adView.setAdListener(new SettingsBannerAdListener(this));
	}

	public void reloadAds() {
		// Reloading is a fresh native load with a new request.
		loadNativeAds();
	}

	void bindAppInstallAd(NativeAppInstallAd ad, NativeAppInstallAdView adView) {
		// Filling the ad views is delegated to a new About instance.
		new About().populateAppInstallAd(ad, adView);
	}

	void bindContentAd(NativeContentAd ad, NativeContentAdView adView) {
		new About().populateContentAd(ad, adView);
	}

	/** The phone's IPv4 address on Wi-Fi, null when it has none. */
	@SuppressLint("DefaultLocale")
	public static String getLocalIpAddress(Context context) {
		// The Wi-Fi manager comes from the application context, not the activity.
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// No manager or no connection info is treated the same as an address of 0.
		int ip = wifi == null || wifi.getConnectionInfo() == null ? 0 : wifi.getConnectionInfo().getIpAddress();
		if (ip == 0) {
			return null;
		}
		return String.format("%d.%d.%d.%d", ip & 0xff, ip >> 8 & 0xff, ip >> 16 & 0xff, ip >> 24 & 0xff);
	}

	/** 1 when a TCP connection to ip:port opens within timeoutMs, else 0. */
	public static int isPortOpen(String ip, int port, int timeoutMs) {
		Socket socket = new Socket();
		try {
			// A timeoutMs of 0 waits without limit. Refusals, timeouts and unknown hosts are
			// IOExceptions, so they give 0, while a port outside 0 to 65535 throws
			// IllegalArgumentException from InetSocketAddress to the caller.
			socket.connect(new InetSocketAddress(ip, port), timeoutMs);
			return 1;
		} catch (IOException e) {
			return 0;
		} finally {
			// The socket is closed on both paths after the return value is fixed; an error while
			// closing is ignored.
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
	}
}
