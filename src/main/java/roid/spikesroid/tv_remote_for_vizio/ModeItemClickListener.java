/*
 * Passes a tapped row's position, the stored context and MainActivity.devicesDialog to
 * selectSavedDevice; the cast requires MainActivity.appContext to hold a MainActivity.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

class ModeItemClickListener implements AdapterView.OnItemClickListener {
    private final Context context;

    ModeItemClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        System.out.println("Clicked this one here:" + position);
        ((MainActivity) MainActivity.appContext).selectSavedDevice(this.context, position, MainActivity.devicesDialog);
    }
}
