/*
 * Shows a hosting-plan price screen. onCreate applies one asset font to a fixed set of labels,
 * fills the client name and balance from the local client table, builds a right-side navigation
 * drawer, wires five images to open cart pages in a browser, and starts JSONParse2. JSONParse2
 * fetches a JSONObject through JSONParser on a background thread, then on the UI thread copies the
 * annual and monthly values of five arrays into string-array fields and eight text views. A null
 * response, or a plan1 array that cannot be read, opens ShowAlertDialog, which can start a new
 * fetch. The drawer adapter re-reads the client table to route the client-area row and to decide
 * whether a logout row appears; ShowLogout empties that table and recreates the activity so every
 * reader sees the change.
 */
package com.dorritec;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its fields are shared by onCreate, the drawer adapter and JSONParse2, all of which run on the UI
 * thread except JSONParse2.doInBackground, which reads only url, ukey and pkey.
 */
public class Hostlinuxiran extends Activity{
	/**
	 * Each of the five parsing blocks overwrites this, so after a parse it holds the length of the
	 * last array that was found, normally plan5's.
	 */
	public int json_length;
	public String app_id_string;
	/**
	 * Filled by onPostExecute with one entry per element of the matching JSON array, so index i
	 * holds element i's value; they stay null until an array with that key is read.
	 */
	public String[] json_string_plan1_1_all;
	public String[] json_string_plan2_1_all;
	public String[] json_string_plan3_1_all;
	public String[] json_string_plan4_1_all;
	public String[] json_string_plan5_1_all;
	public String[] json_string_plan3_2_all;
	public String[] json_string_plan4_2_all;
	public String[] json_string_plan5_2_all;
	private ListView mDrawerList;
	/**
	 * Top-level keys of the five arrays in the response object.
	 */
	private static final String json_plan1 = "plan1";
	private static final String json_plan2 = "plan2";
	private static final String json_plan3 = "plan3";
	private static final String json_plan4 = "plan4";
	private static final String json_plan5 = "plan5";
	/**
	 * Per-element keys: plans 1 and 2 read only the annual key, while plans 3 to 5 read both the
	 * annual and the monthly key.
	 */
	private static final String json_node_plan1_1 = "annually";
	private static final String json_node_plan2_1 = "annually";
	private static final String json_node_plan3_1 = "annually";
	private static final String json_node_plan3_2 = "monthly";
	private static final String json_node_plan4_1 = "annually";
	private static final String json_node_plan4_2 = "monthly";
	private static final String json_node_plan5_1 = "annually";
	private static final String json_node_plan5_2 = "monthly";
	/**
	 * Hold the arrays from the latest response and stay null until one with that key arrives.
	 */
	JSONArray plan1 = null;
	JSONArray plan2 = null;
	JSONArray plan3 = null;
	JSONArray plan4 = null;
	JSONArray plan5 = null;
	/**
	 * Database file and table read by onCreate and the drawer adapter and emptied by ShowLogout;
	 * columns are read by position, 1 and 2 for the name, 3 for the email and 5 for the credit.
	 */
	String DATABASE_CLIENT = "client.db";
	String TABLE_CLIENT = "client";	
	/**
	 * Static, and assigned in onCreate before the first execute, because doInBackground reads it
	 * on the background thread and the retry in ShowAlertDialog reuses it.
	 */
	private static String url;
	/**
	 * Passed with url to JSONParser.getJSONFromUrl on every fetch.
	 */
	private String ukey = "YOUR_UKEY";
	private String pkey = "YOUR_PKEY"; 
	/**
	 * Written by every client-table query in the drawer adapter; an empty string means the table
	 * had no row, and that is what sends the user to the login screen or hides the logout entry.
	 */
	private String username = "";
	/**
	 * Assigned in onCreate before the task starts, so that onPostExecute has views to write prices
	 * into.
	 */
	private TextView txtplan1;
	private TextView txtplan2;
	private TextView txtplan3;
	private TextView txt2plan3;
	private TextView txtplan4;
	private TextView txt2plan4;
	private TextView txtplan5;
	private TextView txt2plan5;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById below, or every lookup returns null.
		setContentView(R.layout.hostlinuxiran);
		
		TextView txt1 = ( TextView ) findViewById( R.id.textView1 );			
			//Loading font from asset
			String fontPath = "fonts/byekan.ttf";
			// One Typeface is created and shared by every label here.
			Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
			txt1.setTypeface( tf );
        TextView txt2 = ( TextView ) findViewById( R.id.textView2 );
        	txt2.setTypeface( tf );
        TextView txt3 = ( TextView ) findViewById( R.id.textView3 );
        	txt3.setTypeface( tf );
        TextView txt4 = ( TextView ) findViewById( R.id.textView4 );
        	txt4.setTypeface( tf );
        TextView txt5 = ( TextView ) findViewById( R.id.textView5 );
        	txt5.setTypeface( tf );
        TextView txt6 = ( TextView ) findViewById( R.id.clientname );
        	txt6.setTypeface( tf );
        TextView txt7 = ( TextView ) findViewById( R.id.clientbalance1 );
        	txt7.setTypeface( tf );
        TextView txt8 = ( TextView ) findViewById( R.id.textView6 );
        	txt8.setTypeface( tf );
        TextView txt9 = ( TextView ) findViewById( R.id.textView7 );
        	txt9.setTypeface( tf );
        TextView txt10 = ( TextView ) findViewById( R.id.textView8 );
        	txt10.setTypeface( tf );
        TextView txt11 = ( TextView ) findViewById( R.id.textView9 );
        	txt11.setTypeface( tf );
        TextView txt12 = ( TextView ) findViewById( R.id.textView10 );
        	txt12.setTypeface( tf );
        TextView txt13 = ( TextView ) findViewById( R.id.textView11 );
        	txt13.setTypeface( tf );
        TextView txt14 = ( TextView ) findViewById( R.id.textView12 );
        	txt14.setTypeface( tf );
        TextView txt15 = ( TextView ) findViewById( R.id.textView13 );
        	txt15.setTypeface( tf );
        TextView txt16 = ( TextView ) findViewById( R.id.textView14 );
        	txt16.setTypeface( tf );
        TextView txt17 = ( TextView ) findViewById( R.id.textView15 );
        	txt17.setTypeface( tf );
        TextView txt18 = ( TextView ) findViewById( R.id.textView16 );
        	txt18.setTypeface( tf );
        TextView txt19 = ( TextView ) findViewById( R.id.textView17 );
			txt19.setTypeface( tf );
		TextView txt20 = ( TextView ) findViewById( R.id.textView18 );
			txt20.setTypeface( tf );
		TextView txt21 = ( TextView ) findViewById( R.id.textView19 );
			txt21.setTypeface( tf );
		TextView txt22 = ( TextView ) findViewById( R.id.textView20 );
			txt22.setTypeface( tf );
		TextView txt23 = ( TextView ) findViewById( R.id.textView21 );
			txt23.setTypeface( tf );
		TextView txt24 = ( TextView ) findViewById( R.id.textView22 );
			txt24.setTypeface( tf );
		TextView txt25 = ( TextView ) findViewById( R.id.textView23 );
			txt25.setTypeface( tf );
		TextView txt26 = ( TextView ) findViewById( R.id.textView24 );
			txt26.setTypeface( tf );
		TextView txt27 = ( TextView ) findViewById( R.id.textView25 );
			txt27.setTypeface( tf );
		TextView txt28 = ( TextView ) findViewById( R.id.textView26 );
			txt28.setTypeface( tf );
		TextView txt29 = ( TextView ) findViewById( R.id.textView27 );
			txt29.setTypeface( tf );
		TextView txt30 = ( TextView ) findViewById( R.id.textView28 );
			txt30.setTypeface( tf );
		TextView txt31 = ( TextView ) findViewById( R.id.textView29 );
			txt31.setTypeface( tf );
		TextView txt32 = ( TextView ) findViewById( R.id.textView30 );
			txt32.setTypeface( tf );
		TextView txt33 = ( TextView ) findViewById( R.id.textView31 );
			txt33.setTypeface( tf );
		TextView txt34 = ( TextView ) findViewById( R.id.textView32 );
			txt34.setTypeface( tf );
		TextView txt35 = ( TextView ) findViewById( R.id.textView33 );
			txt35.setTypeface( tf );
		TextView txt36 = ( TextView ) findViewById( R.id.textView34 );
			txt36.setTypeface( tf );
		TextView txt37 = ( TextView ) findViewById( R.id.textView35 );
			txt37.setTypeface( tf );
		TextView txt38 = ( TextView ) findViewById( R.id.textView36 );
			txt38.setTypeface( tf );
		TextView txt39 = ( TextView ) findViewById( R.id.textView37 );
			txt39.setTypeface( tf );
		TextView txt40 = ( TextView ) findViewById( R.id.textView38 );
			txt40.setTypeface( tf );
		TextView txt41 = ( TextView ) findViewById( R.id.textView39 );
			txt41.setTypeface( tf );
		TextView txt42 = ( TextView ) findViewById( R.id.textView40 );
			txt42.setTypeface( tf );
		TextView txt43 = ( TextView ) findViewById( R.id.textView41 );
			txt43.setTypeface( tf );
		TextView txt44 = ( TextView ) findViewById( R.id.textView42 );
			txt44.setTypeface( tf );
		TextView txt45 = ( TextView ) findViewById( R.id.textView43 );
			txt45.setTypeface( tf );
		TextView txt46 = ( TextView ) findViewById( R.id.textView44 );
			txt46.setTypeface( tf );
		TextView txt47 = ( TextView ) findViewById( R.id.textView45 );
		    txt47.setTypeface( tf );
		TextView txt48 = ( TextView ) findViewById( R.id.textView46 );
		    txt48.setTypeface( tf );
		TextView txt49 = ( TextView ) findViewById( R.id.textView47 );
		    txt49.setTypeface( tf );
		TextView txt50 = ( TextView ) findViewById( R.id.textView48 );
			txt50.setTypeface( tf );
		TextView txt51 = ( TextView ) findViewById( R.id.textView49 );
		    txt51.setTypeface( tf );
		TextView txt52 = ( TextView ) findViewById( R.id.textView50 );
		    txt52.setTypeface( tf );
		TextView txt53 = ( TextView ) findViewById( R.id.textView51 );
			txt53.setTypeface( tf );
		TextView txt54 = ( TextView ) findViewById( R.id.textView52 );
		    txt54.setTypeface( tf );
		TextView txt55 = ( TextView ) findViewById( R.id.textView53 );
				txt55.setTypeface( tf );
		TextView txt56 = ( TextView ) findViewById( R.id.textView54 );
				txt56.setTypeface( tf );
		TextView txt57 = ( TextView ) findViewById( R.id.textView55 );
				txt57.setTypeface( tf );
		TextView txt58 = ( TextView ) findViewById( R.id.textView56 );
				txt58.setTypeface( tf );
		TextView txt59 = ( TextView ) findViewById( R.id.textView57 );
				txt59.setTypeface( tf );
		TextView txt60 = ( TextView ) findViewById( R.id.textView58 );
			    txt60.setTypeface( tf );
		TextView txt61 = ( TextView ) findViewById( R.id.textView59 );
			    txt61.setTypeface( tf );
		TextView txt62 = ( TextView ) findViewById( R.id.textView60 );
			    txt62.setTypeface( tf );
		TextView txt63 = ( TextView ) findViewById( R.id.textView61 );
			    txt63.setTypeface( tf );
		TextView txt64 = ( TextView ) findViewById( R.id.textView62 );
			    txt64.setTypeface( tf );
		TextView txt65 = ( TextView ) findViewById( R.id.textView63 );
			    txt65.setTypeface( tf );
		TextView txt66 = ( TextView ) findViewById( R.id.textView64 );
			    txt66.setTypeface( tf );
		TextView txt67 = ( TextView ) findViewById( R.id.textView65 );
			    txt67.setTypeface( tf );
		TextView txt68 = ( TextView ) findViewById( R.id.textView66 );
			    txt68.setTypeface( tf );
		TextView txt69 = ( TextView ) findViewById( R.id.textView67 );
			    txt69.setTypeface( tf );
		TextView txt70 = ( TextView ) findViewById( R.id.textView68 );
			    txt70.setTypeface( tf );
		TextView txt71 = ( TextView ) findViewById( R.id.textView69 );
			    txt71.setTypeface( tf );
		TextView txt72 = ( TextView ) findViewById( R.id.textView70 );
			    txt72.setTypeface( tf );
		TextView txt73 = ( TextView ) findViewById( R.id.textView71 );
			    txt73.setTypeface( tf );
		
		//List View for Menu
		mDrawerList = (ListView) findViewById(R.id.left_drawer);			
		// The adapter receives the menu array, but getView reads R.array.menu again for each row's
		// text.
		mDrawerList.setAdapter(new AdaptereMan2(this, android.R.layout.simple_list_item_1, R.id.textView1, getResources().getStringArray(R.array.menu)));
		
		TextView clientname = (TextView) findViewById(R.id.clientname);
		TextView clientbalance = (TextView) findViewById(R.id.clientbalance);		
		TextView clientbalance1 = (TextView) findViewById(R.id.clientbalance1);
		
		try
		{
			// Every row is visited, so with several rows the labels end up showing the last row's
			// name and credit. With an empty table the labels keep their layout text, and any
			// exception, such as a missing table, is swallowed and leaves them unchanged.
			SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT,MODE_PRIVATE,null);			
			Cursor allrows  = mydb.rawQuery("SELECT * FROM " + TABLE_CLIENT, null);
				if (allrows.moveToFirst() ){ 		    
				    do{    
				    	String firstname = allrows.getString(1);
				    	String lastname = allrows.getString(2);
				    	String credit = allrows.getString(5);				    	
				    	clientname.setText(firstname+" "+lastname);
				    	clientbalance.setText(credit);
				    	// This caption is set only when at least one row exists, so it stays next
				    	// to a balance that was actually filled.
				    	clientbalance1.setText("موجودی:");
				    }while(allrows.moveToNext());
				}
				allrows.close();
				mydb.close();    	    	
		}catch(Exception e){}
		
	   //JSON PARSE
   	   url = "https://portal.webhost.example/app/hostiran-price.php";
   	   
   	   // The monthly and annual price views of each plan are looked up once here and kept in
   	   // fields for onPostExecute.
   	   txtplan1 = (TextView) findViewById(R.id.textView15);
   	   txtplan2 = (TextView) findViewById(R.id.textView29);
   	   txtplan3 = (TextView) findViewById(R.id.textView42);
   	   txt2plan3 = (TextView) findViewById(R.id.textView43);
   	   txtplan4 = (TextView) findViewById(R.id.textView55);
   	   txt2plan4 = (TextView) findViewById(R.id.textView56);
   	   txtplan5 = (TextView) findViewById(R.id.textView70);
   	   txt2plan5 = (TextView) findViewById(R.id.textView71);
   	   
   	   // onPreExecute runs at once on this thread and shows the progress dialog before onCreate
   	   // returns.
   	   new JSONParse2().execute();
   	   
		   ImageView img1 = (ImageView) findViewById(R.id.imageView18);
		   ImageView img2 = (ImageView) findViewById(R.id.imageView19);
		   ImageView img3 = (ImageView) findViewById(R.id.imageView20);
		   ImageView img4 = (ImageView) findViewById(R.id.imageView21);
		   ImageView img5 = (ImageView) findViewById(R.id.imageView22);
		   
		   // Each image opens the external browser on a cart address that differs only in its pid
		   // query value.
		   img1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(android.content.Intent.ACTION_VIEW ,Uri.parse("http://portal.webhost.example/cart.php?a=add&pid=121"));
					startActivity(intent);																		
				}
			});
			
		   img2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(android.content.Intent.ACTION_VIEW ,Uri.parse("http://portal.webhost.example/cart.php?a=add&pid=122"));
					startActivity(intent);																		
				}
			});
			
		   img3.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(android.content.Intent.ACTION_VIEW ,Uri.parse("http://portal.webhost.example/cart.php?a=add&pid=123"));
					startActivity(intent);																		
				}
			});	
			
			img4.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(android.content.Intent.ACTION_VIEW ,Uri.parse("http://portal.webhost.example/cart.php?a=add&pid=124"));
					startActivity(intent);																		
				}
			});
			
		   img5.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(android.content.Intent.ACTION_VIEW ,Uri.parse("http://portal.webhost.example/cart.php?a=add&pid=97"));
					startActivity(intent);																		
				}
			});			
	}
	//Action Bar Menu
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu items for use in the action bar
	    MenuInflater inflater = getMenuInflater();
	    // Inflates the action-bar items; a tap on any of them reaches onOptionsItemSelected.
	    inflater.inflate(R.menu.main_activity_actions, menu);
	    return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Any menu item toggles the drawer on the right edge: open closes it, closed opens it. The
	    // super result is still returned.
	    DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
	    if(drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
	        drawerLayout.closeDrawers();
	    } else
	        drawerLayout.openDrawer(Gravity.RIGHT);	        
	    
	    return super.onOptionsItemSelected(item);
	}
	
	 /**
	  * Shown when the response is null or plan1 cannot be read. The button set with
	  * setNegativeButton closes the dialog and fetches again; the one set with setPositiveButton
	  * ends the process.
	  */
	 public void ShowAlertDialog() {
		 AlertDialog.Builder alertDialog = new AlertDialog.Builder(Hostlinuxiran.this, R.style.CustomDialog);  
	      alertDialog.setTitle(R.string.title);  
	      alertDialog.setMessage(R.string.message);  
	      alertDialog.setIcon(R.drawable.ic_launcher);
		 
		 alertDialog.setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
			 @Override  
	          public void onClick(DialogInterface dialog, int which) {  
	          dialog.cancel();
	          // A fresh instance is needed because an AsyncTask can be executed only once.
	          new JSONParse2().execute();
			 }
		 });
	   alertDialog.setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {  
		   @Override  
		   public void onClick(DialogInterface dialog, int which) {
				android.os.Process.killProcess(android.os.Process.myPid());
				System.runFinalizersOnExit(true);
				System.exit(0); 
				Hostlinuxiran.this.finish();
				dialog.cancel();
		      }  
	   	});  
	   alertDialog.show();
	 }
	 
    @Override  
    protected void onStart(){  
    	super.onStart(); 
    	// The analytics start and stop calls are paired with onStart and onStop, so each visible
    	// period of this screen is reported once.
    	EasyTracker.getInstance(this).activityStart(this);
    }
    @Override  
    protected void onStop(){ 
    	super.onStop();  
    	EasyTracker.getInstance(this).activityStop(this);
    }
	 
	/**
	 * Drawer adapter whose row images and click targets are chosen by the row's position.
	 */
	private class AdaptereMan2 extends ArrayAdapter<String> {
		public AdaptereMan2(Context context, int resource,
				int textViewResourceId, String[] strings) {
			super(context, resource, textViewResourceId, strings);
		}
		/**
		 * makan is the row position. A new row view is inflated on every call instead of reusing
		 * convertView, and its text is R.array.menu[makan]. Positions 0 to 6 get an icon and a
		 * behaviour; any later position gets text only.
		 */
		@Override
		public View getView(int makan, View convertView, ViewGroup parent) {
			LayoutInflater bazkonande;
			bazkonande = (LayoutInflater) Hostlinuxiran.this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View radif = bazkonande.inflate(R.layout.radif_menu, parent, false);
			String[] radifha = getResources().getStringArray(R.array.menu);
			ImageView tasvir = (ImageView) radif.findViewById(R.id.imageView1);
			TextView matn = (TextView) radif.findViewById(R.id.textView1);
			//font
			String fontPath = "fonts/byekan.ttf";
			// The typeface is loaded again for every row that is drawn.
			Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
			matn.setTypeface( tf );
			matn.setText(radifha[makan]);
				if(makan == 0){
					tasvir.setImageResource(R.drawable.home);
					matn.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(getApplicationContext() ,Main.class );
							startActivity(intent);									
						}
					});									
				}else if(makan == 1){
					tasvir.setImageResource(R.drawable.clientarea);
					matn.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// The table is read at click time, so a login or logout done since the
							// row was drawn is taken into account. An exception opens the login
							// screen and returns before username is checked.
							try
							{
								SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT,MODE_PRIVATE,null);			
								Cursor allrows  = mydb.rawQuery("SELECT * FROM " + TABLE_CLIENT, null);
									if (allrows.moveToFirst() ){ 		    
									    do{    
									    	String email = allrows.getString(3);
									    	// username is a field; an empty table sets it back
									    	// to "".
									    	username = email;
									    }while(allrows.moveToNext());
									} else {
										username = "";
									}
									allrows.close();
									mydb.close();
							}catch(Exception e){
								Intent intent = new Intent(Hostlinuxiran.this , Dologin.class );
								startActivity(intent);
								return;
							}
							// An empty table leads to the login screen, and any row leads to the
							// client area.
							if(username.equals(""))
							{
								Intent intent = new Intent(Hostlinuxiran.this , Dologin.class );
								startActivity(intent);
							}else{
								Intent intent = new Intent(Hostlinuxiran.this , ClientArea.class );
								startActivity(intent);
							}						
						}
					});												
				}else if(makan == 2){
					tasvir.setImageResource(R.drawable.product);
					matn.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(getApplicationContext() ,Products.class );
							startActivity(intent);									
						}
					});												
				}else if(makan == 3){
					tasvir.setImageResource(R.drawable.chat);
					matn.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(getApplicationContext() ,Chatonline.class );
							startActivity(intent);									
						}
					});																
				}else if(makan == 4){
					tasvir.setImageResource(R.drawable.news);
					matn.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(getApplicationContext() ,Announcement.class );
							startActivity(intent);									
						}
					});																								
				}else if(makan == 5){
					tasvir.setImageResource(R.drawable.url);
					matn.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent site = new Intent(android.content.Intent.ACTION_VIEW ,Uri.parse("http://webhost.example/"));
							startActivity(site);									
						}
					});																												
				}else if(makan == 6){										
					// The query runs every time row 6 is drawn, so the logout entry follows the
					// table's current contents.
					try
					{
						// If this query throws, username keeps whatever value the previous query
						// set, and that value decides the branch below.
						SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT,MODE_PRIVATE,null);			
						Cursor allrows  = mydb.rawQuery("SELECT * FROM " + TABLE_CLIENT, null);
							if (allrows.moveToFirst() ){ 		    
							    do{    
							    	String email = allrows.getString(3);
							    	username = email;
							    }while(allrows.moveToNext());
							} else {
								username = "";
							}
							allrows.close();
							mydb.close();
					}catch(Exception e){
					}
					// With no client row the entry is blanked and gets no listener or icon;
					// otherwise it shows the logout icon and opens ShowLogout when tapped.
					if(username.equals("")){
						matn.setText("");
					}else{
						tasvir.setImageResource(R.drawable.logout);
						matn.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								ShowLogout();												
							}
						});
					}
				}															
				return (radif);
			}
		}
		//Fetches the plan prices and shows them
		public class JSONParse2 extends AsyncTask<String, String, JSONObject> {
			public ProgressDialog pDialog;
			@Override
			public void onPreExecute() {
				super.onPreExecute();
				//Creating progress bar dialog
				pDialog = new ProgressDialog(Hostlinuxiran.this, R.style.CustomDialog);
				pDialog.setMessage("درحال دریافت اطلاعات ...");	        
				pDialog.setIndeterminate(false);	        
				pDialog.show();
			}
	
			@Override
			public JSONObject doInBackground(String... args) {
				JSONParser jParser = new JSONParser();
				// Runs off the UI thread and may return null, which onPostExecute treats as a
				// failed fetch.
				JSONObject json = jParser.getJSONFromUrl(ukey, pkey, url);
				return json;	
			}
	
			@Override
			public void onPostExecute(JSONObject json) {
				// Left, or rebuilt for a rotation, meanwhile: this screen's window and dialogs are gone.
				if (isFinishing() || isChangingConfigurations()) {
					return;
				}
				// Dismissed only after the finishing check, because a dialog whose window is gone
				// cannot be dismissed.
				pDialog.dismiss();
				if(json != null)
				{
					//Getting plan1
					try {
						// Reading the plan1 array and an element's annual value can throw a
						// JSONException, which is handled by the catch below.
						plan1 = json.getJSONArray(json_plan1);
						json_length = plan1.length();
						json_string_plan1_1_all = new String[plan1.length()];
						// looping through All nodes and store them to Array String			
						for (int i = 0; i < plan1.length(); i++) {
							JSONObject c = plan1.getJSONObject(i);
							// save each price in to Array String variables
							json_string_plan1_1_all[i] = new String(c.getString(json_node_plan1_1).getBytes("UTF-8"), "UTF-8");
							txtplan1.setText(json_string_plan1_1_all[i]);							
						}
					}catch (JSONException e1) {
						// Only a plan1 failure opens the retry dialog. The plan2 to plan5 blocks
						// below still run afterwards.
						ShowAlertDialog();
					} catch (UnsupportedEncodingException e1) {
						e1.printStackTrace();
					}
							
	    		    //Getting plan2
	    		   		try {
	    		   			// Each plan has its own try block, so a missing or malformed plan2
	    		   			// leaves the other plans' views filled.
	    		   			plan2 = json.getJSONArray(json_plan2);
	    		   			json_length = plan2.length();
	    		   			json_string_plan2_1_all = new String[plan2.length()];
	    		   			// looping through All nodes and store them to Array String			
	    		   			for (int i = 0; i < plan2.length(); i++) {
	    		   				JSONObject c = plan2.getJSONObject(i);
	    		   				// save each price in to Array String variables
	    		   				json_string_plan2_1_all[i] = new String(c.getString(json_node_plan2_1).getBytes("UTF-8"), "UTF-8");
	    		   				txtplan2.setText(json_string_plan2_1_all[i]);							
	    		   			}
	    		   		}catch (JSONException e1) {
	    		   			e1.printStackTrace();
	    		   		} catch (UnsupportedEncodingException e1) {
	    					e1.printStackTrace();
	    		   		}
	    		    //Getting plan3		   	
	    		   		try {
	    		   			// The monthly value goes to txtplan3 and the annual value to
	    		   			// txt2plan3. With 2 elements both arrays get length 2, and the views
	    		   			// show element 1's values.
	    		   			plan3 = json.getJSONArray(json_plan3);
	    		   			json_length = plan3.length();
	    		   			json_string_plan3_1_all = new String[plan3.length()];
	    		   			json_string_plan3_2_all = new String[plan3.length()];
	    		   			// looping through All nodes and store them to Array String			
	    		   			for (int i = 0; i < plan3.length(); i++) {
	    		   				JSONObject c = plan3.getJSONObject(i);
	    		   				// save each price in to Array String variables
	    		   				json_string_plan3_1_all[i] = new String(c.getString(json_node_plan3_1).getBytes("UTF-8"), "UTF-8");
	    		   				// If an element has an annual key but no monthly key, its annual
	    		   				// entry is stored, the views are not updated for it, and the loop
	    		   				// stops there.
	    		   				json_string_plan3_2_all[i] = new String(c.getString(json_node_plan3_2).getBytes("UTF-8"), "UTF-8");
	    		   				txtplan3.setText(json_string_plan3_2_all[i]);	
	    		   				txt2plan3.setText(json_string_plan3_1_all[i]);
	    		   			}
	    		   		}catch (JSONException e1) {
	    		   			e1.printStackTrace();
	    		   		} catch (UnsupportedEncodingException e1) {
	    					e1.printStackTrace();
	    		   		}
	    		    //Getting plan4		   	
	    		   		try {
	    		   			// Same pattern as plan3, with the monthly value in txtplan4 and the
	    		   			// annual value in txt2plan4.
	    		   			plan4 = json.getJSONArray(json_plan4);
	    		   			json_length = plan4.length();
	    		   			json_string_plan4_1_all = new String[plan4.length()];
	    		   			json_string_plan4_2_all = new String[plan4.length()];
	    		   			// looping through All nodes and store them to Array String			
	    		   			for (int i = 0; i < plan4.length(); i++) {
	    		   				JSONObject c = plan4.getJSONObject(i);
	    		   				// save each price in to Array String variables
	    		   				json_string_plan4_1_all[i] = new String(c.getString(json_node_plan4_1).getBytes("UTF-8"), "UTF-8");
	    		   				json_string_plan4_2_all[i] = new String(c.getString(json_node_plan4_2).getBytes("UTF-8"), "UTF-8");
	    		   				txtplan4.setText(json_string_plan4_2_all[i]);
	    		   				txt2plan4.setText(json_string_plan4_1_all[i]);
	    		   			}
	    		   		}catch (JSONException e1) {
	    		   			e1.printStackTrace();
	    		   		} catch (UnsupportedEncodingException e1) {
	    					e1.printStackTrace();
	    		   		}
	    		    //Getting plan5		   	
	    		   		try {
	    		   			// Same pattern again, with the monthly value in txtplan5 and the
	    		   			// annual value in txt2plan5.
	    		   			plan5 = json.getJSONArray(json_plan5);
	    		   			json_length = plan5.length();
	    		   			json_string_plan5_1_all = new String[plan5.length()];
	    		   			json_string_plan5_2_all = new String[plan5.length()];
	    		   			// looping through All nodes and store them to Array String			
	    		   			for (int i = 0; i < plan5.length(); i++) {
	    		   				JSONObject c = plan5.getJSONObject(i);
	    		   				// save each price in to Array String variables
	    		   				json_string_plan5_1_all[i] = new String(c.getString(json_node_plan5_1).getBytes("UTF-8"), "UTF-8");
	    		   				json_string_plan5_2_all[i] = new String(c.getString(json_node_plan5_2).getBytes("UTF-8"), "UTF-8");
	    		   				txtplan5.setText(json_string_plan5_2_all[i]);
	    		   				txt2plan5.setText(json_string_plan5_1_all[i]);
	    		   			}
	    		   		}catch (JSONException e1) {
	    		   			e1.printStackTrace();
	    		   		} catch (UnsupportedEncodingException e1) {
	    					e1.printStackTrace();
	    		   		}	   		
			}else{
				// A null response skips all parsing, and the retry dialog is the only result.
				ShowAlertDialog();				
			}
		}			
	}
	/**
	 * The button set with setNegativeButton deletes every client row and recreates the activity,
	 * and the other button only closes the dialog.
	 */
	public void ShowLogout() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(Hostlinuxiran.this, R.style.CustomDialog);  
	      alertDialog.setTitle("خروج از حساب کاربری");  
	      alertDialog.setMessage("آیا مطمئن هستید می خواهید از حساب کاربری خود خارج شوید؟");  
		 
		 alertDialog.setNegativeButton("بله", new DialogInterface.OnClickListener() {
			 @Override  
	          public void onClick(DialogInterface dialog, int which) {  
	          dialog.cancel();
	          try
				{
					SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT,MODE_PRIVATE,null);			
					// Removes all rows, so every later query here finds an empty table. An
					// exception is swallowed, and recreate still runs.
					mydb.execSQL("DELETE FROM " + TABLE_CLIENT);
					mydb.close();
				}catch(Exception e){}
	          // Re-running onCreate refreshes the name and balance labels and the drawer, whose
	          // row 6 then finds no row and is blanked.
	          recreate();			 }
		 });
	   alertDialog.setPositiveButton("خیر", new DialogInterface.OnClickListener() {  
		   @Override  
		   public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
		      }  
	   	});  
	   alertDialog.show();	 
	}
}
