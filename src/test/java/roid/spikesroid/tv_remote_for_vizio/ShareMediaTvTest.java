package roid.spikesroid.tv_remote_for_vizio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static roid.spikesroid.tv_remote_for_vizio.FindTvSupport.prefs;
import static roid.spikesroid.tv_remote_for_vizio.RemoteTestSupport.waitFor;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaStore;
import standin.StandInTv;

/** The media screen sending to the stand-in TV, a DLNA renderer chosen in its devices dialog. */
@RunWith(RobolectricTestRunner.class)
public class ShareMediaTvTest {

    private Application app;
    private StandInTv tv;
    /**
     * Stays null until openScreen builds the activity, so a test that fails earlier leaves nothing
     * for tearDown to close.
     */
    private ActivityController<ShareMedia> screen;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Granted before the activity exists, so the screen can query the media store as soon as
        // it opens.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Every MediaStore query the screen makes goes to MediaStoreByKind, which lists only the
        // files the test added.
        Robolectric.setupContentProvider(ShareMediaTest.MediaStoreByKind.class, MediaStore.AUTHORITY);
        // Thumbnail requests get this 8 by 8 bitmap, so grid cells can be drawn for files that
        // hold no real image data.
        ShadowMediaStore.setStubBitmapForThumbnails(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        FindTvSupport.onWifiAt127();
        FindTvSupport.notTheFirstStart();
        // commit rather than apply, so the value is written before any screen reads the
        // preferences.
        prefs().edit().putString("media_tool_tip", "2").commit();
        tv = StandInTv.start(300_000, 0);
        // Needs the TV already started, since it is passed the running instance for discovery to
        // answer with.
        FindTvSupport.ssdpAt(tv);
    }

    @After
    public void tearDown() {
        if (screen != null) {
            // The lifecycle is unwound in order, pause, then stop, then destroy, before the TV is
            // shut down.
            screen.pause().stop().destroy();
        }
        tv.stop();
    }

    /** A file of count bytes in the media store. */
    private static String addMedia(Uri table, String dir, String name, String mime, int count) throws Exception {
        // ShareMediaTest.addMedia registers the row and returns its file path, and the bytes
        // written below then replace that file's contents.
        String path = ShareMediaTest.addMedia(table, dir, name, mime);
        byte[] bytes = new byte[count];
        for (int i = 0; i < count; i++) {
            // Byte i is i*7 plus the name's length, cut to 8 bits; for "beach.jpg" (9 chars) the
            // file starts 9, 16, 23. The byte count sets the TV's play length at 10 bytes a
            // second: 2000 bytes show 03:20 and 3000 show 05:00.
            bytes[i] = (byte) (i * 7 + name.length());
        }
        Files.write(new File(path).toPath(), bytes);
        return path;
    }

    private String addImage(String name) throws Exception {
        // The 1500 bytes are what the TV later logs as "FETCH 200 image/jpeg 1500".
        return addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Pictures/", name, "image/jpeg", 1500);
    }

    /** The media screen opened from the main screen, once its first tab lists the images. */
    private ShareMedia openScreen(int images) throws Exception {
        FindTvSupport.start();
        // setup() runs create, start and resume, so the grid starts loading at once.
        screen = Robolectric.buildActivity(ShareMedia.class, new Intent(app, ShareMedia.class).putExtra("key", "0")).setup();
        ShareMedia media = screen.get();
        waitForList(media, images);
        return media;
    }

    private void waitForList(ShareMedia media, int count) throws Exception {
        GridView grid = media.findViewById(R.id.mediaGrid);
        // Besides the adapter's count, at least one child must be laid out when items are
        // expected, since tap reads grid.getChildAt and would get null before layout.
        assertTrue(waitFor(() -> grid.getAdapter().getCount() == count && (count == 0 || grid.getChildCount() > 0)));
    }

    /** The media screen's devices dialog, once it lists the phone and the stand-in TV. */
    private ListView openDevices(ShareMedia media) throws Exception {
        media.findViewById(R.id.devicesButton).performClick();
        ListView list = FindTvSupport.latestDialog().findViewById(R.id.devicesList);
        // Two rows: position 0 is the phone and position 1 is the TV, as row() and chooseTheTv
        // rely on.
        assertTrue(waitFor(() -> list.getChildCount() == 2));
        return list;
    }

    private static RadioRowHolder row(ListView list, int position) {
        // Each row's view carries its RadioRowHolder as its tag, which gives the tests its title
        // and radio.
        return (RadioRowHolder) list.getChildAt(position).getTag();
    }

    /** The stand-in TV picked as the player, with its radio, as a user does. */
    private void chooseTheTv(ShareMedia media) throws Exception {
        ListView list = openDevices(media);
        row(list, 1).radio.performClick();
        // Done closes the dialog, so later latestDialog calls may find another dialog.
        FindTvSupport.latestDialog().findViewById(R.id.devicesDone).performClick();
    }

    private void tap(ShareMedia media, int position) {
        GridView grid = media.findViewById(R.id.mediaGrid);
        // The position is passed as the item id too, and the short idle then lets the click's
        // posted work run.
        grid.performItemClick(grid.getChildAt(position), position, position);
        RemoteTestSupport.idle(10);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static int icon(View view, int id) {
        // Compares icons by the resource id the drawable was made from, e.g. R.drawable.btn_pause
        // while playing.
        return shadowOf(((ImageButton) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The URL the phone's server gives the TV for a file. */
    private static String url(ShareMedia media, String path) throws Exception {
        // The screen's server port plus ShareMedia.urlPath(path) gives the exact string tv.uri()
        // reports once the TV has loaded that file.
        return "http://127.0.0.1:" + media.serverPort + ShareMedia.urlPath(path);
    }

    /** A drag of the seek bar to percent, ended. */
    private static void drag(View panel, int bar, int percent) {
        SeekBar seekBar = panel.findViewById(bar);
        seekBar.setProgress(percent);
        // setProgress only moves the bar, so the end of a user's drag is given by calling the
        // registered listener's onStopTrackingTouch.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
    }

    /** After a seek: the skips rest two seconds, and the position polled is the one sought. */
    private static void seekRested(ShareMedia media, String position) throws InterruptedException {
        // seekSupported drops to 0 right after a seek, and 2100 ms of idling, just past two
        // seconds, must bring it back to 1.
        assertTrue(waitFor(() -> media.seekSupported == 0));
        RemoteTestSupport.idle(2100);
        assertEquals(1, media.seekSupported);
        // A prefix match leaves the last digit free: "00:01:4" accepts any poll from 00:01:40 to
        // 00:01:49.
        assertTrue(waitFor(() -> media.positionParts[0].startsWith(position)));
    }

    private boolean tvGot(String entry) throws InterruptedException {
        // Waits until the TV's request log holds the exact entry, such as "Seek 00:01:40".
        return waitFor(() -> tv.received().contains(entry));
    }

    @Test
    public void theDevicesDialogOffersThePhoneAndTheTvAndAPickIsThePlayer() throws Exception {
        ShareMedia media = openScreen(0);
        ListView list = openDevices(media);
        // The phone's row shows "My Device (" plus Build.MANUFACTURER and ")", and the TV's row
        // its FRIENDLY_NAME.
        assertEquals("My Device (" + Build.MANUFACTURER + ")", row(list, 0).title.getText().toString());
        assertEquals(StandInTv.FRIENDLY_NAME, row(list, 1).title.getText().toString());

        row(list, 1).radio.performClick();
        RemoteTestSupport.idle(100);
        // A click on the TV's radio alone, without Done, already fills RemoteConfig with the TV's
        // address, port and control paths and stores the port and address in preferences.
        assertEquals("127.0.0.1", RemoteConfig.dlnaIp);
        assertEquals(String.valueOf(tv.httpPort()), RemoteConfig.dlnaPort);
        assertEquals("/RenderingControl1.xml", RemoteConfig.maxVolLink);
        assertEquals("/upnp/control/AVTransport1", RemoteConfig.avLink);
        assertEquals(String.valueOf(tv.httpPort()), prefs().getString("allshare_port", null));
        assertEquals("127.0.0.1", prefs().getString("dlna_ip", null));
        assertTrue(row(list, 1).radio.isChecked());
        assertFalse(row(list, 0).radio.isChecked());

        // A tap on the phone's row: the phone plays.
        list.performItemClick(list.getChildAt(0), 0, 0);
        RemoteTestSupport.idle(100);
        // Choosing the phone overwrites the stored port with "phoneMode".
        assertEquals("phoneMode", prefs().getString("allshare_port", null));
        assertTrue(row(list, 0).radio.isChecked());
        FindTvSupport.latestDialog().findViewById(R.id.devicesDone).performClick();
        assertFalse(FindTvSupport.latestDialog().isShowing());
    }

    @Test
    public void aTappedImageIsFetchedFromThePhoneByTheTvAndShown() throws Exception {
        String image = addImage("beach.jpg");
        ShareMedia media = openScreen(1);
        chooseTheTv(media);
        tap(media, 0);
        assertTrue(waitFor(() -> "PLAYING".equals(tv.transportState())));
        // The TV's fetched bytes must equal the file on disk, so the phone's server sent the whole
        // file.
        assertArrayEquals(Files.readAllBytes(new File(image).toPath()), tv.media());
        assertEquals(url(media, image), tv.uri());
        java.util.List<String> got = tv.received();
        int load = got.indexOf("SetAVTransportURI " + url(media, image));
        // The required order is Stop, then SetAVTransportURI with the file's URL, then the TV's
        // fetch of all 1500 bytes, then Play.
        assertTrue(got.indexOf("Stop") < load && load < got.indexOf("FETCH 200 image/jpeg 1500")
                && got.indexOf("FETCH 200 image/jpeg 1500") < got.indexOf("Play"));
        assertEquals(new File(image).getName(), text(media.getWindow().getDecorView(), R.id.mediaName));
    }

    /** A video of 2000 bytes tapped in the video tab with the stand-in TV as the player: the video player's TV controls. */
    private View playAVideoOnTheTv() throws Exception {
        addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/", "clip.mp4", "video/mp4", 2000);
        ShareMedia media = openScreen(0);
        chooseTheTv(media);
        media.findViewById(R.id.videoTab).performClick();
        // The video tab loads its own list, which must hold the one clip before it can be tapped.
        waitForList(media, 1);
        tap(media, 0);
        return media.findViewById(R.id.dlnaVideo);
    }

    @Test
    public void aVideoPlaysOnTheTvWithItsPositionShown() throws Exception {
        View controls = playAVideoOnTheTv();
        ShareMedia media = screen.get();
        assertEquals(View.VISIBLE, controls.getVisibility());
        // With the TV as player the TV controls show and the phone's own video bar stays gone.
        assertEquals(View.GONE, media.findViewById(R.id.videoBottom).getVisibility());
        // 2000 bytes last 200 s on the stand-in TV; the content type is the media store's.
        assertTrue(waitFor(() -> text(controls, R.id.dlnaDuration).equals("03:20")));
        assertTrue(tv.received().contains("FETCH 200 video/mp4 2000"));
        assertEquals(R.drawable.btn_pause, icon(controls, R.id.dlnaPlay));
        assertEquals(View.INVISIBLE, media.findViewById(R.id.loadClip).getVisibility());
        // The position goes on as the TV plays it.
        assertTrue(waitFor(() -> text(controls, R.id.dlnaTime).compareTo("00:02 / ") >= 0));
        String shown = text(controls, R.id.dlnaTime);
        // Characters 3 and 4 of "00:ss / ..." are the seconds, which is valid because the clip is
        // still under a minute in.
        int seconds = Integer.parseInt(shown.substring(3, 5));
        // The bar is position over length in percent: at 10 s of 200 s it shows 10*100/200 = 5.
        assertEquals(seconds * 100 / 200, ((SeekBar) controls.findViewById(R.id.dlnaSeekBar)).getProgress());
        // The shown time may lag the TV's own position by up to two seconds of polling.
        assertTrue(Math.abs(tv.positionSeconds() - seconds) <= 2);
    }

    @Test
    public void theTvPausesResumesSeeksSkipsMovesOnAndStops() throws Exception {
        String one = addMedia(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Music/", "one.mp3", "audio/mpeg", 2000);
        String two = addMedia(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Music/", "two.mp3", "audio/mpeg", 3000);
        ShareMedia media = openScreen(0);
        chooseTheTv(media);
        media.findViewById(R.id.audioTab).performClick();
        waitForList(media, 2);
        tap(media, 0);
        View controls = media.findViewById(R.id.dlnaAudio);
        assertTrue(waitFor(() -> text(controls, R.id.dlnaDuration).equals("03:20")));

        controls.findViewById(R.id.dlnaPlay).performClick();
        // One button toggles: the first click pauses and shows btn_play, the second resumes and
        // shows btn_pause.
        assertTrue(waitFor(() -> "PAUSED_PLAYBACK".equals(tv.transportState()) && icon(controls, R.id.dlnaPlay) == R.drawable.btn_play));
        controls.findViewById(R.id.dlnaPlay).performClick();
        assertTrue(waitFor(() -> "PLAYING".equals(tv.transportState()) && icon(controls, R.id.dlnaPlay) == R.drawable.btn_pause));

        // The bar at half of 3:20; two seconds later the skip buttons work again: one minute on, two back.
        drag(controls, R.id.dlnaSeekBar, 50);
        // 50 percent of 200 s is 100 s, sent to the TV as 00:01:40.
        assertTrue(tvGot("Seek 00:01:40"));
        seekRested(media, "00:01:4");
        controls.findViewById(R.id.dlnaForward).performClick();
        // Forward adds a minute, so from about 100 s the TV is between 160 and 169 s.
        assertTrue(waitFor(() -> tv.positionSeconds() >= 160 && tv.positionSeconds() < 170));
        seekRested(media, "00:02:4");
        controls.findViewById(R.id.dlnaBack).performClick();
        // Back takes two minutes from about 160 s, leaving the TV between 40 and 49 s.
        assertTrue(waitFor(() -> tv.positionSeconds() >= 40 && tv.positionSeconds() < 50));
        assertTrue(waitFor(() -> media.positionParts[0].startsWith("00:00:4")));

        String second = url(media, two);
        controls.findViewById(R.id.dlnaNext).performClick();
        assertTrue(waitFor(() -> tv.uri().equals(second) && "PLAYING".equals(tv.transportState())));
        assertEquals(new File(two).getName(), text(media.getWindow().getDecorView(), R.id.mediaName));
        // The second file's 3000 bytes give 300 s, shown as 05:00.
        assertTrue(waitFor(() -> text(controls, R.id.dlnaDuration).equals("05:00")));

        controls.findViewById(R.id.dlnaStop).performClick();
        assertTrue(waitFor(() -> "STOPPED".equals(tv.transportState()) && "stopped".equals(media.transportState)));
        // Once stopped, the time label resets to zero with nothing after the slash.
        assertEquals("00:00 / ", text(controls, R.id.dlnaTime));
        // Once stopped, previous goes back (three seconds after next).
        RemoteTestSupport.idle(3000);
        String first = url(media, one);
        controls.findViewById(R.id.dlnaPrevious).performClick();
        assertTrue(waitFor(() -> tv.uri().equals(first) && "PLAYING".equals(tv.transportState())));
        assertEquals(new File(one).getName(), text(media.getWindow().getDecorView(), R.id.mediaName));
    }

    /** Three seconds on (next and previous rest that long), the bar at percent of the track's length, polled at 00:01:00 to 00:01:02. */
    private void aMinuteIn(ShareMedia media, View controls, String length, int percent) throws Exception {
        RemoteTestSupport.idle(3000);
        // Waits for the track's own length, so the seek percent below applies to the right track.
        assertTrue(waitFor(() -> text(controls, R.id.dlnaDuration).equals(length) && "PLAYING".equals(tv.transportState())));
        // Sought again when the polls, slowed by a busy machine, let the time pass 00:01:02 unseen.
        for (int tries = 0; tries < 5; tries++) {
            // The percent is picked so it lands on a minute: 30 of 200 s or 20 of 300 s is 60 s.
            drag(controls, R.id.dlnaSeekBar, percent);
            if (waitFor(() -> media.positionParts[0].matches("00:01:0[0-2]"))) {
                return;
            }
        }
        // Five seeks that never polled 00:01:00 to 00:01:02 end the test.
        fail("never polled at 00:01:00 to 00:01:02");
    }

    @Test
    public void nextAndPreviousPastAMinuteCountItsMinutes() throws Exception {
        String one = addMedia(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Music/", "one.mp3", "audio/mpeg", 2000);
        String two = addMedia(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Music/", "two.mp3", "audio/mpeg", 3000);
        ShareMedia media = openScreen(0);
        chooseTheTv(media);
        media.findViewById(R.id.audioTab).performClick();
        waitForList(media, 2);
        tap(media, 0);
        String firstSong = url(media, one);
        String secondSong = url(media, two);
        View audio = media.findViewById(R.id.dlnaAudio);
        // At 00:01:00 to 00:01:02 the track is a minute in, not under three seconds.
        aMinuteIn(media, audio, "03:20", 30);
        // Next from the first song at a minute in must load the second song's URL.
        audio.findViewById(R.id.dlnaNext).performClick();
        assertTrue(waitFor(() -> tv.uri().equals(secondSong)));
        aMinuteIn(media, audio, "05:00", 20);
        // Previous at a minute into the second song must load the first song's URL.
        audio.findViewById(R.id.dlnaPrevious).performClick();
        assertTrue(waitFor(() -> tv.uri().equals(firstSong)));

        // The video player's TV controls the same way.
        media.onBackPressed();
        String first = addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/", "a.mp4", "video/mp4", 2000);
        String second = addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/", "b.mp4", "video/mp4", 2000);
        media.findViewById(R.id.videoTab).performClick();
        waitForList(media, 2);
        // The clip at grid position 1 is tapped so previous can reach a.mp4 and next can reach
        // b.mp4 again.
        tap(media, 1);
        String firstClip = url(media, first);
        String secondClip = url(media, second);
        View video = media.findViewById(R.id.dlnaVideo);
        aMinuteIn(media, video, "03:20", 30);
        video.findViewById(R.id.dlnaPrevious).performClick();
        assertTrue(waitFor(() -> tv.uri().equals(firstClip)));
        aMinuteIn(media, video, "03:20", 30);
        video.findViewById(R.id.dlnaNext).performClick();
        assertTrue(waitFor(() -> tv.uri().equals(secondClip)));
    }

    @Test
    public void theTvsVolumeIsReadSetByTheBarAndMuted() throws Exception {
        View controls = playAVideoOnTheTv();
        controls.findViewById(R.id.dlnaVolume).performClick();
        assertEquals(View.VISIBLE, controls.findViewById(R.id.dlnaVolumePanel).getVisibility());
        // Opening the panel reads the TV's volume, and the log must show the fetch of
        // /RenderingControl1.xml.
        assertTrue(waitFor(() -> text(controls, R.id.dlnaVolumeLabel).equals(String.valueOf(StandInTv.VOLUME))));
        assertTrue(tv.received().contains("GET /RenderingControl1.xml"));
        // The bar shows the volume as a percent of the TV's maximum, VOLUME*100/MAX_VOLUME.
        assertEquals(StandInTv.VOLUME * 100 / StandInTv.MAX_VOLUME,
                ((SeekBar) controls.findViewById(R.id.dlnaVolumeSeekBar)).getProgress());

        drag(controls, R.id.dlnaVolumeSeekBar, 35);
        // A drag to 35 must reach the TV as volume 35 and show 35 in the label.
        assertTrue(waitFor(() -> tv.volume() == 35 && text(controls, R.id.dlnaVolumeLabel).equals("35")));
        drag(controls, R.id.dlnaVolumeSeekBar, 0);
        // At volume 0 the mute button shows R.drawable.mute_white.
        assertTrue(waitFor(() -> tv.volume() == 0 && icon(controls, R.id.dlnaMute) == R.drawable.mute_white));

        controls.findViewById(R.id.dlnaMute).performClick();
        // The mute button toggles the TV's mute on and then off again.
        assertTrue(waitFor(() -> tv.muted()));
        controls.findViewById(R.id.dlnaMute).performClick();
        assertTrue(waitFor(() -> !tv.muted()));
    }

    @Test
    public void thePhonesVolumeKeysAreTheTvsVolumeOrPlayPauseAsTheSideButtonsSettingSays() throws Exception {
        playAVideoOnTheTv();
        ShareMedia media = screen.get();
        assertTrue(waitFor(() -> "PLAYING".equals(tv.transportState())));
        // true means the screen took the key itself; volume up raises the TV's volume by one step.
        assertTrue(media.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertTrue(waitFor(() -> tv.volume() == StandInTv.VOLUME + 1));

        // A separate FancySettings activity is built just to click settings66Btn, after which the
        // same screen reacts to volume keys differently.
        Robolectric.buildActivity(FancySettings.class).setup().get().findViewById(R.id.settings66Btn).performClick();
        assertTrue(media.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        // Volume down now pauses the TV and leaves its volume at the value the earlier key set.
        assertTrue(waitFor(() -> "PAUSED_PLAYBACK".equals(tv.transportState())));
        assertEquals(StandInTv.VOLUME + 1, tv.volume());
    }

    @Test
    public void theSlideshowSendsEachImageInTurnAndStopsTheTvAtItsEndOrOnCancel() throws Exception {
        String firstPath = addImage("1.jpg");
        String secondPath = addImage("2.jpg");
        ShareMedia media = openScreen(2);
        chooseTheTv(media);
        String first = url(media, firstPath);
        String second = url(media, secondPath);
        // Back on the photos tab after the videos tab, the button shows again.
        media.findViewById(R.id.videoTab).performClick();
        // The videos tab's list is read in the background: it ends before the photos tab's starts.
        assertTrue(waitFor(() -> ((java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0));
        waitForList(media, 0);
        // The slideshow button hides on the videos tab, whose list is empty here.
        assertFalse(media.findViewById(R.id.slideshowButton).isShown());
        media.findViewById(R.id.imageTab).performClick();
        waitForList(media, 2);
        assertTrue(media.findViewById(R.id.slideshowButton).isShown());
        media.findViewById(R.id.slideshowButton).performClick();
        Dialog slideshow = media.slideshowDialog;
        assertTrue(slideshow.isShowing());
        assertTrue(waitFor(() -> tv.uri().equals(first) && "PLAYING".equals(tv.transportState())));
        // The slide's label is the file name, three spaces, then its place and the count, "(1/2)".
        assertEquals(new File(firstPath).getName() + "   (1/2)", text(slideshow.getWindow().getDecorView(), R.id.slideName));
        // Idling one slideDuration moves the slideshow on to the next image.
        RemoteTestSupport.idle(media.slideDuration);
        assertTrue(waitFor(() -> tv.uri().equals(second) && "PLAYING".equals(tv.transportState())));
        assertArrayEquals(Files.readAllBytes(new File(secondPath).toPath()), tv.media());
        // After the last image's duration the dialog closes by itself and the TV is stopped.
        RemoteTestSupport.idle(media.slideDuration);
        assertFalse(slideshow.isShowing());
        assertTrue(waitFor(() -> "STOPPED".equals(tv.transportState())));

        media.findViewById(R.id.slideshowButton).performClick();
        Dialog again = media.slideshowDialog;
        assertTrue(waitFor(() -> tv.uri().equals(first) && "PLAYING".equals(tv.transportState())));
        // Cancel on a second run closes the dialog at once and stops the TV.
        again.findViewById(R.id.slideshowCancel).performClick();
        assertFalse(again.isShowing());
        assertTrue(waitFor(() -> "STOPPED".equals(tv.transportState())));
        RemoteTestSupport.idle(media.slideDuration);
        // A further slideDuration passes with the TV still holding the first URL, so nothing more
        // was sent after cancel.
        assertEquals(first, tv.uri());
    }
}
