/*
 * Lists the phone's media by tab and either plays a tapped file on the phone or hands it to a DLNA
 * renderer. For the TV, prepareMedia closes the previous server and starts ConnectTask; the
 * renderer is driven by SOAP actions built in soapAction and fetches the file from this activity's
 * small HTTP server, handleClient and serveMediaRequest. Background tasks share the activity's
 * fields and post screen work to uiHandler, while PositionPollTask repeats as long as
 * positionRunning is 1. On the phone, videoView and the single audioPlayer play, with progress
 * runnables on handler.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The media screen: the phone's images, videos and music from the media store under three tabs,
 * selected, shared and deleted here, and played on the phone when the phone is the chosen player
 * (preference "allshare_port" is "phoneMode"); else sent to the DLNA renderer chosen in the
 * devices dialog (RemoteConfig.dlnaIp/dlnaPort, avLink, renderLink, maxVolLink), which fetches the
 * file from this screen's HTTP server and is worked from the TV controls of the player on show.
 * Extras: "key" "0" white, "1" black (else the remote's layout decides); "path" is accepted and
 * not used here.
 */
public class ShareMedia extends Activity {

	// Thumbnails of the current tab's items by path; the tabs clear it. Filled off the UI thread.
	static Map<String, Bitmap> bitmapCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());

	/**
	 * Both point at this activity once onCreate runs; tasks use them for dialogs and system
	 * services.
	 */
	Context context;
	Context appContext;
	SharedPreferences preferences;
	SharedPreferences.Editor editor;

	// The grid: mediaType 1 images, 2 videos, 3 audio (0 before the first tab); loadState 0 makes
	// ThumbnailLoadTask rebuild the list, 1 only fetch the thumbnails of rangeStart..rangeEnd.
	int mediaType = 0;
	int loadState = 0;
	int rangeStart = 0;
	/**
	 * rangeEnd starts at 14, so before any scroll the first thumbnail pass covers positions 0 to
	 * 14, fifteen cells.
	 */
	int rangeEnd = 14;
	/**
	 * itemCount always equals mediaPaths.length after loadList, and it sizes the selection flags
	 * in resetSelection.
	 */
	int itemCount = 0;
	String[] mediaPaths;
	Cursor cursor;
	/**
	 * Thumbnail edge in pixels: 100 dp scaled by screen density in onCreate.
	 */
	int thumbSize;
	Bitmap defaultThumb;
	BaseAdapter mediaAdapter;
	GridView mediaListView;

	// Selection: selectionMode 1 while items are being picked; the picked paths, ';'-joined.
	int selectionMode = 0;
	/**
	 * One flag per list position; loadList and resetSelection replace the array,
	 * toggleItemSelection flips single entries.
	 */
	boolean[] selectionFlags = new boolean[0];
	/**
	 * Each picked path followed by ';', e.g. "/a.jpg;/b.jpg;" for two picks.
	 */
	String selectedPathsText = "";
	String[] selectedPaths;
	int selectedCount = 0;
	int selectedIndex = -1;
	int selectedPosition = -1;
	TextView selectionLabel;
	View selectionPanel;
	Dialog progressDialog;
	ImageView progressIcon;

	View imageIndicator, videoIndicator, audioIndicator, mainPanel, listPanel, primaryPanel, secondaryPanel;
	View imageLayout, videoLayout, audioLayout, hintView, wifiPanel;
	// Panels that ConnectTask leaves for mainPanel when the TV can't be reached.
	View connectingPanel, connectedPanel;
	ImageView loadClipView, videoThumbnail, artView;
	// No loading page on this screen, so an item tap hides hintView instead.
	WebView loadingView;

	// The phone's players. currentPosition, duration and seekStep are in ms; elapsedTimeText is the
	// elapsed time as "mm:ss"; playerState 1 means the player was reset and must load currentPath.
	VideoView videoView;
	BitmapDrawable videoDrawable;
	ImageButton videoPlayButton, audioPlayButton;
	TextView videoTimeText, audioTimeText, videoDurationText, audioDurationText;
	android.widget.SeekBar videoSeekBar, audioSeekBar;
	MediaPlayer audioPlayer;
	/**
	 * The file the phone player last loaded; startAudioPlayback loads it again when playerState is
	 * 1.
	 */
	String currentPath = "";
	/**
	 * The elapsed label's text when a new file is loaded on the phone.
	 */
	String initialTimeText = "00:00 / ";
	String elapsedTimeText = "00:00";
	/**
	 * Position in mediaPaths that playNext and playNextTrack step from, wrapping at itemCount.
	 */
	int trackIndex = 0;
	int playerState = 0;
	long currentPosition = 0;
	long duration = 0;
	int progressPercent = 0;
	int seekStep = 10000;
	int controlsState = 0;
	int orientation = 0;
	/**
	 * Created during construction on the main thread, so the progress runnables it posts run
	 * there.
	 */
	Handler handler = new Handler();
	Runnable videoProgressTask;
	Runnable audioProgressTask;
	// Options of startPlayback (PlaybackStartRunnable reads them when it runs); nothing sets them.
	int playOptionA, playOptionB, playOptionC, playOptionD, playOptionE;
	// An "auto play" check box and its setting (MediaCheckChangeListener, RestoreCheckedListener); this screen shows none.
	android.widget.CheckBox autoPlayCheck;
	boolean autoPlay = false;

	// The phone's volume: the panel of the player on show.
	AudioManager audioManager;
	int maxVolume;
	View volumePanel, videoVolumePanel, audioVolumePanel;
	VolumeSeekBar volumeSeekBar, videoVolumeSeekBar, audioVolumeSeekBar;
	AutoHideTimer autoHideTimer;
	OverlayHideTimer volumeTimer;

	// Shake to play or pause (preference "shaking_on_off", "2" off).
	SensorManager sensorManager;
	ShakeDetector shakeDetector;
	Vibrator vibrator;
	int shakeActive = 0;
	int shakeCount = 0;

	/**
	 * Sleep in ms between connection checks in MediaWifiEnableTask.
	 */
	long wifiPollDelay = 1000;

	// Ads: a native ad in adContainer, else the banner, reloaded up to AppSettings.maxAdRetries.
	ViewGroup adContainer;
	FinishTimer adTimer;
	long adTimeoutMs = 30000;
	AdView bannerAdView;
	AdRequest adRequest;
	int adFailCount = 0;
	NativeContentAdView contentAdView;
	NativeAppInstallAdView installAdView;

	// ---- the TV (a DLNA renderer) ----
	// Each SOAP action goes on a new socket to RemoteConfig.dlnaIp:dlnaPort (socket is shared by the
	// tasks), read with socketTimeout ms; the tasks post their screen updates to uiHandler.
	Socket socket;
	/**
	 * 5000 ms; handleClient applies it to every TV connection, so a client that goes silent frees
	 * its thread after five seconds.
	 */
	int socketTimeout = 5000;
	/**
	 * Bound to the main looper explicitly, so tasks on pool threads can post screen updates
	 * through it.
	 */
	Handler uiHandler = new Handler(android.os.Looper.getMainLooper());
	// messageBusy 1 while SendMsgTask runs; connectionFailed 1 after a failed probe or send;
	// connectionType 0 none, 1 mobile, 2 Wi-Fi.
	int messageBusy = 0;
	int connectionFailed = 0;
	int connectionType = 0;
	NetworkChecker networkChecker;
	// This screen's HTTP server, where the TV fetches the file: hostAddress:serverPort (DataServerTask).
	String hostAddress;
	/**
	 * 8095 goes into every URL given to the TV by sendSetAvTransportUri.
	 */
	int serverPort = 8095;
	ServerSocket serverSocket;
	Socket clientSocket;
	// The stream of the file served last; the next/previous buttons close it.
	InputStream mediaStream = new ByteArrayInputStream(new byte[0]);
	// The content types of the video or audio tab's files by path (the media store's); other files
	// go by their name.
	Map<String, String> mimeTypes = new ConcurrentHashMap<String, String>();
	// Polling: positionRunning 1 while a TV player is on show, every pollDelay ms; positionState 0
	// until the first position after a load.
	int positionRunning = 0;
	int positionState = 0;
	/**
	 * 1000 ms between polls; showTvControls starts the first poll with this delay.
	 */
	int pollDelay = 1000;
	// The TV's last polled state in lower case ("playing", "paused_playback", "stopped",
	// "transitioning") and position "RelTime#TrackDuration" ("00:01:05#00:03:20"), split.
	String transportState = "stopped";
	String positionInfo;
	/**
	 * Index 0 is the elapsed time and 1 the length; sendSeek reads both to bound a relative seek.
	 */
	String[] positionParts = {"00:00:00", "00:00:00"};
	// The TrackDuration of the last position split on ':' (hours, minutes, seconds).
	String[] durationParts = {"00", "00", "00"};
	// The TV controls of the player on show (showTvControls): play, the position bar, the elapsed
	// time ("00:00 / ") and the length, the seek time overlay, the hint hand, the volume panel's
	// level and mute button.
	ImageButton playButton;
	android.widget.SeekBar positionSeekBar;
	TextView elapsedLabel, lengthLabel, seekTimeText, volumeLabel;
	View pointingHand, videoTvControls, audioTvControls;
	ImageButton muteButton;
	// The track's length in ms; seekSupported 0 for two seconds after a seek (SeekHoldRunnable).
	long durationMs = 0;
	int seekSupported = 1;
	// 1 while next/previous may change the item (ClipTimer reopens it).
	int clipState = 1;
	// The TV's volume: its maximum (0 until read), the level, the bar's percent and the percent
	// shown, the level sent; muted 1 after the mute button muted it.
	int deviceMaxVolume = 0;
	int currentVolume = 0;
	int volumeProgress = 0;
	int thumbPercent = 0;
	int targetVolume = 0;
	int muted = 0;
	// resumeMode 2 once this screen sent something to the TV: the slideshow's end or cancel and the
	// stop button then stop the TV, unless sessionState is 1 (nothing sets it).
	int resumeMode = 0;
	int sessionState = 0;

	// The slideshow on the TV: each of imagePaths in turn, slideDuration ms each; the dialog and
	// the timer of the next slide; slideIndex the next one; slideshowStopped 1 would end it at the
	// next slide (nothing sets it: cancel cancels the timer); slideLabel is cleared at the end.
	Dialog slideshowDialog;
	SlideshowTimer slideshowTimer;
	int slideIndex = 0;
	int slideshowStopped = 0;
	/**
	 * Five seconds per slide.
	 */
	long slideDuration = 5000;
	String slideLabel = "";
	String[] imagePaths;
	// The slide moving in (currentImage, after slideAnim moved the last one out) and the dialog's texts.
	String currentImage;
	ImageView slideImage;
	android.view.animation.Animation slideAnim;
	TextView countdownText, slideCounterText, slideNameText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView, so any configuration change it makes is in place when the
		// layout is inflated.
		LanguageChangeListener.applyLocale(this);
		setContentView(R.layout.share_media);
		context = this;
		appContext = this;
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preferences.edit();
		// The saved settings, the chosen renderer among them, as MainActivity loads them.
		MainActivity.loadSettings(preferences);
		// Read again in startSlideshow, since the devices dialog may change the preference while
		// this screen is open.
		RemoteConfig.mode = preferences.getString("allshare_port", "NULL");

		String theme = RemoteConfig.layoutSelection;
		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.getString("key") != null) {
			// Example: extra key "1" forces theme "3", black; any other value forces "1", white;
			// with no key, layoutSelection "4" also gives black.
			theme = extras.getString("key").equals("1") ? "3" : "1";
		}
		findViewById(R.id.mediaRoot).setBackgroundColor(theme.equals("3") || theme.equals("4") ? Color.BLACK : Color.WHITE);

		// Example: density 1.5 gives 150 pixels; the cast drops any fraction.
		thumbSize = (int) (100 * getResources().getDisplayMetrics().density);
		imageLayout = findViewById(R.id.imageLayout);
		videoLayout = findViewById(R.id.videoLayout);
		audioLayout = findViewById(R.id.audioLayout);
		mainPanel = findViewById(R.id.mainPanel);
		connectingPanel = findViewById(R.id.connectingPanel);
		connectedPanel = findViewById(R.id.connectedPanel);
		listPanel = findViewById(R.id.listPanel);
		primaryPanel = findViewById(R.id.primaryPanel);
		secondaryPanel = findViewById(R.id.secondaryPanel);
		imageIndicator = findViewById(R.id.imageIndicator);
		videoIndicator = findViewById(R.id.videoIndicator);
		audioIndicator = findViewById(R.id.audioIndicator);
		hintView = findViewById(R.id.hintView);
		selectionPanel = findViewById(R.id.selectionPanel);
		selectionLabel = (TextView) findViewById(R.id.selectionLabel);
		loadClipView = (ImageView) findViewById(R.id.loadClip);
		artView = (ImageView) findViewById(R.id.artView);

		mediaAdapter = new ThumbnailAdapter(this, R.layout.media_grid_cell, 3);
		mediaListView = (GridView) findViewById(R.id.mediaGrid);
		videoPlayButton = (ImageButton) findViewById(R.id.videoPlay);
		mediaListView.setOnItemClickListener(new MediaItemClickListener(this, videoPlayButton));
		mediaListView.setOnItemLongClickListener(new MediaItemLongClickListener(this));
		mediaListView.setOnScrollListener(new MediaScrollListener(this));
		findViewById(R.id.selectAllButton).setOnClickListener(new SelectAllClick());
		findViewById(R.id.shareButton).setOnClickListener(new ShareAttachmentsClickListener(this));
		// Delete and cancel share ConfirmClick; only the question's string id decides which
		// listener the yes button gets.
		findViewById(R.id.deleteButton).setOnClickListener(new ConfirmClick(R.string.media_delete_confirm));
		findViewById(R.id.cancelButton).setOnClickListener(new ConfirmClick(R.string.media_clear_confirm));

		setUpVideoPlayer();
		setUpAudioPlayer();
		// Both players get a dlna_controls panel, each wired once here; the video and audio panels
		// use different listener classes.
		videoTvControls = setUpTvControls(R.id.dlnaVideo, new VideoTvPlayClickListener(this), new SkipBackClickListener(this),
				new SkipForwardClickListener(this), new PreviousClipClickListener(this), new NextClipClickListener(this),
				new TimeSeekListener(this), new ToggleVisibilityClickListener(this), new VideoTvVolumeSeekListener(this));
		audioTvControls = setUpTvControls(R.id.dlnaAudio, new AudioTvPlayClickListener(this), new SeekBackwardClickListener(this),
				new ForwardClickListener(this), new PreviousClickListener(this), new NextClickListener(this),
				new SeekTimeListener(this), new ControlsToggleListener(this), new AudioTvVolumeSeekListener(this));
		findViewById(R.id.videoThumbNail).setOnClickListener(new PlayButtonClickListener(this));
		artView.setOnClickListener(new PlayClickListener(this));
		findViewById(R.id.devicesButton).setOnClickListener(new MediaDevicesClickListener(this));
		findViewById(R.id.slideshowButton).setOnClickListener(v -> startSlideshow());

		wifiPanel = findViewById(R.id.wifiPanel);
		// Hidden only on Wi-Fi, type 2; mobile data or no connection both show the enable panel.
		wifiPanel.setVisibility(getConnectionType() == 2 ? View.GONE : View.VISIBLE);
		findViewById(R.id.wifiEnable).setOnClickListener(new MediaWifiEnableClickListener(this));
		findViewById(R.id.wifiIcon).setOnClickListener(new MediaWifiIconClickListener(this));

		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		shakeDetector = new ShakeDetector();
		// Shakes go to VibrateTimerCallback; the detector is registered in onResume and dropped in
		// onPause.
		shakeDetector.setListener(new VibrateTimerCallback(this));

		ImageButton imageTab = (ImageButton) findViewById(R.id.imageTab);
		ImageButton videoTab = (ImageButton) findViewById(R.id.videoTab);
		ImageButton audioTab = (ImageButton) findViewById(R.id.audioTab);
		imageTab.setOnClickListener(new ImageTabClickListener(this, imageTab, videoTab, audioTab));
		imageTab.setOnTouchListener(new ImageTabTouchListener(this, imageTab));
		videoTab.setOnClickListener(new VideoTabClickListener(this, videoTab, imageTab, audioTab));
		videoTab.setOnTouchListener(new VideoTabTouchListener(this, videoTab));
		audioTab.setOnClickListener(new AudioTabClickListener(this, audioTab, videoTab, imageTab));
		audioTab.setOnTouchListener(new AudioTabTouchListener(this, audioTab));
		// performClick runs the image tab's listener, so the screen opens on images and the first
		// list load starts without a tap.
		imageTab.performClick();
		// The phone's media store lists nothing to an app without this permission.
		if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			// Request code 0; onRequestPermissionsResult checks only the first result, not the
			// code.
			requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
		}

		adContainer = (ViewGroup) findViewById(R.id.adContainer);
		bannerAdView = (AdView) findViewById(R.id.mediaBanner);
		// Ads are tried only with some connection; without one, onCreate loads none.
		if (getConnectionType() != 0 && !isFinishing()) {
			loadNativeAds();
		}
	}

	private void setUpVideoPlayer() {
		videoView = (VideoView) findViewById(R.id.video_player_view);
		videoTimeText = (TextView) findViewById(R.id.videoTimeText);
		videoDurationText = (TextView) findViewById(R.id.videoDuration);
		videoSeekBar = (android.widget.SeekBar) findViewById(R.id.videoSeekBar);
		RelativeLayout videoBottom = (RelativeLayout) findViewById(R.id.videoBottom);
		videoView.setOnPreparedListener(new MediaPreparedListener(this, (LinearLayout) findViewById(R.id.videoControls),
				videoDurationText, videoPlayButton, videoBottom));
		videoView.setOnCompletionListener(new VideoCompletionListener(this, preferences));
		videoView.setOnTouchListener(new ControlsToggleTouchListener(this, (LinearLayout) findViewById(R.id.videoTop), videoBottom));
		// Created once and reused; restartProgressLoop removes and reposts this same instance.
		videoProgressTask = new PlaybackProgressRunnable(this);
		videoPlayButton.setOnClickListener(new PlayPauseListener(this));
		findViewById(R.id.videoForward).setOnClickListener(new FastForwardListener(this));
		findViewById(R.id.videoRewind).setOnClickListener(new RewindListener(this));
		findViewById(R.id.videoPrevious).setOnClickListener(new PreviousVideoListener(this));
		findViewById(R.id.videoNext).setOnClickListener(new NextVideoListener(this));
		videoSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
		ImageButton shuffle = (ImageButton) findViewById(R.id.videoShuffle);
		// A missing preference counts as "1", which shows the default icon.
		shuffle.setImageResource(queueIcon(preferences.getString("videoQueueShufflePref", "1")));
		shuffle.setOnClickListener(new ShuffleToggleListener(this, preferences, shuffle, editor));
		findViewById(R.id.videoOrientation).setOnClickListener(new OrientationToggleClickListener(this));
		// audioManager is set only here and dispatchKeyEvent uses it, so this setup must run
		// before any key arrives.
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		findViewById(R.id.videoVolume).setOnClickListener(new VolumeButtonClickListener(this));
		videoVolumePanel = findViewById(R.id.videoVolumePanel);
		videoVolumeSeekBar = (VolumeSeekBar) findViewById(R.id.videoVolumeSeekBar);
		videoVolumeSeekBar.setOnSeekBarChangeListener(new VideoVolumeSeekListener(this,
				(TextView) findViewById(R.id.videoVolumeLabel), (ImageButton) findViewById(R.id.videoVolumeIcon)));
	}

	private void setUpAudioPlayer() {
		audioPlayButton = (ImageButton) findViewById(R.id.audioPlay);
		audioTimeText = (TextView) findViewById(R.id.audioTimeText);
		audioDurationText = (TextView) findViewById(R.id.audioDuration);
		audioSeekBar = (android.widget.SeekBar) findViewById(R.id.audioSeekBar);
		// One MediaPlayer serves the whole activity: playAudioInline resets and reuses it, and
		// onDestroy releases it.
		audioPlayer = new MediaPlayer();
		audioPlayer.setOnPreparedListener(new PreparedListener(this));
		audioPlayer.setOnCompletionListener(new CompletionListener(this, preferences));
		audioProgressTask = new ProgressUpdater(this);
		audioPlayButton.setOnClickListener(new PlayButtonListener(this));
		findViewById(R.id.audioForward).setOnClickListener(new SeekForwardListener(this));
		findViewById(R.id.audioRewind).setOnClickListener(new SeekBackListener(this));
		findViewById(R.id.audioPrevious).setOnClickListener(new PreviousTrackListener(this));
		findViewById(R.id.audioNext).setOnClickListener(new NextTrackListener(this));
		audioSeekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
		ImageButton shuffle = (ImageButton) findViewById(R.id.audioShuffle);
		shuffle.setImageResource(queueIcon(preferences.getString("audioQueueShufflePref", "1")));
		shuffle.setOnClickListener(new ShuffleModeClickListener(this, preferences, shuffle, editor));
		findViewById(R.id.audioVolume).setOnClickListener(new VolumeToggleListener(this));
		audioVolumePanel = findViewById(R.id.audioVolumePanel);
		audioVolumeSeekBar = (VolumeSeekBar) findViewById(R.id.audioVolumeSeekBar);
		audioVolumeSeekBar.setOnSeekBarChangeListener(new AudioVolumeSeekListener(this,
				(TextView) findViewById(R.id.audioVolumeLabel), (ImageButton) findViewById(R.id.audioVolumeIcon)));
	}

	/** The queue button's icon for a stored queue mode (the shuffle listeners' order). */
	private static int queueIcon(String mode) {
		// Example: "3" gives list_repeat_off, "4" list_repeat_on; "1" or any unknown value gives
		// default_icon.
		return mode.equals("2") ? R.drawable.single_repeat : mode.equals("3") ? R.drawable.list_repeat_off
				: mode.equals("4") ? R.drawable.list_repeat_on : R.drawable.default_icon;
	}

	// ---- the list ----

	/** Runs ThumbnailLoadTask (the argument is not used). */
	void startBackgroundTask(String unused) {
		// The thread pool lets a thumbnail pass run beside this screen's other tasks instead of
		// queueing behind them on the serial executor.
		new ThumbnailLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
	}

	/** After a scroll: the thumbnails of the cells on show. */
	void updateVisibleRange() {
		// Both ends come from the grid as laid out now and are inclusive: first 6 and last 20
		// cover fifteen cells.
		rangeStart = mediaListView.getFirstVisiblePosition();
		rangeEnd = mediaListView.getLastVisiblePosition();
		startBackgroundTask("hello");
	}

	void loadImageList() {
		loadList(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	}

	void loadVideoList() {
		loadList(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
	}

	void loadAudioList() {
		loadList(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
	}

	/** The media store's rows of one kind into cursor, mediaPaths and itemCount (background). */
	private void loadList(Uri uri) {
		// Ordered by _id ascending; the cursor stays in the cursor field after the paths are
		// copied.
		cursor = getContentResolver().query(uri, new String[]{"_id", "_data"}, null, null, "_id");
		// A null cursor gives an empty list, so itemCount becomes 0.
		String[] paths = new String[cursor == null ? 0 : cursor.getCount()];
		for (int i = 0; i < paths.length; i++) {
			cursor.moveToPosition(i);
			// _data is the file path that playback, sharing and the HTTP server all use.
			paths[i] = cursor.getString(cursor.getColumnIndex("_data"));
		}
		// The flags are rebuilt with the list, so every index of the new list has a flag and
		// earlier picks are gone.
		selectionFlags = new boolean[paths.length];
		mediaPaths = paths;
		itemCount = paths.length;
	}

	// The content types of the tab's kind of files, for the TV (serveMediaRequest).
	void loadVideoMimeTypes() {
		loadMimeTypes(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
	}

	void loadAudioMimeTypes() {
		loadMimeTypes(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
	}

	/** The media store's content type of each file of one kind, by path. */
	private void loadMimeTypes(Uri uri) {
		// Cleared first, so only the current tab's kind is known; other files fall back to a guess
		// from the name in serveMediaRequest.
		mimeTypes.clear();
		Cursor types = getContentResolver().query(uri, new String[]{"_data", "mime_type"}, null, null, null);
		for (int i = 0; types != null && i < types.getCount(); i++) {
			types.moveToPosition(i);
			// Rows missing a path or a type are skipped, since ConcurrentHashMap rejects null keys
			// and values.
			if (types.getString(0) != null && types.getString(1) != null) {
				mimeTypes.put(types.getString(0), types.getString(1));
			}
		}
		if (types != null) {
			types.close();
		}
	}

	/** The item last opened. */
	void selectItem(int i) {
		selectedIndex = i;
	}

	/** A long press: selection mode, with that item picked. */
	void startSelection(int i) {
		selectionMode = 1;
		selectionPanel.setVisibility(View.VISIBLE);
		// The item is toggled, not set, so a long press on an already picked item drops it.
		toggleItemSelection(mediaPaths[i], i);
	}

	/** A tap in selection mode: picks the item, or drops it when it was picked. */
	void toggleItemSelection(String path, int i) {
		selectionFlags[i] = !selectionFlags[i];
		if (selectionFlags[i]) {
			// Example: picking "/a.jpg" then "/b.jpg" gives "/a.jpg;/b.jpg;" and count 2; dropping
			// "/a.jpg" leaves "/b.jpg;" and 1.
			selectedPathsText += path + ";";
			selectedCount++;
		} else {
			selectedPathsText = selectedPathsText.replace(path + ";", "");
			selectedCount--;
		}
		selectionLabel.setText(selectedCount + "  Items selected");
		// Posted to the UI thread so the grid redraws with the new flags.
		runOnUiThread(new ListRefresher(this));
	}

	void resetSelection() {
		selectionMode = 0;
		selectedPathsText = "";
		selectedCount = 0;
		// A fresh array clears every flag at once, sized by the current itemCount.
		selectionFlags = new boolean[itemCount];
		selectionPanel.setVisibility(View.GONE);
		runOnUiThread(new AdapterRefresher(this));
	}

	void showProgressDialog(Context c) {
		// Each call builds a new dialog and overwrites progressDialog, so later code that
		// dismisses it reaches only the latest one.
		progressDialog = new Dialog(c);
		progressDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		progressDialog.setContentView(R.layout.media_progress);
		progressIcon = (ImageView) progressDialog.findViewById(R.id.progressIcon);
		progressIcon.startAnimation(AnimationUtils.loadAnimation(c, R.anim.rotate_clockwise));
		progressDialog.show();
	}

	/** Shares the file at path through the chooser, as the selection bar's share does. */
	void shareFile(String path, int count, Context c, String from) {
		android.content.Intent send = new android.content.Intent(android.content.Intent.ACTION_SEND);
		// Any type, so one chooser serves images, videos and music alike.
		send.setType("*/*");
		// A file Uri built from the path; the receiving app reads the file through it.
		send.putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
		startActivityForResult(android.content.Intent.createChooser(send, "Share via"), 2000);
	}

	/** The selection bar's "select all". */
	private class SelectAllClick implements View.OnClickListener {
		public void onClick(View v) {
			// The earlier picks' text is dropped before SelectAllTask starts, and the progress
			// dialog goes up first.
			selectedPathsText = "";
			showProgressDialog(context);
			new SelectAllTask(ShareMedia.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	/** The selection bar's delete and cancel: a yes/no dialog. */
	private class ConfirmClick implements View.OnClickListener {
		private final int question;

		ConfirmClick(int question) {
			this.question = question;
		}

		public void onClick(View v) {
			Dialog dialog = new Dialog(context);
			dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.media_confirm_dialog);
			((TextView) dialog.findViewById(R.id.confirmText)).setText(question);
			Button yes = (Button) dialog.findViewById(R.id.confirmYes);
			Button no = (Button) dialog.findViewById(R.id.confirmNo);
			// The string id doubles as the action: the delete question gets DeleteConfirmListener,
			// any other ResetConfirmListener.
			yes.setOnClickListener(question == R.string.media_delete_confirm
					? new DeleteConfirmListener(ShareMedia.this, 1, dialog) : new ResetConfirmListener(ShareMedia.this, 1, dialog));
			no.setOnClickListener(new MediaDialogDismissListener(ShareMedia.this, dialog));
			yes.setOnTouchListener(new MediaButtonHighlightTouchListener(ShareMedia.this, yes));
			no.setOnTouchListener(new MediaButtonHighlightTouchListener(ShareMedia.this, no));
			dialog.setOnKeyListener(new MediaDialogBackKeyListener(ShareMedia.this, dialog));
			dialog.show();
		}
	}

	/** The first two times something plays: the tool tip, two seconds later. */
	void showToolTipIfNeeded() {
		// Stored as a string, "0" when missing. Example: stored "1" passes, is saved as "2", and
		// from then on no tip is scheduled.
		int shown = Integer.parseInt(preferences.getString("media_tool_tip", "0"));
		if (shown < 2) {
			editor.putString("media_tool_tip", String.valueOf(shown + 1)).commit();
			// The wait runs in DelayedRefreshTask on the pool, not on the UI thread.
			new DelayedRefreshTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	void showToolTipDialog() {
		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.media_tool_tip);
		dialog.findViewById(R.id.toolTipOk).setOnClickListener(new MediaDialogDismissListener(this, dialog));
		dialog.setOnKeyListener(new MediaDialogBackKeyListener(this, dialog));
		dialog.show();
	}

	// ---- sending to a TV ----

	/** The TV controls of one player (layout dlna_controls, included as panelId) with their listeners. */
	private View setUpTvControls(int panelId, View.OnClickListener play, View.OnClickListener back, View.OnClickListener forward,
			View.OnClickListener previous, View.OnClickListener next, android.widget.SeekBar.OnSeekBarChangeListener seek,
			View.OnClickListener volume, android.widget.SeekBar.OnSeekBarChangeListener level) {
		View panel = findViewById(panelId);
		panel.findViewById(R.id.dlnaPlay).setOnClickListener(play);
		panel.findViewById(R.id.dlnaBack).setOnClickListener(back);
		panel.findViewById(R.id.dlnaForward).setOnClickListener(forward);
		panel.findViewById(R.id.dlnaPrevious).setOnClickListener(previous);
		panel.findViewById(R.id.dlnaNext).setOnClickListener(next);
		((android.widget.SeekBar) panel.findViewById(R.id.dlnaSeekBar)).setOnSeekBarChangeListener(seek);
		panel.findViewById(R.id.dlnaVolume).setOnClickListener(volume);
		((android.widget.SeekBar) panel.findViewById(R.id.dlnaVolumeSeekBar)).setOnSeekBarChangeListener(level);
		// toggleMute changes the muteButton field, which showTvControls points at the panel on
		// show.
		panel.findViewById(R.id.dlnaMute).setOnClickListener(v -> toggleMute());
		// Stop on both panels goes to ExitClickListener.
		panel.findViewById(R.id.dlnaStop).setOnClickListener(new ExitClickListener(this));
		return panel;
	}

	/**
	 * A player's TV controls in place of the phone's, as the fields the TV tasks update; the
	 * loading clip turns until the first position, and the polling starts.
	 */
	private void showTvControls(View panel, int phoneTop, int phoneBottom) {
		findViewById(phoneTop).setVisibility(View.GONE);
		findViewById(phoneBottom).setVisibility(View.GONE);
		panel.setVisibility(View.VISIBLE);
		// The shared fields are pointed at this panel's views, so polling and the TV tasks update
		// the player on show.
		playButton = (ImageButton) panel.findViewById(R.id.dlnaPlay);
		positionSeekBar = (android.widget.SeekBar) panel.findViewById(R.id.dlnaSeekBar);
		elapsedLabel = (TextView) panel.findViewById(R.id.dlnaTime);
		lengthLabel = (TextView) panel.findViewById(R.id.dlnaDuration);
		seekTimeText = (TextView) panel.findViewById(R.id.dlnaSeekTime);
		pointingHand = panel.findViewById(R.id.dlnaHand);
		volumePanel = panel.findViewById(R.id.dlnaVolumePanel);
		volumeSeekBar = (VolumeSeekBar) panel.findViewById(R.id.dlnaVolumeSeekBar);
		volumeLabel = (TextView) panel.findViewById(R.id.dlnaVolumeLabel);
		muteButton = (ImageButton) panel.findViewById(R.id.dlnaMute);
		// The controls start from a clean state, play icon, empty bar and zero times, until the
		// first poll reports.
		playButton.setImageResource(R.drawable.btn_play);
		positionSeekBar.setProgress(0);
		elapsedLabel.setText("00:00 / ");
		lengthLabel.setText("00:00");
		loadClipView.setVisibility(View.VISIBLE);
		loadClipView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_clockwise));
		// Only the first show starts polling; later shows find positionRunning 1 and keep the
		// running chain.
		if (positionRunning == 0) {
			positionRunning = 1;
			schedulePoll(pollDelay);
		}
	}

	/** A player's phone controls again, in place of the TV's. */
	private void showPhoneControls(View panel, int phoneTop, int phoneBottom) {
		panel.setVisibility(View.GONE);
		findViewById(phoneTop).setVisibility(View.VISIBLE);
		findViewById(phoneBottom).setVisibility(View.VISIBLE);
	}

	void prepareVideo(String path) {
		showTvControls(videoTvControls, R.id.videoTop, R.id.videoBottom);
	}

	void prepareAudio(String path) {
		showTvControls(audioTvControls, R.id.audioTop, R.id.audioBottom);
		// Under the audio TV controls the art stays visible; PlaybackPausedRunnable stops its
		// turning on pause.
		artView.setVisibility(View.VISIBLE);
	}

	/** Sends a file to the TV: the last file's server closed, then ConnectTask (probe, server, load, play). */
	void prepareMedia(String path) {
		closeConnections();
		resumeMode = 2;
		// The title changes at once, before ConnectTask knows whether the TV answers.
		runOnUiThread(new MediaNameUpdateRunnable(this, path));
		new ConnectTask(this, path).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/** 1 when the TV takes a TCP connection on host:port within timeout ms, else 0. */
	int isHostReachable(String host, int port, int timeout) {
		return FancySettings.isPortOpen(host, port, timeout);
	}

	/** The devices dialog's list of players for this screen: the phone itself and the renderers found. */
	void openDevicesDialog() {
		MainActivity.showDevicesDialog(this, 2);
	}

	/** SendMsgTask: mode 1 stops the TV, loads the file at message and plays it; 2 only stops it. */
	void sendTvMessage(String message, int mode) {
		// Each call is a new SendMsgTask on the pool, so calls do not wait for one another.
		new SendMsgTask(this, mode, message).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/** SignallingTask: mode 1 play or pause, 4 seek (message, value as sendSeek), 5 volume, 6 mute value, 8 the volume a step up or down (value 1 or -1). */
	void sendTransportCommand(int mode, String message, int value) {
		// Each command runs as its own task on the pool, so quick presses can overlap.
		new SignallingTask(this, mode, message, value).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/** VolumeTask: mode 2 reads the TV's volume into the volume panel, 3 sets the bar's level. */
	void updateControl(int mode, String message, int value) {
		new VolumeTask(this, mode).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/** The next poll of the TV's state and position, delay ms from now. */
	void schedulePoll(int delay) {
		new PositionPollTask(this, delay).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/** The TV plays or pauses while its player is on show (the runnables then set the play button), else the phone's player. */
	void togglePlayback(ImageButton button) {
		if (positionRunning == 1) {
			// positionRunning alone decides here: 1 sends SignallingTask mode 1; otherwise the
			// no-argument togglePlayback picks the phone player on show.
			sendTransportCommand(1, null, 0);
		} else {
			togglePlayback();
		}
	}

	/**
	 * The phone's volume keys, as the settings' side buttons say (AppSettings.sideButtonsFlag): 1 the
	 * player's volume, the TV's while its player is on show, else the phone's; 0 play/pause.
	 */
	@Override
	public boolean dispatchKeyEvent(android.view.KeyEvent event) {
		int key = event.getKeyCode();
		// Everything but a volume key press goes to default handling, the matching key-up
		// included.
		if (event.getAction() != android.view.KeyEvent.ACTION_DOWN
				|| key != android.view.KeyEvent.KEYCODE_VOLUME_UP && key != android.view.KeyEvent.KEYCODE_VOLUME_DOWN) {
			return super.dispatchKeyEvent(event);
		}
		// 1 up, -1 down: also AudioManager's ADJUST_RAISE and ADJUST_LOWER.
		int step = key == android.view.KeyEvent.KEYCODE_VOLUME_UP ? 1 : -1;
		// With sideButtonsFlag 0 either volume key toggles play, whatever its direction.
		if (AppSettings.sideButtonsFlag == 0) {
			togglePlayback();
		} else if (positionRunning == 1) {
			sendTransportCommand(8, null, step);
		} else {
			// FLAG_SHOW_UI shows the system volume slider on each press.
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, step, AudioManager.FLAG_SHOW_UI);
		}
		// Consumed, so the system does not change the volume as well.
		return true;
	}

	/** The volume panel's mute button: mutes the TV, or unmutes it after a mute. */
	private void toggleMute() {
		// 1 - muted flips between 0 and 1: the first press sends DesiredMute 1, the next 0.
		muted = 1 - muted;
		muteButton.setImageResource(muted == 1 ? R.drawable.mute_white : R.drawable.volume_white);
		sendTransportCommand(6, null, muted);
	}

	/** Next or previous moved to the item at index: it is the one open now. */
	void loadClipIndex(int index) {
		selectItem(index);
	}

	/** The TV's position on the bar and the labels: the elapsed time ("01:05 / ") and the length ("03:20"). */
	void updateSeekProgress(String position, String duration) {
		// Example: "00:01:05" and "00:03:20" give 65 and 200 seconds, bar 32 (6500 / 200 rounded
		// down), and labels "01:05 / " and "03:20".
		long at = seconds(position);
		long length = seconds(duration);
		durationMs = length * 1000;
		// length <= 0 covers both a zero length and -1 from an unreadable time, and avoids
		// dividing by zero.
		positionSeekBar.setProgress(length <= 0 ? 0 : (int) (at * 100 / length));
		elapsedLabel.setText(formatTime(at * 1000) + " / ");
		lengthLabel.setText(formatTime(durationMs));
		// Split on ':' into hours, minutes and seconds, e.g. ["00", "03", "20"].
		durationParts = duration.split(":");
	}

	/** Closes this screen's HTTP server and its last connection, so that the next server can open. */
	void closeConnections() {
		// Each is tried even if the other fails to close; nulls before the first server are
		// skipped.
		for (java.io.Closeable open : new java.io.Closeable[]{serverSocket, clientSocket}) {
			try {
				if (open != null) {
					open.close();
				}
			} catch (IOException e) {
			}
		}
	}

	/** The phone's address on Wi-Fi, null when it has none. */
	String getWifiIpAddress() {
		return FancySettings.getLocalIpAddress(this);
	}

	/** The phone's first IPv4 address other than the loopback one (on mobile data), else null. */
	String getLocalIpAddress() {
		try {
			// The first match in the order the system lists interfaces wins, so with several
			// networks up the result follows that order.
			for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(face.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (IOException e) {
		}
		// null also when listing the interfaces fails.
		return null;
	}

	// ---- the renderer's SOAP actions: AVTransport at RemoteConfig.avLink, RenderingControl at renderLink ----

	void sendStop(Socket s) throws IOException {
		soapAction(s, "AVTransport", "Stop", "");
	}

	/** Gives the TV the file at path, as this screen's server serves it: 1 when the TV took it, else 0. */
	int sendSetAvTransportUri(Socket s, String path) throws IOException {
		// This phone's hostAddress, serverPort and the encoded path, the same form handleClient
		// later decodes and compares.
		String url = "http://" + hostAddress + ":" + serverPort + urlPath(path);
		// soapAction returns "" for any non-200 reply, and that is what becomes 0 here.
		return soapAction(s, "AVTransport", "SetAVTransportURI", "<CurrentURI>" + url + "</CurrentURI><CurrentURIMetaData></CurrentURIMetaData>")
				.length() == 0 ? 0 : 1;
	}

	void sendPlay(Socket s) throws IOException {
		// Speed 1 asks for normal playback speed.
		soapAction(s, "AVTransport", "Play", "<Speed>1</Speed>");
	}

	void sendPause(Socket s) throws IOException {
		soapAction(s, "AVTransport", "Pause", "");
	}

	/**
	 * Seek (REL_TIME): kind 0 to target ("hh:mm:ss"), kind 1 forward and kind 2 back by target from
	 * the last polled position, within the track. Seeking then rests two seconds (SeekHoldRunnable).
	 */
	void sendSeek(Socket s, String target, int kind) throws IOException {
		long step = seconds(target);
		long at = seconds(positionParts[0]);
		// Example: last position "00:01:05", length "00:03:20", target "00:00:10": kind 1 goes to
		// 00:01:15, kind 2 to 00:00:55, kind 0 to 00:00:10.
		long to = kind == 1 ? Math.min(at + step, seconds(positionParts[1])) : kind == 2 ? Math.max(at - step, 0) : step;
		soapAction(s, "AVTransport", "Seek", "<Unit>REL_TIME</Unit><Target>" + clock(to) + "</Target>");
		// Posted to uiHandler because this runs on a pool thread and SeekHoldRunnable starts a
		// CountDownTimer.
		uiHandler.post(new SeekHoldRunnable(this));
	}

	void sendSetVolume(Socket s, int volume) throws IOException {
		// The level is sent as given; nothing here holds it to deviceMaxVolume.
		soapAction(s, "RenderingControl", "SetVolume", "<Channel>Master</Channel><DesiredVolume>" + volume + "</DesiredVolume>");
	}

	void sendSetMute(Socket s, int mute) throws IOException {
		soapAction(s, "RenderingControl", "SetMute", "<Channel>Master</Channel><DesiredMute>" + mute + "</DesiredMute>");
	}

	/** The TV's transport state in lower case ("playing", "paused_playback", ...), null without one. */
	String getTransportState(Socket s) throws IOException {
		String state = MainActivity.xmlValue(soapAction(s, "AVTransport", "GetTransportInfo", ""), "CurrentTransportState");
		// Locale.US keeps the lower-casing the same in every phone language, so "PLAYING" always
		// becomes "playing".
		return state.length() == 0 ? null : state.toLowerCase(Locale.US);
	}

	/** The TV's position "RelTime#TrackDuration" as "hh:mm:ss#hh:mm:ss", null unless both are times. */
	String getPositionInfo(Socket s) throws IOException {
		String reply = soapAction(s, "AVTransport", "GetPositionInfo", "");
		long at = seconds(MainActivity.xmlValue(reply, "RelTime"));
		long length = seconds(MainActivity.xmlValue(reply, "TrackDuration"));
		// Either time unparsable, such as NOT_IMPLEMENTED, gives null; otherwise both are
		// normalised, e.g. "0:01:05.000" becomes "00:01:05".
		return at < 0 || length < 0 ? null : clock(at) + "#" + clock(length);
	}

	/** The TV's volume; a NumberFormatException without one. */
	int getVolume(Socket s) throws IOException {
		return Integer.parseInt(MainActivity.xmlValue(soapAction(s, "RenderingControl", "GetVolume", "<Channel>Master</Channel>"), "CurrentVolume"));
	}

	/** The TV's highest volume: the maximum of Volume in the RenderingControl description at url, 0 without one. */
	int getMaxVolume(String url) throws IOException {
		String description = MainActivity.httpGet(new URL(url));
		// The search starts at the Volume state variable, so the first maximum after it is taken,
		// not one from an earlier variable.
		int volume = description.indexOf("<name>Volume</name>");
		String maximum = volume < 0 ? "" : MainActivity.xmlValue(description.substring(volume), "maximum");
		// No Volume entry or no maximum gives 0, the same value deviceMaxVolume holds before it is
		// read.
		return maximum.length() == 0 ? 0 : Integer.parseInt(maximum);
	}

	/**
	 * One action of one of the TV's services on s (POST to the service's control URL, then the reply
	 * up to its end): the whole reply when the TV answers 200 OK, else "".
	 */
	String soapAction(Socket s, String service, String action, String arguments) throws IOException {
		// InstanceID 0 addresses the renderer's default instance; arguments go in as raw XML, so
		// callers pass tags, not text to escape.
		byte[] body = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" "
				+ "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:" + action + " xmlns:u=\"urn:schemas-upnp-org:service:"
				+ service + ":1\"><InstanceID>0</InstanceID>" + arguments + "</u:" + action + "></s:Body></s:Envelope>").getBytes("UTF-8");
		OutputStream out = s.getOutputStream();
		// AVTransport posts to avLink and every other service to renderLink; Connection: close
		// makes the TV end the stream after its answer, so the reply can be read to the end.
		out.write(("POST " + (service.equals("AVTransport") ? RemoteConfig.avLink : RemoteConfig.renderLink) + " HTTP/1.1\r\nHost: "
				+ RemoteConfig.dlnaIp + ":" + RemoteConfig.dlnaPort + "\r\nUser-Agent: Microsoft-Windows/6.1 UPnP/1.0 Windows-Media-Player-DMC/12.0.7600.16385 DLNADOC/1.50\r\n"
				+ "Content-Type: text/xml; charset=\"utf-8\"\r\nSOAPACTION: \"urn:schemas-upnp-org:service:" + service + ":1#" + action + "\"\r\n"
				+ "Content-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
		out.write(body);
		out.flush();
		// The reply is read from the same socket right after the request, with 65536 as the limit
		// passed to readAtMost.
		String reply = MainActivity.readAtMost(s.getInputStream(), 65536);
		// Only a 200 status line counts; the whole reply, headers included, goes back, and callers
		// take values out with xmlValue.
		return reply.startsWith("HTTP/1.1 200 ") || reply.startsWith("HTTP/1.0 200 ") ? reply : "";
	}

	/** The seconds of a time "h:mm:ss" (more hour digits and a fraction allowed), -1 for anything else ("NOT_IMPLEMENTED"). */
	static long seconds(String time) {
		// Example: "1:02:03" gives 3723, "01:02:03.500" also 3723 with the fraction dropped, and
		// null or "NOT_IMPLEMENTED" gives -1.
		if (time == null || !time.matches("\\d{1,6}:\\d\\d:\\d\\d(\\.[\\d/]*)?")) {
			return -1;
		}
		String[] parts = time.split("[:.]");
		return Long.parseLong(parts[0]) * 3600 + Long.parseLong(parts[1]) * 60 + Long.parseLong(parts[2]);
	}

	/** "hh:mm:ss" of seconds. */
	static String clock(long seconds) {
		// Example: 3723 gives "01:02:03"; hours grow past two digits, with no day rollover.
		return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}

	// ---- this screen's HTTP server (DataServerTask), where the TV fetches the file ----

	/** The URL path of a file on this server: each name URL-encoded ("/Music/a b.mp3" gives "/Music/a%20b.mp3"). */
	static String urlPath(String path) throws IOException {
		StringBuilder url = new StringBuilder();
		for (String name : path.split("/")) {
			// Empty names from leading or doubled slashes are dropped, so "//a//b" gives "/a/b".
			if (name.length() > 0) {
				// URLEncoder writes spaces as '+', which becomes "%20" so that requestedFile
				// decodes the name back exactly.
				url.append('/').append(URLEncoder.encode(name, "UTF-8").replace("+", "%20"));
			}
		}
		return url.toString();
	}

	/** The file a request names (its URL path, decoded), "" when it names none. */
	static String requestedFile(String request) {
		// Example: "GET /Music/a%20b.mp3 HTTP/1.1" gives "/Music/a b.mp3"; a broken escape throws
		// IllegalArgumentException, which is caught and gives "".
		String[] line = request.split("\r\n")[0].split(" ");
		try {
			return line.length < 2 ? "" : URLDecoder.decode(line[1], "UTF-8");
		} catch (IOException | IllegalArgumentException e) {
			return "";
		}
	}

	/** A request's line and headers, up to the empty line (at most 8 KB). */
	static String readRequest(InputStream in) throws IOException {
		StringBuilder head = new StringBuilder();
		// Reads byte by byte, so nothing after the blank line is taken from the stream; each byte
		// becomes one char, Latin-1 style, and the head stops at 8192 chars.
		for (int c; head.length() < 8192 && (c = in.read()) != -1; ) {
			head.append((char) c);
			if (head.length() >= 4 && head.substring(head.length() - 4).equals("\r\n\r\n")) {
				break;
			}
		}
		return head.toString();
	}

	/** The value of a request's header (any case), null without it. */
	static String header(String request, String name) {
		for (String line : request.split("\r\n")) {
			int colon = line.indexOf(':');
			// Names compare case-insensitively after trimming, so "range: bytes=0-" is found for
			// "Range"; the first match wins.
			if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) {
				return line.substring(colon + 1).trim();
			}
		}
		return null;
	}

	/** The first and last byte that a Range "bytes=first-last", "bytes=first-" or "bytes=-count" names in length bytes, null for none. */
	static long[] byteRange(String range, long length) {
		// At most 18 digits per number, so parseLong cannot overflow. Examples with length 1000:
		// "bytes=0-499" gives [0, 499], "bytes=500-" [500, 999], "bytes=-200" [800, 999],
		// "bytes=900-5000" [900, 999], "bytes=-2000" [0, 999], "bytes=1000-" null.
		java.util.regex.Matcher bytes = java.util.regex.Pattern.compile("bytes=(\\d{0,18})-(\\d{0,18})").matcher(range);
		// Both numbers missing, or any other form such as a list of ranges, is rejected with null.
		if (!bytes.matches() || bytes.group(1).length() + bytes.group(2).length() == 0) {
			return null;
		}
		long first = bytes.group(1).length() == 0 ? length - Long.parseLong(bytes.group(2)) : Long.parseLong(bytes.group(1));
		long last = bytes.group(1).length() == 0 || bytes.group(2).length() == 0 ? length - 1 : Math.min(Long.parseLong(bytes.group(2)), length - 1);
		return first < 0 ? new long[]{0, last} : first > last ? null : new long[]{first, last};
	}

	/**
	 * One connection to this server (DataServerTask): a request for path, the file the TV was
	 * given, is served by ServeRequestTask; anything else gets 404.
	 */
	void handleClient(Socket client, String path) throws IOException {
		// The timeout covers readRequest and every later read on this socket.
		client.setSoTimeout(socketTimeout);
		String request = readRequest(client.getInputStream());
		// The decoded path must equal the path passed in exactly; anything else, an unparsable
		// request line included, gets 404.
		if (requestedFile(request).equals(path)) {
			// Serving moves to a pool thread, so this caller is free again while the file streams.
			new ServeRequestTask(this, client, request).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			respond(client.getOutputStream(), "404 Not Found", "text/plain", 0, "");
			client.close();
		}
	}

	/**
	 * Serves the file a request names, then closes the connection: 200 with its content type and
	 * length, 206 with the Range asked for, 416 for a range outside it, 404 when the file is gone;
	 * HEAD gets the head alone.
	 */
	void serveMediaRequest(Socket client, String request) {
		try {
			String path = requestedFile(request);
			File file = new File(path);
			OutputStream out = client.getOutputStream();
			String range = header(request, "Range");
			// Without Range the whole file is the range; a missing file has length 0, and the
			// isFile check below answers it first.
			long[] bytes = range == null ? new long[]{0, file.length() - 1} : byteRange(range, file.length());
			if (!file.isFile()) {
				respond(out, "404 Not Found", "text/plain", 0, "");
			} else if (bytes == null) {
				respond(out, "416 Range Not Satisfiable", "text/plain", 0, "Content-Range: bytes */" + file.length() + "\r\n");
			} else {
				// The media store's type wins; otherwise the name decides, and when that fails
				// too, application/octet-stream is sent.
				String type = mimeTypes.containsKey(path) ? mimeTypes.get(path) : URLConnection.guessContentTypeFromName(path);
				// Example: "bytes=100-199" on a 1000-byte file sends 206, Content-Length 100 and
				// "Content-Range: bytes 100-199/1000".
				respond(out, range == null ? "200 OK" : "206 Partial Content", type == null ? "application/octet-stream" : type,
						bytes[1] - bytes[0] + 1, range == null ? "" : "Content-Range: bytes " + bytes[0] + "-" + bytes[1] + "/" + file.length() + "\r\n");
				// HEAD gets the same headers, lengths included, with no body.
				if (!request.startsWith("HEAD ")) {
					InputStream in = new FileInputStream(file);
					mediaStream = in;
					try {
						in.skip(bytes[0]);
						byte[] buffer = new byte[8192];
						for (long left = bytes[1] - bytes[0] + 1; left > 0; ) {
							// Each read asks for no more than is still owed, so exactly the
							// range's length is written through the 8 KB buffer.
							int n = in.read(buffer, 0, (int) Math.min(buffer.length, left));
							// A file shorter than its reported length ends the copy early.
							if (n < 0) {
								break;
							}
							out.write(buffer, 0, n);
							left -= n;
						}
						out.flush();
					} finally {
						in.close();
					}
				}
			}
		} catch (IOException e) {
			// the TV closed the connection, or next/previous closed the stream
		} finally {
			// Closed on every path; under Connection: close this ends the response for the TV.
			try {
				client.close();
			} catch (IOException e) {
			}
		}
	}

	private static void respond(OutputStream out, String status, String type, long length, String headers) throws IOException {
		// Every reply, errors included, advertises byte ranges and Connection: close; extra
		// headers are inserted as is, so each must end with CRLF.
		out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + length + "\r\nAccept-Ranges: bytes\r\n"
				+ headers + "Connection: close\r\n\r\n").getBytes("UTF-8"));
		out.flush();
	}

	// ---- the slideshow ----

	/** The slideshow button: the tab's images on the TV in turn (SlideshowTimer); with the phone as the player, the devices dialog. */
	void startSlideshow() {
		// Re-read because the devices dialog may have changed the preference since onCreate.
		RemoteConfig.mode = preferences.getString("allshare_port", "NULL");
		if (RemoteConfig.mode.equals("phoneMode")) {
			openDevicesDialog();
			return;
		}
		// An empty tab starts nothing, not even the dialog.
		if (itemCount == 0) {
			return;
		}
		imagePaths = mediaPaths;
		slideIndex = 0;
		slideshowDialog = new Dialog(this);
		slideshowDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		slideshowDialog.setContentView(R.layout.dlna_slideshow);
		slideImage = (ImageView) slideshowDialog.findViewById(R.id.slideImage);
		countdownText = (TextView) slideshowDialog.findViewById(R.id.slideCountdown);
		slideCounterText = (TextView) slideshowDialog.findViewById(R.id.slideCounter);
		slideNameText = (TextView) slideshowDialog.findViewById(R.id.slideName);
		slideshowDialog.findViewById(R.id.slideshowCancel).setOnClickListener(new CancelClickListener(this));
		slideshowDialog.setOnKeyListener(new SlideshowCancelKeyListener(this));
		slideAnim = AnimationUtils.loadAnimation(this, R.anim.center_to_right);
		// Each slide's move-out animation hands over to ThumbnailAnimationListener; clearSlideshow
		// detaches it to end the chain.
		slideAnim.setAnimationListener(new ThumbnailAnimationListener(this));
		slideshowDialog.show();
		// The first image at once, each next one slideDuration later.
		slideshowTimer = new SlideshowTimer(this, 0, 1000);
		slideshowTimer.start();
	}

	/** The slideshow is over: no slide moves in any more. */
	void clearSlideshow() {
		// The listener goes first, since clearing a running animation can report its end and would
		// otherwise fire the listener once more.
		slideAnim.setAnimationListener(null);
		slideImage.clearAnimation();
	}

	// ---- playing on the phone ----

	/** The title bar shows the file's name. */
	void updateNowPlaying(Context c, String path) {
		runOnUiThread(new MediaNameUpdateRunnable(this, path));
	}

	void playVideoInline(Context c, String path) {
		showPhoneControls(videoTvControls, R.id.videoTop, R.id.videoBottom);
		// The shared volume fields now refer to the video player's panel, replacing any TV panel
		// set by showTvControls.
		volumePanel = videoVolumePanel;
		volumeSeekBar = videoVolumeSeekBar;
		// The progress loop is removed before the stop, so it never runs against the stopped
		// player.
		handler.removeCallbacks(videoProgressTask);
		videoView.stopPlayback();
		videoPlayButton.setImageResource(R.drawable.btn_play);
		videoTimeText.setText(initialTimeText);
		videoSeekBar.setProgress(0);
		// 0 because the path is loaded right here; no reload is pending.
		playerState = 0;
		currentPath = path;
		updateNowPlaying(c, path);
		// setVideoPath starts preparing in the background; MediaPreparedListener takes over when
		// the video is ready.
		videoView.setVideoPath(path);
	}

	void playAudioInline(Context c, String path) {
		showPhoneControls(audioTvControls, R.id.audioTop, R.id.audioBottom);
		volumePanel = audioVolumePanel;
		volumeSeekBar = audioVolumeSeekBar;
		handler.removeCallbacks(audioProgressTask);
		audioPlayButton.setImageResource(R.drawable.btn_play);
		artView.setAnimation(null);
		// reset returns the shared MediaPlayer to idle, the only state in which setDataSource is
		// allowed.
		audioPlayer.reset();
		audioTimeText.setText(initialTimeText);
		audioSeekBar.setProgress(0);
		playerState = 0;
		currentPath = path;
		updateNowPlaying(c, path);
		try {
			audioPlayer.setDataSource(path);
			// prepare blocks until the file is ready; any failure, a missing file included, is
			// only printed.
			audioPlayer.prepare();
		} catch (Exception e) {
			e.printStackTrace();
		}
		handleAnimationStep(1, c);
	}

	/** Plays the file at path on the phone: in the music tab's player, else the video tab's. */
	void startPlayback(Context context, String path, int a, int b, int c, int d, int e) {
		// Only the tab decides: mediaType 3 uses the audio player, images and videos the video
		// view.
		if (mediaType == 3) {
			playAudioInline(context, path);
		} else {
			playVideoInline(context, path);
		}
	}

	void setAutoPlay(boolean on) {
		autoPlay = on;
	}

	/** The next video, after the last the first (the next button, queue modes 3 and 4). */
	void playNext() {
		// Example: with itemCount 5, index 4 wraps to 0 and index 2 moves to 3.
		trackIndex = trackIndex + 1 < itemCount ? trackIndex + 1 : 0;
		playVideoInline(context, mediaPaths[trackIndex]);
	}

	/** The next song, after the last the first. */
	void playNextTrack() {
		trackIndex = trackIndex + 1 < itemCount ? trackIndex + 1 : 0;
		playAudioInline(context, mediaPaths[trackIndex]);
	}

	/** The audio play button: pause, reload after the end, or resume. */
	void startAudioPlayback(ImageButton button) {
		if (audioPlayer.isPlaying()) {
			button.setImageResource(R.drawable.btn_play);
			audioPlayer.pause();
			artView.setAnimation(null);
		} else if (playerState == 1) {
			// This branch only reloads the file; it sets no icon and starts nothing.
			playerState = 0;
			try {
				audioPlayer.setDataSource(currentPath);
				audioPlayer.prepare();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			button.setImageResource(R.drawable.btn_pause);
			audioPlayer.start();
			// 2 selects the audio loop in restartProgressLoop.
			restartProgressLoop(2);
			artView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate_clockwise));
		}
	}

	/** A shake: play or pause the TV while its player is on show, else the phone's player on show. */
	void togglePlayback() {
		if (positionRunning == 1) {
			// Goes through the button form, which with positionRunning 1 sends SignallingTask mode
			// 1.
			togglePlayback(playButton);
		} else if (videoLayout.getVisibility() == View.VISIBLE) {
			// performClick reuses the video button's own listener, so a shake acts like a tap.
			videoPlayButton.performClick();
		} else if (audioLayout.getVisibility() == View.VISIBLE) {
			startAudioPlayback(audioPlayButton);
		}
	}

	/** The song's length into duration and its label. */
	void showAudioDuration(MediaPlayer player) {
		// getDuration is in ms; 200000 shows as "03:20".
		duration = player.getDuration();
		audioDurationText.setText(formatTime(duration));
	}

	/** The video's length into duration and its label. */
	void showVideoDuration(VideoView view) {
		duration = view.getDuration();
		videoDurationText.setText(formatTime(duration));
	}

	/** (Re)starts the progress loop: 1 the video's, 2 the song's. */
	void restartProgressLoop(int player) {
		Runnable loop = player == 1 ? videoProgressTask : audioProgressTask;
		// Removing first keeps at most one pending run per loop, however often this is called.
		handler.removeCallbacks(loop);
		handler.postDelayed(loop, 100);
	}

	long getVideoPosition(VideoView view) {
		long position = view.getCurrentPosition();
		// Example: a position of 65000 ms stores "01:05".
		elapsedTimeText = formatTime(position);
		return position;
	}

	long getAudioPosition(MediaPlayer player) {
		long position = player.getCurrentPosition();
		elapsedTimeText = formatTime(position);
		return position;
	}

	static String formatTime(long ms) {
		long seconds = ms / 1000;
		// Example: 200500 ms gives "03:20"; minutes are not capped at 59, so 3725000 gives
		// "62:05".
		return String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
	}

	/** The song's art: 1 slides it in, then 2 turns it. */
	void handleAnimationStep(int step, Context c) {
		new TransitionAnimationTask(this, step, c).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	// ---- Wi-Fi ----

	/** 0 none, 1 mobile, 2 Wi-Fi. */
	int getConnectionType() {
		// A new local NetworkChecker per call, separate from the field of the same name, so each
		// check reads the current state.
		NetworkChecker networkChecker = new NetworkChecker(appContext);
		int type = networkChecker.getNetworkState();
		// Only when getNetworkState gives 0 is getActiveNetworkType asked.
		if (type == 0) {
			type = networkChecker.getActiveNetworkType();
		}
		return type;
	}

	void onWifiCheck() {
		new MediaWifiEnableTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	void onWifiEnabled() {
		// Runs after MediaWifiEnableTask; the panel stays if the connection that came up is not
		// Wi-Fi.
		wifiPanel.setVisibility(getConnectionType() == 2 ? View.GONE : View.VISIBLE);
	}

	// ---- ads ----

	/** The native-ad unit the other screens decode and keep under "OtherNativeIdPref". */
	String getNativeAdId() {
		// Falls back to the literal "notSetYet" when the preference is missing.
		return preferences.getString("OtherNativeIdPref", "notSetYet");
	}

	void loadNativeAds() {
		// One loader covers both native formats; a failure goes to AdErrorListener.
		new AdLoader.Builder(this, getNativeAdId()).forContentAd(new MediaContentAdLoadedListener(this))
				.forAppInstallAd(new MediaAppInstallAdListener(this)).withAdListener(new AdErrorListener(this))
				.withNativeAdOptions(new NativeAdOptions.Builder().build()).build()
				.loadAd(new AdRequest.Builder().build());
	}

	void loadBannerAd() {
		// A new request each time, kept in adRequest so retries can send it again.
		adRequest = new AdRequest.Builder().build();
		bannerAdView.setAdListener(new AdRetryListener(this));
		bannerAdView.loadAd(adRequest);
	}

	/** When a native ad's time is up: the next one. */
	void loadNextNativeAd() {
		loadNativeAds();
	}

	/** Fills a content ad's views as the other screens do (About's). */
	void populateContentAd(NativeContentAd ad, NativeContentAdView adView) {
		// A new About instance is made only to use its filling method.
		new About().populateContentAd(ad, adView);
	}

	/** Fills an install ad's views as the other screens do (About's). */
	void populateAppInstallAd(NativeAppInstallAd ad, NativeAppInstallAdView adView) {
		new About().populateAppInstallAd(ad, adView);
	}

	// ---- the activity ----

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_settings, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return MainActivity.handleMenuItem(item, this);
	}

	/** Granted: the tab on show is listed again, now from the whole media store. */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			// Back to 0, so the task queries the store again instead of keeping the empty list.
			loadState = 0;
			startBackgroundTask("hello");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The image viewer's allshare1 button closes this screen as well.
		if (Global.exitFlag == 1) {
			// Cleared before finishing, so the flag closes this screen only once.
			Global.exitFlag = 0;
			finish();
			return;
		}
		// Registered unless the setting is "2"; a missing preference counts as on.
		if (!preferences.getString("shaking_on_off", "1").equals("2")) {
			sensorManager.registerListener(shakeDetector, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_UI);
		}
	}

	@Override
	protected void onPause() {
		// Dropped before super.onPause, so no shake is handled while the screen is hidden.
		sensorManager.unregisterListener(shakeDetector);
		super.onPause();
	}

	/** Back leaves selection mode, then the player on show, then the screen. */
	@Override
	public void onBackPressed() {
		if (selectionMode == 1) {
			resetSelection();
		} else if (videoLayout.getVisibility() == View.VISIBLE) {
			// Clearing positionRunning sends later play toggles and volume keys to the phone
			// players.
			positionRunning = 0;
			handler.removeCallbacks(videoProgressTask);
			videoView.stopPlayback();
			videoLayout.setVisibility(View.GONE);
			// Back from either player shows the image layout, whichever tab was open.
			imageLayout.setVisibility(View.VISIBLE);
		} else if (audioLayout.getVisibility() == View.VISIBLE) {
			positionRunning = 0;
			handler.removeCallbacks(audioProgressTask);
			audioPlayer.reset();
			artView.setAnimation(null);
			audioLayout.setVisibility(View.GONE);
			imageLayout.setVisibility(View.VISIBLE);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		// Cleared first, so togglePlayback and the volume keys no longer reach the TV.
		positionRunning = 0;
		closeConnections();
		if (slideshowTimer != null) {
			slideshowTimer.cancel();
		}
		handler.removeCallbacks(videoProgressTask);
		handler.removeCallbacks(audioProgressTask);
		// release frees the player for good; nothing may use audioPlayer after this.
		audioPlayer.release();
		if (adTimer != null) {
			adTimer.cancel();
		}
		super.onDestroy();
	}
}
