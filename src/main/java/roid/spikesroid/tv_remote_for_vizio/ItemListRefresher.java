/*
 * Runnable that notifies ShareMedia's adapter that its data changed, so bound views refresh.
 */
package roid.spikesroid.tv_remote_for_vizio;

class ItemListRefresher implements Runnable {
	final ShareMedia media;

	ItemListRefresher(ShareMedia media) {
		this.media = media;
	}

	public void run() {
		media.mediaAdapter.notifyDataSetChanged();
	}
}
