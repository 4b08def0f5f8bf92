/*
 * Shares the image currently shown in showImage. It builds an ACTION_SEND_MULTIPLE intent with an
 * image type, a subject naming the app, a text line and a list of file URIs, then opens a chooser
 * with request code 2000.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

class ShareClickListener implements View.OnClickListener 
{
	showImage activity;

	ShareClickListener(showImage activity) 
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		// Only the path at currentIndex goes into the array, so the stream list holds exactly one
		// URI.
		String[] paths = new String[]{activity.imagePaths[activity.currentIndex]};
		
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
		shareIntent.setType("image/*");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, "\""+activity.getResources().getString(R.string.app_name) +"\" " +"sent app attachments");
		shareIntent.putExtra(Intent.EXTRA_TEXT, "www.tvremote.example");

		ArrayList<Uri> uris = new ArrayList<Uri>();
		for (String file : paths) 
		{
			File fileIn = new File(file);
			// Uri.fromFile gives a file-scheme URI for the path as written.
			Uri u = Uri.fromFile(fileIn);
			uris.add(u);
		}
		
		shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
		// The chooser's result returns to showImage's onActivityResult with request code 2000.
		activity.startActivityForResult(Intent.createChooser(shareIntent, "Share via..."), 2000);
	}
}
