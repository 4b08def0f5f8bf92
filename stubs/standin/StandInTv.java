// Stand-in for the TV, a device that can't be had here. It plays the TV's part on 127.0.0.1 and
// nowhere else, records what it receives, and stops by itself when its lifetime ends.
//
// Remote part, TCP 127.0.0.1:55000. One connection per key carries two messages, each a line that
// the TV answers with "OK\n":
//   1. "REMOTE " + Base64(remote name): the remote identifies itself;
//   2. "KEY " + key name (a key press), or "TEXT " + Base64(text) (text typed on the phone).
// It records each key name, and each text as "TEXT:" + the text. A connection that sends nothing
// (the Find-TV scan's probe) is accepted and closed.
//
// SSDP part, UDP 127.0.0.1:<the port given to start(lifetime, ssdpPort)>. A datagram
// "M-SEARCH * HTTP/1.1" with MAN "ssdp:discover" and an ST header is recorded as "M-SEARCH " + ST and
// answered, to the sender, with one datagram per device or service type it matches: ST "ssdp:all"
// matches all three types the TV has (upnp:rootdevice, urn:schemas-upnp-org:device:MediaRenderer:1,
// urn:samsung.com:device:RemoteControlReceiver:1), any other ST only itself. Each answer:
//   HTTP/1.1 200 OK\r\nLOCATION: http://127.0.0.1:<http port>/description.xml\r\nCACHE-CONTROL: max-age=1800\r\n
//   EXT:\r\nSERVER: StandIn/1.0 UPnP/1.0\r\nST: <type>\r\nUSN: uuid:<udn>::<type>\r\n\r\n
//
// HTTP part, TCP 127.0.0.1:<httpPort()>, a port of its own; one request per connection (each
// connection served on a thread of its own), answered with "Connection: close":
//   GET /description.xml, recorded as "GET /description.xml": the UPnP device description, with
//   friendlyName, modelName and the service list: RenderingControl (controlURL
//   /upnp/control/RenderingControl1, SCPDURL /RenderingControl1.xml) and AVTransport (controlURL
//   /upnp/control/AVTransport1, SCPDURL /AVTransport1.xml).
//   GET /RenderingControl1.xml, recorded so: RenderingControl's description, whose state variable
//   Volume has the allowedValueRange 0..MAX_VOLUME. Other paths: 404.
//   POST <either controlURL> with a SOAPACTION header "urn:...:service:<Service>:1#<Action>" and
//   a SOAP body, recorded as the action's name, followed by " " and its argument for
//   SetAVTransportURI (CurrentURI), Seek (Target), SetVolume (DesiredVolume) and SetMute
//   (DesiredMute): the action is answered from the TV's state by soap(); one it doesn't know gets a
//   500 UPnP fault 401 "Invalid Action", one its state doesn't allow fault 701 "Transition not
//   available", a URI it can't fetch fault 716 "Resource not found".
//   State: the volume (0..MAX_VOLUME, starting at VOLUME) and mute; the transport state
//   (NO_MEDIA_PRESENT, STOPPED, PLAYING, PAUSED_PLAYBACK), the URI and the media fetched from it,
//   and the position, which advances while PLAYING; at the media's end the TV stops. The TV
//   can't decode media: an image (Content-Type image/*) lasts 0 s and stays on, other media last
//   one second per BYTES_PER_SECOND bytes.
//   Actions (InstanceID 0, Channel Master): SetAVTransportURI fetches CurrentURI (http://127.0.0.1
//   only; "GET <uri>" with 2 s timeouts), recorded as "FETCH <status> <content type> <bytes>",
//   then STOPPED at 0:00:00; Play (with media) PLAYING; Pause (while PLAYING) PAUSED_PLAYBACK;
//   Stop STOPPED at 0:00:00; Seek REL_TIME (with media) to Target within the media;
//   GetTransportInfo -> CurrentTransportState, CurrentTransportStatus OK, CurrentSpeed 1;
//   GetPositionInfo -> Track, TrackDuration, TrackURI, RelTime, AbsTime (times H:MM:SS);
//   GetVolume -> CurrentVolume; SetVolume DesiredVolume; GetMute -> CurrentMute; SetMute
//   DesiredMute (0/1).
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInTv {

    public static final int REMOTE_PORT = 55000;
    public static final String FRIENDLY_NAME = "Stand-in TV";
    public static final String MODEL_NAME = "VIZIO SIT-55";
    public static final int VOLUME = 20;
    public static final int MAX_VOLUME = 100;
    public static final int BYTES_PER_SECOND = 10;
    static final int MAX_MEDIA = 16 << 20;
    static final String UDN = "uuid:5a6e6f00-0000-4000-8000-7374616e6469";
    static final String[] DEVICE_TYPES = {"upnp:rootdevice", "urn:schemas-upnp-org:device:MediaRenderer:1",
            "urn:samsung.com:device:RemoteControlReceiver:1"};

    private final List<String> received = new ArrayList<String>();
    private final long endTime;
    private ServerSocket remoteServer;
    private ServerSocket httpServer;
    private DatagramSocket ssdpSocket;
    private volatile boolean running = true;
    // The renderer's state.
    private int volume = VOLUME;
    private boolean mute;
    private String transportState = "NO_MEDIA_PRESENT";
    private String uri = "";
    private byte[] media;
    private long durationMillis;
    // The position: positionMillis at positionSince (while PLAYING it advances from there).
    private long positionMillis;
    private long positionSince;

    private StandInTv(long lifetimeMillis) {
        endTime = System.currentTimeMillis() + lifetimeMillis;
    }

    /** Starts the TV on 127.0.0.1 without SSDP; it stops after lifetimeMillis, or on stop(). */
    public static StandInTv start(long lifetimeMillis) throws IOException {
        return start(lifetimeMillis, -1);
    }

    /**
     * Starts the TV on 127.0.0.1 with its SSDP responder on UDP ssdpPort (0: a free port, see
     * ssdpPort(); -1: none); it stops after lifetimeMillis, or on stop().
     */
    public static StandInTv start(long lifetimeMillis, int ssdpPort) throws IOException {
        StandInTv tv = new StandInTv(lifetimeMillis);
        InetAddress loopback = InetAddress.getLoopbackAddress();
        tv.remoteServer = new ServerSocket();
        tv.remoteServer.setReuseAddress(true);
        tv.remoteServer.bind(new InetSocketAddress(loopback, REMOTE_PORT));
        tv.remoteServer.setSoTimeout(200);
        tv.httpServer = new ServerSocket(0, 50, loopback);
        tv.httpServer.setSoTimeout(200);
        tv.run(tv::serveRemote, "stand-in TV remote port");
        tv.run(tv::serveHttp, "stand-in TV HTTP");
        if (ssdpPort >= 0) {
            tv.ssdpSocket = new DatagramSocket(new InetSocketAddress(loopback, ssdpPort));
            tv.ssdpSocket.setSoTimeout(200);
            tv.run(tv::serveSsdp, "stand-in TV SSDP");
        }
        return tv;
    }

    private void run(Runnable part, String name) {
        Thread thread = new Thread(part, name);
        thread.setDaemon(true);
        thread.start();
    }

    /** The UDP port of the SSDP responder. */
    public int ssdpPort() {
        return ssdpSocket.getLocalPort();
    }

    /** The TCP port of the device description and the SOAP control URLs. */
    public int httpPort() {
        return httpServer.getLocalPort();
    }

    /** What the TV received so far, oldest first. */
    public List<String> received() {
        synchronized (received) {
            return new ArrayList<String>(received);
        }
    }

    /** The transport state: NO_MEDIA_PRESENT, STOPPED, PLAYING or PAUSED_PLAYBACK. */
    public synchronized String transportState() {
        position();
        return transportState;
    }

    /** The URI the TV was given last ("" before any). */
    public synchronized String uri() {
        return uri;
    }

    /** The media fetched from the URI (null before any). */
    public synchronized byte[] media() {
        return media;
    }

    /** The position in whole seconds. */
    public synchronized long positionSeconds() {
        return position() / 1000;
    }

    public synchronized int volume() {
        return volume;
    }

    public synchronized boolean muted() {
        return mute;
    }

    /** Waits until at least count entries were received, or timeoutMillis passed. */
    public boolean awaitReceived(int count, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        synchronized (received) {
            while (received.size() < count && System.currentTimeMillis() < end) {
                received.wait(Math.max(1, end - System.currentTimeMillis()));
            }
            return received.size() >= count;
        }
    }

    public void stop() {
        running = false;
        try {
            remoteServer.close();
            httpServer.close();
        } catch (IOException ignored) {
        }
        if (ssdpSocket != null) {
            ssdpSocket.close();
        }
    }

    private boolean alive() {
        if (running && System.currentTimeMillis() > endTime) {
            stop();
        }
        return running;
    }

    private void serveRemote() {
        while (alive()) {
            try (Socket client = remoteServer.accept()) {
                client.setSoTimeout(2000);
                BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
                OutputStream out = client.getOutputStream();
                String hello = in.readLine();
                if (hello == null || !hello.startsWith("REMOTE ")) {
                    continue;
                }
                out.write("OK\n".getBytes(StandardCharsets.UTF_8));
                out.flush();
                String message = in.readLine();
                if (message == null) {
                    continue;
                }
                if (message.startsWith("KEY ")) {
                    record(message.substring(4));
                } else if (message.startsWith("TEXT ")) {
                    record("TEXT:" + new String(Base64.getDecoder().decode(message.substring(5)), StandardCharsets.UTF_8));
                } else {
                    continue;
                }
                out.write("OK\n".getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (SocketTimeoutException e) {
                // no client yet: check the lifetime again
            } catch (IOException | IllegalArgumentException e) {
                // a broken or closed connection: wait for the next one
            }
        }
    }

    /**
     * Answers searches only: it never multicasts the ssdp:alive or ssdp:byebye NOTIFY messages a
     * UPnP device sends, and it listens on loopback rather than joining the SSDP multicast group.
     */
    private void serveSsdp() {
        byte[] buffer = new byte[2000];
        while (alive()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                ssdpSocket.receive(packet);
                String search = new String(buffer, 0, packet.getLength(), StandardCharsets.UTF_8);
                String target = header(search, "ST");
                // The MX header is never read and each match is answered at once, where a UPnP
                // device waits a random delay of up to MX seconds before answering.
                if (!search.startsWith("M-SEARCH * HTTP/1.1") || !"\"ssdp:discover\"".equals(header(search, "MAN")) || target == null) {
                    continue;
                }
                record("M-SEARCH " + target);
                for (String type : DEVICE_TYPES) {
                    if (target.equals("ssdp:all") || target.equals(type)) {
                        byte[] answer = ("HTTP/1.1 200 OK\r\nLOCATION: http://127.0.0.1:" + httpPort() + "/description.xml\r\n"
                                + "CACHE-CONTROL: max-age=1800\r\nEXT:\r\nSERVER: StandIn/1.0 UPnP/1.0\r\nST: " + type + "\r\n"
                                + "USN: " + UDN + "::" + type + "\r\n\r\n").getBytes(StandardCharsets.UTF_8);
                        ssdpSocket.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
                    }
                }
            } catch (SocketTimeoutException e) {
                // no search yet: check the lifetime again
            } catch (IOException e) {
                // closed by stop(), or a datagram that could not be answered
            }
        }
    }

    /** The value of a header line "NAME: value" (any case), or null. */
    static String header(String message, String name) {
        for (String line : message.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }

    private void serveHttp() {
        while (alive()) {
            try {
                Socket client = httpServer.accept();
                // Each connection on a thread of its own, as a TV serves them: a controller may
                // hold one open while it asks on another.
                run(() -> serveHttp(client), "stand-in TV HTTP connection");
            } catch (SocketTimeoutException e) {
                // no client yet: check the lifetime again
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    /** One request on one connection, then the connection closes. */
    private void serveHttp(Socket connection) {
        try (Socket client = connection) {
            client.setSoTimeout(2000);
            InputStream in = client.getInputStream();
            String head = readHead(in);
            String[] requestLine = head.split("\r\n")[0].split(" ");
            if (requestLine.length < 2) {
                return;
            }
            String length = header(head, "Content-Length");
            // Only a Content-Length body is read, at most 65536 bytes; a chunked body, which an
            // HTTP/1.1 server must accept, is read here as empty.
            byte[] body = new byte[length == null ? 0 : Math.min(Integer.parseInt(length), 65536)];
            for (int read = 0, n; read < body.length && (n = in.read(body, read, body.length - read)) != -1; read += n) {
            }
            answer(client.getOutputStream(), requestLine[0], requestLine[1], header(head, "SOAPACTION"),
                    new String(body, StandardCharsets.UTF_8));
        } catch (IOException | RuntimeException e) {
            // a broken connection
        }
    }

    /** The request line and headers, up to the empty line. */
    private static String readHead(InputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        for (int c; head.length() < 8192 && (c = in.read()) != -1; ) {
            head.append((char) c);
            if (head.length() >= 4 && head.substring(head.length() - 4).equals("\r\n\r\n")) {
                break;
            }
        }
        return head.toString();
    }

    private void answer(OutputStream out, String method, String path, String soapAction, String body) throws IOException {
        if (method.equals("GET") && path.equals("/description.xml")) {
            record("GET " + path);
            respond(out, "200 OK", description());
        } else if (method.equals("GET") && path.equals("/RenderingControl1.xml")) {
            record("GET " + path);
            respond(out, "200 OK", "<?xml version=\"1.0\"?><scpd xmlns=\"urn:schemas-upnp-org:service-1-0\"><serviceStateTable>"
                    + "<stateVariable sendEvents=\"no\"><name>Mute</name><dataType>boolean</dataType></stateVariable>"
                    + "<stateVariable sendEvents=\"no\"><name>Volume</name><dataType>ui2</dataType><allowedValueRange><minimum>0</minimum>"
                    + "<maximum>" + MAX_VOLUME + "</maximum><step>1</step></allowedValueRange></stateVariable></serviceStateTable></scpd>");
        } else if (method.equals("POST") && soapAction != null
                && (path.equals("/upnp/control/RenderingControl1") || path.equals("/upnp/control/AVTransport1"))) {
            String action = soapAction.replace("\"", "");
            action = action.substring(action.indexOf('#') + 1);
            String service = soapAction.replace("\"", "");
            service = service.substring(0, Math.max(0, service.indexOf('#')));
            String argument = ARGUMENTS.containsKey(action) ? xml(body, ARGUMENTS.get(action)) : null;
            record(argument == null ? action : action + " " + argument);
            String result = soap(action, body);
            if (result == null || result.startsWith("fault ")) {
                String[] fault = result == null ? new String[]{"", "401", "Invalid Action"} : result.split(" ", 3);
                respond(out, "500 Internal Server Error", envelope("<s:Fault><faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring>"
                        + "<detail><UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\"><errorCode>" + fault[1] + "</errorCode>"
                        + "<errorDescription>" + fault[2] + "</errorDescription></UPnPError></detail></s:Fault>"));
            } else {
                respond(out, "200 OK", envelope("<u:" + action + "Response xmlns:u=\"" + service + "\">" + result + "</u:" + action + "Response>"));
            }
        } else {
            // Everything else gets 404, including SUBSCRIBE on the listed eventSubURLs and GET
            // /AVTransport1.xml, which a UPnP device serves for every service in its description.
            respond(out, "404 Not Found", "");
        }
    }

    /** The argument recorded with an action. */
    static final java.util.Map<String, String> ARGUMENTS = java.util.Map.of("SetAVTransportURI", "CurrentURI", "Seek", "Target",
            "SetVolume", "DesiredVolume", "SetMute", "DesiredMute");

    /**
     * The answer's arguments to a SOAP action, computed from the TV's state (which the action may
     * change); "fault <code> <description>" for one the state doesn't allow; null for an action it
     * doesn't know.
     */
    private String soap(String action, String body) {
        if (action.equals("SetAVTransportURI")) {
            // Fetched outside the lock, so that the state can still be read meanwhile.
            String next = xml(body, "CurrentURI").replace("&amp;", "&");
            Object[] fetched = fetch(next);
            synchronized (this) {
                if (fetched == null) {
                    return "fault 716 Resource not found";
                }
                uri = next;
                media = (byte[]) fetched[1];
                durationMillis = ((String) fetched[0]).startsWith("image/") ? 0 : 1000L * media.length / BYTES_PER_SECOND;
                transportState = "STOPPED";
                positionMillis = 0;
                return "";
            }
        }
        synchronized (this) {
            long now = position();
            // InstanceID and Channel are never read, so any value acts as instance 0 and Master; a
            // UPnP renderer answers an unknown InstanceID with a fault.
            switch (action) {
                case "Play":
                    if (media == null) {
                        return "fault 701 Transition not available";
                    }
                    // Play's Speed argument is ignored; position() advances the position at the
                    // rate of the wall clock.
                    transportState = "PLAYING";
                    return "";
                case "Pause":
                    if (!transportState.equals("PLAYING")) {
                        return "fault 701 Transition not available";
                    }
                    transportState = "PAUSED_PLAYBACK";
                    return "";
                case "Stop":
                    if (media != null) {
                        transportState = "STOPPED";
                        positionMillis = 0;
                    }
                    return "";
                case "Seek":
                    long target = seconds(xml(body, "Target"));
                    // Every refused Seek gets 701 here, where AVTransport has 710 for an
                    // unsupported seek mode and 711 for an illegal target; a Target past the end
                    // is clamped, e.g. 0:00:09 on 5 s of media lands at 0:00:05.
                    if (media == null || !xml(body, "Unit").equals("REL_TIME") || target < 0) {
                        return "fault 701 Transition not available";
                    }
                    positionMillis = Math.min(target * 1000, durationMillis);
                    return "";
                case "GetTransportInfo":
                    return "<CurrentTransportState>" + transportState + "</CurrentTransportState><CurrentTransportStatus>OK</CurrentTransportStatus>"
                            + "<CurrentSpeed>1</CurrentSpeed>";
                case "GetPositionInfo":
                    // TrackMetaData is always empty, and the CurrentURIMetaData sent with
                    // SetAVTransportURI is never read.
                    return "<Track>" + (media == null ? 0 : 1) + "</Track><TrackDuration>" + clock(durationMillis) + "</TrackDuration>"
                            + "<TrackMetaData></TrackMetaData><TrackURI>" + uri.replace("&", "&amp;") + "</TrackURI><RelTime>" + clock(now)
                            + "</RelTime><AbsTime>" + clock(now) + "</AbsTime><RelCount>2147483647</RelCount><AbsCount>2147483647</AbsCount>";
                case "GetVolume":
                    return "<CurrentVolume>" + volume + "</CurrentVolume>";
                case "SetVolume":
                    // Out-of-range values are clamped, e.g. 150 becomes 100 and -5 becomes 0,
                    // where UPnP defines fault 601 Argument Value Out of Range.
                    volume = Math.max(0, Math.min(MAX_VOLUME, Integer.parseInt(xml(body, "DesiredVolume"))));
                    return "";
                case "GetMute":
                    return "<CurrentMute>" + (mute ? 1 : 0) + "</CurrentMute>";
                case "SetMute":
                    // Only 1 and true mute; UPnP booleans also take yes, which unmutes here, as
                    // does anything else.
                    mute = xml(body, "DesiredMute").equals("1") || xml(body, "DesiredMute").equals("true");
                    return "";
                default:
                    return null;
            }
        }
    }

    /** The position in ms now; while PLAYING it advances, and at the end of the media the TV stops. */
    private synchronized long position() {
        long now = System.currentTimeMillis();
        if (transportState.equals("PLAYING")) {
            positionMillis += now - positionSince;
            if (durationMillis > 0 && positionMillis >= durationMillis) {
                transportState = "STOPPED";
                positionMillis = 0;
            }
        }
        positionSince = now;
        return positionMillis;
    }

    /** GET of a media URI on 127.0.0.1: {content type, bytes}, recorded; null for another host or a failed fetch. */
    private Object[] fetch(String media) {
        try {
            URL url = new URL(media);
            if (!url.getProtocol().equals("http") || !url.getHost().equals("127.0.0.1")) {
                record("FETCH refused " + media);
                return null;
            }
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(2000);
            connection.setReadTimeout(2000);
            try (InputStream in = connection.getInputStream()) {
                java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; bytes.size() < MAX_MEDIA && (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                String type = String.valueOf(connection.getContentType());
                record("FETCH " + connection.getResponseCode() + " " + type + " " + bytes.size());
                return new Object[]{type, bytes.toByteArray()};
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            record("FETCH failed " + media);
            return null;
        }
    }

    /** The text of the first <tag>...</tag> in xml, "" without one. */
    static String xml(String xml, String tag) {
        Matcher value = Pattern.compile("<" + tag + "(\\s[^>]*)?>([^<]*)</" + tag + ">").matcher(xml);
        return value.find() ? value.group(2).trim() : "";
    }

    /** Seconds of "H:MM:SS" (a fraction ignored), -1 for anything else. */
    static long seconds(String time) {
        Matcher parts = Pattern.compile("(\\d+):(\\d\\d):(\\d\\d)(\\.\\d+)?").matcher(time);
        return parts.matches() ? Long.parseLong(parts.group(1)) * 3600 + Long.parseLong(parts.group(2)) * 60 + Long.parseLong(parts.group(3)) : -1;
    }

    /** "H:MM:SS" of ms. */
    static String clock(long millis) {
        long s = millis / 1000;
        return String.format("%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    private static String envelope(String content) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                + "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>" + content + "</s:Body></s:Envelope>";
    }

    private static String description() {
        return "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\"><specVersion><major>1</major><minor>0</minor></specVersion>"
                + "<device><friendlyName>" + FRIENDLY_NAME + "</friendlyName><deviceType>urn:schemas-upnp-org:device:MediaRenderer:1</deviceType>"
                + "<manufacturer>Stand-in</manufacturer><modelName>" + MODEL_NAME + "</modelName><UDN>" + UDN + "</UDN><serviceList>"
                + service("RenderingControl") + service("AVTransport") + "</serviceList></device></root>";
    }

    private static String service(String name) {
        return "<service><serviceType>urn:schemas-upnp-org:service:" + name + ":1</serviceType><serviceId>urn:upnp-org:serviceId:" + name
                + "</serviceId><controlURL>/upnp/control/" + name + "1</controlURL><eventSubURL>/upnp/event/" + name
                + "1</eventSubURL><SCPDURL>/" + name + "1.xml</SCPDURL></service>";
    }

    private static void respond(OutputStream out, String status, String body) throws IOException {
        // One write, so that a reader taking the first read as the whole reply (TvDiscoveryTask) gets it all.
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: text/xml; charset=\"utf-8\"\r\nContent-Length: " + bytes.length
                + "\r\nConnection: close\r\n\r\n" + body).getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    private void record(String entry) {
        synchronized (received) {
            received.add(entry);
            received.notifyAll();
        }
        System.out.println("TV received: " + entry);
    }

    /** Runs the TV alone for the seconds given (default 60), with SSDP on the UDP port given (default none), printing what it receives. */
    public static void main(String[] args) throws Exception {
        long seconds = args.length > 0 ? Long.parseLong(args[0]) : 60;
        StandInTv tv = start(seconds * 1000, args.length > 1 ? Integer.parseInt(args[1]) : -1);
        System.out.println("Stand-in TV on 127.0.0.1:" + REMOTE_PORT + " (description at http://127.0.0.1:" + tv.httpPort()
                + "/description.xml" + (tv.ssdpSocket != null ? ", SSDP on UDP " + tv.ssdpPort() : "") + ") for " + seconds + " s");
        while (tv.alive()) {
            Thread.sleep(200);
        }
    }
}
