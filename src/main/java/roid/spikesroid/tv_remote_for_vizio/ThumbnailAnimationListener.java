/*
 * When the slide image's animation ends, puts the current image into slideImage and starts the
 * left-to-right slide-in.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class ThumbnailAnimationListener implements Animation.AnimationListener {

	final ShareMedia media;

	ThumbnailAnimationListener(ShareMedia media) {
		this.media = media;
	}

	public void onAnimationEnd(Animation arg0) {
		// A cached bitmap is shown as is; otherwise the file is decoded and cropped to a square
		// thumbSize thumbnail.
		Bitmap bmp = (Bitmap) ShareMedia.bitmapCache.get(media.currentImage);
		if (bmp == null) {
			bmp = BitmapFactory.decodeFile(media.currentImage);
			Bitmap thumb = ThumbnailUtils.extractThumbnail(bmp, media.thumbSize,
					media.thumbSize);
			media.slideImage.setImageBitmap(thumb);
		} else {
			media.slideImage.setImageBitmap(bmp);
		}
		// The slide-in starts only after the new bitmap is set, so the new picture is what
		// animates.
		media.slideImage.startAnimation(AnimationUtils.loadAnimation(media.context,
				R.anim.slide_from_left_to_right));
	}

	public void onAnimationRepeat(Animation arg0) {
		System.out.println("ON REPEAT ANIMATION");
	}

	public void onAnimationStart(Animation arg0) {
	}
}
