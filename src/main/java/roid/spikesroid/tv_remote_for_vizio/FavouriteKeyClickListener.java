/*
 * Handles clicks on the favourite-channels screen by view id. Fixed control buttons send command
 * codes or open dialogs. Any other id is treated as a channel button, which is restyled and may
 * start the digit-sending task. Every click ends with an 80 ms vibration unless the vibration
 * setting is "2".
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

class FavouriteKeyClickListener implements android.view.View.OnClickListener {
	
	final FavouriteChannels channels;

	FavouriteKeyClickListener(FavouriteChannels channels2) {this.channels = channels2;}


	@Override
	public void onClick(View v) {
		
		int buttonId = v.getId();
		
		final MainActivity mainActivity = new MainActivity();
		
		final LinearLayout favouriteButtons = (LinearLayout)channels.findViewById(R.id.tableRow222345);
        
		final LinearLayout selectedRemoteIcon = (LinearLayout)channels.findViewById(R.id.tableRowRemoteName);
		
		switch(buttonId){

		case R.id.btnSpeak2U:
			
			 channels.centerButtonImage.startAnimation(channels.loadAnimationById(3));
			 
			 //send command:
	            mainActivity.sendCommand("27",channels.appContext);
	            
			break;
			
		case R.id.MedButtonSU:
			
			channels.centerButtonImage.startAnimation(channels.loadAnimationById(3));
			  
			//send command:
            mainActivity.sendCommand("48",channels.appContext);
			
			break;
		
		case R.id.textButtonSU:
			
			 channels.centerButtonImage.startAnimation(channels.loadAnimationById(3));
			  
			//send command:
            mainActivity.sendCommand("47",channels.appContext);
			
			break;
			
		case R.id.MisButtonSU:
			
			// Mode 1 with id 0 opens the edit dialog without tying it to a channel button, unlike
			// the long-click path, which passes a button id.
			channels.showEditDialog(1,0);
			
			break;
			
		case R.id.SetButtonSU:
			
			channels.showInfoDialog();
			
			break;
			
		case R.id.featureDisplay:
			
			channels.showFeatureDialog(2);
			
			break;
			
			// Channel buttons have ids starting at 1000, so id 1003 maps to channelButtons[3] and
			// channelNumbers[3]. Every id that reaches this branch must be 1000 plus a valid array
			// index.
			default:
				
				// Reset all colors to grey:
				if (channels.themeMode == 0) {
					channels.channelButtons[buttonId - 1000].setBackgroundResource(R.drawable.selector_basic_rect);
					channels.channelButtons[buttonId - 1000].setTextColor(Color.parseColor("#57696F"));
				} else if (channels.themeMode == 1) {

					channels.channelButtons[buttonId - 1000].setBackgroundResource(R.drawable.selector_basic_rect_black);
					channels.channelButtons[buttonId - 1000].setTextColor(Color.parseColor("#9D9D9D"));
				}
				
				// Padding and the 6-em width are applied again after setBackgroundResource,
				// because setting a background drawable can replace the view's padding.
				channels.channelButtons[buttonId - 1000].setPadding(
		        		channels.buttonPadding, channels.buttonPadding, channels.buttonPadding, channels.buttonPadding);
		        
		        channels.channelButtons[buttonId - 1000].setEms(6);
			
			System.out.println("favChLock: "+channels.clickCount);
			
			// clickCount works as a lock: only a press while it is 0 sets pendingChannelNumber and starts the
			// command loop.
			if(channels.clickCount == 0){//no action lock
			
			System.out.println("Function called..");
				
				// The lock is set before runDigitTask, so later channel presses are ignored until
				// clickCount is set back to 0 somewhere else.
				channels.clickCount = 1;
				
				channels.pendingChannelNumber = String.valueOf(channels.channelNumbers[buttonId - 1000]);   
	    		
	    		channels.runDigitTask();//started command loop here
			}
			
			break;    		
		}
        
		if(!AppSettings.vibrationSetting.equals(String.valueOf(2))){
        	channels.vibrator.vibrate(80);
        }
		
	}

}
