package roid.spikesroid.tv_remote_for_vizio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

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
	static ImageView displayImage;
	// 1 once the TV answered the first message of a send; SocketSendTask resets it.
	static int sleepMode = 0;
	// Bytes of the TV's answer to the second message, -1 when it closed without one.
	static int resultCode = 0;
	static String tvResultReceivedText = "";
	static String tvResultNotReceivedText = "";

	// The first message of every send (see the protocol above).
	String decodedKey = "REMOTE " + Base64.encodeToString(remoteName.getBytes(), Base64.NO_WRAP) + "\n";
	// The app store this build is for; it goes into the subjects of the support e-mails.
	String storeName = "google";

	SharedPreferences preferences;
	SharedPreferences.Editor prefsEditor;
	Vibrator vibrator;
	Animation fadeAnimation;
	View mainLayout;

	// 1 while a panel or layout fade runs, which holds off further switching.
	int adShowCount = 0;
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
			program1Btn, program3Btn, upButton, downButton3, closeButton4, popupButton, volume1Button,
			helpButton2, program1Button, program3Button, funButton2, leftBtn2, rightBtn2, upBtn2, downBtn2,
			volume1, volume3, program1, program3;
	TextView volumeMiddleView, programMiddleView, volume2Btn, program2Btn, volume2Button, program2Button,
			volume2, program2;
	View mediaButton1, mediaPressedIcon1, mediaPressedBackground1, mediaButton2, mediaPressedIcon2,
			mediaPressedBackground2, mediaButton3, mediaPressedIcon3, mediaPressedBackground3, mediaButton4,
			mediaPressedIcon4, mediaPressedBackground4, mediaButton5, mediaPressedIcon5,
			mediaPressedBackground5, mediaButton6, mediaPressedIcon6, mediaPressedBackground6, mediaButton7,
			mediaPressedIcon7, mediaPressedBackground7, mediaButton8, mediaPressedIcon8,
			mediaPressedBackground8, panel1Layout, contactLayout22, panel3Layout, bt1Button, buttonUp,
			buttonRight, cancelButton2, med2HoverBtn, buttonDown, med3Btn, med3HoverBtn, med3NoShadowBtn,
			headerButton, downTouchButton, downArrowButton, cancelButton3, downLongButton, med5NoShadowBtn,
			med6Btn, med6HoverBtn, dropCancelButton, listButton, med7HoverBtn, med7NoShadowBtn, buttonLeft,
			med8HoverBtn, med8NoShadowBtn, med1Button2, med1HoverButton2, med1NoShadowButton2, med2Button2,
			med2HoverButton2, med2NoShadowButton2, med3Button2, med3HoverButton2, med3NoShadowButton2,
			med4Button2, med4HoverButton2, med4NoShadowButton2, med5Button2, med5HoverButton2,
			med5NoShadowButton2, med6Button2, med6HoverButton2, med6NoShadowButton2, med7Button2,
			med7HoverButton, med7NoShadowButton, med8Button2, med8HoverButton, med8NoShadowButton, panel1,
			panel2, panel3, med1, med1Hover, med1NoShadow, med2, med2Hover, med2NoShadow, med3, med3Hover,
			med3NoShadow, med4, med4Hover, med4NoShadow, med5, med5Hover, med5NoShadow, med6, med6Hover,
			med6NoShadow, med7, med7Hover, med7NoShadow, imageButton22, med8Hover, med8NoShadow,
			layout1Panel, layout2Panel, layout3Panel, layout4Panel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		appContext = this;
		activeContext = this;
		tvResultReceivedText = getString(R.string.tv_received);
		tvResultNotReceivedText = getString(R.string.tv_not_received);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = preferences.edit();
		loadSettings(preferences);

		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.fade);
		fadeAnimation.setAnimationListener(new ActivityFlagAnimListener(this));

		mainLayout = findViewById(R.id.mainLayout);
		displayImage = (ImageView) findViewById(R.id.displayImage);
		bindRemoteViews();
		attachRemoteListeners();

		View[] layoutPanels = {layout1Panel, layout2Panel, layout3Panel, layout4Panel};
		for (int i = 0; i < layoutPanels.length; i++) {
			layoutPanels[i].setVisibility(RemoteConfig.layoutSelection.equals(String.valueOf(i + 1)) ? View.VISIBLE : View.GONE);
		}
		applyTheme();
	}

	/**
	 * The saved settings into the holders. The layout falls back to 1 when the saved one is not
	 * 1 to 4.
	 */
	static void loadSettings(SharedPreferences prefs) {
		RemoteConfig.layoutSelection = prefs.getString("layoutSelction", "1");
		if (!"1".equals(RemoteConfig.layoutSelection) && !"2".equals(RemoteConfig.layoutSelection)
				&& !"3".equals(RemoteConfig.layoutSelection) && !"4".equals(RemoteConfig.layoutSelection)) {
			RemoteConfig.layoutSelection = "1";
		}
		AppSettings.vibrationSetting = prefs.getString("vibrator_on_off", "");
		String addresses = prefs.getString("auto_text", "");
		AppSettings.tvHost = addresses.contains(",") ? addresses.substring(0, addresses.indexOf(",")) : addresses;
	}

	/** The white theme for layouts 1 and 2, the black one for 3 and 4. */
	void applyTheme() {
		boolean white = RemoteConfig.layoutSelection.equals("1") || RemoteConfig.layoutSelection.equals("2");
		mainLayout.setBackgroundColor(white ? Color.WHITE : Color.BLACK);
	}

	/** The animation the listeners play on displayImage after a key: 3 is the key-sent flash. */
	Animation createAnimation(int index) {
		if (index == 3) {
			return AnimationUtils.loadAnimation(appContext, R.anim.wave_scale);
		}
		return null;
	}

	/** The key name of a code, or null for a code that is no key. */
	static String keyForCode(String code) {
		try {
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
		String key = keyForCode(code);
		if (key == null) {
			return;
		}
		new SocketSendTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
				decodedKey, buildCommand(key, this, 0));
	}

	/** The second message of a send: type 1 carries typed text, any other type a key name. */
	public String buildCommand(String value, MainActivity activity, int type) {
		if (type == 1) {
			return "TEXT " + Base64.encodeToString(value.getBytes(), Base64.NO_WRAP) + "\n";
		}
		return "KEY " + value + "\n";
	}

	/** Sends the key of a code (see sendCommand); 1 when the code is a key, 0 when it is not. */
	public int executeCommand(String code) {
		sendCommand(code, appContext);
		return keyForCode(code) == null ? 0 : 1;
	}

	/** The device details that the support and feedback e-mails carry in their body. */
	public String buildDeviceInfo(Context context) {
		String version = "";
		try {
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return "\n\n\n----------\nDevice: " + Build.MANUFACTURER + " " + Build.MODEL + "\nAndroid: "
				+ Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")\nApp version: " + version + "\n";
	}

	/** A dialog with a title, a message and one button that closes it. */
	public void showSingleButtonDialog(Context context, String title, String message, int flag) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	/** This app's page in the store app, or on the web where no store app is installed. */
	static void openStorePage(Activity activity) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
		} catch (ActivityNotFoundException e) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
		}
	}

	/**
	 * The options menu (R.menu.menu_settings) of this screen and of the screens that share it, so
	 * that an item does the same wherever it is chosen.
	 */
	static boolean handleMenuItem(MenuItem item, Activity activity) {
		switch (item.getItemId()) {
			case R.id.action_feedback:
				Intent email = new Intent(Intent.ACTION_SEND);
				email.setType("plain/text");
				email.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@tvremote-maker.example"});
				email.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + "  ("
						+ new MainActivity().storeName.toUpperCase() + " STORE)");
				email.putExtra(Intent.EXTRA_TEXT, new MainActivity().buildDeviceInfo(activity));
				activity.startActivity(Intent.createChooser(email, "Choose an Email client"));
				return true;
			case R.id.action_rate:
				openStorePage(activity);
				return true;
		}
		return false;
	}

	/** Sends a held key again, from the repeat loop's thread. */
	void showMessageOnUi(String code, Context context) {
		new Handler(Looper.getMainLooper()).post(new SendCommandRunnable(this, code, context));
	}

	/** A short toast, from any thread. */
	void runOnUi(String message, Context context) {
		new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, context, message));
	}

	/** Called after each send. */
	void showSleepNotification() {
	}

	/** Attaches the listeners given (null skips one) to each view. */
	private void attach(View.OnClickListener click, View.OnTouchListener touch, View.OnLongClickListener longClick, int... ids) {
		for (int id : ids) {
			View view = findViewById(id);
			if (click != null) view.setOnClickListener(click);
			if (touch != null) view.setOnTouchListener(touch);
			if (longClick != null) view.setOnLongClickListener(longClick);
		}
	}

	private void attachRemoteListeners() {
		View.OnLongClickListener keyLongClickListener = new KeyLongClickListener(this);
		attach(new RemoteButtonClickListener(this), null, null,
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
		View.OnTouchListener touch1 = new RemoteButtonTouchListener2(this);
		attach(null, touch1, keyLongClickListener,
				R.id.l1_left, R.id.l1_right, R.id.l1_up, R.id.l1_down, R.id.l1_volume_3, R.id.l1_volume_1,
				R.id.l1_program_1, R.id.l1_program_3);
		attach(null, touch1, null,
				R.id.l1_med1, R.id.l1_med2, R.id.l1_med3, R.id.l1_med4, R.id.l1_med5, R.id.l1_med6,
				R.id.l1_med7, R.id.l1_med8);
		attach(new RemoteButtonListener(this), null, null,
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
		View.OnTouchListener touch2 = new KeyPressTouchListener(this);
		attach(null, touch2, keyLongClickListener,
				R.id.l2_left, R.id.l2_right, R.id.l2_up, R.id.l2_down, R.id.l2_volume_1, R.id.l2_volume_3,
				R.id.l2_program_1, R.id.l2_program_3);
		attach(null, touch2, null,
				R.id.l2_med4, R.id.l2_med5, R.id.l2_med6, R.id.l2_med7, R.id.l2_med8, R.id.l2_med1,
				R.id.l2_med2, R.id.l2_med3);
		attach(new RemoteButtonListener2(this), null, null,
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
		View.OnTouchListener touch3 = new RemoteTouchListener(this);
		attach(null, touch3, keyLongClickListener,
				R.id.l3_up, R.id.l3_down, R.id.l3_left, R.id.l3_right, R.id.l3_program_1, R.id.l3_program_3,
				R.id.l3_volume_1, R.id.l3_volume_3);
		attach(null, touch3, null,
				R.id.l3_med1, R.id.l3_med2, R.id.l3_med3, R.id.l3_med4, R.id.l3_med5, R.id.l3_med6,
				R.id.l3_med7, R.id.l3_med8);
		attach(new RemoteButtonListener3(this), null, null,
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
		View.OnTouchListener touch4 = new RemoteButtonTouchListener(this);
		attach(null, touch4, keyLongClickListener,
				R.id.l4_volume_1, R.id.l4_volume_3, R.id.l4_program_1, R.id.l4_program_3, R.id.l4_up,
				R.id.l4_down, R.id.l4_right, R.id.l4_left);
		attach(null, touch4, null,
				R.id.l4_med1, R.id.l4_med2, R.id.l4_med3, R.id.l4_med4, R.id.l4_med5, R.id.l4_med6,
				R.id.l4_med7, R.id.l4_med8);
	}

	private void bindRemoteViews() {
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
		mediaButton1 = (View) findViewById(R.id.l1_med1_normal);
		mediaPressedIcon1 = (View) findViewById(R.id.l1_med1_hover);
		mediaPressedBackground1 = (View) findViewById(R.id.l1_med1_noshadow);
		mediaButton2 = (View) findViewById(R.id.l1_med2_normal);
		mediaPressedIcon2 = (View) findViewById(R.id.l1_med2_hover);
		mediaPressedBackground2 = (View) findViewById(R.id.l1_med2_noshadow);
		mediaButton3 = (View) findViewById(R.id.l1_med3_normal);
		mediaPressedIcon3 = (View) findViewById(R.id.l1_med3_hover);
		mediaPressedBackground3 = (View) findViewById(R.id.l1_med3_noshadow);
		mediaButton4 = (View) findViewById(R.id.l1_med4_normal);
		mediaPressedIcon4 = (View) findViewById(R.id.l1_med4_hover);
		mediaPressedBackground4 = (View) findViewById(R.id.l1_med4_noshadow);
		mediaButton5 = (View) findViewById(R.id.l1_med5_normal);
		mediaPressedIcon5 = (View) findViewById(R.id.l1_med5_hover);
		mediaPressedBackground5 = (View) findViewById(R.id.l1_med5_noshadow);
		mediaButton6 = (View) findViewById(R.id.l1_med6_normal);
		mediaPressedIcon6 = (View) findViewById(R.id.l1_med6_hover);
		mediaPressedBackground6 = (View) findViewById(R.id.l1_med6_noshadow);
		mediaButton7 = (View) findViewById(R.id.l1_med7_normal);
		mediaPressedIcon7 = (View) findViewById(R.id.l1_med7_hover);
		mediaPressedBackground7 = (View) findViewById(R.id.l1_med7_noshadow);
		mediaButton8 = (View) findViewById(R.id.l1_med8_normal);
		mediaPressedIcon8 = (View) findViewById(R.id.l1_med8_hover);
		mediaPressedBackground8 = (View) findViewById(R.id.l1_med8_noshadow);
		funButton = (ImageView) findViewById(R.id.l1_funBtn_img);
		panel1Layout = (View) findViewById(R.id.l1_panel1);
		contactLayout22 = (View) findViewById(R.id.l1_panel2);
		panel3Layout = (View) findViewById(R.id.l1_panel3);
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
		bt1Button = (View) findViewById(R.id.l2_med1_normal);
		buttonUp = (View) findViewById(R.id.l2_med1_hover);
		buttonRight = (View) findViewById(R.id.l2_med1_noshadow);
		cancelButton2 = (View) findViewById(R.id.l2_med2_normal);
		med2HoverBtn = (View) findViewById(R.id.l2_med2_hover);
		buttonDown = (View) findViewById(R.id.l2_med2_noshadow);
		med3Btn = (View) findViewById(R.id.l2_med3_normal);
		med3HoverBtn = (View) findViewById(R.id.l2_med3_hover);
		med3NoShadowBtn = (View) findViewById(R.id.l2_med3_noshadow);
		headerButton = (View) findViewById(R.id.l2_med4_normal);
		downTouchButton = (View) findViewById(R.id.l2_med4_hover);
		downArrowButton = (View) findViewById(R.id.l2_med4_noshadow);
		cancelButton3 = (View) findViewById(R.id.l2_med5_normal);
		downLongButton = (View) findViewById(R.id.l2_med5_hover);
		med5NoShadowBtn = (View) findViewById(R.id.l2_med5_noshadow);
		med6Btn = (View) findViewById(R.id.l2_med6_normal);
		med6HoverBtn = (View) findViewById(R.id.l2_med6_hover);
		dropCancelButton = (View) findViewById(R.id.l2_med6_noshadow);
		listButton = (View) findViewById(R.id.l2_med7_normal);
		med7HoverBtn = (View) findViewById(R.id.l2_med7_hover);
		med7NoShadowBtn = (View) findViewById(R.id.l2_med7_noshadow);
		buttonLeft = (View) findViewById(R.id.l2_med8_normal);
		med8HoverBtn = (View) findViewById(R.id.l2_med8_hover);
		med8NoShadowBtn = (View) findViewById(R.id.l2_med8_noshadow);
		upButton = (ImageView) findViewById(R.id.l3_up_img);
		downButton3 = (ImageView) findViewById(R.id.l3_down_img);
		closeButton4 = (ImageView) findViewById(R.id.l3_left_img);
		popupButton = (ImageView) findViewById(R.id.l3_right_img);
		volume1Button = (ImageView) findViewById(R.id.l3_volume_1_img);
		helpButton2 = (ImageView) findViewById(R.id.l3_volume_3_img);
		program1Button = (ImageView) findViewById(R.id.l3_program_1_img);
		program3Button = (ImageView) findViewById(R.id.l3_program_3_img);
		volume2Button = (TextView) findViewById(R.id.l3_volume_2);
		program2Button = (TextView) findViewById(R.id.l3_program_2);
		med1Button2 = (View) findViewById(R.id.l3_med1_normal);
		med1HoverButton2 = (View) findViewById(R.id.l3_med1_hover);
		med1NoShadowButton2 = (View) findViewById(R.id.l3_med1_noshadow);
		med2Button2 = (View) findViewById(R.id.l3_med2_normal);
		med2HoverButton2 = (View) findViewById(R.id.l3_med2_hover);
		med2NoShadowButton2 = (View) findViewById(R.id.l3_med2_noshadow);
		med3Button2 = (View) findViewById(R.id.l3_med3_normal);
		med3HoverButton2 = (View) findViewById(R.id.l3_med3_hover);
		med3NoShadowButton2 = (View) findViewById(R.id.l3_med3_noshadow);
		med4Button2 = (View) findViewById(R.id.l3_med4_normal);
		med4HoverButton2 = (View) findViewById(R.id.l3_med4_hover);
		med4NoShadowButton2 = (View) findViewById(R.id.l3_med4_noshadow);
		med5Button2 = (View) findViewById(R.id.l3_med5_normal);
		med5HoverButton2 = (View) findViewById(R.id.l3_med5_hover);
		med5NoShadowButton2 = (View) findViewById(R.id.l3_med5_noshadow);
		med6Button2 = (View) findViewById(R.id.l3_med6_normal);
		med6HoverButton2 = (View) findViewById(R.id.l3_med6_hover);
		med6NoShadowButton2 = (View) findViewById(R.id.l3_med6_noshadow);
		med7Button2 = (View) findViewById(R.id.l3_med7_normal);
		med7HoverButton = (View) findViewById(R.id.l3_med7_hover);
		med7NoShadowButton = (View) findViewById(R.id.l3_med7_noshadow);
		med8Button2 = (View) findViewById(R.id.l3_med8_normal);
		med8HoverButton = (View) findViewById(R.id.l3_med8_hover);
		med8NoShadowButton = (View) findViewById(R.id.l3_med8_noshadow);
		funButton2 = (ImageView) findViewById(R.id.l3_funBtn_img);
		panel1 = (View) findViewById(R.id.l3_panel1);
		panel2 = (View) findViewById(R.id.l3_panel2);
		panel3 = (View) findViewById(R.id.l3_panel3);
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
		med1 = (View) findViewById(R.id.l4_med1_normal);
		med1Hover = (View) findViewById(R.id.l4_med1_hover);
		med1NoShadow = (View) findViewById(R.id.l4_med1_noshadow);
		med2 = (View) findViewById(R.id.l4_med2_normal);
		med2Hover = (View) findViewById(R.id.l4_med2_hover);
		med2NoShadow = (View) findViewById(R.id.l4_med2_noshadow);
		med3 = (View) findViewById(R.id.l4_med3_normal);
		med3Hover = (View) findViewById(R.id.l4_med3_hover);
		med3NoShadow = (View) findViewById(R.id.l4_med3_noshadow);
		med4 = (View) findViewById(R.id.l4_med4_normal);
		med4Hover = (View) findViewById(R.id.l4_med4_hover);
		med4NoShadow = (View) findViewById(R.id.l4_med4_noshadow);
		med5 = (View) findViewById(R.id.l4_med5_normal);
		med5Hover = (View) findViewById(R.id.l4_med5_hover);
		med5NoShadow = (View) findViewById(R.id.l4_med5_noshadow);
		med6 = (View) findViewById(R.id.l4_med6_normal);
		med6Hover = (View) findViewById(R.id.l4_med6_hover);
		med6NoShadow = (View) findViewById(R.id.l4_med6_noshadow);
		med7 = (View) findViewById(R.id.l4_med7_normal);
		med7Hover = (View) findViewById(R.id.l4_med7_hover);
		med7NoShadow = (View) findViewById(R.id.l4_med7_noshadow);
		imageButton22 = (View) findViewById(R.id.l4_med8_normal);
		med8Hover = (View) findViewById(R.id.l4_med8_hover);
		med8NoShadow = (View) findViewById(R.id.l4_med8_noshadow);
		layout1Panel = (View) findViewById(R.id.layout1Panel);
		layout2Panel = (View) findViewById(R.id.layout2Panel);
		layout3Panel = (View) findViewById(R.id.layout3Panel);
		layout4Panel = (View) findViewById(R.id.layout4Panel);
	}

	// needed by VoiceCmd
	// The main screen's interstitial ad: AdLoadTask loads it, AdEventListener answers it.
	com.google.android.gms.ads.InterstitialAd interstitialAd;

	/**
	 * Before a voice command (PowerClickListener, on a bare instance): shows the main screen's
	 * interstitial first where one is loaded. Returns 1: the caller goes on, after the ad or
	 * without one (0 would leave VoiceCmd's mic hidden).
	 */
	public int showAdIfReady(Context context) {
		if (appContext instanceof MainActivity) {
			com.google.android.gms.ads.InterstitialAd ad = ((MainActivity) appContext).interstitialAd;
			if (ad != null && ad.isLoaded()) {
				ad.show();
			}
		}
		return 1;
	}
}
