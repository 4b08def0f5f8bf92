package roid.spikesroid.tv_remote_for_vizio;

import android.os.AsyncTask;

import java.net.Socket;

/**
 * Sends one control action on a new connection. Mode 1 toggles play/pause, 2 and 3 query state or
 * position and drop the result, 4 seeks, 5 sets volume, 6 sets mute, 7 queries volume.
 */
class SignallingTask extends AsyncTask<Void, Void, Void> {

	private final int mode;
	private final String message;
	private final int value;
	final ShareMedia media;

	// Constructor
	SignallingTask(ShareMedia ref, int mde, String msg, int val) {

		media = ref;
		mode = mde;
		message = msg;
		value = val;

	}

	// Perform this in Background
	protected Void sendSignal(Void... params) {

		// This task's own sockets, closed at the end however it ends.
		Socket shared = null, socket = null;

		try {

			// media.socket is opened for every mode and closed at the end.
			shared = media.socket = new Socket(RemoteConfig.dlnaIp,
					Integer.parseInt(RemoteConfig.dlnaPort));
			media.socket.setSoTimeout(media.socketTimeout);

			if (mode == 1) {

				// Mode 1 reads the state on a separate socket, so the pause or play command goes
				// out on a connection the query did not use.
				socket = new Socket(RemoteConfig.dlnaIp,
						Integer.parseInt(RemoteConfig.dlnaPort));
				socket.setSoTimeout(media.socketTimeout);

				String currentState = media.getTransportState(socket);

				socket.close();

				if (currentState.equals("playing")) {

					media.sendPause(media.socket);

					media.uiHandler
							.post(new PlaybackPausedRunnable(this));

				} else if (currentState.equals("paused_playback")) {

					media.sendPlay(media.socket);

					media.uiHandler
							.post(new PlaybackPlayingRunnable(this));

				} else if (currentState.equals("stopped")) {

					// On stopped, ResetRunnable closes the connections and restarts polling.
					media.uiHandler.post(new ResetRunnable(this));
					
				}

			} else if (mode == 2) {

				media.getTransportState(media.socket);

			} else if (mode == 3) {

				media.getPositionInfo(media.socket);

			} else if (mode == 4) {

				media.sendSeek(media.socket, message, value);

			} else if (mode == 5) {

				media.sendSetVolume(media.socket, value);

			} else if (mode == 6) {

				media.sendSetMute(media.socket, value);

			} else if (mode == 7) {

				media.getVolume(media.socket);

			} else if (mode == 8) {

				// A volume key: the volume read, then set a step up (value 1) or down (-1) from it, each on a
				// connection of its own, as a task that ends meanwhile closes media.socket.
				socket = new Socket(RemoteConfig.dlnaIp, Integer.parseInt(RemoteConfig.dlnaPort));
				socket.setSoTimeout(media.socketTimeout);
				int volume = media.getVolume(socket);
				socket.close();
				socket = new Socket(RemoteConfig.dlnaIp, Integer.parseInt(RemoteConfig.dlnaPort));
				socket.setSoTimeout(media.socketTimeout);
				media.sendSetVolume(socket, volume + value);
				socket.close();

			}

			media.socket.close();

		} catch (Exception e) {

			System.out.println("signallingThread failed...");

		} finally {

			// Closed also when a send or query above threw, so neither socket is left open.
			for (Socket open : new Socket[] { shared, socket }) {
				try {
					if (open != null) {
						open.close();
					}
				} catch (java.io.IOException e) {
				}
			}

		}

		return null;

	}

	protected void onSignalDone(Void result) {

	}

	@Override
	protected Void doInBackground(Void... params) {

		return sendSignal(params);

	}

	@Override
	protected void onPostExecute(Void result) {

		onSignalDone(result);

	}

}
