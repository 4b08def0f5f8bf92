/*
 * Handles clicks in the exit-apps list. It reads the clicked item's text from the activity's
 * dropdownItems, opens the matching app store entry and, when built with reload 1, starts the
 * activity's background task afterwards.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;
import android.widget.AdapterView;

/**
 * Items "1" to "15" open the app store entry with the same number; any other item text opens
 * nothing.
 */
class ExitAppsItemClickListener implements AdapterView.OnItemClickListener {
	MainActivity activity;
	/**
	 * Fixed at construction; only the value 1 starts the background task, and any other value
	 * skips it.
	 */
	private final int reload;

	ExitAppsItemClickListener(MainActivity activity, int reload) {
		this.activity = activity;
		this.reload = reload;
	}

	@Override
	public void onItemClick(AdapterView parent, View container, int position,
			long mylng) {
		// dropdownItems must cover every list position, or the lookup throws.
		if (activity.dropdownItems[position].equals("1")) {
			// Texts are compared exactly, so "01" or " 1" matches nothing and opens no entry; text
			// "n" maps to openAppStore(n).
			activity.openAppStore(1);
		} else if (activity.dropdownItems[position].equals("2")) {
			activity.openAppStore(2);
		} else if (activity.dropdownItems[position].equals("3")) {
			activity.openAppStore(3);
		} else if (activity.dropdownItems[position].equals("4")) {
			activity.openAppStore(4);
		} else if (activity.dropdownItems[position].equals("5")) {
			activity.openAppStore(5);
		} else if (activity.dropdownItems[position].equals("6")) {
			activity.openAppStore(6);
		} else if (activity.dropdownItems[position].equals("7")) {
			activity.openAppStore(7);
		} else if (activity.dropdownItems[position].equals("8")) {
			activity.openAppStore(8);
		} else if (activity.dropdownItems[position].equals("9")) {
			activity.openAppStore(9);
		} else if (activity.dropdownItems[position].equals("10")) {
			activity.openAppStore(10);
		} else if (activity.dropdownItems[position].equals("11")) {
			activity.openAppStore(11);
		} else if (activity.dropdownItems[position].equals("12")) {
			activity.openAppStore(12);
		} else if (activity.dropdownItems[position].equals("13")) {
			activity.openAppStore(13);
		} else if (activity.dropdownItems[position].equals("14")) {
			activity.openAppStore(14);
		} else if (activity.dropdownItems[position].equals("15")) {
			activity.openAppStore(15);
		}
		// reload 1 starts the background task after every click, whether or not an item matched.
		if(reload ==1){
			// Runs after the store entry is opened, on the same click.
			activity.startBackgroundTask();
		}
	}
}
