/*
 * Because all three callbacks are empty, attaching this listener changes nothing about how the
 * remote's entry animation plays or what follows it.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.animation.Animation;

/**
 * Listens to the entry animation (showAnim) of the custom remote; the remote is already in place
 * when it ends, so nothing follows it.
 */
class CustomRemoteShowAnimListener implements Animation.AnimationListener {

    final CustomRemote remote;

    CustomRemoteShowAnimListener(CustomRemote customRemote) {
        this.remote = customRemote;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

}
