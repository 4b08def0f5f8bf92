/*
 * Full-screen viewer that steps through the image paths in RemoteConfig, starting at
 * RemoteConfig.startIndex. Each image is first decoded synchronously at reduced resolution in
 * RGB_565 for an immediate preview. The same path and view then go to ImageLoadTask on a
 * background executor. currentIndex is the shared cursor: showPrevious and showNext decode the
 * neighbouring path, update the filename label, move the cursor and start the async load. The
 * swipe listener and the up and down buttons wired in onCreate drive that navigation.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;

public class showImage extends Activity{
    String[] imagePaths;
    LinearLayout displayLayout;
    /**
     * Index into imagePaths of the image on screen. It is set from startIndex in onCreate and
     * moved by one in showPrevious and showNext.
     */
    int currentIndex = 0;
    float startX;
    float endX;
    int swipeThreshold = 350;
    

    
    int orientation = 0;
    int adsHidden = 0;
    
    int startIndex;
    
    Context context;


	
	/**
	 * From API 11, AsyncTask.execute runs tasks one at a time. executeOnExecutor with the thread
	 * pool lets several loads overlap when the user steps quickly.
	 */
	@SuppressLint("NewApi")
	public void loadImageAsync(String imagePath, TouchImageView imageView) {
		
				AsyncTask imageLoadTask = new ImageLoadTask(this, imagePath, imageView);
				if (Build.VERSION.SDK_INT >= 11) 
				{
				    imageLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Object[]) null);
				}
				else
				{
					imageLoadTask.execute((Object[]) null);
				}
			}
	
	
	
	public void showPrevious(TouchImageView startImage, TextView filenameText) {
		
		// currentIndex must be at least 1 here, because index currentIndex − 1 is read directly.
		// The cursor moves only after the preview and label are set.
		String imagePrevious = imagePaths[currentIndex-1];
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = false;
		options.inPreferredConfig = Bitmap.Config.RGB_565;   
		options.inDither = true;
		// Sample size 10 decodes fewer pixels than the 8 used in onCreate, so previews while
		// stepping are coarser. RGB_565 stores 2 bytes per pixel instead of 4.
		options.inSampleSize = 10;

		Bitmap scaledBitmap = BitmapFactory.decodeFile(imagePrevious, options);
		
		startImage.setImageBitmap(scaledBitmap);
		// The filename is the text after the last '/'. For example, "/sdcard/shots/a.png" gives
		// "a.png", and a path without '/' shows whole because lastIndexOf returns −1, which plus 1
		// is 0.
		filenameText.setText(imagePrevious.substring(imagePrevious.lastIndexOf("/") + 1));
			currentIndex--;
			
		    loadImageAsync(imagePrevious, startImage);
			
	}
	
	public void showNext(TouchImageView startImage, TextView filenameText) {
		
		String imageNext = imagePaths[currentIndex+1];
		

		// Only a null element is skipped here; currentIndex + 1 must still be inside imagePaths,
		// or the array read above throws.
		if(imageNext != null){
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = false;
		options.inPreferredConfig = Bitmap.Config.RGB_565;   
		options.inDither = true;
		options.inSampleSize = 10;

		Bitmap scaledBitmap = BitmapFactory.decodeFile(imageNext, options);
		
		startImage.setImageBitmap(scaledBitmap);
		filenameText.setText(imageNext.substring(imageNext.lastIndexOf("/") + 1));
			currentIndex++;
			
		    loadImageAsync(imageNext, startImage);
		}
				
	}
	
	

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LanguageChangeListener.applyLocale(this);
		setContentView(R.layout.screenshot_display_test);
		
		context = this;
		
		// The paths and start index are shared statics, so RemoteConfig must be filled, with
		// startIndex a valid index, before this activity starts.
		imagePaths = RemoteConfig.imagePaths;
		startIndex = RemoteConfig.startIndex;
		String startPath = imagePaths[startIndex];
		currentIndex = startIndex;
		
		TextView filenameText = (TextView) findViewById(R.id.screenshotText);
		filenameText.setText(startPath.subSequence(startPath.lastIndexOf("/") + 1, startPath.length()));

    	
		displayLayout = (LinearLayout) findViewById(R.id.screenshotDis);
    	displayLayout.startAnimation(new AnimationUtils().loadAnimation(this,R.anim.come_out_fast));
		
		TouchImageView startImage = (TouchImageView) findViewById(R.id.screenshotView);			
		
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = false;				
		options.inPreferredConfig = Bitmap.Config.RGB_565;   
		options.inDither = true;	
		
		// Sample size 8 shrinks each dimension by 8; for example, a 4000×3000 file decodes to
		// 500×375.
		options.inSampleSize = 8;
		

		
		Bitmap startBitmap = BitmapFactory.decodeFile(startPath, options);

		startImage.setImageBitmap(startBitmap);	
		
	
		loadImageAsync(startPath, startImage);
	
		
		
		
		// The swipe listener and both buttons share this one TouchImageView and label, so all
		// navigation updates one view and the one cursor in this activity.
		startImage.setOnTouchListener(new SwipeTouchListener(this, startImage, filenameText));
		
		// The down button is given ImagePreviousListener and the up button ImageNextListener.
		ImageView downButton = (ImageButton) findViewById(R.id.downButton);			
		downButton.setOnClickListener(new ImagePreviousListener(this, startImage, filenameText));

		
		ImageView upButton = (ImageButton) findViewById(R.id.upButton);			
		upButton.setOnClickListener(new ImageNextListener(this, startImage, filenameText));
		
		ImageView landscapeButton = (ImageButton) findViewById(R.id.orientBtn);			
		landscapeButton.setOnClickListener(new OrientationToggleListener(this));
		
		ImageView exitButton = (ImageButton) findViewById(R.id.allshare1);			
		exitButton.setOnClickListener(new ExitAppClickListener(this));
		
		
		ImageView shareImage = (ImageButton) findViewById(R.id.shareBtn);			
		shareImage.setOnClickListener(new ShareClickListener(this));
		
		Button closeButton = (Button) findViewById(R.id.canbtn);			
		closeButton.setOnClickListener(new CloseClickListener(this));
			
	}

	@Override
    protected void onResume()
    {
        super.onResume();               

    }
	
	 @Override
	    public void onStart() 
	    {
	        super.onStart();
	        // Report the activity start to Analytics
	        GoogleAnalytics.getInstance(this).reportActivityStart(this);
	    }

	    @Override
	    public void onStop() 
	    {
	        super.onStop();
	        // Stop the analytics tracking
	        GoogleAnalytics.getInstance(this).reportActivityStop(this);
	    }
	
}
