package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Maps connectivity to the codes used across the app: 0 none or unknown, 1 mobile, 2 Wi-Fi.
 */
public class NetworkChecker {

	private Context context;

	public NetworkChecker(Context context) {
		this.context = context;
	}


	/**
	 * Returns 1 if mobile is CONNECTED, otherwise 2 if Wi-Fi is, otherwise 0. Mobile wins when
	 * both are connected. Nothing is checked when there is no active network.
	 */
	public int getNetworkState() {

		int state = 0;

		try{

			ConnectivityManager connMgr = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			if (connMgr != null) {

				NetworkInfo netInfo = connMgr.getActiveNetworkInfo();

				if (netInfo != null) {

					// getNetworkInfo returns null for a network type the device lacks. The
					// resulting NullPointerException is caught and 0 is returned, even on Wi-Fi,
					// and ConnectTask then falls back to getActiveNetworkType.
					if (connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
							.getState() == NetworkInfo.State.CONNECTED) {

						state = 1;

					} else if (connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
							.getState() == NetworkInfo.State.CONNECTED) {


						state = 2;

					}

				}

			}

		}catch(NullPointerException e){}

		return state;
	}


	//getActiveNetworkType(): Get the current Active Network type.
	public int getActiveNetworkType(){

		int connectionType = 0; //Initial Connectivity State defaults to none (UNKNOWN)

		try{

			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

			if(connectivityManager != null){

				NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

				if(activeNetwork != null){

					// Check the type of active network
					int activeNetworkType = activeNetwork.getType();
					activeNetwork.getTypeName();

					// Check if connected to the active network
					boolean isConnected = activeNetwork.isConnected();

					if (activeNetworkType == ConnectivityManager.TYPE_MOBILE && isConnected) {

						// Active Network is Mobile data
						connectionType = 1; //Mobile

					} else if (activeNetworkType == ConnectivityManager.TYPE_WIFI && isConnected) {

						// Active Network is Wi-Fi
						connectionType = 2; //WIFI

					}

				}

			}

		}catch(NullPointerException e){

		}

		return connectionType;
	}

}
