/*
 * Runnable that tells ShareMedia's adapter its data changed, so the list views bound to it
 * refresh.
 */
package roid.spikesroid.tv_remote_for_vizio;

class MediaAdapterRefresher implements Runnable {
	final ShareMedia media;

	MediaAdapterRefresher(ShareMedia media) {
		this.media = media;
	}



	public void run() {
		media.mediaAdapter.notifyDataSetChanged();
	}
}
