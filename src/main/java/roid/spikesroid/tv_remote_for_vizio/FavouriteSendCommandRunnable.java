/*
 * Runnable that carries one command string and a context, so that a send can be posted as a task.
 * run forwards both to MainActivity.sendCommand.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;

/**
 * Sends one command through channels.mainActivity, and the constructor's command argument is that
 * command string.
 */
class FavouriteSendCommandRunnable implements Runnable {
	
	final FavouriteChannels channels;

	
	private final String command;
	/**
	 * The context is passed unchanged to sendCommand.
	 */
	private final Context context;
	

	FavouriteSendCommandRunnable(final FavouriteChannels channels, String command, Context contxt) {
		
		this.channels = channels;
		
		 this.command = command;
		 context = contxt;
	}

	@Override
	public void run() {
		
		channels.mainActivity.sendCommand(command,context);
	}
}
