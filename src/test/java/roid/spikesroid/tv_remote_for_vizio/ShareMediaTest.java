/*
 * Tests the media screen against a media store registered under the MediaStore authority. That
 * store wraps Robolectric's fake provider, narrows each table to its kind of media and lists
 * nothing without the storage permission. addMedia inserts a row, creates an empty file at the
 * path the store assigns and, for audio, gives the media player shadow a duration. Each test then
 * builds ShareMedia, waits until the grid lists the expected count, and drives it by taps, clicks,
 * completion callbacks and sensor events. ShareMedia.bitmapCache, RemoteConfig and Global hold
 * static state that the tests read directly.
 */
package roid.spikesroid.tv_remote_for_vizio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaStore;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ShareMediaTest {

    private Application app;
    private ContentResolver resolver;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        resolver = app.getContentResolver();
        // The permission is granted by default so the store lists rows; the permission test denies
        // it again before starting.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Registering under MediaStore.AUTHORITY routes the app's media queries to
        // MediaStoreByKind instead of the fake store directly.
        Robolectric.setupContentProvider(MediaStoreByKind.class, MediaStore.AUTHORITY);
        ShadowMediaStore.setStubBitmapForThumbnails(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
    }

    /**
     * The host's media store: Robolectric's fake one, whose tables each list every kind, narrowed
     * to the kind the table is for, as the phone's media store is.
     */
    public static class MediaStoreByKind extends ContentProvider {
        /**
         * Every call is delegated to this fake store, and only query changes anything on the way.
         */
        private final ContentProvider store = new FakeMediaProvider();

        @Override
        public boolean onCreate() {
            // attachInfo hands the delegate the context and runs its onCreate; the null provider
            // info means no authority or permissions are set on it.
            store.attachInfo(getContext(), null);
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // As the phone's: nothing listed to an app without the storage permission.
            if (getContext().checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                return new MatrixCursor(projection);
            }
            String path = uri.getPath();
            // Anything that is neither an images nor an audio path counts as video. For example, a
            // path ending "/audio/media" gives "audio" and the selection "mime_type LIKE
            // 'audio/%'".
            String kind = path.contains("/images/") ? "image" : path.contains("/audio/") ? "audio" : "video";
            // Only whole-table URIs ending in "/media" are narrowed, and for them the caller's own
            // selection is replaced; single-row URIs pass through unchanged.
            if (path.endsWith("/media")) {
                selection = "mime_type LIKE '" + kind + "/%'";
            }
            return store.query(uri, projection, selection, args, sort);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return store.insert(uri, values);
        }

        @Override
        public String getType(Uri uri) {
            return store.getType(uri);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return store.delete(uri, selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return store.update(uri, values, selection, args);
        }
    }

    /** A row in the media store and its file, which lives under the host's (temporary) storage. */
    static String addMedia(Uri table, String dir, String name, String mime) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, dir);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        String path;
        // insert returns the new row's URI, and querying its "_data" column yields the file path
        // the fake store assigned from the relative path and name.
        try (Cursor row = resolver.query(resolver.insert(table, values), new String[]{"_data"}, null, null, null)) {
            row.moveToFirst();
            path = row.getString(0);
        }
        File file = new File(path);
        file.getParentFile().mkdirs();
        // The assertion fails if the file already exists, so every name added in one test must be
        // unique.
        assertTrue(file.createNewFile());
        if (mime.startsWith("audio")) {
            // 60000 ms is the duration the player reports, so the song screen shows "01:00"; the
            // second argument is a preparation delay of 0.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        return path;
    }

    private String addSong(String name) throws Exception {
        return addMedia(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Music/", name, "audio/mpeg");
    }

    private String addImage(String name) throws Exception {
        return addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Pictures/", name, "image/jpeg");
    }

    private void phoneMode() {
        // In phone mode a tap plays or shows media on the phone, which the playing and viewer
        // tests rely on.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("allshare_port", "phoneMode").commit();
    }

    /** The screen as the main screen's menu opens it, once its first tab is listed. */
    private ShareMedia start(int expectedItems) throws Exception {
        Intent intent = new Intent(app, ShareMedia.class).putExtra("key", "0");
        ShareMedia media = Robolectric.buildActivity(ShareMedia.class, intent).setup().get();
        waitForList(media, expectedItems);
        return media;
    }

    private void waitForList(ShareMedia media, int count) throws Exception {
        GridView grid = media.findViewById(R.id.mediaGrid);
        // When items are expected, it also waits for the grid to lay out children, so cell() has
        // views to return; an empty list needs none.
        assertTrue(RemoteTestSupport.waitFor(() -> grid.getAdapter().getCount() == count
                && (count == 0 || grid.getChildCount() > 0)));
    }

    private View cell(ShareMedia media, int position) {
        // getChildAt counts visible children, so it equals the list position only while the first
        // visible position is 0.
        return ((GridView) media.findViewById(R.id.mediaGrid)).getChildAt(position);
    }

    private void tap(ShareMedia media, int position) {
        GridView grid = media.findViewById(R.id.mediaGrid);
        grid.performItemClick(cell(media, position), position, position);
        // The 10 ms idle runs what the click posts to the UI thread before the test checks it.
        RemoteTestSupport.idle(10);
    }

    private void click(ShareMedia media, int id) {
        media.findViewById(id).performClick();
        RemoteTestSupport.idle(10);
    }

    private static String name(String path) {
        return new File(path).getName();
    }

    private void tab(ShareMedia media, int id, int expectedItems) throws Exception {
        media.findViewById(id).performClick();
        waitForList(media, expectedItems);
    }

    private Bitmap shown(View cell) {
        // The holder is the tag the adapter sets on each cell, and the thumbnail is assumed to be
        // a BitmapDrawable.
        return ((BitmapDrawable) ((ThumbnailHolder) cell.getTag()).thumbImage.getDrawable()).getBitmap();
    }

    @Test
    public void eachTabListsItsMediaWithNamesAndThumbnails() throws Exception {
        String image = addImage("beach.jpg");
        addImage("hills.jpg");
        addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/", "clip.mp4", "video/mp4");
        String song = addSong("song.mp3");
        // The first tab is the images tab, so 2 items are expected even though 4 rows exist across
        // the kinds.
        ShareMedia media = start(2);
        assertEquals(View.VISIBLE, media.findViewById(R.id.imageIndicator).getVisibility());
        // Thumbnails load in the background into the static bitmapCache, keyed by path; the 100 ms
        // idle lets the cell pick up the cached bitmap before it is compared by identity.
        assertTrue(RemoteTestSupport.waitFor(() -> ShareMedia.bitmapCache.get(image) != null));
        RemoteTestSupport.idle(100);
        assertSame(ShareMedia.bitmapCache.get(image), shown(cell(media, 0)));

        tab(media, R.id.videoTab, 1);
        assertEquals(View.INVISIBLE, media.findViewById(R.id.imageIndicator).getVisibility());
        assertEquals(View.VISIBLE, media.findViewById(R.id.videoIndicator).getVisibility());

        tab(media, R.id.audioTab, 1);
        TextView name = cell(media, 0).findViewById(R.id.audioSongName);
        assertEquals(name(song), name.getText().toString());
        // No art in the song: the default picture.
        assertTrue(RemoteTestSupport.waitFor(() -> shown(cell(media, 0)) == media.defaultThumb));
    }

    /** The media screen as a user opens it, from the main screen's drawer, once it has read the media store. */
    private ShareMedia openFromDrawer(MainActivity main) throws Exception {
        RemoteTestSupport.chooseInDrawer(main, 1);
        ShareMedia media = Robolectric.buildActivity(ShareMedia.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The cursor field is set once the screen has queried the store, whether or not the
        // permission was granted.
        assertTrue(RemoteTestSupport.waitFor(() -> media.cursor != null));
        return media;
    }

    private void answer(ShareMedia media, int result) {
        ShadowActivity.PermissionsRequest ask = shadowOf(media).getLastRequestedPermission();
        // The request must ask for the storage permission and nothing else.
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, ask.requestedPermissions);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // The grant is made on the application before the callback, so the store's own check
            // passes when the screen queries again.
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        media.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{result});
    }

    @Test
    public void theStoragePermissionIsAskedForAndThePhotosAreListedOnlyOnceGranted() throws Exception {
        addImage("beach.jpg");
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        FindTvSupport.notTheFirstStart();
        MainActivity main = FindTvSupport.start();
        ShareMedia refused = openFromDrawer(main);
        answer(refused, PackageManager.PERMISSION_DENIED);
        // After a refusal the grid stays empty, because the store returns no rows without the
        // permission.
        assertEquals(0, ((GridView) refused.findViewById(R.id.mediaGrid)).getAdapter().getCount());

        ShareMedia granted = openFromDrawer(main);
        answer(granted, PackageManager.PERMISSION_GRANTED);
        waitForList(granted, 1);
    }

    @Test
    public void selectedItemsAreSharedAndDeleted() throws Exception {
        String first = addImage("a.jpg");
        String second = addImage("b.jpg");
        ShareMedia media = start(2);
        GridView grid = media.findViewById(R.id.mediaGrid);
        // A long click on the first cell starts selection mode with that cell selected; the
        // listener returns true.
        assertTrue(grid.getOnItemLongClickListener().onItemLongClick(grid, cell(media, 0), 0, 0));
        // The label is compared exactly, including the two spaces after the count.
        assertEquals("1  Items selected", ((TextView) media.findViewById(R.id.selectionLabel)).getText().toString());
        media.findViewById(R.id.selectAllButton).performClick();
        assertTrue(RemoteTestSupport.waitFor(() -> "2  Items selected".equals(
                ((TextView) media.findViewById(R.id.selectionLabel)).getText().toString())));

        media.findViewById(R.id.shareButton).performClick();
        Intent send = shadowOf(media).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> streams = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // The shared streams are file URIs in grid order, so the first image comes before the
        // second.
        assertEquals(Arrays.asList(Uri.fromFile(new File(first)), Uri.fromFile(new File(second))), streams);
        assertEquals(View.GONE, media.findViewById(R.id.selectionPanel).getVisibility());

        // After sharing, the selection is gone, so this long click selects only the second image.
        grid.getOnItemLongClickListener().onItemLongClick(grid, cell(media, 1), 1, 1);
        media.findViewById(R.id.deleteButton).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.media_delete_confirm),
                ((TextView) confirm.findViewById(R.id.confirmText)).getText().toString());
        // The old cursor is kept so that its replacement can be detected by identity after the
        // delete.
        Cursor listed = media.cursor;
        confirm.findViewById(R.id.confirmYes).performClick();
        assertFalse(confirm.isShowing());
        assertFalse(new File(second).exists());
        assertTrue(new File(first).exists());
        // The scan broadcast is taken as the first broadcast of the test, and its data is the
        // deleted file, so the store can drop it.
        Intent scan = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(new File(second)), scan.getData());
        // The list is read again from the media store.
        assertTrue(RemoteTestSupport.waitFor(() -> media.cursor != listed && !media.progressDialog.isShowing()));
        assertEquals(View.GONE, media.findViewById(R.id.selectionPanel).getVisibility());
    }

    @Test
    public void aSongPlaysPausesAndMovesOnInPhoneMode() throws Exception {
        phoneMode();
        String one = addSong("one.mp3");
        String two = addSong("two.mp3");
        // start(0), because no images exist and the first tab is images; the songs appear only on
        // the audio tab.
        ShareMedia media = start(0);
        tab(media, R.id.audioTab, 2);
        tap(media, 0);
        TextView title = media.findViewById(R.id.mediaName);
        assertEquals(View.VISIBLE, media.findViewById(R.id.audioLayout).getVisibility());
        assertTrue(media.audioPlayer.isPlaying());
        RemoteTestSupport.idle(10);
        assertEquals(name(one), title.getText().toString());
        assertEquals("01:00", ((TextView) media.findViewById(R.id.audioDuration)).getText().toString());

        // The play button toggles: the first click pauses and the second resumes.
        click(media, R.id.audioPlay);
        assertFalse(media.audioPlayer.isPlaying());
        click(media, R.id.audioPlay);
        assertTrue(media.audioPlayer.isPlaying());

        click(media, R.id.audioNext);
        RemoteTestSupport.idle(10);
        assertEquals(name(two), title.getText().toString());
        assertTrue(media.audioPlayer.isPlaying());
        click(media, R.id.audioPrevious);
        RemoteTestSupport.idle(10);
        assertEquals(name(one), title.getText().toString());

        // The phone's volume panel shows the music stream's level.
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, 0);
        media.findViewById(R.id.audioVolume).performClick();
        assertEquals(View.VISIBLE, media.findViewById(R.id.audioVolumePanel).getVisibility());
        VolumeSeekBar bar = media.findViewById(R.id.audioVolumeSeekBar);
        // The bar shows the level as a percentage rounded to the nearest whole number; for a
        // maximum of 15, a volume of 7 gives round(46.67) = 47.
        assertEquals(Math.round(100f * (audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2)
                / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)), bar.getProgress());
        // The phone's volume keys are the music stream's (the settings' side buttons: Vol+/Vol-).
        media.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        // One volume-up key press raises the music stream by exactly one step.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2 + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        bar.setProgress(0);
        // Setting the bar to 0 sets the music stream itself to 0.
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // The tool tip follows the first songs played.
        assertTrue(RemoteTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.toolTipOk) != null));
    }

    @Test
    public void anImageTappedInPhoneModeOpensTheViewerAtIt() throws Exception {
        phoneMode();
        String[] paths = {addImage("1.jpg"), addImage("2.jpg"), addImage("3.jpg")};
        ShareMedia media = start(3);
        // Tapping the second of three images starts showImage, with the paths, start index and
        // count handed over through RemoteConfig's static fields.
        tap(media, 1);
        Intent viewer = shadowOf(media).getNextStartedActivity();
        assertEquals(showImage.class.getName(), viewer.getComponent().getClassName());
        assertEquals(Arrays.asList(paths), Arrays.asList(RemoteConfig.imagePaths));
        assertEquals(1, RemoteConfig.startIndex);
        assertEquals(3, RemoteConfig.imageCount);
        // The viewer's allshare1 button closes the media screen too.
        Global.exitFlag = 1;
        // The flag is read when the screen resumes, so the pause and resume pair is what makes the
        // screen finish.
        media.onPause();
        media.onResume();
        assertTrue(media.isFinishing());
    }

    @Test
    public void aShakePausesTheSong() throws Exception {
        phoneMode();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer must be added before start so the screen finds one to register its
        // shake listener on.
        shadowOf(sensors).addSensor(accelerometer);
        addSong("one.mp3");
        ShareMedia media = start(0);
        tab(media, R.id.audioTab, 1);
        tap(media, 0);
        assertTrue(media.audioPlayer.isPlaying());
        // Readings of 20, 0 and 20 along x give a large enough change in acceleration to count as
        // a shake.
        for (float x : new float[]{20, 0, 20}) {
            shadowOf(sensors).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{x, 0, 0}).build());
        }
        assertFalse(media.audioPlayer.isPlaying());
        // A shake also vibrates for 700 ms and shows the pause toast.
        assertEquals(700, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals(app.getString(R.string.str61), ShadowToast.getTextOfLatestToast());

        media.onPause();
        // With the shake setting at "2", the next resume leaves the shake detector unregistered.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("shaking_on_off", "2").commit();
        media.onResume();
        assertFalse(shadowOf(sensors).hasListener(media.shakeDetector));
    }

    @Test
    public void wifiIsTurnedOnFromTheBar() throws Exception {
        ShareMedia media = start(0);
        View bar = media.findViewById(R.id.wifiPanel);
        assertEquals(View.VISIBLE, bar.getVisibility());
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi starts off, so the bar stays visible until the enable button turns it on.
        wifi.setWifiEnabled(false);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifiInfo);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, false, NetworkInfo.State.DISCONNECTED));
        // Wi-Fi is installed as connected and active so that once the radio is enabled the
        // screen's next poll finds it and hides the bar.
        shadowOf(connectivity).setActiveNetworkInfo(wifiInfo);
        // Shortening the poll delay to 10 ms lets the bar's hiding happen within waitFor's 5 s.
        media.wifiPollDelay = 10;
        media.findViewById(R.id.wifiEnable).performClick();
        assertTrue(RemoteTestSupport.waitFor(() -> bar.getVisibility() == View.GONE));
        assertTrue(wifi.isWifiEnabled());
    }

    @Test
    public void unfilledAdsFallBackToTheBannerWhichRetriesAtMostTheLimit() throws Exception {
        ShareMedia media = start(0);
        RemoteTestSupport.idle(1000);
        // The count covers the first request plus every retry, so it stops at maxAdRetries + 1,
        // and after the last failure both the ad container and the banner are hidden.
        assertEquals(AppSettings.maxAdRetries + 1, media.adFailCount);
        assertEquals(View.GONE, media.findViewById(R.id.adContainer).getVisibility());
        assertEquals(View.GONE, media.findViewById(R.id.mediaBanner).getVisibility());
    }

    @Test
    public void theOptionsMenuRatesTheApp() throws Exception {
        ShareMedia media = start(0);
        assertTrue(shadowOf(media).clickMenuItem(R.id.action_rate));
        assertEquals(Intent.ACTION_VIEW, shadowOf(media).getNextStartedActivity().getAction());
    }

    // ---- rules ----

    @Test
    public void completionFollowsTheQueueModes() throws Exception {
        phoneMode();
        String one = addSong("one.mp3");
        String two = addSong("two.mp3");
        ShareMedia media = start(0);
        tab(media, R.id.audioTab, 2);
        tap(media, 1);
        TextView title = media.findViewById(R.id.mediaName);
        // The queue button steps the stored mode: 1 stop, 2 repeat one, 3 on to the end, 4 round the list.
        for (String mode : new String[]{"2", "3", "4", "1"}) {
            media.findViewById(R.id.audioShuffle).performClick();
            assertEquals(mode, PreferenceManager.getDefaultSharedPreferences(app).getString("audioQueueShufflePref", ""));
        }
        // In mode 1, finishing a song stops playback.
        shadowOf(media.audioPlayer).invokeCompletionListener();
        assertFalse(media.audioPlayer.isPlaying());
        setQueue("audio", "3");
        click(media, R.id.audioPlay);
        assertTrue(media.audioPlayer.isPlaying());
        // In mode 3 the playing song is the last one, so finishing it stops playback at the end of
        // the list.
        shadowOf(media.audioPlayer).invokeCompletionListener();
        assertFalse(media.audioPlayer.isPlaying());
        setQueue("audio", "4");
        click(media, R.id.audioPlay);
        shadowOf(media.audioPlayer).invokeCompletionListener();
        RemoteTestSupport.idle(10);
        // In mode 4 the end of the list wraps round, so the first song plays next.
        assertTrue(media.audioPlayer.isPlaying());
        assertEquals(name(one), title.getText().toString());
        setQueue("audio", "2");
        shadowOf(media.audioPlayer).invokeCompletionListener();
        RemoteTestSupport.idle(10);
        assertTrue(media.audioPlayer.isPlaying());
        // In mode 2 the same song starts again, so the current path is unchanged.
        assertEquals(one, media.currentPath);
        setQueue("audio", "3");
        shadowOf(media.audioPlayer).invokeCompletionListener();
        RemoteTestSupport.idle(10);
        assertEquals(name(two), title.getText().toString());

        // The video player follows its own preference the same way.
        media.onBackPressed();
        String first = addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/", "a.mp4", "video/mp4");
        String second = addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/", "b.mp4", "video/mp4");
        tab(media, R.id.videoTab, 2);
        tap(media, 0);
        assertEquals(first, shadowOf(media.videoView).getVideoPath());
        setQueue("video", "3");
        shadowOf(media.videoView).getOnCompletionListener().onCompletion(null);
        assertEquals(second, shadowOf(media.videoView).getVideoPath());
        shadowOf(media.videoView).getOnCompletionListener().onCompletion(null);
        // In mode 3, finishing the last video leaves the player on it rather than wrapping.
        assertEquals(second, shadowOf(media.videoView).getVideoPath());
        setQueue("video", "4");
        shadowOf(media.videoView).getOnCompletionListener().onCompletion(null);
        // In mode 4, finishing the last video wraps back to the first.
        assertEquals(first, shadowOf(media.videoView).getVideoPath());
    }

    private void setQueue(String player, String mode) {
        // The key is the player's name plus "QueueShufflePref", the same key the queue button
        // writes, for example "audioQueueShufflePref".
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(player + "QueueShufflePref", mode).commit();
    }

    @Test
    public void scrollingLoadsTheThumbnailsOfTheVisibleCells() throws Exception {
        String[] paths = new String[24];
        for (int i = 0; i < paths.length; i++) {
            paths[i] = addImage("p" + i + ".jpg");
        }
        ShareMedia media = start(24);
        // The first pass caches items 0 to 14 only.
        assertTrue(RemoteTestSupport.waitFor(() -> ShareMedia.bitmapCache.get(paths[14]) != null));
        assertNull(ShareMedia.bitmapCache.get(paths[15]));
        GridView grid = media.findViewById(R.id.mediaGrid);
        grid.setSelection(23);
        RemoteTestSupport.idle(100);
        assertEquals(23, grid.getLastVisiblePosition());
        // A scroll state of 0 is SCROLL_STATE_IDLE, the moment the screen loads thumbnails for the
        // cells now visible.
        shadowOf(grid).getOnScrollListener().onScrollStateChanged(grid, 0);
        assertTrue(RemoteTestSupport.waitFor(() -> ShareMedia.bitmapCache.get(paths[23]) != null));
        // Cells scrolled past without ever being visible, from 15 up to the first visible
        // position, are never loaded.
        for (int i = 15; i < grid.getFirstVisiblePosition(); i++) {
            assertNull(ShareMedia.bitmapCache.get(paths[i]));
        }
    }
}
