/*
 * A main-thread step that scanDevices posts in mode 2. It rebuilds the shared entry array and
 * count from the device list, then refreshes the activity's second adapter.
 */
package roid.spikesroid.tv_remote_for_vizio;

//Dlna Listview Refresher
class DlnaListRefresher implements Runnable{

    //Member Vars
    final DlnaSearchTask task;

    DlnaListRefresher(DlnaSearchTask task){
        this.task = task;
    }

    @Override
    public void run() {
        MainActivity.deviceEntries = MainActivity.deviceList.split(";");
        MainActivity.deviceEntryCount = MainActivity.deviceEntries.length;
        task.activity.deviceAdapter2.notifyDataSetChanged();
    }
}
