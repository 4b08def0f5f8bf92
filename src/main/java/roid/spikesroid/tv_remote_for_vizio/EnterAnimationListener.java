/*
 * Empty listener for FavouriteChannels' entry animation: all three callbacks do nothing. It keeps
 * the screen it was built with.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.animation.Animation;

/**
 * Listener of FavouriteChannels' entry animation: the screen needs nothing done when it runs.
 */
class EnterAnimationListener implements Animation.AnimationListener {

	/**
	 * Held but not read by any callback.
	 */
	final FavouriteChannels channels;

	EnterAnimationListener(FavouriteChannels channels) {this.channels = channels;}

	@Override
	public void onAnimationEnd(Animation animation) {}
	@Override
	public void onAnimationRepeat(Animation animation) {}
	@Override
	public void onAnimationStart(Animation animation) {}
}
