package roid.spikesroid.tv_remote_for_vizio;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.CountDownTimer;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

/**
 * Each instance shows one slide when it finishes, then starts a fresh timer for the next.
 * slideIndex carries the position between instances.
 */
public class SlideshowTimer extends CountDownTimer {
    final ShareMedia media;

    public SlideshowTimer(ShareMedia media, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.media = media;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Shows whole seconds, so 4999 ms reads "4 seconds left...".
        media.countdownText.setText((millisUntilFinished / 1000) + " seconds left...");
    }

    @Override
    public void onFinish() {
        // Reaching imagePaths.length means every slide has been shown.
        if (media.slideIndex < media.imagePaths.length) {
            // The counter shown is 1-based.
            media.slideCounterText.setText(media.slideIndex + 1 + "");

            //** important to always load first image instantly it's selected
            if (media.slideIndex == 0) {
                // The first slide takes the cached bitmap, or decodes the file and scales it to
                // thumbSize x thumbSize.
                Bitmap bmp = (Bitmap) ShareMedia.bitmapCache.get(media.imagePaths[media.slideIndex]);
                if (bmp == null) {
                    bmp = BitmapFactory.decodeFile(media.imagePaths[media.slideIndex]);
                    // constructs a bitmap using the entire source bitmap, but scaled to thumbSize x thumbSize...
                    bmp = ThumbnailUtils.extractThumbnail(bmp, media.thumbSize, media.thumbSize);
                }

                media.slideImage.setImageBitmap(bmp);
                // load slide_in from left animation
                media.slideImage.startAnimation(AnimationUtils.loadAnimation(media.appContext, R.anim.slide_from_left_to_right));
            } else {
                // Later slides only record currentImage and run slideAnim. No bitmap is set here.
                media.currentImage = media.imagePaths[media.slideIndex];
                media.slideImage.startAnimation(media.slideAnim);
            }

            // set caption...
            // grab just the file name from the image path
            String imageFileName = media.imagePaths[media.slideIndex];
            // Without a slash, lastIndexOf gives -1 and substring(0) keeps the whole path.
            int lastSlashIndex = imageFileName.lastIndexOf("/");
            imageFileName = imageFileName.substring(lastSlashIndex + 1, imageFileName.length());
            // Reads like "b.jpg   (2/5)".
            media.slideNameText.setText(imageFileName + "   (" + (media.slideIndex + 1) + "/" + media.imagePaths.length + ")");

            if (media.slideshowStopped == 0 /*false*/) {
                // autostart next slide unless slideshow has been stopped
                media.prepareMedia(media.imagePaths[media.slideIndex]);
                // this will start our slide del timer all over and pick up next image...
                media.slideIndex++;
                // Each slide gets a new timer of slideDuration ms ticking every second.
                media.slideshowTimer = new SlideshowTimer(media, media.slideDuration, 1000);
                media.slideshowTimer.start();
            } else if (media.slideshowStopped != 0 /*true*/) {
                // When stopped, the label, index and stopped flag are reset before the dialog
                // closes. This way the next slideshow starts from the first slide.
                Toast.makeText(media.appContext, media.getResources().getString(R.string.conList3S) + "...", Toast.LENGTH_LONG).show();
                // be sure to reinit app before finishing if stopped...
                media.slideLabel = "";
                media.slideIndex = 0;
                media.slideshowStopped = 0; /*false*/
                media.clearSlideshow();
                media.slideshowDialog.dismiss();
            }
        } else {
            // reinit app here if slideshow was playing and it finished normally...
            media.slideLabel = "";
            media.slideIndex = 0;
            // clear slideshow for next time
            media.clearSlideshow();
            // The TV is stopped only when resumeMode is 2 and sessionState is 0.
            if (media.resumeMode == 2 && media.sessionState == 0) {
                media.sendTvMessage("nothing", 2);
            }
            // close slideshow dialog when slideshow is done...
            media.slideshowDialog.dismiss();
        }
    }
}
