/*
 * Runnable that refreshes the adapter of the ShareMedia held by a SelectAllTask.
 */
package roid.spikesroid.tv_remote_for_vizio;

class SelectAllNotifier implements Runnable {
	final SelectAllTask task;

	SelectAllNotifier(SelectAllTask task) {
		this.task = task;
	}



	public void run() {
		task.media.mediaAdapter.notifyDataSetChanged();
	}
}
