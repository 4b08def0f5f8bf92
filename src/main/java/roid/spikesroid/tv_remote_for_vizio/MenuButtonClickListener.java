/*
 * Handles clicks from the activity's menu controls, telling them apart by view id. The options
 * control toggles the left drawer. Four controls start other screens. Settings and media may go
 * through activity.openScreen instead when an interstitial ad is ready. Each intent built here,
 * except the media one, carries a "key" extra taken from RemoteConfig.layoutSelection. After any
 * click, including an id that matches no case, the device vibrates for 80 ms unless the vibration
 * setting is "2".
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

class MenuButtonClickListener implements View.OnClickListener {

    final MainActivity activity;

    MenuButtonClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.options:
                // If the drawer is open it closes, otherwise it opens, so repeated clicks
                // alternate.
                if (this.activity.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    this.activity.drawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    this.activity.drawerLayout.openDrawer(Gravity.LEFT);
                }
                break;
            case R.id.SetButtonS:
                // When tickDone is 1 and an interstitial ad exists, openScreen(1) handles the
                // navigation. The break skips the direct launch below.
                if (this.activity.tickDone == 1 && this.activity.interstitialAd != null) {
                    this.activity.openScreen(1);
                    break;
                }
                Intent settingsIntent = new Intent(MainActivity.appContext, FancySettings.class);
                // Layouts "1" and "2" map to key "0", and layouts "3" and "4" map to key "1". Any
                // other value adds no extra at all.
                if (RemoteConfig.layoutSelection.equals("1") || RemoteConfig.layoutSelection.equals("2")) {
                    settingsIntent.putExtra("key", "0");
                } else if(RemoteConfig.layoutSelection.equals("3") || RemoteConfig.layoutSelection.equals("4")) {
                    settingsIntent.putExtra("key", "1");
                }
                // Started from the static appContext rather than from the activity.
                MainActivity.appContext.startActivity(settingsIntent);
                break;
            case R.id.MisButtonS:
                Intent detailedIntent = new Intent(MainActivity.appContext, FavouriteChannels.class);
                if (RemoteConfig.layoutSelection.equals("1") || RemoteConfig.layoutSelection.equals("2")) {
                    detailedIntent.putExtra("key", "0");
                } else if(RemoteConfig.layoutSelection.equals("3") || RemoteConfig.layoutSelection.equals("4")) {
                    detailedIntent.putExtra("key", "1");
                }
                MainActivity.appContext.startActivity(detailedIntent);
                break;
            case R.id.btnSpeak2:
                Intent spokenIntent = new Intent(MainActivity.appContext, VoiceCmd.class);
                if (RemoteConfig.layoutSelection.equals("1") || RemoteConfig.layoutSelection.equals("2")) {
                    spokenIntent.putExtra("key", "0");
                } else if(RemoteConfig.layoutSelection.equals("3") || RemoteConfig.layoutSelection.equals("4")) {
                    spokenIntent.putExtra("key", "1");
                }
                MainActivity.appContext.startActivity(spokenIntent);
                break;
            case R.id.textButtonS:
                Intent customIntent = new Intent(MainActivity.appContext, CustomRemote.class);
                if (RemoteConfig.layoutSelection.equals("1") || RemoteConfig.layoutSelection.equals("2")) {
                    customIntent.putExtra("key", "0");
                } else if(RemoteConfig.layoutSelection.equals("3") || RemoteConfig.layoutSelection.equals("4")) {
                    customIntent.putExtra("key", "1");
                }
                MainActivity.appContext.startActivity(customIntent);
                break;
            case R.id.MedButtonS:
                // Same ad gate as settings, but it passes 3 to openScreen.
                if (this.activity.tickDone == 1 && this.activity.interstitialAd != null) {
                    this.activity.openScreen(3);
                    break;
                }
                // The media screen gets no layout key.
                Intent mediaIntent = new Intent(MainActivity.appContext, ShareMedia.class);
                MainActivity.appContext.startActivity(mediaIntent);
                break;
        }
        // Runs after the switch, so every click path ends here.
        if(!AppSettings.vibrationSetting.equals("2"))
            this.activity.vibrator.vibrate(80);
    }
}
