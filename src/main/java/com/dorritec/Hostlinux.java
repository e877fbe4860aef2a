/*
 * Shows a price screen. onCreate first sets a bundled font on the layout's text views. It then
 * fills a name and balance from the local client database, wires seven image buttons to cart links
 * and starts JSONParse2. JSONParse2 fetches a JSON object in the background and writes one or two
 * prices per plan into the txtplan views. A null result, or a JSON error while reading plan1,
 * opens ShowAlertDialog, which either reruns JSONParse2 or ends the process. AdaptereMan2 builds
 * the right-hand drawer menu and reads the same client table that ShowLogout empties, so a logout
 * followed by recreate() blanks the drawer's last row.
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

import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Hostlinux extends Activity {
	
	//Constants for JSON
	private static final String json_plan1 = "plan1";
	/**
	 * Top-level keys of the fetched object. Each must map to a JSON array of objects, which
	 * onPostExecute reads in order from plan1 to plan7.
	 */
	private static final String json_plan2 = "plan2";
	private static final String json_plan3 = "plan3";
	private static final String json_plan4 = "plan4";
	private static final String json_plan5 = "plan5";
	private static final String json_plan6 = "plan6";
	private static final String json_plan7 = "plan7";
    /**
     * Keys read inside each array element. Plans 1 and 2 use only "annually", while plans 3 to 7
     * read both "annually" and "monthly", so an element missing either key makes getString throw a
     * JSONException for that plan's block.
     */
    private static final String json_node_plan1_1 = "annually";
    private static final String json_node_plan2_1 = "annually";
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
    /**
     * Each array is sized to its plan's JSON array and keeps every element's value, although only
     * the last element's value ends up in the matching TextView.
     */
    public String[] json_string_plan1_1_all;
    public String[] json_string_plan2_1_all;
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


	  // url to get json pairs from php file
    private static  String url;
    
    /**
     * Each plan block in onPostExecute assigns this. After a full parse it holds plan7's array
     * length. If a plan's getJSONArray throws, the value from an earlier plan is left in place.
     */
    public int json_length;
    public String app_id_string;

	// JSONArray 
	JSONArray plan1 = null;
	/**
	 * Each holds the array last read for its key and stays null until onPostExecute reaches that
	 * plan's block.
	 */
	JSONArray plan2 = null;
	JSONArray plan3 = null;
	JSONArray plan4 = null;
	JSONArray plan5 = null;
	JSONArray plan6 = null;
	JSONArray plan7 = null;

	//Parser variables
	static InputStream is = null;
	static JSONObject jObj = null;
	static String json = "";
	
	//variables for textviews
	private TextView txtplan1;
	/**
	 * Assigned in onCreate right after JSONParse2 is started. Plans 1 and 2 have one view each.
	 * Plans 3 to 7 have two: txtplan gets the "monthly" value and txt2plan gets the "annually"
	 * value.
	 */
	private TextView txtplan2;
	private TextView txtplan3;
	private TextView txtplan4;
	private TextView txtplan5;
	private TextView txtplan6;
	private TextView txtplan7;
	private TextView txt2plan3;
	private TextView txt2plan4;
	private TextView txt2plan5;
	private TextView txt2plan6;
	private TextView txt2plan7;

	//Client Area Database Variables
	String DATABASE_CLIENT = "client.db";
	/**
	 * The table name is concatenated straight into SQL in onCreate, the drawer adapter and
	 * ShowLogout. Rows are read with SELECT * and columns by index (1, 2 and 5 in onCreate, 3 for
	 * username), so the code depends on the table's column order.
	 */
	String TABLE_CLIENT = "client";
	
	//Drawer Layout Variables
	private ListView mDrawerList;
	
	//Client Data
	private String username = "";
	
	//Secure Data
    private String ukey = "YOUR_USER_KEY";
    /**
     * Passed together with url to JSONParser.getJSONFromUrl on every fetch, including retries from
     * ShowAlertDialog.
     */
    private String pkey = "YOUR_PASS_KEY";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any findViewById below, since the lookups search this inflated layout.
		setContentView(R.layout.hostlinux);
		
		TextView txt1 = (TextView)findViewById(R.id.textView1);
		String fontPath = "fonts/byekan.ttf";
		// The typeface is created once and shared by every view below. Each id must exist in the
		// hostlinux layout: findViewById would return null and setTypeface would throw, which
		// would stop onCreate before the database read and the price fetch.
		Typeface tf = Typeface.createFromAsset(getAssets(),fontPath);
		txt1.setTypeface(tf);

		TextView txt2 = (TextView)findViewById(R.id.textView2);
		txt2.setTypeface(tf);

		TextView txt3 = (TextView)findViewById(R.id.textView3);
		txt3.setTypeface(tf);
		
		TextView txt4 = (TextView)findViewById(R.id.textView4);
		txt4.setTypeface(tf);
		
		
		TextView txt5 = (TextView)findViewById(R.id.textView5);
		txt5.setTypeface(tf);

		// clientname and clientbalance1 are looked up again below, where their text is set; here
		// they only get the font.
		TextView txt6 = (TextView)findViewById(R.id.clientname);
		txt6.setTypeface(tf);

		TextView txt7 = (TextView)findViewById(R.id.clientbalance1);
		txt7.setTypeface(tf);

		TextView txt8 = (TextView)findViewById(R.id.textView6);
		txt8.setTypeface(tf);

		TextView txt9 = (TextView)findViewById(R.id.textView7);
		txt9.setTypeface(tf);

		TextView txt10 = (TextView)findViewById(R.id.textView8);
		txt10.setTypeface(tf);

		TextView txt11 = (TextView)findViewById(R.id.textView9);
		txt11.setTypeface(tf);
		
		TextView txt12 = (TextView)findViewById(R.id.textView10);
		txt12.setTypeface(tf);
		
		// Several of these views (textView15, textView29, textView42 and others) are looked up
		// again after the fetch starts and become the txtplan price targets.
		TextView txt13 = (TextView)findViewById(R.id.textView11);
		txt13.setTypeface(tf);

		TextView txt14 = (TextView)findViewById(R.id.textView12);
		txt14.setTypeface(tf);

		TextView txt15 = (TextView)findViewById(R.id.textView13);
		txt15.setTypeface(tf);

		TextView txt16 = (TextView)findViewById(R.id.textView14);
		txt16.setTypeface(tf);

		TextView txt17 = (TextView)findViewById(R.id.textView15);
		txt17.setTypeface(tf);
		
		TextView txt18 = (TextView)findViewById(R.id.textView16);
		txt18.setTypeface(tf);
		
		TextView txt19= (TextView)findViewById(R.id.textView17);
		txt19.setTypeface(tf);

		TextView txt20 = (TextView)findViewById(R.id.textView18);
		txt20.setTypeface(tf);

		TextView txt21 = (TextView)findViewById(R.id.textView19);
		txt21.setTypeface(tf);

		TextView txt22 = (TextView)findViewById(R.id.textView20);
		txt22.setTypeface(tf);

		TextView txt23 = (TextView)findViewById(R.id.textView21);
		txt23.setTypeface(tf);
		
		TextView txt24 = (TextView)findViewById(R.id.textView22);
		txt24.setTypeface(tf);
		
		TextView txt25= (TextView)findViewById(R.id.textView23);
		txt25.setTypeface(tf);

		TextView txt26 = (TextView)findViewById(R.id.textView24);
		txt26.setTypeface(tf);

		TextView txt27 = (TextView)findViewById(R.id.textView25);
		txt27.setTypeface(tf);

		TextView txt28 = (TextView)findViewById(R.id.textView26);
		txt28.setTypeface(tf);

		TextView txt29 = (TextView)findViewById(R.id.textView27);
		txt29.setTypeface(tf);
		
		TextView txt30 = (TextView)findViewById(R.id.textView28);
		txt30.setTypeface(tf);
		
		TextView txt31= (TextView)findViewById(R.id.textView29);
		txt31.setTypeface(tf);

		TextView txt32 = (TextView)findViewById(R.id.textView30);
		txt32.setTypeface(tf);

		TextView txt33 = (TextView)findViewById(R.id.textView31);
		txt33.setTypeface(tf);

		TextView txt34 = (TextView)findViewById(R.id.textView32);
		txt34.setTypeface(tf);

		TextView txt35 = (TextView)findViewById(R.id.textView33);
		txt35.setTypeface(tf);
		
		TextView txt36 = (TextView)findViewById(R.id.textView34);
		txt36.setTypeface(tf);
		
		TextView txt37 = (TextView)findViewById(R.id.textView35);
		txt37.setTypeface(tf);

		TextView txt38 = (TextView)findViewById(R.id.textView36);
		txt38.setTypeface(tf);

		TextView txt39 = (TextView)findViewById(R.id.textView37);
		txt39.setTypeface(tf);

		TextView txt40 = (TextView)findViewById(R.id.textView38);
		txt40.setTypeface(tf);

		TextView txt41 = (TextView)findViewById(R.id.textView39);
		txt41.setTypeface(tf);
		
		TextView txt42 = (TextView)findViewById(R.id.textView40);
		txt42.setTypeface(tf);
		
		TextView txt43 = (TextView)findViewById(R.id.textView41);
		txt43.setTypeface(tf);

		TextView txt44 = (TextView)findViewById(R.id.textView42);
		txt44.setTypeface(tf);

		TextView txt45 = (TextView)findViewById(R.id.textView43);
		txt45.setTypeface(tf);

		TextView txt46 = (TextView)findViewById(R.id.textView44);
		txt46.setTypeface(tf);

		TextView txt47 = (TextView)findViewById(R.id.textView45);
		txt47.setTypeface(tf);
		
		TextView txt48 = (TextView)findViewById(R.id.textView46);
		txt48.setTypeface(tf);
		
		TextView txt49 = (TextView)findViewById(R.id.textView47);
		txt49.setTypeface(tf);

		TextView txt50 = (TextView)findViewById(R.id.textView48);
		txt50.setTypeface(tf);

		TextView txt51 = (TextView)findViewById(R.id.textView49);
		txt51.setTypeface(tf);

		TextView txt52 = (TextView)findViewById(R.id.textView50);
		txt52.setTypeface(tf);

		TextView txt53 = (TextView)findViewById(R.id.textView51);
		txt53.setTypeface(tf);
		
		TextView txt54 = (TextView)findViewById(R.id.textView52);
		txt54.setTypeface(tf);
		
		TextView txt55 = (TextView)findViewById(R.id.textView53);
		txt55.setTypeface(tf);

		TextView txt56 = (TextView)findViewById(R.id.textView54);
		txt56.setTypeface(tf);

		TextView txt57 = (TextView)findViewById(R.id.textView55);
		txt57.setTypeface(tf);

		TextView txt58 = (TextView)findViewById(R.id.textView56);
		txt58.setTypeface(tf);

		TextView txt59 = (TextView)findViewById(R.id.textView57);
		txt59.setTypeface(tf);
		
		TextView txt60 = (TextView)findViewById(R.id.textView58);
		txt60.setTypeface(tf);
		
		TextView txt61= (TextView)findViewById(R.id.textView59);
		txt61.setTypeface(tf);

		TextView txt62 = (TextView)findViewById(R.id.textView60);
		txt62.setTypeface(tf);

		TextView txt63 = (TextView)findViewById(R.id.textView61);
		txt63.setTypeface(tf);

		TextView txt64 = (TextView)findViewById(R.id.textView62);
		txt64.setTypeface(tf);

		TextView txt65 = (TextView)findViewById(R.id.textView63);
		txt65.setTypeface(tf);
		
		TextView txt66 = (TextView)findViewById(R.id.textView64);
		txt66.setTypeface(tf);
		
		TextView txt67 = (TextView)findViewById(R.id.textView65);
		txt67.setTypeface(tf);

		TextView txt68 = (TextView)findViewById(R.id.textView66);
		txt68.setTypeface(tf);

		TextView txt69 = (TextView)findViewById(R.id.textView67);
		txt69.setTypeface(tf);

		TextView txt70 = (TextView)findViewById(R.id.textView68);
		txt70.setTypeface(tf);

		TextView txt71 = (TextView)findViewById(R.id.textView69);
		txt71.setTypeface(tf);
		
		TextView txt72 = (TextView)findViewById(R.id.textView70);
		txt72.setTypeface(tf);
		
		TextView txt73= (TextView)findViewById(R.id.textView71);
		txt73.setTypeface(tf);

		TextView txt74 = (TextView)findViewById(R.id.textView72);
		txt74.setTypeface(tf);

		TextView txt75 = (TextView)findViewById(R.id.textView73);
		txt75.setTypeface(tf);

		TextView txt76 = (TextView)findViewById(R.id.textView74);
		txt76.setTypeface(tf);

		TextView txt77 = (TextView)findViewById(R.id.textView75);
		txt77.setTypeface(tf);
		
		TextView txt78 = (TextView)findViewById(R.id.textView76);
		txt78.setTypeface(tf);
		
		TextView txt79= (TextView)findViewById(R.id.textView77);
		txt79.setTypeface(tf);

		TextView txt80 = (TextView)findViewById(R.id.textView78);
		txt80.setTypeface(tf);

		TextView txt81 = (TextView)findViewById(R.id.textView79);
		txt81.setTypeface(tf);

		TextView txt82 = (TextView)findViewById(R.id.textView80);
		txt82.setTypeface(tf);

		TextView txt83 = (TextView)findViewById(R.id.textView81);
		txt83.setTypeface(tf);
		
		TextView txt84 = (TextView)findViewById(R.id.textView82);
		txt84.setTypeface(tf);
		
		TextView txt85= (TextView)findViewById(R.id.textView83);
		txt85.setTypeface(tf);

		TextView txt86 = (TextView)findViewById(R.id.textView84);
		txt86.setTypeface(tf);

		TextView txt87 = (TextView)findViewById(R.id.textView85);
		txt87.setTypeface(tf);

		TextView txt88 = (TextView)findViewById(R.id.textView86);
		txt88.setTypeface(tf);

		TextView txt89 = (TextView)findViewById(R.id.textView87);
		txt89.setTypeface(tf);
		
		TextView txt90 = (TextView)findViewById(R.id.textView88);
		txt90.setTypeface(tf);
		
		TextView txt91= (TextView)findViewById(R.id.textView89);
		txt91.setTypeface(tf);

		TextView txt92 = (TextView)findViewById(R.id.textView90);
		txt92.setTypeface(tf);

		TextView txt93 = (TextView)findViewById(R.id.textView91);
		txt93.setTypeface(tf);

		TextView txt94 = (TextView)findViewById(R.id.textView92);
		txt94.setTypeface(tf);

		TextView txt95 = (TextView)findViewById(R.id.textView93);
		txt95.setTypeface(tf);
		
		TextView txt96 = (TextView)findViewById(R.id.textView94);
		txt96.setTypeface(tf);
		
		TextView txt97= (TextView)findViewById(R.id.textView95);
		txt97.setTypeface(tf);

		TextView txt98 = (TextView)findViewById(R.id.textView96);
		txt98.setTypeface(tf);

		TextView txt99= (TextView)findViewById(R.id.textView97);
		txt99.setTypeface(tf);

		TextView txt100 = (TextView)findViewById(R.id.textView98);
		txt100.setTypeface(tf);

		TextView txt101 = (TextView)findViewById(R.id.textView99);
		txt101.setTypeface(tf);
		
		// Drawer Layout Instantiation
        mDrawerList = (ListView) findViewById(R.id.left_drawer);
        // The adapter is built from the same string array that getView indexes, so every position
        // it is asked for has an entry in that array.
        mDrawerList.setAdapter(new AdaptereMan2(this, android.R.layout.simple_list_item_1,R.id.textView1,getResources().getStringArray(R.array.menu))); 		
		
		TextView clientname = (TextView) findViewById(R.id.clientname);
		TextView clientbalance = (TextView) findViewById(R.id.clientbalance);
		TextView clientbalance1 = (TextView) findViewById(R.id.clientbalance1);
		
		 try
		  {
			 // openOrCreateDatabase creates the file if it is absent, but rawQuery then throws if
			 // the client table does not exist. The empty catch below then leaves the name and
			 // balance views with their layout text.
			 SQLiteDatabase mydb = this.openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null);
			 Cursor allrows = mydb.rawQuery("SELECT * FROM "+TABLE_CLIENT, null);
			 // Every row overwrites the three views, so with several rows the last row's values
			 // stay shown. An empty table skips the loop and sets no text.
			 if (allrows.moveToFirst())
			 {
				 do
				 {  
					 String firstname = allrows.getString(1);
					 String lastname = allrows.getString(2);
					 // Column 5 is shown as the balance. Columns 1 and 2 are joined with one
					 // space, so a row holding "A" and "B" displays "A B".
					 String credit  = allrows.getString(5);
			     clientname.setText(firstname+" "+lastname);
			     clientbalance.setText(credit);
			     clientbalance1.setText("موجودی:");
			    } while (allrows.moveToNext());
	}
	// Reached only when no exception occurred. An exception jumps straight to the empty catch,
	// skipping these closes.
	allrows.close();
	mydb.close();
		  }
		  catch(Exception e)
		  {
		  }
		// url is static and read by doInBackground, so it must be set before execute() is called
		// here and before any retry.
		url = "https://portal.hostingshop.example/app/hostlinux-price.php";
	       // onPostExecute is delivered on the main thread, which is still running onCreate. The
	       // txtplan lookups below therefore finish before any price is written into them.
	       new JSONParse2().execute();
	       
	       txtplan1 = (TextView) findViewById(R.id.textView15);
	       txtplan2 = (TextView) findViewById(R.id.textView29);
	       txtplan3 = (TextView) findViewById(R.id.textView42);
	       txt2plan3= (TextView) findViewById(R.id.textView43);
	       txtplan4 = (TextView) findViewById(R.id.textView55);
	       txt2plan4= (TextView) findViewById(R.id.textView56);
	       txtplan5 = (TextView) findViewById(R.id.textView70);
	       txt2plan5= (TextView) findViewById(R.id.textView71);
	       txtplan6 = (TextView) findViewById(R.id.textView84);
	       txt2plan6= (TextView) findViewById(R.id.textView85);
	       txtplan7 = (TextView) findViewById(R.id.textView98);
	       txt2plan7= (TextView) findViewById(R.id.textView99);

	        ImageView img1 = (ImageView) findViewById(R.id.imageView24);
	        ImageView img2 = (ImageView) findViewById(R.id.imageView25);
	        ImageView img3 = (ImageView) findViewById(R.id.imageView26);
	        ImageView img4 = (ImageView) findViewById(R.id.imageView27);
	        ImageView img5 = (ImageView) findViewById(R.id.imageView28);
	        ImageView img6 = (ImageView) findViewById(R.id.imageView29);
	        ImageView img7 = (ImageView) findViewById(R.id.imageView30);
	       
	        
	        
	        // Each image opens the same cart URL in a browser through ACTION_VIEW, differing only
	        // in the pid query value: img1 uses 2, img2 83, img3 3, img4 4, img5 37, img6 84 and
	        // img7 34.
	        img1.setOnClickListener(new OnClickListener() {
	     	      	    
	    	    @Override
	    	    public void onClick(View v) {
	    	    	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal.hostingshop.example/cart.php?a=add&pid=2"));
	    	    startActivity(intent);

	    	    }
	    	});
	        img2.setOnClickListener(new OnClickListener() {
	     	      	    
	    	    @Override
	    	    public void onClick(View v) {
	    	    	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal.hostingshop.example/cart.php?a=add&pid=83"));
	    	    startActivity(intent);

	    	    }
	    	});
	        img3.setOnClickListener(new OnClickListener() {
	     	      	    
	    	    @Override
	    	    public void onClick(View v) {
	    	    	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal.hostingshop.example/cart.php?a=add&pid=3"));
	    	    startActivity(intent);

	    	    }
	    	});
	        img4.setOnClickListener(new OnClickListener() {
	     	      	    
	    	    @Override
	    	    public void onClick(View v) {
	    	    	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal.hostingshop.example/cart.php?a=add&pid=4"));
	    	    startActivity(intent);

	    	    }
	    	});
	        img5.setOnClickListener(new OnClickListener() {
	     	      	    
	    	    @Override
	    	    public void onClick(View v) {
	    	    	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal.hostingshop.example/cart.php?a=add&pid=37"));
	    	    startActivity(intent);

	    	    }
	    	});
	        img6.setOnClickListener(new OnClickListener() {
	     	      	    
	    	    @Override
	    	    public void onClick(View v) {
	    	    	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal.hostingshop.example/cart.php?a=add&pid=84"));
	    	    startActivity(intent);

	    	    }
	    	});
	        img7.setOnClickListener(new OnClickListener() {
	     	      	    
	    	    @Override
	    	    public void onClick(View v) {
	    	    	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal.hostingshop.example/cart.php?a=add&pid=34"));
	    	    startActivity(intent);

	    	    }
	    	});
	}
	
	/**
	 * Inflates the action-bar menu. Every item in it reaches onOptionsItemSelected, which handles
	 * them all the same way.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_activity_actions, menu);
        return super.onCreateOptionsMenu(menu);
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any menu item toggles the drawer on the right edge: an open drawer is closed, otherwise
		// it is opened. The item is then passed on to the default handling.
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
			mDrawerLayout.closeDrawers();
	    } else {
	    	mDrawerLayout.openDrawer(Gravity.RIGHT);
	    }
        return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Builds the drawer rows. The constructor's resource ids only reach ArrayAdapter, because
	 * getView below inflates its own row layout and sets text and icons itself.
	 */
	private class AdaptereMan2 extends ArrayAdapter<String> {
		public AdaptereMan2(Context context, int resource,
				int textViewResourceId, String[] strings) {
			super(context, resource, textViewResourceId, strings);

		}
		
		@Override
		public View getView(final int makan, View convertView, ViewGroup parent) {
		
			// A fresh radif_menu row is inflated on every call, and convertView is not reused. As
			// a result, listeners set for one position never carry over to another row.
			LayoutInflater bazkonande = (LayoutInflater) Hostlinux.this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View radif = bazkonande.inflate(R.layout.radif_menu, parent, false);

			// makan is the row position used to index this array. It matches the adapter's data
			// because both come from R.array.menu.
			String[] radifha = getResources().getStringArray(R.array.menu);

			ImageView tasvir = (ImageView) radif.findViewById(R.id.imageView1);

			TextView matn = (TextView) radif.findViewById(R.id.textView1);

			Typeface tf = null;
			
				String fontPath = "fonts/byekan.ttf";
				// Each row creates the typeface from assets again instead of reusing the one made
				// in onCreate.
				tf = Typeface.createFromAsset(getAssets(), fontPath);
		
			matn.setTypeface(tf);

			matn.setText(radifha[makan]);

			// Positions 0 to 6 each get an icon and a click action on the text. Any later position
			// shows only its text, with no click action.
			if (makan == 0) {
				tasvir.setImageResource(R.drawable.home);
				matn.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						Intent intent = new Intent(getApplicationContext(),Main.class);
						startActivity(intent);
						
					}
				});
			} else if (makan == 1) {
				tasvir.setImageResource(R.drawable.clientarea);
				matn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						try
						{
						// The click re-reads the table each time instead of trusting the field, so
						// a login done in another screen is picked up. The last row's column 3
						// wins, and an empty table resets username to "".
						SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null);
						Cursor allrows = mydb.rawQuery("SELECT * FROM "+TABLE_CLIENT, null);
						if (allrows.moveToFirst())
						{
							do
							{  
								String email  = allrows.getString(3);
							username = email;				   
						    } while (allrows.moveToNext());
						} else {
							username = "";
						}
						allrows.close();
						mydb.close();
						}
						catch(Exception e)
						{
							
						// If the table cannot be read (for example, it does not exist yet), the
						// login screen opens and the method returns before username is checked.
						Intent intent = new Intent(Hostlinux.this, Dologin.class);
						startActivity(intent);
						return;
						}
						// An empty username leads to Dologin, and anything else to ClientArea.
						if(username.equals(""))
						{
						Intent intent = new Intent(Hostlinux.this, Dologin.class);
						startActivity(intent);
						}
						else
						{
						Intent intent = new Intent(Hostlinux.this,ClientArea.class);
						startActivity(intent);
						}
						
					}
				});
			} else if (makan == 2) {
				tasvir.setImageResource(R.drawable.product);
				matn.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(),Products.class);
						startActivity(intent);
						
					}
				});

			} else if (makan == 3) {
				tasvir.setImageResource(R.drawable.chat);
				
				matn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(),Chatonline.class);
						startActivity(intent);
					}
				});
			} else if (makan == 4) {
				tasvir.setImageResource(R.drawable.news);
				matn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(),Announcement.class);
						startActivity(intent);
					}
				});
			} else if (makan == 5) {
				tasvir.setImageResource(R.drawable.url);
				matn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent site = new Intent(Intent.ACTION_VIEW,Uri.parse("http://hostingshop.example/"));
						startActivity(site);
						
					}
				});
			}
			else if(makan == 6)
			{
			    // Position 6 reads the table each time its row is drawn, and what it finds decides
			    // whether the row offers logout. After ShowLogout empties the table, recreate()
			    // redraws the drawer and this branch leaves the row blank.
			    try
				  {
					 SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null);
					 Cursor allrows = mydb.rawQuery("SELECT * FROM "+TABLE_CLIENT, null);
					 if (allrows.moveToFirst())
					 {
						 do
						 {  
							 String email  = allrows.getString(3);
						username = email;				   
						} while (allrows.moveToNext());
					 } else {
					 	username = "";
					 }
					allrows.close();
					mydb.close();
				  }
				  catch(Exception e)
				  {
					  
					  
					  // A read failure leaves username as it is: this runs whenever the drawer list
					  // is drawn, so it opens no screen.
		   		 
							   }
				    // username is an instance field; an empty table, after a logout, sets it back
				    // to "".
				    if(username.equals(""))
				    {
				    	// An empty username blanks the text and sets no listener, so tapping the
				    	// row does nothing and the icon stays as the layout defines it.
				    	matn.setText("");

					    }
				    else
				    {
			    	// With a stored username, the row switches to the logout icon, and a tap asks
			    	// for confirmation through ShowLogout.
			    	tasvir.setImageResource(R.drawable.logout);
				    matn.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
						ShowLogout();
						}
					});
				    }

			}
			

			return radif;
		}
	}
	/**
	 * Shown when the fetch returns null or plan1 cannot be read. The button with the R.string.yes
	 * label retries the fetch, and the one with R.string.no ends the process.
	 */
	public void ShowAlertDialog() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder (Hostlinux.this, R.style.CustomDialog);  
	     alertDialog.setTitle(R.string.title); 
	      alertDialog.setMessage(R.string.message);  
	      //   Setting Icon to Dialog 
	     alertDialog.setIcon(R.drawable.ic_launcher);  
	     // retry loading the prices
	    alertDialog.setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() { 
	        public void onClick(DialogInterface dialog, int which) { 
	            dialog.cancel(); 
	            // An AsyncTask instance can execute only once, so each retry creates a new
	            // JSONParse2. Its onPreExecute shows a new progress dialog.
	            new JSONParse2().execute();
	    		
	              } 
	           }); 
	      //  on pressing cancel button 
	      alertDialog.setPositiveButton(R.string.no, new DialogInterface.OnClickListener() { 
	public void onClick(DialogInterface dialog, int which) {  
	              // Kills this app's own process by its pid, ending every activity in it. The
	              // calls after this line run only if killProcess returns.
	              android.os.Process.killProcess(android.os.Process.myPid());
	             System.runFinalizersOnExit(true);
	        System.exit(0);
	        finish();
	                dialog.cancel(); 
	              } 
	          }); 
	         // Showing Alert Message 
	      alertDialog.show();     
	}
	@Override
	protected void onStart() {
	super.onStart();
	// Paired with activityStop in onStop so the tracker sees this screen's visible period begin
	// and end.
	EasyTracker.getInstance(this).activityStart(this);
	}
	@Override
	protected void onStop() {
	super.onStop();
	// Must mirror the activityStart call in onStart. If one of the pair is removed, the tracked
	// session for this screen is left open or never started.
	EasyTracker.getInstance(this).activityStop(this);
	}


	/**
	 * Runs one price fetch. onPreExecute shows a progress dialog on the main thread.
	 * doInBackground does the network call off it, and onPostExecute writes the results into the
	 * views held by the enclosing activity.
	 */
	public class JSONParse2 extends AsyncTask<String, String, JSONObject> {
	    public ProgressDialog pDialog;
	    @Override
	    public void onPreExecute() {
	        super.onPreExecute();
	        // The dialog is shown before the request starts and dismissed in onPostExecute
	        // before the result is read, whether or not it is null.
	        pDialog = new ProgressDialog(Hostlinux.this, R.style.CustomDialog);
	        pDialog.setMessage("درحال دریافت اطلاعات ...");
	        pDialog.setIndeterminate(false);
	        pDialog.show();
	    }
	    @Override
	    public JSONObject doInBackground(String... params) {
	        JSONParser jParser = new JSONParser();
	        // Getting JSON from URL
	     JSONObject json = jParser.getJSONFromUrl(ukey,pkey,url);
	        return json;
	    }
	    @Override
	    public void onPostExecute(JSONObject json) {
	        // Left, or rebuilt for a rotation, meanwhile: this screen's window and dialogs are gone.
	        if (isFinishing() || isChangingConfigurations()) {
	        	return;
	        }
	        // Dismissed first, so that a failure path opening ShowAlertDialog does not leave the
	        // progress dialog stacked underneath it.
	        pDialog.dismiss();
	            // Each plan has its own try block. A missing key or bad value in one plan is
	            // caught there, and the following plans are still read and shown.
	            if (json != null)
	            {
	                try{
	                	
	                	//plan 1
	                	    plan1 = json.getJSONArray(json_plan1);
	                    // If plan1 holds three objects, the array gets length 3 and the loop
	                    // writes each value in turn, so txtplan1 ends up showing element 2's
	                    // value. An empty array leaves the view unchanged.
	                    json_length =plan1.length();
	                   json_string_plan1_1_all = new String[plan1.length()];
	                    for(int i = 0; i < plan1.length(); i++){
	                        JSONObject c = plan1.getJSONObject(i);
	                        // The value is encoded to UTF-8 bytes and decoded back. getBytes and
	                        // this String constructor declare the checked
	                        // UnsupportedEncodingException, which is why each block catches it.
	                        json_string_plan1_1_all[i] = new String(c.getString(json_node_plan1_1).getBytes("UTF-8"),"UTF-8");
	                        	txtplan1.setText(json_string_plan1_1_all[i]);

	                    }
	                } catch (JSONException e) {
	                	// Only plan1 reacts to a JSON error with the retry dialog. The other plans
	                	// just print the stack trace, so a bad plan2 to plan7 leaves its view
	                	// showing the layout text or whatever it showed before.
	                	ShowAlertDialog();
	                } catch (UnsupportedEncodingException e) {
	                    e.printStackTrace();
	                }

	                
	                //plan2
	                try{
	                    // Plan2 reads only the "annually" key, like plan1, and fills a single
	                    // view.
	                    plan2 = json.getJSONArray(json_plan2);
                        json_length = plan2.length();                                            
	                    json_string_plan2_1_all = new String[plan2.length()];
	                    for(int i = 0; i < plan2.length(); i++){
	                        JSONObject c = plan2.getJSONObject(i);
	                        json_string_plan2_1_all[i] = new String(c.getString(json_node_plan2_1).getBytes("UTF-8"),"UTF-8");
  	                        	txtplan2.setText(json_string_plan2_1_all[i]);

	                    }
	                } catch (JSONException e) {
	                    e.printStackTrace();
	                } catch (UnsupportedEncodingException e) {
	                    e.printStackTrace();
	                }
		 
	                
	                //plan3
	                try{
	                    plan3 = json.getJSONArray(json_plan3);
                        json_length = plan3.length();                                            
	                    json_string_plan3_1_all = new String[plan3.length()];
	                    // Both arrays get the same length because each element must supply both
	                    // keys. If either key is missing, getString throws and the loop stops at
	                    // that element, leaving earlier writes in place.
	                    json_string_plan3_2_all = new String[plan3.length()];

	                    for(int i = 0; i < plan3.length(); i++){
	                        JSONObject c = plan3.getJSONObject(i);
	                        json_string_plan3_1_all[i] = new String(c.getString(json_node_plan3_1).getBytes("UTF-8"),"UTF-8");
	                        json_string_plan3_2_all[i] = new String(c.getString(json_node_plan3_2).getBytes("UTF-8"),"UTF-8");
    	                        // The monthly value goes to txtplan3 and the annual value to
    	                        // txt2plan3. Plans 4 to 7 follow the same pairing.
    	                        txtplan3.setText(json_string_plan3_2_all[i]);
    	                        txt2plan3.setText(json_string_plan3_1_all[i]);

	                    }
	                } catch (JSONException e) {
	                    e.printStackTrace();
	                } catch (UnsupportedEncodingException e) {
	                    e.printStackTrace();
	                }
		 

	                //plan4
	                try{
	                    // Same pattern as plan3: the monthly value goes to txtplan4 and the annual
	                    // value to txt2plan4.
	                    plan4 = json.getJSONArray(json_plan4);
                        json_length = plan4.length();                                            
	                    json_string_plan4_1_all = new String[plan4.length()];
	                    json_string_plan4_2_all = new String[plan4.length()];

	                    for(int i = 0; i < plan4.length(); i++){
	                        JSONObject c = plan4.getJSONObject(i);
	                        json_string_plan4_1_all[i] = new String(c.getString(json_node_plan4_1).getBytes("UTF-8"),"UTF-8");
	                        json_string_plan4_2_all[i] = new String(c.getString(json_node_plan4_2).getBytes("UTF-8"),"UTF-8");
 	                        txtplan4.setText(json_string_plan4_2_all[i]);
 	                        txt2plan4.setText(json_string_plan4_1_all[i]);

	                    }
	                } catch (JSONException e) {
	                    e.printStackTrace();
	                } catch (UnsupportedEncodingException e) {
	                    e.printStackTrace();
	                }
		 
	                
	               //plan5
	                try{
	                    // Same pattern as plan3, with its own views txtplan5 and txt2plan5.
	                    plan5 = json.getJSONArray(json_plan5);
                        json_length = plan5.length();                                            
	                    json_string_plan5_1_all = new String[plan5.length()];
	                    json_string_plan5_2_all = new String[plan5.length()];

	                    for(int i = 0; i < plan5.length(); i++){
	                        JSONObject c = plan5.getJSONObject(i);
	                        json_string_plan5_1_all[i] = new String(c.getString(json_node_plan5_1).getBytes("UTF-8"),"UTF-8");
	                        json_string_plan5_2_all[i] = new String(c.getString(json_node_plan5_2).getBytes("UTF-8"),"UTF-8");
 	                        txtplan5.setText(json_string_plan5_2_all[i]);
 	                        txt2plan5.setText(json_string_plan5_1_all[i]);

	                    }
	                } catch (JSONException e) {
	                    e.printStackTrace();
	                } catch (UnsupportedEncodingException e) {
	                    e.printStackTrace();
	                }

	                  //plan6
	                try{
	                    // Same pattern as plan3, with its own views txtplan6 and txt2plan6.
	                    plan6 = json.getJSONArray(json_plan6);
                        json_length = plan6.length();                                            
	                    json_string_plan6_1_all = new String[plan6.length()];
	                    json_string_plan6_2_all = new String[plan6.length()];

	                    for(int i = 0; i < plan6.length(); i++){
	                        JSONObject c = plan6.getJSONObject(i);
	                        json_string_plan6_1_all[i] = new String(c.getString(json_node_plan6_1).getBytes("UTF-8"),"UTF-8");
	                        json_string_plan6_2_all[i] = new String(c.getString(json_node_plan6_2).getBytes("UTF-8"),"UTF-8");
 	                        txtplan6.setText(json_string_plan6_2_all[i]);
 	                        txt2plan6.setText(json_string_plan6_1_all[i]);

	                    }
	                } catch (JSONException e) {
	                    e.printStackTrace();
	                } catch (UnsupportedEncodingException e) {
	                    e.printStackTrace();
	                }
		 

	                  //plan7
	                try{
	                    // The last block. Its array length is what json_length keeps after a full
	                    // parse.
	                    plan7 = json.getJSONArray(json_plan7);
                        json_length = plan7.length();                                            
	                    json_string_plan7_1_all = new String[plan7.length()];
	                    json_string_plan7_2_all = new String[plan7.length()];

	                    for(int i = 0; i < plan7.length(); i++){
	                        JSONObject c = plan7.getJSONObject(i);
	                        json_string_plan7_1_all[i] = new String(c.getString(json_node_plan7_1).getBytes("UTF-8"),"UTF-8");
	                        json_string_plan7_2_all[i] = new String(c.getString(json_node_plan7_2).getBytes("UTF-8"),"UTF-8");
 	                        txtplan7.setText(json_string_plan7_2_all[i]);
 	                        txt2plan7.setText(json_string_plan7_1_all[i]);

	                    }
	                } catch (JSONException e) {
	                    e.printStackTrace();
	                } catch (UnsupportedEncodingException e) {
	                    e.printStackTrace();
	                }
		 
	            }
	            else
	            {
	            // A null result means no JSON arrived at all, so none of the plan blocks ran and
	            // every price view still holds its layout text.
	            ShowAlertDialog();	
	            }
	    }
	}
	
	
	/**
	 * Asks before logging out. Confirming deletes every row of the client table and then rebuilds
	 * the activity, so onCreate and the drawer re-read the now empty table.
	 */
	public void ShowLogout()
	{
		
		AlertDialog.Builder alertDialog = new AlertDialog.Builder (this, R.style.CustomDialog);  
	     alertDialog.setTitle("خروج از حساب کاربری"); 
	     alertDialog.setMessage("آیا مطمئن هستید می خواهید از حساب کاربری خود خارج شوید؟");  
	     alertDialog.setNegativeButton("بله", new DialogInterface.OnClickListener() { 
	        public void onClick(DialogInterface dialog, int which) { 
	            dialog.cancel(); 
	    		try
				  {
				 SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null);
				 // Deletes all rows with no WHERE clause, which removes every stored client, not
				 // just one.
				 mydb.execSQL("DELETE FROM "+TABLE_CLIENT);
				 mydb.close();
				  }
				  catch(Exception e)
				  {
					 
				  }
				
				// Runs even if the delete threw, because the empty catch above lets control
				// continue. The rebuilt drawer then shows whatever the table still holds.
				recreate();
	              } 
	           }); 
	      //  on pressing cancel button 
	      alertDialog.setPositiveButton("خیر", new DialogInterface.OnClickListener() { 
	// The button labelled with the "no" text only closes the dialog and leaves the table
	// untouched.
	public void onClick(DialogInterface dialog, int which) {  
	              
	        dialog.cancel();
	              } 
	          }); 
	         // Showing Alert Message 
	      alertDialog.show();
		
		
	}

}
