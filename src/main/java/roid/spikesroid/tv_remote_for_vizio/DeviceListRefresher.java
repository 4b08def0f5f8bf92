/*
 * A Runnable posted to the main handler during a scan. It re-splits the shared ';'-separated
 * device list into entries and a count, then tells the main device adapter to redraw.
 */
package roid.spikesroid.tv_remote_for_vizio;

//Device Listview Refresher
class DeviceListRefresher implements Runnable{

    final DlnaSearchTask task;

    DeviceListRefresher(DlnaSearchTask task){
        this.task = task;
    }

    @Override
    public void run() {
        MainActivity.deviceEntries = MainActivity.deviceList.split(";");
        MainActivity.deviceEntryCount = MainActivity.deviceEntries.length;
        MainActivity.deviceAdapter.notifyDataSetChanged();
    }
}
