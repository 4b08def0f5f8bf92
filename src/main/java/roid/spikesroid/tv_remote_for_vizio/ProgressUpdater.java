/*
 * Reads the audio player position and sets the seek bar to its percent of the duration. The time
 * text is updated only while the position is within the duration. The task posts itself again
 * every 100 ms while audio plays.
 */
package roid.spikesroid.tv_remote_for_vizio;

/**
 * Periodically callback to update progress
 */
class ProgressUpdater implements Runnable {
    final ShareMedia media;

    ProgressUpdater(ShareMedia shareMedia) {
        media = shareMedia;
    }

    @Override
    public void run() {

        media.currentPosition = media.getAudioPosition(media.audioPlayer);
        if (media.currentPosition <= media.duration) {
            media.audioTimeText.setText((new StringBuilder(String.valueOf(media.elapsedTimeText)).append(" / ")).toString());
        }
        media.progressPercent = Math.round((float) media.currentPosition / media.duration * 100F);
        media.audioSeekBar.setProgress(media.progressPercent);
        if (media.audioPlayer.isPlaying()) {
            media.handler.postDelayed(this, 100);
        }
    }
}
