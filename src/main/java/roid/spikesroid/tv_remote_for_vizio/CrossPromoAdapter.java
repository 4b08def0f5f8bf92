/*
 * Adapts a list of code strings into promoted-app rows. getView inflates a new row or reuses one,
 * then hands it to bindRow. bindRow picks colors from layoutMode and picks the icon, title and
 * description from the row's code, "1" to "15". The row count comes from items, while the code for
 * each row is read from the names array copied at construction. getItem and getItemId carry no
 * data, so a row is identified only by its position.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class CrossPromoAdapter extends BaseAdapter 
{
	/**
	 * Holds the codes as strings, indexed by row position in bindRow.
	 */
	String[] names = null;
	Context context = null;
	/**
	 * Every element must be a String, or the toArray copy in the constructor throws
	 * ArrayStoreException.
	 */
	ArrayList items = null;
	private LayoutInflater mInflater = null;
	/**
	 * 1 selects the white theme and 2 the black one. Any other value leaves both background
	 * resources at 0.
	 */
	int layoutMode;

	public CrossPromoAdapter(Activity context,ArrayList items,int layoutMode) 
	{
		this.context = context;
		mInflater = context.getLayoutInflater();
		this.items = items;
		// Copied once here, so names reflects items as they were at construction.
		names = (String[]) this.items.toArray(new String[this.items.size()]);
		this.layoutMode = layoutMode;
	}

	/**
	 * The row view must contain list_image, title, artist and thumbnail, because each is used
	 * without a null check.
	 */
	public void bindRow(View convertView, int position) 
	{
		// These zeros reach setBackgroundResource for layout modes other than 1 and 2, which
		// clears the row and thumbnail backgrounds.
		int listSelector = 0,imageBg = 0;
		ImageView listImage = (ImageView)convertView.findViewById(R.id.list_image);
		TextView title = (TextView)convertView.findViewById(R.id.title);
		TextView artist = (TextView)convertView.findViewById(R.id.artist);
		LinearLayout thumbnail = (LinearLayout)convertView.findViewById(R.id.thumbnail);

		if(layoutMode == 1)
		{
			title.setTextColor(Color.parseColor("#57696F"));
			artist.setTextColor(Color.parseColor("#57696F"));
			listSelector = R.drawable.list_selector_white;
			imageBg = R.drawable.image_bg_white;
		}
		else if(layoutMode == 2)
		{
			title.setTextColor(Color.parseColor("#9D9D9D"));
			artist.setTextColor(Color.parseColor("#9D9D9D"));
			listSelector = R.drawable.list_selector_black;
			imageBg = R.drawable.image_bg;
		}

		convertView.setBackgroundResource(listSelector);
		thumbnail.setBackgroundResource(imageBg);

		// Codes are matched as exact strings, so "01" or " 1" match nothing. An unmatched code
		// leaves the image and texts unchanged, which on a recycled row means the previous row's
		// content. For example, names[0] equal to "14" gives row 0 the vizio_big image and the
		// Vizio title.
		if (names[position].equals("1"))
		{
			listImage.setImageResource(R.drawable.sam);
			title.setText("TV REMOTE FOR SAMSUNG");
			artist.setText("Controls your Samsung Smart TV over WI-FI as well as across the networks.");
		} 
		else if (names[position].equals("2"))
		{
			listImage.setImageResource(R.drawable.sonyy);
			title.setText("TV REMOTE FOR SONY");
			artist.setText("Controls your Sony Smart TV over WI-FI as well as across the networks.");
		}
		else if (names[position].equals("3")) 
		{
			listImage.setImageResource(R.drawable.bat);
			title.setText("BATTERY PERCENTAGE INDICATOR");
			artist.setText("Displays battery level, temperature, usage left, GPS Location via SMS when battery is about to die.");
		}
		else if (names[position].equals("4"))
		{
			listImage.setImageResource(R.drawable.mouse_logo);
			title.setText("WIRELESS MOUSE KEYBOARD");
			artist.setText("Wireless mouse and keyboard for your computer. Simulates keyboard and mouse pad via local WiFi network.");
		}
		else if (names[position].equals("5"))
		{
			listImage.setImageResource(R.drawable.file_transfer);
			title.setText("QUICK FILE TRANSFER");
			artist.setText("File and folders sharing application between Android and Windows computer devices on your local network.");
		}
		else if (names[position].equals("6"))
		{
			listImage.setImageResource(R.drawable.lgmote);
			title.setText("TV REMOTE FOR LG");
			artist.setText("Controls your LG Smart TV over WI-FI as well as across the networks.");
		}
		else if (names[position].equals("7"))
		{
			listImage.setImageResource(R.drawable.apk_big);
			title.setText("APK APP SHARE");
			artist.setText("Share your android apps with friends and take quick backup of your apps for future.");
		}
		else if (names[position].equals("8"))
		{
			listImage.setImageResource(R.drawable.computer_big);
			title.setText("COMPUTER FILE BROWSER");
			artist.setText("Browse windows computer audio,video,photos from your phone.");
		}
		else if (names[position].equals("9"))
		{
			listImage.setImageResource(R.drawable.pana_big);
			title.setText("TV REMOTE FOR PANASONIC");
			artist.setText("Controls your Panasonic Smart TV over WI-FI as well as across the networks.");
		}
		else if (names[position].equals("10"))
		{
			listImage.setImageResource(R.drawable.philips_big);
			title.setText("TV REMOTE FOR PHILIPS");
			artist.setText("Controls your Philips Smart TV over WI-FI as well as across the networks.");
		}
		else if (names[position].equals("11"))
		{
			listImage.setImageResource(R.drawable.toshiba_big);
			title.setText("TV REMOTE FOR TOSHIBA");
			artist.setText("Controls your Toshiba Smart TV using Inbuilt IR Blaster of your phone.");
		}
		else if (names[position].equals("12"))
		{
			listImage.setImageResource(R.drawable.tcl_big);
			title.setText("TV REMOTE FOR TCL");
			artist.setText("Controls your TCL Smart TV using Inbuilt IR Blaster of your phone.");
		}
		else if (names[position].equals("13"))
		{
			listImage.setImageResource(R.drawable.hisense_big);
			title.setText("TV REMOTE FOR HISENSE");
			artist.setText("Controls your Hisense Smart TV using Inbuilt IR Blaster of your phone..");
		}
		else if (names[position].equals("14"))
		{
			listImage.setImageResource(R.drawable.vizio_big);
			title.setText("TV REMOTE FOR VIZIO");
			artist.setText("Controls your Vizio Smart TV using Inbuilt IR Blaster of your phone..");
		}
		else if (names[position].equals("15"))
		{
			listImage.setImageResource(R.drawable.sharp_big);
			title.setText("TV REMOTE FOR SHARP");
			artist.setText("Controls your Sharp Smart TV using Inbuilt IR Blaster of your phone..");
		}
	}

	@Override
	public int getCount() 
	{
		// The count follows the live list, while rows read the names copy.
		return items.size();
	}

	@Override
	public Object getItem(int arg0) 
	{
		// Returns null for every position. Row content is reached only through bindRow.
		return null;
	}

	@Override
	public long getItemId(int arg0) 
	{
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		TextHolder holder;
		// A null convertView means no recycled row is offered, so a new row is inflated and tagged
		// with a holder. Otherwise the holder is read back from the tag.
		if (convertView == null) 
		{
			holder = new TextHolder();
			convertView = mInflater.inflate(R.layout.cross_promo_list_row,null);
			holder.label = (TextView) convertView.findViewById(R.id.textView_titllename);
			convertView.setTag(holder);
		}
		else 
		{
			holder = (TextHolder) convertView.getTag();
		}

		// Binding runs for both new and recycled rows, so each row is refreshed from its current
		// position.
		bindRow(convertView, position);
		return convertView;
	}

}
