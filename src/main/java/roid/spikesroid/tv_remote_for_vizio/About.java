/*
 * Runs the About screen. onCreate applies the saved locale and inflates the layout. It starts
 * native-ad loading either at once or through AboutWifiEnableTask, depending on getNetworkState,
 * then recolors views for the remote layout choice and attaches listeners and entry animations to
 * the feature buttons and contact texts. Ad loading goes from loadAdRequest, whose AdLoader uses
 * the string from getOtherNativeId, into listener objects, while populateContentAd and
 * populateAppInstallAd bind assets onto their native ad views. The context field is set in
 * onCreate and read by loadAdRequest and animateFeatures, so both need onCreate to have run first.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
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
import java.util.List;
import java.util.Locale;

/**
 * An Activity whose listener and task objects are each constructed with this instance; the methods
 * and package-private fields below are the surface those objects are given.
 */
public class About extends Activity{
	
	/**
	 * Banner view assigned in initBannerAd. The parameters named adView in populateAppInstallAd
	 * and populateContentAd shadow this field inside those methods.
	 */
	protected AdView adView;
	/**
	 * Built fresh on each initBannerAd call and handed to the banner's loadAd.
	 */
	AdRequest adRequest;
	/**
	 * Read only in onBackPressed, where it is cancelled when non-null.
	 */
	AboutTimer cancelableTask;
    /**
     * Assigned in onCreate from fl_adplaceholder, before any ad load starts.
     */
    TableRow adPlaceholder;
    /**
     * Obtained from the system vibrator service in onCreate.
     */
    Vibrator vibrator;
    ImageButton questionButton;
    /**
     * Created with new in onCreate rather than started by the system, so it is a plain object and
     * not a running screen.
     */
    MainActivity mainActivity;
    Context context;
    /**
     * Starts as null.
     */
    private com.google.android.gms.ads.InterstitialAd pendingAd = null;
    int initialDelay = 3000;
    int retryDelay = 6000;
    int adRetryCount = 0;
    int adLoadAttempts = 0;
    int featureIndex=0;
    int bannerFailCount=0;
    /**
     * Subtracted from every code in decodeCharArray. Changing it changes every string that method
     * produces, including the one that getOtherNativeId caches.
     */
    int charOffset=70;
    int adRefreshInterval = 60000;
    int adTimeout = 6000;
    
	/**
	 * Created during field initialization with this instance, before onCreate runs. onCreate
	 * attaches this single object to all twelve drop buttons.
	 */
	public View.OnClickListener dropClickListener = new AboutDropClickListener(this);
	

	/**
	 * Registers each asset view with the ad view first, then fills it. Headline, body, call to
	 * action and icon are filled without checks, while the main image, price, store and star
	 * rating are each checked before use.
	 */
	void populateAppInstallAd(NativeAppInstallAd nativeAppInstallAd, NativeAppInstallAdView adView) {
	    adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
	    adView.setBodyView(adView.findViewById(R.id.appinstall_body));
	    adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
	    adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
	    adView.setPriceView(adView.findViewById(R.id.appinstall_price));
	    adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
	    adView.setStoreView(adView.findViewById(R.id.appinstall_store));

	    ((TextView)adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
	    ((TextView)adView.getBodyView()).setText(nativeAppInstallAd.getBody());
	    ((Button)adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
	    ((ImageView)adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());

	    // The main image view is registered even when the ad has no images, in which case it keeps
	    // whatever drawable the layout gave it.
	    ImageView mainImage = ((ImageView)adView.findViewById(R.id.appinstall_image

				));
	    adView.setImageView(mainImage);
	    // The list is raw, so each element is cast to NativeAd.Image; only element 0 is shown.
	    List list = nativeAppInstallAd.getImages();
	    if(list != null && list.size() > 0)
	        mainImage.setImageDrawable(((NativeAd.Image)list.get(0)).getDrawable());

	    // Optional assets are hidden when the ad does not provide them.
	    if (nativeAppInstallAd.getPrice() == null) {
	        // INVISIBLE keeps the view's space in the layout, unlike GONE, so the surrounding
	        // views do not move between ads with and without a price.
	        adView.getPriceView().setVisibility(View.INVISIBLE);
	    } else {
	        adView.getPriceView().setVisibility(View.VISIBLE);
	        ((TextView)adView.getPriceView()).setText(nativeAppInstallAd.getPrice());
	    }

	    // The store view follows the same rule as the price: hidden but still taking space when
	    // absent.
	    if (nativeAppInstallAd.getStore() == null) {
	        adView.getStoreView().setVisibility(View.INVISIBLE);
	    } else {
	        adView.getStoreView().setVisibility(View.VISIBLE);
	        ((TextView)adView.getStoreView()).setText(nativeAppInstallAd.getStore());
	    }

	    // The rating comes back as a Double and is converted to float for the RatingBar. The view
	    // is made visible only after the rating is set.
	    if (nativeAppInstallAd.getStarRating() == null) {
	        adView.getStarRatingView().setVisibility(View.INVISIBLE);
	    } else {
	        ((RatingBar)adView.getStarRatingView())
	                .setRating(nativeAppInstallAd.getStarRating().floatValue());
	        adView.getStarRatingView().setVisibility(View.VISIBLE);
	    }

	    // Assign native ad object to the native view.
	    adView.setNativeAd(nativeAppInstallAd);
	}
	
	
	/**
	 * Indexes 0 to 7 and 11 to 14 each load one animation resource, and any other index returns
	 * null. onCreate uses only 11, 12 and 13, cycling them across the twelve drop buttons.
	 */
	private Animation getAnimation(int index) {

		Animation animation = null;
		AnimationUtils aUtils;
		switch (index) {
		case 0:
			aUtils = new AnimationUtils();
			animation = AnimationUtils.loadAnimation(About.this, R.anim.shake);
			break;
		case 1:
			aUtils = new AnimationUtils();
			animation = AnimationUtils.loadAnimation(About.this, R.anim.fade);
			break;
		case 2:
			aUtils = new AnimationUtils();
			animation = AnimationUtils.loadAnimation(About.this,
					R.anim.slide_left);
			break;
		case 3:
			aUtils = new AnimationUtils();
			animation = AnimationUtils.loadAnimation(About.this,
					R.anim.wave_scale);
			break;
		case 4:
			aUtils = new AnimationUtils();
			animation = AnimationUtils.loadAnimation(About.this, R.anim.hold);
			break;
		case 5:
			aUtils = new AnimationUtils();
			animation = AnimationUtils.loadAnimation(About.this,
					R.anim.zoom_enter);
			break;
		case 6:
			aUtils = new AnimationUtils();
			animation = AnimationUtils.loadAnimation(About.this,
					R.anim.slide_right);
			break;	
		case 7:
			aUtils = new AnimationUtils();
			animation = AnimationUtils.loadAnimation(About.this,
					R.anim.bounce1);
			break;	
		case 11:
			aUtils = new AnimationUtils();
			animation = AnimationUtils.loadAnimation(About.this,
					R.anim.bounce11);
			break;	
		case 12:
			aUtils = new AnimationUtils();
			animation = AnimationUtils.loadAnimation(About.this,
					R.anim.bounce12);
			break;	
		case 13:
			aUtils = new AnimationUtils();
			animation = AnimationUtils.loadAnimation(About.this,
					R.anim.bounce13);
			break;	
		case 14:
			aUtils = new AnimationUtils();
			animation = AnimationUtils.loadAnimation(About.this,
					R.anim.fade_in);
			break;
		}
		return animation;
	}
	
	/**
	 * Decodes Base64 with DEFAULT flags and reads the bytes as UTF-8. If UTF-8 were reported as
	 * unsupported, the exception would be printed and null returned. Base64.decode throws
	 * IllegalArgumentException on malformed input, and this method does not catch it.
	 */
	public String decodeBase64(String str)
	{
		byte[] valueDecoded=Base64.decode(str, Base64.DEFAULT );
		String fin = null;
	    try {
	      fin = new String(valueDecoded,"UTF-8");
	    }catch(UnsupportedEncodingException e){e.printStackTrace();}
	    return fin;
	}
	
	/**
	 * Undoes two steps in turn: each code has charOffset subtracted, and then the order is
	 * reversed. For example, with charOffset 70 the input {171, 170} becomes codes 101 and 100,
	 * giving "ed", and the reversal returns "de".
	 */
	public String decodeCharArray(int[] in)
	{
		String fin="";
		int length=in.length;
		// Shift every code back by charOffset
		StringBuffer sb1=new StringBuffer();
		// setLength fills the buffer with null chars, so setCharAt is valid at every index up to
		// length minus one.
		sb1.setLength(length);
		for(int i=0;i<length;i++)
		{
			// A code below charOffset gives a negative int, and the char cast wraps it modulo
			// 65536 instead of failing.
			sb1.setCharAt(i,(char)(in[i]-charOffset));
		}
		//Reverse the sb1 string and save to sb2
		StringBuffer sb2=new StringBuffer();
		sb2.setLength(length);
		// i walks forward while j walks back from the last index, so sb2 ends up as sb1 reversed.
		for(int i=0,j=length-1;i<length;i++,j--)
		{
			sb2.setCharAt(i,sb1.charAt(j));				
		}
		fin=sb2.toString();
		return fin;		
	}
	
	/**
	 * Chooses a locale from two preference strings, makes it the JVM default and applies it to
	 * this activity's base resources. Both stored values must be numeric text, because
	 * Integer.valueOf and parseInt throw NumberFormatException otherwise.
	 */
	public void applyLanguage()
	{
		Locale myLocale = null;
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this); 
		// A missing key reads as "2" and so takes the manual-selection branch. Only a stored "0"
		// takes the first branch.
		int count = Integer.valueOf((preferences.getString("firstTimeInstallDetection", "2")));
		if(count == 0)
		{
			// With readAgain set to true, the default values from preference_settings are written
			// again even if they were applied before.
			PreferenceManager.setDefaultValues(this, R.xml.preference_settings, true);
			String mobileLanguage = Locale.getDefault().getLanguage();				
			myLocale = new Locale(mobileLanguage);
		}
		else
		{
			// An unset key reads as "100", meaning the device language. For example, a stored "5"
			// selects "de" and "28" selects "uk".
			String s=((preferences.getString("manualLangSelection", "100")));	
			int i = Integer.parseInt(s);		
			if (i==100)
			{
				String mobileLanguage = Locale.getDefault().getLanguage();
				myLocale = new Locale(mobileLanguage);				
			}			
			else if(i==0)
			{
				myLocale = new Locale("ar");	
			}
			else if(i==1)
			{
				myLocale = new Locale("ca");
			}	
			else if(i==2)
			{
				myLocale = new Locale("cn");
			}				
			else if(i==3)
			{
				myLocale = new Locale("cs");
			}
			else if(i==4)
			{
				myLocale = new Locale("da");
			}
			else if(i==5)
			{
				myLocale = new Locale("de");
			}
			else if(i==6)
			{
				myLocale = new Locale("en");
			}	
			else if(i==7)
			{
				myLocale = new Locale("el");
			}
			else if(i==8)
			{
				myLocale = new Locale("es");
			}
			else if(i==9)
			{
				myLocale = new Locale("fi");
			}
			else if(i==10)
			{
				myLocale = new Locale("fr");
			}
			else if(i==11)
			{
				myLocale = new Locale("iw");
			}
			else if(i==12)
			{
				myLocale = new Locale("hu");
			}
			else if(i==13)
			{
				myLocale = new Locale("it");
			}
			else if(i==14)
			{
				myLocale = new Locale("jp");
			}
			else if(i==15)
			{
				myLocale = new Locale("kp");
			}
			else if(i==16)
			{
				myLocale = new Locale("nl");
			}
			else if(i==17)
			{
				myLocale = new Locale("no");
			}
			else if(i==18)
			{
				myLocale = new Locale("pl");
			}
			else if(i==19)
			{
				myLocale = new Locale("pt");
			}
			else if(i==20)
			{
				myLocale = new Locale("ru");
			}
			else if(i==21)
			{
				myLocale = new Locale("se");
			}
			else if(i==22)
			{
				myLocale = new Locale("sl");
			}
			else if(i==23)
			{
				myLocale = new Locale("sr");
			}
			else if(i==24)
			{
				myLocale = new Locale("ta");
			}
			else if(i==25)
			{
				myLocale = new Locale("te");
			}
			else if(i==26)
			{
				myLocale = new Locale("th");
			}
			else if(i==27)
			{
				myLocale = new Locale("tr");
			}
			else if(i==28)
			{
				myLocale = new Locale("uk");
			}			
		}	
	    // Locale.setDefault changes the default for the whole process, not just this screen. The
	    // new Configuration carries only the locale and is pushed into the base context's
	    // resources with the current display metrics.
	    Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        this.getBaseContext().getResources().updateConfiguration(config, this.getBaseContext().getResources().getDisplayMetrics());

	}
	
	/**
	 * Recolors the screen for theme 1 or 2. For example, at density 2.0, dp15 is 30 px and dp5 is
	 * 10 px.
	 */
	public void applyTextTheme(int theme)
	{
		Resources r = this.getResources();
		float d = r.getDisplayMetrics().density;
		// This is 15dp in pixels, truncated by the int cast. At density 2.0 it gives 30 px and dp5
		// gives 10 px. At density 1.5 they give 22 px and 7 px.
		int dp15 = (int) (15 * d);
		int dp5 = (int) (5 * d);
		LinearLayout feat = (LinearLayout)findViewById(R.id.features);
		TextView info = (TextView) findViewById(R.id.info);
		TextView writeToUs = (TextView) findViewById(R.id.writeToUs);
		TextView pairingTxt4 = (TextView)findViewById(R.id.pairingTxt4);
		TextView pairingTxt5 = (TextView)findViewById(R.id.pairingTxt5);
		TextView text1 = (TextView) findViewById(R.id.text1);
		TextView text2 = (TextView) findViewById(R.id.text2);
		TextView text3 = (TextView) findViewById(R.id.text3);
		TextView text4 = (TextView) findViewById(R.id.text4);
		TextView text5 = (TextView) findViewById(R.id.text5);
		TextView text6 = (TextView) findViewById(R.id.text6);
		TextView text7 = (TextView) findViewById(R.id.text7);
		TextView text8 = (TextView) findViewById(R.id.text8);
		TextView text9 = (TextView) findViewById(R.id.text9);
		TextView text10 = (TextView) findViewById(R.id.text10);
		TextView text11 = (TextView) findViewById(R.id.text11);
		TextView text12 = (TextView) findViewById(R.id.text12);
		View view1 = findViewById(R.id.bar1);	
		ImageButton btn1 = (ImageButton) findViewById(R.id.drop1);
		ImageButton btn2 = (ImageButton) findViewById(R.id.drop2);
		ImageButton btn3 = (ImageButton) findViewById(R.id.drop3);
		ImageButton btn4 = (ImageButton) findViewById(R.id.drop4);
		ImageButton btn5 = (ImageButton) findViewById(R.id.drop5);
		ImageButton btn6 = (ImageButton) findViewById(R.id.drop6);
		ImageButton btn7 = (ImageButton) findViewById(R.id.drop7);
		ImageButton btn8 = (ImageButton) findViewById(R.id.drop8);
		ImageButton btn9 = (ImageButton) findViewById(R.id.drop9);
		ImageButton btn10 = (ImageButton) findViewById(R.id.drop10);
		ImageButton btn11 = (ImageButton) findViewById(R.id.drop11);
		ImageButton btn12 = (ImageButton) findViewById(R.id.drop12);
		ImageButton helpButton = (ImageButton) findViewById(R.id.help);	
		ImageButton question = (ImageButton) findViewById(R.id.question);	
		RelativeLayout feat1 = (RelativeLayout)findViewById(R.id.feat1);
		RelativeLayout feat2 = (RelativeLayout)findViewById(R.id.feat2);
		RelativeLayout feat3 = (RelativeLayout)findViewById(R.id.feat3);
		RelativeLayout feat4 = (RelativeLayout)findViewById(R.id.feat4);
		RelativeLayout feat5 = (RelativeLayout)findViewById(R.id.feat5);
		RelativeLayout feat6 = (RelativeLayout)findViewById(R.id.feat6);
		RelativeLayout feat7 = (RelativeLayout)findViewById(R.id.feat7);
		RelativeLayout feat8 = (RelativeLayout)findViewById(R.id.feat8);
		RelativeLayout feat9 = (RelativeLayout)findViewById(R.id.feat9);
		RelativeLayout feat10 = (RelativeLayout)findViewById(R.id.feat10);
		RelativeLayout feat11 = (RelativeLayout)findViewById(R.id.feat11);
		RelativeLayout feat12 = (RelativeLayout)findViewById(R.id.feat12);
		ImageButton innerBtn1 = (ImageButton)findViewById(R.id.drop1Line);
		ImageButton innerBtn2 = (ImageButton)findViewById(R.id.drop2Line);
		ImageButton innerBtn3 = (ImageButton)findViewById(R.id.drop3Line);
		ImageButton innerBtn4 = (ImageButton)findViewById(R.id.drop4Line);
		ImageButton innerBtn5 = (ImageButton)findViewById(R.id.drop5Line);
		ImageButton innerBtn6 = (ImageButton)findViewById(R.id.drop6Line);
		ImageButton innerBtn7 = (ImageButton)findViewById(R.id.drop7Line);
		ImageButton innerBtn8 = (ImageButton)findViewById(R.id.drop8Line);
		ImageButton innerBtn9 = (ImageButton)findViewById(R.id.drop9Line);
		ImageButton innerBtn10 = (ImageButton)findViewById(R.id.drop10Line);
		ImageButton innerBtn11 = (ImageButton)findViewById(R.id.drop11Line);
		ImageButton innerBtn12 = (ImageButton)findViewById(R.id.drop12Line);
		// Shared text color for text1 to text12. With any theme value other than 1 or 2 it stays
		// 0, which as an ARGB int is fully transparent, and the labels get that color.
		int c = 0;
		if(theme == 1)
		{
			// Theme 1 sets every view found above: icons, card backgrounds, inner-button and
			// drop-button selectors, and padding.
			c = Color.parseColor("#57696F");
			helpButton.setImageResource(R.drawable.help33_white);
			question.setImageResource(R.drawable.abt_w);
			view1.setBackgroundColor(Color.parseColor("#D0D0D0"));
			feat.setBackgroundColor(Color.parseColor("#EBF1F5"));
			info.setTextColor(Color.parseColor("#57696F"));	
			writeToUs.setTextColor(Color.parseColor("#57696F"));
			pairingTxt4.setTextColor(Color.parseColor("#57696F"));
			pairingTxt5.setTextColor(Color.parseColor("#57696F"));	
			btn1.setImageResource(R.drawable.side_button_white_w);		
			btn2.setImageResource(R.drawable.mic_menu2_w);		
			btn3.setImageResource(R.drawable.dlna_white_icon_w);
			btn4.setImageResource(R.drawable.ir_icon_white_w);
			btn5.setImageResource(R.drawable.sleep_www);
			btn6.setImageResource(R.drawable.macro1_ww);
			btn7.setImageResource(R.drawable.myeditfeature_white_w);
			btn8.setImageResource(R.drawable.ring_white_w);
			btn9.setImageResource(R.drawable.hand_icon_white_w);
			btn10.setImageResource(R.drawable.custo_w);
			btn11.setImageResource(R.drawable.favu_w);
			btn12.setImageResource(R.drawable.lang1_w);
			feat1.setBackgroundResource(R.drawable.rectangle_shadow_blue1);
			feat2.setBackgroundResource(R.drawable.rectangle_shadow_blue1);
			feat3.setBackgroundResource(R.drawable.rectangle_shadow_blue1);
			feat4.setBackgroundResource(R.drawable.rectangle_shadow_blue1);
			feat5.setBackgroundResource(R.drawable.rectangle_shadow_blue1);
			feat6.setBackgroundResource(R.drawable.rectangle_shadow_blue1);
			feat7.setBackgroundResource(R.drawable.rectangle_shadow_blue1);
			feat8.setBackgroundResource(R.drawable.rectangle_shadow_blue1);
			feat9.setBackgroundResource(R.drawable.rectangle_shadow_blue1);
			feat10.setBackgroundResource(R.drawable.rectangle_shadow_blue1);
			feat11.setBackgroundResource(R.drawable.rectangle_shadow_blue1);
			feat12.setBackgroundResource(R.drawable.rectangle_shadow_blue1);
			innerBtn1.setImageResource(R.drawable.side_button_white_w);		
			innerBtn2.setImageResource(R.drawable.mic_menu2_w);		
			innerBtn3.setImageResource(R.drawable.dlna_white_icon_w);
			innerBtn4.setImageResource(R.drawable.ir_icon_white_w);
			innerBtn5.setImageResource(R.drawable.sleep_www);
			innerBtn6.setImageResource(R.drawable.macro1_ww);
			innerBtn7.setImageResource(R.drawable.myeditfeature_white_w);
			innerBtn8.setImageResource(R.drawable.ring_white_w);
			innerBtn9.setImageResource(R.drawable.hand_icon_white_w);
			innerBtn10.setImageResource(R.drawable.custo_w);
			innerBtn11.setImageResource(R.drawable.favu_w);
			innerBtn12.setImageResource(R.drawable.lang1_w);
			innerBtn1.setBackgroundResource(R.drawable.round_selector123);
			innerBtn2.setBackgroundResource(R.drawable.round_selector123);
			innerBtn3.setBackgroundResource(R.drawable.round_selector123);
			innerBtn4.setBackgroundResource(R.drawable.round_selector123);
			innerBtn5.setBackgroundResource(R.drawable.round_selector123);
			innerBtn6.setBackgroundResource(R.drawable.round_selector123);
			innerBtn7.setBackgroundResource(R.drawable.round_selector123);
			innerBtn8.setBackgroundResource(R.drawable.round_selector123);
			innerBtn9.setBackgroundResource(R.drawable.round_selector123);
			innerBtn10.setBackgroundResource(R.drawable.round_selector123);
			innerBtn11.setBackgroundResource(R.drawable.round_selector123);
			innerBtn12.setBackgroundResource(R.drawable.round_selector123);
			btn1.setBackgroundResource(R.drawable.round_selector);
			btn2.setBackgroundResource(R.drawable.round_selector);
			btn3.setBackgroundResource(R.drawable.round_selector);
			btn4.setBackgroundResource(R.drawable.round_selector);
			btn5.setBackgroundResource(R.drawable.round_selector);
			btn6.setBackgroundResource(R.drawable.round_selector);
			btn7.setBackgroundResource(R.drawable.round_selector);
			btn8.setBackgroundResource(R.drawable.round_selector);
			btn9.setBackgroundResource(R.drawable.round_selector);
			btn10.setBackgroundResource(R.drawable.round_selector);
			btn11.setBackgroundResource(R.drawable.round_selector);
			btn12.setBackgroundResource(R.drawable.round_selector);
			// Padding is set after the background resources because setting a background drawable
			// can replace a view's padding with the drawable's own. Each drop button and inner
			// button gets 15dp on all sides, and each card gets 5dp.
			btn1.setPadding(dp15, dp15, dp15, dp15);
			feat1.setPadding(dp5, dp5, dp5, dp5);
			innerBtn1.setPadding(dp15, dp15, dp15, dp15);
			btn2.setPadding(dp15, dp15, dp15, dp15);
			feat2.setPadding(dp5, dp5, dp5, dp5);
			innerBtn2.setPadding(dp15, dp15, dp15, dp15);
			btn3.setPadding(dp15, dp15, dp15, dp15);
			feat3.setPadding(dp5, dp5, dp5, dp5);
			innerBtn3.setPadding(dp15, dp15, dp15, dp15);
			btn4.setPadding(dp15, dp15, dp15, dp15);
			feat4.setPadding(dp5, dp5, dp5, dp5);
			innerBtn4.setPadding(dp15, dp15, dp15, dp15);
			btn5.setPadding(dp15, dp15, dp15, dp15);
			feat5.setPadding(dp5, dp5, dp5, dp5);
			innerBtn5.setPadding(dp15, dp15, dp15, dp15);
			btn6.setPadding(dp15, dp15, dp15, dp15);
			feat6.setPadding(dp5, dp5, dp5, dp5);
			innerBtn6.setPadding(dp15, dp15, dp15, dp15);
			btn7.setPadding(dp15, dp15, dp15, dp15);
			feat7.setPadding(dp5, dp5, dp5, dp5);
			innerBtn7.setPadding(dp15, dp15, dp15, dp15);
			btn8.setPadding(dp15, dp15, dp15, dp15);
			feat8.setPadding(dp5, dp5, dp5, dp5);
			innerBtn8.setPadding(dp15, dp15, dp15, dp15);
			btn9.setPadding(dp15, dp15, dp15, dp15);
			feat9.setPadding(dp5, dp5, dp5, dp5);
			innerBtn9.setPadding(dp15, dp15, dp15, dp15);
			btn10.setPadding(dp15, dp15, dp15, dp15);
			feat10.setPadding(dp5, dp5, dp5, dp5);
			innerBtn10.setPadding(dp15, dp15, dp15, dp15);
			btn11.setPadding(dp15, dp15, dp15, dp15);
			feat11.setPadding(dp5, dp5, dp5, dp5);
			innerBtn11.setPadding(dp15, dp15, dp15, dp15);
			btn12.setPadding(dp15, dp15, dp15, dp15);
			feat12.setPadding(dp5, dp5, dp5, dp5);
			innerBtn12.setPadding(dp15, dp15, dp15, dp15);
		}	
		else if(theme == 2)
		{
			// Theme 2 changes only the help and question icons, the bar and the info text color,
			// so the drop buttons, cards and other texts keep their layout values.
			c = Color.parseColor("#9D9D9D");
			helpButton.setImageResource(R.drawable.help33_black);
			question.setImageResource(R.drawable.abt_b);
			view1.setBackgroundColor(Color.parseColor("#444444"));
			info.setTextColor(Color.parseColor("#9D9D9D"));
		}
		// Both contact texts get this link color whatever the theme.
		pairingTxt4.setLinkTextColor(Color.parseColor("#33B5E5"));
		pairingTxt5.setLinkTextColor(Color.parseColor("#33B5E5"));		
		text1.setTextColor(c);
		text2.setTextColor(c);
		text3.setTextColor(c);
		text4.setTextColor(c);
		text5.setTextColor(c);
		text6.setTextColor(c);
		text7.setTextColor(c);
		text8.setTextColor(c);
		text9.setTextColor(c);
		text10.setTextColor(c);
		text11.setTextColor(c);
		text12.setTextColor(c);
		
	}
	
	/**
	 * Runs AboutHintsTask with the given time and f values. From Honeycomb on, plain execute uses
	 * a single serial executor, so the thread pool lets this task run alongside other AsyncTasks.
	 * Older versions already run tasks in parallel with execute. onCreate calls it with 2500 and
	 * 1.
	 */
	@SuppressLint("NewApi")
	public void startTask(int time, int f)
	{
		// Declared as raw AsyncTask so the null varargs array can be passed through the Void[]
		// cast.
		AsyncTask hints = new AboutHintsTask(About.this, time, f);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			hints.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,(Void[]) null);
		else
			hints.execute((Void[]) null);
	}
	
	
	/**
	 * Registers the content-ad asset views, fills the text assets and shows only the first image.
	 * The logo is optional: it is hidden with INVISIBLE when absent and made visible after its
	 * drawable is set.
	 */
	public void populateContentAd(NativeContentAd nativeContentAd,
            NativeContentAdView adView) {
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

        // With no images, the image view keeps its layout drawable.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(
                    ((NativeAd.Image) images.get(0)).getDrawable());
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
     * Returns the checker's network state, asking for the active network type only when that state
     * is 0. onCreate reads a final 0 as the case where ads cannot be loaded at once.
     */
    public int getNetworkState(){
		NetworkChecker nwChecker = new NetworkChecker(About.this);
		int networkState = nwChecker.getNetworkState();
		if(networkState == 0)
			networkState = nwChecker.getActiveNetworkType();
		return networkState;
    }
     
	// Decodes the native id once and caches it in the preferences
	public String getOtherNativeId() {
		// The editor is created on every call but written only when the cached value is missing.
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor prefEditor = preference.edit();
		// "notSetYet" is the sentinel for a missing cache entry. Clearing the default preferences
		// makes the next call decode again.
		String nativeId = preference.getString("OtherNativeIdPref", "notSetYet");
		if(nativeId.equals("notSetYet")) {
			// The string is built in two stages: decodeCharArray shifts and reverses the codes,
			// then decodeBase64 turns the result into the final text. The int array and charOffset
			// must stay matched.
			String encodedString= decodeCharArray(new int[]{131, 139, 192, 148, 120, 147, 138, 147, 192, 169, 154, 148, 118, 147, 192, 146, 119, 151, 154, 148, 121, 169, 176, 147, 122, 155, 192, 148, 120, 169, 154, 149, 120, 155, 176, 148, 118, 118, 175, 159, 119, 136, 158, 146, 189, 136, 158, 159, 186, 139, 120, 159});
			nativeId= decodeBase64(encodedString);
			prefEditor.putString("OtherNativeIdPref", nativeId);
			// commit writes synchronously on the calling thread, and its boolean result is not
			// checked.
			prefEditor.commit();
			// Written to standard output each time the value is decoded rather than read from the
			// cache.
			System.out.println("Inside................");
		}
		return nativeId;
	}
    
	
	/**
	 * Builds a new AdLoader on every call, using the context field and the cached string. Content
	 * ads and app-install ads each go to their own listener, and AboutAdListener receives the
	 * loader's general ad events. The context field must already be set, which onCreate does
	 * before it calls loadAds.
	 */
	public void loadAdRequest() {
		new AdLoader.Builder(context, getOtherNativeId()).forContentAd(new AboutContentAdLoadedListener(this)).forAppInstallAd(new AboutInstallAdLoadedListener(this))
				.withAdListener(new AboutAdListener(this)).withNativeAdOptions(new NativeAdOptions.Builder().build()).build()
				.loadAd(new AdRequest.Builder().build());
	}
	
	
	/**
	 * Looks up the banner view, builds a request and starts loading, then attaches
	 * AboutBannerAdListener to the same view.
	 */
	public void initBannerAd()
	{
		adView = (AdView)this.findViewById(R.id.ad);
		adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		AboutBannerAdListener mAdLoadListener = new AboutBannerAdListener(About.this);
		adView.setAdListener(mAdLoadListener);
	}
	
	
	/**
	 * Sole entry point onCreate uses for an immediate native-ad load.
	 */
	public void loadAds()
	{
		loadAdRequest();
	}
	
	/**
	 * Starts AboutWifiEnableTask with the same executor choice as startTask. onCreate uses it when
	 * getNetworkState returns 0.
	 */
	@SuppressLint("NewApi")
	public void loadAdsAsync()
	{
		AsyncTask wifiEnableTask = new AboutWifiEnableTask(About.this);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			wifiEnableTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,(Void[]) null);
		else
			wifiEnableTask.execute((Void[]) null);
	}
	
	/**
	 * Swaps the featureBalls0 layout for the featuresBounce scroll view, then gives each of the
	 * twelve cards its own slide_left resource, 0 to 11. The animations are loaded through the
	 * context field, so onCreate must have set it.
	 */
	public void animateFeatures()
	{
		RelativeLayout featureBalls = (RelativeLayout)findViewById(R.id.featureBalls0);
		ScrollView featuresBounce = (ScrollView)findViewById(R.id.featuresBounce);
		featureBalls.setVisibility(View.GONE);
		featuresBounce.setVisibility(View.VISIBLE);
		RelativeLayout feat1 = (RelativeLayout)findViewById(R.id.feat1);
		RelativeLayout feat2 = (RelativeLayout)findViewById(R.id.feat2);
		RelativeLayout feat3 = (RelativeLayout)findViewById(R.id.feat3);
		RelativeLayout feat4 = (RelativeLayout)findViewById(R.id.feat4);
		RelativeLayout feat5 = (RelativeLayout)findViewById(R.id.feat5);
		RelativeLayout feat6 = (RelativeLayout)findViewById(R.id.feat6);
		RelativeLayout feat7 = (RelativeLayout)findViewById(R.id.feat7);
		RelativeLayout feat8 = (RelativeLayout)findViewById(R.id.feat8);
		RelativeLayout feat9 = (RelativeLayout)findViewById(R.id.feat9);
		RelativeLayout feat10 = (RelativeLayout)findViewById(R.id.feat10);
		RelativeLayout feat11 = (RelativeLayout)findViewById(R.id.feat11);
		RelativeLayout feat12 = (RelativeLayout)findViewById(R.id.feat12);
		AnimationUtils aUtils = new AnimationUtils();
		feat1.startAnimation(aUtils.loadAnimation(context, R.anim.slide_left0));	
		aUtils = new AnimationUtils();
		feat2.startAnimation(aUtils.loadAnimation(context, R.anim.slide_left1));
		aUtils = new AnimationUtils();
		feat3.startAnimation(aUtils.loadAnimation(context, R.anim.slide_left2));
		aUtils = new AnimationUtils();
		feat4.startAnimation(aUtils.loadAnimation(context, R.anim.slide_left3));
		aUtils = new AnimationUtils();
		feat5.startAnimation(aUtils.loadAnimation(context, R.anim.slide_left4));
		aUtils = new AnimationUtils();
		feat6.startAnimation(aUtils.loadAnimation(context, R.anim.slide_left5));
		aUtils = new AnimationUtils();
		feat7.startAnimation(aUtils.loadAnimation(context, R.anim.slide_left6));
		aUtils = new AnimationUtils();
		feat8.startAnimation(aUtils.loadAnimation(context, R.anim.slide_left7));
		aUtils = new AnimationUtils();
		feat9.startAnimation(aUtils.loadAnimation(context, R.anim.slide_left8));
		aUtils = new AnimationUtils();
		feat10.startAnimation(aUtils.loadAnimation(context, R.anim.slide_left9));
		aUtils = new AnimationUtils();
		feat11.startAnimation(aUtils.loadAnimation(context, R.anim.slide_left10));
		aUtils = new AnimationUtils();
		feat12.startAnimation(aUtils.loadAnimation(context, R.anim.slide_left11));
	}
	    
    /**
     * Cancels the pending AboutTimer, if one is assigned, before the default back handling
     * finishes the activity.
     */
    @Override
	public void onBackPressed() {
		if(cancelableTask != null)
			cancelableTask.cancel();
		super.onBackPressed();
	}
	
    
	/**
	 * Steps run in an order that matters. The locale is applied before setContentView so that
	 * inflated strings use it, and context is assigned before any ad load because loadAdRequest
	 * reads it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LanguageChangeListener.applyLocale(this);
		setContentView(R.layout.activity_about);
		// The vibrator is stored for later use and is not used here.
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);		
		context = About.this;
		adPlaceholder = (TableRow) findViewById(R.id.fl_adplaceholder);
		// A non-zero network state loads ads right away. A zero from both checks defers loading to
		// AboutWifiEnableTask. isFinishing() is checked so that no ad work starts for an activity that
		// is already closing.
		if((getNetworkState() != 0) && (!isFinishing()))
			loadAds();
		else if(!isFinishing())
			loadAdsAsync();		
		LinearLayout features = (LinearLayout)findViewById(R.id.features); 
		ImageView pointingHand = (ImageView)findViewById(R.id.pointingHand);
		// Starts the pointing hand's slow shake animation as soon as the layout exists.
		pointingHand.startAnimation(AnimationUtils.loadAnimation(About.this, R.anim.shake_slow_y));		
		// themeMode "1" or "2" selects text theme 1, and "3" or "4" selects theme 2. Any other
		// value keeps the layout's own colors. RemoteConfig.layoutSelection must be non-null here, or
		// equals() throws.
		if((RemoteConfig.layoutSelection.equals("1")) || (RemoteConfig.layoutSelection.equals("2")))
		{
			applyTextTheme(1);			

		}
		else if((RemoteConfig.layoutSelection.equals("3")) || (RemoteConfig.layoutSelection.equals("4")))
		{
			applyTextTheme(2);
		}
		// This instance is created with new, not launched as an activity.
		mainActivity = new MainActivity();		
		TextView pairingTxt4 = (TextView)findViewById(R.id.pairingTxt4);
		// Each contact text gets both a click listener and a touch listener, each built with this
		// activity and the view itself.
		pairingTxt4.setOnClickListener(new AboutEmailListener(About.this,pairingTxt4));
		pairingTxt4.setOnTouchListener(new AboutEmailTouchListener(About.this,pairingTxt4));	
		TextView pairingTxt5 = (TextView)findViewById(R.id.pairingTxt5);
		pairingTxt5.setOnClickListener(new WebsiteClickListener(About.this,pairingTxt5));
		pairingTxt5.setOnTouchListener(new AboutWebsiteTouchListener(About.this,pairingTxt5));	
		// Starts the hints task with 2500 and 1 as its arguments.
		startTask(2500, 1);
		TextView info = (TextView) findViewById(R.id.info);
		ImageButton btn1 = (ImageButton) findViewById(R.id.drop1);
		ImageButton btn2 = (ImageButton) findViewById(R.id.drop2);
		ImageButton btn3 = (ImageButton) findViewById(R.id.drop3);
		ImageButton btn4 = (ImageButton) findViewById(R.id.drop4);
		ImageButton btn5 = (ImageButton) findViewById(R.id.drop5);
		ImageButton btn6 = (ImageButton) findViewById(R.id.drop6);
		ImageButton btn7 = (ImageButton) findViewById(R.id.drop7);
		ImageButton btn8 = (ImageButton) findViewById(R.id.drop8);
		ImageButton btn9 = (ImageButton) findViewById(R.id.drop9);
		ImageButton btn10 = (ImageButton) findViewById(R.id.drop10);
		ImageButton btn11 = (ImageButton) findViewById(R.id.drop11);		
		ImageButton btn12 = (ImageButton) findViewById(R.id.drop12);		
		questionButton = (ImageButton) findViewById(R.id.question);		
		// All twelve buttons share dropClickListener, so a new drop button only needs to be added
		// to this list to get the same handling.
		btn1.setOnClickListener(dropClickListener);
		btn2.setOnClickListener(dropClickListener);
		btn3.setOnClickListener(dropClickListener);
		btn4.setOnClickListener(dropClickListener);
		btn5.setOnClickListener(dropClickListener);
		btn6.setOnClickListener(dropClickListener);
		btn7.setOnClickListener(dropClickListener);
		btn8.setOnClickListener(dropClickListener);
		btn9.setOnClickListener(dropClickListener);
		btn10.setOnClickListener(dropClickListener);
		btn11.setOnClickListener(dropClickListener);
		btn12.setOnClickListener(dropClickListener);
		// The bounce resources 11, 12 and 13 repeat in order across the twelve buttons, so
		// neighboring buttons never share the same bounce.
		btn1.startAnimation(getAnimation(11));
		btn2.startAnimation(getAnimation(12));	
		btn3.startAnimation(getAnimation(13));
		btn4.startAnimation(getAnimation(11));
		btn5.startAnimation(getAnimation(12));
		btn6.startAnimation(getAnimation(13));
		btn7.startAnimation(getAnimation(11));
		btn8.startAnimation(getAnimation(12));
		btn9.startAnimation(getAnimation(13));
		btn10.startAnimation(getAnimation(11));
		btn11.startAnimation(getAnimation(12));
		btn12.startAnimation(getAnimation(13));
		// The question button, info text and help button all use the same slow fade-in.
		questionButton.startAnimation(AnimationUtils.loadAnimation(About.this, R.anim.fadein_slow));	
		info.startAnimation(AnimationUtils.loadAnimation(About.this, R.anim.fadein_slow));
		questionButton.setOnClickListener(new AboutButtonClickListener(About.this));
		ImageButton imgButton = (ImageButton)findViewById(R.id.help);
		imgButton.startAnimation(AnimationUtils.loadAnimation(About.this, R.anim.fadein_slow));
		imgButton.setOnClickListener(new AboutHelpClickListener(About.this));
	}

	
	
	
	/**
	 * With readAgain set to false, the preference defaults are written only if they have never
	 * been applied before, so saved choices are kept.
	 */
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_settings, menu);
        PreferenceManager.setDefaultValues(this, R.xml.preference_settings, false);
        return true;
    }
	
	/**
	 * Delegates to the static MainActivity.handleMenuItem with this activity; the MainActivity
	 * created on the line below is not kept.
	 */
	@Override
	public boolean onOptionsItemSelected (MenuItem item) {
		new MainActivity();
		return MainActivity.handleMenuItem(item, About.this);
	}
	
	

    
	/**
	 * Reports this screen's start to Google Analytics, paired with the stop report in onStop.
	 */
	@Override
	public void onStart() {
		super.onStart();
		com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	/**
	 * Matches the start report in onStart, so Analytics sees the screen's visible span.
	 */
	@Override
	public void onStop() {
		super.onStop();
		com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
	
}
