package roid.spikesroid.tv_remote_for_vizio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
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
import android.widget.RatingBar;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The media screen: the phone's images, videos and music from the media store under three tabs,
 * selected, shared and deleted here, and played on the phone when the phone is the chosen player
 * (preference "allshare_port" is "phoneMode"). Extras: "key" "0" white, "1" black (else the
 * remote's layout decides); "path" is accepted and not used here.
 * Sending to a TV renderer (ConnectTask and the DLNA tasks) comes with issue 13: the methods
 * marked so are where it joins.
 */
public class ShareMedia extends Activity {

	// Thumbnails of the current tab's items by path; the tabs clear it. Filled off the UI thread.
	static Map<String, Bitmap> bitmapCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());

	Context context;
	Context appContext;
	SharedPreferences preferences;
	SharedPreferences.Editor editor;

	// The grid: mediaType 1 images, 2 videos, 3 audio (0 before the first tab); loadState 0 makes
	// ThumbnailLoadTask rebuild the list, 1 only fetch the thumbnails of rangeStart..rangeEnd.
	int mediaType = 0;
	int loadState = 0;
	int rangeStart = 0;
	int rangeEnd = 14;
	int itemCount = 0;
	String[] mediaPaths;
	Cursor cursor;
	int thumbSize;
	Bitmap defaultThumb;
	BaseAdapter mediaAdapter;
	GridView mediaListView;

	// Selection: selectionMode 1 while items are being picked; the picked paths, ';'-joined.
	int selectionMode = 0;
	boolean[] selectionFlags = new boolean[0];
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
	ImageView loadClipView, videoThumbnail, artView;
	// No loading page on this screen, so an item tap hides hintView instead.
	WebView loadingView;

	// The phone's players. currentPosition, duration and seekStep are in ms; totalTimeText is the
	// elapsed time as "mm:ss"; playerState 1 means the player was reset and must load currentPath.
	VideoView videoView;
	BitmapDrawable videoDrawable;
	ImageButton videoPlayButton, audioPlayButton;
	TextView videoTimeText, audioTimeText, videoDurationText, audioDurationText;
	android.widget.SeekBar videoSeekBar, audioSeekBar;
	MediaPlayer audioPlayer;
	String currentPath = "";
	String initialTimeText = "00:00 / ";
	String totalTimeText = "00:00";
	int trackIndex = 0;
	int playerState = 0;
	long currentPosition = 0;
	long duration = 0;
	int progressPercent = 0;
	int seekStep = 10000;
	int controlsState = 0;
	int orientation = 0;
	Handler handler = new Handler();
	Runnable progressTask;
	Runnable progressRunnable;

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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_media);
		context = this;
		appContext = this;
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preferences.edit();
		RemoteConfig.mode = preferences.getString("allshare_port", "NULL");

		String theme = RemoteConfig.layoutSelection;
		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.getString("key") != null) {
			theme = extras.getString("key").equals("1") ? "3" : "1";
		}
		findViewById(R.id.mediaRoot).setBackgroundColor(theme.equals("3") || theme.equals("4") ? Color.BLACK : Color.WHITE);

		thumbSize = (int) (100 * getResources().getDisplayMetrics().density);
		imageLayout = findViewById(R.id.imageLayout);
		videoLayout = findViewById(R.id.videoLayout);
		audioLayout = findViewById(R.id.audioLayout);
		mainPanel = findViewById(R.id.mainPanel);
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
		findViewById(R.id.deleteButton).setOnClickListener(new ConfirmClick(R.string.media_delete_confirm));
		findViewById(R.id.cancelButton).setOnClickListener(new ConfirmClick(R.string.media_clear_confirm));

		setUpVideoPlayer();
		setUpAudioPlayer();

		wifiPanel = findViewById(R.id.wifiPanel);
		wifiPanel.setVisibility(getConnectionType() == 2 ? View.GONE : View.VISIBLE);
		findViewById(R.id.wifiEnable).setOnClickListener(new MenuClickListener(this));
		findViewById(R.id.wifiIcon).setOnClickListener(new MenuClickListener2(this));

		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		shakeDetector = new ShakeDetector();
		shakeDetector.setListener(new VibrateTimerCallback(this));

		ImageButton imageTab = (ImageButton) findViewById(R.id.imageTab);
		ImageButton videoTab = (ImageButton) findViewById(R.id.videoTab);
		ImageButton audioTab = (ImageButton) findViewById(R.id.audioTab);
		imageTab.setOnClickListener(new FolderTabClickListener(this, imageTab, videoTab, audioTab));
		imageTab.setOnTouchListener(new FolderTabTouchListener(this, imageTab));
		videoTab.setOnClickListener(new VideoTabClickListener(this, videoTab, imageTab, audioTab));
		videoTab.setOnTouchListener(new VideoTabTouchListener(this, videoTab));
		audioTab.setOnClickListener(new AudioTabClickListener(this, audioTab, videoTab, imageTab));
		audioTab.setOnTouchListener(new AudioTabTouchListener(this, audioTab));
		imageTab.performClick();

		adContainer = (ViewGroup) findViewById(R.id.adContainer);
		bannerAdView = (AdView) findViewById(R.id.mediaBanner);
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
		progressTask = new PlaybackProgressRunnable(this);
		videoPlayButton.setOnClickListener(new PlayPauseListener(this));
		findViewById(R.id.videoForward).setOnClickListener(new FastForwardListener(this));
		findViewById(R.id.videoRewind).setOnClickListener(new RewindListener(this));
		findViewById(R.id.videoPrevious).setOnClickListener(new PreviousVideoListener(this));
		findViewById(R.id.videoNext).setOnClickListener(new ButtonClickListener(this));
		videoSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
		ImageButton shuffle = (ImageButton) findViewById(R.id.videoShuffle);
		shuffle.setImageResource(queueIcon(preferences.getString("videoQueueShufflePref", "1")));
		shuffle.setOnClickListener(new ShuffleToggleListener(this, preferences, shuffle, editor));
		findViewById(R.id.videoOrientation).setOnClickListener(new OrientationToggleClickListener(this));
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		findViewById(R.id.videoVolume).setOnClickListener(new VolumeButtonClickListener(this));
		videoVolumePanel = findViewById(R.id.videoVolumePanel);
		videoVolumeSeekBar = (VolumeSeekBar) findViewById(R.id.videoVolumeSeekBar);
		videoVolumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener2(this,
				(TextView) findViewById(R.id.videoVolumeLabel), (ImageButton) findViewById(R.id.videoVolumeIcon)));
	}

	private void setUpAudioPlayer() {
		audioPlayButton = (ImageButton) findViewById(R.id.audioPlay);
		audioTimeText = (TextView) findViewById(R.id.audioTimeText);
		audioDurationText = (TextView) findViewById(R.id.audioDuration);
		audioSeekBar = (android.widget.SeekBar) findViewById(R.id.audioSeekBar);
		audioPlayer = new MediaPlayer();
		audioPlayer.setOnPreparedListener(new PreparedListener(this));
		audioPlayer.setOnCompletionListener(new CompletionListener(this, preferences));
		progressRunnable = new ProgressUpdater(this);
		audioPlayButton.setOnClickListener(new PlayButtonListener(this));
		findViewById(R.id.audioForward).setOnClickListener(new SeekForwardListener(this));
		findViewById(R.id.audioRewind).setOnClickListener(new SeekBackListener(this));
		findViewById(R.id.audioPrevious).setOnClickListener(new PreviousTrackListener(this));
		findViewById(R.id.audioNext).setOnClickListener(new ActionClickListener5(this));
		audioSeekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
		ImageButton shuffle = (ImageButton) findViewById(R.id.audioShuffle);
		shuffle.setImageResource(queueIcon(preferences.getString("audioQueueShufflePref", "1")));
		shuffle.setOnClickListener(new ShuffleModeClickListener(this, preferences, shuffle, editor));
		findViewById(R.id.audioVolume).setOnClickListener(new VolumeToggleListener(this));
		audioVolumePanel = findViewById(R.id.audioVolumePanel);
		audioVolumeSeekBar = (VolumeSeekBar) findViewById(R.id.audioVolumeSeekBar);
		audioVolumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener3(this,
				(TextView) findViewById(R.id.audioVolumeLabel), (ImageButton) findViewById(R.id.audioVolumeIcon)));
	}

	/** The queue button's icon for a stored queue mode (the shuffle listeners' order). */
	private static int queueIcon(String mode) {
		return mode.equals("2") ? R.drawable.single_repeat : mode.equals("3") ? R.drawable.list_repeat_off
				: mode.equals("4") ? R.drawable.list_repeat_on : R.drawable.default_icon;
	}

	// ---- the list ----

	/** Runs ThumbnailLoadTask (the argument is not used). */
	void startBackgroundTask(String unused) {
		new ThumbnailLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
	}

	/** After a scroll: the thumbnails of the cells on show. */
	void updateVisibleRange() {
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
		cursor = getContentResolver().query(uri, new String[]{"_id", "_data"}, null, null, "_id");
		String[] paths = new String[cursor == null ? 0 : cursor.getCount()];
		for (int i = 0; i < paths.length; i++) {
			cursor.moveToPosition(i);
			paths[i] = cursor.getString(cursor.getColumnIndex("_data"));
		}
		selectionFlags = new boolean[paths.length];
		mediaPaths = paths;
		itemCount = paths.length;
	}

	// Sending the tab's kind of files to a TV: issue 13.
	void loadVideoMimeTypes() {
	}

	void loadAudioMimeTypes() {
	}

	/** The item last opened. */
	void selectItem(int i) {
		selectedIndex = i;
	}

	/** A long press: selection mode, with that item picked. */
	void showItemMenu(int i) {
		selectionMode = 1;
		selectionPanel.setVisibility(View.VISIBLE);
		playItemAt(mediaPaths[i], i);
	}

	/** A tap in selection mode: picks the item, or drops it when it was picked. */
	void playItemAt(String path, int i) {
		selectionFlags[i] = !selectionFlags[i];
		if (selectionFlags[i]) {
			selectedPathsText += path + ";";
			selectedCount++;
		} else {
			selectedPathsText = selectedPathsText.replace(path + ";", "");
			selectedCount--;
		}
		selectionLabel.setText(selectedCount + "  Items selected");
		runOnUiThread(new ListRefresher(this));
	}

	void resetSelection() {
		selectionMode = 0;
		selectedPathsText = "";
		selectedCount = 0;
		selectionFlags = new boolean[itemCount];
		selectionPanel.setVisibility(View.GONE);
		runOnUiThread(new AdapterRefresher(this));
	}

	void showProgressDialog(Context c) {
		progressDialog = new Dialog(c);
		progressDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		progressDialog.setContentView(R.layout.media_progress);
		progressIcon = (ImageView) progressDialog.findViewById(R.id.progressIcon);
		progressIcon.startAnimation(AnimationUtils.loadAnimation(c, R.anim.rotate_clockwise));
		progressDialog.show();
	}

	/** The selection bar's "select all". */
	private class SelectAllClick implements View.OnClickListener {
		public void onClick(View v) {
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
			yes.setOnClickListener(question == R.string.media_delete_confirm
					? new DeleteConfirmListener(ShareMedia.this, 1, dialog) : new ResetConfirmListener(ShareMedia.this, 1, dialog));
			no.setOnClickListener(new DialogDismissListener3(ShareMedia.this, dialog));
			yes.setOnTouchListener(new ButtonHighlightTouchListener2(ShareMedia.this, yes));
			no.setOnTouchListener(new ButtonHighlightTouchListener2(ShareMedia.this, no));
			dialog.setOnKeyListener(new DialogBackKeyListener2(ShareMedia.this, dialog));
			dialog.show();
		}
	}

	/** The first two times something plays: the tool tip, two seconds later. */
	void showToolTipIfNeeded() {
		int shown = Integer.parseInt(preferences.getString("media_tool_tip", "0"));
		if (shown < 2) {
			editor.putString("media_tool_tip", String.valueOf(shown + 1)).commit();
			new DelayedRefreshTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	void showToolTipDialog() {
		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.media_tool_tip);
		dialog.findViewById(R.id.toolTipOk).setOnClickListener(new DialogDismissListener3(this, dialog));
		dialog.setOnKeyListener(new DialogBackKeyListener2(this, dialog));
		dialog.show();
	}

	// ---- sending to a TV: issue 13 ----

	void openMedia(String path) {
	}

	void prepareVideo(String path) {
		runOnUiThread(new MediaNameUpdateRunnable(this, path));
	}

	void prepareAudio(String path) {
		runOnUiThread(new MediaNameUpdateRunnable(this, path));
	}

	// ---- playing on the phone ----

	/** The title bar shows the file's name. */
	void updateNowPlaying(Context c, String path) {
		runOnUiThread(new MediaNameUpdateRunnable(this, path));
	}

	void playVideoInline(Context c, String path) {
		volumePanel = videoVolumePanel;
		volumeSeekBar = videoVolumeSeekBar;
		handler.removeCallbacks(progressTask);
		videoView.stopPlayback();
		videoPlayButton.setImageResource(R.drawable.btn_play);
		videoTimeText.setText(initialTimeText);
		videoSeekBar.setProgress(0);
		playerState = 0;
		currentPath = path;
		updateNowPlaying(c, path);
		videoView.setVideoPath(path);
	}

	void playAudioInline(Context c, String path) {
		volumePanel = audioVolumePanel;
		volumeSeekBar = audioVolumeSeekBar;
		handler.removeCallbacks(progressRunnable);
		audioPlayButton.setImageResource(R.drawable.btn_play);
		artView.setAnimation(null);
		audioPlayer.reset();
		audioTimeText.setText(initialTimeText);
		audioSeekBar.setProgress(0);
		playerState = 0;
		currentPath = path;
		updateNowPlaying(c, path);
		try {
			audioPlayer.setDataSource(path);
			audioPlayer.prepare();
		} catch (Exception e) {
			e.printStackTrace();
		}
		handleAnimationStep(1, c);
	}

	/** The next video, after the last the first (the next button, queue modes 3 and 4). */
	void playNext() {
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
			scheduleAnimation(2);
			artView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate_clockwise));
		}
	}

	/** A shake: play or pause the player on show (the TV's comes with issue 13). */
	void togglePlayback() {
		if (videoLayout.getVisibility() == View.VISIBLE) {
			videoPlayButton.performClick();
		} else if (audioLayout.getVisibility() == View.VISIBLE) {
			startAudioPlayback(audioPlayButton);
		}
	}

	/** The song's length into duration and its label. */
	void startProgressUpdates(MediaPlayer player) {
		duration = player.getDuration();
		audioDurationText.setText(formatTime(duration));
	}

	/** The video's length into duration and its label. */
	void attachVideo(VideoView view) {
		duration = view.getDuration();
		videoDurationText.setText(formatTime(duration));
	}

	/** (Re)starts the progress loop: 1 the video's, 2 the song's. */
	void scheduleAnimation(int player) {
		Runnable loop = player == 1 ? progressTask : progressRunnable;
		handler.removeCallbacks(loop);
		handler.postDelayed(loop, 100);
	}

	long getVideoPosition(VideoView view) {
		long position = view.getCurrentPosition();
		totalTimeText = formatTime(position);
		return position;
	}

	long getAudioPosition(MediaPlayer player) {
		long position = player.getCurrentPosition();
		totalTimeText = formatTime(position);
		return position;
	}

	static String formatTime(long ms) {
		long seconds = ms / 1000;
		return String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
	}

	/** The song's art: 1 slides it in, then 2 turns it. */
	void handleAnimationStep(int step, Context c) {
		new TransitionAnimationTask(this, step, c).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	// ---- Wi-Fi ----

	/** 0 none, 1 mobile, 2 Wi-Fi. */
	int getConnectionType() {
		NetworkChecker networkChecker = new NetworkChecker(appContext);
		int type = networkChecker.getNetworkState();
		if (type == 0) {
			type = networkChecker.getActiveNetworkType();
		}
		return type;
	}

	void onWifiCheck() {
		new WifiEnableTask6(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	void onWifiEnabled() {
		wifiPanel.setVisibility(getConnectionType() == 2 ? View.GONE : View.VISIBLE);
	}

	// ---- ads ----

	/** The native-ad unit the other screens decode and keep under "OtherNativeIdPref". */
	String getNativeAdId() {
		return preferences.getString("OtherNativeIdPref", "notSetYet");
	}

	void loadNativeAds() {
		new AdLoader.Builder(this, getNativeAdId()).forContentAd(new ContentAdLoadedListener2(this))
				.forAppInstallAd(new AppInstallAdListener2(this)).withAdListener(new AdErrorListener(this))
				.withNativeAdOptions(new NativeAdOptions.Builder().build()).build()
				.loadAd(new AdRequest.Builder().build());
	}

	void loadBannerAd() {
		adRequest = new AdRequest.Builder().build();
		bannerAdView.setAdListener(new AdRetryListener(this));
		bannerAdView.loadAd(adRequest);
	}

	/** When a native ad's time is up: the next one (this screen has no interstitial unit). */
	void loadInterstitialAd() {
		loadNativeAds();
	}

	void populateContentAd(NativeContentAd ad, NativeContentAdView adView) {
		adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
		adView.setImageView(adView.findViewById(R.id.contentad_image));
		adView.setBodyView(adView.findViewById(R.id.contentad_body));
		adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
		adView.setLogoView(adView.findViewById(R.id.contentad_logo));
		adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));
		((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
		((TextView) adView.getBodyView()).setText(ad.getBody());
		((TextView) adView.getCallToActionView()).setText(ad.getCallToAction());
		((TextView) adView.getAdvertiserView()).setText(ad.getAdvertiser());
		List<?> images = ad.getImages();
		if (images != null && images.size() > 0) {
			((ImageView) adView.getImageView()).setImageDrawable(((com.google.android.gms.ads.formats.NativeAd.Image) images.get(0)).getDrawable());
		}
		adView.getLogoView().setVisibility(ad.getLogo() == null ? View.INVISIBLE : View.VISIBLE);
		if (ad.getLogo() != null) {
			((ImageView) adView.getLogoView()).setImageDrawable(ad.getLogo().getDrawable());
		}
		adView.setNativeAd(ad);
	}

	void populateAppInstallAd(NativeAppInstallAd ad, NativeAppInstallAdView adView) {
		adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
		adView.setBodyView(adView.findViewById(R.id.appinstall_body));
		adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
		adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
		adView.setPriceView(adView.findViewById(R.id.appinstall_price));
		adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
		adView.setStoreView(adView.findViewById(R.id.appinstall_store));
		((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
		((TextView) adView.getBodyView()).setText(ad.getBody());
		((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
		((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
		adView.getPriceView().setVisibility(ad.getPrice() == null ? View.INVISIBLE : View.VISIBLE);
		((TextView) adView.getPriceView()).setText(ad.getPrice());
		adView.getStoreView().setVisibility(ad.getStore() == null ? View.INVISIBLE : View.VISIBLE);
		((TextView) adView.getStoreView()).setText(ad.getStore());
		adView.getStarRatingView().setVisibility(ad.getStarRating() == null ? View.INVISIBLE : View.VISIBLE);
		if (ad.getStarRating() != null) {
			((RatingBar) adView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
		}
		adView.setNativeAd(ad);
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

	@Override
	protected void onResume() {
		super.onResume();
		// The image viewer's allshare1 button closes this screen as well.
		if (Global.exitFlag == 1) {
			Global.exitFlag = 0;
			finish();
			return;
		}
		if (!preferences.getString("shaking_on_off", "1").equals("2")) {
			sensorManager.registerListener(shakeDetector, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_UI);
		}
	}

	@Override
	protected void onPause() {
		sensorManager.unregisterListener(shakeDetector);
		super.onPause();
	}

	/** Back leaves selection mode, then the player on show, then the screen. */
	@Override
	public void onBackPressed() {
		if (selectionMode == 1) {
			resetSelection();
		} else if (videoLayout.getVisibility() == View.VISIBLE) {
			handler.removeCallbacks(progressTask);
			videoView.stopPlayback();
			videoLayout.setVisibility(View.GONE);
			imageLayout.setVisibility(View.VISIBLE);
		} else if (audioLayout.getVisibility() == View.VISIBLE) {
			handler.removeCallbacks(progressRunnable);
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
		handler.removeCallbacks(progressTask);
		handler.removeCallbacks(progressRunnable);
		audioPlayer.release();
		if (adTimer != null) {
			adTimer.cancel();
		}
		super.onDestroy();
	}
}
