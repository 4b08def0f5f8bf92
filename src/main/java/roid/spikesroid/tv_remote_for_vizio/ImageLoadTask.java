/*
 * Shows the image file at path in a TouchImageView for showImage. The background step returns no
 * bitmap. The file is decoded afterwards in showDecodedImage, reached from onPostExecute on the
 * main thread. Nothing is shown if the activity is finishing by then.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> 
{
	private final String path;
	private final TouchImageView imageView;
	showImage activity;

	ImageLoadTask(showImage activity,String path, TouchImageView imageView)
	{
		this.activity = activity;
		this.path = path;
		this.imageView = imageView;
	}
	/**
	 * Returns null every time. Its result is passed on but not read.
	 */
	protected Bitmap decodeImage(Void... params) 
	{
		Bitmap localBitmap = null;
		return localBitmap;
	}

	protected void showDecodedImage(Bitmap localBitmap) 
	{
		if(!activity.isFinishing())
		{
			Bitmap tempBitmap = null;
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inJustDecodeBounds = false;
			// RGB_565 uses two bytes per pixel, and dithering smooths the reduced color depth.
			opt.inPreferredConfig = Bitmap.Config.RGB_565;
			opt.inDither = true;
			// decodeFile returns null when the path cannot be decoded, and the view then receives
			// a null bitmap.
			tempBitmap = BitmapFactory.decodeFile(path,opt);
			imageView.setImageBitmap(tempBitmap);
		}
	}

	@Override
	protected Bitmap doInBackground(Void... params) 
	{
		return decodeImage(params);
	}

	@Override
	protected void onPostExecute(Bitmap result) 
	{
		showDecodedImage(result);
	}
}
