/*
 * Shows a user-built TV remote. onCreate reads the saved remotes from the default
 * SharedPreferences, and parseCustomRemotes and parseRowCodes turn that '#'- and ';'-delimited
 * text into code arrays. buildButtonLayout then places one array as Buttons, three per row, in a
 * RelativeLayout, using parseLayoutCodes to strip row markers and computeRowMargin for vertical
 * gaps. addCustomRemote and removeCustomRemote rewrite the stored text as a single remote and
 * return the new codes. Around this, the activity themes its dialogs light or dark, remaps the
 * volume keys, loads banner and native ads, posts a shortcut notification and sets the locale.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Base64;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class CustomRemote extends Activity {
	/**
	 * Read by the static setFullScreen. It is null until onCreate assigns the R.id.relativeLayout
	 * view, so setFullScreen must not run before that.
	 */
	static RelativeLayout rootLayout;
	/**
	 * Window of the most recently created CustomRemote. Because it is static, a later instance's
	 * onCreate overwrites it for every caller of setFullScreen.
	 */
	static Window mainWindow;
	/**
	 * This and the other static message strings below stay null until onCreate loads them from
	 * string resources. Being static, they hold the values loaded by the last instance created.
	 */
	static String selectRemoteMessage = null;
	static String deleteRemoteMessage = null;
	static String cancelLabel = null;
	static String saveMessage = null;
	static String addRemoteMessage = null;
	static String newRemoteNameMessage = null;
	static String remoteNameBlankMessage = null;
	static String addRemoteButtonMessage = null;
	static String newRemoteCancelledMessage = null;
	static String remoteSaveSuccessMessage = null;
	static String minOneButtonMessage = null;
	static String customRemoteGuideMessage = null;
	static String maxButtonLimitMessage = null;
	static String blankButtonMessage = null;
	static String verticalSpaceMessage = null;
	static String selectRemoteButtonMessage = null;
	static String deleteRemoteSuccessMessage = null;
	static String notAllowedFirstRowMessage = null;
	static String onlyOneAbcdRowMessage = null;
	static String onlyOneTextRowMessage = null;
	static String inputTextHint = null;
	static String appName = null;
	static String notificationTitle = null;
	static String presentStatus = null;
	static String notPresentStatus = null;
	static String settingsTitle = null;
	static String newLabel = null;
	ImageButton featureButton;
	/**
	 * Decimal string of each filled key code in buttonsArray, in the same order; rebuilt by every
	 * parseLayoutCodes call.
	 */
	public String[] keyNames;
	/**
	 * Four code strings per colour row, filled by parseLayoutCodes; its length is colourRowCount
	 * times four.
	 */
	public String[] keyCodeStrings;
	/**
	 * Positions of at most two 600 colour-row markers, shifted by parseLayoutCodes so they index
	 * layoutCodes2 rather than the raw layout.
	 */
	int[] colourRowPositions;
	Dialog yesNoDialog;
	RemoteCountdownTimer idleTimer;
	TableRow adPlaceholder;
	Dialog listDialog;
	RelativeLayout buttonLayout;
	/**
	 * One slot per layoutCodes2 entry, empty slots included, but only the first
	 * buttonsArray.length entries get a Button, in layout order. A button's id minus 1000 is
	 * therefore its index here.
	 */
	Button[] buttons;
	/**
	 * Layout codes with the 600 and 700 row markers removed but the 400 and 500 empty slots kept,
	 * so each run of three entries is one row of left, centre and right slots.
	 */
	int[] layoutCodes2;
	Button saveButton;
	LinearLayout remoteLayout;
	/**
	 * Default shared preferences; customRemoteData here holds every stored remote, and prefsEditor
	 * is reused by addCustomRemote and removeCustomRemote to write it back.
	 */
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	/**
	 * hideAnimation is started by onBackPressed and showAnim by the first onResume; both are
	 * loaded at the end of onCreate.
	 */
	Animation hideAnimation;
	Animation showAnim;
	private ArrayList keyNameList;
	Button cancelButton;
	ImageView okImage;
	LinearLayout featuresLayout;
	Dialog featureDialog;
	Context featureContext;
	ImageButton questionButton;
	Context context;
	protected AdView adView;
	AdRequest adRequest;
	Vibrator vibrator;
	MainActivity mainActivity;
	MainActivity helperActivity;
	int sizeOfCustomArray = 0;
	/**
	 * Set to 1 in onCreate so the first onResume skips reapplying full screen, which onCreate has
	 * just done; that resume sets it back to 0.
	 */
	int skipResumeFlag = 0;
	int sideMargin = 0;
	int repeatDelay = 0;
	int keyHeld = 0;
	/**
	 * Raw stored remotes text read in onCreate: each remote ends with '#', and its name and each
	 * of its codes end with ';'.
	 */
	String customRemoteData = "";
	String[] keyNamesGlobal = null;
	String latestRemoteData = "";
	String customRemoteButtonName = null;
	/**
	 * One int array of layout codes per stored remote, indexed like customRemoteNamesCollection;
	 * replaced whole by parseCustomRemotes and slot 0 rewritten by addCustomRemote and
	 * removeCustomRemote.
	 */
	int[][] customRemoteCollection = null;
	String[] customRemoteNamesCollection = null;
	int customRemoteCount = 0;
	// Button codes below 50 index into this list
	String[] keyLabels = new String[] {"ZERO", "ONE", "TWO", "THREE", "FOUR", "FIVE", "SIX", 
			"SEVEN", "EIGHT", "NINE", "3D", "WIDE", "BACKWARD", "BLUE", "DOWN", "EJECT", "ENTER", 
			"EXIT", "FREEZE", "FORWARD", "GREEN", "GUIDE", "NETFLIX", "M-GO", "AMAZON", "LEFT", "MENU", "MUTE", 
			"NEXT", "PLAY", "PAUSE", "POWER", "PREVIOUS", "PROGRAM", "PROGRAM", "V BUTTON", "RECORD", "RED", 
			"RETURN", "RIGHT", "SLEEP", "STOP", "SOURCE", "SWAP", "VUDU", "iHEART", "UP", "VOLUME", "VOLUME", "YELLOW"};
	EditText editText = null;
	int buttonPosition = 0;
	ArrayList unusedKeyList = null;
	int spareRowIndex = 0;
	int[] editedCodes = null;
	int deleteMode = 0;
	/**
	 * Index of the 700 text-row marker, moved into layoutCodes2 terms by parseLayoutCodes. -2
	 * means no text row, a value no slot position in buildButtonLayout can equal.
	 */
	int textRowIndex = -2;
	int textRowsCount = 0;
	int inputTextFlag3 = 0;
	int inputTextId = 0;
	int deleteRowFlag = 0;
	int inputTextFlag = 0;
	int firstRowFlag = 0;
	int totalNumberOfButtons = 0;
	int[] presetLayout1 = {100, 400, 101, 400, 102, 400, 500, 500, 500, 1, 2, 3, 600, 8, 5, 6, 4, 5, 6, 9, 2, 3, 400, 400, 400, 14,
			15, 400, 1, 2, 3, 6, 7, 8, 4, 4, 4};
	int[] presetLayout2 = {100, 400, 101, 400, 9, 400, 500, 500, 500, 1, 2, 3, 600, 8, 5, 6, 600, 4, 5, 6, 1, 2, 3, 14, 15, 400};
	int[] presetLayout3 = {100, 400, 101, 400, 102, 400, 500, 500, 500, 1, 2, 3, 600, 8, 5, 6, 600, 4, 5, 6, 1, 2, 3, 400, 400,
			400, 14, 16, 400};
	int[] presetLayout4 = {400, 400, 400, 400, 400, 400, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58};
	/**
	 * Filled key codes only, with no 400, 500, 600 or 700, in layout order. Its length is the
	 * number of buttons buildButtonLayout creates.
	 */
	int[] buttonsArray = null;
	int colourRowCount = 0;
	int inputTextFlag2 = 0;
	int editText2Id = 0;
	int lastButtonId = 0;
	int levels = 0;
	int difference = 0;
	int space = 0;
	int rowLimit = 12;
	/**
	 * Unscaled pixel gaps used by computeRowMargin. fullRowSpace applies per row when the skipped
	 * rows hold no 500 slot, and fullRowSpaceDel when a 500 slot was crossed. Unlike the sizes set
	 * in applyThemeColors, these do not follow display density.
	 */
	int fullRowSpace = 50;
	int fullRowSpaceDel = 20;
	/**
	 * Set by computeRowMargin when its walk crosses a 500 slot. It is cleared only in that
	 * method's multi-row 500 branch, so a value set on another path carries into a later call.
	 */
	int spaceRowFlag = 0;
	int topMargin = 0;
	/**
	 * These listener objects receive this activity at field initialisation, before onCreate has
	 * set any view, preference or context field they might read.
	 */
	private View.OnTouchListener touchListener = new CustomRemoteKeyHoldListener(this);
	public View.OnClickListener featureClickListener = new CustomRemoteFeatureClickListener(this);
	private View.OnLongClickListener longClickListener = new KeyLongPressListener(this);
	int selectedKeyIndex = 0;
	private View.OnClickListener buttonClickListener = new RemoteKeyClickListener(this);
	/**
	 * Also the shift that decodeShiftedString subtracts from every value, so changing it changes
	 * the id getNativeAdId decodes and caches on first run.
	 */
	int delayProgramming = 70;
	int timeoutLong = 60000;
	int timeoutCount = 0;
	int timeoutState = 0;
	int timeoutShort = 6000;
	/**
	 * 0 selects styleLightButton and 1 styleDarkButton in buildButtonLayout; onCreate overwrites
	 * it from the "key" intent extra when extras exist.
	 */
	int themeCode = 1;
	/**
	 * These sizes are set in pixels from display density by applyThemeColors and stay zero until
	 * it runs, so it must precede buildButtonLayout and the style methods.
	 */
	int buttonPadding = 0;
	int buttonSize = 0;
	int spareRowButtonSpace = 0;
	int sidePadding = 0;
	int sidePadding2 = 0;
	int mediumPadding = 0;
	int mediumVPadding = 0;
	/**
	 * Makes sure the onResume show animation plays only on the first resume of this instance.
	 */
	int resumeAnimShown = 0;
	/**
	 * At 0 the next back press starts the hide animation; at 1 the next back press only resets
	 * this to 0.
	 */
	int backPressState = 0;

	/**
	 * Posts a notification whose tap reopens CustomRemote through a PendingIntent;
	 * FLAG_UPDATE_CURRENT lets a repeat call update the existing intent. isShort 1 makes it
	 * ongoing, and any other value keeps the builder's flags. Posting again with the same
	 * notificationId replaces the earlier notification.
	 */
	private void showNotification(int icon, String tickerText,
			String largeText, int isShort, int notificationId) {
		android.support.v4.app.NotificationCompat.Builder builder = new android.support.v4.app.NotificationCompat.Builder(
		        this).setSmallIcon(icon).setContentTitle(tickerText)
				.setContentText(largeText);
		Intent repeatingIntent = new Intent(this, CustomRemote.class);   
		builder.setContentIntent(PendingIntent.getActivity(this, 0, repeatingIntent, PendingIntent.FLAG_UPDATE_CURRENT));
		Notification notification = builder.build();
		if (isShort == 1) {
			// This is a plain assignment, not |=, so any flags set by build() are replaced by
			// FLAG_ONGOING_EVENT alone.
			notification.flags = Notification.FLAG_ONGOING_EVENT;
		}
		
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);  
		notificationManager.notify(notificationId, notification);
	}	

	/**
	 * Registers each asset view of an app-install native ad with its NativeAppInstallAdView, fills
	 * the views from installAppAd, and registers the ad itself last with setNativeAd.
	 */
	void populateInstallAd(NativeAppInstallAd installAppAd, NativeAppInstallAdView adView) {
		adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
		adView.setBodyView(adView.findViewById(R.id.appinstall_body));
		adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
		adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
		adView.setPriceView(adView.findViewById(R.id.appinstall_price));
		adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
		adView.setStoreView(adView.findViewById(R.id.appinstall_store));

		((TextView) adView.getHeadlineView()).setText(installAppAd.getHeadline());
		((TextView) adView.getBodyView()).setText(installAppAd.getBody());
		((Button) adView.getCallToActionView()).setText(installAppAd.getCallToAction());
		((ImageView) adView.getIconView()).setImageDrawable(installAppAd.getIcon().getDrawable());
		 
		ImageView installImage = (ImageView) adView.findViewById(R.id.appinstall_image); 

		adView.setImageView(installImage);

		List apInstallImages = installAppAd.getImages();

		// Only the first image is shown; a null or empty list leaves the image view as it was
		// inflated.
		if (apInstallImages != null && apInstallImages.size() > 0) {
			NativeAd.Image image = (NativeAd.Image) apInstallImages.get(0);
			installImage.setImageDrawable(image.getDrawable());   
		}

		// INVISIBLE rather than GONE keeps the view's space, so the ad layout does not shift when
		// the price, store or rating is missing.
		if (installAppAd.getPrice() == null) {  
			adView.getPriceView().setVisibility(View.INVISIBLE);
		} else {
			adView.getPriceView().setVisibility(View.VISIBLE);
			((TextView) adView.getPriceView()).setText(installAppAd.getPrice());
		}

		if (installAppAd.getStore() == null) {
			adView.getStoreView().setVisibility(View.INVISIBLE);
		} else {
			adView.getStoreView().setVisibility(View.VISIBLE);
			((TextView) adView.getStoreView()).setText(installAppAd.getStore());
		}

		if (installAppAd.getStarRating() == null) {
			adView.getStarRatingView().setVisibility(View.INVISIBLE);
		} else {
			((RatingBar) adView.getStarRatingView()).setRating(installAppAd.getStarRating().floatValue());
			adView.getStarRatingView().setVisibility(View.VISIBLE);
		}

		// Runs after every asset view is registered and filled, so the SDK is given the finished
		// view.
		adView.setNativeAd(installAppAd); 
	}	

	/**
	 * Switches between forced full screen and forced non-full screen by adding one flag and
	 * clearing its opposite, so the two are never set together. It needs mainWindow and rootLayout
	 * from onCreate, and requestLayout makes the layout re-measure for the new window size.
	 */
	public static void setFullScreen(boolean enabled) {
		if(enabled) {
			mainWindow.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			mainWindow.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN); 
		} else {
			mainWindow.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			mainWindow.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		rootLayout.requestLayout();
	}

	/**
	 * Maps a small id to an animation resource. Each call loads a new Animation instance, so
	 * several views can run the same id independently. Ids 8 to 10 and any other id not listed
	 * return null.
	 */
	final Animation getAnimation(final int animId) {

		Animation myFadeInAnimation = null;
		AnimationUtils animUtil = null;
		switch (animId) {   
			case 0: 
				animUtil = new AnimationUtils();
				myFadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
				break;
			case 1: 
				animUtil = new AnimationUtils();
				myFadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade);
				break;
			case 2: 
				animUtil = new AnimationUtils();
				myFadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_left);
				break;
			case 3:
				animUtil = new AnimationUtils();
				myFadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.wave_scale);
				break;
			case 4: 
				animUtil = new AnimationUtils();
				myFadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.hold);
				break;
			case 5:
				animUtil = new AnimationUtils();
				myFadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_enter);
				break;
			case 6: 
				animUtil = new AnimationUtils();
				myFadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_right);
				break;
			case 7:
				animUtil = new AnimationUtils();
				myFadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce1);
				break;
			case 11:
				animUtil = new AnimationUtils();
				myFadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce11);
				break;
			case 12: 
				animUtil = new AnimationUtils();
				myFadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce12);
				break;
			case 13:
				animUtil = new AnimationUtils();
				myFadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce13);
				break; 				
			case 14:
				animUtil = new AnimationUtils();
				myFadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
				break;
		} 
		return myFadeInAnimation;
	}

	/**
	 * Opens a dialog that lists every keyLabels entry through RemoteListAdapter;
	 * RemoteItemClickListener handles the picked item. The dialog is as wide as the display less 2
	 * pixels. It is coloured light for layoutSelection "1" or "2" and dark for "3" or "4", and any
	 * other value keeps the inflated colours.
	 */
	public void showKeyPicker() {

		listDialog = new Dialog(this);
		listDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		listDialog.setContentView(R.layout.custom_dialog);
		
		ListView list = (ListView) listDialog.findViewById(R.id.list);
		// Arrays.asList gives a fixed-size list, so the labels are copied into a resizable
		// ArrayList that is separate from the keyLabels array.
		keyNameList  = new ArrayList<>(Arrays.asList(keyLabels));
		RemoteListAdapter listAdapter = new RemoteListAdapter(this, keyNameList, 1);
		list.setAdapter(listAdapter);
		
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(-2, -2);
		// copyFrom keeps the dialog window's other attributes, and only the width is then
		// overridden.
		lp.copyFrom(listDialog.getWindow().getAttributes());
		lp.width = display.getWidth() - 2;
		listDialog.getWindow().setAttributes(lp);
		
		LinearLayout rl = (LinearLayout) listDialog.findViewById(R.id.customDlg);
		View bar = listDialog.findViewById(R.id.bar1);

		if (!RemoteConfig.layoutSelection.equals("1") && !RemoteConfig.layoutSelection.equals("2")) {
			if (RemoteConfig.layoutSelection.equals("3") || RemoteConfig.layoutSelection.equals("4")) {
				Color.parseColor("#9D9D9D");
				rl.setBackgroundColor(Color.parseColor("#1C1C1C"));
				list.setBackgroundColor(Color.parseColor("#1C1C1C"));
				bar.setBackgroundColor(Color.parseColor("#1C1C1C"));
				list.setDivider(getResources().getDrawable(R.drawable.drawer_list_divider_black));
			}
		} else {
			Color.parseColor("#57696F");
			rl.setBackgroundColor(Color.parseColor("#EBF1F5"));
			list.setBackgroundColor(Color.parseColor("#EBF1F5"));
			bar.setBackgroundColor(Color.parseColor("#EBF1F5"));
			list.setDivider(getResources().getDrawable(R.drawable.drawer_list_divider_white));
		}
		
		Button cancelButton = (Button) listDialog.findViewById(R.id.canbtn);	
		cancelButton.setOnClickListener(new CloseDialogClickListener(this));
		listDialog.show();
		// The item listener is attached after show(). Taps are handled on the UI thread after this
		// method returns, so it is in place before any item can be chosen.
		list.setOnItemClickListener(new RemoteItemClickListener(this));	
	}

	// Sets levels and space: the gap above the button at marginIndex, measured from the nearest filled slot above it
	void computeRowMargin(int marginIndex) {
		
		boolean found = false;
		// start is always the right-hand slot of the previous row, and levels is the column plus
		// one. For example, slot 7 (column 1) gives start 5 and levels 2, so a button id minus
		// levels points back that many buttons.
		int position = marginIndex % 3;
		int start;
		if(position == 2) { 
			start = marginIndex - 3;
			levels = 3;
		} 
		else if(position == 1) {
			start = marginIndex - 2; 
			levels = 2;
		} 
		else if(position == 0) {
			start = marginIndex - 1;
			levels = 1;
		} else {
			start = 0;
		}
		int full = start; 
		// Walks up from start over 400 and 500 slots to the nearest filled slot, setting
		// spaceRowFlag whenever it passes a 500.
		while(full >= 0) {
			
			if(layoutCodes2[full] == 500) {
				spaceRowFlag = 1;
			} 
			if(layoutCodes2[full] == 400 || layoutCodes2[full] == 500) {
				full --;
				continue;
			}
			found = true;
			// Counts rows between the two slots. With layoutCodes2 {1,2,3,500,500,500,4} and
			// marginIndex 6, the walk passes 5, 4 and 3, setting the flag, and stops at 2.
			// difference is 2 - 0 = 2, so space is 2 * 20 = 40.
			difference = marginIndex / 3 - full / 3;
			if(difference == 1) {
				// Directly adjacent rows take the density-scaled spareRowButtonSpace, whatever the
				// flag says.
				space = spareRowButtonSpace;
			} else if(spaceRowFlag != 1) {
				space = difference * fullRowSpace;
			} else {
				space = difference * fullRowSpaceDel;
				spaceRowFlag = 0;
			}
			break;
		}
		// Nothing filled above, so the gap grows with the row. For marginIndex 3, start is 2 and
		// space is (0 + 1) * 20 + 25 = 45; levels keeps the value set above.
		if(!found) {
			space = (start / 3 + 1) * fullRowSpaceDel + 25;
		}
	}

	/**
	 * Runs DelayedAnimationTask with the given delay and flag. On API 11 and later it uses the
	 * thread pool, so it does not queue behind other AsyncTasks on the serial default executor;
	 * older releases use plain execute. The NewApi suppression covers executeOnExecutor, which the
	 * version check guards.
	 */
	@SuppressLint("NewApi")
	public void runInBackground(int delay, int animFlag) {
		AsyncTask task = new DelayedAnimationTask(this, delay, animFlag);
		if (Build.VERSION.SDK_INT >= 11) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Object[]) null);   
		} else {
			task.execute((Object[]) null);
		}		
	}

	/**
	 * Hides the first buttonsNumber buttons and the text field of the previous layout; filled
	 * buttons occupy the first indexes of buttons, so these are exactly the built ones. Views are
	 * set GONE, not removed, so each rebuild adds new views next to the hidden ones. A value of 0
	 * or less does nothing.
	 */
	public void hideButtons(int buttonsNumber, int buttonsFilled, RelativeLayout linLayout) {
		
		if(buttonsNumber > 0) {
			for(int i = 0; i < buttonsNumber; i ++) {
				buttons[i].setVisibility(View.GONE);
			}
			if(editText != null) {
				editText.setVisibility(View.GONE);
			}
			return;
		}
	}
	
	/**
	 * Parses one remote of the form "name;code;code;...;" into customRemoteNamesCollection[remNum]
	 * and customRemoteCollection[remNum]. One int is allocated per ';' after the first, so "Custom
	 * Remote;5;9;381;382;" gives the name and {5, 9, 381, 382}. Text after the last ';' is
	 * dropped. Every code must parse as an int, or Integer.valueOf throws NumberFormatException.
	 * Both collections must already be sized by parseCustomRemotes.
	 */
	void parseRowCodes(int remNum, String rowCodes) {

		int delimiterNumber = 0;
		String rowCode = "";
		String endDelimiter = ";";
		for(int i = 0; i< rowCodes.length(); i++) {
			if(rowCodes.charAt(i) == ';') { 
				delimiterNumber ++;
			}
		}
		// A string with no ';' asks for size -1 and throws NegativeArraySizeException.
		customRemoteCollection[remNum] = new int[delimiterNumber - 1];
		int k = 0;
		String leftRows = "";
		for(int i = 0; i < delimiterNumber; i ++ ) {
			if(i == 0) {
				rowCode = rowCodes.substring(0, rowCodes.indexOf(endDelimiter));
				customRemoteNamesCollection[remNum] = rowCode; 
			} else {
				rowCode = leftRows.substring(0, leftRows.indexOf(endDelimiter));
				customRemoteCollection[remNum][i - 1] = Integer.valueOf(rowCode);
			}			
			// k is the absolute offset just past the token just read and its ';', so leftRows is
			// always the unread tail of rowCodes.
			k += rowCode.length() + 1;
			leftRows = rowCodes.substring(k, rowCodes.length());
		}
	}
	
	/**
	 * Colours the yes/no dialog for the current layoutSelection. "1" or "2" gives light text and
	 * background colours; "3" or "4" gives grey text on the basic_rect_filled drawable; other
	 * values keep the inflated look.
	 */
	public void styleSaveDialog(Dialog theComposeDialog) {

		TextView writeToUs = (TextView) theComposeDialog.findViewById(R.id.writeToUs);
		RelativeLayout rl = (RelativeLayout) theComposeDialog.findViewById(R.id.yesno);

		if (!RemoteConfig.layoutSelection.equals("1") && !RemoteConfig.layoutSelection.equals("2")) {
			if (RemoteConfig.layoutSelection.equals("3") || RemoteConfig.layoutSelection.equals("4")) {
				writeToUs.setTextColor(Color.parseColor("#9D9D9D"));  
				rl.setBackgroundResource(R.drawable.basic_rect_filled); 
			}
		} else {
			writeToUs.setTextColor(Color.parseColor("#57696F"));
			rl.setBackgroundColor(Color.parseColor("#EBF1F5"));
		}
	} 
	 
	/**
	 * Shows the yes/no dialog in the given context, as wide as the display less 25dp. The save
	 * button goes to CustomRemoteDeleteModeListener, while cancel and the back key go to the
	 * dismiss listeners.
	 */
	public void showConfirmSaveDirectoryDialog(Context context) {
		yesNoDialog = new Dialog(context);  
		yesNoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		yesNoDialog.setContentView(R.layout.yesno);
	
		Button savebtn = (Button) yesNoDialog.findViewById(R.id.savebtn);
		Button cancelbtn = (Button) yesNoDialog.findViewById(R.id.cnlbtn);
		
		// The 25dp is converted using the activity's own context field, which onCreate sets, not
		// the parameter; at density 2.0 it is 50 pixels.
		int spare = (int) (25 * this.context.getResources().getDisplayMetrics().density);
		
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(-2, -2);
		lp.copyFrom(yesNoDialog.getWindow().getAttributes());
		lp.width = display.getWidth() - spare;
		yesNoDialog.getWindow().setAttributes(lp);
		
		styleSaveDialog(yesNoDialog);
		
		savebtn.setOnClickListener(new CustomRemoteDeleteModeListener(this));
		cancelbtn.setOnClickListener(new DismissDialogClickListener(this));

		yesNoDialog.setOnKeyListener(new BackKeyDismissListener(this));
		
		yesNoDialog.show();
	} 

	/**
	 * Styles a remote button for the light theme from its key code. Codes 0 to 9 become large
	 * digits, and 381 and 382 become the add and delete buttons. Any other code is shown by its
	 * keyLabels entry: the four colour keys as coloured text without an icon, the rest as small
	 * text over an icon. Codes other than 381 and 382 must be below 50, the length of keyLabels,
	 * or the lookup throws.
	 */
	public void styleLightButton(Button button, int buttonCode)
	{
		if(buttonCode >= 0 && buttonCode <= 9) {
			button.setBackgroundResource(R.drawable.selector_basic_rect);
			button.setPadding(sidePadding, sidePadding2, sidePadding, sidePadding2); 
			button.setTextSize(18);
			button.setTextColor(Color.parseColor("#57696F"));
			button.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
	
			if(buttonCode != 10) {
				button.setText("" + buttonCode);
			} else {
				button.setText("0");   
			}
		} else if (buttonCode != 381 && buttonCode != 382) {
			String buttonText = keyLabels[buttonCode]; 
			button.setBackgroundResource(R.drawable.selector_basic_rect);
			// Colour keys are recognised by label text, so renaming a keyLabels entry changes
			// which branch its code takes.
			if (!buttonText.equals("RED") && !buttonText.equals("GREEN") && !buttonText.equals("YELLOW") && !buttonText.equals("BLUE")) {
				button.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding); 
				button.setEms(8);    
				button.setTextSize(10);
				button.setTextColor(Color.parseColor("#57696F"));
				button.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
				button.setText(buttonText);
				// getWhiteIconRes returns 0 for codes it has no icon for, and 0 here means no
				// drawable on that side.
				button.setCompoundDrawablesWithIntrinsicBounds(0, getWhiteIconRes(buttonCode), 0, 0);    
			} else {
				button.setPadding(mediumPadding, mediumVPadding, mediumPadding, mediumVPadding);
				button.setEms(8); 
				button.setMaxLines(1);
				button.setTextSize(10);     
				button.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
				button.setText(buttonText);
				if (buttonText.equals("BLUE")) {
					button.setTextColor(Color.parseColor("#1111EE"));   
				} else if (buttonText.equals("RED")) {
					button.setTextColor(Color.parseColor("#EE1111"));   
				} else if (buttonText.equals("YELLOW")) {
					button.setTextColor(Color.parseColor("#F9C000"));   
				} else if (buttonText.equals("GREEN")) {
					button.setTextColor(Color.parseColor("#008643"));   
				} 
			}
		} else {
			button.setBackgroundResource(R.drawable.selector_basic_rect);
			button.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding); 
			button.setEms(8);    
			button.setTextSize(10);
			button.setTextColor(Color.parseColor("#57696F"));
			button.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
			if(buttonCode == 381) {
				// 381 and 382 are the add and delete entries that addCustomRemote keeps at the end
				// of a stored remote.
				button.setText("ADD BUTTON");   
				button.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.plus_white, 0, 0);  
			} else if(buttonCode == 382) {
				button.setText("DEL BUTTON");
				button.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.delete_button, 0, 0);
			}
		}
	}   
	
	/**
	 * Follows the same order as populateInstallAd for a content ad: register the asset views, fill
	 * the text, show the first image if any, hide the logo when there is none, then call
	 * setNativeAd. getImages() must return a list here, because size() is called on it directly.
	 */
	public void populateContentAd(NativeContentAd nativeContentAd, NativeContentAdView adView) {
		
		adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
		adView.setImageView(adView.findViewById(R.id.contentad_image));
		adView.setBodyView(adView.findViewById(R.id.contentad_body));
		adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
		adView.setLogoView(adView.findViewById(R.id.contentad_logo));
		adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

		((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
		((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
		((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
		((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());
		
		List images = nativeContentAd.getImages();

		if (images.size() > 0) {
			((ImageView) adView.getImageView()).setImageDrawable(((NativeAd.Image) images.get(0)).getDrawable());
		}

		NativeAd.Image logoImage = nativeContentAd.getLogo();

		if (logoImage == null) {
			adView.getLogoView().setVisibility(View.INVISIBLE);
		} else {
			((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
			adView.getLogoView().setVisibility(View.VISIBLE);
		} 
 
		adView.setNativeAd(nativeContentAd);
	}

	/**
	 * Splits the stored text on '#' into one remote each and passes each to parseRowCodes. The
	 * number of '#' characters sizes both collections, so text after the last '#' is ignored.
	 * "NULL", the onCreate default, gives empty arrays and leaves onCreate with no layout to
	 * build. Each call replaces both collections.
	 */
	void parseCustomRemotes(String customRemotes) {
		customRemoteCount = 0;  
		for(int i = 0; i < customRemotes.length(); i ++ ) {
			if(customRemotes.charAt(i) == '#') {
				customRemoteCount ++;
			}
		}  
		customRemoteCollection = new int[customRemoteCount][];
		customRemoteNamesCollection = new String[customRemoteCount];
		String valueFetched = "";
		String endDelimiter = "#";
		int k = 0;
		String leftRows = "";
		for(int i = 0; i < customRemoteCount; i ++ ) {
			
			if(i == 0) {
				valueFetched = customRemotes.substring(0, customRemotes.indexOf(endDelimiter));
			} else {  
				valueFetched = leftRows.substring(0, leftRows.indexOf(endDelimiter));
			}     
			   
			// k tracks the absolute start of the next remote, one past its '#', so leftRows always
			// begins at an unread remote.
			k += valueFetched.length() + 1;
			leftRows = customRemotes.substring(k, customRemotes.length());
			parseRowCodes(i, valueFetched);     
		}    
	}
	
	/**
	 * Posts RemoteCommandRunnable to the UI thread, so this can be called from a background thread
	 * as well.
	 */
	public void sendKeyOnUi(final String message, final Context context)
	{
		runOnUiThread(new RemoteCommandRunnable(this, message, context));
	}
	
	// 600 marks a colour key row, 700 the text input row; 400 and 500 are empty slots
	void parseLayoutCodes(int[] layoutCodes) {
		int cycle = 0;
		colourRowCount = 0; 
		colourRowPositions = new int[2];
		int k = 0;
		// Records where the 600 markers sit. colourRowPositions has two entries, so a layout may hold
		// at most two; a third throws ArrayIndexOutOfBoundsException.
		for(int i = 0; i < layoutCodes.length; i ++ ) { 
			if(layoutCodes[i] == 600) {
				// deleteRowFlag, inputTextFlag and firstRowFlag are only ever set to 1 in this
				// method, so once set they stay set through later calls.
				deleteRowFlag = 1;
				colourRowCount ++;  
				colourRowPositions[k] = i;
				k++;
			}  
		}

		// Removing the first 600 shifts any later one left by one, so the second position becomes
		// its index in layoutCodes2: markers at 12 and 16 become 12 and 15. With fewer than two
		// markers, this entry becomes -1.
		colourRowPositions[1] = colourRowPositions[1] - 1; 
		// Reset to the no-text-row value; the loop below keeps the last 700 found.
		textRowIndex = -2;  
		textRowsCount = 0; 
		for(int i = 0; i < layoutCodes.length; i ++ ) { 
			if(layoutCodes[i] == 700) {
				inputTextFlag = 1;
				textRowIndex = i;    	
				textRowsCount ++;
			} 
		}
		
		if(textRowIndex == 0) {
			firstRowFlag = 1;
		} 
		// Applies the same shift to the 700 and 600 markers against each other, so both positions
		// index layoutCodes2. Only the first colour row is compared with the text row.
		if(textRowsCount > 0) {
			if(textRowIndex < colourRowPositions[0]) {
				colourRowPositions[0] = colourRowPositions[0] - 1; 
			}   
		}
		
		if(colourRowCount > 0) {
			if(colourRowPositions[0] < textRowIndex) {
				textRowIndex = textRowIndex - 1;   
			}
		}
		 
		// drop the row markers
		layoutCodes2 = new int[layoutCodes.length - k - textRowsCount];      
		int j = 0;
		for(int i = 0; i < layoutCodes.length; i ++ ) { 
			if(layoutCodes[i] != 600 && layoutCodes[i] != 700 ) {
				layoutCodes2[j] = layoutCodes[i];
				j++;
			}  
		} 

		// drop the empty slots
		int fullLength = 0; 
		for(int i= 0; i < layoutCodes2.length; i ++) {
			if(layoutCodes2[i] != 400 && layoutCodes2[i] != 500) {
				fullLength ++;
			}
		} 
		buttonsArray = new int[fullLength];	
		int i2 = 0; 
		for(int i = 0; i < layoutCodes2.length; i ++) { 
			if(layoutCodes2[i] != 400 && layoutCodes2[i] != 500) {
				buttonsArray[i2] = layoutCodes2[i];
				i2++;
			}
		}
		// String form of each filled code, same order and length as buttonsArray.
		keyNames = new String[buttonsArray.length];
		for(int p = 0; p < buttonsArray.length; p++) { 
			keyNames[p] = "" + buttonsArray[p];
		}
		// Four strings per colour row, repeating "37", "20", "49" and "13", the keyLabels indexes
		// of RED, GREEN, YELLOW and BLUE. A third colour row would already have thrown above, so
		// cycle never passes 7.
		keyCodeStrings = new String[colourRowCount * 4]; 
		for(; cycle < colourRowCount * 4; cycle++) {   
			if(cycle == 0 || cycle == 4) {
				keyCodeStrings[cycle] = "37";  
			} else if(cycle == 1 || cycle == 5) {
				keyCodeStrings[cycle] = "20";    
			} else if(cycle == 2 || cycle == 6) {    
				keyCodeStrings[cycle] = "49";
			} else if(cycle == 3 || cycle == 7) {   
				keyCodeStrings[cycle] = "13";   
			}  
		} 
	}

	/**
	 * Decodes Base64 text with Base64.DEFAULT and reads the bytes as UTF-8, returning null if that
	 * charset is refused. Malformed input makes Base64.decode throw IllegalArgumentException,
	 * which is not caught here.
	 */
	public String decodeBase64(String str64encoded) {	
		byte[] data = Base64.decode(str64encoded, Base64.DEFAULT);
	    String text = null;
	    try {
	            text = new String(data, "UTF-8");
	    } catch (UnsupportedEncodingException e) {
	            e.printStackTrace(); 
	            text = null;
	    }
	    return text;		
	}
    
	/**
	 * Replaces the feature dialog's featureBalls0 view with the featuresBounce scroll view. It
	 * then starts a separate animation, slide_left0 to slide_left11, on each of the twelve feature
	 * rows in turn. featureDialog and featureContext must first be set by showFeatureDialog.
	 */
	public void animateFeatureDrops() {
  
		RelativeLayout balls0 = (RelativeLayout) featureDialog.findViewById(R.id.featureBalls0);
		ScrollView balls = (ScrollView) featureDialog.findViewById(R.id.featuresBounce);        
        balls0.setVisibility(View.GONE);
        balls.setVisibility(View.VISIBLE);
		RelativeLayout rl0 = (RelativeLayout) featureDialog.findViewById(R.id.feat1);
		RelativeLayout rl1 = (RelativeLayout) featureDialog.findViewById(R.id.feat2);
		RelativeLayout rl2 = (RelativeLayout) featureDialog.findViewById(R.id.feat3);
		RelativeLayout rl3 = (RelativeLayout) featureDialog.findViewById(R.id.feat4);
		RelativeLayout rl4 = (RelativeLayout) featureDialog.findViewById(R.id.feat5);
		RelativeLayout rl5 = (RelativeLayout) featureDialog.findViewById(R.id.feat6);
		RelativeLayout rl6 = (RelativeLayout) featureDialog.findViewById(R.id.feat7);
		RelativeLayout rl7 = (RelativeLayout) featureDialog.findViewById(R.id.feat8);
		RelativeLayout rl8 = (RelativeLayout) featureDialog.findViewById(R.id.feat9);
		RelativeLayout rl9 = (RelativeLayout) featureDialog.findViewById(R.id.feat10);
		RelativeLayout rl10 = (RelativeLayout) featureDialog.findViewById(R.id.feat11);
		RelativeLayout rl11 = (RelativeLayout) featureDialog.findViewById(R.id.feat12);
		
		Animation myFadeInAnimation = null;
		 
		AnimationUtils animUtil = null;
		animUtil = new AnimationUtils();
		myFadeInAnimation = AnimationUtils.loadAnimation(featureContext, R.anim.slide_left0);     
		rl0.startAnimation(myFadeInAnimation);    

		animUtil = new AnimationUtils();
		myFadeInAnimation = AnimationUtils.loadAnimation(featureContext, R.anim.slide_left1);     
		rl1.startAnimation(myFadeInAnimation);    
		
		animUtil = new AnimationUtils();
		myFadeInAnimation = AnimationUtils.loadAnimation(featureContext, R.anim.slide_left2);     
		rl2.startAnimation(myFadeInAnimation);    

		animUtil = new AnimationUtils();
		myFadeInAnimation = AnimationUtils.loadAnimation(featureContext, R.anim.slide_left3);     
		rl3.startAnimation(myFadeInAnimation);    

		animUtil = new AnimationUtils();
		myFadeInAnimation = AnimationUtils.loadAnimation(featureContext, R.anim.slide_left4);     
		rl4.startAnimation(myFadeInAnimation);  
		
		animUtil = new AnimationUtils();
		myFadeInAnimation = AnimationUtils.loadAnimation(featureContext, R.anim.slide_left5);     
		rl5.startAnimation(myFadeInAnimation);
		
		animUtil = new AnimationUtils();
		myFadeInAnimation = AnimationUtils.loadAnimation(featureContext, R.anim.slide_left6);     
		rl6.startAnimation(myFadeInAnimation);
		
		animUtil = new AnimationUtils();
		myFadeInAnimation = AnimationUtils.loadAnimation(featureContext, R.anim.slide_left7);     
		rl7.startAnimation(myFadeInAnimation);
		
		animUtil = new AnimationUtils();
		myFadeInAnimation = AnimationUtils.loadAnimation(featureContext, R.anim.slide_left8);     
		rl8.startAnimation(myFadeInAnimation);
		
		animUtil = new AnimationUtils();
		myFadeInAnimation = AnimationUtils.loadAnimation(featureContext, R.anim.slide_left9);     
		rl9.startAnimation(myFadeInAnimation);
		
		animUtil = new AnimationUtils();
		myFadeInAnimation = AnimationUtils.loadAnimation(featureContext, R.anim.slide_left10);     
		rl10.startAnimation(myFadeInAnimation);
		
		animUtil = new AnimationUtils();
		myFadeInAnimation = AnimationUtils.loadAnimation(featureContext, R.anim.slide_left11);     
		rl11.startAnimation(myFadeInAnimation);
		
	}	
	    
	/**
	 * Themes the feature dialog. Theme 1 gives the full light styling: icons, shadowed row
	 * backgrounds, round selectors, 15dp icon padding and 5dp row padding. Theme 2 only recolours
	 * the help and about icons, the cancel text, the bar and the info text. In both cases text1 to
	 * text12 take the theme colour.
	 */
	public void applyFeatureTheme(int theme) {
		
		final float scale = this.getResources().getDisplayMetrics().density;
		// At density 2.0 these come to 30 and 10 pixels.
		int fullPadding = (int) (15 * scale);
		int personalPadding = (int) (scale * 5);
		
		LinearLayout features = (LinearLayout) featureDialog.findViewById(R.id.features);
		Button cancelButton = (Button) featureDialog.findViewById(R.id.canbtn);  
		TextView info = (TextView) featureDialog.findViewById(R.id.info);
		TextView writeToUs = (TextView) featureDialog.findViewById(R.id.writeToUs);
		TextView secText4 = (TextView) featureDialog.findViewById(R.id.pairingTxt4);
		TextView secText5 = (TextView) featureDialog.findViewById(R.id.pairingTxt5);   
		
		TextView text1 = (TextView) featureDialog.findViewById(R.id.text1);
		TextView text2 = (TextView) featureDialog.findViewById(R.id.text2);
		TextView text3 = (TextView) featureDialog.findViewById(R.id.text3);
		TextView text4 = (TextView) featureDialog.findViewById(R.id.text4);
		TextView text5 = (TextView) featureDialog.findViewById(R.id.text5);
		TextView text6 = (TextView) featureDialog.findViewById(R.id.text6);
		TextView text7 = (TextView) featureDialog.findViewById(R.id.text7);
		TextView text8 = (TextView) featureDialog.findViewById(R.id.text8);
		TextView text9 = (TextView) featureDialog.findViewById(R.id.text9);
		TextView text10 = (TextView) featureDialog.findViewById(R.id.text10);
		TextView text11 = (TextView) featureDialog.findViewById(R.id.text11);
		TextView text12 = (TextView) featureDialog.findViewById(R.id.text12);
  
		View bar = featureDialog.findViewById(R.id.bar1);
		
		ImageButton im1 = (ImageButton) featureDialog.findViewById(R.id.drop1);
		ImageButton im2 = (ImageButton) featureDialog.findViewById(R.id.drop2);
		ImageButton im3 = (ImageButton) featureDialog.findViewById(R.id.drop3);
		ImageButton im4 = (ImageButton) featureDialog.findViewById(R.id.drop4);
		ImageButton im5 = (ImageButton) featureDialog.findViewById(R.id.drop5);
		ImageButton im6 = (ImageButton) featureDialog.findViewById(R.id.drop6);
		ImageButton im7 = (ImageButton) featureDialog.findViewById(R.id.drop7);
		ImageButton im8 = (ImageButton) featureDialog.findViewById(R.id.drop8);
		ImageButton im9 = (ImageButton) featureDialog.findViewById(R.id.drop9);
		ImageButton im10 = (ImageButton) featureDialog.findViewById(R.id.drop10);
		ImageButton im11 = (ImageButton) featureDialog.findViewById(R.id.drop11);
		ImageButton im12 = (ImageButton) featureDialog.findViewById(R.id.drop12);
		ImageButton help = (ImageButton) featureDialog.findViewById(R.id.help);
		ImageButton question = (ImageButton) featureDialog.findViewById(R.id.question);
		
		RelativeLayout rl0 = (RelativeLayout) featureDialog.findViewById(R.id.feat1);
		RelativeLayout rl1 = (RelativeLayout) featureDialog.findViewById(R.id.feat2);
		RelativeLayout rl2 = (RelativeLayout) featureDialog.findViewById(R.id.feat3);  
		RelativeLayout rl3 = (RelativeLayout) featureDialog.findViewById(R.id.feat4);  
		RelativeLayout rl4 = (RelativeLayout) featureDialog.findViewById(R.id.feat5);  
		RelativeLayout rl5 = (RelativeLayout) featureDialog.findViewById(R.id.feat6);   
		RelativeLayout rl6 = (RelativeLayout) featureDialog.findViewById(R.id.feat7);   
		RelativeLayout rl7 = (RelativeLayout) featureDialog.findViewById(R.id.feat8);    
		RelativeLayout rl8 = (RelativeLayout) featureDialog.findViewById(R.id.feat9); 	
		RelativeLayout rl9 = (RelativeLayout) featureDialog.findViewById(R.id.feat10); 	 
		RelativeLayout rl10 = (RelativeLayout) featureDialog.findViewById(R.id.feat11); 	
		RelativeLayout rl11 = (RelativeLayout) featureDialog.findViewById(R.id.feat12); 	   
		
		ImageButton im13 = (ImageButton) featureDialog.findViewById(R.id.drop1Line);
		ImageButton im14 = (ImageButton) featureDialog.findViewById(R.id.drop2Line);
		ImageButton im15 = (ImageButton) featureDialog.findViewById(R.id.drop3Line);
		ImageButton im16 = (ImageButton) featureDialog.findViewById(R.id.drop4Line);
		ImageButton im17 = (ImageButton) featureDialog.findViewById(R.id.drop5Line);
		ImageButton im18 = (ImageButton) featureDialog.findViewById(R.id.drop6Line);
		ImageButton im19 = (ImageButton) featureDialog.findViewById(R.id.drop7Line);
		ImageButton im20 = (ImageButton) featureDialog.findViewById(R.id.drop8Line);
		ImageButton im21 = (ImageButton) featureDialog.findViewById(R.id.drop9Line);
		ImageButton im22 = (ImageButton) featureDialog.findViewById(R.id.drop10Line);
		ImageButton im23 = (ImageButton) featureDialog.findViewById(R.id.drop11Line);
		ImageButton im24 = (ImageButton) featureDialog.findViewById(R.id.drop12Line);
		
		int color;
		// Each drop icon and its matching Line icon get the same image, background and padding, so
		// both copies of a feature look alike.
		if(theme == 1) {
			
			color = Color.parseColor("#57696F");
			help.setImageResource(R.drawable.help33_white);
			question.setImageResource(R.drawable.abt_w);
			cancelButton.setTextColor(Color.parseColor("#57696F"));
			bar.setBackgroundColor(Color.parseColor("#D0D0D0"));
			features.setBackgroundColor(Color.parseColor("#EBF1F5"));
			info.setTextColor(Color.parseColor("#57696F"));
			writeToUs.setTextColor(Color.parseColor("#57696F"));
			secText4.setTextColor(Color.parseColor("#57696F"));
			secText5.setTextColor(Color.parseColor("#57696F"));
			
			im1.setImageResource(R.drawable.side_button_white_w);    
			im2.setImageResource(R.drawable.mic_menu2_w);  
			im3.setImageResource(R.drawable.dlna_white_icon_w);   		
			im4.setImageResource(R.drawable.ir_icon_white_w); 
			im5.setImageResource(R.drawable.sleep_www); 
			im6.setImageResource(R.drawable.macro1_ww); 
			im7.setImageResource(R.drawable.myeditfeature_white_w);
			im8.setImageResource(R.drawable.ring_white_w);
			im9.setImageResource(R.drawable.hand_icon_white_w);
			im10.setImageResource(R.drawable.custo_w);
			im11.setImageResource(R.drawable.favu_w);
			im12.setImageResource(R.drawable.lang1_w);
			
			rl0.setBackgroundResource(R.drawable.rectangle_shadow_blue);
			rl1.setBackgroundResource(R.drawable.rectangle_shadow_blue);
			rl2.setBackgroundResource(R.drawable.rectangle_shadow_blue);    
			rl3.setBackgroundResource(R.drawable.rectangle_shadow_blue);
			rl4.setBackgroundResource(R.drawable.rectangle_shadow_blue);
			rl5.setBackgroundResource(R.drawable.rectangle_shadow_blue);
			rl6.setBackgroundResource(R.drawable.rectangle_shadow_blue);
			rl7.setBackgroundResource(R.drawable.rectangle_shadow_blue);
			rl8.setBackgroundResource(R.drawable.rectangle_shadow_blue);
			rl9.setBackgroundResource(R.drawable.rectangle_shadow_blue);
			rl10.setBackgroundResource(R.drawable.rectangle_shadow_blue);
			rl11.setBackgroundResource(R.drawable.rectangle_shadow_blue);
			
			im13.setImageResource(R.drawable.side_button_white_w);    
			im14.setImageResource(R.drawable.mic_menu2_w);  
			im15.setImageResource(R.drawable.dlna_white_icon_w);   		
			im16.setImageResource(R.drawable.ir_icon_white_w); 
			im17.setImageResource(R.drawable.sleep_www); 
			im18.setImageResource(R.drawable.macro1_ww); 
			im19.setImageResource(R.drawable.myeditfeature_white_w);
			im20.setImageResource(R.drawable.ring_white_w);
			im21.setImageResource(R.drawable.hand_icon_white_w);
			im22.setImageResource(R.drawable.custo_w);
			im23.setImageResource(R.drawable.favu_w);
			im24.setImageResource(R.drawable.lang1_w);
			
			im13.setBackgroundResource(R.drawable.round_selector);
			im14.setBackgroundResource(R.drawable.round_selector);
			im15.setBackgroundResource(R.drawable.round_selector);
			im16.setBackgroundResource(R.drawable.round_selector);   
			im17.setBackgroundResource(R.drawable.round_selector);
			im18.setBackgroundResource(R.drawable.round_selector);
			im19.setBackgroundResource(R.drawable.round_selector);
			im20.setBackgroundResource(R.drawable.round_selector);
			im21.setBackgroundResource(R.drawable.round_selector);
			im22.setBackgroundResource(R.drawable.round_selector);
			im23.setBackgroundResource(R.drawable.round_selector);
			im24.setBackgroundResource(R.drawable.round_selector);
			
			im1.setBackgroundResource(R.drawable.round_selector);
			im2.setBackgroundResource(R.drawable.round_selector);
			im3.setBackgroundResource(R.drawable.round_selector);
			im4.setBackgroundResource(R.drawable.round_selector);   
			im5.setBackgroundResource(R.drawable.round_selector);
			im6.setBackgroundResource(R.drawable.round_selector);
			im7.setBackgroundResource(R.drawable.round_selector);
			im8.setBackgroundResource(R.drawable.round_selector);
			im9.setBackgroundResource(R.drawable.round_selector);
			im10.setBackgroundResource(R.drawable.round_selector);
			im11.setBackgroundResource(R.drawable.round_selector);
			im12.setBackgroundResource(R.drawable.round_selector);
			
			im1.setPadding(fullPadding, fullPadding, fullPadding, fullPadding);
			rl0.setPadding(personalPadding, personalPadding, personalPadding, personalPadding);
			im13.setPadding(fullPadding, fullPadding, fullPadding, fullPadding);
			
			im2.setPadding(fullPadding, fullPadding, fullPadding, fullPadding);
			rl1.setPadding(personalPadding, personalPadding, personalPadding, personalPadding);
			im14.setPadding(fullPadding, fullPadding, fullPadding, fullPadding);    
			
			im3.setPadding(fullPadding, fullPadding, fullPadding, fullPadding);
			rl2.setPadding(personalPadding, personalPadding, personalPadding, personalPadding);
			im15.setPadding(fullPadding, fullPadding, fullPadding, fullPadding);
			
			im4.setPadding(fullPadding, fullPadding, fullPadding, fullPadding);
			rl3.setPadding(personalPadding, personalPadding, personalPadding, personalPadding);
			im16.setPadding(fullPadding, fullPadding, fullPadding, fullPadding);
			
			im5.setPadding(fullPadding, fullPadding, fullPadding, fullPadding);
			rl4.setPadding(personalPadding, personalPadding, personalPadding, personalPadding);
			im17.setPadding(fullPadding, fullPadding, fullPadding, fullPadding);
			
			im6.setPadding(fullPadding, fullPadding, fullPadding, fullPadding);
			rl5.setPadding(personalPadding, personalPadding, personalPadding, personalPadding);
			im18.setPadding(fullPadding, fullPadding, fullPadding, fullPadding);
			
			im7.setPadding(fullPadding, fullPadding, fullPadding, fullPadding);    
			rl6.setPadding(personalPadding, personalPadding, personalPadding, personalPadding);
			im19.setPadding(fullPadding, fullPadding, fullPadding, fullPadding);   
			
			im8.setPadding(fullPadding, fullPadding, fullPadding, fullPadding);
			rl7.setPadding(personalPadding, personalPadding, personalPadding, personalPadding);
			im20.setPadding(fullPadding, fullPadding, fullPadding, fullPadding);
			
			im9.setPadding(fullPadding, fullPadding, fullPadding, fullPadding);
			rl8.setPadding(personalPadding, personalPadding, personalPadding, personalPadding);
			im21.setPadding(fullPadding, fullPadding, fullPadding, fullPadding);
			
			im10.setPadding(fullPadding, fullPadding, fullPadding, fullPadding);
			rl9.setPadding(personalPadding, personalPadding, personalPadding, personalPadding);
			im22.setPadding(fullPadding, fullPadding, fullPadding, fullPadding);
			
			im11.setPadding(fullPadding, fullPadding, fullPadding, fullPadding);
			rl10.setPadding(personalPadding, personalPadding, personalPadding, personalPadding);
			im23.setPadding(fullPadding, fullPadding, fullPadding, fullPadding);
			
			im12.setPadding(fullPadding, fullPadding, fullPadding, fullPadding);
			rl11.setPadding(personalPadding, personalPadding, personalPadding, personalPadding);
			im24.setPadding(fullPadding, fullPadding, fullPadding, fullPadding); 	 
	
		} else if(theme == 2) { 
			color = Color.parseColor("#9D9D9D");
			help.setImageResource(R.drawable.help33_black);
			question.setImageResource(R.drawable.abt_b);
			cancelButton.setTextColor(Color.parseColor("#9D9D9D"));
			bar.setBackgroundColor(Color.parseColor("#444444"));    
			info.setTextColor(Color.parseColor("#9D9D9D"));
		} else {
			// A colour value of 0 is fully transparent, so the twelve labels would not show.
			// showFeatureDialog only ever passes 1 or 2.
			color = 0;
		}
		
		// The link colour is set for every theme, outside the branches.
		secText4.setLinkTextColor(Color.parseColor("#33B5E5"));
		secText5.setLinkTextColor(Color.parseColor("#33B5E5")); 
		
		text1.setTextColor(color);
		text2.setTextColor(color);
		text3.setTextColor(color);
		text4.setTextColor(color);
		text5.setTextColor(color);
		text6.setTextColor(color);
		text7.setTextColor(color);
		text8.setTextColor(color);
		text9.setTextColor(color);
		text10.setTextColor(color);
		text11.setTextColor(color);
		text12.setTextColor(color);
		
	}

	/**
	 * Dark-theme twin of styleLightButton. It uses the same code ranges and the same below-50
	 * bound, but with the black selector drawable, grey text, getBlackIconRes icons and a lighter
	 * blue for the BLUE key.
	 */
	public void styleDarkButton(Button button, int buttonCode)
	{
		if(buttonCode >= 0 && buttonCode <= 9) {  
			button.setBackgroundResource(R.drawable.selector_basic_rect_black);
			button.setPadding(sidePadding, sidePadding2, sidePadding, sidePadding2); 
			button.setTextSize(18);
			button.setTextColor(Color.parseColor("#9D9D9D"));
			button.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
	
			if(buttonCode != 10) {
				button.setText("" + buttonCode);
			} else {
				button.setText("0");   
			}
		} else if (buttonCode != 381 && buttonCode != 382) {
			String buttonText = keyLabels[buttonCode];
			button.setBackgroundResource(R.drawable.selector_basic_rect_black);
			if (!buttonText.equals("RED") && !buttonText.equals("GREEN") && !buttonText.equals("YELLOW") && !buttonText.equals("BLUE")) {
				button.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding); 
				button.setEms(8);    
				button.setTextSize(10);
				button.setTextColor(Color.parseColor("#9D9D9D"));
				button.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
				button.setText(buttonText);
				button.setCompoundDrawablesWithIntrinsicBounds(0, getBlackIconRes(buttonCode), 0, 0);
			} else {
				button.setPadding(mediumPadding, mediumVPadding, mediumPadding, mediumVPadding);
				button.setEms(8); 
				button.setMaxLines(1);
				button.setTextSize(10);     
				button.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
				button.setText(buttonText);
				if (buttonText.equals("BLUE")) {
					button.setTextColor(Color.parseColor("#8C78ED"));   
				} else if (buttonText.equals("RED")) {
					button.setTextColor(Color.parseColor("#EE1111"));   
				} else if (buttonText.equals("YELLOW")) {
					button.setTextColor(Color.parseColor("#F9C000"));   
				} else if (buttonText.equals("GREEN")) {
					button.setTextColor(Color.parseColor("#008643"));   
				} 
			}
		} else {
			button.setBackgroundResource(R.drawable.selector_basic_rect_black);
			button.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding); 
			button.setEms(8);    
			button.setTextSize(10);
			button.setTextColor(Color.parseColor("#9D9D9D"));
			button.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
			if(buttonCode == 381) {
				button.setText("ADD BUTTON");
				button.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.plus_white, 0, 0);  
			} else if(buttonCode == 382) {
				button.setText("DEL BUTTON");
				button.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.delete_button, 0, 0); 
			}
		}
	}

	// Lays the buttons out three per row: left, centre, right
	public void buildButtonLayout(int[] customRemoteButtonArray) {
		
		// Hides the previous layout's buttons and text field before parsing replaces buttonsArray;
		// buttonsArray is null on the first build.
		if(buttonsArray != null) {
			hideButtons(buttonsArray.length, colourRowCount, buttonLayout);
		} 
		
		parseLayoutCodes(customRemoteButtonArray);

		// Rows of three. The loop runs to rowsNumber inclusive, and each slot test checks the
		// position against totalNumberOfButtons, so a trailing part row is still placed.
		int rowsNumber = layoutCodes2.length / 3;
		totalNumberOfButtons = layoutCodes2.length;
		// Sized for all slots, empty ones included, though only filled slots get a Button.
		buttons = new Button[totalNumberOfButtons];

		int layoutCodeArrayPosition = 0;
		int buttonIndex = 0;
		
		if (totalNumberOfButtons != 0) {
			buttonLayout = (RelativeLayout) findViewById(R.id.relativeLayout);   
 
			for (int rowNum = 0; rowNum <= rowsNumber; rowNum++) { 

				// The text field goes just before the row that starts at textRowIndex. At position
				// 0 it sits at the top; otherwise it goes below the last button placed, and
				// inputTextFlag3 makes the following buttons anchor below it.
				if (layoutCodeArrayPosition == textRowIndex) {
					RelativeLayout.LayoutParams textField = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					if (layoutCodeArrayPosition == 0) {
						textField.addRule(RelativeLayout.ALIGN_PARENT_TOP);
						textField.addRule(RelativeLayout.CENTER_HORIZONTAL);
						inputTextFlag3 = 0;
						textField.setMargins(15, 35, 15, 13);
					} else {
						textField.addRule(RelativeLayout.BELOW, lastButtonId);
						textField.addRule(RelativeLayout.CENTER_HORIZONTAL);
						inputTextFlag3 = 1;
						textField.setMargins(15, 25, 15, 24);
					}

					editText = new EditText(this);
					// Fixed id 3000, which the first-row right button's BELOW rule also names when
					// firstRowFlag is set.
					editText.setId(3000); 
					editText.setFocusable(false);
					editText.setFocusableInTouchMode(true);
					
					editText.setLayoutParams(textField);  
					editText.setHint(inputTextHint);
					editText.setBackgroundResource(android.R.drawable.editbox_background);
					editText.setEms(13);   
					buttonLayout.addView(editText);   
					inputTextId = 3000; 
					if (inputTextFlag2 == 1) {
						editText2Id = inputTextId;
						inputTextFlag2 = 0;
					}
					
	    			InputFilter[] FilterArray = new InputFilter[1];
	    	    	// Caps the field at 255 characters.
	    	    	FilterArray[0] = new InputFilter.LengthFilter(255);

	    	    	editText.setFilters(FilterArray);
	    	    	editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
	    	    	editText.addTextChangedListener(new CustomRemoteTextSendWatcher(this));
				}

				// Index in buttons for the centre and right slots; it moves only when a button is
				// created, so empty slots leave no gaps in buttons.
				int nextIndex;
				// Left slot. An empty 400 or 500 slot only advances the position, so buttonIndex
				// counts filled slots alone and ids stay 1000 plus the filled index.
				if (layoutCodeArrayPosition < totalNumberOfButtons && layoutCodes2[layoutCodeArrayPosition] != 400 && layoutCodes2[layoutCodeArrayPosition] != 500) {
					buttons[buttonIndex] = new Button(this);   
					buttons[buttonIndex].setId(buttonIndex + 1000);    
					RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

					if (rowNum == 0) {
						lp4.addRule(RelativeLayout.ALIGN_PARENT_TOP);
						lp4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
						lp4.setMargins(sideMargin, topMargin, 0, 0);
					} else { 
						// Fills levels and space for this slot; the BELOW anchor is the button
						// levels places earlier by id.
						computeRowMargin(layoutCodeArrayPosition);   
						if (inputTextFlag2 != 1 && inputTextFlag3 != 1) { 
							// For example, with slots 0 to 5 all filled, slot 6 has id 1006 and
							// levels 1, so it is anchored below id 1005, the right button of the
							// previous row.
							lp4.addRule(RelativeLayout.BELOW, buttons[buttonIndex].getId() - levels);
						} else if (inputTextFlag2 == 1) {
							lp4.addRule(RelativeLayout.BELOW, editText2Id);  
						} else if (inputTextFlag3 == 1) {
							lp4.addRule(RelativeLayout.BELOW, inputTextId);  
						}

						lp4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
						lp4.setMargins(sideMargin, space, 0, 0);
						
						// Only these eight codes get the long-press and touch listeners, and only
						// outside row 0; every other button handles clicks alone.
						if(layoutCodes2[layoutCodeArrayPosition] == 32 ||
		    				layoutCodes2[layoutCodeArrayPosition] == 33 || 
		    				layoutCodes2[layoutCodeArrayPosition] == 46 || 
		    				layoutCodes2[layoutCodeArrayPosition] == 47 ||	    				
		    				layoutCodes2[layoutCodeArrayPosition] == 14 || 
		    				layoutCodes2[layoutCodeArrayPosition] == 25 ||
		    				layoutCodes2[layoutCodeArrayPosition] == 38 || 
		    				layoutCodes2[layoutCodeArrayPosition] == 45) {
							buttons[buttonIndex].setOnLongClickListener(longClickListener);
							buttons[buttonIndex].setOnTouchListener(touchListener);
						}
					} 

					buttons[buttonIndex].setLayoutParams(lp4);
					// A themeCode other than 0 or 1 leaves the button unstyled.
					if (themeCode == 0) {
						styleLightButton(buttons[buttonIndex], layoutCodes2[layoutCodeArrayPosition]);
					} else if (themeCode == 1) {
						styleDarkButton(buttons[buttonIndex], layoutCodes2[layoutCodeArrayPosition]);
					}

					buttons[buttonIndex].setOnClickListener(buttonClickListener);
					// lastButtonId anchors a later text field's BELOW rule.
					lastButtonId = buttons[buttonIndex].getId();
					nextIndex = buttonIndex + 1;
					buttonLayout.addView(buttons[buttonIndex]);
					layoutCodeArrayPosition ++;
				} else {
					layoutCodeArrayPosition ++;
					nextIndex = buttonIndex;
				}
				// Centre slot, same pattern as the left one. In row 0, computeRowMargin still
				// runs, but only topMargin is used.
				if (layoutCodeArrayPosition < totalNumberOfButtons && layoutCodes2[layoutCodeArrayPosition] != 400 && layoutCodes2[layoutCodeArrayPosition] != 500) {
					buttons[nextIndex] = new Button(this);
					buttons[nextIndex].setId(nextIndex + 1000);
					RelativeLayout.LayoutParams lp5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

					if (rowNum == 0) {
						computeRowMargin(layoutCodeArrayPosition);
						lp5.addRule(RelativeLayout.ALIGN_PARENT_TOP);
						lp5.addRule(RelativeLayout.CENTER_HORIZONTAL);
						lp5.setMargins(0, topMargin, 0, 0);   
					} else {    
						computeRowMargin(layoutCodeArrayPosition);

						if (inputTextFlag2 != 1 && inputTextFlag3 != 1) {
							lp5.addRule(RelativeLayout.BELOW, buttons[nextIndex].getId() - levels);
						} else if (inputTextFlag2 == 1) {
							lp5.addRule(RelativeLayout.BELOW, editText2Id);
						} else if (inputTextFlag3 == 1) {
							lp5.addRule(RelativeLayout.BELOW, inputTextId);
						}
						
						lp5.addRule(RelativeLayout.CENTER_HORIZONTAL);
						lp5.setMargins(0, space, 0, 0);   
						
						if(layoutCodes2[layoutCodeArrayPosition] == 32 ||
			    				layoutCodes2[layoutCodeArrayPosition] == 33 || 
			    				layoutCodes2[layoutCodeArrayPosition] == 46 || 
			    				layoutCodes2[layoutCodeArrayPosition] == 47 ||	    				
			    				layoutCodes2[layoutCodeArrayPosition] == 14 || 
			    				layoutCodes2[layoutCodeArrayPosition] == 25 ||
			    				layoutCodes2[layoutCodeArrayPosition] == 38 || 
			    				layoutCodes2[layoutCodeArrayPosition] == 45) {
								buttons[nextIndex].setOnLongClickListener(longClickListener);
								buttons[nextIndex].setOnTouchListener(touchListener);
							}  
					} 
		 
					buttons[nextIndex].setLayoutParams(lp5);
					if (themeCode == 0) {
						styleLightButton(buttons[nextIndex], layoutCodes2[layoutCodeArrayPosition]);
					} else if (themeCode == 1) {
						styleDarkButton(buttons[nextIndex], layoutCodes2[layoutCodeArrayPosition]);
					}
					buttons[nextIndex].setOnClickListener(buttonClickListener);
					lastButtonId = buttons[nextIndex].getId();
					buttonLayout.addView(buttons[nextIndex]);
					layoutCodeArrayPosition ++;
					nextIndex ++;
				} else {
					layoutCodeArrayPosition ++;
				}
				// Right slot. It ends the row, so the text-field flags are cleared here whether or
				// not this slot holds a button.
				if (layoutCodeArrayPosition < totalNumberOfButtons && layoutCodes2[layoutCodeArrayPosition] != 400 && layoutCodes2[layoutCodeArrayPosition] != 500) {
					buttons[nextIndex] = new Button(this);   
					buttons[nextIndex].setId(nextIndex + 1000);   
					RelativeLayout.LayoutParams lp6 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

					if(rowNum == 0) {
						computeRowMargin(layoutCodeArrayPosition);
						// When the text field is at position 0, only this right button is placed
						// below it; the left and centre buttons of row 0 stay aligned to the top.
						if(firstRowFlag != 1) {
							lp6.addRule(RelativeLayout.ALIGN_PARENT_TOP);  
						} else {
							lp6.addRule(RelativeLayout.BELOW, 3000);
						}   
						lp6.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						lp6.setMargins(0, topMargin, sideMargin, 0);  
					} else { 
						computeRowMargin(layoutCodeArrayPosition);
						if(inputTextFlag2 != 1 && inputTextFlag3 != 1) {  
							lp6.addRule(RelativeLayout.BELOW, buttons[nextIndex].getId() - levels);   
						} else {     
							if(inputTextFlag2 == 1) {
								lp6.addRule(RelativeLayout.BELOW, editText2Id); 
							} else if(inputTextFlag3 == 1) {
								lp6.addRule(RelativeLayout.BELOW, inputTextId); 
							}  
							inputTextFlag3 = 0;
							inputTextFlag2 = 0;
							editText2Id = 0;
						}     
						  
						lp6.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						lp6.setMargins(0, space, sideMargin, 0);
						
						if(layoutCodes2[layoutCodeArrayPosition] == 32 ||
			    				layoutCodes2[layoutCodeArrayPosition] == 33 || 
			    				layoutCodes2[layoutCodeArrayPosition] == 46 || 
			    				layoutCodes2[layoutCodeArrayPosition] == 47 ||	    				
			    				layoutCodes2[layoutCodeArrayPosition] == 14 || 
			    				layoutCodes2[layoutCodeArrayPosition] == 25 ||
			    				layoutCodes2[layoutCodeArrayPosition] == 38 || 
			    				layoutCodes2[layoutCodeArrayPosition] == 45) {
							buttons[nextIndex].setOnLongClickListener(longClickListener);
							buttons[nextIndex].setOnTouchListener(touchListener);
						}
					}
					buttons[nextIndex].setLayoutParams(lp6);
					if (themeCode == 0) {
						styleLightButton(buttons[nextIndex], layoutCodes2[layoutCodeArrayPosition]);
					} else if (themeCode == 1) {
						styleDarkButton(buttons[nextIndex], layoutCodes2[layoutCodeArrayPosition]);
					}
					buttons[nextIndex].setOnClickListener(buttonClickListener);
					lastButtonId = buttons[nextIndex].getId();
					buttonLayout.addView(buttons[nextIndex]);
					layoutCodeArrayPosition ++;
					nextIndex ++;
				} else {
					layoutCodeArrayPosition ++;      
					inputTextFlag3 = 0;
					inputTextFlag2 = 0;
					editText2Id = 0;
				}
				// Carries the count of filled buttons into the next row.
				buttonIndex = nextIndex;
			}
		}
	}

	// Subtracts the shift from every value and returns the characters in reverse order
	public String decodeShiftedString(int[] codes) {
		int length = codes.length;
		int j = length - 1;
		StringBuffer shifted = new StringBuffer();
		// setLength pads the buffer with NUL characters so that setCharAt can fill every index.
		shifted.setLength(length);
		for (int i = 0; i < length; i++) {
			shifted.setCharAt(i, (char) (codes[i] - delayProgramming));
		}
		StringBuffer reversed = new StringBuffer();
		reversed.setLength(length);
		// Reverses the shifted characters. For example, {135, 136} with shift 70 gives 'A' and
		// 'B', returned as "BA".
		for (int i = 0; i < length; i++, j--) {
			reversed.setCharAt(i, shifted.charAt(j));
		}
		return reversed.toString();
	}

	/**
	 * Finds the OK image and the feature, save and cancel buttons in the content view and sends
	 * all three buttons to the shared key click listener. It must run after setContentView.
	 */
	public void bindMainViews() {
		okImage = (ImageView) findViewById(R.id.imageButtonNew3);
		featureButton = (ImageButton) findViewById(R.id.featureDisplay);
		featureButton.setOnClickListener(buttonClickListener);
		saveButton = (Button) findViewById(R.id.savbtn);
		saveButton.setOnClickListener(buttonClickListener);
		cancelButton = (Button) findViewById(R.id.canbtn);
		cancelButton.setOnClickListener(buttonClickListener);
	}

	/**
	 * Builds and shows the features dialog. It themes the dialog by layoutSelection, starts the
	 * pointing-hand and staggered bounce animations, sizes the window, and attaches listeners to
	 * the twelve feature icons, the about and help buttons and cancel. dismissMode goes unchanged
	 * to FirstRunDismissListener.
	 */
	void showFeatureDialog(final int dismissMode) {
		
		featureContext = this;
		featureDialog = new Dialog(this);  
		featureDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);  
		featureDialog.setContentView(R.layout.all_feature_dialog);

		String title2 = getResources().getString(R.string.featDesD);
		MainActivity mainHelper = new MainActivity();

		featuresLayout = (LinearLayout) featureDialog.findViewById(R.id.features);  
		Button cancelButton = (Button) featureDialog.findViewById(R.id.canbtn);
		  
		featureDialog.setTitle(title2);
		
		if (!RemoteConfig.layoutSelection.equals("1") && !RemoteConfig.layoutSelection.equals("2")) {
			if (RemoteConfig.layoutSelection.equals("3") || RemoteConfig.layoutSelection.equals("4")) {
				applyFeatureTheme(2);
			}
		} else {
			applyFeatureTheme(1);
		}
		 
		TextView secText4 = (TextView) featureDialog.findViewById(R.id.pairingTxt4);  
		secText4.setOnClickListener(new CustomRemoteEmailListener(this, secText4, mainHelper));  
		secText4.setOnTouchListener(new CustomRemoteTouchListener(this, secText4));
		ImageView image = (ImageView) featureDialog.findViewById(R.id.pointingHand);
		AnimationUtils animUtil = null;
		animUtil = new AnimationUtils();
		Animation myFadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_slow_y); 
		image.startAnimation(myFadeInAnimation);
		// Starts DelayedAnimationTask with a 2500 delay and flag 1 while the pointing hand animates.
		runInBackground(2500, 1);
		
		final float scale = context.getResources().getDisplayMetrics().density; 
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(-2, -2);
		lp.copyFrom(featureDialog.getWindow().getAttributes());
		lp.width = display.getWidth() - (int) (4 * scale);
		// The window is the display size less 4dp in width and 32dp in height, for example 8 and
		// 64 pixels at density 2.0.
		lp.height = display.getHeight() - (int) (32 * scale);
		featureDialog.getWindow().setAttributes(lp);
		
		TextView info = (TextView) featureDialog.findViewById(R.id.info);
		ImageButton im1 = (ImageButton) featureDialog.findViewById(R.id.drop1);
		ImageButton im2 = (ImageButton) featureDialog.findViewById(R.id.drop2);
		ImageButton im3 = (ImageButton) featureDialog.findViewById(R.id.drop3);
		ImageButton im4 = (ImageButton) featureDialog.findViewById(R.id.drop4);
		ImageButton im5 = (ImageButton) featureDialog.findViewById(R.id.drop5);
		ImageButton im6 = (ImageButton) featureDialog.findViewById(R.id.drop6);
		ImageButton im7 = (ImageButton) featureDialog.findViewById(R.id.drop7);
		ImageButton im8 = (ImageButton) featureDialog.findViewById(R.id.drop8);
		ImageButton im9 = (ImageButton) featureDialog.findViewById(R.id.drop9);
		ImageButton im10 = (ImageButton) featureDialog.findViewById(R.id.drop10);
		ImageButton im11 = (ImageButton) featureDialog.findViewById(R.id.drop11);
		ImageButton im12 = (ImageButton) featureDialog.findViewById(R.id.drop12);
		questionButton = (ImageButton) featureDialog.findViewById(R.id.question);
		
		im1.setOnClickListener(featureClickListener);
		im2.setOnClickListener(featureClickListener);
		im3.setOnClickListener(featureClickListener);
		im4.setOnClickListener(featureClickListener);
		im5.setOnClickListener(featureClickListener);
		im6.setOnClickListener(featureClickListener);
		im7.setOnClickListener(featureClickListener);
		im8.setOnClickListener(featureClickListener);
		im9.setOnClickListener(featureClickListener);
		im10.setOnClickListener(featureClickListener);
		im11.setOnClickListener(featureClickListener);
		im12.setOnClickListener(featureClickListener);
		
		// Bounce ids 11, 12 and 13 repeat for each group of three icons, so every group is
		// staggered the same way.
		im1.startAnimation(getAnimation(11));
		im2.startAnimation(getAnimation(12));
		im3.startAnimation(getAnimation(13));

		im4.startAnimation(getAnimation(11));
		im5.startAnimation(getAnimation(12));
		im6.startAnimation(getAnimation(13));

		im7.startAnimation(getAnimation(11));
		im8.startAnimation(getAnimation(12));
		im9.startAnimation(getAnimation(13));
    
		im10.startAnimation(getAnimation(11));
		im11.startAnimation(getAnimation(12));  
		im12.startAnimation(getAnimation(13));

		Animation myFadeInAnimationQuestion = null;
		animUtil = new AnimationUtils();
		myFadeInAnimationQuestion = AnimationUtils.loadAnimation(this, R.anim.fadein_slow);
		questionButton.startAnimation(myFadeInAnimationQuestion);

		animUtil = new AnimationUtils();
		myFadeInAnimationQuestion = AnimationUtils.loadAnimation(this, R.anim.fadein_slow);
		info.startAnimation(myFadeInAnimationQuestion);
		
		questionButton.setOnClickListener(new CustomRemoteFeatureDropsListener(this));  
		ImageButton helpPlace = (ImageButton) featureDialog.findViewById(R.id.help);
		Animation myFadeInAnimationQuestion2 = null;
		animUtil = new AnimationUtils();  
		myFadeInAnimationQuestion2 = AnimationUtils.loadAnimation(this, R.anim.fadein_slow);
		helpPlace.startAnimation(myFadeInAnimationQuestion2);
		helpPlace.setOnClickListener(new CustomRemoteAboutListener(this));

		cancelButton.setOnClickListener(new FirstRunDismissListener(this, dismissMode));	
		
		featureDialog.show();
	}
	
	/**
	 * Sets the default Locale and the base context's configuration from preferences. If
	 * firstTimeInstallDetection is "0", it writes the preference defaults and uses the device
	 * language. Otherwise manualLangSelection 100, the default, uses the device language and 0 to
	 * 28 pick a code. Any other value leaves lang null, and the Locale constructor throws
	 * NullPointerException on null.
	 */
	public void applyLocale() {

		SharedPreferences confirmSetOrNotPreference = PreferenceManager.getDefaultSharedPreferences(this);     

		String lang = null;

		// The "2" default means a missing key takes the manual-selection branch. A non-numeric
		// value in either key throws NumberFormatException.
		if(Integer.valueOf(confirmSetOrNotPreference.getString("firstTimeInstallDetection", "2")).intValue() == 0) {

			PreferenceManager.setDefaultValues(this, R.xml.preference_settings, true);	

			lang = Locale.getDefault().getLanguage();

		} else {

			int language = Integer.parseInt(confirmSetOrNotPreference.getString("manualLangSelection", "100"));  

			if(language != 100) {

				if(language == 0) lang = "ar";
				else if(language == 1) lang = "ca";
				else if(language == 2) lang = "zh";
				else if(language == 3) lang = "cs";
				else if(language == 4) lang = "da";
				else if(language == 5) lang = "de";
				else if(language == 6) lang = "en";
				else if(language == 7)	lang = "el";
				else if(language == 8) lang = "es";	
				else if(language == 9) lang = "fi";	
				else if(language == 10) lang = "fr";
				else if(language == 11) lang = "iw";
				else if(language == 12) lang = "hu";
				else if(language == 13) lang = "it";
				else if(language == 14) lang = "ja";
				else if(language == 15) lang = "ko";
				else if(language == 16) lang = "nl";
				else if(language == 17) lang = "no";
				else if(language == 18) lang = "pl";
				else if(language == 19) lang = "pt";
				else if(language == 20) lang = "ru";
				else if(language == 21) lang = "sv";
				else if(language == 22) lang = "sl";
				else if(language == 23) lang = "sr";
				else if(language == 24) lang = "ta";
				else if(language == 25) lang = "te";
				else if(language == 26) lang = "th";
				else if(language == 27) lang = "tr";
				else if(language == 28) lang = "uk";

			} else {   

				lang = Locale.getDefault().getLanguage();

			}  
		}

		Locale locale = new Locale(lang);

		Locale.setDefault(locale);

		Configuration config = new Configuration();

		config.locale = locale;

		// updateConfiguration affects resources loaded after this call; views already inflated
		// keep their text.
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
 
	}

	/**
	 * Sets the density-scaled sizes used by button styling and layout, then colours the main
	 * screen: theme 0 light, theme 1 dark, and any other value sets the sizes only. It must run
	 * after setContentView and before buildButtonLayout.
	 */
	public void applyThemeColors(int theme) {
		
		final float scale = this.getResources().getDisplayMetrics().density;
		
		// At density 2.0, buttonPadding is 28 pixels and sidePadding is 84.
		buttonPadding = (int) (14 * scale);
		buttonSize = (int) (28 * scale);
		spareRowButtonSpace = (int) (8 * scale);
		sideMargin = (int) (10 * scale);
	    topMargin = (int) (2 * scale);
		sidePadding = (int) (42 * scale);
	    sidePadding2 = (int) (20 * scale);
		mediumPadding = (int) (26.5 * scale);
		mediumVPadding = (int) (25.5 * scale);		
		
		final View customRemoteView = findViewById(R.id.view1);
		View customRemoteView3 = findViewById(R.id.view3);  
		final RelativeLayout mainFrame = (RelativeLayout) findViewById(R.id.tableFooter);
		remoteLayout = (LinearLayout) findViewById(R.id.customRem);
		ImageButton infoButton = (ImageButton) findViewById(R.id.featureDisplay);
    	TextView medButtonText = (TextView) findViewById(R.id.MedButtonSS);   
		ImageButton okButton = (ImageButton) findViewById(R.id.textButtonSS);		
		Button savButton = (Button) findViewById(R.id.savbtn);
		Button canButton = (Button) findViewById(R.id.canbtn);   
		
		if (theme == 0) {
			remoteLayout.setBackgroundColor(Color.parseColor("#EBF1F5"));
			mainFrame.setBackgroundColor(Color.parseColor("#FFFFFF"));
			infoButton.setImageResource(R.drawable.info1_white);
			medButtonText.setTextColor(Color.parseColor("#7D7D7D"));
			savButton.setTextColor(Color.parseColor("#7D7D7D"));
			canButton.setTextColor(Color.parseColor("#7D7D7D"));
			okButton.setImageResource(R.drawable.noti_grey);

			customRemoteView.setBackgroundColor(Color.parseColor("#D0D0D0"));
			customRemoteView3.setBackgroundColor(Color.parseColor("#D0D0D0"));   
		} else if (theme == 1) { 	
			remoteLayout.setBackgroundColor(Color.parseColor("#1C1C1C"));
			mainFrame.setBackgroundColor(Color.parseColor("#1C1C1C"));
			infoButton.setImageResource(R.drawable.info1_black);
			medButtonText.setTextColor(Color.parseColor("#9D9D9D"));
			savButton.setTextColor(Color.parseColor("#9D9D9D"));
			canButton.setTextColor(Color.parseColor("#9D9D9D"));
			okButton.setImageResource(R.drawable.noti_grey); 
			
			customRemoteView.setBackgroundColor(Color.parseColor("#444444"));
			customRemoteView3.setBackgroundColor(Color.parseColor("#444444"));  
		} 

	}
	
	/**
	 * The volume keys send remote codes instead of changing phone volume unless
	 * sideKeyVolCntrl_on_off is "2". Only ACTION_DOWN is remapped and consumed; the matching
	 * ACTION_UP goes on to super. The preference is read on every key event, so a settings change
	 * applies at once.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		AppSettings.sideKeyVolumeSetting = PreferenceManager.getDefaultSharedPreferences(this).getString("sideKeyVolCntrl_on_off", "");
    	
    	if (AppSettings.sideKeyVolumeSetting != null && !AppSettings.sideKeyVolumeSetting.equals("2")
    			&& event.getAction() == KeyEvent.ACTION_DOWN) {
        	if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {
				// 47 and 48 are the codes that getWhiteIconRes draws with the volume plus and
				// minus icons.
				mainActivity.sendCommand("47", context);
				// Returning true consumes the press, so the system does not also change the
				// volume.
				return true;
        	}
    
        	if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN) {
				mainActivity.sendCommand("48", context);
				return true;
        	}
    	}
		
		return super.dispatchKeyEvent(event);		
	} 
	
	/**
	 * Returns NetworkChecker's network state, or the active network type when the state is 0.
	 * onCreate loads native ads directly on a nonzero result and starts WifiEnableTask otherwise.
	 */
	public int getAdVariant() {

		NetworkChecker checker = new NetworkChecker(context);
		int adSource = checker.getNetworkState();

		return adSource == 0 ? checker.getActiveNetworkType() : adSource;
	} 

	/**
	 * Maps a key code to its light-theme icon resource. Codes 16 and 42 keep the input_w default.
	 * Any other code without a branch, such as 13, 20 or 37, or anything above 48, ends at the
	 * final 0, which means no icon. Codes 31 and 36 use drawables shared with getBlackIconRes.
	 */
	int getWhiteIconRes(int pos) {
		int img = R.drawable.input_w;
		if(pos == 10) {
			img = R.drawable.threed_w;
		} else if(pos == 11) {
			img = R.drawable.aspect_w;
		} else if(pos == 12) {
			img = R.drawable.backward_w;
		} else if(pos == 14) {
			img = R.drawable.down_w;
		} else if(pos == 15) {
			img = R.drawable.eject_w;
		} else if(pos != 16) {
			if(pos == 17) {
				img = R.drawable.exit_w;
			} else if(pos == 18) {
				img = R.drawable.freeze_w;
			} else if(pos == 19) {
				img = R.drawable.forward_w;
			} else if(pos == 21) {
				img = R.drawable.guide_w;
			} else if(pos == 22) {
				img = R.drawable.netflix_w;
			} else if(pos == 23) {
				img = R.drawable.mgo_w;
			} else if(pos == 24) {
				img = R.drawable.amazon_w;
			} else if(pos == 25) {
				img = R.drawable.left_w;
			} else if(pos == 26) {
				img = R.drawable.menu_w;
			} else if(pos == 27) {
				img = R.drawable.mute_w;
			} else if(pos == 28) {
				img = R.drawable.next_w;
			} else if(pos == 29) {
				img = R.drawable.play_w;
			} else if(pos == 30) {
				img = R.drawable.pause_w;
			} else if(pos == 31) {
				img = R.drawable.power;
			} else if(pos == 32) {
				img = R.drawable.previous_w;
			} else if(pos == 33) {
				img = R.drawable.prog_up_w;
			} else if(pos == 34) {
				img = R.drawable.prog_down_w;
			} else if(pos == 35) {
				img = R.drawable.vizio_w;
			} else if(pos == 36) {
				img = R.drawable.record;
			} else if(pos == 38) {
				img = R.drawable.return_w;
			} else if(pos == 39) {
				img = R.drawable.right_w;
			} else if(pos == 40) {
				img = R.drawable.sleep_w;
			} else if(pos == 41) {
				img = R.drawable.stop_w;
			} else if(pos != 42) {
				img = pos == 43 ? R.drawable.swap_w
						: pos == 44 ? R.drawable.vudu_w
						: pos == 45 ? R.drawable.iheart_w
						: pos == 46 ? R.drawable.up_w
						: pos == 47 ? R.drawable.vol_plus_w
						: pos == 48 ? R.drawable.vol_minus_w : 0;
			}
		}
		return img;
	}

	/**
	 * Dark-theme counterpart of getWhiteIconRes, with the same code branches, the same input_b
	 * default for 16 and 42, and the same final 0.
	 */
	int getBlackIconRes(int pos) {
		int img = R.drawable.input_b;
		if(pos == 10) {
			img = R.drawable.threed_b;
		} else if(pos == 11) {
			img = R.drawable.aspect_b;
		} else if(pos == 12) {
			img = R.drawable.backward_b;
		} else if(pos == 14) {
			img = R.drawable.down_b;
		} else if(pos == 15) {
			img = R.drawable.eject_b;
		} else if(pos != 16) {
			if(pos == 17) {
				img = R.drawable.exit_b;
			} else if(pos == 18) {
				img = R.drawable.freeze_b;
			} else if(pos == 19) {
				img = R.drawable.forward_b;
			} else if(pos == 21) {
				img = R.drawable.guide_b;
			} else if(pos == 22) {
				img = R.drawable.netflix_b;
			} else if(pos == 23) {
				img = R.drawable.mgo_b;
			} else if(pos == 24) {
				img = R.drawable.amazon_b;
			} else if(pos == 25) {
				img = R.drawable.left_b;
			} else if(pos == 26) {
				img = R.drawable.menu_b;
			} else if(pos == 27) {
				img = R.drawable.mute_b;
			} else if(pos == 28) {
				img = R.drawable.next_b;
			} else if(pos == 29) {
				img = R.drawable.play_b;
			} else if(pos == 30) {
				img = R.drawable.pause_b;
			} else if(pos == 31) {
				img = R.drawable.power;
			} else if(pos == 32) {
				img = R.drawable.previous_b;
			} else if(pos == 33) {
				img = R.drawable.prog_up_b;
			} else if(pos == 34) {
				img = R.drawable.prog_down_b;
			} else if(pos == 35) {
				img = R.drawable.vizio_b;
			} else if(pos == 36) {
				img = R.drawable.record;
			} else if(pos == 38) {
				img = R.drawable.return_b;
			} else if(pos == 39) {
				img = R.drawable.right_b;
			} else if(pos == 40) {
				img = R.drawable.sleep_b;
			} else if(pos == 41) {
				img = R.drawable.stop_b;
			} else if(pos != 42) {
				img = pos == 43 ? R.drawable.swap_b
						: pos == 44 ? R.drawable.vudu_b
						: pos == 45 ? R.drawable.iheart_b
						: pos == 46 ? R.drawable.up_b
						: pos == 47 ? R.drawable.vol_plus_b
						: pos == 48 ? R.drawable.vol_minus_b : 0;
			}
		}
		return img;
	}
	
	/**
	 * Returns the native ad unit id. On first use it decodes the id with decodeShiftedString and
	 * then decodeBase64, and caches it in OtherNativeIdPref; later calls return the stored string
	 * as it is.
	 */
	public String getNativeAdId() {  

		SharedPreferences nativeAdPref = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = nativeAdPref.edit();
		
		String copyString = nativeAdPref.getString("OtherNativeIdPref", "notSetYet");
     
		if(copyString.equals("notSetYet")) {
			copyString = decodeBase64(decodeShiftedString(new int[]{131, 139, 192, 148, 120, 147, 138, 147, 192, 169, 154, 148, 118, 147, 192, 146, 119,
					151, 154, 148, 121, 169, 176, 147, 122, 155, 192, 148, 120, 169, 154, 149, 120, 155, 176, 148, 118,
					118, 175, 159, 119, 136, 158, 146, 189, 136, 158, 159, 186, 139, 120, 159}));
			editor.putString("OtherNativeIdPref", copyString); 
			// commit writes synchronously on the calling thread, so the value is stored before the
			// id is returned.
			editor.commit();
			System.out.println("Inside................");
		} 

		return copyString;
	}
  
	/**
	 * Builds one AdLoader for the unit id from getNativeAdId that accepts either an app-install or
	 * a content ad, each with its own listener, uses AdFailureListener when loading fails, and
	 * starts a single load.
	 */
	public void buildNativeAdLoader() {
		new AdLoader.Builder(context, getNativeAdId()).forAppInstallAd(new AppInstallAdLoadListener(this)).forContentAd(new ContentAdLoadListener(this)).withAdListener(new AdFailureListener(this))
				.withNativeAdOptions(new NativeAdOptions.Builder().build()).build().loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Inserts newButton into the first stored remote just before its trailing 381 and 382 codes,
	 * saves the result as "Custom Remote" and returns the new codes. The stored list must end with
	 * those two codes, and customRemoteCollection must have at least one slot. For example,
	 * "Custom Remote;5;9;381;382;#" with newButton 7 saves "Custom Remote;5;9;7;381;382;#".
	 */
	public int[] addCustomRemote(int newButton) {
		
		String presentCustomRemote = prefs.getString("customRemoteData", "NULL");	
		int[] keysNewArray;    
		String[] parts = presentCustomRemote.split(";");     
		// parts[0] is the name and the last part is the "#", so both are skipped. "NULL" splits
		// into one part and gives size -1, which throws NegativeArraySizeException.
		customRemoteCollection[0] = new int[parts.length - 2];
		int k = 1;
		int j = 0;
		while(k < parts.length - 1) {   
			int number = Integer.parseInt(parts[k]);
			customRemoteCollection[0][j] = number;
			k ++;
			j ++;
		}
		keysNewArray = new int[customRemoteCollection[0].length + 1];
		// Copies all but the last code, then overwrites from length - 2 on. {5, 9, 381, 382}
		// copies to {5, 9, 381, 0, 0} and becomes {5, 9, 7, 381, 382}.
		for(int i = 0; i < customRemoteCollection[0].length - 1; i ++) { 
			System.out.println("--->"+customRemoteCollection[0][i]);
			keysNewArray[i] = customRemoteCollection[0][i];
		} 

		keysNewArray[customRemoteCollection[0].length - 2] = newButton;
		keysNewArray[customRemoteCollection[0].length - 1] = 381;    
		keysNewArray[customRemoteCollection[0].length] = 382;   
		String value = "Custom Remote;";
		for(int i = 0; i < keysNewArray.length; i ++) {  
			System.out.println("<--->"+keysNewArray[i]);
			value += keysNewArray[i] + ";";  
		}
		
		value += "#";  
		System.out.println("--->"+value); 
		// Replaces every stored remote with this single one.
		prefsEditor.putString("customRemoteData", value);
		prefsEditor.commit();
		return keysNewArray;	
	} 
	
	/**
	 * Loads a banner into R.id.ad; AdLoadListener is attached after loadAd has been called.
	 */
	public void loadBannerAd() {

		adView = (AdView) findViewById(R.id.ad);
		adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new AdLoadListener(this));
	}
	
	/**
	 * Removes the button currentButton from the first stored remote and saves the rest.
	 * currentButton is the button's index among the filled slots (its id less 1000), not a key
	 * code; the empty slots and row markers of the stored list are passed over to find its entry.
	 * Example: {5, 9, 381, 382} with currentButton 1 gives {5, 381, 382}.
	 */
	public int[] removeCustomRemote(int currentButton) {

		String presentCustomRemote = prefs.getString("customRemoteData", "NULL");
		
		int[] keysNewNewArray;
		
		String[] parts = presentCustomRemote.split(";");
		
		// Same parse as addCustomRemote, skipping the name and the trailing "#".
		customRemoteCollection[0] = new int[parts.length - 2];
		
		int k = 1, j = 0;
		
		while(k < parts.length - 1) {
			
			int number = Integer.parseInt(parts[k]);
			customRemoteCollection[0][j] = number;
			k ++;
			j ++;
		}
		
		// Converts the filled-slot index into an index in the stored list, counting only codes
		// other than 400, 500, 600 and 700. If there are fewer filled codes than that,
		// currentButton keeps its value and is then used as a raw index.
		for(int i = 0, filled = -1; i < customRemoteCollection[0].length; i ++) {
			int code = customRemoteCollection[0][i];
			if(code != 400 && code != 500 && code != 600 && code != 700 && ++filled == currentButton) {
				currentButton = i;
				break;
			}
		}
		
		// One entry shorter; the loop copies every code except the one at currentButton.
		keysNewNewArray = new int[customRemoteCollection[0].length - 1];
		k = 0;
		
		for(int i = 0; i < customRemoteCollection[0].length; i ++) {
			
			if(currentButton != i) {
				keysNewNewArray[k] = customRemoteCollection[0][i];
				k++;
			}
		}
		
		String value = "Custom Remote;";
		
		for(int i = 0; i < keysNewNewArray.length; i ++) {
			value += keysNewNewArray[i] + ";";
		}
		
		value += "#"; 
		// As in addCustomRemote, this one remote replaces all stored remotes.
		prefsEditor.putString("customRemoteData", value);
		prefsEditor.commit();		
		
		return keysNewNewArray;
	} 
	
	public void refreshAds() {
		buildNativeAdLoader();
	}
	   
	/**
	 * Starts WifiEnableTask using the same executor choice as runInBackground.
	 */
	@SuppressLint("NewApi")
	public void fetchAdsInBackground() {
		
		AsyncTask task = new WifiEnableTask(this);
		
		if (Build.VERSION.SDK_INT >= 11) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Object[]) null);
		} else {
			task.execute((Object[]) null);
		}
		
	}
	
	/**
	 * Back never reaches super here, so the activity is not finished directly. The first press
	 * cancels the idle timer and starts hideAnimation, whose FinishOnAnimationEndListener runs
	 * when it ends. A press while backPressState is 1 only resets it to 0.
	 */
	@Override
	public void onBackPressed() {

		if (backPressState == 0) {

			if(idleTimer != null)idleTimer.cancel();
			backPressState = 1;
			Window rem =  getWindow();
			LinearLayout remote = (LinearLayout) rem.findViewById(R.id.customRem);
			remote.startAnimation(hideAnimation);
		} else if (backPressState == 1) {
			backPressState = 0;
		}
	}
	
	/**
	 * Runs setup in a fixed order: the locale before setContentView so inflated text uses it,
	 * theme sizes before any button is built, ads, the window fields before setFullScreen, the
	 * cached strings, the stored remotes, and finally the animations that onResume and
	 * onBackPressed use.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		LanguageChangeListener.applyLocale(this);	
   
		setContentView(R.layout.custom_remote);

		context = this;  
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = prefs.edit();  
		
		Bundle extras = this.getIntent().getExtras();
		if(extras != null) {  
			String key = extras.getString("key");
			// When extras exist, the "key" extra must be an integer string, or Integer.parseInt
			// throws.
			themeCode = Integer.parseInt(key);
		}    
		applyThemeColors(themeCode);
		
		helperActivity = new MainActivity();
		adPlaceholder = (TableRow) findViewById(R.id.fl_adplaceholder);        

		// isFinishing keeps ads from loading for an activity that is already closing.
		if (getAdVariant() != 0 && !isFinishing()) {
			refreshAds();		
		} else if (!isFinishing()) {
			fetchAdsInBackground();
		} 

		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		mainActivity = new MainActivity();
		  
		mainWindow = getWindow();
		rootLayout = (RelativeLayout) findViewById(R.id.relativeLayout);      
		    
		skipResumeFlag = 1;
		
		new AppSettings();
		SharedPreferences settingPreferences = PreferenceManager.getDefaultSharedPreferences(this);  
		AppSettings.fullScreenSetting = settingPreferences.getString("full_screen_on_off", "");
		AppSettings.vibrationSetting = settingPreferences.getString("vibrator_on_off", "");
		AppSettings.sideKeyVolumeSetting = settingPreferences.getString("sideKeyVolCntrl_on_off", "");
		AppSettings.notificationShortcut = settingPreferences.getString("notiShort_on_off", "NULL");
		
		if (AppSettings.fullScreenSetting.equals("1")) {
			setFullScreen(true);
		} else {
			setFullScreen(false);
		}
        
		ImageView im2 = (ImageView) findViewById(R.id.imageButtonNew3);  
		if(AppSettings.okButtonStyle == 1) {
			im2.setImageResource(R.drawable.ok1);
		} else if(AppSettings.okButtonStyle == 2) {
			im2.setImageResource(R.drawable.ok3);
		} else { 
			im2.setImageResource(R.drawable.ok1);
		}
		
		bindMainViews();
		
		selectRemoteMessage = getResources().getString(R.string.selRemoteMsg);
		deleteRemoteMessage = getResources().getString(R.string.delRemoteMsg);
		cancelLabel = getResources().getString(R.string.myCancelS);
		saveMessage = getResources().getString(R.string.mySaveMsg);
		addRemoteMessage = getResources().getString(R.string.addRemMsg);
		newRemoteNameMessage = getResources().getString(R.string.newRemNameMsg);
		remoteNameBlankMessage = getResources().getString(R.string.remNameBlankMsg);
		addRemoteButtonMessage = getResources().getString(R.string.addRemBtnMsg);
		newRemoteCancelledMessage = getResources().getString(R.string.newRemCancldMsg);
		remoteSaveSuccessMessage = getResources().getString(R.string.remSaveSuccessMsg);
		minOneButtonMessage = getResources().getString(R.string.minOneBtnMsg);
		customRemoteGuideMessage = getResources().getString(R.string.cusRemoteGuideMsg);
		maxButtonLimitMessage = getResources().getString(R.string.maxBtnLimitMsg);
		blankButtonMessage = getResources().getString(R.string.blankBtnMsg);
		verticalSpaceMessage = getResources().getString(R.string.verticalSpaceMsg);
		selectRemoteButtonMessage = getResources().getString(R.string.selRemoteBtnMsg);
		deleteRemoteSuccessMessage = getResources().getString(R.string.delRemSuccessMsg);
		notAllowedFirstRowMessage = getResources().getString(R.string.notAllowedInFirstRowMsg);
		onlyOneAbcdRowMessage = getResources().getString(R.string.onlyOneAbcdRowMsg);
		onlyOneTextRowMessage = getResources().getString(R.string.onlyOneTextRowMsg);
		inputTextHint = getResources().getString(R.string.inputTextHint);
		appName = getResources().getString(R.string.app_name);
		notificationTitle = getResources().getString(R.string.notititle);
		presentStatus = getResources().getString(R.string.presentStatus);
		notPresentStatus = getResources().getString(R.string.notPresentStatus);
		settingsTitle = getResources().getString(R.string.title_activity_settings);
		newLabel = getResources().getString(R.string.new1);

		PreferenceManager.setDefaultValues(this, R.xml.preference_settings, true);
		customRemoteData = settingPreferences.getString("customRemoteData", "NULL");

		// Posted with isShort 0 and id 0, so the shortcut is not ongoing and a later post replaces
		// it.
		if (AppSettings.notificationShortcut != null && AppSettings.notificationShortcut.equals("1")) {
			showNotification(R.drawable.noti, appName, notificationTitle + "...", 0, 0);
		}
		
		parseCustomRemotes(customRemoteData);
		
		String customRemoteButtonDefaultCounter = settingPreferences.getString("defaultCustomRemote", "default");

		// defaultCustomRemote must parse as an integer, and it is parsed before the length check.
		// It must also be below the number of stored remotes, or the array index throws.
		if (customRemoteCollection != null && Integer.valueOf(customRemoteButtonDefaultCounter) >= 0
				&& customRemoteCollection.length != 0) {
			buildButtonLayout(customRemoteCollection[Integer.valueOf(customRemoteButtonDefaultCounter)]);	
		}

		AnimationUtils animUtil = null;
		animUtil = new AnimationUtils();
		showAnim = AnimationUtils.loadAnimation(context,R.anim.emitting_from_top_left);
		
		// CustomRemoteShowAnimListener receives the show animation's events.
		showAnim.setAnimationListener(new CustomRemoteShowAnimListener(this));		
		
		animUtil = new AnimationUtils();
		hideAnimation = AnimationUtils.loadAnimation(context,R.anim.emitting_from_top_left_back);
		// hideAnimation ends through FinishOnAnimationEndListener.
		hideAnimation.setAnimationListener(new FinishOnAnimationEndListener(this));	
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.menu_settings, menu);
		// With readAgain false, defaults are written only if they have never been applied.
		PreferenceManager.setDefaultValues(this, R.xml.preference_settings, false);
		return true;
	}
	
	@Override 
	public boolean onOptionsItemSelected(MenuItem item) {
		new MainActivity();
		// Menu choices are handled by MainActivity's static handleMenuItem, given this activity.
		return MainActivity.handleMenuItem(item, this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		Window window = getWindow(); 

		// showAnim, loaded in onCreate, plays on the first resume only.
		if(resumeAnimShown == 0) {
			resumeAnimShown = 1;
			LinearLayout remoteView = (LinearLayout) window.findViewById(R.id.customRem);
			remoteView.startAnimation(showAnim);
		}
		
		// On later resumes, full-screen is reapplied from AppSettings.fullScreenSetting.
		if(skipResumeFlag != 1) {
			if (AppSettings.fullScreenSetting.equals("1")) {  
				setFullScreen(true);
			} else {
				setFullScreen(false);
			}
		} else {
			skipResumeFlag = 0;
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		// Paired with reportActivityStop in onStop, so Google Analytics records the span while the
		// activity is visible.
		com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();

		com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).reportActivityStop(this);
	} 
}
