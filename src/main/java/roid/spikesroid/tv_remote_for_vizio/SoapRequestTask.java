/*
 * Background task that talks to the TV in one of three modes fixed at construction. Mode 0 asks
 * for the playback position through sendSoapRequest. Mode 1 writes a raw request and body on a new
 * socket and reads the reply into the shared buffer. Mode 2 asks for the volume. Back on the main
 * thread, mode 1 shows a toast based on sleepMode, and mode 0 turns the returned position into a
 * seek target 10 seconds ahead or behind and hands it to MainActivity.runRequestTask.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class SoapRequestTask extends AsyncTask {
	private final int mode;
	private final String host;
	private final int port;
	private final String request;
	private final String body;
	private final byte buffer[];
	private final Context context;
	private final String direction;

	SoapRequestTask(int mode, String host, int port, String request,
			String body, byte[] buffer, Context context, String direction) {
		this.mode = mode;
		this.host = host;
		this.port = port;
		this.request = request;
		this.body = body;
		this.buffer = buffer;
		this.context = context;
		this.direction = direction;
	}

	/**
	 * Reads only the constructor fields; the params array is ignored. Modes 0 and 2 return the
	 * sendSoapRequest reply, while mode 1 and unknown modes return an empty string.
	 */
	protected String executeRequest(String... params) {
		String ret = "";
		if (mode == 0) {
			String header;
			String soapGetContent = "<?xml version=\"1.0\" encoding=\"utf-8\" standalone=\"no\"?><s:Envelope s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><u:GetPositionInfo xmlns:u=\"urn:schemas-upnp-org:service:AVTransport:1\"><InstanceID>0</InstanceID></u:GetPositionInfo></s:Body></s:Envelope>\r\n";
			// Content-Length is the character count of the envelope, so it matches the bytes sent
			// only while the envelope stays single-byte text.
			header = "POST "
					+ RemoteConfig.avLink
					+ " HTTP/1.1\r\nUser-Agent: Microsoft-Windows/6.1 UPnP/1.0 Windows-Media-Player-DMC/12.0.7600.16385 DLNADOC/1.50\r\nContent-Type: text/xml; charset=\"utf-8\"\r\nSOAPACTION: \"urn:schemas-upnp-org:service:AVTransport:1#GetPositionInfo\"\r\nAccept: */*\r\nHost: "
					+ host
					+ ":"
					+ port
					+ "\r\n" + "Content-Length: "
					+ soapGetContent.length() + "\r\n\r\n";
			ret = MainActivity.sendSoapRequest(host, port, header, soapGetContent, 0);
			System.out.println("ret:" + ret);

		} else if (mode == 1) {
			Socket socket = null;
			try {
				System.out.println("Waiting-0");
				socket = new Socket(host, port);
				// A read that gets no data within 3000 ms throws, which lands in the catch below
				// instead of blocking the task.
				socket.setSoTimeout(3000);
				// create and set to auto flush
				PrintWriter print = new PrintWriter(new BufferedWriter(
						new OutputStreamWriter(socket.getOutputStream())), true);
				// The auto-flush PrintWriter flushes only on println, so each print needs the
				// explicit flush that follows.
				print.print(request);
				print.flush();
				System.out.println("Waiting-1");
				InputStream is = socket.getInputStream();
				print.print(body);
				print.flush();
				System.out.println("Waiting-2");
				// Stores the byte count read into the static resultCode, or -1 at end of stream.
				// Only the first chunk, at most buffer.length bytes, is read.
				MainActivity.resultCode = is.read(buffer);
				System.out.println("Waiting-3");
				socket.close();

			} catch (Exception ex) {
				System.out.println("its Failed-1");
				// A write or read that threw skipped the close above.
				try {
					if (socket != null) {
						socket.close();
					}
				} catch (java.io.IOException e) {
				}
			}

		} else if (mode == 2) {
			String header;
			String soapGetContent = "<?xml version=\"1.0\"?>\r\n<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" SOAP-ENV:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><SOAP-ENV:Body><m:GetVolume xmlns:m=\"urn:schemas-upnp-org:service:RenderingControl:1\"><InstanceID xmlns:dt=\"urn:schemas-microsoft-com:datatypes\" dt:dt=\"ui4\">0</InstanceID><Channel xmlns:dt=\"urn:schemas-microsoft-com:datatypes\" dt:dt=\"string\">Master</Channel></m:GetVolume></SOAP-ENV:Body></SOAP-ENV:Envelope>\r\n";
			header = "POST "
					+ RemoteConfig.avLink
					+ " HTTP/1.1\r\nCache-Control: no-cache\r\nConnection: Close\r\nPragma: no-cache\r\nContent-Type: text/xml; charset=\"utf-8\"\r\nUser-Agent: Microsoft-Windows/6.1 UPnP/1.0 Windows-Media-Player-DMC/12.0.7600.16385 DLNADOC/1.50\r\nSOAPAction: \"urn:schemas-upnp-org:service:RenderingControl:1#GetVolume\"\r\nContent-Length: "
					+ soapGetContent.length() + "\r\n" + "Host: " + host
					+ ":" + port + "\r\n\r\n";
			// Mode 2 passes 1 as the last argument where mode 0 passes 0.
			ret = MainActivity.sendSoapRequest(host, port, header, soapGetContent, 1);

		}

		return ret;
	}

	/**
	 * Runs on the main thread with the value from executeRequest. Mode 2 and unknown modes do
	 * nothing here.
	 */
	protected void handleResponse(String response) {
		if (mode == 1) {
			// A null toastEnabled shows nothing and also leaves sleepMode unchanged.
			if (AppSettings.toastEnabled != null) {
				if (MainActivity.sleepMode == 1) {
					if (AppSettings.toastEnabled.equals("1")) {
						Toast.makeText(context,
								MainActivity.tvResultReceivedText,
								Toast.LENGTH_SHORT).show();
					}

					// Resetting sleepMode means only the first reply after it is set counts as a
					// received result; later replies show the not-received text.
					MainActivity.sleepMode = 0;
				} else {
					if (AppSettings.toastEnabled.equals("1")) {
						Toast.makeText(context,
								MainActivity.tvResultNotReceivedText,
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		} else if (mode == 0) {
			// extract relative time value
			String relTime = response.substring(0, response.indexOf("/"));

			// extract track duration value
			String trackDuration = response.substring(response.indexOf("/") + 1,
					response.length());
			// response is split at its first slash into relTime and trackDuration, e.g.
			// "00:01:20/00:04:00" gives "00:01:20" and "00:04:00".
			String setPosition = null;
			// Without a colon, relTime is not treated as a time, setPosition stays null and no
			// seek is sent.
			if (relTime.lastIndexOf(":") != -1) {
				// Both times are parsed with the same pattern and zone, so their millisecond
				// difference is a plain offset and 10 seconds is 10000 ms.
				SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");

				try {
					Date duration = sdf.parse(trackDuration);
					Date position = sdf.parse(relTime);
					Date current = null;

					// step 1, if forward then add 10s
					// step 2, if backward then reduce 10s
					long temp = position.getTime();
					// Direction "19" moves forward and "12" moves backward, e.g. 00:01:20 becomes
					// 00:01:30 or 00:01:10.
					if (direction.equals("19")) {
						current = new Date(temp + 10000);
					} else if (direction.equals("12")) {
						current = new Date(temp - 10000);
					}

					// step 3, clamp the new position to zero
					Date zero = sdf.parse("00:00:00"); // min time
					// Going back past the start clamps to zero, e.g. 00:00:05 minus 10 seconds is
					// -5 seconds, which gives 00:00:00.
					if (current.before(zero)) {
						position = sdf.parse("00:00:00");
					}
					// step 3 if new position smaller than track duration
					else if (!current.after(duration)) {
						position = current;
					}

					setPosition = sdf.format(position);
				} catch (ParseException e1) {
					e1.printStackTrace();
				}

			}
			// An unreadable or missing time gives no position, and no seek is sent.
			if (setPosition == null) {
				return;
			}

			// The target goes into a Seek request with unit REL_TIME, in the same HH:mm:ss form
			// the position was parsed from.
			String soapSetContent = "<?xml version=\"1.0\" encoding=\"utf-8\" standalone=\"no\"?><s:Envelope s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><u:Seek xmlns:u=\"urn:schemas-upnp-org:service:AVTransport:1\"><InstanceID>0</InstanceID><Unit>REL_TIME</Unit><Target>"
					+ setPosition
					+ "</Target></u:Seek></s:Body></s:Envelope>\r\n";
			String setHeader = "POST "
					+ RemoteConfig.avLink
					+ " HTTP/1.1\r\nUser-Agent: Microsoft-Windows/6.1 UPnP/1.0 Windows-Media-Player-DMC/12.0.7600.16385 DLNADOC/1.50\r\nContent-Type: text/xml; charset=\"utf-8\"\r\nSOAPACTION: \"urn:schemas-upnp-org:service:AVTransport:1#Seek\"\r\nAccept: */*\r\nHost: "
					+ host + ":" + port + "\r\n" + "Content-Length: "
					+ soapSetContent.length() + "\r\n\r\n";
			// The seek is not sent from this task but passed to MainActivity.runRequestTask with
			// the built header and body.
			MainActivity.runRequestTask(host, port, setHeader, soapSetContent, context,
					1, "na");
		}

	}

	@Override
	protected Object doInBackground(Object... params) {
		// Arrays.copyOf into String[] requires every execute argument to be a String; any other
		// type throws ArrayStoreException.
		return executeRequest(java.util.Arrays.copyOf(params, params.length, String[].class));
	}

	@Override
	protected void onPostExecute(Object result) {
		// The cast matches executeRequest, which always returns a String.
		handleResponse((String) result);
	}
}
