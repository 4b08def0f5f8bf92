/*
 * Resets the video player when a clip ends, then uses the "videoQueueShufflePref" setting to
 * choose what happens next.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.SharedPreferences;
import android.media.MediaPlayer;

class VideoCompletionListener
        implements android.media.MediaPlayer.OnCompletionListener {
    final ShareMedia media;

    VideoCompletionListener(ShareMedia media, SharedPreferences sharedprefs) {
        super();
        this.media = media;
        prefs = sharedprefs;

    }

    private final SharedPreferences prefs;

    public void onCompletion(MediaPlayer mediaplayer) {
        // playerState is set to 1 here and back to 0 only in the replay branch.
        media.playerState = 1;
        media.videoView.stopPlayback();
        media.videoPlayButton.setImageResource(R.drawable.btn_play);
        // Puts back the still frame that the item-click handler saved.
        media.videoView.setBackgroundDrawable(media.videoDrawable);
        media.videoTimeText.setText(media.initialTimeText);
        media.videoTimeText.setText("00:00 / ");
        media.videoSeekBar.setProgress(0);
        // 1: stop, 2: replay current, 3: next unless last, 4: always next
        int shuffleValue = Integer.parseInt(prefs.getString("videoQueueShufflePref", "1"));
        System.out.println((new StringBuilder("videoQueueShuffleVal:")).append(shuffleValue).toString());
        if (shuffleValue != 1) {
            if (shuffleValue == 2) {
                media.playerState = 0;
                // Replay loads currentPath into the view again.
                media.videoView.setVideoPath(media.currentPath);
            } else if (shuffleValue == 3) {
                // With 10 items, trackIndex 9 is the last and nothing more plays, while 0 to 8
                // move on.
                if (media.trackIndex != media.itemCount - 1) {
                    media.playNext();
                }
            } else if (shuffleValue == 4) {
                media.playNext();
            }
        }
    }
}
