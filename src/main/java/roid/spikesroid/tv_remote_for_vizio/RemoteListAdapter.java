/*
 * Builds list rows for several pickers from one adapter. The constructor fixes padding, icon
 * arrays and theme colours once. getView then inflates or recycles a row, writes the item string
 * into its title and dispatches on listType to a binder. bindCustomRow turns positions 0–9 into
 * text digits and positions 10–49 into icons from the themed array, while bindAlertRow picks one
 * of six fixed drawables. RemoteConfig.layoutSelection is read only at construction, so a theme
 * change takes effect only in a newly built adapter.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Serves several list kinds chosen by listType. Type 1 gives numbered or icon button rows, 2 and 3
 * give launcher-icon rows, and 4 gives share-target rows. Colours follow RemoteConfig.layoutSelection.
 */
public class RemoteListAdapter extends BaseAdapter {

	  /**
	   * Icon inset in pixels, computed as 11 dp times the screen density. For example, 11 × 2.0 =
	   * 22 px on a density-2 screen. It stays 0 unless the adapter was built with selection 1.
	   */
	  int padding;
	
	  /**
	   * Drawable IDs, index-aligned with each other and with positions 10–49 of bindCustomRow.
	   * whiteIcons serves layoutSelection "1" and "2", blackIcons serves "3" and "4". Both are
	   * filled only when selection is 1 and otherwise stay null.
	   */
	  int blackIcons[];
	  int whiteIcons[];
	  /**
	   * Points at whichever of whiteIcons or blackIcons the theme chose, as the same array object.
	   * It is null when selection is not 1 or layoutSelection is outside "1"–"4".
	   */
	  int icons[];
	
	  /**
	   * Theme colour parsed in the constructor alongside textColor; it is 0 when no theme matched.
	   */
	  int backgroundColor;

	  /**
	   * Theme drawables: rowBackground frames each icon or digit view, and selectorBackground goes
	   * on the whole row container. Both are 0 when no theme matched.
	   */
	  int rowBackground;
	  int selectorBackground;
	  
	
	  /**
	   * Picks the row layout and binder in getView. 1 uses custom_btn_list_row with bindCustomRow,
	   * 2 and 3 only set the launcher icon, and 4 runs bindAlertRow. Any value other than 1
	   * inflates alert_list_row.
	   */
	  int listType;
	  
	  int textColor;

	  
	   
	  Context context = null;
	  /**
	   * Backing list, read live by getCount and getView. It must not be null, and each element is
	   * cast to String when its row is bound.
	   */
	  ArrayList items = null;
	  private LayoutInflater inflater = null;
	  	   	   
	  	  
	  /**
	   * selection becomes listType. Only selection 1 computes padding and fills the icon arrays,
	   * so other list types get no padding and no themed icons.
	   */
	  public RemoteListAdapter(Activity context, ArrayList items, int selection) {
		  
		  this.context = context;
		  	
		  if(selection == 1){
			  
	  		 padding = (int) (11 * context.getResources().getDisplayMetrics().density);
	  		
	  		 whiteIcons = new int[]{R.drawable.threed_w, R.drawable.aspect_w, R.drawable.backward_w, R.drawable.bluee, R.drawable.down_w, R.drawable.eject_w, R.drawable.input_w, R.drawable.exit_w, R.drawable.freeze_w, R.drawable.forward_w, R.drawable.greenn, R.drawable.guide_w, R.drawable.netflix_w, R.drawable.mgo_w, R.drawable.amazon_w, R.drawable.left_w, R.drawable.menu_w, R.drawable.mute_w, R.drawable.next_w, R.drawable.play_w, R.drawable.pause_w, R.drawable.power, R.drawable.previous_w, R.drawable.prog_up_w, R.drawable.prog_down_w, R.drawable.vizio_w, R.drawable.record, R.drawable.redd, R.drawable.return_w, R.drawable.right_w, R.drawable.sleep_w, R.drawable.stop_w, R.drawable.input_w, R.drawable.swap_w, R.drawable.vudu_w, R.drawable.iheart_w, R.drawable.up_w, R.drawable.vol_plus_w, R.drawable.vol_minus_w, R.drawable.yelloww};
	  		 blackIcons = new int[]{R.drawable.threed_b, R.drawable.aspect_b, R.drawable.backward_b, R.drawable.bluee, R.drawable.down_b, R.drawable.eject_b, R.drawable.input_b, R.drawable.exit_b, R.drawable.freeze_b, R.drawable.forward_b, R.drawable.greenn, R.drawable.guide_b, R.drawable.netflix_b, R.drawable.mgo_b, R.drawable.amazon_b, R.drawable.left_b, R.drawable.menu_b, R.drawable.mute_b, R.drawable.next_b, R.drawable.play_b, R.drawable.pause_b, R.drawable.power, R.drawable.previous_b, R.drawable.prog_up_b, R.drawable.prog_down_b, R.drawable.vizio_b, R.drawable.record, R.drawable.redd, R.drawable.return_b, R.drawable.right_b, R.drawable.sleep_b, R.drawable.stop_b, R.drawable.input_b, R.drawable.swap_b, R.drawable.vudu_b, R.drawable.iheart_b, R.drawable.up_b, R.drawable.vol_plus_b, R.drawable.vol_minus_b, R.drawable.yelloww};

		  }
		  
			
		  // The inflater comes from the Activity, which is why this constructor takes an Activity
		  // rather than a plain Context.
		  inflater = context.getLayoutInflater();
	      this.items = items;
	      listType = selection;
	      

	      // layoutSelection "1" or "2" selects the light theme and "3" or "4" the dark one. Any other value
	      // leaves the colours and resource IDs at 0 and icons null.
	      if(RemoteConfig.layoutSelection.equals("1") || RemoteConfig.layoutSelection.equals("2")){
	    	  
	    	  selectorBackground = R.drawable.list_selector_white;
	    	  rowBackground = R.drawable.basic_rect_simple;
	    	  icons = whiteIcons;
	    	  
	    	  textColor = Color.parseColor("#57696F");
	    	  backgroundColor = Color.parseColor("#EBF1F5");
		      
	      }
	      
	      if(RemoteConfig.layoutSelection.equals("3") || RemoteConfig.layoutSelection.equals("4")){
	    	  
	    	  selectorBackground = R.drawable.list_selector_black;
	    	  rowBackground = R.drawable.basic_rect_black;
	    	  icons = blackIcons;
	    	  
	    	  textColor = Color.parseColor("#9D9D9D");
	    	  backgroundColor = Color.parseColor("#1C1C1C");
	      }
	      
	  }
	  
	  /**
	   * Binds one row of the button picker. It applies the theme backgrounds and colours to both
	   * the digit view and the icon view, then shows one of them for the position. Positions 0–9
	   * show the digit as text and 10–49 show icons[position − 10]. Positions above 49 set neither
	   * visibility nor image, so a recycled row keeps what it last showed. Positions 10–49 need
	   * icons to be non-null, which holds only for selection 1 with a theme "1"–"4".
	   */
	  public void bindCustomRow(View v, int position){
		  
		  ImageView iconView = (ImageView) v.findViewById(R.id.list_image);
		  TextView iconView2 = (TextView) v.findViewById(R.id.numericStuff);
		  TextView textView = (TextView) v.findViewById(R.id.textView_titllename);
		  RelativeLayout listBg = (RelativeLayout) v.findViewById(R.id.alertList);
		  
		  listBg.setBackgroundResource(selectorBackground);
		  textView.setTextColor(textColor);
		  

		  // Both views get the same background and padding on every bind, so a recycled row that
		  // switches between digit and icon keeps one framed look.
		  iconView2.setBackgroundResource(rowBackground);
		  iconView2.setPadding(padding, padding, padding, padding);
		  
		  iconView.setBackgroundResource(rowBackground);
		  iconView.setPadding(padding, padding, padding, padding);
		  
		  iconView2.setTextColor(textColor);
		
		  // Digit rows hide the image and show the TextView. The spaces around each digit pad the
		  // text inside its framed background.
		  if(position == 0){

	    		iconView.setVisibility(View.GONE);
	    		iconView2.setVisibility(View.VISIBLE);
	    		
	    		iconView2.setTextSize(15);
	    		   		
	    		iconView2.setText("  0  ");
	    	}
	    	
	    	else if (position == 1){
	    		
	    		iconView.setVisibility(View.GONE);
	    		iconView2.setVisibility(View.VISIBLE);
	    		
	    		iconView2.setTextSize(15);
	    		iconView2.setText("  1  ");
	    		
	    		}
	    	
	    	else if (position == 2){
	    		
	    		iconView.setVisibility(View.GONE);
	    		iconView2.setVisibility(View.VISIBLE);
	    		
	    		iconView2.setTextSize(15);
	    		iconView2.setText("  2  ");
	    		
	    	}
	    	
	    	else if (position == 3){
	    		
	    		iconView.setVisibility(View.GONE);
	    		iconView2.setVisibility(View.VISIBLE);
	    		
	    		
	    		iconView2.setTextSize(15);
	    		iconView2.setText("  3  ");
	    		
	    		}
	    	
	    	else if (position == 4){
	    		
	    		iconView.setVisibility(View.GONE);
	    		iconView2.setVisibility(View.VISIBLE);
	    		
	    		iconView2.setTextSize(15);
	    		iconView2.setText("  4  ");
	    		
	    	}
	    	
	    	else if (position == 5){
	    		
	    		iconView.setVisibility(View.GONE);
	    		iconView2.setVisibility(View.VISIBLE);
	    		
	    		iconView2.setTextSize(15);
	    		iconView2.setText("  5  ");
	    		
	    	}
	    	
	    	
	    	else if (position == 6){
	    		
	    		iconView.setVisibility(View.GONE);
	    		iconView2.setVisibility(View.VISIBLE);
	    		
	    		iconView2.setTextSize(15);
	    		iconView2.setText("  6  ");
	    		
	    		}
	    	
	    	else if (position == 7){
	    		
	    		iconView.setVisibility(View.GONE);
	    		iconView2.setVisibility(View.VISIBLE);
	    		
	    		iconView2.setTextSize(15);
	    		iconView2.setText("  7  ");
	    		
	    	}
	    	
	    	else if (position == 8){
	    		
	    		iconView.setVisibility(View.GONE);
	    		iconView2.setVisibility(View.VISIBLE);
	    		
	    		iconView2.setTextSize(15);
	    		iconView2.setText("  8  ");
	    		
	    	}
	    	
	    	else if (position == 9){
	    		
	    		iconView.setVisibility(View.GONE);
	    		iconView2.setVisibility(View.VISIBLE);
	    		
	    		iconView2.setTextSize(15);
	    		iconView2.setText("  9  ");
	    		
	    	}
		    
			
		    else if (position == 10){
	    		
	    		// From here each branch maps position p to icons[p − 10]. For example, position 10
	    		// gives icons[0] and position 49 gives icons[39], the last of the 40 entries.
	    		// Hiding the digit view undoes an earlier digit binding on a recycled row.
	    		iconView2.setVisibility(View.GONE);
	    		iconView.setVisibility(View.VISIBLE);
	    		
	    		iconView.setImageResource(icons[0]);
	    		
	    		}
	    	
	    	else if (position == 11){
	    		
    		    iconView2.setVisibility(View.GONE);
	    		iconView.setVisibility(View.VISIBLE);
	    		
    		    iconView.setImageResource(icons[1]);

	    		
	    	}
	    	
	    	
	    	else if (position == 12){
	    		
    		    iconView2.setVisibility(View.GONE);
	    		iconView.setVisibility(View.VISIBLE);
	    		
    		    iconView.setImageResource(icons[2]);
 
	    		
	    		}
	    	
	    	else if (position == 13){
	    		
	    		
    		    iconView2.setVisibility(View.GONE);
	    		iconView.setVisibility(View.VISIBLE);
	    		
    		    // Index 3 holds the same drawable, bluee, in both arrays, so this tile ignores the
    		    // theme. Indices 10, 21, 26, 27 and 39 behave the same way.
    		    iconView.setImageResource(icons[3]);
	    		
	    	}
	    	
	    	else if (position == 14){
	    		
	    		// The two visibility calls come in the opposite order here and at position 21. The
	    		// end state is the same, since each call sets a fixed value.
	    		iconView.setVisibility(View.VISIBLE);
	    		iconView2.setVisibility(View.GONE);
	    		iconView.setImageResource(icons[4]);
	    		
	    	}
	    	
	    	else if (position == 15){
	    		
    		    iconView2.setVisibility(View.GONE);
	    		iconView.setVisibility(View.VISIBLE);
	    		
    		    iconView.setImageResource(icons[5]);

	    		
	    		}
	    	
    		else if (position == 16){
    			
    		    iconView2.setVisibility(View.GONE);
	    		iconView.setVisibility(View.VISIBLE);
	    		
    		    // icons[6] and icons[32] (position 42) hold the same input drawable, so two rows
    		    // show one image.
    		    iconView.setImageResource(icons[6]);

    			
    		}

    		else if (position == 17){
    			
    		    iconView2.setVisibility(View.GONE);
	    		iconView.setVisibility(View.VISIBLE);
	    		
    		    iconView.setImageResource(icons[7]);

    			
    		}

    		else if (position == 18){
    			
    		    iconView2.setVisibility(View.GONE);
	    		iconView.setVisibility(View.VISIBLE);
	    		
    		    iconView.setImageResource(icons[8]);

    			
    		}

    		else if (position == 19){
    			
    		    iconView2.setVisibility(View.GONE);
	    		iconView.setVisibility(View.VISIBLE);
	    		
    		    iconView.setImageResource(icons[9]);

    			
    		}

    		else if (position == 20){
    			
    		    iconView2.setVisibility(View.GONE);
	    		iconView.setVisibility(View.VISIBLE);
	    		
    		    iconView.setImageResource(icons[10]);

    			
    		}

    		else if (position == 21){
	    		
    		    iconView.setVisibility(View.VISIBLE);
	    		iconView2.setVisibility(View.GONE);
	    		iconView.setImageResource(icons[11]);

	    		
	    	}
	    	
    		else if (position == 22){
    			
    		    iconView2.setVisibility(View.GONE);
	    		iconView.setVisibility(View.VISIBLE);
	    		
    		    iconView.setImageResource(icons[12]);

    			
    		}

    		else if (position == 23){
    			
    		    iconView2.setVisibility(View.GONE);
	    		iconView.setVisibility(View.VISIBLE);
	    		
    		    iconView.setImageResource(icons[13]);

    			
    		}


    		else if (position == 24){
    			
    		    iconView2.setVisibility(View.GONE);
	    		iconView.setVisibility(View.VISIBLE);
	    		
    		    iconView.setImageResource(icons[14]);

    			
    		}


    		else if (position == 25){
    			
    		    iconView2.setVisibility(View.GONE);
	    		iconView.setVisibility(View.VISIBLE);
	    		
    		    iconView.setImageResource(icons[15]);

    			
    		}
    		
    		
    		else if (position == 26){
    			
    		    iconView2.setVisibility(View.GONE);
	    		iconView.setVisibility(View.VISIBLE);
	    		
    		    iconView.setImageResource(icons[16]);

    			
    		}


    		else if (position == 27){
    			
    		    iconView2.setVisibility(View.GONE);
	    		iconView.setVisibility(View.VISIBLE);
	    		
    		    iconView.setImageResource(icons[17]);

    			
    		}

    		else if (position == 28){
    			
    		    iconView2.setVisibility(View.GONE);
	    		iconView.setVisibility(View.VISIBLE);
	    		
    		    iconView.setImageResource(icons[18]);

    			
    		}
    		
    		
    		else if (position == 29){
    			
    		    iconView2.setVisibility(View.GONE);
	    		iconView.setVisibility(View.VISIBLE);
	    		
    		    iconView.setImageResource(icons[19]);

    			
    		}

    		else if (position == 30){
    			
    		    iconView2.setVisibility(View.GONE);
	    		iconView.setVisibility(View.VISIBLE);
	    		
    		    iconView.setImageResource(icons[20]);

    			
    		}

    		
    		else if (position == 31){
    			
    		    iconView2.setVisibility(View.GONE);
	    		iconView.setVisibility(View.VISIBLE);
	    		
    		    iconView.setImageResource(icons[21]);

    			
    		}

    		else if (position == 32){
    			
    		    iconView2.setVisibility(View.GONE);
	    		iconView.setVisibility(View.VISIBLE);
	    		
    		    iconView.setImageResource(icons[22]);

    			
    		}
    		
    		
    		else if (position == 33){
    			
    		    iconView2.setVisibility(View.GONE);
	    		iconView.setVisibility(View.VISIBLE);
	    		
    		    iconView.setImageResource(icons[23]);
    		    
    		    // Replaces the title that getView has just set from items, so getView must write
    		    // the label before calling this method. A recycled row gets its item text back
    		    // because getView rewrites the label on every bind.
    		    textView.setText("PROGRAM UP");

    			
    		}

    		else if (position == 34){
    			
    		    iconView2.setVisibility(View.GONE);
	    		iconView.setVisibility(View.VISIBLE);
	    		
    		    iconView.setImageResource(icons[24]);
    		    
    		    textView.setText("PROGRAM DOWN");
    			
    		}

    		else if (position == 35){
    			
    		    iconView2.setVisibility(View.GONE);
	    		iconView.setVisibility(View.VISIBLE);
	    		
    		    iconView.setImageResource(icons[25]);

    			
    		}
    		
    		else if (position == 36){
    			
    		    iconView2.setVisibility(View.GONE);
	    		iconView.setVisibility(View.VISIBLE);
	    		
    		    iconView.setImageResource(icons[26]);

    			
    		}

    		else if (position == 37){
    			
    		    iconView2.setVisibility(View.GONE);
	    		iconView.setVisibility(View.VISIBLE);
	    		
    		    iconView.setImageResource(icons[27]);

    			
    		}

    		else if (position == 38){
    			
    		    iconView2.setVisibility(View.GONE);
	    		iconView.setVisibility(View.VISIBLE);
	    		
    		    iconView.setImageResource(icons[28]);

    			
    		}

    		else if (position == 39){
    			
    		    iconView2.setVisibility(View.GONE);
	    		iconView.setVisibility(View.VISIBLE);
	    		
    		    iconView.setImageResource(icons[29]);

    			
    		}
    		
    		else if (position == 40){
    			
    		    iconView2.setVisibility(View.GONE);
	    		iconView.setVisibility(View.VISIBLE);
	    		
    		    iconView.setImageResource(icons[30]);

    			
    		}

    		else if (position == 41){
    			
    		    iconView2.setVisibility(View.GONE);
	    		iconView.setVisibility(View.VISIBLE);
	    		
    		    iconView.setImageResource(icons[31]);

    			
    		}
    		
    		else if (position == 42){
    			
    		    iconView2.setVisibility(View.GONE);
	    		iconView.setVisibility(View.VISIBLE);
	    		
    		    iconView.setImageResource(icons[32]);

    			
    		}
    		
 
    		else if (position == 43){
    			
    		    iconView2.setVisibility(View.GONE);
	    		iconView.setVisibility(View.VISIBLE);
	    		
    		    iconView.setImageResource(icons[33]);

    			
    		}
    		
    		else if (position == 44){
    			
    		    iconView2.setVisibility(View.GONE);
	    		iconView.setVisibility(View.VISIBLE);
	    		
    		    iconView.setImageResource(icons[34]);

    			
    		}
    		
    		else if (position == 45){
    			
    		    iconView2.setVisibility(View.GONE);
	    		iconView.setVisibility(View.VISIBLE);
	    		
    		    iconView.setImageResource(icons[35]);

    			
    		}

    		else if (position == 46){
    			
    		    iconView2.setVisibility(View.GONE);
	    		iconView.setVisibility(View.VISIBLE);
	    		
    		    iconView.setImageResource(icons[36]);

    			
    		}
    		
    		else if (position == 47){
    			
    		    iconView2.setVisibility(View.GONE);
	    		iconView.setVisibility(View.VISIBLE);
	    		
    		    iconView.setImageResource(icons[37]);
    		    
    		    // Like positions 33 and 34, positions 47 and 48 replace the item text with a fixed
    		    // English label.
    		    textView.setText("VOLUME +");

    			
    		}
    		
    		else if (position == 48){
    			
    		    iconView2.setVisibility(View.GONE);
	    		iconView.setVisibility(View.VISIBLE);
	    		
    		    iconView.setImageResource(icons[38]);
    		    
    		    textView.setText("VOLUME -");

    			
    		}
    		
    		else if (position == 49){
    			
    		    iconView2.setVisibility(View.GONE);
	    		iconView.setVisibility(View.VISIBLE);
	    		
    		    // icons[39] is the last of the 40 entries; no branch handles a position beyond 49.
    		    iconView.setImageResource(icons[39]);

    			
    		}
	      
	  }

	  
/**
 * Binds a share-target row, where selection is the list position. Positions 0–5 each pick one
 * fixed drawable in order. Any other position keeps whatever image the view already had, but still
 * gets the theme text colour and row selector.
 */
public void bindAlertRow(View v, int selection){
	  
	  TextView textView = (TextView) v.findViewById(R.id.textView_titllename);
	  RelativeLayout listBg = (RelativeLayout) v.findViewById(R.id.alertList);
	  
	  ImageView iconView = (ImageView) v.findViewById(R.id.list_image);
	  
	  iconView.setVisibility(View.VISIBLE);
	  if(selection == 0){
		  
		  iconView.setImageResource(R.drawable.sms);
	  }
	  
	  else if(selection == 1){
		  
		  iconView.setImageResource(R.drawable.whatsapp);
	  }
	  
	  else if(selection == 2){
		  
		  iconView.setImageResource(R.drawable.gmail);
	  }

	  else if(selection == 3){
		  
		  iconView.setImageResource(R.drawable.google_plus);
	  }
	  
	  else if(selection == 4){
		  
		  iconView.setImageResource(R.drawable.facebook);
	  }

	  else if(selection == 5){
		  
		  iconView.setImageResource(R.drawable.twitter);
	  }
	  
	  
	  // Unlike bindCustomRow, this applies no padding or rowBackground, only the text colour and
	  // row selector.
	  textView.setTextColor(textColor);

	  
	  listBg.setBackgroundResource(selectorBackground);
}
	 
	  @Override
	  public int getCount() {
	      // The count comes straight from items, so a caller that changes the list must call
	      // notifyDataSetChanged for the ListView to see it.
	      return items.size();
	  }

	  @Override
	  public Object getItem(int position) {
	      // getItem and getItemId return fixed values; getView reads items directly instead of
	      // going through them.
	      return null;
	  }

	  @Override
	  public long getItemId(int position) {
	      return 0;
	  }

	  @Override
	  public View getView(int position, View view, ViewGroup parent) {
	      // Reuses the recycled row when one is given. A fresh row is inflated only when view is
	      // null, and its RowHolder is stored as the tag so later reuse finds the title view
	      // without a lookup.
	      View vi = view;
	      
	      RowHolder holder;
	      
	      if(view == null){
	          
	    	  holder = new RowHolder();
	          
	          // The layout is chosen by listType, which never changes after construction, and
	          // BaseAdapter reports one view type by default. Recycled rows therefore always come
	          // from the same layout.
	          if (listType == 1){
	                vi = inflater.inflate(R.layout.custom_btn_list_row, null);
	            }
	    	  
	    	  else{
	    		  // Inflating with a null parent means the layout parameters on the XML root are
	    		  // not resolved against the ListView.
	    		  vi = inflater.inflate(R.layout.alert_list_row, null);
	    	  }
	          
	          holder.label = (TextView) vi.findViewById(R.id.textView_titllename);
	          
	          
	          vi.setTag(holder);
	      } 
	      
	      else{
	          holder = (RowHolder) view.getTag();
	      }
	      
	      // position indexes items directly, so a non-String element throws ClassCastException
	      // here.
	      String s = (String) items.get(position);
	      	      
	      holder.label.setText(s);
	      	
	      // These are separate ifs, but listType holds one value, so at most one branch runs. Type
	      // 1 binding must come after the label write because it may replace the label.
	      if (listType == 1){
	          bindCustomRow(vi, position);
	      }
	      
	      // Types 2 and 3 bind identically: only the image changes, to the launcher icon, and no
	      // theme colours are applied to the row.
	      if (listType == 2){
	          ImageView iconView = (ImageView) vi.findViewById(R.id.list_image);
	          
	          iconView.setImageResource(R.drawable.ic_launcher);
	          
	      }
	      
	      
	      if (listType == 3){
	          ImageView iconView = (ImageView) vi.findViewById(R.id.list_image);
	          
	          iconView.setImageResource(R.drawable.ic_launcher);
	          
	      }
	      
	      
	      if (listType == 4){
	          bindAlertRow(vi, position);
	      }
	      
	      
	      
	      return vi;
	  }
	  
	 
}
