/*
 * Back-key handler for the help dialog, which holds three sliding layouts. MainActivity.clickState
 * records which layout is on screen: 0 for layout1, 1 for layout2 and 2 for layout3.
 * HelpWifiClickListener and HelpIrClickListener set those values. Back from layout2 or layout3
 * slides to layout1, and back from layout1 closes the dialog with an animation.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

class HelpBackKeyListener implements DialogInterface.OnKeyListener{

    final MainActivity activity;

    HelpBackKeyListener(MainActivity activity, Context context) {
        this.activity = activity;

        this.context = context;
    }

    /**
     * This is the context passed to closeDialogAnimated. The slide calls use the static
     * MainActivity.appContext instead.
     */
    private final Context context;

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if ((keyCode ==  KeyEvent.KEYCODE_BACK))
        {
            // Acting only on ACTION_DOWN keeps one press from firing twice, once on key down and
            // again on key up.
            if(event.getAction()== KeyEvent.ACTION_DOWN) {

                // In state 0 this does the same as NotWorkingBackKeyListener. In states 1 and 2 it resets
                // to 0 and slides back from layout2 or layout3 respectively. Any other state is
                // ignored.
                if (activity.clickState == 0) {
                    activity.closeDialogAnimated(MainActivity.helpDialog, context, activity.contactLayout2, null, 1);
                } else if (activity.clickState == 1){
                    activity.clickState = 0;
                    activity.slideLayouts(MainActivity.appContext, activity.layout1, activity.layout2);
                } else if (activity.clickState == 2) {
                    activity.clickState = 0;
                    activity.slideLayouts(MainActivity.appContext, activity.layout1, activity.layout3);

                }
            }
        }
        // Consuming every key keeps the dialog from cancelling itself on back.
        return true;
    }
}
