/*
 * Displays one announcement passed in the launching Intent. The title comes from the first element
 * of a "maghadir" string array. A WebView renders the third element as right-to-left HTML in a
 * bundled font, followed by the second element as a date line. Before that, onCreate fills a
 * header with the client name and balance read from the client table of client.db, and attaches a
 * navigation drawer built by the inner adapter. The same table drives the drawer: the client-area
 * and logout rows read column 3 into the shared username field, and the logout dialog empties the
 * table and recreates the activity so the header and drawer are rebuilt.
 */
package com.dorritec;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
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
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

public class Pageannouncement extends Activity {

	private ListView mDrawerList;
	private TextView title;
	/**
	 * Database file and table used by the header query, the client-area check, the logout row
	 * check and the logout delete.
	 */
	String DATABASE_CLIENT = "client.db";
	String TABLE_CLIENT = "client";
	/**
	 * Holds the email from column 3 of the last row read from the client table, and an empty
	 * string when no row exists. It is written by the client-area click and by building row 6, and
	 * read right after each write.
	 */
	private String username = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pageannouncement);
		
		// textView2 receives the announcement title later, once the extras are read.
		title = (TextView) findViewById(R.id.textView2);
		String fontPath = "fonts/byekan.ttf";
		Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
		title.setTypeface(tf);	
		TextView clientname = (TextView) findViewById(R.id.clientname);
		clientname.setTypeface(tf);	
		TextView clientbalance1 = (TextView) findViewById(R.id.clientbalance1);
		clientbalance1.setTypeface(tf);	
		
		// These lookups return the same views as clientname and clientbalance1 above, under the
		// names the database loop uses.
		TextView clientname1 = (TextView) findViewById(R.id.clientname);
		TextView clientbalance2 = (TextView) findViewById(R.id.clientbalance);
		TextView clientbalance3 = (TextView) findViewById(R.id.clientbalance1);
				mDrawerList = (ListView) findViewById(R.id.left_drawer);
				// The adapter receives the menu array, but getView re-reads that array itself and
				// picks each row's icon and click target by position.
				mDrawerList.setAdapter(new AdaptereMan2(
						this,
						android.R.layout.simple_list_item_1,
						R.id.textView1,
	getResources().getStringArray(R.array.menu)));		
		// Show the stored client's name and balance
		try{
			// Columns are read by index: 1 first name, 2 last name, 5 balance. With several rows
			// the loop sets the views on each pass, so the last row's values remain. If opening or
			// querying throws, the header keeps its layout contents.
			SQLiteDatabase mydb = this.openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null);
		    Cursor allrows = mydb.rawQuery("SELECT * FROM " + TABLE_CLIENT, null);
		    if(allrows.moveToFirst() ){
		        do{
		            String firstname = allrows.getString(1);
		            String lastname = allrows.getString(2);
		            String balance = allrows.getString(5);
		            clientname1.setText(firstname + " " + lastname);
		            clientbalance2.setText(balance);
		            clientbalance3.setText("موجودی:");
		        }while(allrows.moveToNext());
		    }
		    allrows.close();
		    mydb.close();
		    } catch (Exception e) {
			}
// The array is read as index 0 title, 1 date and 2 body, so it must have at least three entries.
// Without extras, the title and WebView keep their layout contents.
Bundle bundle = getIntent().getExtras(); if(bundle != null) {
		

 		    
String[] maghadir = bundle.getStringArray("maghadir");
	
	title.setText(maghadir[0]);	
	
	//webview
	   WebView mWebView = (WebView) findViewById(R.id.webView1);
	 
	   // The @font-face rule names the same asset font as the native TextViews, so the WebView
	   // text matches the rest of the screen.
	   String head = "<head><style>@font-face {font-family: 'byekan';src: url('file:///android_asset/fonts/byekan.ttf');}body {font-family: 'byekan';}</style></head>";
	   String html_code = "<html>" + head + "<font color='black'><div dir='rtl'>" + maghadir[2] + "<br /><br />تاریخ : " + maghadir[1] + "</div></font></html>";
	   
	   // The body is inserted as raw HTML, so markup inside maghadir[2] is rendered rather than
	   // shown as text.
	   mWebView.loadDataWithBaseURL(null,html_code,"text/html","UTF-8",null);
	   mWebView.setBackgroundColor(Color.parseColor("#1eae93"));
	   
 }
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_activity_actions, menu);
				return super.onCreateOptionsMenu(menu);		
		    }


	@Override
	public boolean onOptionsItemSelected(MenuItem item) { 
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

				// This opens or closes the right-side drawer. Every menu item does this.
				if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
			    mDrawerLayout.closeDrawers();
			} else {
			        mDrawerLayout.openDrawer(Gravity.RIGHT);
			}
		return super.onOptionsItemSelected(item);
	}	
	@Override
    protected void onStart() {		
                super.onStart();
                                // Analytics start and stop are paired with onStart and onStop, so
                                // each visible period of this screen is reported.
                                EasyTracker.getInstance(this).activityStart(this);
    }
	@Override
    protected void onStop() {		
                super.onStop();		
				EasyTracker.getInstance(this).activityStop(this);
    }	
	/**
	 * Builds a confirmation dialog in which only the button in the negative slot clears the stored
	 * client.
	 */
	public void ShowLogout()
	{
	    AlertDialog.Builder alertDialog = new AlertDialog.Builder(Pageannouncement.this, R.style.CustomDialog);
	    alertDialog.setTitle("خروج از حساب کاربری");
	    alertDialog.setMessage("آیا مطمئن هستید می خواهید از حساب کاربری خود خارج شوید؟");
    
	    alertDialog.setNegativeButton("بله",  new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int which) {

			    dialog.cancel();

			    try{
			        // Deleting every row makes later reads of the client table find nothing, so
			        // username becomes empty and row 6 is blanked. recreate then rebuilds the
			        // header and drawer from the emptied table.
			        SQLiteDatabase mydb = Pageannouncement.this.openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null);
			        mydb.execSQL("DELETE FROM " + TABLE_CLIENT);
			        mydb.close();
			        } catch (Exception e) {
			        }
			    Pageannouncement.this.recreate();
				    }});

	  // The button in the positive slot only dismisses the dialog and leaves the stored client in
	  // place.
	  alertDialog.setPositiveButton("خیر", new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int which) {
    
		    dialog.cancel();
		        }});



	alertDialog.show(); 



	}	
				/**
				 * Builds each drawer row from radif_menu and chooses its icon and click action by
				 * position 0 to 6. Any later position gets only its text and font.
				 */
				private class AdaptereMan2 extends ArrayAdapter<String> {

	public AdaptereMan2(Context context, int resource, int textViewResourceId,
			String[] strings) {		super(context, resource, textViewResourceId, strings);	}





		public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View row = inflater.inflate(R.layout.radif_menu, parent, false);
        String[] radifha = getResources().getStringArray(R.array.menu);
		ImageView imageView = (ImageView) row.findViewById(R.id.imageView1);

		TextView matn = (TextView) row.findViewById(R.id.textView1);
		
		String fontPath = "fonts/byekan.ttf";
		Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
		matn.setTypeface(tf);
		matn.setText(radifha[position]);
    // Click listeners are attached to the row's text view, so only taps on the text start an
    // action.
    if (position == 0) { imageView.setImageResource(R.drawable.home);
			matn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
		
				    Intent intent = new Intent(getApplicationContext(), Main.class);
					startActivity(intent);				
						}

			});				
            } else if (position == 1) {
            	
            	imageView.setImageResource(R.drawable.clientarea); 
    			matn.setOnClickListener(new View.OnClickListener() {
    				public void onClick(View arg0) {
    					//--------------Check username	
    					try{
    						SQLiteDatabase mydb = Pageannouncement.this.openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null);
    					    Cursor allrows = mydb.rawQuery("SELECT * FROM " + TABLE_CLIENT, null);
    					    if(allrows.moveToFirst() ){
    					        do{
    					            String email = allrows.getString(3);
    					            username = email;
    					        }while(allrows.moveToNext());
    					    } else {
    					        username = "";
    					    }
    					    allrows.close();
    					    mydb.close();
    					    } catch (Exception e) {
    						    Intent intent = new Intent(Pageannouncement.this, Dologin.class);
    					    	startActivity(intent);
    					    	return;
    						}
    					if (username.equals("")){
    					    Intent intent = new Intent(Pageannouncement.this, Dologin.class);
    				    	startActivity(intent);     					    	
    					    }else{
        					    Intent intent = new Intent(Pageannouncement.this, ClientArea.class);
        				    	startActivity(intent);     					    	
    					    }
    					//--------------Check username	
    						}
    			});    				
            	
            	
          }  else if (position == 2) { 
		imageView.setImageResource(R.drawable.product);
			matn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					    Intent intent = new Intent(getApplicationContext(), Products.class);
						startActivity(intent);		
							}

			});	
          }else if (position == 3) { 
		imageView.setImageResource(R.drawable.chat); 
		
		matn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
			    Intent intent = new Intent(getApplicationContext(), Chatonline.class);
				startActivity(intent);		
					}

	});				
			  } else if (position == 4) { 
			imageView.setImageResource(R.drawable.news); 
			
			
			matn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				
			    Intent intent = new Intent(getApplicationContext(), Announcement.class);
				startActivity(intent);
					}

			});			
			  } else if (position == 5) {
            imageView.setImageResource(R.drawable.url); 
				matn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					// ACTION_VIEW hands the URL to whichever installed app handles it.
					Intent site = new Intent(Intent.ACTION_VIEW,Uri.parse("http://hostingcompany.example/"));
	                startActivity(site);			
						}

				});			} else if (position == 6) {
				//--------------Check username	
				try{
					SQLiteDatabase mydb = Pageannouncement.this.openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null);
				    Cursor allrows = mydb.rawQuery("SELECT * FROM " + TABLE_CLIENT, null);
				    if(allrows.moveToFirst() ){
				        do{
				            String email = allrows.getString(3);
				            username = email;
				        }while(allrows.moveToNext());
				    } else {
				        username = "";
				    }
				    allrows.close();
				    mydb.close();
				    } catch (Exception e) {
					}
				if (username.equals("")){
					matn.setText("");			    	
				    }else{
				    	imageView.setImageResource(R.drawable.logout); 
    					matn.setOnClickListener(new View.OnClickListener() {
    						public void onClick(View arg0) {
    						    ShowLogout();			
    								}
    					});
				    }
				//--------------Check username		
            }	
													
		return row	;			}

	}	
				
}
