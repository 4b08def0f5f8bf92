package roid.spikesroid.tv_remote_for_vizio;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Resets the audio player when a file finishes playing and
 * continues according to the audio queue shuffle setting
 */
class CompletionListener implements MediaPlayer.OnCompletionListener {
    private final SharedPreferences prefs;
    final ShareMedia media;

    CompletionListener(ShareMedia shareMedia, SharedPreferences sharedPreferences) {
    	media = shareMedia;
    	prefs = sharedPreferences;
    }

	@Override
	public void onCompletion(MediaPlayer arg0) {
		// playBack finished.
		media.audioPlayButton.setImageResource(R.drawable.btn_play);
	    media.artView.setAnimation(null);
		media.audioPlayer.stop();
		media.audioPlayer.reset();
		// playerState 1 marks a finished, reset player. Mode 2 sets it back to 0 before reloading.
		media.playerState = 1;
        media.audioTimeText.setText(media.initialTimeText);
        media.audioTimeText.setText("00:00 / ");
        media.audioSeekBar.setProgress(0);
	  	// Mode 1 stops, 2 replays the same path, 3 advances except after the last track, and 4
	  	// always advances. A missing preference counts as 1.
	  	int shuffleValue = Integer.parseInt(prefs.getString("audioQueueShufflePref", "1"));
	  	System.out.println("audioQueueShuffleVal:" + shuffleValue);

	  	if (shuffleValue == 1) {
	        //nothing	
		} else if (shuffleValue == 2) {
	         media.playerState = 0;
	         try { // set the data source
	             // After reset the player needs a data source and prepare again. A failure here is
	             // logged and leaves the player reset (state 1), with no rotation.
	             media.audioPlayer.setDataSource(media.currentPath);
	             media.audioPlayer.prepare();
	          }catch(Exception exp){ // catch the exceptions
	             System.out.println("Play error...");
	             exp.printStackTrace();
	             media.playerState = 1;
	             return;
	          }
		        Animation rotateClockwise = AnimationUtils.loadAnimation(media.context, R.anim.rotate_clockwise);
		        media.artView.startAnimation(rotateClockwise);
		    } else if (shuffleValue == 3) {
				if (media.trackIndex != media.itemCount - 1) {
					media.playNextTrack();
		        }
		    } else if (shuffleValue == 4) {
				media.playNextTrack();
		}
	}
}
