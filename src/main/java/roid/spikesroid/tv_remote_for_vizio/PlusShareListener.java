/*
 * Forwards the intent from a +1 button click to the activity, which starts it for a result with
 * request code 35.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Intent;

import com.google.android.gms.plus.PlusOneButton;

class PlusShareListener implements PlusOneButton.OnPlusOneClickListener
{
	final MenuAdapter adapter;
	
    PlusShareListener(MenuAdapter adapter) 
    {
        super();
        this.adapter = adapter;
    }

    @Override
	public void onPlusOneClick(Intent intent) 
    {
          adapter.activity.startActivityForResult(intent, 35);
    }	
}
