package roid.spikesroid.tv_remote_for_vizio;

/*
 * Runnable to update the video view and text while
 * the video seek bar position is changed by user 
 **/
class SeekRunnable implements Runnable {
    /**
     * Posted on each drag step to refresh the time text and put the thumb back at the dragged
     * position after the video seek.
     */
    final SeekBarListener parent;
    private final int position;
    
    SeekRunnable(SeekBarListener listener, int pos) {
    	parent = listener;
    	position = pos;
    }

    @Override
    public void run() {
    	parent.media.currentPosition = parent.media.getVideoPosition(parent.media.videoView);
    	parent.media.videoTimeText.setText((new StringBuilder(String.valueOf(parent.media.elapsedTimeText)).append(" / ")).toString());
    	parent.media.videoSeekBar.setProgress(position);
    }  
}
