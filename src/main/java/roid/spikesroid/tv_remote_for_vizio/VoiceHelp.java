/*
 * Help screen activity that applies a locale, shows its layout and fills an ad slot. onCreate asks
 * NetworkChecker for an ad mode: non-zero starts an AdLoader for a native app install or content
 * ad, whose listeners fill the placeholder row through the populate methods; zero starts a
 * background Wi-Fi task instead. The native ad unit id is rebuilt from a shifted and reversed code
 * array followed by Base64, then cached in default shared preferences. A back press cancels
 * loadTimer before leaving.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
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

public class VoiceHelp extends Activity {

    protected AdView adView;
    TableRow adPlaceholder;
    Context context;
    AdRequest adRequest;
    /**
     * Amount subtracted from every code in decodeCharCodes; changing it changes every id decoded
     * from a stored array.
     */
    int decodeOffset = 70;
    int adRefreshInterval = 60000;
    /**
     * Stays null until assigned; onBackPressed cancels it only when it is non-null.
     */
    AdRetryTimer loadTimer;
    int adFailureCount = 0;
    int bannerFailCount = 0;
    int adRetryDelay = 6000;

    /**
     * Registers each asset view with the install ad view, writes the ad's headline, body, call to
     * action and icon into them, fills the optional assets, and binds the ad with setNativeAd
     * after all views are registered.
     */
    private void populateAppInstallAd(NativeAppInstallAd nativeAppInstallAd, NativeAppInstallAdView adView) {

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
        ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());

        ImageView mainImageView = (ImageView)adView.findViewById(R.id.appinstall_image);
        adView.setImageView(mainImageView);
        List<NativeAd.Image> images = nativeAppInstallAd.getImages();

        // A null or empty list leaves the image view as the layout set it.
        if (images!=null && images.size() > 0){
            mainImageView.setImageDrawable(images.get(0).getDrawable());
        }

        // Optional assets are hidden with INVISIBLE rather than GONE, so the layout keeps their
        // space whether or not the ad supplies them.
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
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAppInstallAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAppInstallAd);
    }

    // Lets the ad loader listeners fill the private app install ad view
    static void populateAppInstallAdFor(VoiceHelp voiceHelp, NativeAppInstallAd nativeAppInstallAd, NativeAppInstallAdView adView) {
        voiceHelp.populateAppInstallAd(nativeAppInstallAd, adView);
    }

    /**
     * Decodes Base64 with DEFAULT flags and reads the bytes as UTF-8; since every Java platform
     * supports UTF-8, the null result is left only for that exception path.
     */
    public String decodeBase64(String inputStr){
        String decodedString = null;
        byte[] decodedData = Base64.decode(inputStr,Base64.DEFAULT);
        try {
            decodedString = new String(decodedData,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return decodedString;
    }

    // Shifts every code back by decodeOffset and reverses the resulting characters
    public String decodeCharCodes(int[] charCodes){
        int arraySize = charCodes.length;
        StringBuffer szString = new StringBuffer();
        StringBuffer szStringRvsd = new StringBuffer();
        // setLength fills szString with arraySize NUL chars so setCharAt below can overwrite each
        // position.
        szString.setLength(arraySize);
        for (int myLoop=0; myLoop<arraySize; myLoop++) {
            // Each code minus decodeOffset becomes a char inserted at the front, so the buffer
            // ends up reversed: with offset 70, codes {140, 141} give 'F' then 'G', stored as
            // "GF".
            char charder = (char) (charCodes[myLoop] - decodeOffset);
            szStringRvsd.insert(0, charder);
        }
        szStringRvsd.setLength(arraySize);
        for (int myLoop=0; myLoop<arraySize; myLoop++) {
            char charder = szStringRvsd.charAt(myLoop);
            szString.setCharAt(myLoop, charder);
        }
        return szString.toString();
    }

    /**
     * Picks a language code from preferences and makes it both the JVM default locale and the
     * locale of the base context's resources.
     */
    public void applyLocaleFromPrefs() {
        String myLangPack=null;
        SharedPreferences myPrefsHolder = PreferenceManager.getDefaultSharedPreferences(this);
        // firstTimeInstallDetection is stored as a string and counts as "2" when missing; only "0"
        // loads the preference defaults from XML, readAgain set to true, and uses the device
        // language.
        int chkFTU = Integer.valueOf(myPrefsHolder.getString("firstTimeInstallDetection", "2"));
        if (chkFTU==0){
            PreferenceManager.setDefaultValues(this, R.xml.preference_settings, true);
            myLangPack = Locale.getDefault().getLanguage();
        } else {
            // manualLangSelection 100, also the default when missing, keeps the device language
            // and 0 to 28 map to fixed codes; any other number leaves myLangPack null, and new
            // Locale throws a NullPointerException on null.
            int oprSwitch = Integer.parseInt(myPrefsHolder.getString("manualLangSelection", "100"));
            switch (oprSwitch)
            {
                case 100:
                    myLangPack = Locale.getDefault().getLanguage();
                    break;
                case 0:
                    myLangPack = "ar";
                    break;
                case 1:
                    myLangPack = "ca";
                    break;
                case 2:
                    myLangPack = "cn";
                    break;
                case 3:
                    myLangPack = "cs";
                    break;
                case 4:
                    myLangPack = "da";
                    break;
                case 5:
                    myLangPack = "de";
                    break;
                case 6:
                    myLangPack = "en";
                    break;
                case 7:
                    myLangPack = "el";
                    break;
                case 8:
                    myLangPack = "es";
                    break;
                case 9:
                    myLangPack = "fi";
                    break;
                case 10:
                    myLangPack = "fr";
                    break;
                case 11:
                    myLangPack = "iw";
                    break;
                case 12:
                    myLangPack = "hu";
                    break;
                case 13:
                    myLangPack = "it";
                    break;
                case 14:
                    myLangPack = "jp";
                    break;
                case 15:
                    myLangPack = "kp";
                    break;
                case 16:
                    myLangPack = "nl";
                    break;
                case 17:
                    myLangPack = "no";
                    break;
                case 18:
                    myLangPack = "pl";
                    break;
                case 19:
                    myLangPack = "pt";
                    break;
                case 20:
                    myLangPack = "ru";
                    break;
                case 21:
                    myLangPack = "se";
                    break;
                case 22:
                    myLangPack = "sl";
                    break;
                case 23:
                    myLangPack = "sr";
                    break;
                case 24:
                    myLangPack = "ta";
                    break;
                case 25:
                    myLangPack = "te";
                    break;
                case 26:
                    myLangPack = "th";
                    break;
                case 27:
                    myLangPack = "tr";
                    break;
                case 28:
                    myLangPack = "uk";
                    break;
            }
        }
        Locale myLocale = new Locale(myLangPack);
        Locale.setDefault(myLocale);
        Configuration myConfig = new Configuration();
        myConfig.locale = myLocale;
        // Resources looked up after this call use the new locale; the Configuration is built
        // fresh, with only its locale set.
        getBaseContext().getResources().updateConfiguration(myConfig, getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Same binding as populateAppInstallAd, but the list itself must not be null and the logo is
     * optional.
     */
    public void populateContentAd(NativeContentAd nativeContentAd, NativeContentAdView myContentView) {
        myContentView.setHeadlineView(myContentView.findViewById(R.id.contentad_headline));
        myContentView.setImageView(myContentView.findViewById(R.id.contentad_image));
        myContentView.setBodyView(myContentView.findViewById(R.id.contentad_body));
        myContentView.setCallToActionView(myContentView.findViewById(R.id.contentad_call_to_action));
        myContentView.setLogoView(myContentView.findViewById(R.id.contentad_logo));
        myContentView.setAdvertiserView(myContentView.findViewById(R.id.contentad_advertiser));
        ((TextView) myContentView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) myContentView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) myContentView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
        ((TextView) myContentView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());
        List<NativeAd.Image> images = nativeContentAd.getImages();
        if (images.size() > 0) {
            ((ImageView) myContentView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }
        // Some aren't using a logo asset.
        NativeAd.Image logoImage = nativeContentAd.getLogo();
        if (logoImage == null) {
            myContentView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) myContentView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            myContentView.getLogoView().setVisibility(View.VISIBLE);
        }
        myContentView.setNativeAd(nativeContentAd);
    }

    /**
     * Returns NetworkChecker's network state, falling back to the active network type when the
     * state is 0; onCreate treats any non-zero result as able to load ads.
     */
    public int resolveAdMode(){
        NetworkChecker myChecker = new NetworkChecker(this);
        int netState = myChecker.getNetworkState();
        if (netState==0){
            netState=myChecker.getActiveNetworkType();
        }
        return netState;
    }

    // The native ad id is stored encoded and decoded once into the preferences
    public String getNativeAdId(){
        SharedPreferences voicePrefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = voicePrefs.edit();
        String nativeAdId = voicePrefs.getString("VoiceNativeIdPref","notSetYet");
        // notSetYet marks the first call; later calls return the cached value and skip decoding,
        // so an id already stored is not rebuilt even if the array changes.
        if (nativeAdId.equals("notSetYet")){
            int[] encodedAdId = {131, 155, 138, 149, 192, 155, 176, 148, 192, 169, 176, 147, 119, 143, 192, 146, 119, 151, 154, 148, 121, 169, 176, 147, 122, 155, 192, 148, 120, 169, 154, 149, 120, 155, 176, 148, 118, 118, 175, 159, 119, 136, 158, 146, 189, 136, 158, 159, 186, 139, 120, 159};
            String decodedAdId = decodeCharCodes(encodedAdId);
            // The char-code step yields a Base64 string and decodeBase64 turns it into the final
            // id, so the two steps must run in this order.
            decodedAdId = decodeBase64(decodedAdId);
            nativeAdId=decodedAdId;
            editor.putString("VoiceNativeIdPref", decodedAdId);
            // commit writes synchronously, so the id is stored before the method returns.
            editor.commit();
            System.out.println("Inside................");
        }
        return nativeAdId;
    }

    /**
     * Builds one AdLoader for both native formats from the decoded id, with the install and
     * content listeners filling the placeholder and BannerFailListener registered as the loader's
     * AdListener. context must be set first, as onCreate does.
     */
    public void loadNativeAd(){
        new AdLoader.Builder(context, getNativeAdId())
                .forAppInstallAd(new VoiceHelpInstallAdLoadedListener(this))
                .forContentAd(new VoiceHelpContentAdLoadedListener(this))
                .withAdListener(new BannerFailListener(this))
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                        .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /**
     * Finds the banner view, loads a fresh request that is kept in adRequest, then attaches
     * VoiceHelpBannerAdListener to the banner.
     */
    public void loadBannerAd(){
        adView = (AdView) this.findViewById(R.id.ad);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        VoiceHelpBannerAdListener myAdListener = new VoiceHelpBannerAdListener(this);
        adView.setAdListener(myAdListener);
    }

    /**
     * Ad entry point used by onCreate; it only starts the native ad load.
     */
    public void loadAd(){
        loadNativeAd();
    }

    @SuppressLint("NewApi")
    public void loadFallbackAd(){
        AsyncTask wifiEnableTask = new VoiceHelpWifiEnableTask(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
            wifiEnableTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
        }else{
            wifiEnableTask.execute((Void[])null);
        }
    }

    @Override
    public void onBackPressed() {
        if (loadTimer != null) {
            loadTimer.cancel();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locale handling runs before setContentView, so the layout is inflated after the locale
        // change.
        LanguageChangeListener.applyLocale(this);
        setContentView(R.layout.activity_voice_help);
        // context must be assigned before loadAd, because loadNativeAd passes it to
        // AdLoader.Builder.
        context = this;

        //Retrieve ad placeholder for later use
        adPlaceholder = (TableRow)this.findViewById(R.id.fl_adplaceholder);

        // A non-zero ad mode loads the native ad and zero starts the Wi-Fi task instead; neither
        // runs while the activity is finishing.
        if (resolveAdMode() != 0 && !isFinishing()){
           loadAd();
        }else{
            if (!isFinishing()) loadFallbackAd();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart and onStop report to the same Google Analytics instance, so each reported start
        // has a matching stop.
        com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

}
