/*
 * Shows values for eight plans and lets the user jump to cart pages and other screens. onCreate
 * applies a bundled font to the layout's text views and fills a header from the local SQLite
 * client table. It then starts JSONParse2, which fetches a JSON object off the main thread through
 * JSONParser. Back on the main thread, the task copies each plan array's "annually" and "monthly"
 * strings into a pair of views, and a null result opens a retry-or-quit dialog. A right-side
 * drawer built by AdaptereMan2 opens other screens and offers a logout while the client table
 * holds an email; logging out empties the table and recreates the activity. The client table, the
 * username field and the static url are the state these pieces share.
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
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * View references are set in onCreate and the parsed arrays in JSONParse2.onPostExecute, both on
 * the main thread, so these fields are not shared across threads except url.
 */
public class Hostdl extends Activity {
	/**
	 * Views that receive each plan's "monthly" string; onCreate binds plans 1 to 8 to textView14,
	 * 28, 42, 55, 70, 84, 98 and 112 in that order.
	 */
	private TextView txtplan1; 
	private TextView txtplan2;
	private TextView txtplan3;
	private TextView txtplan4;
	private TextView txtplan5;
	private TextView txtplan6;
	private TextView txtplan7;
	private TextView txtplan8;
	/**
	 * Views that receive each plan's "annually" string; onCreate binds plans 1 to 8 to textView15,
	 * 29, 43, 56, 71, 85, 99 and 113, the ids just after their "monthly" partners.
	 */
	private TextView txt2plan1;
	private TextView txt2plan2;
	private TextView txt2plan3;
	private TextView txt2plan4;
	private TextView txt2plan5;
	private TextView txt2plan6;
	private TextView txt2plan7;
	private TextView txt2plan8;
	static InputStream is = null;
	static JSONObject jObj = null;
	static String json = "";
	/**
	 * Each array is sized to its plan's JSON array; slot i holds entry i's "annually" (the _1
	 * arrays) or "monthly" (the _2 arrays) string. They stay null until that plan parses.
	 */
	public String[] json_string_plan1_1_all;
	public String[] json_string_plan1_2_all;
	public String[] json_string_plan2_1_all;
	public String[] json_string_plan2_2_all;
	public String[] json_string_plan3_1_all;
	public String[] json_string_plan3_2_all;
	public String[] json_string_plan4_1_all;
	public String[] json_string_plan4_2_all;
	public String[] json_string_plan5_1_all;
	public String[] json_string_plan5_2_all;
	public String[] json_string_plan6_1_all;
	public String[] json_string_plan6_2_all;
	public String[] json_string_plan7_1_all;
	public String[] json_string_plan7_2_all;
	public String[] json_string_plan8_1_all;
	public String[] json_string_plan8_2_all;
	/**
	 * Each plan section overwrites this right after its array is found, so after a full parse it
	 * holds the length of the last plan array read, for example 2 if "plan8" has two entries.
	 */
	public int json_length;
	public String app_id_string;
	private ListView mDrawerList;
	/**
	 * Hold the last arrays read from the response; a key missing from a response leaves its field
	 * as it was.
	 */
	JSONArray plan1 = null;
	JSONArray plan2 = null;
	JSONArray plan3 = null;
	JSONArray plan4 = null;
	JSONArray plan5 = null;
	JSONArray plan6 = null;
	JSONArray plan7 = null;
	JSONArray plan8 = null;
	/**
	 * Static because doInBackground reads it on the worker thread; onCreate assigns it just before
	 * the task starts.
	 */
	private static String url;
	/**
	 * Top-level keys of the response; each names one plan's array of entries.
	 */
	private static final String json_plan1 = "plan1";
	private static final String json_plan2 = "plan2";
	private static final String json_plan3 = "plan3";
	private static final String json_plan4 = "plan4";
	private static final String json_plan5 = "plan5";
	private static final String json_plan6 = "plan6";
	private static final String json_plan7 = "plan7";
	private static final String json_plan8 = "plan8";
	/**
	 * Every plan's entries use the same two keys: the _1 constants read "annually" and the _2
	 * constants read "monthly".
	 */
	private static final String json_node_plan1_1 = "annually";
	private static final String json_node_plan1_2 = "monthly";
	private static final String json_node_plan2_1 = "annually";
	private static final String json_node_plan2_2 = "monthly";
	private static final String json_node_plan3_1 = "annually";
	private static final String json_node_plan3_2 = "monthly";
	private static final String json_node_plan4_1 = "annually";
	private static final String json_node_plan4_2 = "monthly";
	private static final String json_node_plan5_1 = "annually";
	private static final String json_node_plan5_2 = "monthly";
	private static final String json_node_plan6_1 = "annually";
	private static final String json_node_plan6_2 = "monthly";
	private static final String json_node_plan7_1 = "annually";
	private static final String json_node_plan7_2 = "monthly";
	private static final String json_node_plan8_1 = "annually";
	private static final String json_node_plan8_2 = "monthly";
	/**
	 * The private database file and table read by the header, by drawer rows 1 and 6, and emptied
	 * by the logout dialog.
	 */
	String DATABASE_CLIENT = "client.db";
	String TABLE_CLIENT = "client";
	/**
	 * These two values are passed, along with url, to JSONParser.getJSONFromUrl on each fetch.
	 */
	private String ukey = "YOUR_UKEY";
	private String pkey = "YOUR_PKEY";
	/**
	 * Holds column 3 of the last client row read by the drawer code; an empty string means no row
	 * was found, which sends row 1 to Dologin and blanks row 6.
	 */
	private String username = "";
  	
  	/**
  	 * Builds the screen in a fixed order: layout, fonts, drawer, header from the database, the
  	 * download, then view bindings and image click handlers.
  	 */
  	@Override
  	protected void onCreate(Bundle savedInstanceState) {
  		super.onCreate(savedInstanceState);
  		// The layout must be set first; findViewById returns null for every id below until it is.
  		setContentView(R.layout.hostdl);
  		TextView txt1 = (TextView) findViewById(R.id.textView1);
		String fontPath = "fonts/byekan.ttf";
		// One Typeface is built from the asset and shared by every view in this method rather than
		// loaded per view.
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
		TextView txt38 = (TextView) findViewById(R.id.textView36);
		txt38.setTypeface(tf);
		TextView txt39 = (TextView) findViewById(R.id.textView37);
		txt39.setTypeface(tf);
		TextView txt40 = (TextView) findViewById(R.id.textView38);
		txt40.setTypeface(tf);
		TextView txt41 = (TextView) findViewById(R.id.textView39);
		txt41.setTypeface(tf);
		TextView txt42 = (TextView) findViewById(R.id.textView40);
		txt42.setTypeface(tf);
		TextView txt43 = (TextView) findViewById(R.id.textView41);
		txt43.setTypeface(tf);
		TextView txt44 = (TextView) findViewById(R.id.textView42);
		txt44.setTypeface(tf);
		TextView txt45 = (TextView) findViewById(R.id.textView43);
		txt45.setTypeface(tf);
		TextView txt46 = (TextView) findViewById(R.id.textView44);
		txt46.setTypeface(tf);
		TextView txt47 = (TextView) findViewById(R.id.textView45);
		txt47.setTypeface(tf);
		TextView txt48 = (TextView) findViewById(R.id.textView46);
		txt48.setTypeface(tf);
		TextView txt49 = (TextView) findViewById(R.id.textView47);
		txt49.setTypeface(tf);
		TextView txt50 = (TextView) findViewById(R.id.textView48);
		txt50.setTypeface(tf);
		TextView txt51 = (TextView) findViewById(R.id.textView49);
		txt51.setTypeface(tf);
		TextView txt52 = (TextView) findViewById(R.id.textView50);
		txt52.setTypeface(tf);
		TextView txt53 = (TextView) findViewById(R.id.textView51);
		txt53.setTypeface(tf);
		TextView txt54 = (TextView) findViewById(R.id.textView52);
		txt54.setTypeface(tf);
		TextView txt55 = (TextView) findViewById(R.id.textView53);
		txt55.setTypeface(tf);
		TextView txt56 = (TextView) findViewById(R.id.textView54);
		txt56.setTypeface(tf);
		TextView txt57 = (TextView) findViewById(R.id.textView55);
		txt57.setTypeface(tf);
		TextView txt58 = (TextView) findViewById(R.id.textView56);
		txt58.setTypeface(tf);
		TextView txt59 = (TextView) findViewById(R.id.textView57);
		txt59.setTypeface(tf);
		TextView txt60 = (TextView) findViewById(R.id.textView58);
		txt60.setTypeface(tf);
		TextView txt61 = (TextView) findViewById(R.id.textView59);
		txt61.setTypeface(tf);
		TextView txt62 = (TextView) findViewById(R.id.textView60);
		txt62.setTypeface(tf);
		TextView txt63 = (TextView) findViewById(R.id.textView61);
		txt63.setTypeface(tf);
		TextView txt64 = (TextView) findViewById(R.id.textView62);
		txt64.setTypeface(tf);
		TextView txt65 = (TextView) findViewById(R.id.textView63);
		txt65.setTypeface(tf);
		TextView txt66 = (TextView) findViewById(R.id.textView64);
		txt66.setTypeface(tf);
		TextView txt67 = (TextView) findViewById(R.id.textView65);
		txt67.setTypeface(tf);
		TextView txt68 = (TextView) findViewById(R.id.textView66);
		txt68.setTypeface(tf);
		TextView txt69 = (TextView) findViewById(R.id.textView67);
		txt69.setTypeface(tf);
		TextView txt70 = (TextView) findViewById(R.id.textView68);
		txt70.setTypeface(tf);
		TextView txt71 = (TextView) findViewById(R.id.textView69);
		txt71.setTypeface(tf);
		TextView txt72 = (TextView) findViewById(R.id.textView70);
		txt72.setTypeface(tf);
		TextView txt73 = (TextView) findViewById(R.id.textView71);
		txt73.setTypeface(tf);
		TextView txt74 = (TextView) findViewById(R.id.textView72);
		txt74.setTypeface(tf);
		TextView txt75 = (TextView) findViewById(R.id.textView73);
		txt75.setTypeface(tf);
		TextView txt76 = (TextView) findViewById(R.id.textView74);
		txt76.setTypeface(tf);
		TextView txt77 = (TextView) findViewById(R.id.textView75);
		txt77.setTypeface(tf);
		TextView txt78 = (TextView) findViewById(R.id.textView76);
		txt78.setTypeface(tf);
		TextView txt79 = (TextView) findViewById(R.id.textView77);
		txt79.setTypeface(tf);
		TextView txt80 = (TextView) findViewById(R.id.textView78);
		txt80.setTypeface(tf);
		TextView txt81 = (TextView) findViewById(R.id.textView79);
		txt81.setTypeface(tf);
		TextView txt82 = (TextView) findViewById(R.id.textView80);
		txt82.setTypeface(tf);
		TextView txt83 = (TextView) findViewById(R.id.textView81);
		txt83.setTypeface(tf);
		TextView txt84 = (TextView) findViewById(R.id.textView82);
		txt84.setTypeface(tf);
		TextView txt85 = (TextView) findViewById(R.id.textView83);
		txt85.setTypeface(tf);
		TextView txt86 = (TextView) findViewById(R.id.textView84);
		txt86.setTypeface(tf);
		TextView txt87 = (TextView) findViewById(R.id.textView85);
		txt87.setTypeface(tf);
		TextView txt88 = (TextView) findViewById(R.id.textView86);
		txt88.setTypeface(tf);
		TextView txt89 = (TextView) findViewById(R.id.textView87);
		txt89.setTypeface(tf);
		TextView txt90 = (TextView) findViewById(R.id.textView88);
		txt90.setTypeface(tf);
		TextView txt91 = (TextView) findViewById(R.id.textView89);
		txt91.setTypeface(tf);
		TextView txt92 = (TextView) findViewById(R.id.textView90);
		txt92.setTypeface(tf);
		TextView txt93 = (TextView) findViewById(R.id.textView91);
		txt93.setTypeface(tf);
		TextView txt94 = (TextView) findViewById(R.id.textView92);
		txt94.setTypeface(tf);
		TextView txt95 = (TextView) findViewById(R.id.textView93);
		txt95.setTypeface(tf);
		TextView txt96 = (TextView) findViewById(R.id.textView94);
		txt96.setTypeface(tf);
		TextView txt97 = (TextView) findViewById(R.id.textView95);
		txt97.setTypeface(tf);
		TextView txt98 = (TextView) findViewById(R.id.textView96);
		txt98.setTypeface(tf);
		TextView txt99 = (TextView) findViewById(R.id.textView97);
		txt99.setTypeface(tf);
		TextView txt100 = (TextView) findViewById(R.id.textView98);
		txt100.setTypeface(tf);
		TextView txt101 = (TextView) findViewById(R.id.textView99);
		txt101.setTypeface(tf);
		TextView txt102 = (TextView) findViewById(R.id.textView100);
		txt102.setTypeface(tf);
		TextView txt103 = (TextView) findViewById(R.id.textView101);
		txt103.setTypeface(tf);
		TextView txt104 = (TextView) findViewById(R.id.textView102);
		txt104.setTypeface(tf);
		TextView txt105 = (TextView) findViewById(R.id.textView103);
		txt105.setTypeface(tf);
		TextView txt106 = (TextView) findViewById(R.id.textView104);
		txt106.setTypeface(tf);
		TextView txt107 = (TextView) findViewById(R.id.textView105);
		txt107.setTypeface(tf);
		TextView txt108 = (TextView) findViewById(R.id.textView106);
		txt108.setTypeface(tf);
		TextView txt109 = (TextView) findViewById(R.id.textView107);
		txt109.setTypeface(tf);
		TextView txt110 = (TextView) findViewById(R.id.textView108);
		txt110.setTypeface(tf);
		TextView txt111 = (TextView) findViewById(R.id.textView109);
		txt111.setTypeface(tf);
		TextView txt112 = (TextView) findViewById(R.id.textView110);
		txt112.setTypeface(tf);
		TextView txt113 = (TextView) findViewById(R.id.textView111);
		txt113.setTypeface(tf);
		TextView txt114 = (TextView) findViewById(R.id.textView112);
		txt114.setTypeface(tf);
		TextView txt115 = (TextView) findViewById(R.id.textView113);
		txt115.setTypeface(tf);
		
	    // The drawer list inside the DrawerLayout that onOptionsItemSelected opens and closes.
	    mDrawerList = (ListView) findViewById(R.id.left_drawer);
	    // getView builds every row itself from radif_menu, so the array passed here mainly sets
	    // how many rows the list has.
	    mDrawerList.setAdapter(new AdaptereMan2(Hostdl.this, android.R.layout.simple_list_item_1,R.id.textView1, getResources().getStringArray(R.array.menu)));
	    TextView clientname = (TextView) findViewById(R.id.clientname);
	    TextView clientbalance = (TextView) findViewById(R.id.clientbalance);
	    TextView clientbalance1 = (TextView) findViewById(R.id.clientbalance1);	  
	    // Any exception while opening or reading, such as no client table yet, is swallowed, so
	    // the header keeps its layout text and the screen still loads.
	    try {
	    	SQLiteDatabase mydb;
		    // openOrCreateDatabase creates the file if it is absent, so the query below is what
		    // fails on a fresh install, not the open.
		    mydb = openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null);
	    	Cursor allrows  = mydb.rawQuery("SELECT * FROM " + TABLE_CLIENT, null);
	    	// Every row overwrites the same three views, so with two rows the second row's values
	    	// are shown; with no rows none of them is changed.
	    	if(allrows .moveToFirst() ){
	    		do {
					// Columns are read by position: 1 and 2 are joined with one space for the
					// name, and 5 becomes the balance text.
					String firstname  =allrows.getString(1);
					String lastname  =allrows.getString(2);
					String credit  =allrows.getString(5);	
					clientname.setText(firstname + " " + lastname);
					clientbalance.setText(credit);
					// The fixed label is set only when a row exists, so it stays as in the layout
					// when no client is stored.
					clientbalance1.setText("موجودی:");
	    		} while (allrows.moveToNext());
	    	}	    
	    	// Closing the cursor before the database releases the query's resources in the right
	    	// order.
	    	allrows.close();
	    	mydb.close();
	    } catch(Exception e1){}	   	   
		// The static url must be set before execute, because doInBackground reads it rather than
		// taking an argument.
		url = "https://portal.hostshop.example/app/hostdl-price.php";
	    // onPostExecute is posted to the main thread and cannot run until onCreate returns, so the
	    // txtplan bindings below are always set before the task writes to them.
	    new JSONParse2().execute();
  		// Each pair binds a plan's "monthly" view (txtplanN) and its "annually" view (txt2planN);
  		// the ids must match the layout's columns or values land in the wrong place.
  		txtplan1 = (TextView) findViewById(R.id.textView14); 
  		txt2plan1 = (TextView) findViewById(R.id.textView15);
  		txtplan2 = (TextView) findViewById(R.id.textView28); 
  		txt2plan2 = (TextView) findViewById(R.id.textView29);
  		txtplan3 = (TextView) findViewById(R.id.textView42); 
  		txt2plan3 = (TextView) findViewById(R.id.textView43);
  		txtplan4 = (TextView) findViewById(R.id.textView55); 
  		txt2plan4 = (TextView) findViewById(R.id.textView56);
  		txtplan5 = (TextView) findViewById(R.id.textView70); 
  		txt2plan5 = (TextView) findViewById(R.id.textView71);
  		txtplan6 = (TextView) findViewById(R.id.textView84); 
  		txt2plan6 = (TextView) findViewById(R.id.textView85);
  		txtplan7 = (TextView) findViewById(R.id.textView98); 
  		txt2plan7 = (TextView) findViewById(R.id.textView99);
  		txtplan8 = (TextView) findViewById(R.id.textView112); 
  		txt2plan8 = (TextView) findViewById(R.id.textView113);  		
  		// img8 uses imageView35 while the first seven use imageView24 to imageView30.
  		ImageView img1 = (ImageView) findViewById(R.id.imageView24); 
  		ImageView img2 = (ImageView) findViewById(R.id.imageView25);
  		ImageView img3 = (ImageView) findViewById(R.id.imageView26);
  		ImageView img4 = (ImageView) findViewById(R.id.imageView27);
  		ImageView img5 = (ImageView) findViewById(R.id.imageView28);
  		ImageView img6 = (ImageView) findViewById(R.id.imageView29);
  		ImageView img7 = (ImageView) findViewById(R.id.imageView30);
  		ImageView img8 = (ImageView) findViewById(R.id.imageView35);
  		// Each image opens a cart page in whatever app handles ACTION_VIEW, differing only in the
  		// pid parameter: img1 to img8 send 5, 6, 8, 23, 65, 66, 67 and 68.
  		img1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal.hostshop.example/cart.php?a=add&pid=5"));
 				startActivity(intent);
			}
		});
  		img2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal.hostshop.example/cart.php?a=add&pid=6"));
 				startActivity(intent);
			}
		});
  		img3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal.hostshop.example/cart.php?a=add&pid=8"));
 				startActivity(intent);
			}
		});
  		img4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal.hostshop.example/cart.php?a=add&pid=23"));
 				startActivity(intent);
			}
		});
  		img5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal.hostshop.example/cart.php?a=add&pid=65"));
 				startActivity(intent);
			}
		});
  		img6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal.hostshop.example/cart.php?a=add&pid=66"));
 				startActivity(intent);
			}
		});
  		img7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal.hostshop.example/cart.php?a=add&pid=67"));
 				startActivity(intent);
			}
		});
  		img8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal.hostshop.example/cart.php?a=add&pid=68"));
 				startActivity(intent);
			}
		});
  	}
  	
  	/**
  	 * Inflates the action bar items whose selection toggles the drawer.
  	 */
  	@Override
  	public boolean onCreateOptionsMenu(Menu menu) {
  		getMenuInflater().inflate(R.menu.main_activity_actions, menu);
  		return super.onCreateOptionsMenu(menu);
  	}

  	/**
  	 * Every menu item has the same effect: close the drawer if it is open on the right, otherwise
  	 * open it there.
  	 */
  	@Override
  	public boolean onOptionsItemSelected(MenuItem item) {
  		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
  		if (drawer.isDrawerOpen(Gravity.RIGHT)) {
  			drawer.closeDrawers();
  		} else {
  			drawer.openDrawer(Gravity.RIGHT);
  		}
  		// The item is not marked as consumed here; the result is left to the framework's default.
  		return super.onOptionsItemSelected(item);
  	}
  	/**
  	 * Builds the drawer rows: text comes from R.array.menu by position, and positions 0 to 6 each
  	 * get their own icon and click action.
  	 */
  	private class AdaptereMan2 extends ArrayAdapter<String> {
        public AdaptereMan2(Context context, int resource, int textViewResourceId, String[] strings) {
                super(context, resource, textViewResourceId, strings);       
        }
        /**
         * A fresh row is inflated on every call, so each click listener is attached to the
         * TextView of the row returned for that position.
         */
        @Override
        public View getView(int makan, View convertView, ViewGroup parent) {
                LayoutInflater bazkonande = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View radif = bazkonande.inflate(R.layout.radif_menu, parent, false);
                // The same string array given to the constructor is reread here; row makan shows
                // element makan, so rows 0 to 6 need at least seven entries.
                String[] radifha = getResources().getStringArray(R.array.menu);
                ImageView tasvir = (ImageView) radif.findViewById(R.id.imageView1);
                TextView matn = (TextView) radif.findViewById(R.id.textView1);
                String fontPath = "fonts/byekan.ttf";
    			Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);            
                matn.setTypeface(tf);
                matn.setText(radifha[makan]);
                // Only the text view is clickable for navigation; a position above 6 shows its
                // text with no icon or action.
                if (makan == 0) {
                   tasvir.setImageResource(R.drawable.home);	   
                   matn.setOnClickListener(new View.OnClickListener() {
        			@Override
        			public void onClick(View v) {
        				// Row 0 starts Main without any flags, so it stacks on top of this screen.
        				Intent intent = new Intent(getApplicationContext(), Main.class);
        				startActivity(intent);
        			}
        		});
                }
                else if (makan == 1) {
                   tasvir.setImageResource(R.drawable.clientarea);
                   matn.setOnClickListener(new View.OnClickListener() {
        			@Override
        			public void onClick(View v) {
        				// The table is reread on each click, so a login or logout since the row
        				// was drawn is taken into account.
        				try {
			            	SQLiteDatabase mydb;
				    		mydb = openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null);
			            	Cursor allrows  = mydb.rawQuery("SELECT * FROM " + TABLE_CLIENT, null);
			            	if(allrows .moveToFirst() ){
			            		do {
			            			// Column 3 of the last row read wins; with rows A then B,
			            			// username ends as B's value.
			            			String email  =allrows.getString(3);
			            			username = email;
			            		} while (allrows.moveToNext());
			            	} else {
			            		username = "";
			            	}
			            	allrows.close();
			            	mydb.close();
			        	    }catch(Exception e1){
			        	    	// A read failure goes straight to Dologin and returns, so the
			        	    	// empty-username check below is not reached.
			        	    	Intent intent = new Intent(Hostdl.this,  Dologin.class); 
							    startActivity(intent);
							    return;
			        	    }
			        	    // No stored row sends the user to Dologin; a stored value opens
			        	    // ClientArea.
			        	    if(username.equals("")){
			        	    	Intent intent = new Intent(Hostdl.this,  Dologin.class); 
							    startActivity(intent);
			        	    }else{
								Intent intent = new Intent(Hostdl.this, ClientArea.class);
			        	    	startActivity(intent);
        				}    				   				
        			}
        		});
                }
                else if (makan == 2) {
                   // Rows 2 to 5 each set an icon and open one fixed target: Products, Chatonline,
                   // Announcement, or the site root in a browser.
                   tasvir.setImageResource(R.drawable.product);
                   matn.setOnClickListener(new View.OnClickListener() {
           			   @Override
           			   public void onClick(View v) {
           				Intent intent = new Intent(getApplicationContext(), Products.class);
        				startActivity(intent);
           			}
           		});
                }
                else if (makan == 3) {
                   tasvir.setImageResource(R.drawable.chat);
                   matn.setOnClickListener(new View.OnClickListener() {
        			@Override
        			public void onClick(View v) {
        				Intent intent = new Intent(getApplicationContext(), Chatonline.class);
        				startActivity(intent);
        			}
        		});
                }
                else if (makan == 4) {
                   tasvir.setImageResource(R.drawable.news);
                   matn.setOnClickListener(new View.OnClickListener() {
        			@Override
        			public void onClick(View v) {
        				Intent intent = new Intent(getApplicationContext(), Announcement.class);
        				startActivity(intent);
        			}
        		});
                }
                else if (makan == 5) {
                   tasvir.setImageResource(R.drawable.url);
                   matn.setOnClickListener(new View.OnClickListener() {
           			@Override
           			public void onClick(View v) {
           				// The site link goes through ACTION_VIEW, so an installed browser or
           				// matching app handles it.
           				Intent site = new Intent(Intent.ACTION_VIEW, Uri.parse("http://hostshop.example/"));
           				startActivity(site);
           			}
           		});
                }
                else if (makan == 6) {
                	// Row 6 reads the table while the row is being built, not on click; a read
                	// error leaves username as earlier code set it.
                	try {
		            	SQLiteDatabase mydb;
			    		mydb = openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null);
		            	Cursor allrows  = mydb.rawQuery("SELECT * FROM " + TABLE_CLIENT, null);
		            	if(allrows .moveToFirst() ){
		            		do {
		            			String email  =allrows.getString(3);
		            			username = email;
		            		} while (allrows.moveToNext());
		            	} else {
		            		username = "";
		            	}
		            	allrows.close();
		            	mydb.close();
		        	    }catch(Exception e1){
		        	    }
		        	    // With no stored client the row's text is cleared and it gets no icon or
		        	    // listener, so it shows empty.
		        	    if(username.equals("")){
		        	    	matn.setText("");
		        	    }else{
		        	    	// With a stored client the row shows the logout icon and its click
		        	    	// asks for confirmation through ShowLogout.
		        	    	tasvir.setImageResource(R.drawable.logout);
		        	    	matn.setOnClickListener(new View.OnClickListener() {
		        				@Override
		        				public void onClick(View v) {
		        					ShowLogout();
		        				}
		        			});
		        	    }
                }
                // The finished row is returned with its listener attached; nothing is cached
                // between calls.
                return radif;
        	}          
	}	  	
  	/**
  	 * Fetches the plan data off the main thread and fills the plan views; an AsyncTask instance
  	 * runs only once, so every fetch, including a retry, uses a new JSONParse2.
  	 */
  	public class JSONParse2 extends AsyncTask<String, String, JSONObject> {
        /**
         * The progress dialog created in onPreExecute and dismissed in onPostExecute.
         */
        public ProgressDialog pDialog;
        @Override
        public void onPreExecute() { 
            super.onPreExecute(); 
            // Shown on the main thread before doInBackground starts, so it covers the whole fetch.
            pDialog = new ProgressDialog(Hostdl.this,R.style.CustomDialog); 
            pDialog.setMessage("درحال دریافت اطلاعات ...");  
            pDialog.setIndeterminate(false); 
            pDialog.show();
        }
    	@Override
        public JSONObject doInBackground(String... args) {
        	// A new JSONParser per run; the task's varargs are not used, and the request is built
        	// from the fields ukey, pkey and url.
        	JSONParser jParser = new JSONParser(); 
        	// Getting JSON from URL 
        	JSONObject json = jParser.getJSONFromUrl(ukey, pkey, url);
    		// The result may be null; onPostExecute treats that as a failed fetch.
    		return json;
        }
	    @Override
	    public void onPostExecute(JSONObject json) {
            // Left, or rebuilt for a rotation, meanwhile: this screen's window and dialogs are gone.
            if (isFinishing() || isChangingConfigurations()) {
                // Returning here also skips the dismiss, since the window holding the dialog is
                // already going away.
                return;
            }
            // Dismiss comes before the parsing so the dialog never stays up, even if it throws.
            pDialog.dismiss();
	    	// Each plan is parsed in its own try block, so a missing or malformed plan leaves its
	    	// own views unchanged and the next plan still runs.
	    	if (json != null){
	    		try { 
	    			// getJSONArray throws JSONException when "plan1" is absent or not an array;
	    			// for this plan alone that opens the retry dialog.
	    			plan1 = json.getJSONArray(json_plan1); 
	    			json_length = plan1.length(); 
            		json_string_plan1_1_all = new String[plan1.length()]; 
            		json_string_plan1_2_all = new String[plan1.length()];
            		// Each pass overwrites the same two views, so they end up showing the last
            		// entry; for [{"annually":"A","monthly":"M"}] textView14 shows M and
            		// textView15 shows A.
            		for (int i = 0; i < plan1.length(); i++) { 
            			JSONObject c = plan1.getJSONObject(i); 
          			    // Storing each json string in variable 
          			    json_string_plan1_1_all[i] = new String (c.getString(json_node_plan1_1).getBytes("UTF-8"), "UTF-8");
          			    // Encoding to UTF-8 and decoding with the same charset returns the same
          			    // text for well-formed strings, so the views get the JSON strings as
          			    // parsed.
          			    json_string_plan1_2_all[i] = new String (c.getString(json_node_plan1_2).getBytes("UTF-8"), "UTF-8");
          			    txtplan1.setText(json_string_plan1_2_all[i]);
          			    txt2plan1.setText(json_string_plan1_1_all[i]);
            		} 
	            } catch (JSONException e) { ShowAlertDialog(); } 
          		catch (UnsupportedEncodingException e) {
					        // UTF-8 is a charset every Java platform must support, so this handler
					        // is not reached in practice.
					        e.printStackTrace();
				} 
	    		// From plan2 on, a JSONException is only printed; the plan's views keep their
	    		// layout text and no dialog appears.
	    		try { 
	    			plan2 = json.getJSONArray(json_plan2);
	    			// Overwrites the plan1 length; this field only ever reflects the most recent
	    			// plan that was found.
	    			json_length = plan2.length(); 
            		json_string_plan2_1_all = new String[plan2.length()];
            		json_string_plan2_2_all = new String[plan2.length()];
            		for (int i = 0; i < plan2.length(); i++) { 
            			JSONObject c = plan2.getJSONObject(i); 
          			    // Storing each json string in variable 
          			    json_string_plan2_1_all[i] = new String (c.getString(json_node_plan2_1).getBytes("UTF-8"), "UTF-8");
          			    json_string_plan2_2_all[i] = new String (c.getString(json_node_plan2_2).getBytes("UTF-8"), "UTF-8");
          			    // Same pairing as plan1: the "monthly" string goes to txtplan2
          			    // (textView28) and "annually" to txt2plan2 (textView29).
          			    txtplan2.setText(json_string_plan2_2_all[i]);
          			    txt2plan2.setText(json_string_plan2_1_all[i]);
            		} 
	            } catch (JSONException e) { e.printStackTrace();
	            } catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} 
	    		try { 
	    			plan3 = json.getJSONArray(json_plan3);
	    			json_length = plan3.length(); 
            		json_string_plan3_1_all = new String[plan3.length()]; 
            		json_string_plan3_2_all = new String[plan3.length()];
            		for (int i = 0; i < plan3.length(); i++) { 
            			JSONObject c = plan3.getJSONObject(i); 
          			    // Storing each json string in variable 
          			    json_string_plan3_1_all[i] = new String (c.getString(json_node_plan3_1).getBytes("UTF-8"), "UTF-8");
          			    json_string_plan3_2_all[i] = new String (c.getString(json_node_plan3_2).getBytes("UTF-8"), "UTF-8");
          			    // Plan 3 fills textView42 with "monthly" and textView43 with "annually".
          			    txtplan3.setText(json_string_plan3_2_all[i]);
          			    txt2plan3.setText(json_string_plan3_1_all[i]);
            		}
	    		 } catch (JSONException e) { e.printStackTrace(); 
	    		 } catch (UnsupportedEncodingException e) {
				      e.printStackTrace();
				}
	    		 try { 
	    			plan4 = json.getJSONArray(json_plan4);
	    			json_length = plan4.length(); 
            		json_string_plan4_1_all = new String[plan4.length()]; 
            		json_string_plan4_2_all = new String[plan4.length()];
            		for (int i = 0; i < plan4.length(); i++) { 
            			JSONObject c = plan4.getJSONObject(i); 
          			    // Storing each json string in variable 
          			    json_string_plan4_1_all[i] = new String (c.getString(json_node_plan4_1).getBytes("UTF-8"), "UTF-8");
          			    json_string_plan4_2_all[i] = new String (c.getString(json_node_plan4_2).getBytes("UTF-8"), "UTF-8");
          			    // Plan 4 fills textView55 with "monthly" and textView56 with "annually".
          			    txtplan4.setText(json_string_plan4_2_all[i]);
          			    txt2plan4.setText(json_string_plan4_1_all[i]);
            		}
	    		 } catch (JSONException e) { e.printStackTrace();
	    		 } catch (UnsupportedEncodingException e) {
				      e.printStackTrace();
				}
	    		 try { 
	    			plan5 = json.getJSONArray(json_plan5);
	    			json_length = plan5.length(); 
            		json_string_plan5_1_all = new String[plan5.length()]; 
            		json_string_plan5_2_all = new String[plan5.length()];
            		for (int i = 0; i < plan5.length(); i++) { 
            			JSONObject c = plan5.getJSONObject(i); 
          			    // Storing each json string in variable 
          			    json_string_plan5_1_all[i] = new String (c.getString(json_node_plan5_1).getBytes("UTF-8"), "UTF-8");
          			    json_string_plan5_2_all[i] = new String (c.getString(json_node_plan5_2).getBytes("UTF-8"), "UTF-8");
          			    // Plan 5 fills textView70 with "monthly" and textView71 with "annually".
          			    txtplan5.setText(json_string_plan5_2_all[i]);
          			    txt2plan5.setText(json_string_plan5_1_all[i]);
            		}
	    		 } catch (JSONException e) { e.printStackTrace(); 
	    		 } catch (UnsupportedEncodingException e) {
				      e.printStackTrace();
				}
	    		 try { 
	    			plan6 = json.getJSONArray(json_plan6);
	    			json_length = plan6.length(); 
            		json_string_plan6_1_all = new String[plan6.length()]; 
            		json_string_plan6_2_all = new String[plan6.length()];
            		for (int i = 0; i < plan6.length(); i++) { 
            			JSONObject c = plan6.getJSONObject(i); 
          			    // Storing each json string in variable 
          			    json_string_plan6_1_all[i] = new String (c.getString(json_node_plan6_1).getBytes("UTF-8"), "UTF-8");
          			    json_string_plan6_2_all[i] = new String(c.getString(json_node_plan6_2).getBytes("UTF-8"), "UTF-8");
          			    // Plan 6 fills textView84 with "monthly" and textView85 with "annually".
          			    txtplan6.setText(json_string_plan6_2_all[i]);
          			    txt2plan6.setText(json_string_plan6_1_all[i]);
            		}
	    		 } catch (JSONException e) { e.printStackTrace(); 
	    		 } catch (UnsupportedEncodingException e) {
				      e.printStackTrace();
				}
	    		 try { 
	    			plan7 = json.getJSONArray(json_plan7);
	    			json_length = plan7.length(); 
            		json_string_plan7_1_all = new String[plan7.length()]; 
            		json_string_plan7_2_all = new String[plan7.length()];
            		for (int i = 0; i < plan7.length(); i++) { 
            			JSONObject c = plan7.getJSONObject(i); 
          			    // Storing each json string in variable 
          			    json_string_plan7_1_all[i] = new String (c.getString(json_node_plan7_1).getBytes("UTF-8"), "UTF-8");
          			    json_string_plan7_2_all[i] = new String (c.getString(json_node_plan7_2).getBytes("UTF-8"), "UTF-8");
          			    // Plan 7 fills textView98 with "monthly" and textView99 with "annually".
          			    txtplan7.setText(json_string_plan7_2_all[i]);
          			    txt2plan7.setText(json_string_plan7_1_all[i]);
            		}
	    		 } catch (JSONException e) { e.printStackTrace(); 
	    		 } catch (UnsupportedEncodingException e) {
				      e.printStackTrace();
				}
	    		 try { 
	    			plan8 = json.getJSONArray(json_plan8);
	    			json_length = plan8.length(); 
            		json_string_plan8_1_all = new String[plan8.length()]; 
            		json_string_plan8_2_all = new String[plan8.length()];
            		for (int i = 0; i < plan8.length(); i++) { 
            			JSONObject c = plan8.getJSONObject(i); 
          			    // Storing each json string in variable 
          			    json_string_plan8_1_all[i] = new String (c.getString(json_node_plan8_1).getBytes("UTF-8"), "UTF-8");
          			    json_string_plan8_2_all[i] = new String (c.getString(json_node_plan8_2).getBytes("UTF-8"), "UTF-8");
          			    // Plan 8 fills textView112 with "monthly" and textView113 with "annually".
          			    txtplan8.setText(json_string_plan8_2_all[i]);
          			    txt2plan8.setText(json_string_plan8_1_all[i]);
	    		 	}
	    		 } catch (JSONException e) { e.printStackTrace();
	    		 } catch (UnsupportedEncodingException e) {
				      e.printStackTrace();
				}
	    	}else
	    		ShowAlertDialog();
		}
   	}
    /**
     * Offers a retry or an exit after a failed fetch or an unreadable plan1; the button texts come
     * from string resources.
     */
    public void ShowAlertDialog() {
    	AlertDialog.Builder alertDialog=new AlertDialog.Builder(this,R.style.CustomDialog);
    	alertDialog.setTitle(R.string.title);
    	alertDialog.setMessage(R.string.message);
    	alertDialog.setIcon(R.drawable.ic_launcher);
    	// The negative button, labelled with R.string.yes, closes the dialog and starts a fresh
    	// task, which shows its own progress dialog again.
    	alertDialog.setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
    	public void onClick(DialogInterface dialog, int which) {
    		dialog.cancel();
    		new JSONParse2().execute();
    		}
    	});
    	// The positive button, labelled with R.string.no, ends the app's own process instead of
    	// retrying.
    	alertDialog.setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int which) {
    			// killProcess is given this process's own id, so the whole app stops, not just
    			// this screen.
    			int pid = android.os.Process.myPid(); 
    			android.os.Process.killProcess(pid);
    			System.runFinalizersOnExit(true);
    			System.exit(0);
    			finish();
    		dialog.cancel();
    		}
    	});
    	alertDialog.show();
    }
    /**
     * EasyTracker's activityStart and activityStop must be called in pairs from onStart and onStop
     * so each visible span of this screen is tracked.
     */
    @Override
    protected void onStart() {
      super.onStart();
      EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    protected void onStop() {
      super.onStop();
      // Called after super.onStop, mirroring onStart, so the tracker sees the screen stop once it
      // is no longer visible.
      EasyTracker.getInstance(this).activityStop(this);
    }
    /**
     * Asks for confirmation before logging out; only the negative button acts, and the positive
     * one just closes the dialog.
     */
    public void ShowLogout(){
    	AlertDialog.Builder alertDialog=new AlertDialog.Builder(this,R.style.CustomDialog);
    	alertDialog.setTitle("\u062e\u0631\u0648\u062c \u0627\u0632 \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc");
    	alertDialog.setMessage("\u0622\u06cc\u0627 \u0645\u0637\u0645\u0626\u0646 \u0647\u0633\u062a\u06cc\u062f \u0645\u06cc \u062e\u0648\u0627\u0647\u06cc\u062f \u0627\u0632 \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u062e\u0648\u062f \u062e\u0627\u0631\u062c \u0634\u0648\u06cc\u062f\u061f");
    	alertDialog.setNegativeButton("\u0628\u0644\u0647", new DialogInterface.OnClickListener() {
    	public void onClick(DialogInterface dialog, int which) {
    		dialog.cancel();
    		try{
	            	SQLiteDatabase mydb;
		    		mydb = openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null);
		    		// Removing every row of the client table is the logout: afterwards the header
		    		// and drawer rows 1 and 6 all see an empty table.
		    		mydb.execSQL("DELETE FROM " + TABLE_CLIENT);
		    		mydb.close();
		        }catch(Exception e1){
		        }
    		// recreate rebuilds the activity, so onCreate rereads the emptied table and row 6 of
    		// the drawer redraws as blank text.
    		recreate();
    		}
    	});
    	// The positive button only dismisses the dialog, leaving the stored client and the screen
    	// as they were.
    	alertDialog.setPositiveButton("\u062e\u06cc\u0631", new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int which) {
    		dialog.cancel();
    		}
    	});
    	// The dialog is shown directly from this activity, so it belongs to this screen's window.
    	alertDialog.show();    	
    }
}
