/*
 * Posted by scanSubnet for each TV found. On the main thread it splits the shared device list into
 * entries and a count, then refreshes the main device adapter.
 */
package roid.spikesroid.tv_remote_for_vizio;

//TV Listview Refresher
class TvScanRefresher implements Runnable{

    //Member Vars
    final TvScanTask task;

    TvScanRefresher(TvScanTask task){
        this.task = task;
    }

    @Override
    public void run() {
        MainActivity.deviceEntries = MainActivity.deviceList.split(";");
        MainActivity.deviceEntryCount = MainActivity.deviceEntries.length;
        MainActivity.deviceAdapter.notifyDataSetChanged();
    }
}
