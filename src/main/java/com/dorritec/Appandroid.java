/*
 * Builds the app product screen. onCreate applies one asset typeface to every label, fills the
 * client name and credit from a private SQLite file, and wires two images to open cart links. The
 * drawer list is fed by an inner ArrayAdapter whose getView builds each row by position, giving it
 * an icon and a click target. The client table is the shared state: onCreate, the client-area row
 * and the last drawer row each open and read it on their own, and the logout dialog empties it and
 * then calls recreate so all of them read again. Analytics tracking starts in onStart and stops in
 * onStop.
 */
package com.dorritec;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

/**
 * Android app product screen: applies the bundled font, shows the stored client's name and
 * balance, opens the shop's cart from its two order images, and hosts a side drawer menu. Its
 * drawer rows change depending on whether a client row exists in the local database.
 */
public class Appandroid extends Activity {
	
	
	private ListView mDrawerList;
	/**
	 * Database file and table names are shared by every open and query below. openOrCreateDatabase
	 * creates an empty file when none exists, so on a fresh install the SELECT hits a missing
	 * table, throws, and lands in the catch blocks.
	 */
	String DATABASE_CLIENT="client.db";
	String TABLE_CLIENT="client";
	/**
	 * Empty means no client row was found at the last read.
	 */
	private String username = "";

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appandroid);
		TextView txt1 = (TextView) findViewById(R.id.textView1);
		String fontPath = "fonts/byekan.ttf";
	    // A single Typeface is built from the asset and shared by all labels. Each id below must
	    // exist in the appandroid layout, because findViewById would return null and setTypeface
	    // would then throw.
	    Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
	    txt1.setTypeface(tf);
	    TextView txt2 = (TextView) findViewById(R.id.textView2);
	    txt2.setTypeface(tf);
	    TextView txt3 = (TextView) findViewById(R.id.textView3);
	    txt3.setTypeface(tf);
	    TextView txt4 = (TextView) findViewById(R.id.textView4);
	    txt4.setTypeface(tf);
	    TextView txt5 = (TextView) findViewById(R.id.textView5);
	    txt5.setTypeface(tf);
	    TextView txt6 = (TextView) findViewById(R.id.clientname);
	    txt6.setTypeface(tf);
	    TextView txt7 = (TextView) findViewById(R.id.clientbalance1);
	    txt7.setTypeface(tf);
	    TextView txt8 = (TextView) findViewById(R.id.textView6);
	    txt8.setTypeface(tf);
	    TextView txt9 = (TextView) findViewById(R.id.textView7);
	    txt9.setTypeface(tf);
	    TextView txt10 = (TextView) findViewById(R.id.textView8);
	    txt10.setTypeface(tf);
	    TextView txt11 = (TextView) findViewById(R.id.textView9);
	    txt11.setTypeface(tf);
	    TextView txt12 = (TextView) findViewById(R.id.textView10);
	    txt12.setTypeface(tf);
	    TextView txt13 = (TextView) findViewById(R.id.textView11);
	    txt13.setTypeface(tf);
	    TextView txt14 = (TextView) findViewById(R.id.textView12);
	    txt14.setTypeface(tf);
	    TextView txt15 = (TextView) findViewById(R.id.textView13);
	    txt15.setTypeface(tf);
	    TextView txt16 = (TextView) findViewById(R.id.textView14);
	    txt16.setTypeface(tf);
	    TextView txt17 = (TextView) findViewById(R.id.textView15);
	    txt17.setTypeface(tf);
	    TextView txt18 = (TextView) findViewById(R.id.textView16);
	    txt18.setTypeface(tf);
	    TextView txt19 = (TextView) findViewById(R.id.textView17);
	    txt19.setTypeface(tf);
	    TextView txt20 = (TextView) findViewById(R.id.textView18);
	    txt20.setTypeface(tf);
	    TextView txt21 = (TextView) findViewById(R.id.textView19);
	    txt21.setTypeface(tf);
	    TextView txt22 = (TextView) findViewById(R.id.textView20);
	    txt22.setTypeface(tf);
	    TextView txt23 = (TextView) findViewById(R.id.textView21);
	    txt23.setTypeface(tf);
	    TextView txt24 = (TextView) findViewById(R.id.textView22);
	    txt24.setTypeface(tf);
	    TextView txt25 = (TextView) findViewById(R.id.textView23);
	    txt25.setTypeface(tf);
	    TextView txt26 = (TextView) findViewById(R.id.textView24);
	    txt26.setTypeface(tf);
	    TextView txt27 = (TextView) findViewById(R.id.textView25);
	    txt27.setTypeface(tf);
	    TextView txt28 = (TextView) findViewById(R.id.textView26);
	    txt28.setTypeface(tf);
	    TextView txt29 = (TextView) findViewById(R.id.textView27);
	    txt29.setTypeface(tf);
	    TextView txt30 = (TextView) findViewById(R.id.textView28);
	    txt30.setTypeface(tf);
	    TextView txt31 = (TextView) findViewById(R.id.textView29);
	    txt31.setTypeface(tf);
	    TextView txt32 = (TextView) findViewById(R.id.textView30);
	    txt32.setTypeface(tf);
	    TextView txt33 = (TextView) findViewById(R.id.textView31);
	    txt33.setTypeface(tf);
	    TextView txt34 = (TextView) findViewById(R.id.textView32);
	    txt34.setTypeface(tf);
	    TextView txt35 = (TextView) findViewById(R.id.textView33);
	    txt35.setTypeface(tf);
	    TextView txt36 = (TextView) findViewById(R.id.textView34);
	    txt36.setTypeface(tf);
	    TextView txt37 = (TextView) findViewById(R.id.textView35);
	    txt37.setTypeface(tf);

	    
	    //ListView
	    mDrawerList = (ListView) findViewById(R.id.left_drawer);
		// The resource and text view id go to the ArrayAdapter constructor, but getView inflates
		// its own radif_menu row, so each row's look comes from getView and not from
		// simple_list_item_1.
		mDrawerList.setAdapter(new AdaptereMan2(Appandroid.this,
				android.R.layout.simple_list_item_1, R.id.textView1,
				getResources().getStringArray(R.array.menu)));
		
		
    
				
				//Start Client Info
		TextView clientname = (TextView) findViewById(R.id.clientname);
		TextView clientbalance = (TextView) findViewById(R.id.clientbalance);
		TextView clientbalance1 = (TextView) findViewById(R.id.clientbalance1);
		
		//connect client
		
		 try {
	        	SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null);
	            // SELECT * returns columns by position, so the indices read below depend on the
	            // table's column order.
	            Cursor allrows  = mydb.rawQuery("SELECT * FROM " + TABLE_CLIENT, null);
	            if (allrows.moveToFirst() ){
	                // Every row overwrites the same labels. With two stored rows, the second row's
	                // name and credit are the ones left on screen.
	                do{
	                    String firstname     =allrows.getString(1);
	                    String lastname     =allrows.getString(2);
	                    String credit     =allrows.getString(5);
	                    clientname.setText(firstname + " " + lastname);
	                    clientbalance.setText(credit);
	                    // This label gets its fixed text only when at least one row exists.
	                    // Otherwise it keeps the text from the layout, as do the name and balance
	                    // views.
	                    clientbalance1.setText("موجودی:");
	                   
	                }while (allrows.moveToNext());
	            }
	            allrows.close();
	            mydb.close();
	        }
	        catch (Exception e) {

	        }
		
		
		//Links
		ImageView img1 = (ImageView) findViewById(R.id.imageView5);
	    ImageView img2 = (ImageView) findViewById(R.id.imageView6);
	    
	    img1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
            	// ACTION_VIEW hands the URL to whatever app handles it. The two images differ only
            	// in the pid query value.
            	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal.webhost.example/cart.php?a=add&pid=131"));
            	startActivity(intent);
	            
            }
       });
	    img2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
            	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal.webhost.example/cart.php?a=add&pid=133"));
            	startActivity(intent);
	            
            }
       });

	
	} //End onCreate
	
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items from this menu all arrive in onOptionsItemSelected, which toggles the drawer
        // whichever item was tapped.
        getMenuInflater().inflate(R.menu.main_activity_actions, menu);
        return super.onCreateOptionsMenu(menu);
    }
    
    
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The drawer is on the right edge; the layout's drawer gravity must match.
        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.closeDrawers();
        } else {
            mDrawerLayout.openDrawer(Gravity.RIGHT);
        }
        return super.onOptionsItemSelected(item);
    }

	@Override
	protected void onStart() {
	    // The base call runs before tracking starts, and onStop stops tracking after its base
	    // call, so each start has a matching stop.
	    super.onStart();
	    // Start the analytics tracking
	    EasyTracker.getInstance(this).activityStart(this);
	}
	 
	@Override
	protected void onStop() {
	    super.onStop();
	    // Stop the analytics tracking
	    EasyTracker.getInstance(this).activityStop(this);
	}
	
	//function Logout
	public void ShowLogout(){
		// Reached only from drawer row 6, whose listener is attached only when a client email was
		// read.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(Appandroid.this,R.style.CustomDialog);
		alertDialog.setTitle("خروج از حساب کاربری");
		alertDialog.setMessage("آیا مطمئن هستید می خواهید از حساب کاربری خود خارج شوید؟");
		
		alertDialog.setNegativeButton("بله",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						
						try {
			        		SQLiteDatabase mydb;
			        		mydb = openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null);
			    			// The DELETE has no WHERE clause, so every stored client row is
			    			// removed.
			    			mydb.execSQL("DELETE FROM " + TABLE_CLIENT);
			    			mydb.close();
			        	}
			        	catch (Exception e) {

			        	}
						// recreate runs even if the delete threw. It reruns onCreate, so the name
						// labels return to their layout text, and rebuilds the drawer, where row 6
						// turns blank if the table is empty.
						recreate();
					}
				});

		// The positive-slot button only dismisses the dialog and leaves the table untouched.
		alertDialog.setPositiveButton("خیر", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		
		alertDialog.show();
	}
	
	
	/**
	 * Rows are matched to the order of the menu string array, so reordering that array changes
	 * which icon and action each label gets.
	 */
	private class AdaptereMan2 extends ArrayAdapter<String> {
	    

		public AdaptereMan2(Context context, int resource, int textViewResourceId,
				String[] strings) {
			super(context, resource, textViewResourceId, strings);
		}

		@Override
		public View getView(int makan, View convertView, ViewGroup parent) {
			LayoutInflater bazkonande = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// Each call inflates a fresh row, so its icon, text and listener are set from scratch
			// for the given position.
			View radif = bazkonande.inflate(R.layout.radif_menu, parent, false);
			

			// This is the same array the adapter was built with, so radifha[makan] is the
			// adapter's item at this position.
			String[] radifha = getResources().getStringArray(R.array.menu);
			
			ImageView tasvir = (ImageView) radif.findViewById(R.id.imageView1);
			TextView matn = (TextView) radif.findViewById(R.id.textView1);
			String fontPath = "fonts/byekan.ttf";
		    Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
		    matn.setTypeface(tf);

			matn.setText(radifha[makan]);

			// Positions 0 to 6 are mapped. Any later position keeps the layout's icon and gets no
			// listener. Listeners are attached to the row's text view, not to the list item.
			if (makan == 0) {
				tasvir.setImageResource(R.drawable.home);
				matn.setOnClickListener(new View.OnClickListener() {
		            public void onClick(View arg0) {
		            	Intent intent = new Intent(getApplicationContext(), Main.class);
			            startActivity(intent);
		            }
		       });
				

			} else if (makan == 1) {
				tasvir.setImageResource(R.drawable.clientarea);
				matn.setOnClickListener(new View.OnClickListener() {
		            public void onClick(View arg0) {
				    	
				    	// The table is read at click time, so a login made after the drawer was
				    	// built is still seen. With several rows, the last row's column 3 ends up
				    	// in username.
				    	try {
				    		SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null);
				            Cursor allrows  = mydb.rawQuery("SELECT * FROM " + TABLE_CLIENT, null);
				            if (allrows.moveToFirst() ){
				                do{
				                	 String email  = allrows.getString(3);
					                 username = email;
				                }while (allrows.moveToNext());
				            } else {
				            	username = "";
				            }
				            allrows.close();
				            mydb.close();
				        }
				        catch (Exception e) {
				        	// If the read throws, for example because the table does not exist
				        	// yet, the login screen opens and the method returns before the
				        	// username check.
				        	Intent intent = new Intent(Appandroid.this, Dologin.class);
		            		startActivity(intent);
		            		return;
				        }
				    	
				    	
		                // Example: with an empty table the else branch at the query set username
		                // to "", so Dologin opens. With one row holding an email, ClientArea
		                // opens.
		                if (username.equals(""))
		            	{
		            		//client not logged in: open login
			            	Intent intent = new Intent(Appandroid.this, Dologin.class);
			            	startActivity(intent);
		            	}
		            	else
		            	{
		            		//client logged in: open client area
		            		Intent intent = new Intent(Appandroid.this, ClientArea.class);
			            	startActivity(intent);
		            	}
		            }
		       });
				
			} else if (makan == 2) {
				tasvir.setImageResource(R.drawable.product);
				matn.setOnClickListener(new View.OnClickListener() {
		            public void onClick(View arg0) {
		            	Intent intent = new Intent(getApplicationContext(), Products.class);
			            startActivity(intent);
		            }
		       });
				
			} else if (makan == 3) {
				tasvir.setImageResource(R.drawable.chat);
				matn.setOnClickListener(new View.OnClickListener() {
		            public void onClick(View arg0) {
		            	Intent intent = new Intent(getApplicationContext(), Chatonline.class);
			            startActivity(intent);
		            }
		       });
				
			} else if (makan == 4) {
				tasvir.setImageResource(R.drawable.news);
				matn.setOnClickListener(new View.OnClickListener() {
		            public void onClick(View arg0) {
		            	Intent intent = new Intent(getApplicationContext(), Announcement.class);
			            startActivity(intent);
		            }
		       });
				
			} else if (makan == 5) {
				tasvir.setImageResource(R.drawable.url);
				matn.setOnClickListener(new View.OnClickListener() {
		            public void onClick(View arg0) {
		            	Intent site = new Intent(Intent.ACTION_VIEW , Uri.parse("http://webhost.example/"));
				        startActivity(site);
		            }
		       });
				
			} else if (makan==6) {
				// Unlike row 1, this row decides its content while it is built, not on click. It
				// also writes the shared username field that row 1 reads.
				try {
		    		SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null);
		            Cursor allrows  = mydb.rawQuery("SELECT * FROM " + TABLE_CLIENT, null);
		            if (allrows.moveToFirst() ){
		                do{
		                	 String email  = allrows.getString(3);
			                 username = email;
		                }while (allrows.moveToNext());
		            } else {
		            	username = "";
		            }
		            allrows.close();
		            mydb.close();
		        }
		        catch (Exception e) {
		        }		
				// If the read above threw, username keeps its earlier value. On a first build with
				// no table that value is "", so the row shows no text and no listener. Once a row
				// was found, the logout icon and dialog are attached.
				if (username.equals("")) {
					matn.setText("");
					
				} else {
					tasvir.setImageResource(R.drawable.logout);
					matn.setOnClickListener(new View.OnClickListener() {
			            public void onClick(View arg0) {
			                
			                ShowLogout();
			                
			            }
			       });
				}

			}

			// The same view is returned whether or not a listener was set, so rows past 6, and row
			// 6 without a client, still take their place in the list.
			return radif;
		}

	}
 
	
}
