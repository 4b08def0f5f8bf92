/*
 * Shows a list of the publisher's other apps and opens the store page of the one picked. onCreate
 * fills a ListView from appIds through AppListAdapter and gives click handling to a
 * CoolAppsItemClickListener built with this activity. getAppLink turns a 1-based app number plus
 * the store field into a package name or a web address. launchApp uses getAppLink to open a store
 * app by deep link, falling back to the web address. Every branch keys on the store field, so its
 * value decides which names and links are produced.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;

public class CoolApps extends Activity {
     
	ListView listView;	
	/**
	 * Holds the appIds strings in list form once onCreate has run, and is the list handed to the
	 * adapter.
	 */
	private ArrayList apps;
	Context context;	
	/**
	 * Must equal one of google, amazon, opera, slideme or samsung; any other value leaves both the
	 * package name and the link null in getAppLink.
	 */
	String store = "google";//Change only for other store
	/**
	 * Each string becomes one list row in onCreate, in this order, and a repeated entry gives a
	 * repeated row.
	 */
	String[] appIds = {"samvoiceremote",  //1
			"lgremote",  //2
			"battery",  //3
			"mouse",  //4
			"file_transfer",
			"file_transfer",
			"file_transfer",
			"i",//8
			"j"
			
			};	
	
		/**
		 * appCount runs from 1 to 10 and picks one package name for the current store.
		 * launchMethod 1 returns that package name, 2 returns the store web address, and any other
		 * value returns null. For example, store google, appCount 3 and launchMethod 1 give
		 * roid.spikesroid.smart_gps_battery. An appCount outside 1 to 10 matches no branch, so
		 * categoryName stays null.
		 */
		public String getAppLink(int appCount,int launchMethod){
			String categoryName = null;
			String link = null;
			
			if(store.equals("google")){
				if (appCount == 1) {
					// Number 1 maps to this same package name under every store.
					categoryName = "roid.spikesroid.sam_voice_remote";
				} else if (appCount == 2) {
					categoryName = "roid.spikesroid.sonyy_wifi_remote";
				} else if (appCount == 3) {
					categoryName = "roid.spikesroid.smart_gps_battery";
				} else if (appCount == 4) {
					categoryName = "roid.spikesroid.wifi_mouse_remote";
				} else if (appCount == 5) {
					categoryName = "roid.spikesroid.quick_file_transfer";
				} else if (appCount == 6) {
					categoryName = "roid.spikesroid.tv_remote_for_lg";
				} else if (appCount == 7) {
					categoryName = "roid.spikesroid.apk_app_share";
				} else if (appCount == 8) {
					categoryName = "roid.spikesroid.computer_file_browser";
				} else if (appCount == 9) {
					categoryName = "roid.spikesroid.tv_remote_for_panasonic";
				} else if (appCount == 10) {
					categoryName = "roid.spikesroid.tv_remote_for_philips";
				}}
				else if(store.equals("amazon")){
				if (appCount == 1) {
					categoryName = "roid.spikesroid.sam_voice_remote";
				} else if (appCount == 2) {
					categoryName = "roid.spikesroid.amazon_sonyy_wifi_remote";
				} else if (appCount == 3) {
					categoryName = "roid.spikesroid.amazon_smart_gps_battery";
				} else if (appCount == 4) {
					categoryName = "roid.spikesroid.amazon_wifi_mouse_remote";
				} else if (appCount == 5) {
					categoryName = "roid.spikesroid.amazon_quick_file_transfer";
				} else if (appCount == 6) {
					categoryName = "roid.spikesroid.amazon_tv_remote_for_lg";
				} else if (appCount == 7) {
					categoryName = "roid.spikesroid.amazon_apk_app_share";
				} else if (appCount == 8) {
					categoryName = "roid.spikesroid.amazon_computer_file_browser";
				} else if (appCount == 9) {
					categoryName = "roid.spikesroid.amazon_tv_remote_for_panasonic";
				} else if (appCount == 10) {
					categoryName = "roid.spikesroid.amazon_tv_remote_for_philips";
				}
			}else if(store.equals("opera")){
				if (appCount == 1) {
					categoryName = "roid.spikesroid.sam_voice_remote";
				} else if (appCount == 2) {
					categoryName = "roid.spikesroid.opera_sonyy_wifi_remote";
				} else if (appCount == 3) {
					categoryName = "roid.spikesroid.opera_smart_gps_battery";
				} else if (appCount == 4) {
					categoryName = "roid.spikesroid.opera_wifi_mouse_remote";
				} else if (appCount == 5) {
					categoryName = "roid.spikesroid.opera_quick_file_transfer";
				} else if (appCount == 6) {
					categoryName = "roid.spikesroid.opera_tv_remote_for_lg";
				} else if (appCount == 7) {
					categoryName = "roid.spikesroid.opera_apk_app_share";
				} else if (appCount == 8) {
					categoryName = "roid.spikesroid.opera_computer_file_browser";
				} else if (appCount == 9) {
					categoryName = "roid.spikesroid.opera_tv_remote_for_panasonic";
				} else if (appCount == 10) {
					categoryName = "roid.spikesroid.opera_tv_remote_for_philips";
				}
			}else if(store.equals("slideme")){
				if (appCount == 1) {
					categoryName = "roid.spikesroid.sam_voice_remote";
				} else if (appCount == 2) {
					categoryName = "roid.spikesroid.slideme_sonyy_wifi_remote";
				} else if (appCount == 3) {
					categoryName = "roid.spikesroid.slideme_smart_gps_battery";
				} else if (appCount == 4) {
					categoryName = "roid.spikesroid.slideme_wifi_mouse_remote";
				} else if (appCount == 5) {
					categoryName = "roid.spikesroid.slideme_quick_file_transfer";
				} else if (appCount == 6) {
					categoryName = "roid.spikesroid.slideme_tv_remote_for_lg";
				} else if (appCount == 7) {
					categoryName = "roid.spikesroid.slideme_apk_app_share";
				} else if (appCount == 8) {
					categoryName = "roid.spikesroid.slideme_computer_file_browser";
				} else if (appCount == 9) {
					categoryName = "roid.spikesroid.slideme_tv_remote_for_panasonic";
				} else if (appCount == 10) {
					categoryName = "roid.spikesroid.slideme_tv_remote_for_philips";
				}
			}else if(store.equals("samsung")){
				if (appCount == 1) {
					categoryName = "roid.spikesroid.sam_voice_remote";
				} else if (appCount == 2) {
					categoryName = "roid.spikesroid.samsung_sonyy_wifi_remote";
				} else if (appCount == 3) {
					categoryName = "roid.spikesroid.samsung_smart_gps_battery";
				} else if (appCount == 4) {
					categoryName = "roid.spikesroid.samsung_wifi_mouse_remote";
				} else if (appCount == 5) {
					categoryName = "roid.spikesroid.samsung_quick_file_transfer";
				} else if (appCount == 6) {
					categoryName = "roid.spikesroid.samsung_tv_remote_for_lg";
				} else if (appCount == 7) {
					categoryName = "roid.spikesroid.samsung_apk_app_share";
				} else if (appCount == 8) {
					categoryName = "roid.spikesroid.samsung_computer_file_browser";
				} else if (appCount == 9) {
					categoryName = "roid.spikesroid.samsung_tv_remote_for_panasonic";
				} else if (appCount == 10) {
					categoryName = "roid.spikesroid.samsung_tv_remote_for_philips";
				}
				}
			// The link is built from the package name chosen above, so for one appCount and store
			// both launch methods describe the same app.
			if(store.equals("google")){
			link = "https://play.google.com/store/apps/details?id=" + categoryName;
		    }else if(store.equals("slideme")){
		    	link = "http://slideme.org/app/" + categoryName;
		    }else if(store.equals("amazon")){
		    	link = "http://www.amazon.com/gp/mas/dl/android?p=" + categoryName;
		    }else if(store.equals("opera")){
		    	// This store's address is a fixed catalog page and does not include the package
		    	// name.
		    	link = "http://apps.opera.com/cs_us/catalog.php?vendor_id=88469"; 
		    }else if(store.equals("samsung")){
		    	link = "http://www.samsungapps.com/appquery/appDetail.as?appId=" + categoryName;
		    }
			
			if (launchMethod == 1){
				return categoryName;
			}else if (launchMethod == 2){
				return link;
			}else{
				return null;
			}
		}
		
		
		/**
		 * Opens the store entry for app number appCount. For google and samsung it first tries the
		 * store app's own URI scheme with the package name. If no activity handles that intent,
		 * startActivity throws ActivityNotFoundException and the web address from getAppLink is
		 * opened instead. The other stores go straight to the web address.
		 */
		public void launchApp(int appCount){
			if(store.equals("google")){
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+getAppLink(appCount,1))));
			} catch (ActivityNotFoundException anfe) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getAppLink(appCount,2))));
			}
			}else if(store.equals("samsung")){
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("samsungapps://ProductDetail/"+getAppLink(appCount,1))));
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getAppLink(appCount,2))));
				}
			}else{
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getAppLink(appCount,2))));
	}}
	
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Runs before setContentView, so the layout is inflated only after this call.
		LanguageChangeListener.applyLocale(this);
		setContentView(R.layout.activity_cool_apps);
		
		context = this;
		
		listView = (ListView) findViewById(R.id.list);
				
		// Arrays.asList gives a fixed-size view backed by the array; copying it into an ArrayList
		// gives the adapter a separate, resizable list.
		apps = new ArrayList(Arrays.asList(appIds));		
		AppListAdapter adapter = new AppListAdapter(this, apps);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new CoolAppsItemClickListener(this));

	}
	
	
}
