package roid.spikesroid.tv_remote_for_vizio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.net.URL;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInTv;

/** The rules of reading SSDP replies, LOCATION, device descriptions and SOAP replies, with their error paths. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryRulesTest {

    /**
     * An SSDP reply with an http LOCATION and an ST naming a RemoteControlReceiver; tests derive
     * the failing cases from it by string replacement.
     */
    private static final String RECEIVER = "HTTP/1.1 200 OK\r\nLOCATION: http://127.0.0.5:7676/smp_2_\r\n"
            + "ST: urn:samsung.com:device:RemoteControlReceiver:1\r\n\r\n";
    /**
     * The RenderingControl service has an absolute control URL and an SCPD path without a leading
     * slash; the expected entries show both come out as paths starting with "/".
     */
    private static final String SERVICES = "<serviceList><service><serviceType>urn:schemas-upnp-org:service:RenderingControl:1</serviceType>"
            + "<controlURL>http://127.0.0.5:9197/dmr/control_2</controlURL><SCPDURL>RenderingControl.xml</SCPDURL></service>"
            + "<service><serviceType>urn:schemas-upnp-org:service:AVTransport:1</serviceType>"
            + "<controlURL>/dmr/control_0</controlURL><SCPDURL>/AVTransport.xml</SCPDURL></service></serviceList>";

    private StandInTv tv;

    @Before
    public void emptyList() {
        // The parse methods append to this static list, so each test starts from empty.
        MainActivity.deviceList = "";
    }

    @After
    public void stopTv() {
        if (tv != null) {
            tv.stop();
        }
    }

    @Test
    public void anSsdpReplyOfARemoteControlReceiverListsItsTvOnce() {
        // The same reply twice gives one entry; a "Location" header and another host add a second.
        // Each entry reads name#address#address#55000, with 55000 as port whatever port LOCATION
        // names.
        MainActivity.parseDiscoveryResponse(RECEIVER, "RemoteControlReceiver", 0);
        MainActivity.parseDiscoveryResponse(RECEIVER, "RemoteControlReceiver", 0);
        MainActivity.parseDiscoveryResponse(RECEIVER.replace("LOCATION", "Location").replace(".5:", ".6:"), "RemoteControlReceiver", 0);
        assertEquals("Vizio TV#127.0.0.5#127.0.0.5#55000;Vizio TV#127.0.0.6#127.0.0.6#55000;", MainActivity.deviceList);

        MainActivity.deviceList = "";
        // None of these add an entry: an ST that doesn't match, an X-LOCATION header, an ftp
        // scheme, and a LOCATION that isn't a URL.
        MainActivity.parseDiscoveryResponse(RECEIVER.replace("RemoteControlReceiver", "MediaRenderer"), "RemoteControlReceiver", 0);
        MainActivity.parseDiscoveryResponse(RECEIVER.replace("LOCATION", "X-LOCATION"), "RemoteControlReceiver", 0);
        MainActivity.parseDiscoveryResponse(RECEIVER.replace("http:", "ftp:"), "RemoteControlReceiver", 0);
        MainActivity.parseDiscoveryResponse(RECEIVER.replace("http://127.0.0.5:7676/smp_2_", "not a url"), "RemoteControlReceiver", 0);
        assertEquals("", MainActivity.deviceList);
    }

    @Test
    public void aDescriptionGivesTheDeviceEntryWithPathsAndOnlyARendererHasOne() throws Exception {
        URL location = new URL("http://127.0.0.5:9197/dmr");
        // '#' and ';' separate the entry's fields, so in the name each becomes a space: "Den #1;
        // TV" gives "Den  1  TV".
        String description = "<root><device><friendlyName>Den #1; TV</friendlyName><modelName>M55</modelName>" + SERVICES + "</device></root>";
        assertEquals("Den  1  TV#M55#/dmr/control_2#/RenderingControl.xml#/dmr/control_0#127.0.0.5#9197;",
                MainActivity.deviceEntry(description, location));
        // Without name or model those fields are empty, and a URL with no port gives 80.
        assertEquals("##/dmr/control_2#/RenderingControl.xml#/dmr/control_0#127.0.0.5#80;",
                MainActivity.deviceEntry("<root>" + SERVICES + "</root>", new URL("http://127.0.0.5/dmr")));
        // An entry needs both AVTransport and RenderingControl:1; missing either, or an empty
        // description, gives null.
        assertNull(MainActivity.deviceEntry(description.replace("AVTransport", "ConnectionManager"), location));
        assertNull(MainActivity.deviceEntry(description.replace("RenderingControl:1", "Other:1"), location));
        assertNull(MainActivity.deviceEntry("", location));
    }

    @Test
    public void aRootDeviceReplyIsFollowedToItsDescriptionUnlessItCannotBeRead() throws Exception {
        tv = StandInTv.start(300_000);
        String reply = "HTTP/1.1 200 OK\r\nLOCATION: http://127.0.0.1:" + tv.httpPort() + "/description.xml\r\nST: upnp:rootdevice\r\n\r\n";
        // The reply is followed over HTTP to description.xml; handling it twice still lists the TV
        // once.
        MainActivity.parseLocationResponse(reply, 1);
        MainActivity.parseLocationResponse(reply, 1);
        assertEquals(StandInTv.FRIENDLY_NAME + "#" + StandInTv.MODEL_NAME + "#/upnp/control/RenderingControl1#/RenderingControl1.xml"
                + "#/upnp/control/AVTransport1#127.0.0.1#" + tv.httpPort() + ";", MainActivity.deviceList);

        MainActivity.deviceList = "";
        // A description the TV doesn't have, a reply with no LOCATION, and a stopped TV all leave
        // the list empty.
        MainActivity.parseLocationResponse(reply.replace("/description.xml", "/missing.xml"), 1);
        MainActivity.parseLocationResponse("HTTP/1.1 200 OK\r\nST: upnp:rootdevice\r\n\r\n", 1);
        tv.stop();
        MainActivity.parseLocationResponse(reply, 1);
        assertEquals("", MainActivity.deviceList);
    }

    @Test
    public void getVolumeIsAnsweredFromTheTvsVolumeAndEmptyWithoutAnAnswer() throws Exception {
        tv = StandInTv.start(300_000);
        String body = "<s:Envelope><s:Body><u:GetVolume xmlns:u=\"urn:schemas-upnp-org:service:RenderingControl:1\"><InstanceID>0</InstanceID>"
                + "<Channel>Master</Channel></u:GetVolume></s:Body></s:Envelope>";
        String header = "POST /upnp/control/RenderingControl1 HTTP/1.1\r\nSOAPAction: \"urn:schemas-upnp-org:service:RenderingControl:1#GetVolume\"\r\n"
                + "Content-Length: " + body.length() + "\r\nHost: 127.0.0.1\r\n\r\n";
        // GetVolume yields the volume as a string; once the TV has stopped the answer is "".
        assertEquals(String.valueOf(StandInTv.VOLUME), MainActivity.sendSoapRequest("127.0.0.1", tv.httpPort(), header, body, 1));
        int port = tv.httpPort();
        tv.stop();
        assertEquals("", MainActivity.sendSoapRequest("127.0.0.1", port, header, body, 1));
    }

    @Test
    public void findTvReadsTheTvsAddressPortAndPathFromTheSsdpReplyAndItsNameFromTheDescription() {
        // A bare MainActivity, never started, is enough to hold the fields handleResult reads and
        // writes.
        MainActivity activity = new MainActivity();
        TvDiscoveryTask ssdp = new TvDiscoveryTask(activity, 1);
        // The counter is reset before every handleResult call; the last SSDP case shows the
        // handler leaves it at 1 even when the reply has no LOCATION.
        MainActivity.ssdpReplyHandled = 0;
        activity.ssdpReply = "HTTP/1.1 200 OK\r\nLOCATION: http://127.0.0.1:1/smp_2_\r\nST: x\r\n\r\n";
        ssdp.handleResult("ok");
        // Address, port and path come from LOCATION, the path without its leading "/".
        assertEquals("127.0.0.1 1 smp_2_", activity.tvAddress + " " + activity.tvPort + " " + activity.descriptionPath);

        MainActivity.ssdpReplyHandled = 0;
        activity.descriptionPath = null;
        // A path longer than forty characters isn't kept; descriptionPath, reset to null, comes
        // out as "smp_2_".
        activity.ssdpReply = "HTTP/1.1 200 OK\r\nLOCATION: http://127.0.0.1:1/a-path-longer-than-the-forty-characters-kept\r\n";
        ssdp.handleResult("ok");
        assertEquals("smp_2_", activity.descriptionPath);

        MainActivity.ssdpReplyHandled = 0;
        activity.tvAddress = null;
        activity.ssdpReply = "HTTP/1.1 200 OK\r\nST: no location\r\n\r\n";
        ssdp.handleResult("ok");
        // Without a LOCATION the address stays unset.
        assertNull(activity.tvAddress);
        assertEquals(1, MainActivity.ssdpReplyHandled);

        // Mode 2 reads the friendly name from the raw HTTP reply held in tvName.
        TvDiscoveryTask description = new TvDiscoveryTask(activity, 2);
        MainActivity.descriptionRead = 0;
        activity.tvName = "HTTP/1.1 200 OK\r\n\r\n<root><friendlyName>Den TV</friendlyName></root>";
        description.handleResult("ok");
        assertEquals("Den TV", activity.tvName);
        MainActivity.descriptionRead = 0;
        // An unclosed friendlyName gives MainActivity.defaultTvName.
        activity.tvName = "<friendlyName>cut off";
        description.handleResult("ok");
        assertEquals(MainActivity.defaultTvName, activity.tvName);
    }
}
