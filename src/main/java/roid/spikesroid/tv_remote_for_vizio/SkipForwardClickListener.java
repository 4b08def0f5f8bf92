/*
 * Handles the skip-forward button. With seek support it sends mode 4 with "00:03:00" and value 1.
 * Otherwise it swaps the seek time text for the pointing hand and starts a HideOverlayTimer.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.view.View;

class SkipForwardClickListener implements View.OnClickListener {
	
	final ShareMedia media;

	SkipForwardClickListener(ShareMedia ref){
		
		media = ref;
		
	}

	public void onClick(View v) {
		
		try {
			
			// Only the value 1 counts as supported; any other value takes the hint path.
			if(media.seekSupported == 1){
				
				//Seek is supported: send the seek signal
				media.sendTransportCommand(4, "00:03:00", 1);
			
			}else{
				
				media.seekTimeText.setVisibility(View.GONE);
				media.pointingHand.setVisibility(View.VISIBLE);
																					
				HideOverlayTimer btnTimer = new HideOverlayTimer(media,1000,1000);
				btnTimer.cancel();
				btnTimer.start();					
				
				
			}		
			  				  
		} catch (Exception e) {				 

            System.out.println("GetTransportInfo failed...");
			 
		}
		
	}
	
		
}
