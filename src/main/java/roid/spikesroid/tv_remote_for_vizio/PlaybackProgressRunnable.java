/*
 * Updates the video time text and the seek bar percent from the current position. It then posts
 * itself again on the shared handler every 100 ms while the video plays, so the loop ends once
 * playback stops.
 */
package roid.spikesroid.tv_remote_for_vizio;

/**
 * Periodically callback to update video progress
 */
class PlaybackProgressRunnable implements Runnable {
    final ShareMedia media;

    PlaybackProgressRunnable(ShareMedia shareMedia) {
    	media = shareMedia;
    }

    @Override
    public void run() {
    	media.currentPosition = media.getVideoPosition(media.videoView);
    	media.videoTimeText.setText((new StringBuilder(String.valueOf(media.elapsedTimeText)).append(" / ")).toString());
    	media.progressPercent = Math.round((float) media.currentPosition / media.duration*100);
    	media.videoSeekBar.setProgress(media.progressPercent);    	
 	    if (media.videoView.isPlaying()) {
        	media.handler.postDelayed(this, 100);
        }
    }  
}
