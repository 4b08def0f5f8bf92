package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;

/**
 * Sends one command through channels.mainActivity, and the constructor's method argument is that
 * command string.
 */
class FavouriteSendCommandRunnable implements Runnable {
	
	final FavouriteChannels channels;

	
	private final String channel;
	private final Context context;
	

	FavouriteSendCommandRunnable(final FavouriteChannels channels, String method, Context contxt) {
		
		this.channels = channels;
		
		 channel = method;
		 context = contxt;
	}

	@Override
	public void run() {
		
		channels.mainActivity.sendCommand(channel,context);
	}
}
