/*
 * Runs a voice-command screen that turns speech into remote-control command codes, with ads and a
 * features dialog around it. onCreate applies the locale, theme, full-screen setting and ad
 * loading, then wires the mic button to helper listeners. startVoiceRecognition launches the
 * platform recognizer with request code 1. onActivityResult shows a cleaned-up transcript and
 * passes the raw transcript to handleVoiceCommand. That method matches keywords and either sends a
 * code through MainActivity.sendCommand or, for volume and seek phrases, hands a repeat count to
 * showCommandFeedback. Much state lives in static fields and in AppSettings and RemoteConfig,
 * shared with listener and task classes that each receive this activity.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.support.v4.app.NotificationCompat;
import android.util.Base64;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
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
 * Holds the view references and flags that its helper listeners, timers and background tasks read
 * and change; each of those helpers is built with this instance. Several static fields (window,
 * footerLayout, the message strings) are set in onCreate and shared by every instance, so the most
 * recently created screen's values win.
 */
public class VoiceCmd extends Activity {

	/**
	 * Passed with tickInterval to VoiceListenTimer in onCreate; that timer is started only once the
	 * recognizer has launched.
	 */
	private final long listenTimeout = 12000;
	private final long tickInterval = 1000;
	private TextView resultText;
	/**
	 * Raw list filled from RecognizerIntent.EXTRA_RESULTS in onActivityResult; only its first
	 * entry is read, cast to String.
	 */
	ArrayList recognizedResults;

	int pendingCount = 0;
	ImageButton myInfoButton;
	
	int needsRefresh = 0;
	int functionCounter = 0;

	/**
	 * Written by every call to matchCount(String, String). handleVoiceCommand reads it right after
	 * a call, so the value it sees is the count from its most recent search.
	 */
	int matchCount;
	int maxVolumeLevel = 10;
	String pendingText = null;
	/**
	 * Set to 1 in onCreate and cleared by the first onResume, so that first resume skips
	 * re-applying full screen, which onCreate has just done.
	 */
	int firstResume = 0;
	
	/**
	 * The static message strings below are loaded from resources in onCreate after the locale is
	 * applied, so they follow the chosen language. Being static, the values from the latest
	 * onCreate are used by every instance.
	 */
	static String noVoiceSupportMsg = null;
	static String connErrorTitle = null;
	static String connErrorMessage = null;
	static String sayCloseText = null; 
	static String decreaseVolumeMsg = null;
	static String increaseVolumeMsg = null;
	static String forwardMovieMsg = null;
	static String backwardMovieMsg = null;
	static String appName = null;
	static String notificationTitle = null;
	static String presentStatus = null;
	static String notPresentStatus = null;
	static String settingsTitle = null;
	static String newFeatureText = null;
	/**
	 * Static so that the static setFullScreen can reach it; it is set in onCreate, so
	 * setFullScreen must not run before some VoiceCmd has been created.
	 */
	static Window window;
	
	Animation frontAnimation;
	Animation backAnimation;
	Context appContext = null;
	/**
	 * Created near the end of onCreate with listenTimeout and tickInterval; startVoiceRecognition
	 * starts it only after the recognizer launched without an exception.
	 */
	private VoiceListenTimer listenTimer;
	/**
	 * May be null; onBackPressed checks it before cancelling.
	 */
	IdleTimer idleTimer;
	/**
	 * MainActivity object created in onCreate; dispatchKeyEvent sends the volume codes through it
	 * together with appContext.
	 */
	MainActivity mainActivity;
	Button blackCircleButton;
	ImageButton speakButton;
	private ImageButton helpButton;
	TableRow adPlaceholderRow;
	/**
	 * Static for the same reason as window; setFullScreen calls requestLayout on it after changing
	 * the window flags.
	 */
	static RelativeLayout footerLayout;
    Vibrator vibrator;
    LinearLayout featuresLayout;
    /**
     * Replaced by each showFeatureDialog call; applyFeatureTheme and animateFeatures look up their
     * views in whichever dialog is current, so they need showFeatureDialog to have run first.
     */
    Dialog featureDialog;
    
    /**
     * Set to 1 when startVoiceRecognition runs and back to 0 in onActivityResult when the
     * recognizer returns, whatever the result.
     */
    int listeningState = 0;
    int shortDelay = 3000;
    int longDelay = 6000;
    int bannerFailCount = 0;
    int repeatIndex = 0;
    // Offset subtracted from every value in decryptVarTxt
    int decryptMultiplier = 70;
    int idleLimit = 60000;
    int idleShortLimit = 6000;
    /**
     * 0 until onResume plays the entry animation, which then sets it to 1, so later resumes skip
     * the animation unless something sets it back to 0.
     */
    int animationState = 0;
    
    /**
     * One listener shared by all twelve feature buttons in the features dialog; it is built with
     * this activity so its handler can reach the activity's fields.
     */
    public View.OnClickListener featureClickListener = new VoiceDropClickListener(this);
    private View.OnClickListener secondaryClickListener = new VoiceVibrateClickListener(this);
    
    public VoiceCmd() {
    }
    
    public void onSetupDone() {
	}

	/**
	 * Posts a notification that reopens this activity when tapped. A rangeSeek of 1 marks it as
	 * ongoing; any other value leaves the flags that build() produced. Posting again with the same
	 * id replaces the earlier notification; onCreate posts with rangeSeek 0 and id 0.
	 */
	private void showNotification(int icon, String title, String details,
				      int rangeSeek, int id) {
				    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
				        .setSmallIcon(icon)
				        .setContentTitle(title)
				        .setContentText(details);
				    
				    Intent resultIntent = new Intent(this, VoiceCmd.class);

				    // Request code 0 with FLAG_UPDATE_CURRENT means a repeated call reuses the
				    // matching PendingIntent and refreshes its extras instead of creating a second
				    // one.
				    PendingIntent resultPendingIntent =
				        PendingIntent.getActivity(
				        this,
				        0,
				        resultIntent,
				        PendingIntent.FLAG_UPDATE_CURRENT
				      );
				      mBuilder.setContentIntent(resultPendingIntent);

				      Notification notification = mBuilder.build();

				      // Keep the notification as an ongoing one
				      if (rangeSeek == 1) {
				        notification.flags = Notification.FLAG_ONGOING_EVENT;
				      }

				      // Obtain the NotificationManager and display notification
				        NotificationManager mNotificationManager =
				        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				        mNotificationManager.notify(id, notification);
				}
	
	/**
	 * Fills a native app-install ad layout. Each asset view is registered with adView first, then
	 * text and images are copied in, and setNativeAd at the end ties the ad to the view. Price,
	 * store and star rating may be null, so their views are hidden with INVISIBLE, which keeps
	 * their space in the layout, rather than GONE.
	 */
	void populateInstallAd(NativeAppInstallAd nativeAppInstallAd,
				       NativeAppInstallAdView adView) {
				    // Register the ad asset views.
				    adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
				    adView.setBodyView(adView.findViewById(R.id.appinstall_body));
				    adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
				    adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
				    adView.setPriceView(adView.findViewById(R.id.appinstall_price));
				    adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
				    adView.setStoreView(adView.findViewById(R.id.appinstall_store));

				    ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
				    ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
				    ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
				    ((ImageView) adView.getIconView()).setImageDrawable(
				      nativeAppInstallAd.getIcon().getDrawable());
				    
				    // Optional assets are checked before use
				    
				    ImageView imageView = (ImageView) adView.findViewById(R.id.appinstall_image);
				    // The image view is registered even when the ad has no images; its drawable is
				    // set only when the list is non-null and non-empty, and only the first image
				    // is shown.
				    adView.setImageView(imageView);
				    List<NativeAd.Image> images = nativeAppInstallAd.getImages();
				    if (images != null && images.size() > 0)
				    	imageView.setImageDrawable(images.get(0).getDrawable());
				    
				      if (nativeAppInstallAd.getPrice() == null) {
				      adView.getPriceView().setVisibility(View.INVISIBLE);
				      } else {
				      adView.getPriceView().setVisibility(View.VISIBLE);
				      ((TextView) adView.getPriceView()).setText(nativeAppInstallAd.getPrice());
				      }
				      if (nativeAppInstallAd.getStore() == null) {
				      adView.getStoreView().setVisibility(View.INVISIBLE);
				      } else {
				      adView.getStoreView().setVisibility(View.VISIBLE);
				      ((TextView) adView.getStoreView()).setText(nativeAppInstallAd.getStore());
				      }
				      if (nativeAppInstallAd.getStarRating() == null) {
				      adView.getStarRatingView().setVisibility(View.INVISIBLE);
				      } else {
				      ((RatingBar) adView.getStarRatingView())
				      .setRating(nativeAppInstallAd.getStarRating().floatValue());
				      adView.getStarRatingView().setVisibility(View.VISIBLE);
				      }
				    // Must follow the registration and filling above so the ad is bound to views
				    // that already hold its assets.
				    adView.setNativeAd(nativeAppInstallAd);
				}
	
	/**
	 * Switches full screen by adding one of FLAG_FULLSCREEN and FLAG_FORCE_NOT_FULLSCREEN and
	 * clearing the other, so the two are never left set together. The footer is then asked to lay
	 * out again so it adapts to the changed window size. Relies on the static window and
	 * footerLayout set by onCreate.
	 */
	public static void setFullScreen(boolean enable){
		if(enable){
			window.addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
			window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		}else{
			window.addFlags(android.view.WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		footerLayout.requestLayout();
	}

	/**
	 * Maps a number to an animation resource: 0 to 7 and 11 to 14 each load one resource, and any
	 * other number, for example 8 or 9, returns null. animateFooter uses 6 and showFeatureDialog
	 * cycles 11, 12 and 13 over its twelve buttons. Each call inflates a new Animation, so views
	 * given the same number do not share one instance.
	 */
	private Animation createAnimation(int animNum){
		Animation anim = null;
		
		if(animNum == 0){
			// loadAnimation is a static method, so the new AnimationUtils object only serves as
			// the call target in this and every branch.
			AnimationUtils animUtility = new AnimationUtils();
			anim = (Animation) animUtility.loadAnimation(this, R.anim.shake);
		}else if (animNum == 1){
			AnimationUtils animUtility = new AnimationUtils();
			anim = (Animation) animUtility.loadAnimation(this, R.anim.fade);
		}else if (animNum == 2){
			AnimationUtils animUtility = new AnimationUtils();
			anim = (Animation) animUtility.loadAnimation(this, R.anim.slide_left);
		}else if (animNum == 3){
			AnimationUtils animUtility = new AnimationUtils();
			anim = (Animation) animUtility.loadAnimation(this, R.anim.wave_scale);
		}else if (animNum == 4){
			AnimationUtils animUtility = new AnimationUtils();
			anim = (Animation) animUtility.loadAnimation(this, R.anim.hold);
		}else if (animNum == 5){
			AnimationUtils animUtility = new AnimationUtils();
			anim = (Animation) animUtility.loadAnimation(this, R.anim.zoom_enter);
		}else if (animNum == 6){
			AnimationUtils animUtility = new AnimationUtils();
			anim = (Animation) animUtility.loadAnimation(this, R.anim.slide_right);
		}else if (animNum == 7){
			AnimationUtils animUtility = new AnimationUtils();
			anim = (Animation) animUtility.loadAnimation(this, R.anim.bounce1);
		}else if (animNum == 11){
			AnimationUtils animUtility = new AnimationUtils();
			anim = (Animation) animUtility.loadAnimation(this, R.anim.bounce11);
		}else if (animNum == 12){
			AnimationUtils animUtility = new AnimationUtils();
			anim = (Animation) animUtility.loadAnimation(this, R.anim.bounce12);
		}else if (animNum == 13){
			AnimationUtils animUtility = new AnimationUtils();
			anim = (Animation) animUtility.loadAnimation(this, R.anim.bounce13);
		}else if (animNum == 14){
			AnimationUtils animUtility = new AnimationUtils();
			anim = (Animation) animUtility.loadAnimation(this, R.anim.fade_in);
		}
		return anim;
	}
	
	// =======================================================
	// Counts the occurrences into the matchCount field; returns 1 if any were found
	public int matchCount(String origString, String toBeMatchedString){
		// Counts non-overlapping occurrences by searching the rest of the string from addLength,
		// which moves past each match. Example with "plus plus" and "plus": the first match is at
		// 0 and addLength becomes 4; " plus" matches at 1 and addLength becomes 4 + 1 + 4 = 9; the
		// empty remainder gives -1, so the count is 2. Matches are substrings, so "up" is also
		// found inside "cup".
		int count = 0;
		int addLength = 0;
		boolean doneCounting = false;
		String string1 = origString;
		String string2 = toBeMatchedString;
		
		while(!doneCounting){
			string1 = origString.substring(addLength,origString.length()); 
			int i = string1.indexOf(string2);
			if (i != -1){
				count ++;
				addLength = addLength + i + string2.length();
			}
			else{
				doneCounting = true;
			}
		}
		
		matchCount = count;
		
		// The return value only says whether any match was found; callers needing the number read
		// the matchCount field.
		if (count != 0)
			return 1;
		else
			return 0;
	}
	
	// ================================================================ Base64 - Decoding
				
				public String decodeBase64(String base64Bytes){
					// Decodes Base64 text with the DEFAULT flags and reads the bytes as UTF-8.
					// Every Java platform must support UTF-8, so the catch branch, which would
					// leave text null, is not expected to run.
					byte[] data = Base64.decode(base64Bytes,Base64.DEFAULT);
					String text = null;

					try {
					    text = new String(data, "UTF-8");
					} catch (UnsupportedEncodingException e) {
					    e.printStackTrace();
					}
					
					return text;
					
				}

				 /**
				  * Turns an int array into a string: each value minus decryptMultiplier (70)
				  * becomes a char, and the whole result is then reversed. Example: {170, 169}
				  * gives 100 and 99, that is "dc", reversed to "cd". An empty array gives an empty
				  * string. getVoiceNativeId feeds the output to decodeBase64.
				  */
				 public String decryptVarTxt(int [] charData){
							    int [] intArray = charData;
							    int strLength = intArray.length;
							    
							    StringBuffer strBuff0 = new StringBuffer();
							    // setLength pre-sizes the buffer with placeholder chars so
							    // setCharAt can write every index; on an empty buffer setCharAt
							    // would throw.
							    strBuff0.setLength(strLength);
							    
							    for (int i = 0; i < strLength; i++){
							    	int intVar = (int) (intArray[i] - decryptMultiplier);
							    	char charVar = (char)(intVar);
							    	strBuff0.setCharAt(i, charVar);
							    }
							    
							    // Reverse the characters
							    StringBuffer strBuff1 = new StringBuffer();
							    strBuff1.setLength(strLength);
							    
							    for (int i = 0; i < strLength; i++){
							    	// Index length - 1 - i reads from the end, so i = 0 takes the
							    	// last char and the last i takes the first.
							    	char charVar = (char)(strBuff0.charAt(strBuff0.length() - 1 - i));
							    	strBuff1.setCharAt(i, charVar);
							    }
							    
							    String finalString = strBuff1.toString();
							    
							    return finalString;				
				}
     
	 //=======================================================================================
      
					 public void startVoiceRecognition() 
					 {
						// Sets listeningState and raises the shared launch counter before the
						// recognizer starts, so a launch that fails is still counted.
						listeningState = 1;
						// Count voice recognition starts
				        AppSettings.voiceCommandCount ++;
						
				    // The intent asks for free-form US-English recognition with sayCloseText as
				    // the prompt and treats 1000 ms of silence as the end of input.
				    Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
				    
				    intent.putExtra(RecognizerIntent.EXTRA_PROMPT, sayCloseText);
				    intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS, 1000);
				    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
				    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
				    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
				    try
				        {
				        // Request code 1 is the only code onActivityResult handles. If no activity
				        // accepts the intent, ActivityNotFoundException skips listenTimer.start
				        // and a toast shows noVoiceSupportMsg instead. Both listenTimer and the
				        // message are set in onCreate, so this must not run before onCreate
				        // finishes.
				        startActivityForResult(intent, 1);
				        // Start the listening timer
				        listenTimer.start();
				        }
				     catch (ActivityNotFoundException e)
				           {
				           Toast.makeText(getApplicationContext(),
				           noVoiceSupportMsg,
				           Toast.LENGTH_SHORT).show();
				           }
				}
					
				//============================================================== Theme-Change Code... =====================================================================
				@SuppressWarnings("deprecation")
				public void applyFeatureTheme(int flagDark1White2){
					
				    // normAw and normAw2 convert 15 dp and 5 dp to pixels, truncated to int; at
				    // density 2.0 they are 30 and 10 px, at 1.5 they are 22 and 7 px.
				    float scale = getResources().getDisplayMetrics().density;
				    int normAw = (int) (15 * scale);		
				    int normAw2 = (int) (5 * scale);
				    // Every lookup here assumes featureDialog already holds the all_feature_dialog
				    // layout; showFeatureDialog calls this method only after setContentView.
				    LinearLayout featureLayout = (LinearLayout) featureDialog.findViewById(R.id.features);
				    Button okButton = (Button) featureDialog.findViewById(R.id.canbtn);
				    TextView infoText = (TextView) featureDialog.findViewById(R.id.info);
				    TextView writeToUsText = (TextView) featureDialog.findViewById(R.id.writeToUs);
				    TextView linkText1 = (TextView) featureDialog.findViewById(R.id.pairingTxt4);
				    TextView linkText2 = (TextView) featureDialog.findViewById(R.id.pairingTxt5);
				    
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
					
				    View bar0 = featureDialog.findViewById(R.id.bar1);
				    
				    ImageButton txtDrop1 =  (ImageButton) featureDialog.findViewById(R.id.drop1);
				    ImageButton txtDrop2 =  (ImageButton) featureDialog.findViewById(R.id.drop2);
				    ImageButton txtDrop3 =  (ImageButton) featureDialog.findViewById(R.id.drop3);
				    ImageButton txtDrop4 =  (ImageButton) featureDialog.findViewById(R.id.drop4);
				    ImageButton txtDrop5 =  (ImageButton) featureDialog.findViewById(R.id.drop5);
				    ImageButton txtDrop6 =  (ImageButton) featureDialog.findViewById(R.id.drop6);
				    ImageButton txtDrop7 =  (ImageButton) featureDialog.findViewById(R.id.drop7);
				    ImageButton txtDrop8 =  (ImageButton) featureDialog.findViewById(R.id.drop8);
				    ImageButton txtDrop9 =  (ImageButton) featureDialog.findViewById(R.id.drop9);
				    ImageButton txtDrop10 =  (ImageButton) featureDialog.findViewById(R.id.drop10);
				    ImageButton txtDrop11 =  (ImageButton) featureDialog.findViewById(R.id.drop11);
				    ImageButton txtDrop12 =  (ImageButton) featureDialog.findViewById(R.id.drop12);
				    
					ImageButton helpButton = (ImageButton) featureDialog.findViewById(R.id.help);
					ImageButton questionButton = (ImageButton) featureDialog.findViewById(R.id.question);
				
					RelativeLayout featLayout1 =  (RelativeLayout) featureDialog.findViewById(R.id.feat1);
					RelativeLayout featLayout2 =  (RelativeLayout) featureDialog.findViewById(R.id.feat2);
					RelativeLayout featLayout3 =  (RelativeLayout) featureDialog.findViewById(R.id.feat3);
					RelativeLayout featLayout4 =  (RelativeLayout) featureDialog.findViewById(R.id.feat4);
					RelativeLayout featLayout5 =  (RelativeLayout) featureDialog.findViewById(R.id.feat5);
					RelativeLayout featLayout6 =  (RelativeLayout) featureDialog.findViewById(R.id.feat6);
					RelativeLayout featLayout7 =  (RelativeLayout) featureDialog.findViewById(R.id.feat7);
					RelativeLayout featLayout8 =  (RelativeLayout) featureDialog.findViewById(R.id.feat8);
					RelativeLayout featLayout9 =  (RelativeLayout) featureDialog.findViewById(R.id.feat9);
					RelativeLayout featLayout10 =  (RelativeLayout) featureDialog.findViewById(R.id.feat10);
					RelativeLayout featLayout11 =  (RelativeLayout) featureDialog.findViewById(R.id.feat11);
					RelativeLayout featLayout12 =  (RelativeLayout) featureDialog.findViewById(R.id.feat12);
					
				    ImageButton intentDrop1 =  (ImageButton) featureDialog.findViewById(R.id.drop1Line);
				    ImageButton intentDrop2 =  (ImageButton) featureDialog.findViewById(R.id.drop2Line);
				    ImageButton intentDrop3 =  (ImageButton) featureDialog.findViewById(R.id.drop3Line);
				    ImageButton intentDrop4 =  (ImageButton) featureDialog.findViewById(R.id.drop4Line);
				    ImageButton intentDrop5 =  (ImageButton) featureDialog.findViewById(R.id.drop5Line);
				    ImageButton intentDrop6 =  (ImageButton) featureDialog.findViewById(R.id.drop6Line);
				    ImageButton intentDrop7 =  (ImageButton) featureDialog.findViewById(R.id.drop7Line);
				    ImageButton intentDrop8 =  (ImageButton) featureDialog.findViewById(R.id.drop8Line);
				    ImageButton intentDrop9 =  (ImageButton) featureDialog.findViewById(R.id.drop9Line);
				    ImageButton intentDrop10 =  (ImageButton) featureDialog.findViewById(R.id.drop10Line);
				    ImageButton intentDrop11 =  (ImageButton) featureDialog.findViewById(R.id.drop11Line);
				    ImageButton intentDrop12 =  (ImageButton) featureDialog.findViewById(R.id.drop12Line);
					
				    // Value 1 sets text colour #57696F together with icons, row backgrounds and
				    // paddings. Value 2 only sets colour #9D9D9D, the help and question icons, the
				    // OK text, the bar and the info text. Any other value leaves color at 0, which
				    // as an ARGB int is fully transparent, and that is what the twelve labels at
				    // the end receive.
				    int color = 0;
				    
				    if(flagDark1White2 == 1){
						color = Color.parseColor("#57696F");
						helpButton.setImageResource(R.drawable.help33_white);
						questionButton.setImageResource(R.drawable.abt_w);
						
						okButton.setTextColor(Color.parseColor("#57696F"));
						bar0.setBackgroundColor(Color.parseColor("#D0D0D0"));
						featureLayout.setBackgroundColor(Color.parseColor("#EBF1F5"));
						infoText.setTextColor(Color.parseColor("#57696F"));
						writeToUsText.setTextColor(Color.parseColor("#57696F"));
						linkText1.setTextColor(Color.parseColor("#57696F"));
						linkText2.setTextColor(Color.parseColor("#57696F"));
						
						txtDrop1.setImageResource(R.drawable.side_button_white_w);
						txtDrop2.setImageResource(R.drawable.mic_menu2_w);
						txtDrop3.setImageResource(R.drawable.dlna_white_icon_w);
						txtDrop4.setImageResource(R.drawable.ir_icon_white_w);
						txtDrop5.setImageResource(R.drawable.sleep_www);
						txtDrop6.setImageResource(R.drawable.macro1_ww);
						txtDrop7.setImageResource(R.drawable.myeditfeature_white_w);
						txtDrop8.setImageResource(R.drawable.ring_white_w);
						txtDrop9.setImageResource(R.drawable.hand_icon_white_w);
						txtDrop10.setImageResource(R.drawable.custo_w);
						txtDrop11.setImageResource(R.drawable.favu_w);
						txtDrop12.setImageResource(R.drawable.lang1_w);
						
						// ======================================= Lines 
						
						featLayout1.setBackgroundResource(R.drawable.rectangle_shadow_blue);
						featLayout2.setBackgroundResource(R.drawable.rectangle_shadow_blue);
						featLayout3.setBackgroundResource(R.drawable.rectangle_shadow_blue);
						featLayout4.setBackgroundResource(R.drawable.rectangle_shadow_blue);
						featLayout5.setBackgroundResource(R.drawable.rectangle_shadow_blue);
						featLayout6.setBackgroundResource(R.drawable.rectangle_shadow_blue);
						featLayout7.setBackgroundResource(R.drawable.rectangle_shadow_blue);
						featLayout8.setBackgroundResource(R.drawable.rectangle_shadow_blue);
						featLayout9.setBackgroundResource(R.drawable.rectangle_shadow_blue);
						featLayout10.setBackgroundResource(R.drawable.rectangle_shadow_blue);
						featLayout11.setBackgroundResource(R.drawable.rectangle_shadow_blue);
						featLayout12.setBackgroundResource(R.drawable.rectangle_shadow_blue);
						
						intentDrop1.setImageResource(R.drawable.side_button_white_w);
						intentDrop2.setImageResource(R.drawable.mic_menu2_w);
						intentDrop3.setImageResource(R.drawable.dlna_white_icon_w);
						intentDrop4.setImageResource(R.drawable.ir_icon_white_w);
						intentDrop5.setImageResource(R.drawable.sleep_www);
						intentDrop6.setImageResource(R.drawable.macro1_ww);
						intentDrop7.setImageResource(R.drawable.myeditfeature_white_w);
						intentDrop8.setImageResource(R.drawable.ring_white_w);
						intentDrop9.setImageResource(R.drawable.hand_icon_white_w);
						intentDrop10.setImageResource(R.drawable.custo_w);
						intentDrop11.setImageResource(R.drawable.favu_w);
						intentDrop12.setImageResource(R.drawable.lang1_w);
						
						intentDrop1.setBackgroundResource(R.drawable.round_selector);
						intentDrop2.setBackgroundResource(R.drawable.round_selector);
						intentDrop3.setBackgroundResource(R.drawable.round_selector);
						intentDrop4.setBackgroundResource(R.drawable.round_selector);
						intentDrop5.setBackgroundResource(R.drawable.round_selector);
						intentDrop6.setBackgroundResource(R.drawable.round_selector);
						intentDrop7.setBackgroundResource(R.drawable.round_selector);
						intentDrop8.setBackgroundResource(R.drawable.round_selector);
						intentDrop9.setBackgroundResource(R.drawable.round_selector);
						intentDrop10.setBackgroundResource(R.drawable.round_selector);
						intentDrop11.setBackgroundResource(R.drawable.round_selector);
						intentDrop12.setBackgroundResource(R.drawable.round_selector);
				
						txtDrop1.setBackgroundResource(R.drawable.round_selector);
						txtDrop2.setBackgroundResource(R.drawable.round_selector);
						txtDrop3.setBackgroundResource(R.drawable.round_selector);
						txtDrop4.setBackgroundResource(R.drawable.round_selector);
						txtDrop5.setBackgroundResource(R.drawable.round_selector);
						txtDrop6.setBackgroundResource(R.drawable.round_selector);
						txtDrop7.setBackgroundResource(R.drawable.round_selector);
						txtDrop8.setBackgroundResource(R.drawable.round_selector);
						txtDrop9.setBackgroundResource(R.drawable.round_selector);
						txtDrop10.setBackgroundResource(R.drawable.round_selector);
						txtDrop11.setBackgroundResource(R.drawable.round_selector);
						txtDrop12.setBackgroundResource(R.drawable.round_selector);
						
				    	// Each of the twelve rows gets the same spacing: 15 dp inside both of its
				    	// icon buttons and 5 dp inside the row layout.
				    	txtDrop1.setPadding(normAw, normAw, normAw, normAw);
				    	featLayout1.setPadding(normAw2, normAw2, normAw2, normAw2);
				    	intentDrop1.setPadding(normAw, normAw, normAw, normAw);
				    
				    	txtDrop2.setPadding(normAw, normAw, normAw, normAw);
				    	featLayout2.setPadding(normAw2, normAw2, normAw2, normAw2);
				    	intentDrop2.setPadding(normAw, normAw, normAw, normAw);
				    				    
				    	txtDrop3.setPadding(normAw, normAw, normAw, normAw);
				    	featLayout3.setPadding(normAw2, normAw2, normAw2, normAw2);
				    	intentDrop3.setPadding(normAw, normAw, normAw, normAw);
				    				    
				    	txtDrop4.setPadding(normAw, normAw, normAw, normAw);
				    	featLayout4.setPadding(normAw2, normAw2, normAw2, normAw2);
				    	intentDrop4.setPadding(normAw, normAw, normAw, normAw);
				    				    
				    	txtDrop5.setPadding(normAw, normAw, normAw, normAw);
				    	featLayout5.setPadding(normAw2, normAw2, normAw2, normAw2);
				    	intentDrop5.setPadding(normAw, normAw, normAw, normAw);
				    				    
				    	txtDrop6.setPadding(normAw, normAw, normAw, normAw);
				    	featLayout6.setPadding(normAw2, normAw2, normAw2, normAw2);
				    	intentDrop6.setPadding(normAw, normAw, normAw, normAw);
				    				    
				    	txtDrop7.setPadding(normAw, normAw, normAw, normAw);
				    	featLayout7.setPadding(normAw2, normAw2, normAw2, normAw2);
				    	intentDrop7.setPadding(normAw, normAw, normAw, normAw);
				    				    
				    	txtDrop8.setPadding(normAw, normAw, normAw, normAw);
				    	featLayout8.setPadding(normAw2, normAw2, normAw2, normAw2);
				    	intentDrop8.setPadding(normAw, normAw, normAw, normAw);
				    				    
				    	txtDrop9.setPadding(normAw, normAw, normAw, normAw);
				    	featLayout9.setPadding(normAw2, normAw2, normAw2, normAw2);
				    	intentDrop9.setPadding(normAw, normAw, normAw, normAw);
				    				    
				    	txtDrop10.setPadding(normAw, normAw, normAw, normAw);
				    	featLayout10.setPadding(normAw2, normAw2, normAw2, normAw2);
				    	intentDrop10.setPadding(normAw, normAw, normAw, normAw);
				    				    
				    	txtDrop11.setPadding(normAw, normAw, normAw, normAw);
				    	featLayout11.setPadding(normAw2, normAw2, normAw2, normAw2);
				    	intentDrop11.setPadding(normAw, normAw, normAw, normAw);
				    				    
				    	txtDrop12.setPadding(normAw, normAw, normAw, normAw);
				    	featLayout12.setPadding(normAw2, normAw2, normAw2, normAw2);
				    	intentDrop12.setPadding(normAw, normAw, normAw, normAw);
				    				    
				    }else if (flagDark1White2 == 2){
						// This branch leaves the drawables, backgrounds and paddings from the
						// layout XML in place and changes only the views listed here.
						color = Color.parseColor("#9D9D9D");
						helpButton.setImageResource(R.drawable.help33_black);
						questionButton.setImageResource(R.drawable.abt_b);
						okButton.setTextColor(Color.parseColor("#9D9D9D"));
						bar0.setBackgroundColor(Color.parseColor("#444444"));
						infoText.setTextColor(Color.parseColor("#9D9D9D"));
			    }
				    // Link colours are set for every flag value, outside both branches.
				    linkText1.setLinkTextColor(Color.parseColor("#33B5E5"));
				    linkText2.setLinkTextColor(Color.parseColor("#33B5E5"));
				    
					// The twelve labels take the colour chosen above, including the transparent 0
					// when neither branch ran.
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
				 * Starts a PointerRevealTask with the given delay and command. From Honeycomb on,
				 * AsyncTask.execute runs tasks one at a time on a shared serial executor, so the
				 * thread pool executor is used there to let this task run alongside other tasks.
				 * Older versions already run tasks in parallel with execute.
				 */
				@SuppressLint("NewApi")
				public void runBackgroundTask(int waitDelay, int connectionCommand){
                    AsyncTask<Void, Void, Void> operationInBackground = new PointerRevealTask(this, waitDelay,connectionCommand);

                     if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                          operationInBackground.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
                     }
                     else{
                           operationInBackground.execute((Void[]) null);
                         }
				}
				// =====================================================
				 public void populateContentAd(NativeContentAd nativeContentAd,
						NativeContentAdView adView) {

						// Register the ad asset views.
						adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
						// Follows the same order as populateInstallAd: register the asset views,
						// copy the assets in, then call setNativeAd. Only the first image is shown
						// when the list has any.
						adView.setImageView(adView.findViewById(R.id.contentad_image));
						adView.setBodyView(adView.findViewById(R.id.contentad_body));
						adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
						adView.setLogoView(adView.findViewById(R.id.contentad_logo));
						adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

						((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
						((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
						((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
						((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());
						
						List<NativeAd.Image> images = nativeContentAd.getImages();

						if (images.size() > 0) {
						((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
						}

						// The logo is optional and is checked before use.
						NativeAd.Image logoImage = nativeContentAd.getLogo();

						// A missing logo is hidden with INVISIBLE, so the layout keeps its space
						// and the other assets do not shift.
						if (logoImage == null) {
						adView.getLogoView().setVisibility(View.INVISIBLE);

						} else {
						((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
						adView.getLogoView().setVisibility(View.VISIBLE);
						}

						// Assign native ad object to the native view.
						adView.setNativeAd(nativeContentAd);
				 }
			
				 /**
				  * Shows a progress message for volume up ("47"), volume down ("48"), forward
				  * ("19") and backward ("12"), built as the message, a space, the count and "...",
				  * for example increaseVolumeMsg + " 5...". Other codes such as "33" and "34"
				  * leave the text as it was. It then posts a CommandRepeater with the count and
				  * code to resultText's message queue, so it runs on the UI thread after the
				  * current work, such as the rest of onActivityResult, has finished.
				  */
				 public void showCommandFeedback(String volChgCmd, int countNo){
					if(volChgCmd.equals("47")){
						resultText.setText(increaseVolumeMsg + " " + countNo + "...");
					}else if(volChgCmd.equals("48")){
						resultText.setText(decreaseVolumeMsg + " " + countNo + "...");
					}else if(volChgCmd.equals("19")){		// forward
						resultText.setText(forwardMovieMsg + " " + countNo + "...");
					}else if(volChgCmd.equals("12")){		// backward
						resultText.setText(backwardMovieMsg + " " + countNo + "...");
					}
					
			        MainActivity mainActTemp = new MainActivity();
			        resultText.post(new CommandRepeater(this, countNo, mainActTemp, volChgCmd ));
				}
				 
				 /**
				  * Hides featureBalls0, shows the scrolling list and starts a separate slide
				  * animation, slide_left0 to slide_left11, on each of the twelve rows. The
				  * animations are loaded with dialogContext and the views come from featureDialog,
				  * so showFeatureDialog must have run first.
				  */
				 public void animateFeatures(){
						RelativeLayout featureBalls = (RelativeLayout) featureDialog.findViewById(R.id.featureBalls0);
						ScrollView  featurBounce = (ScrollView) featureDialog.findViewById(R.id.featuresBounce);
						
						featureBalls.setVisibility(View.GONE);
						featurBounce.setVisibility(View.VISIBLE);
						
						RelativeLayout featLayout1 =  (RelativeLayout) featureDialog.findViewById(R.id.feat1);
						RelativeLayout featLayout2 =  (RelativeLayout) featureDialog.findViewById(R.id.feat2);
						RelativeLayout featLayout3 =  (RelativeLayout) featureDialog.findViewById(R.id.feat3);
						RelativeLayout featLayout4 =  (RelativeLayout) featureDialog.findViewById(R.id.feat4);
						
						RelativeLayout featLayout5 =  (RelativeLayout) featureDialog.findViewById(R.id.feat5);
						RelativeLayout featLayout6 =  (RelativeLayout) featureDialog.findViewById(R.id.feat6);
						RelativeLayout featLayout7 =  (RelativeLayout) featureDialog.findViewById(R.id.feat7);
						RelativeLayout featLayout8 =  (RelativeLayout) featureDialog.findViewById(R.id.feat8);
						
						RelativeLayout featLayout9 =  (RelativeLayout) featureDialog.findViewById(R.id.feat9);
						RelativeLayout featLayout10 =  (RelativeLayout) featureDialog.findViewById(R.id.feat10);
						RelativeLayout featLayout11 =  (RelativeLayout) featureDialog.findViewById(R.id.feat11);
						RelativeLayout featLayout12 =  (RelativeLayout) featureDialog.findViewById(R.id.feat12);
						
						AnimationUtils animUtility1 = new AnimationUtils();
						Animation anim1 = (Animation) animUtility1.loadAnimation(dialogContext, R.anim.slide_left0);
						featLayout1.startAnimation(anim1);
						
						AnimationUtils animUtility2 = new AnimationUtils();
						Animation anim2 = (Animation) animUtility2.loadAnimation(dialogContext, R.anim.slide_left1);
						featLayout2.startAnimation(anim2);
						
						AnimationUtils animUtility3 = new AnimationUtils();
						Animation anim3 = (Animation) animUtility3.loadAnimation(dialogContext, R.anim.slide_left2);
						featLayout3.startAnimation(anim3);
						
						AnimationUtils animUtility4 = new AnimationUtils();
						Animation anim4 = (Animation) animUtility4.loadAnimation(dialogContext, R.anim.slide_left3);
						featLayout4.startAnimation(anim4);
						
						AnimationUtils animUtility5 = new AnimationUtils();
						Animation anim5 = (Animation) animUtility5.loadAnimation(dialogContext, R.anim.slide_left4);
						featLayout5.startAnimation(anim5);
						
						AnimationUtils animUtility6 = new AnimationUtils();
						Animation anim6 = (Animation) animUtility6.loadAnimation(dialogContext, R.anim.slide_left5);
						featLayout6.startAnimation(anim6);
						
						AnimationUtils animUtility7 = new AnimationUtils();
						Animation anim7 = (Animation) animUtility7.loadAnimation(dialogContext, R.anim.slide_left6);
						featLayout7.startAnimation(anim7);
						
						AnimationUtils animUtility8 = new AnimationUtils();
						Animation anim8 = (Animation) animUtility8.loadAnimation(dialogContext, R.anim.slide_left7);
						featLayout8.startAnimation(anim8);
						
						AnimationUtils animUtility9 = new AnimationUtils();
						Animation anim9 = (Animation) animUtility9.loadAnimation(dialogContext, R.anim.slide_left8);
						featLayout9.startAnimation(anim9);
						
						AnimationUtils animUtility10 = new AnimationUtils();
						Animation anim10 = (Animation) animUtility10.loadAnimation(dialogContext, R.anim.slide_left9);
						featLayout10.startAnimation(anim10);
						
						AnimationUtils animUtility11 = new AnimationUtils();
						Animation anim11 = (Animation) animUtility11.loadAnimation(dialogContext, R.anim.slide_left10);
						featLayout11.startAnimation(anim11);
						
						AnimationUtils animUtility12 = new AnimationUtils();
						Animation anim12 = (Animation) animUtility12.loadAnimation(dialogContext, R.anim.slide_left11);
						featLayout12.startAnimation(anim12);
						
				}
				 
				 //============================================================================ All Features ===========================================================================================

				 
				 	int themeFlag3 = 0;
	 				int themeFlag4 = 0;
	 				ImageButton questionButton;
	 				/**
	 				 * Set to this activity by showFeatureDialog; animateFeatures loads its
	 				 * animations with it.
	 				 */
	 				Context dialogContext;
	 				Context context;
	 				
	 				/**
	 				 * Builds the features dialog from scratch on each call. mode is handed
	 				 * to the OK button's listener.
	 				 */
	 				void showFeatureDialog (final int mode){
	 					
	 					// Builds the features dialog in this order: layout, theme, feedback link,
	 					// pointer animation and delayed task, window size, feature buttons,
	 					// fade-ins, show, then the OK listener.
	 					dialogContext = this;
						
	 					// A new Dialog on each call, so all listeners and theming below are
	 					// applied to fresh views. requestWindowFeature must come before
	 					// setContentView, as Dialog requires.
	 					featureDialog = new Dialog(this);
						
						featureDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);		
						 
	 					featureDialog.setContentView(R.layout.all_feature_dialog);
						final String functionDescription = getResources().getString(R.string.featDesD);
	 					// A new MainActivity object, passed only to the feedback link's click
	 					// listener.
	 					MainActivity deviceInfoSource = new MainActivity();
	 					  
	 					 featuresLayout = (LinearLayout) featureDialog.findViewById(R.id.features);
						 final Button okButton = (Button) featureDialog.findViewById(R.id.canbtn);
						 
						 featureDialog.setTitle(functionDescription);
					 
						  // Layout selections "1" and "2" get theme 1 and "3" and "4" get theme 2;
						  // any other value keeps the colours from the layout XML.
						  if (RemoteConfig.layoutSelection.equals("1") || RemoteConfig.layoutSelection.equals("2")){
							applyFeatureTheme(1);
						}
						else if (RemoteConfig.layoutSelection.equals("3") || RemoteConfig.layoutSelection.equals("4")){
							applyFeatureTheme(2);
						}
						
						 // The feedback link gets both a click listener and a touch listener, each
						 // given the same TextView.
						 TextView linkText = (TextView)  featureDialog.findViewById(R.id.pairingTxt4);
						 linkText.setOnClickListener(new VoiceEmailFeedbackListener(this, linkText, deviceInfoSource));
						 linkText.setOnTouchListener(new HighlightOnTouchListener(this, linkText));
						 
						 
						 // The pointer starts its slow shake at once; runBackgroundTask then
						 // starts a PointerRevealTask with a 2500 ms delay and command 1.
						 ImageView pointer = (ImageView) featureDialog.findViewById(R.id.pointingHand);
							
							AnimationUtils pointerUtility = new AnimationUtils();
							Animation pointerAnim = (Animation) pointerUtility.loadAnimation(this, R.anim.shake_slow_y);
							pointer.startAnimation(pointerAnim);
						 
					     runBackgroundTask(2500, 1);
					 
					 // ================================================================= Dialog size =========================
						 
						 float scale = context.getResources().getDisplayMetrics().density;
						 	int horizontalMargin = (int) (4 * scale);
						 	int verticalMargin = (int) (32 * scale);

							WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);	
						    Display display = wm.getDefaultDisplay(); 
						    WindowManager.LayoutParams lp = null;
						    lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);     
						    lp.copyFrom(featureDialog.getWindow().getAttributes());
						    lp.width = display.getWidth() - horizontalMargin; 
						    lp.height = display.getHeight() - verticalMargin; 
						    featureDialog.getWindow().setAttributes(lp);
						
						    TextView infoText = (TextView) featureDialog.findViewById(R.id.info);
						    ImageButton txtDrop1 =  (ImageButton) featureDialog.findViewById(R.id.drop1);
						    ImageButton txtDrop2 =  (ImageButton) featureDialog.findViewById(R.id.drop2);
						    ImageButton txtDrop3 =  (ImageButton) featureDialog.findViewById(R.id.drop3);
						    ImageButton txtDrop4 =  (ImageButton) featureDialog.findViewById(R.id.drop4);
						    ImageButton txtDrop5 =  (ImageButton) featureDialog.findViewById(R.id.drop5);
						    ImageButton txtDrop6 =  (ImageButton) featureDialog.findViewById(R.id.drop6);
						    ImageButton txtDrop7 =  (ImageButton) featureDialog.findViewById(R.id.drop7);
						    ImageButton txtDrop8 =  (ImageButton) featureDialog.findViewById(R.id.drop8);
						    ImageButton txtDrop9 =  (ImageButton) featureDialog.findViewById(R.id.drop9);
						    ImageButton txtDrop10 =  (ImageButton) featureDialog.findViewById(R.id.drop10);
						    ImageButton txtDrop11 =  (ImageButton) featureDialog.findViewById(R.id.drop11);
						    ImageButton txtDrop12 =  (ImageButton) featureDialog.findViewById(R.id.drop12);
						    
						    questionButton =  (ImageButton) featureDialog.findViewById(R.id.question);
						    
							// The twelve feature buttons all share the single featureClickListener
							// field.
							txtDrop1.setOnClickListener(featureClickListener);
							txtDrop2.setOnClickListener(featureClickListener);
							txtDrop3.setOnClickListener(featureClickListener);
							txtDrop4.setOnClickListener(featureClickListener);
							txtDrop5.setOnClickListener(featureClickListener);
							txtDrop6.setOnClickListener(featureClickListener);
							txtDrop7.setOnClickListener(featureClickListener);
							txtDrop8.setOnClickListener(featureClickListener);
							txtDrop9.setOnClickListener(featureClickListener);
							txtDrop10.setOnClickListener(featureClickListener);
							txtDrop11.setOnClickListener(featureClickListener);
							txtDrop12.setOnClickListener(featureClickListener);
							   
						    
						       // The bounce animations cycle 11, 12, 13 across the twelve buttons,
						       // so each resource is used by four buttons; createAnimation returns
						       // a new instance for each one.
						       txtDrop1.startAnimation(createAnimation(11));
						       txtDrop2.startAnimation(createAnimation(12));
						       txtDrop3.startAnimation(createAnimation(13));
						       txtDrop4.startAnimation(createAnimation(11));
						       txtDrop5.startAnimation(createAnimation(12));
						       txtDrop6.startAnimation(createAnimation(13));
						       txtDrop7.startAnimation(createAnimation(11));
						       txtDrop8.startAnimation(createAnimation(12));
						       txtDrop9.startAnimation(createAnimation(13));
						       txtDrop10.startAnimation(createAnimation(11));
						       txtDrop11.startAnimation(createAnimation(12));
						       txtDrop12.startAnimation(createAnimation(13));
						    
						     // ====================================================================== Start Animation Here =============================
							
								AnimationUtils animUtility = new AnimationUtils();
								Animation anim = (Animation) animUtility.loadAnimation(this, R.anim.fadein_slow);
								// The question button, info text and help button fade in with
								// fadein_slow; each gets its own loaded Animation.
								questionButton.startAnimation(anim);

							    AnimationUtils animUtility1 = new AnimationUtils();
								Animation anim1 = (Animation) animUtility1.loadAnimation(this, R.anim.fadein_slow);
							    infoText.startAnimation(anim1);

							    // ====================================================================== Start Animation Here End =============================
							    // ================================== Question-Button OnClick ===========================
							    questionButton.setOnClickListener(new VoiceQuestionClickListener(this));
							    
								ImageButton helpButton = (ImageButton) featureDialog.findViewById(R.id.help);

								
								// ====================================================================== Start Animation Here =============================

							    AnimationUtils animUtility3 = new AnimationUtils();
								Animation anim3 = (Animation) animUtility3.loadAnimation(this, R.anim.fadein_slow);
							    helpButton.startAnimation(anim3);
							    
							    // ====================================================================== Start Animation Here End ==============================
								
				 				helpButton.setOnClickListener(new VoiceOpenAboutClickListener(this));
							 
					// The OK listener is attached after show(). This still runs on the UI thread
					// before any touch can be handled, so no tap reaches the button without it.
					// The mode given to showFeatureDialog is used only by this listener.
					featureDialog.show();

/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////				
					 
						 okButton.setOnClickListener(new VoiceFirstRunClickListener(this, mode));		
					   
	 				}
	 				
	 				//============================================================================ All Features End ===========================================================================================

	 				
	 				@SuppressLint("NewApi")
	 				public void runDelayedBackgroundTask(int activity, int waitDelay){
	                     // Starts a HandAnimationTask, but the argument order flips: the task
	                     // receives waitDelay before activity. showVoiceGuide calls
	                     // runDelayedBackgroundTask(1, 2000), so the task gets delay 2000 and
	                     // activity 1. The executor choice is the same as in runBackgroundTask.
	                     AsyncTask<Void, Integer, Void> operationInBackground = new HandAnimationTask(this, waitDelay, activity);

	                      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
	                           operationInBackground.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
	                      }
	                      else{
	                            operationInBackground.execute((Void[]) null);
	                          }
					}
					
					public void handleVoiceCommand(String command){
				 		// Maps one recognised phrase to an action, checked in order: volume up
				 		// (plus, class, +), volume down (minus, my, -, mine), "program" with up or
				 		// down, then forward or backward with a count. Phrases that none of those
				 		// handle go to a list of exact phrases sent straight to sendCommand. Only
				 		// the first group matches substrings; the exact list uses equals, so case
				 		// and extra words matter, which is why both "internet" and "Internet"
				 		// appear. The while body runs at most once: each handled branch breaks,
				 		// and the remaining path ends by setting success to 1.
				 		String voiceText = command;
				 		int success = 0;
						// Used only by the exact-phrase list. Several words share a code there:
						// "mute", "cute", "nude", "new", "news", "route", "view" and "you" all
						// send "27", and "tv", "devices", "input" and "HDMI" all send "42".
						MainActivity commandSender = new MainActivity();
						
						int plus = 0;
						
						int minus = 0;
						
						int forward = 0;
						int backward = 0;
						while(success <= 0){
							
						 // Each matchCount call overwrites the field, so after the else-if chain
						 // it holds the count for the word that matched, or 0 when none did. For
						 // "plus plus" it ends at 2.
						 matchCount = 0;	
						 if (matchCount(voiceText,"plus") != 0)
							plus = 1;
					    else if (matchCount(voiceText,"class") != 0)
						    plus = 1;
					    else if (matchCount(voiceText,"+") != 0)
						    plus = 1;
						
						if (plus == 1){
							
							int increaseFrequency = 1;
							
						     // The regex removes letters and the ASCII ranges from space to '/',
						     // from ':' to '@' and from '^' to '`', which include '+' and '-', so
						     // mostly digits remain. "plus 5" leaves "5", while "plus 1 2" leaves
						     // "12".
						     String justDigits = voiceText.replaceAll("[a-zA-Z -/:-@^-`]", "");
					         int voiceChangeVol = 0;
					         
					         // Without spoken digits the number of matches is used
					         if (justDigits.length() != 0)
					         	voiceChangeVol = Integer.parseInt(justDigits);
					         else
					         	voiceChangeVol = matchCount;
					         
							// Out-of-range counts fall back to a single step: "plus 150" and "plus
							// 0" both give 1, while "plus 20" gives 20.
							if (voiceChangeVol > 100 || voiceChangeVol < 1)
								increaseFrequency = 1;
							else
								increaseFrequency = voiceChangeVol;
					         
							// "47" is also the code dispatchKeyEvent sends for the volume-up key.
							showCommandFeedback("47",increaseFrequency);
					         
					         break;
						}
						else{
							matchCount = 0;	
							if (matchCount(voiceText,"minus") != 0)
								minus = 1;
						    else if (matchCount(voiceText,"my") != 0)
							    minus = 1;
						    else if (matchCount(voiceText,"-") != 0)
							    minus = 1;
						    else if (matchCount(voiceText,"mine") != 0)
							    minus = 1;
							
							if (minus == 1){
								
								int decreaseFrequency = 1;
							 // Uses the same digit extraction and 1 to 100 range as the plus
							 // branch: "minus 3" gives 3, and "minus minus" without digits gives 2
							 // from matchCount.
							 String justDigits = voiceText.replaceAll("[a-zA-Z -/:-@^-`]", "");
					         int voiceChangeVol = 0;
						     
					         // Without spoken digits the number of matches is used
					         if (justDigits.length() != 0)
					         	voiceChangeVol = Integer.parseInt(justDigits);
					         else
					         	voiceChangeVol = matchCount;
							 
							if (voiceChangeVol > 100 || voiceChangeVol < 1)
								decreaseFrequency = 1;
							else
								decreaseFrequency = voiceChangeVol;
							
							 // Show command feedback
							showCommandFeedback("48",decreaseFrequency);
							
							 break;
							}
							else{
								// channel Up or channel down
								matchCount = 0;	
								// "program" with "up" or "down" passes matchCount from the last
								// search, the number of "up" or "down" occurrences, as the count:
								// "program up up" sends "33" with 2. If neither word appears, the
								// phrase goes on to the seek checks.
								if (matchCount(voiceText,"program") != 0){
									if (matchCount(voiceText,"up") != 0){
										showCommandFeedback("33",matchCount);
										break;
									}else if (matchCount(voiceText,"down") != 0){
										showCommandFeedback("34",matchCount);
										break;
									}
										
								}
							
								matchCount = 0;		
							// Forward takes precedence when both words appear. The seek code is
							// "19" for forward and "12" for backward.
							if (matchCount(voiceText,"forward") != 0 )
									forward = 1;
						    else if (matchCount(voiceText,"backward") != 0)
							    backward = 1;
						    else if (matchCount(voiceText,"rewind") != 0)
							    backward = 1;
						    else if (matchCount(voiceText,"remind") != 0)
						    	backward = 1;
							
							if (forward == 1 || backward == 1){
								String cmdCode = null;
								
								 if (forward == 1)
									 cmdCode = "19";
								 else if (backward == 1)
									 cmdCode = "12";
						    	
						    	 // A bare seek word means one step. Otherwise counts are tried in
						    	 // a fixed order: digits 1 to 4 first, then the words one to four,
						    	 // then "to" as 2. Because "1" is tried first, "forward 12" gives
						    	 // 1, and "forward to" gives 2. A phrase such as "forward 5"
						    	 // matches none of these and falls through to the exact list,
						    	 // where it also matches nothing.
						    	 if (voiceText.equals("forward")){
						    		 showCommandFeedback(cmdCode,1);
						    		
						    		 break;
						    	 }	 
						    	 else if (voiceText.equals("backward") || voiceText.equals("rewind") || voiceText.equals("remind")){
						    		 showCommandFeedback(cmdCode,1);
						    		
						    		 break;
						    	 }
						    	 
						    	 else if (matchCount(voiceText,"1") != 0){
						    		 showCommandFeedback(cmdCode,1);
						    		 break;
						    	 }	 
						    	 else if (matchCount(voiceText,"2") != 0){
						    		 showCommandFeedback(cmdCode,2);
						    		 break;
						    	 }
						    	 else if (matchCount(voiceText,"3") != 0){
						    		 showCommandFeedback(cmdCode,3);
						    		 break;
						    	 }
						    	 else if (matchCount(voiceText,"4") != 0){
						    		 showCommandFeedback(cmdCode,4);
						    		 break;
						    	 }
						    	 else if (matchCount(voiceText,"one") != 0){
						    		 showCommandFeedback(cmdCode,1);
						    		 break;
						    	 }	 
						    	 else if (matchCount(voiceText,"two") != 0){
						    		 showCommandFeedback(cmdCode,2);
						    		 break;
						    	 }
						    	 else if (matchCount(voiceText,"three") != 0){
						    		 showCommandFeedback(cmdCode,3);
						    		 break;
						    	 }
						    	 else if (matchCount(voiceText,"four") != 0){
						    		 showCommandFeedback(cmdCode,4);
						    		 break;
						    	 }
						    	 else if (matchCount(voiceText,"to") != 0){
						    		 showCommandFeedback(cmdCode,2);
						    		 break;
						    	 }		
					    	 
							}
							
						// ================================================ 
							
							if (voiceText.equals("mute") || voiceText.equals("cute") || voiceText.equals("nude") || voiceText.equals("new") || voiceText.equals("news") || voiceText.equals("route") || voiceText.equals("view") || voiceText.equals("you")){
								// Mute 
								commandSender.sendCommand("27", appContext);
							}
							
							// =========================================================== Similar words ======================================================
							else if (voiceText.equals("switch off")){
								// Switch off
								commandSender.sendCommand("31", appContext);
								// Switching off also records power state 0 in the shared
								// AppSettings.
								AppSettings.powerState = 0;
							}
							
							
							// ================================================ 
							
							else if (voiceText.equals("tv")){
								// TV
								commandSender.sendCommand("42", appContext);
							}
							else if (voiceText.equals("devices")){
								// Devices
								commandSender.sendCommand("42", appContext);
							}
							else if (voiceText.equals("smart") || voiceText.equals("internet") || voiceText.equals("Internet")){
								// Smart | Internet
								commandSender.sendCommand("22", appContext);
							}
							else if (voiceText.equals("play")){
								// Play
								commandSender.sendCommand("29", appContext);
							}
							else if (voiceText.equals("pause") || voiceText.equals("paul") || voiceText.equals("pass") || voiceText.equals("boss") || voiceText.equals("still")  || voiceText.equals("wait") || voiceText.equals("bose")){
								// Pause
								commandSender.sendCommand("30", appContext);
							}
							else if (voiceText.equals("stop")){
								// Stop
								commandSender.sendCommand("41", appContext);
							}
							else if (voiceText.equals("record")){
								// Record
								commandSender.sendCommand("36", appContext);
							}
							else if (voiceText.equals("exit")){
								// Exit
								commandSender.sendCommand("17", appContext);
							}
							else if (voiceText.equals("return") || voiceText.equals("back")){
								// Return | Back
								commandSender.sendCommand("38", appContext);
							}
							else if (voiceText.equals("menu")){
								// Menu
								commandSender.sendCommand("26", appContext);
							}
							else if (voiceText.equals("tools") || voiceText.equals("tool")){
								// Tools
								commandSender.sendCommand("35", appContext);
							}	
							else if (voiceText.equals("left")){
								// Left
								commandSender.sendCommand("25", appContext);
							}	
							else if (voiceText.equals("right")){
								// Right
								commandSender.sendCommand("39", appContext);
							}	
							else if (voiceText.equals("up") || voiceText.equals("aap")){
								// Up
								commandSender.sendCommand("46", appContext);
							}	
							else if (voiceText.equals("down") || voiceText.equals("download")){
								// Down
								commandSender.sendCommand("14", appContext);
							}
							
							else if (voiceText.equals("red") || voiceText.equals("hey")){
								// Red
								commandSender.sendCommand("37", appContext);
							}	
							else if (voiceText.equals("blue")){
								// Blue
								commandSender.sendCommand("13", appContext);
							}	
							else if (voiceText.equals("yellow")){
								// Yellow
								commandSender.sendCommand("49", appContext);
							}	
							else if (voiceText.equals("green")){
								// Green
								commandSender.sendCommand("20", appContext);
							}	
							else if (voiceText.equals("enter") || voiceText.equals("go")){
								// Enter / Go
								commandSender.sendCommand("16", appContext);
							}	
							else if (voiceText.equals("1") || voiceText.equals("one")){
								// 1
								commandSender.sendCommand("1", appContext);
							}
							else if (voiceText.equals("2") || voiceText.equals("two")){
								// 2
								commandSender.sendCommand("2", appContext);
							}								
							else if (voiceText.equals("3") || voiceText.equals("three")){
								// 3
								commandSender.sendCommand("3", appContext);
							}
							else if (voiceText.equals("4") || voiceText.equals("four")){
								// 4
								commandSender.sendCommand("4", appContext);
							}
							else if (voiceText.equals("5") || voiceText.equals("five")){
								// 5
								commandSender.sendCommand("5", appContext);
							}
							else if (voiceText.equals("6") || voiceText.equals("six")){
								// 6
								commandSender.sendCommand("6", appContext);
							}
							
				//			=============================================================================== 
							else if (voiceText.equals("7") || voiceText.equals("seven")){
								// 7
								commandSender.sendCommand("7", appContext);
							}
							
							else if (voiceText.equals("8") || voiceText.equals("eight")){
								// 8
								commandSender.sendCommand("8", appContext);
							}
							
							else if (voiceText.equals("9") || voiceText.equals("nine")){
								// 9
								commandSender.sendCommand("9", appContext);
							}
							
							else if (voiceText.equals("0") || voiceText.equals("zero")){
								// 0
								commandSender.sendCommand("0", appContext);
							}
							
							else if (voiceText.equals("input") || voiceText.equals("HDMI")){
								// Input
								commandSender.sendCommand("42", appContext);
							}
							
						// ==================================================================== All voice commands end ========================
							
							success = 1;
						}
						} 
					    }
					}
					
				/**
				 * 0 gives light colours with the mic_white and round_selector drawables; 1 gives
				 * dark colours with the black variants; other values change nothing. It also
				 * assigns the myInfoButton field, which onCreate later gives a click listener, so
				 * onCreate must call this first. It also needs speakButton and blackCircleButton
				 * to be looked up already.
				 */
				public void applyVoiceScreenTheme(int flagDark1White0)
				{
					RelativeLayout footerView = (RelativeLayout) findViewById(R.id.tableFooter);
					LinearLayout layoutMain = (LinearLayout) findViewById(R.id.voiceCmd);

					ImageButton helpButton = (ImageButton) findViewById(R.id.btnHelp);
					myInfoButton = (ImageButton) findViewById(R.id.myInfo);
							
					// This local resultText shadows the field; both refer to the txtText view,
					// since onCreate looks up the field with the same id.
					TextView resultText = (TextView) findViewById(R.id.txtText);
					TextView templateText = (TextView) findViewById(R.id.MedButtonSS);
					View viewLine0 = findViewById(R.id.view0);

					if (flagDark1White0 == 0)
					{
					speakButton.setImageResource(R.drawable.mic_white);					// Change Image
					blackCircleButton.setBackgroundResource(R.drawable.round_selector);						// Background image Change
					}else if (flagDark1White0 == 1)
					{
						speakButton.setImageResource(R.drawable.mic_black);									// For black
						blackCircleButton.setBackgroundResource(R.drawable.round_selector_black);						// For black background
					}
					
					if (flagDark1White0 == 0)
					{	// Light colors
						viewLine0.setBackgroundColor(Color.parseColor("#CCDBE0"));
						layoutMain.setBackgroundColor(Color.parseColor("#EBF1F5"));
						footerView.setBackgroundColor(Color.parseColor("#FFFFFF"));
						helpButton.setImageResource(R.drawable.help33_white);
						helpButton.setBackgroundResource(R.drawable.round_selector);
						myInfoButton.setImageResource(R.drawable.myinfo_white);
						myInfoButton.setBackgroundResource(R.drawable.round_selector);
						
						resultText.setTextColor(Color.parseColor("#7D7D7D"));
						resultText.setBackgroundResource(R.drawable.selector_basic_rect);
						templateText.setTextColor(Color.parseColor("#57696F"));
					}
					else if (flagDark1White0 == 1)
					{	// Dark colors
						viewLine0.setBackgroundColor(Color.parseColor("#7D7D7D"));
						layoutMain.setBackgroundColor(Color.parseColor("#1C1C1C"));
						footerView.setBackgroundColor(Color.parseColor("#1C1C1C"));
						helpButton.setImageResource(R.drawable.help33_black);
						helpButton.setBackgroundResource(R.drawable.round_selector_black);
						myInfoButton.setImageResource(R.drawable.myinfo_black);
						myInfoButton.setBackgroundResource(R.drawable.round_selector_black);
						
						resultText.setTextColor(Color.parseColor("#9D9D9D"));
						resultText.setBackgroundResource(R.drawable.selector_basic_rect_black);
						templateText.setTextColor(Color.parseColor("#9D9D9D"));
					}
				}

				// =========================================================
				
				public void animateFooter(){
					// Slides the footer, its name view and its two buttons with animation 6
					// (slide_right); onResume runs this when needsRefresh is 1 and then clears the
					// flag.
					RelativeLayout nameViewFooter = (RelativeLayout) findViewById(R.id.name_view);
				    RelativeLayout footerView = (RelativeLayout) findViewById(R.id.tableFooter);
				    ImageButton helpButton3 = (ImageButton) findViewById(R.id.btnHelp);
				    ImageButton myInfo3 = (ImageButton) findViewById(R.id.myInfo);

				    nameViewFooter.startAnimation(createAnimation(6));
					footerView.startAnimation(createAnimation(6));
					helpButton3.startAnimation(createAnimation(6));
					myInfo3.startAnimation(createAnimation(6));
				}
				
				
				// ================================================== Side Key Volume Control ===========================================================================================================================
				  
				  @Override
	              public boolean dispatchKeyEvent(KeyEvent event) {
	            	
	            	  // The preference is read again on every key event, so a changed setting
	            	  // applies without restarting the screen. Any value except "2", including the
	            	  // "" default, turns side-key control on.
	            	  SharedPreferences sP = PreferenceManager.getDefaultSharedPreferences(this);
	            	  AppSettings.sideKeyVolumeSetting = sP.getString("sideKeyVolCntrl_on_off", "");
	            	  
	            	  if (AppSettings.sideKeyVolumeSetting != null && !AppSettings.sideKeyVolumeSetting.equals("2"))
	            	  {
		                    // Only key-down events of the two volume keys are consumed: each press
		                    // sends "47" or "48" once and returns true, so the event goes no
		                    // further. All other keys and every key-up go to super.
		                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
		                          int keyCode = event.getKeyCode();
		                          switch (keyCode) 
		                          {
		                          case KeyEvent.KEYCODE_VOLUME_UP:
		                        	   mainActivity.sendCommand("47",appContext);
		                               return true;
		                          case KeyEvent.KEYCODE_VOLUME_DOWN:
		                        	   mainActivity.sendCommand("48",appContext);
		                               return true;
		                          default:
		                               break;
		                          }
		                    }
	            	  }
	                     return super.dispatchKeyEvent(event);
	              }
				  
				  // ===========================================
				  public void applyLocale() 
				  {
					  // Picks a language and applies it to Locale.getDefault and to the base
					  // context's resources. When "firstTimeInstallDetection" is 0, the XML
					  // defaults are applied again to preferences that have no value, and the
					  // system language is used. Otherwise "manualLangSelection" decides: its
					  // default of 100 keeps the system language, and 0 to 28 choose a code from
					  // the table; for example, 5 gives "de" and 20 gives "ru".
					  SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
					  
					  Locale myLocale1 = null;
					  String lang = null;
					  String currentLang = null;
					  int manualLanguageSetting = 100;
					  String firstTimeLangDetect = null;
					  int index = 0;

					  firstTimeLangDetect = prefs.getString("firstTimeInstallDetection", "2");
					  // A missing preference defaults to "2", so only an explicit "0" takes the
					  // first branch.
					  index = Integer.valueOf(firstTimeLangDetect);

					if(index == 0){            
						  PreferenceManager.setDefaultValues(this, R.xml.preference_settings, true);
						  Locale temp = Locale.getDefault();
						  currentLang = temp.getLanguage();
						  lang = currentLang;
					}
					  else{
						  manualLanguageSetting = Integer.parseInt(prefs.getString("manualLangSelection", "100"));
					  	   
						  if (manualLanguageSetting != 100)
						  {
						   if (manualLanguageSetting == 0)
						    lang = "ar";
							else if (manualLanguageSetting == 1)
								lang = "ca";
							else if (manualLanguageSetting == 2)
								lang = "cn";
							else if (manualLanguageSetting == 3)
								lang = "cs";	
							else if (manualLanguageSetting == 4)
								lang = "da";
							else if (manualLanguageSetting == 5)
								lang = "de";
							else if (manualLanguageSetting == 6)
								lang = "en";
							else if (manualLanguageSetting == 7)
								lang = "el";
							else if (manualLanguageSetting == 8)
								lang = "es";
							else if (manualLanguageSetting == 9)
								lang = "fi";
							else if (manualLanguageSetting == 10)
								lang = "fr";
							else if (manualLanguageSetting == 11)
								lang = "iw";
							else if (manualLanguageSetting == 12)
								lang = "hu";
							else if (manualLanguageSetting == 13)
								lang = "it";
							else if (manualLanguageSetting == 14)
								lang = "jp";
							else if (manualLanguageSetting == 15)
								lang = "kp";
							else if (manualLanguageSetting == 16)
								lang = "nl";
							else if (manualLanguageSetting == 17)
								lang = "no";
							else if (manualLanguageSetting == 18)
								lang = "pl";
							else if (manualLanguageSetting == 19)
								lang = "pt";
							else if (manualLanguageSetting == 20)
								lang = "ru";
							else if (manualLanguageSetting == 21)
								lang = "se";
							else if (manualLanguageSetting == 22)
								lang = "sl";
							else if (manualLanguageSetting == 23)
								lang = "sr";
							else if (manualLanguageSetting == 24)
								lang = "ta";
							else if (manualLanguageSetting == 25)
								lang = "te";
							else if (manualLanguageSetting == 26)
								lang = "th";
							else if (manualLanguageSetting == 27)
								lang = "tr";
							else if (manualLanguageSetting == 28)
								lang = "uk";
						}	
						else
						{
							  Locale temp = Locale.getDefault();
							  currentLang = temp.getLanguage();
							  lang = currentLang;
						}              
					}
	
						// The new configuration affects resources loaded afterwards; views that
						// are already inflated keep their text until they are created again.
						myLocale1 = new Locale(lang); 
						Locale.setDefault(myLocale1);
						
						Configuration config = new Configuration();
						config.locale = myLocale1;
						getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
				  }
				  // ===========================================
				  
				  public int getNetworkState()
				  {
						// Asks NetworkChecker, built with the context field, for the state; a
						// result of 0 triggers a second query. onCreate loads ads directly on any
						// nonzero result and otherwise runs loadAdsAsync.
						NetworkChecker checker = new NetworkChecker(context);
						int networkState = checker.getNetworkState();
						
						if (networkState == 0){
							// Fall back to the saved state
							networkState = checker.getActiveNetworkType();
						}
						
						return networkState;
				  }
						
			// =========================================================
			 public String getVoiceNativeId(){
					// Returns the cached native ad unit id from preferences. On the first call,
					// recognised by the "notSetYet" default, the id is derived from the int table
					// by decryptVarTxt and then decodeBase64, and stored. commit writes
					// synchronously, so the value is saved before the method returns and later
					// calls skip the derivation.
					SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
					SharedPreferences.Editor editor = sharedPref.edit();
					
					String nativeAdId = sharedPref.getString("VoiceNativeIdPref", "notSetYet");
					
					if (nativeAdId.equals("notSetYet")){
						nativeAdId = decodeBase64(decryptVarTxt(new int [] {131, 155, 138, 149, 192, 155, 176, 148, 192, 169, 176, 147, 119, 143, 192, 146, 119, 151, 154, 148, 121, 169, 176, 147, 122, 155, 192, 148, 120, 169, 154, 149, 120, 155, 176, 148, 118, 118, 175, 159, 119, 136, 158, 146, 189, 136, 158, 159, 186, 139, 120, 159}));
						editor.putString("VoiceNativeIdPref", nativeAdId);
						editor.commit();
						
						System.out.println("Inside................");
					}
				
					
					return nativeAdId;
			 }
			  
			  // =====================================================
			  public void loadNativeAd(){
				  
				    // Requests either an app-install or a content native ad with the id from
				    // getVoiceNativeId. The placeholder row becomes visible only when one of them
				    // arrives. On failure it is hidden and a banner is requested instead.
				    AdLoader adLoader2 = new AdLoader.Builder(context, getVoiceNativeId())
						.forAppInstallAd(new VoiceInstallAdLoadedListener(this))
						.forContentAd(new VoiceContentAdLoadedListener(this))
						.withAdListener(new VoiceNativeAdFailedListener(this))
						.withNativeAdOptions(new NativeAdOptions.Builder().build())
				    	.build();
				      // loadAd starts an asynchronous request; the ad or the failure arrives later
				      // through the listeners given to the builder.
				      adLoader2.loadAd(new AdRequest.Builder().build());
			  }
			  // ====================================================
			  
			protected AdView adView;
			  AdRequest adRequest;
			  private com.google.android.gms.ads.InterstitialAd adLoader = null;
			  
			public void loadBannerAd(){

				  
				  // The banner is requested first and VoiceBannerAdListener is attached right
				  // after, both on the UI thread.
				  adView = (AdView) findViewById(R.id.ad);
				  adRequest = new AdRequest.Builder().build();
				  adView.loadAd(adRequest);
				  VoiceBannerAdListener bannerListener = new VoiceBannerAdListener(this);
				  
				  adView.setAdListener(bannerListener);
				  
			  }
			
			public void loadAds(){
				  loadNativeAd();
			  }
			
			  @SuppressLint("NewApi")
			public void loadAdsAsync(){
			  	// Used by onCreate when getNetworkState returns 0. It runs VoiceWifiEnableTask, on
			  	// the thread pool from Honeycomb on, like the other task launchers.
			  	AsyncTask<Void, Void, Void> wifiEnableTask = new VoiceWifiEnableTask(this);
			  	
	           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			  		wifiEnableTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
			  	}
			  	else{
			  		wifiEnableTask.execute((Void[]) null);
			  	}
			  	  			  	
			  }
//	========================================================	  
	public void showVoiceGuide(){
		
		// Runs on every onResume but starts the guide only once. The preference changes from "0"
		// to "1" and is committed before the HandAnimationTask is scheduled, so a later resume,
		// even one before the task runs, reads "1".
		SharedPreferences sP = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sP.edit();					// Check if this is the first time voice_page is being launched
		
		String voiceHelpCheck = sP.getString("VoiceGuide_Pref", "0");
		int voiceHelpCheckPref = Integer.parseInt(voiceHelpCheck);
		
		if (voiceHelpCheckPref == 0){
			// First time help
			// Set guide preference to 1
			editor.putString("VoiceGuide_Pref", "1");
			editor.commit();
			
			// Show guide
			runDelayedBackgroundTask(1,2000);
		}
	}

	// Starts voice recognition only if a recognizer is installed
	public void startVoiceRecognitionIfSupported(){
		// Does the same check as RemoteConfig.voiceSupported in onCreate, but at call time; with
		// no handling activity it shows the toast instead of launching.
		if (getPackageManager().queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0).size() != 0){
			startVoiceRecognition();
		}
		else{
			Toast.makeText(getApplicationContext(), noVoiceSupportMsg, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The locale is applied before setContentView, so the inflated layout and the strings
		// loaded later use the chosen language.
		LanguageChangeListener.applyLocale(this);
		setContentView(R.layout.activity_voice_cmd);
        
        blackCircleButton = (Button) findViewById(R.id.blackCircle);
        speakButton = (ImageButton) findViewById(R.id.btnSpeak);
        
        animationState = 0;
		// window and footerLayout must be set before setFullScreen is called below.
		window = getWindow();
		footerLayout = (RelativeLayout) findViewById(R.id.tableFooter);
		
		firstResume = 1;
        // Vibrator initiated...
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Fills preferences that have no value from preference_settings; readAgain true makes it
        // read the XML even if it has been read before. The values are then copied into the shared
        // AppSettings fields.
        PreferenceManager.setDefaultValues(VoiceCmd.this, R.xml.preference_settings, true);	// Loading the default values in the xml to the preferences
		SharedPreferences defPref = PreferenceManager.getDefaultSharedPreferences(this);		
		AppSettings.fullScreenSetting = defPref.getString("full_screen_on_off", "");
		AppSettings.vibrationSetting = defPref.getString("vibrator_on_off", "");
		AppSettings.sideKeyVolumeSetting = defPref.getString("sideKeyVolCntrl_on_off", "");
		AppSettings.notificationShortcut = defPref.getString("notiShort_on_off", "NULL");
		
		// Stored as strings and parsed to int; a missing value counts as 0.
		AppSettings.purchasedFlagAppeared = Integer.parseInt(defPref.getString("purchasedFlagAppeared", "0"));
		AppSettings.purchasedOrNot = Integer.parseInt(defPref.getString("purchasedOrNot", "0"));
		
		if(AppSettings.fullScreenSetting.equals("1")){
			setFullScreen(true);
		}
		else{
			setFullScreen(false);
		}
		
		onSetupDone();
		AppSettings.screenFlag = 0; 
		
		appContext = this;
		// getNetworkState, loadNativeAd and showFeatureDialog read context, so it must be set
		// before the ad decision below.
		context = this;
		
		mainActivity = new MainActivity();
		
		final Bundle extras = getIntent().getExtras();
		
		// The theme comes from the "key" extra parsed as an int; without extras it stays 0, the
		// light theme.
		int flagDark1White0 = 0;
		if(extras!=null)
		{
			String key = extras.getString("key");
			flagDark1White0 = Integer.parseInt(key);
		}	
		applyVoiceScreenTheme(flagDark1White0);
		// ==========================================
		TextView templateText = (TextView) findViewById(R.id.txtText);
		templateText.setOnTouchListener(new HelpTouchListener(this));
		
		// Looked up before any ad request below is started.
		adPlaceholderRow = (TableRow) findViewById(R.id.fl_adplaceholder);
		
		// A nonzero network state loads the native ad directly; 0 first turns Wi-Fi on (loadAdsAsync).
		// Both are skipped once the activity is finishing.
		if (getNetworkState() != 0 && !isFinishing())
			loadAds();
		
		else if (!isFinishing()){
			loadAdsAsync(); 
		}
	
		// FLAG_KEEP_SCREEN_ON keeps the display on while this window is visible.
		getWindow().addFlags(
		      android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		
		// ↓===============↓=========================== Language specific restore ======================================
		noVoiceSupportMsg = getResources().getString(R.string.noVoiceSupportS);
		// These strings are loaded before the mic listener is attached further down, so
		// startVoiceRecognition and showCommandFeedback find them set.
		connErrorTitle = getResources().getString(R.string.tvConErrS);
		connErrorMessage = getResources().getString(R.string.tvConErrMsgS);
		sayCloseText = getResources().getString(R.string.sayCloseS); 
		
		increaseVolumeMsg = getResources().getString(R.string.increaseVolMsg); 
		decreaseVolumeMsg = getResources().getString(R.string.decreaseVolMsg); 
		forwardMovieMsg = getResources().getString(R.string.forwardMovMsg); 
		backwardMovieMsg = getResources().getString(R.string.backwardMovMsg); 
		appName = getResources().getString(R.string.app_name);
		notificationTitle = getResources().getString(R.string.notititle);

		// This is the view onActivityResult and showCommandFeedback write into.
		resultText = (TextView) findViewById(R.id.txtText);
		helpButton = (ImageButton) findViewById(R.id.btnHelp);
		presentStatus = getResources().getString(R.string.presentStatus);

		
		notPresentStatus = getResources().getString(R.string.notPresentStatus);
		settingsTitle = getResources().getString(R.string.title_activity_settings);
		newFeatureText = getResources().getString(R.string.new1);
	

		// The notification is posted only when "notiShort_on_off" is "1"; the "NULL" default
		// leaves it off. It is not ongoing (rangeSeek 0) and uses id 0.
		if(AppSettings.notificationShortcut != null && AppSettings.notificationShortcut.equals("1"))
			this.showNotification(R.drawable.noti, appName, notificationTitle + "...", 0, 0);
	      
		// =============================================================================================================================
        listenTimer = new VoiceListenTimer(this ,listenTimeout , tickInterval);
        
        // =============================================================================================================================
        // The mic's gate lets voice start only where a speech recogniser exists.
        RemoteConfig.voiceSupported = getPackageManager().queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0).size() != 0 ? 1 : 0;
        // The listeners are wired after listenTimer and the strings exist, so a tap cannot reach
        // recognition before they are set. myInfoButton was assigned earlier by
        // applyVoiceScreenTheme.
        speakButton.setOnClickListener(new PowerClickListener(this));
        helpButton.setOnClickListener(new HelpClickListener(this));
        myInfoButton.setOnClickListener(new ModeClickListener(this));
        
		AnimationUtils frontUtils = new AnimationUtils();
	    // onResume plays frontAnimation on the first resume, and onBackPressed plays
	    // backAnimation; each has its own listener attached here.
	    frontAnimation  = (Animation) frontUtils.loadAnimation(context, R.anim.emitting_from_top_left);
		frontAnimation.setAnimationListener(new ComeOutAnimationListener(this));
		
		AnimationUtils backUtils = new AnimationUtils();
	    backAnimation  = (Animation) backUtils.loadAnimation(context, R.anim.emitting_from_top_left_back);
		backAnimation.setAnimationListener(new VoiceFinishOnAnimationEndListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_settings, menu);
        // With readAgain false, the XML defaults are applied only if they have never been applied
        // before.
        PreferenceManager.setDefaultValues(VoiceCmd.this, R.xml.preference_settings, false);	// Loading the default values in the xml to the preferences
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// Menu handling is delegated to a static MainActivity method, which receives this
		// activity.
		return MainActivity.handleMenuItem(item, this);
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// The entry animation runs only while animationState is 0; the flag is set before starting
		// it.
		if(animationState == 0){
			animationState = 1;
			LinearLayout layoutMain = (LinearLayout) getWindow().findViewById(R.id.voiceCmd);
		    layoutMain.startAnimation(frontAnimation);
		}

		
		// When another part of the code sets needsRefresh, the footer animates once and the flag
		// is cleared.
		if(needsRefresh == 1){
			animateFooter();
			needsRefresh = 0;
		}
		
		// Later resumes re-apply full screen from AppSettings.fullScreenSetting, so a change made
		// elsewhere takes effect on return.
		if(firstResume != 1){
			if(AppSettings.fullScreenSetting.equals("1")){
				setFullScreen(true);
			}
			else{
				setFullScreen(false);
			}
		}
		else{
			// The first resume only clears the flag, since onCreate has already applied full
			// screen.
			firstResume = 0;
		}
		
		showVoiceGuide();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		String commandKeyString = null;
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only request code 1, from startVoiceRecognition, is read. On success, the first result
		// is taken twice. resultText1 is corrected for display, while resultText2 stays raw and
		// goes to handleVoiceCommand, which accepts the misheard forms itself. A cancelled or
		// failed recognition leaves commandKeyString null, so only the mic buttons are restored.
		switch (requestCode) {
		case 1: {
			if (resultCode == RESULT_OK && null != data) {
				recognizedResults = data
						.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				
				String resultText1 = ((String) recognizedResults.get(0)).toString();
				String resultText2 = ((String) recognizedResults.get(0)).toString();
				
				// Replace commonly misheard words in the displayed text
				if (resultText1.indexOf("nude") != -1 || resultText1.indexOf("cute") != -1 || resultText1.indexOf("new") != -1 || resultText1.indexOf("news") != -1 || resultText1.indexOf("route") != -1 || resultText1.indexOf("view") != -1 || resultText1.indexOf("you") != -1 || resultText1.indexOf("class") != -1 || resultText1.indexOf("my") != -1 || resultText1.indexOf("mine") != -1 || resultText1.indexOf("download") != -1 || resultText1.indexOf("pass") != -1 || resultText1.indexOf("boss") != -1 || resultText1.indexOf("paul") != -1 || resultText1.indexOf("remind") != -1 || resultText1.indexOf("hey") != -1 || resultText1.indexOf("aap") != -1 || resultText1.indexOf("tool") != -1){
					// Only the first matching word in this chain is replaced, at every place it
					// occurs: "you cute" becomes "you mute", because "cute" is tested before
					// "you". "hey" is replaced by "a" in the displayed text.
					if (resultText1.indexOf("nude") != -1){
						resultText1 = resultText1.replaceAll("nude", "mute");
					}
					else if (resultText1.indexOf("cute") != -1){
						resultText1 = resultText1.replaceAll("cute", "mute");
					}
					else if (resultText1.indexOf("new") != -1 && resultText1.indexOf("news") == -1){
						resultText1 = resultText1.replaceAll("new", "mute");
					}
					else if (resultText1.indexOf("news") != -1){
						resultText1 = resultText1.replaceAll("news", "mute");
					}
					else if (resultText1.indexOf("route") != -1){
						resultText1 = resultText1.replaceAll("route", "mute");
					}
					else if (resultText1.indexOf("view") != -1){
						resultText1 = resultText1.replaceAll("view", "mute");
					}
					else if (resultText1.indexOf("you") != -1){
						resultText1 = resultText1.replaceAll("you", "mute");
					}
					else if (resultText1.indexOf("class") != -1){
						resultText1 = resultText1.replaceAll("class", "plus");
					}
					else if (resultText1.indexOf("my") != -1){
						resultText1 = resultText1.replaceAll("my", "minus");
					}
					else if (resultText1.indexOf("mine") != -1){
						resultText1 = resultText1.replaceAll("mine", "minus");
					}
					else if (resultText1.indexOf("download") != -1){
						resultText1 = resultText1.replaceAll("download", "down");
					}
					else if (resultText1.indexOf("pass") != -1){
						resultText1 = resultText1.replaceAll("pass", "pause");
					}
					else if (resultText1.indexOf("boss") != -1){
						resultText1 = resultText1.replaceAll("boss", "pause");
					}
					else if (resultText1.indexOf("paul") != -1){
						resultText1 = resultText1.replaceAll("paul", "pause");
					}
					else if (resultText1.indexOf("bose") != -1){
						resultText1 = resultText1.replaceAll("bose", "pause");
					}
					else if (resultText1.indexOf("remind") != -1){
						resultText1 = resultText1.replaceAll("remind", "backward");
					}
					else if (resultText1.indexOf("hey") != -1){
						resultText1 = resultText1.replaceAll("hey", "a");
					}
					else if (resultText1.indexOf("aap") != -1){
						resultText1 = resultText1.replaceAll("aap", "up");
					}
					else if (resultText1.indexOf("tool") != -1 && resultText1.indexOf("tools") == -1){
						resultText1 = resultText1.replaceAll("tool", "tools");
					}
				}
				
				// Text of up to 30 characters is shown whole; longer text keeps its first 31
				// characters followed by "......", so a 40-character result shows 31 characters
				// and the dots.
				if (resultText1.length() <= 30){
					resultText.setText(resultText1);
				}else{
					resultText.setText(resultText1.substring(0,31) + "......");
				}
				
				commandKeyString = resultText2;
			}
			break;
		}
		
		}
		// If any String command is available
		if (commandKeyString != null){
		
			// Only the exact text "close" ends listening without running a command.
			if (!commandKeyString.equals("close")){
				handleVoiceCommand(commandKeyString);
			}
			
			else{
				listeningState = 0;
			}
			
		}
		
		// The mic and its circle are made visible and replay come_out on every return from the
		// recognizer, whether or not a command was found.
		speakButton.setVisibility(View.VISIBLE);
		blackCircleButton.setVisibility(View.VISIBLE);
		
		AnimationUtils spotlightUtils = new AnimationUtils();
		Animation spotlightAnimation  = (Animation) spotlightUtils.loadAnimation(this, R.anim.come_out);
		speakButton.startAnimation(spotlightAnimation);
		
		AnimationUtils blackUtils = new AnimationUtils();
		Animation blackAnimation = (Animation) blackUtils.loadAnimation(this, R.anim.come_out);
		blackCircleButton.startAnimation(blackAnimation);
		
		// listeningState returns to 0 on every return, including after cancellation.
		listeningState = 0;
	}
	
	////// ======================================================
	
	int backPressState = 0;
	
	@Override
	public void onBackPressed() {

		
		// The first press sets the state to 1, cancels the idle timer if there is one and plays
		// backAnimation on the main layout; the next press only returns the state to 0.
		// super.onBackPressed is never called, so the default finish does not happen here; what
		// follows depends on backAnimation's listener set in onCreate.
		if (backPressState == 0)
		{
			backPressState = 1;
			
			if (idleTimer != null)
				idleTimer.cancel();
			
			LinearLayout layoutMain = (LinearLayout) getWindow().findViewById(R.id.voiceCmd);
			
			layoutMain.startAnimation(backAnimation);
		}
		else if (backPressState == 1)
			backPressState = 0;
	
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Reports the start to Google Analytics; onStop reports the matching stop.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	  }

	@Override
	public void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);

	}
}
