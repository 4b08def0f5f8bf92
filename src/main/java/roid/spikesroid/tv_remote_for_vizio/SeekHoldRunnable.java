/*
 * Posted to the UI thread by ShareMedia.sendSeek after each Seek action, so the CountDownTimer it
 * makes is created on a thread with a looper.
 */
package roid.spikesroid.tv_remote_for_vizio;

/**
 * Runnable to reset the skip flag and start the seek enable timer.
 */
class SeekHoldRunnable implements Runnable
{
    final ShareMedia media;
    
    SeekHoldRunnable(ShareMedia shareMedia) {
    	media = shareMedia;
    }
	
	@Override
	public void run() {
        // Clears seekSupported first, then starts a SeekEnableTimer of 2000 and 1000.
        media.seekSupported = 0;
    	SeekEnableTimer seekEnabled = new SeekEnableTimer(media, 2000, 1000);
    	seekEnabled.start();
	}
}
