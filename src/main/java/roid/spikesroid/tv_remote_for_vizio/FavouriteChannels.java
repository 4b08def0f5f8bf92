/*
 * Shows a screen of favourite-channel buttons built at run time from a saved text string, together
 * with footer keys, a feature dialog, a help dialog and ads. The string under the favRemoteData
 * preference holds rows ended by '#', and each row holds entries of the form name:number:extra:
 * ended by ';'. parseLayoutRows and parseFavourites turn that string into three parallel arrays,
 * reloadLayout gives every channel the code 5, and buildButtons places the buttons three per row
 * in a RelativeLayout, adding rows of four feature buttons where the layout marks them.
 * deleteChannel changes the arrays, writes them back into favouriteData, saves it and calls
 * reloadLayout again, which hides the old views before adding new ones. onCreate must run
 * applyTheme before reloadLayout, because the paddings and margins it computes feed the layout,
 * and it sets the static window and footer fields that setFullScreen uses.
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
import android.support.v4.app.NotificationCompat;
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
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Most fields below are working state shared by the layout methods: splitLayout fills buttonCodes,
 * spacerIndices and visibleCodes, updateSpacing fills rowOffset and marginTop, and buildButtons
 * reads all of them in that order.
 */
public class FavouriteChannels extends Activity{

	/**
	 * Set by showEditDialog to the edited channel's number in edit mode and to 0 in add mode.
	 */
	int channelNumber;
	Vibrator vibrator;
	ImageView centerButtonImage;
	Dialog featureDialog;
	Context featureContext;
	LinearLayout featuresLayout; 
	ImageButton questionButton;
	MainActivity mainHelper;
	MainActivity mainActivity;
	/**
	 * Name of the channel opened in the edit dialog; deleteChannel puts it into its toast, so the
	 * toast only names the right channel when the dialog ran first.
	 */
	String editName;
	String statusText;
	int selectedIndex = 0;
	/**
	 * Set to 1 by onCreate so that the first onResume skips reapplying full screen, which onCreate
	 * has just done; onResume then sets it back to 0.
	 */
	int skipResumeRefresh = 0;
	/**
	 * Serialized favourites: rows end with '#', entries end with ';' and fields end with ':'. For
	 * example "News:12:0:;Film:7:0:;#" is one row holding two channels.
	 */
	String favouriteData = "";
	String[] rawEntries = null;
	/**
	 * Channel buttons of the latest build, indexed by creation order; button n gets view id 1000 +
	 * n, which is how the edit dialog and deleteChannel map an id back to the arrays.
	 */
	Button channelButtons[];
	ImageButton featureDisplayButton;
	String tempText = "";
	int buttonMargin = 0;
	String pendingChannelNumber = null;
	int repeatDelay = 0;
	int repeatActive = 0;
	/**
	 * channelNames, channelNumbers and channelExtras are parallel: position i of each describes
	 * the same favourite, and parseFavourites and deleteChannel reallocate all three together.
	 */
	String[] channelNames = null;
	int[] channelNumbers = null;
	int[] channelExtras = null;
	/**
	 * One code per channel, built by reloadLayout; every entry is SPARE_CHANNEL_BUTTON_VALUE, so
	 * every channel becomes a button.
	 */
	int[] defaultValues = null;
	/**
	 * Next position in channelNames to use as a label; buildButtons advances it once per created
	 * button, so reloadLayout resets it to 0 before each build.
	 */
	int nameIndex = 0;
	/**
	 * Sized to the number of '#'-ended rows by parseLayoutRows.
	 */
	int[][] pageLayout = null;
	String[] rowLabels = null;
	/**
	 * Row count from the last parseLayoutRows call; buildButtons declares its own local of the
	 * same name for slot rows, which hides this field inside that method.
	 */
	int rowTotal = 0;
	ImageButton textSuButton;
	ImageButton medSuButton;
	ImageButton speakSuButton;
	ImageButton misSuButton;
	ImageButton setSuButton;
	Button cancelButton;
	Button saveButton;
	RelativeLayout buttonContainer;
	Context appContext;
	TableRow adPlaceholderRow;
	protected AdView adView;
	AdRequest adRequest;
	/**
	 * Static so that setFullScreen, a static method, can reach the footer and the window; both are
	 * assigned in onCreate and must be set before setFullScreen runs.
	 */
	static RelativeLayout footerLayout;	
	static Window activityWindow;
	/**
	 * This array and featureCodes both hold 57 entries, so the label at position i pairs with the
	 * code at the same position; "Blank Button" pairs with 400, a code that buildButtons turns
	 * into an empty slot.
	 */
	String[] featureLabels = {
		"Blank Button",
		"Vertical Space",
		"One", 
		"Two", 
		"Three",
		"Four",
		"Five",
		"Six", 
		"Seven", 
		"Eight", 
		"Nine", 
		"Zero", 
		"TTX", 
		"PRE-CH",
		"Mute", 
		"VOL +", 
		"VOL -", 
		"VOL/PROG/Mute/CH-LIST", 
		"CH LIST", 
		"MENU", 
		"SMART TV", 
		"SEARCH", 
		"TOOLS", 
		"INFO", 
		"RETURN", 
		"EXIT", 
		"ENTER", 
		"UP/DOWN/LEFT/RIGHT/ENTER", 
		"A-B-C-D", 
		"FAMILY STORY", 
		"HDMI", 
		"P. MODE", 
		"SUPPORT", 
		"P. SIZE", 
		"SRS", 
		"REWIND", 
		"PUASE", 
		"FORWARD", 
		"RECORD", 
		"PLAY", 
		"STOP", 
		"HDMI1", 
		"HDMI2", 
		"HDMI3", 
		"HDMI4", 
		"E-SAVE", 
		"MEDIA", 
		"SOCIAL", 
		"GUIDE", 
		"SBT", 
		"COMP", 
		"AD",
		"AV", 
		"3D", 
		"POWER",
		"SOURCE", 
		"TV" 
	};
	int spareFlag = 0;
	ArrayList pendingList = null;
	int pendingCount = 0;
	int[] pendingCodes = null;
	int pendingIndex = 0;
	/**
	 * Localized messages filled from string resources in onCreate; dialogs and toasts read them,
	 * so they stay null until onCreate has run once.
	 */
	static String guideMsg = null;
	static String addFavMsg = null;
	static String editFavMsg = null;
	static String deleteMsg = null;
	static String addedMsg = null;
	static String maxLimitMsg = null;
	static String editedMsg = null;
	static String noChangeMsg = null;
	static String blankFieldsMsg = null;
	static String deletedMsg = null;
	static String appTitle = null;
	static String notificationTitle = null;
	static String presentStatus = null;
	static String notPresentStatus = null;
	static String settingsTitle = null;
	static String newLabel = null;
	/**
	 * Layout codes with every 600 entry removed, written by splitLayout; each group of three
	 * consecutive entries is one row of left, centre and right slots.
	 */
	int[] buttonCodes;

	//Codes matching the entries of featureLabels.
	int[] featureCodes = new int[]{
			400, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 0, 59, 60, 149, 150, 151, 900, 152, 26, 27, 28, 29, 31, 35, 37, 153,
			901, 902, 38, 39, 40, 41, 42, 43, 14, 15, 16, 17, 18, 19, 44, 45, 46, 47, 50, 51, 52, 53, 54, 55, 56,
			57, 58, 100, 101, 102
	};

	/**
	 * It is also the only code that getButtonBackground maps to a drawable.
	 */
	private static final int SPARE_CHANNEL_BUTTON_VALUE = 5;// Code used for every channel button. 

	//The constants for all the special buttons.
	private static final int SPARE_FEATURE_BUTTON_VALUE = 400;// This value leaves its slot without a button. 
	/**
	 * When updateSpacing walks back over empty slots and passes this code, it sets hasDivider,
	 * which shrinks the gap per skipped row from marginStep to marginStepSmall.
	 */
	private static final int DUAL_COLUMN_DUMMY_FEATURE_BUTTON_VALUE = 500;// Also leaves its slot empty and marks a divider for the spacing.
	/**
	 * splitLayout removes these and records their positions in a two-slot array, so a layout may
	 * hold at most two; each marks where createFeatureButtons inserts a row of four buttons.
	 */
	private static final int VERTICAL_SPACE_FEATURE_BUTTON_VALUE = 600;// This value marks where a row of feature buttons is inserted.

	/**
	 * The single 600 here sits at position 12; with no earlier 600 removed it stays index 12 in
	 * buttonCodes, a multiple of three, which buildButtons needs in order to see a spacer at the
	 * start of a row.
	 */
	int[] layoutRowA = new int[] {
			// All the buttons and spacers are laid out in a one-dimensional array.
			// 400 and 500 are not turned into buttons; 600 is used as a spacer.
			100, SPARE_FEATURE_BUTTON_VALUE, 101, SPARE_FEATURE_BUTTON_VALUE, 102, SPARE_FEATURE_BUTTON_VALUE,
			DUAL_COLUMN_DUMMY_FEATURE_BUTTON_VALUE, DUAL_COLUMN_DUMMY_FEATURE_BUTTON_VALUE, DUAL_COLUMN_DUMMY_FEATURE_BUTTON_VALUE,
			1, 2, 3, 
			VERTICAL_SPACE_FEATURE_BUTTON_VALUE, 8, 5, 6, 
			4, 5, 6, 9, 2, 3,
			SPARE_FEATURE_BUTTON_VALUE, SPARE_FEATURE_BUTTON_VALUE, SPARE_FEATURE_BUTTON_VALUE,
			14, 15, SPARE_FEATURE_BUTTON_VALUE,
			1, 2, 3, 6, 7, 8,
			4, 4, 4
		};
	/**
	 * The two 600 entries sit at positions 12 and 16; after removal splitLayout records 12 and 16
	 * - 1 = 15, both row starts, and the remaining 24 codes make 8 rows.
	 */
	int[] layoutRowB = new int[] {
			100, SPARE_FEATURE_BUTTON_VALUE, 101, SPARE_FEATURE_BUTTON_VALUE, 9,
			SPARE_FEATURE_BUTTON_VALUE, DUAL_COLUMN_DUMMY_FEATURE_BUTTON_VALUE, DUAL_COLUMN_DUMMY_FEATURE_BUTTON_VALUE,
			DUAL_COLUMN_DUMMY_FEATURE_BUTTON_VALUE, 1, 2, 3,
			VERTICAL_SPACE_FEATURE_BUTTON_VALUE, 8, 5, 6,
			VERTICAL_SPACE_FEATURE_BUTTON_VALUE, 4, 5, 6,
			1, 2, 3, 14, 
			15, SPARE_FEATURE_BUTTON_VALUE
	};
	/**
	 * Same spacer positions as layoutRowB, giving spacerIndices of 12 and 15; the three 400
	 * entries near the end leave one row fully empty before the last row.
	 */
	int[] layoutRowC = new int[] {
			100, SPARE_FEATURE_BUTTON_VALUE, 101, SPARE_FEATURE_BUTTON_VALUE, 102, SPARE_FEATURE_BUTTON_VALUE,
			DUAL_COLUMN_DUMMY_FEATURE_BUTTON_VALUE, DUAL_COLUMN_DUMMY_FEATURE_BUTTON_VALUE, DUAL_COLUMN_DUMMY_FEATURE_BUTTON_VALUE,
			1, 2, 3,
			VERTICAL_SPACE_FEATURE_BUTTON_VALUE, 8, 5, 6, 
			VERTICAL_SPACE_FEATURE_BUTTON_VALUE, 4, 5, 6,
			1, 2, 3,
			SPARE_FEATURE_BUTTON_VALUE, SPARE_FEATURE_BUTTON_VALUE, SPARE_FEATURE_BUTTON_VALUE,
			14, 16, SPARE_FEATURE_BUTTON_VALUE
	};
	/**
	 * Holds no 600 entry, so no feature rows; the first six 400 entries leave two empty rows
	 * before the fifteen codes fill five more rows.
	 */
	int[] layoutRowD = new int[] {
			SPARE_FEATURE_BUTTON_VALUE, SPARE_FEATURE_BUTTON_VALUE, SPARE_FEATURE_BUTTON_VALUE,
			SPARE_FEATURE_BUTTON_VALUE, SPARE_FEATURE_BUTTON_VALUE, SPARE_FEATURE_BUTTON_VALUE,
			44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58
	};	
	/**
	 * Slot count including empty slots, set to buttonCodes.length by buildButtons; channelButtons
	 * is sized by it even though only non-empty slots get a button.
	 */
	int buttonCount;
	/**
	 * Two rows of four feature buttons: createFeatureButtons fills entries 0 to 3 for the first
	 * spacer and 4 to 7 for the second.
	 */
	Button[] featureButtons = new Button[8];
	/**
	 * Non-empty codes from the last splitLayout; its length equals the number of channel buttons
	 * created, which is why buildButtons passes it to hideButtons before splitting again.
	 */
	int[] visibleCodes = null;
	/**
	 * Positions in buttonCodes where the first and second feature rows go; with only one spacer
	 * the second entry ends at -1, which no slot index matches.
	 */
	int[] spacerIndices;
	int spacerTotal = 0;
	/**
	 * When 1, the next buttons are placed below anchorId, the last feature button, instead of
	 * below a channel button; the right slot of that row clears it.
	 */
	int useAnchorId = 0;
	int anchorId = 0;
	/**
	 * Id of the most recently added view, channel or feature; createFeatureButtons places a new
	 * feature row below it.
	 */
	int lastButtonId = 0;
	/**
	 * How many ids back the row anchor lies, set by updateSpacing: 1, 2 or 3 for the left, centre
	 * and right slot.
	 */
	int rowOffset = 0;
	/**
	 * Rows between a slot and the nearest earlier non-empty slot, computed in updateSpacing.
	 */
	int rowDelta = 0;
	/**
	 * Top margin in pixels for the button being placed, computed in updateSpacing and read right
	 * after it in buildButtons.
	 */
	int marginTop = 0;
	/**
	 * Pixel gap per row used by updateSpacing when earlier rows were skipped; unlike the sizes set
	 * in applyTheme, this and marginStepSmall are not scaled by screen density.
	 */
	int marginStep = 50;
	int marginStepSmall = 20;
	/**
	 * Set to 1 by updateSpacing once it passes a 500 code; while 1, marginStepSmall is used
	 * instead of marginStep.
	 */
	int hasDivider = 0;
	/**
	 * Top margin of the first row, 2 dp converted to pixels in applyTheme.
	 */
	int topMargin = 0;

	/**
	 * Listener objects are created during field initialisation, before onCreate runs; bindViews,
	 * buildButtons and showFeatureDialog attach them to views.
	 */
	private View.OnLongClickListener volumeLongClick = new FavouriteVolumeRepeatListener(this);
	public View.OnClickListener featureClick  = new FavouriteClickListener(this);
	int clickCount = 0;

	/**
	 * The same click and long-click objects serve every channel button, and buttonClick also
	 * serves the footer and feature buttons; those views carry ids 1000 and up for channels and
	 * 2000 to 2007 for feature rows.
	 */
	private View.OnLongClickListener buttonLongClick = new FavouriteLongClickListener(this);
	private View.OnClickListener buttonClick = new FavouriteKeyClickListener(this);

	/**
	 * Loaded in onCreate; onResume plays enterAnimation once and onBackPressed plays
	 * backAnimation.
	 */
	Animation enterAnimation;
	Animation backAnimation;
	/**
	 * Cancelled on the first back press, before the exit animation starts.
	 */
	FavouriteAdReloadTimer adReloadTimer;

	//Used by decodeCharArray.
	int decodeShift = 70;

	int refreshDelay = 60000;
	int animCounter = 0;
	int bannerFailCount = 0;
	int wifiPollDelay = 6000;

	//Theme mode passed in by the intent.
	int themeMode = 1;

	//Button geometry items.
	int buttonPadding = 0;
	/**
	 * Gap in pixels between adjacent rows, 8 dp converted in applyTheme.
	 */
	int smallPadding = 0;
	int digitDelay = 0;
	/**
	 * Digit strings indexed by value, so digitLabels[d] is the text for digit d.
	 */
	String[] digitLabels = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
	int digitCount = 0;
	/**
	 * Guards onResume so that the enter animation plays only on the first resume.
	 */
	int animStarted = 0;
	/**
	 * 0 means the next back press starts the exit animation, and 1 means it was already started.
	 */
	int backState = 0;

	//For notification.
	private void showNotification(int icon, String sticker, String title, int temp, int id){
		//Prepares the notification.

		NotificationCompat.Builder notiBuilder= new NotificationCompat.Builder(this).setSmallIcon(icon).setContentTitle(sticker).setContentText(title);

		//Return behavior.
		Intent resultIntent  = new Intent(this, FavouriteChannels.class);

		// Tapping the notification reopens this activity; request code 0 with FLAG_UPDATE_CURRENT
		// makes later calls reuse the same pending intent and only refresh its extras.
		PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, 
				PendingIntent.FLAG_UPDATE_CURRENT);

		notiBuilder.setContentIntent(resultPendingIntent);

		//Build the notification.
		Notification theNotification = notiBuilder.build();

		// temp 1 makes the notification ongoing, so the user cannot swipe it away; onCreate passes
		// 0, which leaves it dismissable.
		if (temp == 1){
			// The assignment replaces, rather than adds to, any flags the builder set.
			theNotification.flags = Notification.FLAG_ONGOING_EVENT;
		}

		//Send the notification.
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Posting again with the same id replaces the earlier notification instead of adding a
		// second one.
		notificationManager.notify(id, theNotification);	

	}

	/**
	 * Populates a {@link NativeAppInstallAdView} with the assets of the given install ad.
	 *
	 * @param installAd the object containing the install ad's assets
	 * @param adView    the view to be populated
	 */
	void populateAppInstallAd(NativeAppInstallAd installAd, NativeAppInstallAdView adView)
	{
		// Each asset view is registered with the ad view so that it knows which child shows which
		// asset; setNativeAd at the end binds the ad to those registered views.
		adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
		adView.setBodyView(adView.findViewById(R.id.appinstall_body));
		adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
		adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
		adView.setPriceView(adView.findViewById(R.id.appinstall_price));
		adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
		adView.setStoreView(adView.findViewById(R.id.appinstall_store));
		((TextView) adView.getHeadlineView()).setText(installAd.getHeadline());
		((TextView) adView.getBodyView()).setText(installAd.getBody());
		((Button) adView.getCallToActionView()).setText(installAd.getCallToAction());
		((ImageView) adView.getIconView()).setImageDrawable(installAd.getIcon().getDrawable());

		//Add the image;
		ImageView aImageView = (ImageView)adView.findViewById(R.id.appinstall_image); 
		adView.setImageView(aImageView);
		List<NativeAd.Image> images = installAd.getImages();
		// A null or empty list leaves the image view without a drawable. Only the first image is shown.
		if (images != null && images.size() > 0){
			aImageView.setImageDrawable(images.get(0).getDrawable());
		}

		// A missing price, store or rating is hidden with INVISIBLE rather than GONE, so the view
		// keeps its space and the layout does not shift between ads.
		if (installAd.getPrice() == null){
			adView.getPriceView().setVisibility(View.INVISIBLE);
		}
		else{
			adView.getPriceView().setVisibility(View.VISIBLE);
			((TextView) adView.getPriceView()).setText(installAd.getPrice());
		}
		if (installAd.getStore() == null){
			adView.getStoreView().setVisibility(View.INVISIBLE);
		}
		else{
			adView.getStoreView().setVisibility(View.VISIBLE);
			((TextView) adView.getStoreView()).setText(installAd.getStore());
		}
		if (installAd.getStarRating() == null){
			adView.getStarRatingView().setVisibility(View.INVISIBLE);
		}
		else{
			((RatingBar) adView.getStarRatingView())
			.setRating(installAd.getStarRating().floatValue());
			adView.getStarRatingView().setVisibility(View.VISIBLE);
		}
		// Called last, after every asset view is registered and filled.
		adView.setNativeAd(installAd);
	}

	/**
	 * Static so it can be called without an instance; it acts on activityWindow and footerLayout,
	 * which onCreate assigns, so both must be set before any call.
	 */
	@SuppressWarnings("deprecation")
	public static void setFullScreen(boolean fullScreen){
		//False means turn off. True means turn on.
		if(!fullScreen){
			// FLAG_FORCE_NOT_FULLSCREEN and FLAG_FULLSCREEN are opposites, so each branch clears
			// the other flag to keep the two from being set together.
			activityWindow.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			activityWindow.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		else{
			activityWindow.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			activityWindow.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		}
		// Asks the footer to measure again, since the window height changes when the status bar is
		// shown or hidden.
		footerLayout.requestLayout();	
	}

	/**
	 * Maps an id to an animation resource: ids 0 to 7 and 11 to 14 load one each, and any other id
	 * reaches default and returns null. The default label sits in the middle of the switch, but
	 * Java picks cases by value, so its position changes nothing.
	 */
	final Animation loadAnimationById(int id){
		Animation theAnimation = null;
		switch(id){
		case 0: {
			//Shake.
			AnimationUtils random77 = new AnimationUtils();
			theAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
			break;
		}
		case 1: {
			//Fading.
			AnimationUtils random77 = new AnimationUtils();
			theAnimation = AnimationUtils.loadAnimation(this, R.anim.fade);
			break;
		}
		case 2: {
			//Slide left.
			AnimationUtils random77 = new AnimationUtils();
			theAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_left);
			break;
		}
		case 3: {
			//Wave scale.
			AnimationUtils random78 = new AnimationUtils();
			theAnimation = AnimationUtils.loadAnimation(this, R.anim.wave_scale);
			break;
		}
		case 4: {
			//Hold.
			AnimationUtils random79 = new AnimationUtils();
			theAnimation = AnimationUtils.loadAnimation(this, R.anim.hold);
			break;
		}
		case 5: {
			//Zoom enter.
			AnimationUtils random710 = new AnimationUtils();
			theAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_enter);
			break;
		}
		case 6: {
			//Slide right.
			AnimationUtils random711 = new AnimationUtils();
			theAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_right);
			break;
		}
		case 7: {
			//Large size bounce.
			AnimationUtils random7 = new AnimationUtils();
			theAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce1);
			break;
		}
		default: {
			//Nothing.
			break;
		}
		case 11: {
			//Small size bounce.
			AnimationUtils random7 = new AnimationUtils();
			theAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce11);
			break;
		}
		case 12: {
			//Small size bounce.
			AnimationUtils random7 = new AnimationUtils();
			theAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce12);
			break;
		}
		case 13: {
			//Small size bounce.
			AnimationUtils random7 = new AnimationUtils();
			theAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce13);
			break;
		}
		// As the last case it needs no break; control leaves the switch either way.
		case 14: { //Fade in.
			AnimationUtils random7 = new AnimationUtils();
			theAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		}
		}
		return theAnimation;
	}

	/**
	 * Keeps labels to at most eight characters: "Discovery" (nine characters) becomes "Discov..",
	 * while "News" or any name of six characters or fewer passes unchanged.
	 */
	public String shortenLabel(String rawInput){
		//Checks the string length and returns just the first six characters plus dots.
		if (rawInput.length() > 6){
			String xtemp = rawInput.substring(0, 6);
			return xtemp + "..";
		}
		else{
			return rawInput;
		}	
	}

	public void saveFavourites(){
		//Saves the current layout of favourite buttons to the preferences.
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);  
		// Writes under favRemoteData, the same key onCreate reads; commit writes synchronously
		// before returning, so a rebuild right after sees the saved text.
		SharedPreferences.Editor e = settings.edit();


		//Save the template format.
		e.putString("favRemoteData", this.favouriteData); 

		//Commit your preferences changes back from the Editor.
		e.commit();

	}	

	/**
	 * Takes a slot index in buttonCodes and sets rowOffset and marginTop for the button placed
	 * there. prior starts at the last slot of the previous row and walks back over empty slots to
	 * the nearest real button; the gap in rows decides the margin. An index below 3 leaves prior
	 * negative, so nothing is changed.
	 */
	void updateSpacing(int index){
		//Checks the predecessor.

		int temp = index % 3;
		int prior = 0;
		// Worked: for slots 3, 4 and 5, prior is 2 each time and rowOffset is 1, 2 and 3, so the
		// new id minus rowOffset is 1003 - 1, 1004 - 2 or 1005 - 3, all 1002, the last button of
		// the row above, when every slot holds a button.
		if (temp == 2){
			prior = index - 3;
			rowOffset = 3;
		}
		else if (temp == 1){
			prior = index - 2;
			rowOffset = 2;	
		}
		else if (temp == 0){
			prior = index - 1;
			rowOffset = 1;	

		}
		// The loop ends either when a real button is found and prior is set to -1, or by running
		// past slot 0, in which case marginTop keeps its last value.
		while (prior >= 0){

			//Take out the divider element.
			if (buttonCodes[prior] == 500){
				// Recording a divider does not stop the walk; the loop keeps moving back until it
				// reaches a real button.
				hasDivider = 1;
			}

			//Just keep moving up so long as the plain spacer is encountered.
			if (buttonCodes[prior] != SPARE_FEATURE_BUTTON_VALUE && buttonCodes[prior] != DUAL_COLUMN_DUMMY_FEATURE_BUTTON_VALUE){
				//See the difference between the current row number and the row number of the predecessor.
				rowDelta = (index / 3) - (prior / 3);

				//Effect the spacing.
				if (rowDelta == 1){
					//Single space.

					marginTop = smallPadding;
				}
				else{
					// Worked: slot 9 whose nearest real predecessor is slot 2 gives rowDelta 3 - 0
					// = 3, so marginTop is 150 pixels, or 60 if a 500 was passed; a rowDelta of 1
					// uses smallPadding instead.
					if (hasDivider != 1){
						marginTop = rowDelta * marginStep;
					}
					else{
						marginTop = rowDelta * marginStepSmall;
					}
				}

				// Setting prior to -1 is how the loop exits once the predecessor has been found.
				prior = -1;
			}
			else{
				//Go back to a lower index.
				prior = prior - 1;
			}
		}

	}

	/**
	 * Runs AnimateHintTask on a background thread, passing timer and type through to it.
	 */
	@SuppressLint("NewApi")
	public void runHintTask(int timer, int type){
		//Runs the task on a background thread.
		AsyncTask hintTask = new AnimateHintTask(this, timer, type);

		// From API 11 a plain execute() runs tasks one at a time on a shared serial executor, so
		// the thread pool is used to let this task run alongside the other tasks started here.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			//Only works for SDK version 11 and up.
			hintTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Object[]) null);
		}
		else{
			//Falls back to execute() for lower versions.
			hintTask.execute((Object[]) null);				
		}
	}


	/**
	 * channelButtonCount is the number of channel buttons and featureRowCount the number of feature rows from
	 * the previous build. The old views stay in the container, only set to GONE.
	 */
	public void hideButtons(int channelButtonCount, int featureRowCount, RelativeLayout layout){

		// When there were no channel buttons nothing is hidden, including the feature rows.
		if (channelButtonCount > 0){
			//Hide the channel buttons.
			for (int i = 0; i < channelButtonCount; i ++){
				// GONE removes the views from layout, but they remain children of the container,
				// so each rebuild adds to the container's child count.
				channelButtons[i].setVisibility(View.GONE);
			}

			// Four feature buttons per spacer, so featureRowCount must be 0, 1 or 2.
			for (int i = 0; i < featureRowCount * 4 ; i ++){
				featureButtons[i].setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Each call replaces channelNames, channelNumbers and channelExtras with arrays sized to the
	 * number of ';' in the input, so when parseLayoutRows passes several rows only the last row's
	 * entries remain.
	 */
	void parseFavourites(int counter, String rawFavouriteInput1){

		//Interpret the incoming string as name:number:extra:; entries.
		String rawFavouriteInput = rawFavouriteInput1;

		//Start by knowing the exact number of entries.
		int separatorCount = 0;

		// Counting ';' first sizes the arrays exactly; any trailing text without a ';' is not
		// parsed.
		for (int i = 0; i < rawFavouriteInput.length(); i ++){
			if (rawFavouriteInput.charAt(i) == ';'){
				separatorCount = separatorCount + 1;
			}
		}

		// All three arrays get the same length, which keeps them parallel.
		this.channelNames = new String[separatorCount];
		this.channelNumbers = new int[separatorCount];
		this.channelExtras = new int[separatorCount];

		String entry = "";
		String trimEntry = ""; //For holding the remaining strings.
		String text = rawFavouriteInput1;
		int trimCount = 0;

		// Worked: for "News:12:0:;Film:7:0:;" the first entry is "News:12:0:", which gives the
		// name "News", the number text "12" and the extra text "0".
		for (int i = 0; i < separatorCount; i ++){
			if (i == 0){
				entry = text.substring(0, text.indexOf(";"));
			}
			else{
				entry = trimEntry.substring(0, trimEntry.indexOf(";"));
			}

			//First get the first string.
			String label = entry.substring(0, entry.indexOf(":"));

			channelNames[i] = label;

			//Parse the channel index number.

			String rightTail = entry.substring(label.length() + 1, entry.length());
			// Each field must end with ':', the extra included, or indexOf returns -1 and
			// substring throws; a name containing ':' would be cut at that colon.
			String number = rightTail.substring(0, rightTail.indexOf(":"));

			//Store the channel number.
			try{
				// A number that is not an integer is stored as 5000 instead of failing the whole
				// parse.
				channelNumbers[i] = Integer.valueOf(number);
			}
			catch(Exception e){
				channelNumbers[i] = Integer.valueOf("5000");//Use some number.
			}


			//Parse the extra value.
			String dataTemp = entry.substring(label.length() + number.length() + 2, entry.length());

			// The offset skips the name, the number and their two colons: for "News:12:0:" it is 4
			// + 2 + 2 = 8, which leaves "0:".
			String xDigit = dataTemp.substring(0, dataTemp.indexOf(":"));

			//Extract the extra.
			try{
				channelExtras[i] = Integer.valueOf(xDigit); 
			} 
			catch (Exception e){
				// An extra that is not an integer is stored as 7000.
				channelExtras[i] = Integer.valueOf("7000"); //Use some generic digits for the error.
			}

			//Find the next entry then take out trimEntry.
			trimCount = trimCount + entry.length() + 1;

			// trimCount is an absolute position in the original string: after "News:12:0:" (ten
			// characters) plus its ';' it is 11, so trimEntry starts at "Film:7:0:;".
			trimEntry = text.substring(trimCount, text.length());


		}
	}

	/**
	 * Colours the info dialog by RemoteConfig.layoutSelection: "1" or "2" give the light palette,
	 * "3" or "4" the dark one, and any other value keeps the colours from the layout file.
	 */
	public void styleInfoDialog(Dialog infoDialog){

		TextView infoText = (TextView) infoDialog.findViewById(R.id.infoText);
		TextView usageText = (TextView) infoDialog.findViewById(R.id.usageText);
		TextView usageText1 = (TextView) infoDialog.findViewById(R.id.usageText1);
		View bar1 = infoDialog.findViewById(R.id.bar1);
		RelativeLayout fabRemInfo = (RelativeLayout) infoDialog.findViewById(R.id.fabRemInfo);

		//Specific style.
		if (RemoteConfig.layoutSelection.equals("1") || RemoteConfig.layoutSelection.equals("2")){
			//Light grey colour.
			int rawColour2 = Color.parseColor("#57696F");
			fabRemInfo.setBackgroundColor(Color.parseColor("#EBF1F5"));
			infoText.setTextColor(rawColour2);
			usageText.setTextColor(rawColour2);
			usageText1.setTextColor(rawColour2);
			bar1.setBackgroundColor(Color.parseColor("#D0D0D0"));
		}
		else if (RemoteConfig.layoutSelection.equals("3") || RemoteConfig.layoutSelection.equals("4")){
			int rawColour3 = Color.parseColor("#9D9D9D");
			fabRemInfo.setBackgroundResource(R.drawable.basic_rect_filled);
			infoText.setTextColor(rawColour3);
			usageText.setTextColor(rawColour3);
			usageText1.setTextColor(rawColour3);
			bar1.setBackgroundColor(Color.parseColor("#444444"));
		}
	}

	/**
	 * Follows the same pattern as populateAppInstallAd for content ads: register the asset views,
	 * fill them, then bind the ad with setNativeAd last.
	 */
	public void populateContentAd(NativeContentAd contentAd, NativeContentAdView adView)
	{
		adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
		adView.setImageView(adView.findViewById(R.id.contentad_image));
		adView.setBodyView(adView.findViewById(R.id.contentad_body));
		adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
		adView.setLogoView(adView.findViewById(R.id.contentad_logo));
		adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));
		((TextView) adView.getHeadlineView()).setText(contentAd.getHeadline());
		((TextView) adView.getBodyView()).setText(contentAd.getBody());
		((TextView) adView.getCallToActionView()).setText(contentAd.getCallToAction());
		((TextView) adView.getAdvertiserView()).setText(contentAd.getAdvertiser());

		List<NativeAd.Image> images = contentAd.getImages();
		// Only the first image is shown; with an empty list the image view is left without a
		// drawable from this ad.
		if (images.size() > 0)
		{
			((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
		}

		NativeAd.Image logoImage = contentAd.getLogo();
		// A missing logo is hidden with INVISIBLE so the layout keeps its space.
		if (logoImage == null)
		{
			adView.getLogoView().setVisibility(View.INVISIBLE);
		}
		else
		{
			((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
			adView.getLogoView().setVisibility(View.VISIBLE);
		}

		adView.setNativeAd(contentAd);
	}

	/**
	 * Lets code on any thread send a command: runOnUiThread posts the runnable to the UI thread,
	 * or runs it at once when called from the UI thread already.
	 */
	public void sendCommandOnUiThread(String text, Context context){
		//Runs the following on the UI thread.
		this.runOnUiThread(new FavouriteSendCommandRunnable(this, text, context));
	}

	/**
	 * Turns a raw layout array into buttonCodes (without 600 spacers), visibleCodes (also without
	 * 400 and 500) and spacerIndices, the buttonCodes positions where feature rows go. The input
	 * may hold at most two 600 entries, because spacerIndices has two slots.
	 */
	void splitLayout(int[] layoutCodes){
		spacerTotal = 0;
		// A fresh array on each call, so a spacer position from an earlier layout cannot carry
		// over.
		spacerIndices = new int[2];

		int linearCount = 0;
		for (int i = 0; i < layoutCodes.length; i ++){
			if (layoutCodes[i] == VERTICAL_SPACE_FEATURE_BUTTON_VALUE){
				spacerTotal = spacerTotal + 1;
				spacerIndices[linearCount] = i;
				linearCount = linearCount + 1;
			}
		}

		// The second spacer's position was counted in the original array, which still had the
		// first 600 before it; subtracting 1 turns it into a buttonCodes index. With only one
		// spacer, the unused 0 becomes -1 and never matches.
		spacerIndices[1] = spacerIndices[1] - 1;


		// Length is the input minus the spacers; for the all-5 array from reloadLayout nothing is
		// removed.
		buttonCodes = new int[layoutCodes.length - linearCount];
		int j = 0;
		for (int i = 0; i < layoutCodes.length; i ++){
			if (layoutCodes[i] != VERTICAL_SPACE_FEATURE_BUTTON_VALUE){
				buttonCodes[j] = layoutCodes[i];
				j = j + 1;
			}
		}

		// Counted first so that visibleCodes can be sized exactly.
		int visibleCount = 0;
		for (int i = 0; i < buttonCodes.length; i ++){
			if (buttonCodes[i] != SPARE_FEATURE_BUTTON_VALUE && buttonCodes[i] != DUAL_COLUMN_DUMMY_FEATURE_BUTTON_VALUE){
				visibleCount = visibleCount + 1;
			}
		}

		visibleCodes = new int[visibleCount];

		//Create the visibleCodes array.
		j = 0;
		for (int i = 0; i < buttonCodes.length; i ++){
			if (buttonCodes[i] != SPARE_FEATURE_BUTTON_VALUE && buttonCodes[i] != DUAL_COLUMN_DUMMY_FEATURE_BUTTON_VALUE){
				visibleCodes[j] = buttonCodes[i];
				j = j + 1;
			}
		}
	}

	/**
	 * Returns 0 for every code except 5, and for 5 as well when themeMode is neither 0 nor 1;
	 * setBackgroundResource(0) then removes the background.
	 */
	int getButtonBackground(int selector){
		//Only code 5 has a background; it depends on the theme mode.
		int graphicResourceId = 0; 
		if (selector == 5){
			if (themeMode == 0){
				graphicResourceId = R.drawable.selector_basic_rect;
			}
			else if (themeMode == 1){
				graphicResourceId = R.drawable.selector_basic_rect_black;
			}
		}

		return graphicResourceId;
	}

	/**
	 * A new dialog is built on every call; the close button's listener receives that instance so
	 * it can dismiss it.
	 */
	public void showInfoDialog(){
		//Prepares the information dialog box on the fly.
		final Dialog infoDialog = new Dialog(this);

		//Hide out the window title and jack up the dialog.
		infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature must come before setContentView, or Android throws when the feature
		// is requested.
		infoDialog.setContentView(R.layout.fav_remote_info);

		Button cancelButton = null; //common

		cancelButton = (Button) infoDialog.findViewById(R.id.canbtn);

		infoDialog.setTitle(FavouriteChannels.guideMsg);

		//Resize the dialog.

		Display display = ((WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		params.copyFrom(infoDialog.getWindow().getAttributes());
		// Widens the dialog to the screen width minus 14 pixels: a 1080-pixel-wide display gives
		// 1066.
		params.width = display.getWidth() - 14;
		infoDialog.getWindow().setAttributes(params);

		//Specific style.
		styleInfoDialog(infoDialog);

		cancelButton.setOnClickListener(new FavouriteDismissListener(this, infoDialog));

		infoDialog.show();	
	}	

	//Shows the dialog for adding or editing a favourite channel.
	public void showEditDialog(int function, int index){
		//Prepares the dialog box on the fly.
		final Dialog editDialog = new Dialog(this);

		//Hide out the window title and jack up the dialog.
		editDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// function 2 opens the dialog to edit the channel whose button id is index; any other
		// value opens an empty dialog for adding a channel.
		editDialog.setContentView(R.layout.remote_input);


		EditText buttonNameEdit = (EditText) editDialog.findViewById(R.id.fname);
		EditText buttonNumberEdit = (EditText) editDialog.findViewById(R.id.lname);

		TextView title = (TextView) editDialog.findViewById(R.id.add_fav_ch_title);

		Button saveButton = null;
		Button cancelButton = null;

		saveButton = (Button) editDialog.findViewById(R.id.savebtn);
		cancelButton = (Button) editDialog.findViewById(R.id.canbtn);

		editDialog.setTitle(addFavMsg);
		title.setText(addFavMsg);

		// In edit mode the titles switch to the edit message and the cancel button is relabelled
		// with the delete message.
		if (function == 2){
			editDialog.setTitle(editFavMsg);
			title.setText(editFavMsg);
			cancelButton.setText(FavouriteChannels.deleteMsg);
			saveButton.setText(getResources().getString(R.string.mySaveMsg));

			//Edit mode.
			String string = channelNames[index - 1000]; 

			// Button ids start at 1000, so id 1002 reads position 2 of the parallel arrays.
			int number = channelNumbers[index - 1000];

			// Kept on the activity so that later code, such as the toast in deleteChannel, can
			// name the channel.
			this.editName = string;
			this.channelNumber = number;

			//Set the name text.
			buttonNameEdit.setText(string);

			//Set the channel number.
			try{
				buttonNumberEdit.setText(Integer.toString(number));	
			}
			catch(Exception e){
				buttonNumberEdit.setText(Integer.toString(100));
			}
		}
		else{
			// Add mode clears the values left from any previous edit.
			this.editName = "";
			this.channelNumber = 0;
		}

		//Resize the dialog.

		Display display = ((WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		params.copyFrom(editDialog.getWindow().getAttributes());
		params.width = display.getWidth() - 14;
		editDialog.getWindow().setAttributes(params);

		// Styled after resizing; the colours come from RemoteConfig.layoutSelection, not from
		// themeMode.
		styleInputDialog(editDialog);

		// The save and cancel listeners receive the mode and the index together with the dialog,
		// so they act on the same entry the dialog was opened for.
		saveButton.setOnClickListener(new ChannelSaveListener(this, buttonNameEdit, buttonNumberEdit, function, index, editDialog));

		cancelButton.setOnClickListener(new FavouriteCancelDeleteListener(this, function, index, editDialog));

		editDialog.show();			
	}

	/**
	 * Like styleInfoDialog, picks colours by layoutSelection; only the dark branch also swaps the
	 * text fields' backgrounds and pads them.
	 */
	public void styleInputDialog(Dialog editDialog){
		RelativeLayout customRemInput = (RelativeLayout) editDialog.findViewById(R.id.customRemInput);
		EditText fname = (EditText) editDialog.findViewById(R.id.fname);
		EditText lname = (EditText) editDialog.findViewById(R.id.lname);

		// 10 dp in pixels: with a density of 2.0 this is 20.
		int paddingValue = (int) (10 * appContext.getResources().getDisplayMetrics().density);


		if (RemoteConfig.layoutSelection.equals("1") || RemoteConfig.layoutSelection.equals("2")){
			//Light grey colour.
			int rawColour2 = Color.parseColor("#57696F");
			customRemInput.setBackgroundColor(Color.parseColor("#EBF1F5"));
			fname.setTextColor(rawColour2);
			lname.setTextColor(rawColour2);
		}
		else if (RemoteConfig.layoutSelection.equals("3") || RemoteConfig.layoutSelection.equals("4")){ //Black style.
			int rawColour3 = Color.parseColor("#9D9D9D");
			customRemInput.setBackgroundResource(R.drawable.basic_rect_filled);
			fname.setTextColor(rawColour3);
			lname.setTextColor(rawColour3);

			//Custom colours.
			fname.setBackgroundResource(R.drawable.basic_rect_filled);
			lname.setBackgroundResource(R.drawable.basic_rect_filled);

			// Padding is set after the background, since setting a background drawable can replace
			// a view's padding with the drawable's own.
			fname.setPadding(paddingValue, paddingValue, paddingValue, paddingValue);
			lname.setPadding(paddingValue, paddingValue, paddingValue, paddingValue);
		}	

	}

	/**
	 * Splits the text at '#' and hands each row to parseFavourites. The number of '#' is the row
	 * count, so a string without '#', such as the "NULL" default read in onCreate, yields zero
	 * rows and parseFavourites is never called.
	 */
	void parseLayoutRows(String rawFavouriteInput1){
		//Splits the incoming string into rows delimited by '#'.
		String rawFavouriteInput = rawFavouriteInput1;

		//Start by knowing the exact number of entries.
		int separatorCount = 0;

		for (int i = 0; i < rawFavouriteInput.length(); i ++){
			if (rawFavouriteInput.charAt(i) == '#'){
				separatorCount = separatorCount + 1;
			}
		}

		// This assigns the field; buildButtons declares a local with the same name for its slot
		// rows.
		rowTotal = separatorCount;
		pageLayout = new int[separatorCount][];
		rowLabels = new String[separatorCount]; 

		String entry = "";
		String trimEntry = ""; //For holding the remaining strings.
		String text = rawFavouriteInput1;
		int trimCount = 0;

		// Rows are cut one at a time from the front, using the same absolute-offset method as
		// parseFavourites.
		for (int i = 0; i < separatorCount; i ++){
			if (i == 0){
				entry = text.substring(0, text.indexOf("#"));
			}
			else{
				entry = trimEntry.substring(0, trimEntry.indexOf("#"));
			}

			String label = entry;

			//Find the next entry then take out trimEntry.
			trimCount = trimCount + entry.length() + 1;

			trimEntry = text.substring(trimCount, text.length());

			// Each row is parsed into the shared arrays and replaces the previous row's result.
			parseFavourites(i, label);
		}
	}

	/**
	 * Hides the previous build, splits inputCodes, then walks buttonCodes three slots per pass
	 * (left, centre, right), creating one Button per non-empty slot. Each button takes the next
	 * name from channelNames through nameIndex, so the number of non-empty codes must not exceed
	 * the number of names.
	 */
	public void buildButtons(int[] inputCodes){

		//Hide the buttons of the previous build.
		if (visibleCodes != null){
			// Must run before splitLayout, because the counts it passes come from the previous
			// split.
			this.hideButtons(visibleCodes.length, spacerTotal, buttonContainer);
		}

		splitLayout(inputCodes);

		//Get the total number of rows.
		final int rowTotal = buttonCodes.length / 3;

		//The button count.
		this.buttonCount = buttonCodes.length;
		// Sized by slot count; only the first visibleCodes.length entries are filled, because
		// anotherChannelIndex advances only when a button is made.
		this.channelButtons = new Button[buttonCount];

		int elementCounter = 0;

		//Iterate the rows, three slots each. 
		if (buttonCount != 0){
			// createFeatureButtons also adds to this container, so it can only run after this
			// assignment.
			buttonContainer = (RelativeLayout) findViewById(R.id.relativeLayout);
			int anotherChannelIndex = 0;
			// The bound is inclusive, giving one pass more than the number of full rows: 7 slots
			// give rowTotal 2 and three passes covering slots 0 to 8, with slots 7 and 8 skipped
			// by the elementCounter < buttonCount checks.
			for (int i = 0; i <= rowTotal; i ++){
				if (i % 3 == 0){

				}
				else if (i % 3 == 1){

				}
				else if (i % 3 == 2){

				}

				// Spacers are checked only at the start of a pass, when elementCounter is a
				// multiple of three, so a spacer at any other buttonCodes index never adds its
				// feature row.
				if (spacerTotal != 0){
					if (elementCounter == spacerIndices[0]){ //The first spacer.
						// The feature row goes below the last button created; the returned id of
						// its fourth button becomes the anchor for the slots that follow.
						anchorId = createFeatureButtons(lastButtonId, 0);
						useAnchorId = 1;
					}
					// The second check is independent of the first, so both feature rows cannot
					// start at the same slot only because spacerIndices holds distinct values.
					if (elementCounter == spacerIndices[1]){ //The second spacer.
						anchorId = createFeatureButtons(lastButtonId, 1);
						useAnchorId = 1;
					}
				}

				// Left slot. Codes 400 and 500 leave the slot empty but still advance
				// elementCounter, which keeps slot positions aligned with rows.
				if (elementCounter < buttonCount && buttonCodes[elementCounter] != SPARE_FEATURE_BUTTON_VALUE && buttonCodes[elementCounter] != DUAL_COLUMN_DUMMY_FEATURE_BUTTON_VALUE){
					channelButtons[anotherChannelIndex] = new Button(this);	
					// Ids are 1000 plus creation order, not slot index; the two match only while
					// no empty slot has come before.
					channelButtons[anotherChannelIndex].setId(anotherChannelIndex + 1000);
					RelativeLayout.LayoutParams rows1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

					// Row 0 hangs from the container's top; every later row is placed below an
					// earlier button or feature row.
					if (i == 0){ //The first horizontal line.
						rows1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
						rows1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);		
						rows1.setMargins(buttonMargin, topMargin, 0, 0);
					}
					else{
						// Sets rowOffset and marginTop for this slot; both are read just below.
						updateSpacing(elementCounter);
						if (useAnchorId != 1){
							// The new button's own id minus rowOffset names the anchor: with every
							// slot filled, slot 3 (id 1003) goes below id 1002, the last button of
							// the row above.
							rows1.addRule(RelativeLayout.BELOW, channelButtons[anotherChannelIndex].getId() - rowOffset);
						}
						else{
							rows1.addRule(RelativeLayout.BELOW, anchorId);							
						}

						rows1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);	

						// Codes 20 and 23 get fixed margins in place of the computed gap; the
						// all-5 codes from reloadLayout never reach this branch.
						if (buttonCodes[elementCounter] == 20 || buttonCodes[elementCounter] == 23){
							if  (buttonCodes[elementCounter] == 20){
								rows1.setMargins(0, 6, 0, 0);

							}
							else if (buttonCodes[elementCounter] == 23){
								rows1.setMargins(0, 0, 0, 6);
							}
						}
						else{
							rows1.setMargins(buttonMargin, marginTop, 0, 0);
						}
					}

					channelButtons[anotherChannelIndex].setLayoutParams(rows1);
					// Only code 5 yields a drawable, as getButtonBackground shows.
					channelButtons[anotherChannelIndex].setBackgroundResource(getButtonBackground(buttonCodes[elementCounter]));
					// Takes the next name in order and advances nameIndex, so names follow
					// creation order across all three slot blocks.
					String label = shortenLabel(channelNames[nameIndex ++]);
					// A width of six ems gives every channel button the same width whatever its
					// label.
					channelButtons[anotherChannelIndex].setEms(6);
					channelButtons[anotherChannelIndex].setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
					channelButtons[anotherChannelIndex].setText(label.toUpperCase());
					if (themeMode == 0){
						channelButtons[anotherChannelIndex].setTextColor(Color.parseColor("#57696F"));
					}
					else if (themeMode == 1){
						channelButtons[anotherChannelIndex].setTextColor(Color.parseColor("#9D9D9D"));
					}
					channelButtons[anotherChannelIndex].setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);

					//Setup onclick listener.	

					channelButtons[anotherChannelIndex].setOnClickListener(buttonClick);
					channelButtons[anotherChannelIndex].setOnLongClickListener(buttonLongClick);

					// Recorded so a feature row that follows can be placed below this button.
					lastButtonId = channelButtons[anotherChannelIndex].getId();
					// The post-increment moves anotherChannelIndex to the next free array entry
					// only after the view has been added.
					buttonContainer.addView(channelButtons[anotherChannelIndex ++]);
					elementCounter = elementCounter + 1;
				}
				else{
					// An empty slot still counts, so the next block reads the next slot of the
					// same row.
					elementCounter = elementCounter + 1;			
				}

				// Centre slot: the same steps as the left slot, but centred horizontally and with
				// its own set of fixed-margin codes.
				if (elementCounter < buttonCount && buttonCodes[elementCounter] != SPARE_FEATURE_BUTTON_VALUE && buttonCodes[elementCounter] != DUAL_COLUMN_DUMMY_FEATURE_BUTTON_VALUE){
					channelButtons[anotherChannelIndex] = new Button(this);	
					channelButtons[anotherChannelIndex].setId(anotherChannelIndex + 1000);
					RelativeLayout.LayoutParams rows1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

					if (i == 0){ //The first horizontal line.
						rows1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
						rows1.addRule(RelativeLayout.CENTER_HORIZONTAL);		
						rows1.setMargins(0, topMargin, 0, 0);		
					}
					else{
						updateSpacing(elementCounter);
						if (useAnchorId != 1){
							rows1.addRule(RelativeLayout.BELOW, channelButtons[anotherChannelIndex].getId() - rowOffset);
						}
						else{
							rows1.addRule(RelativeLayout.BELOW, anchorId);
						}

						rows1.addRule(RelativeLayout.CENTER_HORIZONTAL);		

						// Codes 21, 24, 30 and 36 get fixed top and bottom margins, for example 35
						// pixels above and 10 below for code 24.
						if (buttonCodes[elementCounter] == 21 || buttonCodes[elementCounter] == 24 || buttonCodes[elementCounter] == 30 || buttonCodes[elementCounter] == 36){
							if  (buttonCodes[elementCounter] == 21){
								rows1.setMargins(0, 6, 0, 0);

							}
							else if (buttonCodes[elementCounter] == 30){
								rows1.setMargins(0, 10, 0, 10);

							}
							else if (buttonCodes[elementCounter] == 24){
								rows1.setMargins(0, 35, 0, 10);
							}
							else if (buttonCodes[elementCounter] == 36){
								rows1.setMargins(0, 13, 0, 6);
							}
						}
						else{
							rows1.setMargins(0, marginTop, 0, 0);
						}		
					}

					channelButtons[anotherChannelIndex].setLayoutParams(rows1);
					channelButtons[anotherChannelIndex].setBackgroundResource(getButtonBackground(buttonCodes[elementCounter]));
					channelButtons[anotherChannelIndex].setEms(6);
					channelButtons[anotherChannelIndex].setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
					String label = shortenLabel(channelNames[nameIndex ++]);
					channelButtons[anotherChannelIndex].setText(label.toUpperCase());
					if (themeMode == 0){
						channelButtons[anotherChannelIndex].setTextColor(Color.parseColor("#57696F"));
					}
					else if (themeMode == 1){
						channelButtons[anotherChannelIndex].setTextColor(Color.parseColor("#9D9D9D"));
					}
					channelButtons[anotherChannelIndex].setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);

					//Setup onclick listener.				

					channelButtons[anotherChannelIndex].setOnClickListener(buttonClick);
					channelButtons[anotherChannelIndex].setOnLongClickListener(buttonLongClick);

					lastButtonId = channelButtons[anotherChannelIndex].getId();
					buttonContainer.addView(channelButtons[anotherChannelIndex ++]);	
					elementCounter = elementCounter + 1;		
				}
				else{
					elementCounter = elementCounter + 1;
				}

				// Right slot: aligned to the container's right edge, with buttonMargin on that
				// side.
				if (elementCounter < buttonCount && buttonCodes[elementCounter] != SPARE_FEATURE_BUTTON_VALUE && buttonCodes[elementCounter] != DUAL_COLUMN_DUMMY_FEATURE_BUTTON_VALUE){
					channelButtons[anotherChannelIndex] = new Button(this);	
					channelButtons[anotherChannelIndex].setId(anotherChannelIndex + 1000);
					RelativeLayout.LayoutParams rows1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

					if (i == 0){ //The first horizontal line.
						rows1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
						rows1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);		
						rows1.setMargins(0, topMargin, buttonMargin, 0);					
					}
					else{
						updateSpacing(elementCounter);

						if (useAnchorId != 1){
							rows1.addRule(RelativeLayout.BELOW, channelButtons[anotherChannelIndex].getId() - rowOffset);
						}
						else{
							// The right slot ends the row below a feature row, so the anchor flags
							// are cleared here for the next pass.
							rows1.addRule(RelativeLayout.BELOW, anchorId);
							useAnchorId = 0;
							anchorId = 0;
						}

						rows1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);		

						// Codes 22 and 25 use fixed margins instead of the computed gap.
						if (buttonCodes[elementCounter] == 22 || buttonCodes[elementCounter] == 25){
							if  (buttonCodes[elementCounter] == 22){
								rows1.setMargins(0, 10, 0, 0);

							}
							else if (buttonCodes[elementCounter] == 25){
								rows1.setMargins(0, 0, 0, 10);
							}
						}
						else{
							rows1.setMargins(0, marginTop, buttonMargin, 0);
						}			
					}

					channelButtons[anotherChannelIndex].setLayoutParams(rows1);
					channelButtons[anotherChannelIndex].setBackgroundResource(getButtonBackground(buttonCodes[elementCounter]));
					channelButtons[anotherChannelIndex].setEms(6);
					channelButtons[anotherChannelIndex].setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
					String label = shortenLabel(channelNames[nameIndex ++]);
					channelButtons[anotherChannelIndex].setText(label.toUpperCase());
					if (themeMode == 0){
						channelButtons[anotherChannelIndex].setTextColor(Color.parseColor("#57696F"));
					}
					else if (themeMode == 1){
						channelButtons[anotherChannelIndex].setTextColor(Color.parseColor("#9D9D9D"));
					}
					channelButtons[anotherChannelIndex].setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);

					//Setup onclick listener.			

					channelButtons[anotherChannelIndex].setOnClickListener(buttonClick);
					channelButtons[anotherChannelIndex].setOnLongClickListener(buttonLongClick);

					lastButtonId = channelButtons[anotherChannelIndex].getId();
					buttonContainer.addView(channelButtons[anotherChannelIndex ++]);
					elementCounter = elementCounter + 1;
				}
				else{
					elementCounter = elementCounter + 1;	
					// Clears the anchor even when the right slot is empty, so a later row goes
					// back to being placed below channel buttons.
					useAnchorId = 0;
					anchorId = 0;
				}
			}
		}
	}

	/**
	 * Adds four buttons in one row below the view with id anchorId: buttons 0 fills featureButtons
	 * 0 to 3, 1 fills 4 to 7, and any other value also fills 0 to 3. Returns the last id made,
	 * 2003 or 2007.
	 */
	public int createFeatureButtons(int anchorId, int buttons){
		//Returns the highest button ID.

		int j = 0;
		if (buttons == 0){
			j = 0;
		}
		else if (buttons == 1){
			j = 4;
		}

		int theId = 0;
		for (int i = j; i < j + 4; i ++){
			featureButtons[i] = new Button(this);
			// Ids 2000 to 2007 stay clear of channel ids as long as there are fewer than 1000
			// channels.
			featureButtons[i].setId(i + 2000);
			RelativeLayout.LayoutParams rows1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

			// Writes the anchor id to standard output for each of the four buttons.
			System.out.println("belowId: " + anchorId);
			rows1.addRule(RelativeLayout.BELOW, anchorId);

			// The first and last buttons are pinned to the container's edges; the middle two chain
			// RIGHT_OF their left neighbour, which is why featureButtons[i - 1] must already have
			// its id.
			if (i == 0 || i == 4){					
				rows1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);		
				rows1.setMargins(10, 13, 10, 10);
			}
			else if (i == 1 || i == 5){					
				rows1.addRule(RelativeLayout.RIGHT_OF, featureButtons[i - 1].getId());		
				rows1.setMargins(20, 13, 10, 10);
			}
			else if (i == 2 || i == 6){					
				rows1.addRule(RelativeLayout.RIGHT_OF, featureButtons[i - 1].getId());		
				rows1.setMargins(20, 13, 10, 10);
			}
			else if (i == 3 || i == 7){					
				rows1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);		
				rows1.setMargins(10, 13, 10, 10);
			}

			featureButtons[i].setLayoutParams(rows1);
			// Codes 10 to 13 have no drawable in getButtonBackground, so these buttons end up with
			// no background.
			featureButtons[i].setBackgroundResource(getButtonBackground(10 + (i % 4)));

			//Setup onclick listener.			
			featureButtons[i].setOnClickListener(buttonClick);

			buttonContainer.addView(featureButtons[i]);
			// lastButtonId and the returned id end as the fourth button's id, so the next channel
			// row is placed below it.
			theId = featureButtons[i].getId();
			lastButtonId = theId;
		}

		return theId;
	}

	/**
	 * Turns a Base64 string into UTF-8 text; if the charset were unsupported the method prints the
	 * stack trace and returns null, and Base64.decode throws IllegalArgumentException on malformed
	 * input.
	 */
	public String decodeBase64(String base64){
		//Parses the Base64 encoded string to plain text for later processing.

		byte[] data = Base64.decode(base64, Base64.DEFAULT);
		String valueTemp = null;

		try {
			valueTemp = new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return valueTemp;
	}

	/**
	 * Undoes a simple encoding: decodeShift is subtracted from each int to give a character, then
	 * the order is reversed, so the last code becomes the first character of the result.
	 */
	public String decodeCharArray(int[] charArray){

		int length = charArray.length;
		int j = length - 1;

		//Shift each code back to its character.
		StringBuffer orderedText = new StringBuffer();
		// setLength fills the buffer so that setCharAt can write to any position.
		orderedText.setLength(length);

		for (int i = 0 ; i < length; i ++){
			orderedText.setCharAt(i, (char) (charArray[i] - this.decodeShift));
		}

		//Reverse the order.
		StringBuffer reversedSequence = new StringBuffer();
		reversedSequence.setLength(length);

		for (int i = 0; i < length; i ++){
			// j counts down from length - 1 while i counts up, which reverses the text.
			reversedSequence.setCharAt(i, orderedText.charAt(j --));
		}

		return reversedSequence.toString();
	}

	/**
	 * Full rebuild from favouriteData: parse, give every channel the code 5, reset nameIndex, then
	 * call buildButtons. deleteChannel and onCreate both end here.
	 */
	public void reloadLayout(){
		// Reloads the layout of the dynamic channel buttons.

		parseLayoutRows(this.favouriteData);

		// With every code 5, splitLayout removes nothing and each channel fills one slot, so
		// channel k lands in row k / 3 and column k % 3.
		defaultValues = new int[this.channelNumbers.length];

		for (int i = 0; i < this.channelNumbers.length; i ++){
			defaultValues[i] = SPARE_CHANNEL_BUTTON_VALUE;
		}

		// Without this reset, the second build would read names past the end of channelNames.
		nameIndex = 0;

		buildButtons(defaultValues);

	}

	/**
	 * Removes the channel whose button id is channelIndex (1000 plus its position), saves the
	 * result and rebuilds. It needs a current list with at least one entry and an id that matches
	 * one, since the copy loop writes exactly length - 1 entries.
	 */
	public void deleteChannel(long channelIndex){
		//Deletes the selected button's channel from memory (there is no database here).

		//Store all the current data items.
		String[] tempNames = new String[this.channelNames.length];
		// Copies are taken first because the fields are replaced with shorter arrays before the
		// copy back.
		int[] tempNumbers = new int[this.channelNames.length];
		int[] tempExtra = new int[this.channelNames.length];

		for (int i = 0; i < this.channelNames.length; i ++){
			tempNames[i] = this.channelNames[i];
			tempNumbers[i] = this.channelNumbers[i];
			tempExtra[i] = this.channelExtras[i];
		}	

		//Delete the selected row and preserve the original order.
		this.channelNames = new String[this.channelNames.length - 1];
		this.channelNumbers = new int[this.channelNumbers.length - 1];
		this.channelExtras = new int[this.channelExtras.length - 1];

		int j = 0;
		for (int i = 0; i < tempNames.length; i ++){
			// Worked: with names A, B, C and id 1001, i = 1 is skipped, leaving A and C in their
			// old order.
			if (channelIndex - 1000 == i){
				continue;
			}

			this.channelNames[j] = tempNames[i];
			this.channelNumbers[j] = tempNumbers[i];
			this.channelExtras[j] = tempExtra[i];	
			j = j + 1;
		}

		//Re-order the string.
		String delimited = "";

		//Start forming the delimited string by adding the name, number and extras.
		for (int i = 0; i < this.channelNames.length; i ++){
			// Rebuilt in the name:number:extra:; form that parseFavourites reads, so a number
			// stored as 5000 by a failed parse is written back as 5000.
			delimited = delimited + this.channelNames[i] + ":" + this.channelNumbers[i] + ":" + this.channelExtras[i] + ":" + ";";
		}

		//Place the delimiter so as to signal the end of the row.
		delimited = delimited + "#"; 

		// The result is always a single row ended by '#'.
		this.favouriteData = delimited;

		//Write back the favourites list to memory.
		this.saveFavourites();

		//Notify the user.
		Toast.makeText(appContext, editName + " " + deletedMsg, Toast.LENGTH_SHORT).show();

		//Reload the layout to ascertain the arrangement.
		reloadLayout();
	}

	/**
	 * Swaps the dialog's featureBalls0 view for the scrolling list and slides in the twelve
	 * feature panels, each with its own slide_left animation. It uses featureDialog and
	 * featureContext, so showFeatureDialog must have run first.
	 */
	public void animateFeatures(){

		RelativeLayout featureBalls0 = (RelativeLayout) featureDialog.findViewById(R.id.featureBalls0);
		ScrollView featuresBounce = (ScrollView) featureDialog.findViewById(R.id.featuresBounce);

		featureBalls0.setVisibility(View.GONE);
		featuresBounce.setVisibility(View.VISIBLE);

		//Start animating all 12 layouts.

		RelativeLayout feat1 = (RelativeLayout) featureDialog.findViewById(R.id.feat1);
		RelativeLayout feat2 = (RelativeLayout) featureDialog.findViewById(R.id.feat2);
		RelativeLayout feat3 = (RelativeLayout) featureDialog.findViewById(R.id.feat3);
		RelativeLayout feat4 = (RelativeLayout) featureDialog.findViewById(R.id.feat4);
		RelativeLayout feat5 = (RelativeLayout) featureDialog.findViewById(R.id.feat5);
		RelativeLayout feat6 = (RelativeLayout) featureDialog.findViewById(R.id.feat6);
		RelativeLayout feat7 = (RelativeLayout) featureDialog.findViewById(R.id.feat7);
		RelativeLayout feat8 = (RelativeLayout) featureDialog.findViewById(R.id.feat8);
		RelativeLayout feat9 = (RelativeLayout) featureDialog.findViewById(R.id.feat9);
		RelativeLayout feat10 = (RelativeLayout) featureDialog.findViewById(R.id.feat10);
		RelativeLayout feat11 = (RelativeLayout) featureDialog.findViewById(R.id.feat11);
		RelativeLayout feat12 = (RelativeLayout) featureDialog.findViewById(R.id.feat12);

		AnimationUtils random2 = new AnimationUtils();
		Animation slide0 = AnimationUtils.loadAnimation(this.featureContext, R.anim.slide_left0);
		feat1.startAnimation(slide0);
		AnimationUtils random3 = new AnimationUtils();
		Animation slide1 = AnimationUtils.loadAnimation(this.featureContext, R.anim.slide_left1);
		feat2.startAnimation(slide1);
		AnimationUtils random4 = new AnimationUtils();
		Animation slide2 = AnimationUtils.loadAnimation(this.featureContext, R.anim.slide_left2);
		feat3.startAnimation(slide2);
		AnimationUtils random5 = new AnimationUtils();
		Animation slide3 = AnimationUtils.loadAnimation(this.featureContext, R.anim.slide_left3);
		feat4.startAnimation(slide3);
		AnimationUtils random6 = new AnimationUtils();
		Animation slide4 = AnimationUtils.loadAnimation(this.featureContext, R.anim.slide_left4);
		feat5.startAnimation(slide4);
		AnimationUtils random7 = new AnimationUtils();
		Animation slide5 = AnimationUtils.loadAnimation(this.featureContext, R.anim.slide_left5);
		feat6.startAnimation(slide5);
		AnimationUtils random8 = new AnimationUtils();
		Animation slide6 = AnimationUtils.loadAnimation(this.featureContext, R.anim.slide_left6);
		feat7.startAnimation(slide6);
		AnimationUtils random9= new AnimationUtils();
		Animation slide7 = AnimationUtils.loadAnimation(this.featureContext, R.anim.slide_left7);
		feat8.startAnimation(slide7);
		AnimationUtils random10 = new AnimationUtils();
		Animation slide8 = AnimationUtils.loadAnimation(this.featureContext, R.anim.slide_left8);
		feat9.startAnimation(slide8);
		AnimationUtils random11 = new AnimationUtils();
		Animation slide9 = AnimationUtils.loadAnimation(this.featureContext, R.anim.slide_left9);
		feat10.startAnimation(slide9);
		AnimationUtils random12 = new AnimationUtils();
		Animation slide10 = AnimationUtils.loadAnimation(this.featureContext, R.anim.slide_left10);
		feat11.startAnimation(slide10);
		AnimationUtils random13 = new AnimationUtils();
		Animation slide11 = AnimationUtils.loadAnimation(this.featureContext, R.anim.slide_left11);
		feat12.startAnimation(slide11);
	}	

	/**
	 * Themes the feature dialog: mode 1 restyles icons, frames and paddings; mode 2 changes only a
	 * few colours and icons; both then set the link and description colours.
	 */
	public void applyFeatureTheme(int mode){
		float scale = getResources().getDisplayMetrics().density;
		// 15 dp and 5 dp in pixels: with a density of 3.0 they are 45 and 15.
		int dp15 = (int) (15 * scale);
		int dp5 = (int) (5 * scale);
		LinearLayout featuresPanel = (LinearLayout) featureDialog.findViewById(R.id.features);
		Button cancelButton = (Button) featureDialog.findViewById(R.id.canbtn);
		TextView descLabel = (TextView) featureDialog.findViewById(R.id.info);
		TextView pairingTxt = (TextView) featureDialog.findViewById(R.id.writeToUs);
		TextView pairingTxt4 = (TextView) featureDialog.findViewById(R.id.pairingTxt4);
		TextView pairingTxt5 = (TextView) featureDialog.findViewById(R.id.pairingTxt5);
		TextView desc1 = (TextView) featureDialog.findViewById(R.id.text1);
		TextView desc2 = (TextView) featureDialog.findViewById(R.id.text2);
		TextView desc3 = (TextView) featureDialog.findViewById(R.id.text3);
		TextView desc4 = (TextView) featureDialog.findViewById(R.id.text4);
		TextView desc5 = (TextView) featureDialog.findViewById(R.id.text5);
		TextView desc6 = (TextView) featureDialog.findViewById(R.id.text6);
		TextView desc7 = (TextView) featureDialog.findViewById(R.id.text7);
		TextView desc8 = (TextView) featureDialog.findViewById(R.id.text8);
		TextView desc9 = (TextView) featureDialog.findViewById(R.id.text9);
		TextView desc10 = (TextView) featureDialog.findViewById(R.id.text10);
		TextView desc11 = (TextView) featureDialog.findViewById(R.id.text11);
		TextView desc12 = (TextView) featureDialog.findViewById(R.id.text12);
		View bar1 = featureDialog.findViewById(R.id.bar1);
		ImageButton drop1 = (ImageButton) featureDialog.findViewById(R.id.drop1);
		ImageButton drop2 = (ImageButton) featureDialog.findViewById(R.id.drop2);
		ImageButton drop3 = (ImageButton) featureDialog.findViewById(R.id.drop3);
		ImageButton drop4 = (ImageButton) featureDialog.findViewById(R.id.drop4);
		ImageButton drop5 = (ImageButton) featureDialog.findViewById(R.id.drop5);
		ImageButton drop6 = (ImageButton) featureDialog.findViewById(R.id.drop6);
		ImageButton drop7 = (ImageButton) featureDialog.findViewById(R.id.drop7);
		ImageButton drop8 = (ImageButton) featureDialog.findViewById(R.id.drop8);
		ImageButton drop9 = (ImageButton) featureDialog.findViewById(R.id.drop9);
		ImageButton drop10 = (ImageButton) featureDialog.findViewById(R.id.drop10);
		ImageButton drop11 = (ImageButton) featureDialog.findViewById(R.id.drop11);
		ImageButton drop12 = (ImageButton) featureDialog.findViewById(R.id.drop12);
		ImageButton help = (ImageButton) featureDialog.findViewById(R.id.help);
		ImageButton rateUs = (ImageButton) featureDialog.findViewById(R.id.question);
		RelativeLayout feature1 = (RelativeLayout) featureDialog.findViewById(R.id.feat1);
		RelativeLayout feature2 = (RelativeLayout) featureDialog.findViewById(R.id.feat2);
		RelativeLayout feature3 = (RelativeLayout) featureDialog.findViewById(R.id.feat3);
		RelativeLayout feature4 = (RelativeLayout) featureDialog.findViewById(R.id.feat4);
		RelativeLayout feature5 = (RelativeLayout) featureDialog.findViewById(R.id.feat5);
		RelativeLayout feature6 = (RelativeLayout) featureDialog.findViewById(R.id.feat6);
		RelativeLayout feature7 = (RelativeLayout) featureDialog.findViewById(R.id.feat7);
		RelativeLayout feature8 = (RelativeLayout) featureDialog.findViewById(R.id.feat8);
		RelativeLayout feature9 = (RelativeLayout) featureDialog.findViewById(R.id.feat9);
		RelativeLayout feature10 = (RelativeLayout) featureDialog.findViewById(R.id.feat10);
		RelativeLayout feature11 = (RelativeLayout) featureDialog.findViewById(R.id.feat11);
		RelativeLayout feature12 = (RelativeLayout) featureDialog.findViewById(R.id.feat12);
		ImageButton drop1Line = (ImageButton) featureDialog.findViewById(R.id.drop1Line);
		ImageButton drop2Line = (ImageButton) featureDialog.findViewById(R.id.drop2Line);
		ImageButton drop3Line = (ImageButton) featureDialog.findViewById(R.id.drop3Line);
		ImageButton drop4Line = (ImageButton) featureDialog.findViewById(R.id.drop4Line);
		ImageButton drop5Line = (ImageButton) featureDialog.findViewById(R.id.drop5Line);
		ImageButton drop6Line = (ImageButton) featureDialog.findViewById(R.id.drop6Line);
		ImageButton drop7Line = (ImageButton) featureDialog.findViewById(R.id.drop7Line);
		ImageButton drop8Line = (ImageButton) featureDialog.findViewById(R.id.drop8Line);
		ImageButton drop9Line = (ImageButton) featureDialog.findViewById(R.id.drop9Line);
		ImageButton drop10Line = (ImageButton) featureDialog.findViewById(R.id.drop10Line);
		ImageButton drop11Line = (ImageButton) featureDialog.findViewById(R.id.drop11Line);
		ImageButton drop12Line = (ImageButton) featureDialog.findViewById(R.id.drop12Line);
		// Stays 0 for modes other than 1 and 2; setTextColor(0) then gives fully transparent text,
		// since 0 is an ARGB value with zero alpha.
		int rawColour = 0;

		if (mode == 1){ //Applies light grey theme.
			rawColour = Color.parseColor("#57696F");
			help.setImageResource(R.drawable.help33_white);
			rateUs.setImageResource(R.drawable.abt_w);
			cancelButton.setTextColor(Color.parseColor("#57696F"));
			bar1.setBackgroundColor(Color.parseColor("#D0D0D0"));
			featuresPanel.setBackgroundColor(Color.parseColor("#EBF1F5"));
			descLabel.setTextColor(Color.parseColor("#57696F"));
			pairingTxt.setTextColor(Color.parseColor("#57696F"));
			pairingTxt4.setTextColor(Color.parseColor("#57696F"));
			pairingTxt5.setTextColor(Color.parseColor("#57696F"));

			//Custom icons for the drop buttons.
			drop1.setImageResource(R.drawable.side_button_white_w);
			drop2.setImageResource(R.drawable.mic_menu2_w);
			drop3.setImageResource(R.drawable.dlna_white_icon_w);
			drop4.setImageResource(R.drawable.ir_icon_white_w);
			drop5.setImageResource(R.drawable.sleep_www);
			drop6.setImageResource(R.drawable.macro1_ww);
			drop7.setImageResource(R.drawable.myeditfeature_white_w);
			drop8.setImageResource(R.drawable.ring_white_w);
			drop9.setImageResource(R.drawable.hand_icon_white_w);
			drop10.setImageResource(R.drawable.custo_w);
			drop11.setImageResource(R.drawable.favu_w);
			drop12.setImageResource(R.drawable.lang1_w);

			//Custom backgrounds for the frames
			feature1.setBackgroundResource(R.drawable.rectangle_shadow_blue);
			feature2.setBackgroundResource(R.drawable.rectangle_shadow_blue);
			feature3.setBackgroundResource(R.drawable.rectangle_shadow_blue);
			feature4.setBackgroundResource(R.drawable.rectangle_shadow_blue);
			feature5.setBackgroundResource(R.drawable.rectangle_shadow_blue);
			feature6.setBackgroundResource(R.drawable.rectangle_shadow_blue);
			feature7.setBackgroundResource(R.drawable.rectangle_shadow_blue);
			feature8.setBackgroundResource(R.drawable.rectangle_shadow_blue);
			feature9.setBackgroundResource(R.drawable.rectangle_shadow_blue);
			feature10.setBackgroundResource(R.drawable.rectangle_shadow_blue);
			feature11.setBackgroundResource(R.drawable.rectangle_shadow_blue);
			feature12.setBackgroundResource(R.drawable.rectangle_shadow_blue);

			//Custom icons for the line buttons.
			drop1Line.setImageResource(R.drawable.side_button_white_w);
			drop2Line.setImageResource(R.drawable.mic_menu2_w);
			drop3Line.setImageResource(R.drawable.dlna_white_icon_w);
			drop4Line.setImageResource(R.drawable.ir_icon_white_w);
			drop5Line.setImageResource(R.drawable.sleep_www);
			drop6Line.setImageResource(R.drawable.macro1_ww);
			drop7Line.setImageResource(R.drawable.myeditfeature_white_w);
			drop8Line.setImageResource(R.drawable.ring_white_w);
			drop9Line.setImageResource(R.drawable.hand_icon_white_w);
			drop10Line.setImageResource(R.drawable.custo_w);
			drop11Line.setImageResource(R.drawable.favu_w);
			drop12Line.setImageResource(R.drawable.lang1_w);	

			//Custom backgrounds for the line buttons.
			drop1Line.setBackgroundResource(R.drawable.round_selector);
			drop2Line.setBackgroundResource(R.drawable.round_selector);
			drop3Line.setBackgroundResource(R.drawable.round_selector);
			drop4Line.setBackgroundResource(R.drawable.round_selector);
			drop5Line.setBackgroundResource(R.drawable.round_selector);
			drop6Line.setBackgroundResource(R.drawable.round_selector);
			drop7Line.setBackgroundResource(R.drawable.round_selector);
			drop8Line.setBackgroundResource(R.drawable.round_selector);
			drop9Line.setBackgroundResource(R.drawable.round_selector);
			drop10Line.setBackgroundResource(R.drawable.round_selector);
			drop11Line.setBackgroundResource(R.drawable.round_selector);
			drop12Line.setBackgroundResource(R.drawable.round_selector);

			//Custom backgrounds for the drop buttons.
			drop1.setBackgroundResource(R.drawable.round_selector);
			drop2.setBackgroundResource(R.drawable.round_selector);
			drop3.setBackgroundResource(R.drawable.round_selector);
			drop4.setBackgroundResource(R.drawable.round_selector);
			drop5.setBackgroundResource(R.drawable.round_selector);
			drop6.setBackgroundResource(R.drawable.round_selector);
			drop7.setBackgroundResource(R.drawable.round_selector);
			drop8.setBackgroundResource(R.drawable.round_selector);
			drop9.setBackgroundResource(R.drawable.round_selector);
			drop10.setBackgroundResource(R.drawable.round_selector);
			drop11.setBackgroundResource(R.drawable.round_selector);
			drop12.setBackgroundResource(R.drawable.round_selector);

			//Padding.
			drop1.setPadding(dp15, dp15, dp15, dp15);
			feature1.setPadding(dp5, dp5, dp5, dp5);
			drop1Line.setPadding(dp15, dp15, dp15, dp15);
			drop2.setPadding(dp15, dp15, dp15, dp15);
			feature2.setPadding(dp5, dp5, dp5, dp5);
			drop2Line.setPadding(dp15, dp15, dp15, dp15);
			drop3.setPadding(dp15, dp15, dp15, dp15);
			feature3.setPadding(dp5, dp5, dp5, dp5);
			drop3Line.setPadding(dp15, dp15, dp15, dp15);
			drop4.setPadding(dp15, dp15, dp15, dp15);
			feature4.setPadding(dp5, dp5, dp5, dp5);
			drop4Line.setPadding(dp15, dp15, dp15, dp15);
			drop5.setPadding(dp15, dp15, dp15, dp15);
			feature5.setPadding(dp5, dp5, dp5, dp5);
			drop5Line.setPadding(dp15, dp15, dp15, dp15);
			drop6.setPadding(dp15, dp15, dp15, dp15);
			feature6.setPadding(dp5, dp5, dp5, dp5);
			drop6Line.setPadding(dp15, dp15, dp15, dp15);
			drop7.setPadding(dp15, dp15, dp15, dp15);
			feature7.setPadding(dp5, dp5, dp5, dp5);
			drop7Line.setPadding(dp15, dp15, dp15, dp15);
			drop8.setPadding(dp15, dp15, dp15, dp15);
			feature8.setPadding(dp5, dp5, dp5, dp5);
			drop8Line.setPadding(dp15, dp15, dp15, dp15);
			drop9.setPadding(dp15, dp15, dp15, dp15);
			feature9.setPadding(dp5, dp5, dp5, dp5);
			drop9Line.setPadding(dp15, dp15, dp15, dp15);
			drop10.setPadding(dp15, dp15, dp15, dp15);
			feature10.setPadding(dp5, dp5, dp5, dp5);
			drop10Line.setPadding(dp15, dp15, dp15, dp15);
			drop11.setPadding(dp15, dp15, dp15, dp15);
			feature11.setPadding(dp5, dp5, dp5, dp5);
			drop11Line.setPadding(dp15, dp15, dp15, dp15);
			drop12.setPadding(dp15, dp15, dp15, dp15);
			feature12.setPadding(dp5, dp5, dp5, dp5);
			drop12Line.setPadding(dp15, dp15, dp15, dp15);
		}
		else if (mode == 2){ //Applies dark grey theme.
			rawColour = Color.parseColor("#9D9D9D");
			help.setImageResource(R.drawable.help33_black);
			rateUs.setImageResource(R.drawable.abt_b);
			cancelButton.setTextColor(Color.parseColor("#9D9D9D"));
			bar1.setBackgroundColor(Color.parseColor("#444444"));	
			descLabel.setTextColor(Color.parseColor("#9D9D9D"));
		}

		// Set for every mode, light or dark.
		pairingTxt4.setLinkTextColor(Color.parseColor("#33B5E5"));
		pairingTxt5.setLinkTextColor(Color.parseColor("#33B5E5"));

		//Apply desc1 - 12 grey colour.
		desc1.setTextColor(rawColour);
		desc2.setTextColor(rawColour);
		desc3.setTextColor(rawColour);
		desc4.setTextColor(rawColour);
		desc5.setTextColor(rawColour);
		desc6.setTextColor(rawColour);
		desc7.setTextColor(rawColour);
		desc8.setTextColor(rawColour);
		desc9.setTextColor(rawColour);
		desc10.setTextColor(rawColour);
		desc11.setTextColor(rawColour);
		desc12.setTextColor(rawColour);

	}

	/**
	 * Reads the side-key setting on every key event, so a change made in settings takes effect
	 * without reopening the screen. Any value other than "2", the empty default included, makes
	 * the volume keys send commands instead of changing the device volume.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event){
		// Overrides the Volume keys volume up and down, depending on settings local to the App.

		boolean handled = true; //true for volume key keys.

		// Stored in the static AppSettings field, so other code reading it sees the value from the
		// latest key event.
		AppSettings.sideKeyVolumeSetting = PreferenceManager.getDefaultSharedPreferences(this).getString("sideKeyVolCntrl_on_off", "");

		//Handle volume keys specially.
		if(AppSettings.sideKeyVolumeSetting != null){
			if (!AppSettings.sideKeyVolumeSetting.equals("2")){
				// Only key-down is consumed; the matching key-up falls through to
				// super.dispatchKeyEvent.
				if (event.getAction() == KeyEvent.ACTION_DOWN) {

					if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {
						// Returning true here stops the system from also handling the key.
						mainHelper.sendCommand("47", appContext);
						return handled;
					} else if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN) {
						mainHelper.sendCommand("48", appContext);
						return handled;
					}		
				}
			}
		}

		// Every other key takes the normal route.
		handled = super.dispatchKeyEvent( event );
		return handled; 
	}

	/**
	 * Starts SequencePlayTask on the thread pool where available, in the same way as runHintTask.
	 */
	public void runDigitTask(){

		AsyncTask sequencePlayLoadTask = new SequencePlayTask(this);

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			//Only works for SDK version 11 and up.
			sequencePlayLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Object[]) null);
		}
		else{
			//Falls back to execute() for lower versions.
			sequencePlayLoadTask.execute((Object[]) null);				
		}
	}

	/**
	 * Builds and shows the full feature dialog: themes it, wires the twelve feature buttons to
	 * featureClick, starts their staggered bounce animations and hands mode to the close button's
	 * FirstRunListener. featureDialog and featureContext are set here and reused by
	 * applyFeatureTheme and animateFeatures.
	 */
	void showFeatureDialog(int mode){
		featureContext = this;

		// Shows the pop-up feature dialog
		featureDialog = new Dialog(this);

		//Hide out the window title and jack up the dialog.
		featureDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		//Sets the view of the dialog box with the attached xml layout page.
		featureDialog.setContentView(R.layout.all_feature_dialog);

		//Prepare the dialog frame preferences.
		String title = getResources().getString(R.string.featDesD);
		// This local hides the mainHelper field; the feedback listener receives this new instance,
		// not the one created in onCreate.
		MainActivity mainHelper = new MainActivity();

		//For applying background.
		featuresLayout = (LinearLayout) featureDialog.findViewById(R.id.features);

		Button closeButton = null; //common

		closeButton = (Button) featureDialog.findViewById(R.id.canbtn);

		featureDialog.setTitle(title);

		//Style the dialog.
		if (RemoteConfig.layoutSelection.equals("1") || RemoteConfig.layoutSelection.equals("2")){
			// applyFeatureTheme reads views from featureDialog, so it has to come after
			// setContentView above.
			applyFeatureTheme(1); //Light theme style.
		}
		else if (RemoteConfig.layoutSelection.equals("3") || RemoteConfig.layoutSelection.equals("4")){
			applyFeatureTheme(2); //Dark theme style.
		}

		//Set some favourite areas to clickable.

		TextView pairingTxt4 = (TextView) featureDialog.findViewById(R.id.pairingTxt4);
		pairingTxt4.setOnClickListener(new FavouriteEmailFeedbackListener(this, pairingTxt4, mainHelper));

		pairingTxt4.setOnTouchListener(new TouchHighlightListener(this, pairingTxt4));

		ImageView pointingHand = (ImageView) featureDialog.findViewById(R.id.pointingHand);

		AnimationUtils random = new AnimationUtils();
		Animation shakeSlow = AnimationUtils.loadAnimation(this, R.anim.shake_slow_y);
		pointingHand.startAnimation(shakeSlow);
		// Starts AnimateHintTask with 2500 and type 1 alongside the hand's shake animation.
		this.runHintTask(2500, 1);


		//Resize the dialog.

		float scale = appContext.getResources().getDisplayMetrics().density;
		Display display = ((WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		params.copyFrom(featureDialog.getWindow().getAttributes());
		// Nearly full screen: with a density of 2.0 on a 1080 x 1920 display the dialog becomes
		// 1072 x 1856 pixels.
		params.width = display.getWidth() - (int)(4 * scale);
		params.height = display.getHeight() - (int)(32 * scale);
		featureDialog.getWindow().setAttributes(params);

		TextView info = (TextView) featureDialog.findViewById(R.id.info);
		final ImageButton drop1 = (ImageButton) featureDialog.findViewById(R.id.drop1);
		ImageButton drop2 = (ImageButton) featureDialog.findViewById(R.id.drop2);
		ImageButton drop3 = (ImageButton) featureDialog.findViewById(R.id.drop3);
		ImageButton drop4 = (ImageButton) featureDialog.findViewById(R.id.drop4);
		ImageButton drop5 = (ImageButton) featureDialog.findViewById(R.id.drop5);
		ImageButton drop6 = (ImageButton) featureDialog.findViewById(R.id.drop6);
		ImageButton drop7 = (ImageButton) featureDialog.findViewById(R.id.drop7);
		ImageButton drop8 = (ImageButton) featureDialog.findViewById(R.id.drop8);
		ImageButton drop9 = (ImageButton) featureDialog.findViewById(R.id.drop9);
		ImageButton drop10 = (ImageButton) featureDialog.findViewById(R.id.drop10);
		ImageButton drop11 = (ImageButton) featureDialog.findViewById(R.id.drop11);
		ImageButton drop12 = (ImageButton) featureDialog.findViewById(R.id.drop12);
		questionButton = (ImageButton) featureDialog.findViewById(R.id.question);

		drop1.setOnClickListener(featureClick);
		drop2.setOnClickListener(featureClick);
		drop3.setOnClickListener(featureClick);
		drop4.setOnClickListener(featureClick);
		drop5.setOnClickListener(featureClick);
		drop6.setOnClickListener(featureClick);
		drop7.setOnClickListener(featureClick);
		drop8.setOnClickListener(featureClick);
		drop9.setOnClickListener(featureClick);
		drop10.setOnClickListener(featureClick);
		drop11.setOnClickListener(featureClick);
		drop12.setOnClickListener(featureClick);

		//For animation.
		drop1.startAnimation(this.loadAnimationById(11));
		// Ids 11, 12 and 13 cycle across the twelve buttons, so neighbouring buttons bounce out of
		// step.
		drop2.startAnimation(this.loadAnimationById(12));
		drop3.startAnimation(this.loadAnimationById(13));
		drop4.startAnimation(this.loadAnimationById(11));
		drop5.startAnimation(this.loadAnimationById(12));
		drop6.startAnimation(this.loadAnimationById(13));
		drop7.startAnimation(this.loadAnimationById(11));
		drop8.startAnimation(this.loadAnimationById(12));
		drop9.startAnimation(this.loadAnimationById(13));
		drop10.startAnimation(this.loadAnimationById(11));
		drop11.startAnimation(this.loadAnimationById(12));
		drop12.startAnimation(this.loadAnimationById(13));

		AnimationUtils random2 = new AnimationUtils();
		Animation fadeInSlow = AnimationUtils.loadAnimation(this, R.anim.fadein_slow);
		questionButton.startAnimation(fadeInSlow);

		AnimationUtils random3 = new AnimationUtils();
		Animation fadeInSlow2 = AnimationUtils.loadAnimation(this, R.anim.fadein_slow);
		info.startAnimation(fadeInSlow2);

		questionButton.setOnClickListener(new FavouriteAnimateFeaturesListener(this));

		ImageButton help = (ImageButton) featureDialog.findViewById(R.id.help);

		AnimationUtils random5 = new AnimationUtils();		
		Animation fadeInSlowXX = AnimationUtils.loadAnimation(this, R.anim.fadein_slow);		
		help.startAnimation(fadeInSlowXX);

		help.setOnClickListener(new FavouriteHelpClickListener(this));

		// mode is passed only to this listener.
		closeButton.setOnClickListener(new FirstRunListener(this, mode));

		featureDialog.show();


	}

	/**
	 * Looks up the footer views and attaches the shared listeners; it must run after
	 * setContentView, since every lookup reads the current layout.
	 */
	public void bindViews() {
		
		centerButtonImage = (ImageView) this.findViewById(R.id.imageButtonNew3);
		featureDisplayButton = (ImageButton) this.findViewById(R.id.featureDisplay);
		featureDisplayButton.setOnClickListener(buttonClick);

		textSuButton = (ImageButton) this.findViewById(R.id.textButtonSU);
		textSuButton.setOnClickListener(buttonClick);
		// The volume buttons also get the long-click repeat listener.
		textSuButton.setOnLongClickListener(volumeLongClick);
		medSuButton = (ImageButton) this.findViewById(R.id.MedButtonSU);
		medSuButton.setOnClickListener(buttonClick);
		medSuButton.setOnLongClickListener(volumeLongClick);
		// A held volume key repeats while the finger stays down.
		textSuButton.setOnTouchListener(new VolumeHoldListener(this));
		medSuButton.setOnTouchListener(new VolumeHoldListener(this));
		speakSuButton = (ImageButton) this.findViewById(R.id.btnSpeak2U);
		speakSuButton.setOnClickListener(buttonClick);

		misSuButton = (ImageButton) this.findViewById(R.id.MisButtonSU);
		misSuButton.setOnClickListener(buttonClick);
		setSuButton = (ImageButton) this.findViewById(R.id.SetButtonSU);
		setSuButton.setOnClickListener(buttonClick);
		saveButton = (Button) this.findViewById(R.id.savbtn);
		saveButton.setOnClickListener(buttonClick);
		cancelButton = (Button) this.findViewById(R.id.canbtn);
		cancelButton.setOnClickListener(buttonClick);

	}

	/**
	 * Converts layout sizes from dp to pixels and colours the main screen: mode 0 is light, mode 1
	 * dark, and other modes keep the layout file's look but still set the sizes.
	 */
	public void applyTheme(int mode){
		float scale = getResources().getDisplayMetrics().density;
		// With a density of 1.5: buttonPadding 25, smallPadding 12, buttonMargin 10 and topMargin
		// 3, since each cast drops the fraction.
		buttonPadding = (int) (17 * scale);
		smallPadding = (int) (8 * scale);
		buttonMargin = (int) (7 * scale); 
		topMargin = (int) (2 * scale);
		View view1 = findViewById(R.id.view1);
		View view2 = findViewById(R.id.view2);
		RelativeLayout tableFooter = (RelativeLayout) findViewById(R.id.tableFooter);
		TableRow tableRow2224 = (TableRow) findViewById(R.id.tableRow2224);
		LinearLayout favRem = (LinearLayout) findViewById(R.id.favRem);
		ImageButton textButtonSU = (ImageButton) findViewById(R.id.textButtonSU);
		ImageButton MedButtonSU = (ImageButton) findViewById(R.id.MedButtonSU);
		ImageButton btnSpeak2U = (ImageButton) findViewById(R.id.btnSpeak2U);
		ImageButton MisButtonSU = (ImageButton) findViewById(R.id.MisButtonSU);
		ImageButton SetButtonSU = (ImageButton) findViewById(R.id.SetButtonSU);
		ImageButton featureDisplay = (ImageButton) findViewById(R.id.featureDisplay);
		TextView MedButtonSS = (TextView) findViewById(R.id.MedButtonSS);
		ImageButton textButtonSS = (ImageButton) findViewById(R.id.textButtonSS);

		if (mode == 0){
			favRem.setBackgroundColor(Color.parseColor("#EBF1F5"));
			tableFooter.setBackgroundColor(Color.parseColor("#FFFFFF"));
			tableRow2224.setBackgroundColor(Color.parseColor("#EBF1F5"));
			textButtonSU.setImageResource(R.drawable.fav_vol_plus_final_white);
			MedButtonSU.setImageResource(R.drawable.fav_vol_minus_final_white);
			btnSpeak2U.setImageResource(R.drawable.fav_vol_mute_final_white);
			MisButtonSU.setImageResource(R.drawable.plus_icon_white);
			SetButtonSU.setImageResource(R.drawable.info_blue_white);	
			featureDisplay.setImageResource(R.drawable.info1_white);

			//Special settings.
			MedButtonSS.setTextColor(Color.parseColor("#7D7D7D"));
			textButtonSS.setImageResource(R.drawable.noti_grey);
			view1.setBackgroundColor(Color.parseColor("#D0D0D0"));
			view2.setBackgroundColor(Color.parseColor("#D0D0D0"));
		}
		else if (mode == 1){ //Dark style.
			favRem.setBackgroundColor(Color.parseColor("#1C1C1C"));
			tableFooter.setBackgroundColor(Color.parseColor("#1C1C1C"));
			tableRow2224.setBackgroundColor(Color.parseColor("#1C1C1C"));
			textButtonSU.setImageResource(R.drawable.fav_vol_plus_final_black);
			MedButtonSU.setImageResource(R.drawable.fav_vol_minus_final_black);
			btnSpeak2U.setImageResource(R.drawable.fav_vol_mute_final_black);
			MisButtonSU.setImageResource(R.drawable.plus_icon_black);
			SetButtonSU.setImageResource(R.drawable.info_blue_black);
			featureDisplay.setImageResource(R.drawable.info1_black);
			MedButtonSS.setTextColor(Color.parseColor("#9D9D9D"));
			textButtonSS.setImageResource(R.drawable.noti_grey);

			view1.setBackgroundColor(Color.parseColor("#444444"));
			view2.setBackgroundColor(Color.parseColor("#444444"));
		}
	}


	/**
	 * Picks a language code and applies it to the default locale and to this context's resources.
	 * On first run (firstTimeInstallDetection "0") it writes the preference defaults and uses the
	 * device language; otherwise manualLangSelection "100" means the device language and 0 to 28
	 * pick a fixed code.
	 */
	public void applyLanguage(){
		//Sets the user interface according to the language indicated by the user.
		String lang = null;

		SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		// With the default "2", the first-run branch is taken only when "0" was stored.
		int firstInstall = Integer.valueOf(myPrefs.getString("firstTimeInstallDetection", "2"));

		if(firstInstall == 0){//App's first run fish out the auto setting.
			PreferenceManager.setDefaultValues(this, R.xml.preference_settings, true);

			lang = Locale.getDefault().getLanguage();

		}
		else{
			int langSelection = Integer.parseInt(myPrefs.getString("manualLangSelection", "100"));

			if(langSelection != 100){//Respond to manual changes.
				if (langSelection == 0){
					lang = "ar";

				}		
				else if (langSelection == 1){
					lang = "ca";

				}		
				else if (langSelection == 2){
					lang = "cn";

				}		
				else if (langSelection == 3){
					lang = "cs";

				}		
				else if (langSelection == 4){
					lang = "da";

				}
				else if (langSelection == 5){
					lang = "de";

				}		
				else if (langSelection == 6){
					lang = "en";

				}		
				else if (langSelection == 7){
					lang = "el";

				}		
				else if (langSelection == 8){
					lang = "es";

				}		
				else if (langSelection == 9){
					lang = "fi";

				}		
				else if (langSelection == 10){
					lang = "fr";

				}		
				else if (langSelection == 11){
					lang = "iw";

				}
				else if (langSelection == 12){
					lang = "hu";

				}
				else if (langSelection == 13){
					lang = "it";

				}		
				else if (langSelection == 14){
					lang = "jp";

				}		
				else if (langSelection == 15){
					lang = "kp";

				}		
				else if (langSelection == 16){
					lang = "nl";

				}		
				else if (langSelection == 17){
					lang = "no";

				}
				else if (langSelection == 18){
					lang = "pl";

				}		
				else if (langSelection == 19){
					lang = "pt";

				}		
				else if (langSelection == 20){
					lang = "ru";

				}		
				else if (langSelection == 21){
					lang = "se";

				}	
				else if (langSelection == 22){
					lang = "sl";

				}		
				else if (langSelection == 23){
					lang = "sr";

				}		
				else if (langSelection == 24){
					lang = "ta";

				}		
				else if (langSelection == 25){
					lang = "te";

				}		
				else if (langSelection == 26){
					lang = "th";

				}
				else if (langSelection == 27){
					lang = "tr";

				}		
				else if (langSelection == 28){
					lang = "uk";

				}		
			}
			else{
				lang = Locale.getDefault().getLanguage();

			}

		}			

		// Setting both the default locale and the resource configuration makes later string
		// lookups and locale-aware formatting use the chosen language.
		Locale myLocale = new Locale(lang);
		Locale.setDefault(myLocale);
		Configuration config = new Configuration();
		config.locale = myLocale;
		// Only resources loaded after this call use the new locale; views already inflated keep
		// their text.
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

	}

	/**
	 * Returns a network state from NetworkChecker and falls back to the active network type when
	 * the first answer is 0; onCreate loads ads for any non-zero result and otherwise starts
	 * FavouriteWifiEnableTask.
	 */
	public int getAdMode(){

		NetworkChecker networkChecker  = new NetworkChecker(appContext);		
		int adMode = networkChecker.getNetworkState();

		if (adMode == 0){
			//Uses fall back mechanism.
			adMode = networkChecker.getActiveNetworkType();
		}

		return adMode;
	}

	/**
	 * Returns the ad unit id and decodes the built-in code table only once: the result is cached
	 * under OtherNativeIdPref, and "notSetYet" marks a missing value.
	 */
	public String getNativeAdId(){
		String thisId = "";

		//Use the cached ID first. Else decode the default ID and cache it.
		SharedPreferences settings = PreferenceManager  .getDefaultSharedPreferences(this);
		SharedPreferences.Editor e = settings.edit();

		thisId  = settings.getString("OtherNativeIdPref", "notSetYet");

		if(thisId.equals("notSetYet")){
			int[] charCodes = new int[]{
					131, 139, 192, 148, 120, 147, 138, 147, 192, 169, 154, 148, 118, 147, 192, 146, 119, 151, 154, 148, 121, 169, 176, 147, 122, 155, 192, 148, 120, 169, 154, 149, 120, 155, 176, 148, 118, 118, 175, 159, 119, 136, 158, 146, 189, 136, 158, 159, 186, 139, 120, 159                    			
			};
			// Two stages: decodeCharArray undoes the shift and the order, then decodeBase64 turns
			// that text into the id.
			thisId = decodeCharArray(charCodes);

			//Decode it.
			thisId = decodeBase64(thisId);

			//Store it.
			e.putString("OtherNativeIdPref", thisId);

			//Commit it.
			e.commit();
			// Printed only on the call that fills the cache.
			System.out.println("Inside................");
		}

		return thisId;
	}

	/**
	 * Requests one native ad; install ads and content ads go to separate listeners, and a failure
	 * goes to FavouriteNativeAdFailedListener.
	 */
	public void loadNativeAds(){

		//Load the ad from SDK library.
		new AdLoader.Builder(appContext, getNativeAdId())
		.forAppInstallAd(new FavouriteInstallAdListener(this))
		.forContentAd(new AdLoadedListener(this))
		.withAdListener(new FavouriteNativeAdFailedListener(this))
		.withNativeAdOptions(new NativeAdOptions.Builder().build()).build().loadAd(new AdRequest.Builder().build());
	}

	// Connects to AdMob and fetches an ad.
	public void loadBannerAd(){

		//Looks for the AdView in the layout.

		adView = (AdView) this.findViewById(R.id.ad);

		// Initiate a generic request to load it with an ad.
		adRequest = new AdRequest.Builder().build();

		// Load the ad.
		adView.loadAd(adRequest);

		//Listener. 
		FavouriteBannerAdListener adListener = new FavouriteBannerAdListener(this);

		// loadBannerAd finds the AdView in the current layout, so it needs setContentView first;
		// the listener is attached after loadAd has been called.
		adView.setAdListener(adListener);		
	}

	/**
	 * Only native ads are loaded here; loadBannerAd is a separate entry point.
	 */
	public void loadAds(){

		this.loadNativeAds();
	}

	/**
	 * Used by onCreate when getAdMode returns 0; runs FavouriteWifiEnableTask on the thread pool
	 * where available.
	 */
	@SuppressLint("NewApi")
	public void runAdCheck(){

		AsyncTask adEnableTask = new FavouriteWifiEnableTask(this);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			//Only works for SDK version 11 and up.
			adEnableTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Object[]) null);
		}
		else{
			//Falls back to execute() for lower versions.
			adEnableTask.execute((Object[]) null);
		}
	}

	/**
	 * backAnimation is the one loaded in onCreate, which has FinishAnimationListener attached to
	 * run when it ends.
	 */
	@Override
	public void onBackPressed() {

		// The first press cancels the ad reload timer and starts the exit animation. The second
		// press only resets the state, so a third press starts the animation again.
		if (backState == 0){
			// The timer may not exist yet, hence the null check.
			if (adReloadTimer != null){
				adReloadTimer.cancel();
			}
			backState = 1;
			LinearLayout favRem = (LinearLayout) this.getWindow().findViewById(R.id.favRem);
			// Looked up through the window, the same way onResume finds favRem for the enter
			// animation.
			favRem.startAnimation(backAnimation); 
		}
		else if (backState == 1){ //Enter normal behavior if the animation has been started.
			backState = 0;
		}
		//super.onBackPressed() is not called here.
	}

	/**
	 * Setup order matters here: the locale before setContentView so inflated text uses it,
	 * applyTheme before reloadLayout because it computes the sizes the button layout uses, and
	 * activityWindow and footerLayout before setFullScreen.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState){

		super.onCreate(savedInstanceState);

		// Applied before inflating so that the layout's strings come from the chosen language.
		LanguageChangeListener.applyLocale(this);

		setContentView(R.layout.favourite_channels);

		mainActivity = new MainActivity();
		appContext = this;

		//Checks if intent for setting different theme has been received.
		Bundle extras = getIntent().getExtras();

		// When extras exist, the "key" extra must hold an integer string or parseInt throws;
		// without extras themeMode stays 1, the dark style.
		if (extras != null){
			//Indication to set styles.
			themeMode = Integer.parseInt(extras.getString("key"));
		}		

		applyTheme(themeMode);

		//Get screen dimensions.

		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

		adPlaceholderRow = (TableRow) findViewById(R.id.fl_adplaceholder);

		//Sets up for placing the right ad layout.

		if (getAdMode() != 0){
			// isFinishing guards against starting ad loads for an activity that is already
			// closing.
			if(!isFinishing()){
				this.loadAds();
			}
		}
		else{
			if(!isFinishing()){
				runAdCheck();
			}
		}

		//Vibrator.

		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		mainHelper = new MainActivity();
		// Assigned before the setFullScreen calls below, which read it.
		activityWindow = getWindow();	

		//Various settings.
		footerLayout = (RelativeLayout) findViewById(R.id.footer4);

		// Makes the first onResume skip the full-screen step done just below.
		skipResumeRefresh = 1;

		//Create AppSettings instance.
		@SuppressWarnings("unused")
		AppSettings appSettings = new AppSettings();

		SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(this);

		AppSettings.fullScreenSetting = myPrefs.getString("full_screen_on_off", "");
		AppSettings.vibrationSetting = myPrefs.getString("vibrator_on_off", "");
		AppSettings.sideKeyVolumeSetting = myPrefs.getString("sideKeyVolCntrl_on_off", "");
		AppSettings.notificationShortcut = myPrefs.getString("notiShort_on_off", "NULL");


		// Any value but "1", the empty default included, turns full screen off.
		if (AppSettings.fullScreenSetting.equals("1")){
			setFullScreen(true);
		}
		else{
			setFullScreen(false);
		}

		//The center button.
		ImageView imageViewNew = (ImageView) this.findViewById(R.id.imageButtonNew3);

		//Show Check Box.
		if (AppSettings.okButtonStyle == 1){			
			// okButtonStyle 2 picks ok3; 1 and every other value pick ok1.
			imageViewNew.setImageResource(R.drawable.ok1);	
		}
		else if (AppSettings.okButtonStyle == 2){
			imageViewNew.setImageResource(R.drawable.ok3);	
		}
		else{
			imageViewNew.setImageResource(R.drawable.ok1);	
		}

		//Bind various elements.
		bindViews();

		//Set messages to resource strings.
		FavouriteChannels.guideMsg = getResources().getString(R.string.favChannelGuideMsg);
		// Filled before any dialog or toast can run, since those read these static fields.
		FavouriteChannels.addFavMsg = getResources().getString(R.string.addFavChMsg);
		FavouriteChannels.editFavMsg = getResources().getString(R.string.delFavChMsg);
		FavouriteChannels.deleteMsg = getResources().getString(R.string.delMsg);
		FavouriteChannels.addedMsg = getResources().getString(R.string.addedMsg);
		FavouriteChannels.maxLimitMsg = getResources().getString(R.string.maxBtnLimitMsg);
		FavouriteChannels.editedMsg = getResources().getString(R.string.chEditedMsg);
		FavouriteChannels.noChangeMsg = getResources().getString(R.string.noChangeMsg);
		FavouriteChannels.blankFieldsMsg = getResources().getString(R.string.blankFieldsMsg);
		FavouriteChannels.deletedMsg = getResources().getString(R.string.deletedMsg);
		FavouriteChannels.appTitle = getResources().getString(R.string.app_name);
		FavouriteChannels.notificationTitle = getResources().getString(R.string.notititle);
		FavouriteChannels.presentStatus = getResources().getString(R.string.presentStatus);
		FavouriteChannels.notPresentStatus = getResources().getString(R.string.notPresentStatus);
		FavouriteChannels.settingsTitle = getResources().getString(R.string.title_activity_settings);
		FavouriteChannels.newLabel = getResources().getString(R.string.new1);

		//Set default values for settings.
		PreferenceManager.setDefaultValues(this, R.xml.preference_settings, true);

		//Show notification.

		if (AppSettings.notificationShortcut != null && AppSettings.notificationShortcut.equals("1")){
			// Posted with id 0 and temp 0, so it replaces any earlier notification with id 0 and
			// stays dismissable.
			this.showNotification(R.drawable.noti, FavouriteChannels.appTitle, FavouriteChannels.notificationTitle + "...", 0, 0);
		}

		// The "NULL" default contains no '#', so a first run parses zero rows.
		this.favouriteData = myPrefs.getString("favRemoteData", "NULL");

		// Runs after applyTheme, so buttonPadding, smallPadding, buttonMargin and topMargin
		// already hold pixel values.
		this.reloadLayout(); //Also activates buildButtons. 

		AnimationUtils random = new AnimationUtils();
		enterAnimation = AnimationUtils.loadAnimation(appContext, R.anim.emitting_from_top_left);

		// Both animations are ready before onResume runs, which plays enterAnimation.
		enterAnimation.setAnimationListener(new EnterAnimationListener(this));

		AnimationUtils random2 = new AnimationUtils();
		backAnimation = AnimationUtils.loadAnimation(appContext, R.anim.emitting_from_top_left_back);
		backAnimation.setAnimationListener(new FinishAnimationListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_settings, menu);
		// With readAgain false, defaults are applied only if they were not applied before, so
		// stored choices are not overwritten.
		PreferenceManager.setDefaultValues(this, R.xml.preference_settings, false);
		return true;
	}


	/**
	 * Menu handling is handed to the static MainActivity.handleMenuItem together with this
	 * activity.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		MainActivity mainHelper = new MainActivity();
		// Handle item selection
		return MainActivity.handleMenuItem(item, this);
	}

	@Override
	protected void onResume(){
		super.onResume();

		Window activityWindow = getWindow();

		//Start the enter animation only once.
		if (animStarted == 0){
			// Set before starting the animation so that any later resume skips this block.
			animStarted = 1;
			LinearLayout favRem = (LinearLayout) activityWindow.findViewById(R.id.favRem);
			favRem.startAnimation(enterAnimation);
		}

		// Full screen is reapplied on every resume after the first, so a change made in settings
		// shows on return to this screen.
		if(skipResumeRefresh != 1){

			//Set full screen.
			if (AppSettings.fullScreenSetting.equals("1")){
				setFullScreen(true);
			}
			else{
				setFullScreen(false);
			}
		}
		else{
			// After this reset, later resumes take the full-screen branch.
			skipResumeRefresh = 0; //Reset to resume normal functionality.
		}

	}	

	/**
	 * Reports the start to Google Analytics; onStop reports the matching stop, so the two calls
	 * stay paired.
	 */
	@Override
	public void onStart() {
		super.onStart();

		//Using analytics.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);

	}

	/**
	 * Reports the stop that pairs with the start in onStart.
	 */
	@Override
	public void onStop() {
		super.onStop();

		//Using analytics.
		GoogleAnalytics.getInstance(this).reportActivityStop(this);

	}
}
