package roid.spikesroid.tv_remote_for_vizio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInTv;

/** The rules the media screen's TV jobs rest on: the renderer's replies read, and the phone's HTTP server. */
@RunWith(RobolectricTestRunner.class)
public class DlnaRulesTest {

    /**
     * A fresh ShareMedia per test, made with new and never started, so mimeTypes and hostAddress
     * start empty.
     */
    private ShareMedia media;
    private StandInTv tv;

    @Before
    public void bareScreen() {
        media = new ShareMedia();
    }

    @After
    public void stopTv() {
        if (tv != null) {
            tv.stop();
        }
    }

    /**
     * Each call gets its own connection; the read timeout makes a reply that never comes fail the
     * test instead of hanging it.
     */
    private Socket toTv() throws Exception {
        Socket socket = new Socket("127.0.0.1", tv.httpPort());
        socket.setSoTimeout(3000);
        return socket;
    }

    @Test
    public void theRenderersRepliesAreReadAndItsFaultsAndSilenceGiveNoValue() throws Exception {
        tv = StandInTv.start(300_000);
        RemoteConfig.dlnaIp = "127.0.0.1";
        RemoteConfig.dlnaPort = String.valueOf(tv.httpPort());
        RemoteConfig.avLink = "/upnp/control/AVTransport1";
        RemoteConfig.renderLink = "/upnp/control/RenderingControl1";
        assertEquals("no_media_present", media.getTransportState(toTv()));
        // Position is the track's two times joined with '#'.
        assertEquals("00:00:00#00:00:00", media.getPositionInfo(toTv()));
        assertEquals(StandInTv.VOLUME, media.getVolume(toTv()));
        assertEquals(StandInTv.MAX_VOLUME, media.getMaxVolume("http://127.0.0.1:" + tv.httpPort() + "/RenderingControl1.xml"));
        // An SCPD the TV doesn't have gives a maximum volume of 0.
        assertEquals(0, media.getMaxVolume("http://127.0.0.1:" + tv.httpPort() + "/none.xml"));

        // A file the TV can't fetch (no server runs) is refused, so no Play follows; a fault is no answer.
        media.hostAddress = "127.0.0.1";
        assertEquals(0, media.sendSetAvTransportUri(toTv(), "/sdcard/a b.jpg"));
        // The sent URL uses the phone's hostAddress, port 8095 and the file path with its space
        // encoded as %20.
        assertTrue(tv.received().contains("SetAVTransportURI http://127.0.0.1:8095/sdcard/a%20b.jpg"));
        // A Pause the TV answers with a fault gives "".
        assertEquals("", media.soapAction(toTv(), "AVTransport", "Pause", ""));

        // A TV that ends the reply without a word: no state, no position, no volume.
        try (ServerSocket silent = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))) {
            // Each call needs its own silent connection; state and position come back null, while
            // getVolume throws NumberFormatException.
            assertNull(media.getTransportState(silentTv(silent)));
            assertNull(media.getPositionInfo(silentTv(silent)));
            try {
                media.getVolume(silentTv(silent));
                fail();
            } catch (NumberFormatException expected) {
            }
        }
    }

    /**
     * Connects, then shuts the accepted side's output, so the phone's reads hit end of stream at
     * once.
     */
    private static Socket silentTv(ServerSocket silent) throws Exception {
        Socket phone = new Socket("127.0.0.1", silent.getLocalPort());
        silent.accept().shutdownOutput();
        return phone;
    }

    @Test
    public void timesAreReadAsUpnpWritesThemAndAnythingElseIsNone() {
        // Hours may run past two digits, e.g. 100:00:00 is 100 × 3600 = 360000, and a fraction is
        // dropped: 01:02:03.500 is 3600 + 120 + 3 = 3723. Minutes and seconds need two digits, so
        // 1:5:00 gives -1.
        assertEquals(65, ShareMedia.seconds("0:01:05"));
        assertEquals(3723, ShareMedia.seconds("01:02:03.500"));
        assertEquals(360000, ShareMedia.seconds("100:00:00"));
        assertEquals(-1, ShareMedia.seconds("NOT_IMPLEMENTED"));
        assertEquals(-1, ShareMedia.seconds(""));
        assertEquals(-1, ShareMedia.seconds("1:5:00"));
        assertEquals("01:02:03", ShareMedia.clock(3723));
    }

    /** What the phone's server answers to a request (handleClient on one connection). */
    private String request(String path, String request) throws Exception {
        // The whole request is written before handleClient runs, and the reply is read to end of
        // stream, so the test needs handleClient to close the connection. ISO-8859-1 maps each
        // byte to one char, so the body compares exactly with the file's bytes.
        try (ServerSocket server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
             Socket tvSide = new Socket("127.0.0.1", server.getLocalPort())) {
            tvSide.setSoTimeout(5000);
            tvSide.getOutputStream().write(request.getBytes(StandardCharsets.UTF_8));
            media.handleClient(server.accept(), path);
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            InputStream in = tvSide.getInputStream();
            for (int n; (n = in.read()) != -1; ) {
                reply.write(n);
            }
            return new String(reply.toByteArray(), StandardCharsets.ISO_8859_1);
        }
    }

    private static String body(byte[] bytes, int from, int to) {
        return new String(Arrays.copyOfRange(bytes, from, to), StandardCharsets.ISO_8859_1);
    }

    @Test
    public void thePhonesServerServesTheFileItGaveWholeOrInRangesAndNothingElse() throws Exception {
        // A space in the temp file's name checks that urlPath's encoding and the server's decoding
        // agree.
        File file = File.createTempFile("beach shot", ".jpg");
        byte[] bytes = new byte[1500];
        for (int i = 0; i < bytes.length; i++) {
            // i × 31 gives varied bytes, so a body read from a wrong offset fails the comparison.
            bytes[i] = (byte) (i * 31);
        }
        Files.write(file.toPath(), bytes);
        String path = file.getPath();
        // No closing blank line: each use appends either one or a Range header and one.
        String get = "GET " + ShareMedia.urlPath(path) + " HTTP/1.1\r\nHost: 127.0.0.1\r\n";

        String whole = request(path, get + "\r\n");
        assertTrue(whole, whole.startsWith("HTTP/1.1 200 OK\r\nContent-Type: image/jpeg\r\nContent-Length: 1500\r\nAccept-Ranges: bytes\r\n"));
        assertEquals(body(bytes, 0, 1500), whole.substring(whole.indexOf("\r\n\r\n") + 4));

        // Each case is the Range value, its expected first byte and its exclusive end: "bytes=-50"
        // is the last 50 bytes, 1450 to 1500, and an end past the file stops at 1500.
        String[][] ranges = {{"bytes=100-199", "100", "200"}, {"bytes=1400-", "1400", "1500"}, {"bytes=-50", "1450", "1500"},
                {"bytes=1000-9999", "1000", "1500"}};
        for (String[] range : ranges) {
            String part = request(path, get + "Range: " + range[0] + "\r\n\r\n");
            int from = Integer.parseInt(range[1]);
            int to = Integer.parseInt(range[2]);
            assertTrue(part, part.startsWith("HTTP/1.1 206 Partial Content\r\n"));
            // Content-Range ends on the inclusive last byte, e.g. 100-199/1500 with Content-Length
            // 100.
            assertTrue(part, part.contains("Content-Length: " + (to - from) + "\r\nAccept-Ranges: bytes\r\nContent-Range: bytes "
                    + from + "-" + (to - 1) + "/1500\r\n"));
            assertEquals(body(bytes, from, to), part.substring(part.indexOf("\r\n\r\n") + 4));
        }
        // A start equal to the size, 1500, is outside the file and gets 416 with the size in
        // Content-Range.
        String outside = request(path, get + "Range: bytes=1500-\r\n\r\n");
        assertTrue(outside, outside.startsWith("HTTP/1.1 416 Range Not Satisfiable\r\n") && outside.contains("Content-Range: bytes */1500\r\n"));

        // substring(3) drops "GET" so the same path follows "HEAD"; the reply ends with the
        // headers, no body.
        String head = request(path, "HEAD" + get.substring(3) + "\r\n");
        assertTrue(head.startsWith("HTTP/1.1 200 OK\r\n") && head.endsWith("Content-Length: 1500\r\nAccept-Ranges: bytes\r\nConnection: close\r\n\r\n"));
        // The media store's content type, where it has one, goes before the file's name.
        media.mimeTypes.put(path, "image/png");
        assertTrue(request(path, get + "\r\n").contains("Content-Type: image/png\r\n"));

        // Another file of the phone, and the file once gone: not found.
        assertTrue(request(path, "GET /etc/passwd HTTP/1.1\r\n\r\n").startsWith("HTTP/1.1 404 Not Found\r\n"));
        assertTrue(file.delete());
        assertTrue(request(path, get + "\r\n").startsWith("HTTP/1.1 404 Not Found\r\n"));
        // A suffix longer than the file covers it all, 0 to 1499; an empty suffix, a start after
        // the end, or a unit other than bytes gives null.
        assertArrayEquals(new long[]{0, 1499}, ShareMedia.byteRange("bytes=-5000", 1500));
        assertNull(ShareMedia.byteRange("bytes=-0", 1500));
        assertNull(ShareMedia.byteRange("bytes=200-100", 1500));
        assertNull(ShareMedia.byteRange("lines=1-2", 1500));
    }
}
