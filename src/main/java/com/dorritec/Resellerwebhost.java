/*
 * Shows the reseller web hosting plan screen. onCreate sets one typeface on the layout's labels,
 * fills the dashboard name and balance from the local client table, and starts JSONParse2 to fetch
 * prices. JSONParse2 calls JSONParser on a background thread with the two keys and the static url.
 * Back on the UI thread, it fills four pairs of price labels from the plan1 to plan4 arrays. A
 * null reply or a bad plan1 array opens ShowAlertDialog, which offers a retry or an exit. The
 * right drawer holds rows built by AdaptereMan2, which reads the client table to choose the
 * client-area target and to show a logout row handled by ShowLogout.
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

public class Resellerwebhost extends Activity {

	/**
	 * Hold the last parsed plan arrays. Each is replaced when its block in onPostExecute reads its
	 * key, and it keeps its old value when that key is missing.
	 */
	JSONArray plan1 = null;
	JSONArray plan2 = null;
	JSONArray plan3 = null;
	JSONArray plan4 = null;
	/**
	 * Name of the app-private SQLite file and of the table read for the dashboard, the menu and
	 * logout. Every database access in this class opens this same pair.
	 */
	String DATABASE_CLIENT = "client.db";
	String TABLE_CLIENT = "client";
	/**
	 * Email taken from column 3 of the client table. It is shared between the client-area click
	 * handler and the drawing of menu row 6, and the empty string stands for no stored client.
	 */
	private String username="";
	/**
	 * Both keys go with url into JSONParser.getJSONFromUrl on each price request.
	 */
	private String ukey="YOUR_UKEY";
	private String pkey="YOUR_PKEY";


	/**
	 * Static, and set in onCreate before the first JSONParse2 starts. The retry in ShowAlertDialog
	 * reuses whatever value it holds.
	 */
	private static String url ;

	// JSON Node Plan1

	private static final String json_plan1 = "plan1";
	/**
	 * The two keys read from each plan object. Plans 1 and 2 use monthly as key 1, while plans 3
	 * and 4 use annually as key 1. onPostExecute always puts key 2 in txtplanN and key 1 in
	 * txt2planN, so which label shows the monthly price differs by plan.
	 */
	private static final String json_node_plan1_1 = "monthly";
	private static final String json_node_plan1_2 = "annually";

	// JSON Node Plan2

	private static final String json_plan2 = "plan2";
	private static final String json_node_plan2_1 = "monthly";
	private static final String json_node_plan2_2 = "annually";

	// JSON Node Plan3

	private static final String json_plan3 = "plan3";
	private static final String json_node_plan3_1 = "annually";
	private static final String json_node_plan3_2 = "monthly";

	// JSON Node Plan4

	private static final String json_plan4 = "plan4";
	private static final String json_node_plan4_1 = "annually";
	private static final String json_node_plan4_2 = "monthly";

	// Initialization of all Strings

	public String[] json_string_plan1_1_all;
	/**
	 * One array per plan and key, sized to that plan's array length and holding each element's
	 * string. Only the last element reaches the labels.
	 */
	public String[] json_string_plan1_2_all;
	public String[] json_string_plan2_1_all;
	public String[] json_string_plan2_2_all;
	public String[] json_string_plan3_1_all;
	public String[] json_string_plan3_2_all;
	public String[] json_string_plan4_1_all;
	public String[] json_string_plan4_2_all;

	// Length of JSON Array

	public int json_length;

	// Text View

	private TextView txtplan1;
	/**
	 * Price labels, assigned in onCreate after the task has started. The task only touches them in
	 * onPostExecute, which runs on the UI thread after onCreate returns, so they are set by then.
	 */
	private TextView txt2plan1;
	private TextView txtplan2;
	private TextView txt2plan2;
	private TextView txtplan3;
	private TextView txt2plan3;
	private TextView txtplan4;
	private TextView txt2plan4;

	private ListView mDrawerList;

	static InputStream is = null;
	static JSONObject jObj = null;
	static String json = "";

	public String app_id_string;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resellerwebhost);

		final TextView txt1 = (TextView) findViewById(R.id.textView1);
		// One typeface from the assets folder is applied to each listed label. Several of these
		// same views are looked up again below as price labels.
		String fontPath = "fonts/byekan.ttf";
		Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
		txt1.setTypeface(tf);

		final TextView txt2 = (TextView) findViewById(R.id.textView2);
		txt2.setTypeface(tf);

		final TextView txt3 = (TextView) findViewById(R.id.textView3);
		txt3.setTypeface(tf);

		final TextView txt4 = (TextView) findViewById(R.id.textView4);
		txt4.setTypeface(tf);

		final TextView txt5 = (TextView) findViewById(R.id.textView5);
		txt5.setTypeface(tf);

		final TextView txt6 = (TextView) findViewById(R.id.clientname);
		txt6.setTypeface(tf);

		final TextView txt7 = (TextView) findViewById(R.id.clientbalance1);
		txt7.setTypeface(tf);

		final TextView txt8 = (TextView) findViewById(R.id.textView6);
		txt8.setTypeface(tf);

		final TextView txt9 = (TextView) findViewById(R.id.textView7);
		txt9.setTypeface(tf);

		final TextView txt10 = (TextView) findViewById(R.id.textView56);
		txt10.setTypeface(tf);

		final TextView txt11 = (TextView) findViewById(R.id.textView9);
		txt11.setTypeface(tf);

		final TextView txt12 = (TextView) findViewById(R.id.textView10);
		txt12.setTypeface(tf);

		final TextView txt13 = (TextView) findViewById(R.id.textView11);
		txt13.setTypeface(tf);

		final TextView txt14 = (TextView) findViewById(R.id.textView12);
		txt14.setTypeface(tf);

		final TextView txt15 = (TextView) findViewById(R.id.textView13);
		txt15.setTypeface(tf);

		final TextView txt16 = (TextView) findViewById(R.id.textView14);
		txt16.setTypeface(tf);

		final TextView txt17 = (TextView) findViewById(R.id.textView58);
		txt17.setTypeface(tf);

		final TextView txt18 = (TextView) findViewById(R.id.textView16);
		txt18.setTypeface(tf);

		final TextView txt19 = (TextView) findViewById(R.id.textView17);
		txt19.setTypeface(tf);

		final TextView txt20 = (TextView) findViewById(R.id.textView18);
		txt20.setTypeface(tf);

		final TextView txt21 = (TextView) findViewById(R.id.textView19);
		txt21.setTypeface(tf);

		final TextView txt22 = (TextView) findViewById(R.id.textView20);
		txt22.setTypeface(tf);

		final TextView txt23 = (TextView) findViewById(R.id.textView21);
		txt23.setTypeface(tf);

		final TextView txt24 = (TextView) findViewById(R.id.textView59);
		txt24.setTypeface(tf);

		final TextView txt25 = (TextView) findViewById(R.id.textView23);
		txt25.setTypeface(tf);

		final TextView txt26 = (TextView) findViewById(R.id.textView24);
		txt26.setTypeface(tf);

		final TextView txt27 = (TextView) findViewById(R.id.textView25);
		txt27.setTypeface(tf);

		final TextView txt28 = (TextView) findViewById(R.id.textView26);
		txt28.setTypeface(tf);

		final TextView txt29 = (TextView) findViewById(R.id.textView27);
		txt29.setTypeface(tf);

		final TextView txt30 = (TextView) findViewById(R.id.textView28);
		txt30.setTypeface(tf);

		final TextView txt31 = (TextView) findViewById(R.id.textView60);
		txt31.setTypeface(tf);

		final TextView txt32 = (TextView) findViewById(R.id.textView30);
		txt32.setTypeface(tf);

		final TextView txt33 = (TextView) findViewById(R.id.textView31);
		txt33.setTypeface(tf);

		final TextView txt34 = (TextView) findViewById(R.id.textView32);
		txt34.setTypeface(tf);

		final TextView txt35 = (TextView) findViewById(R.id.textView33);
		txt35.setTypeface(tf);

		final TextView txt36 = (TextView) findViewById(R.id.textView34);
		txt36.setTypeface(tf);

		final TextView txt37 = (TextView) findViewById(R.id.textView35);
		txt37.setTypeface(tf);

		final TextView txt38 = (TextView) findViewById(R.id.textView61);
		txt38.setTypeface(tf);

		final TextView txt39 = (TextView) findViewById(R.id.textView37);
		txt39.setTypeface(tf);

		final TextView txt40 = (TextView) findViewById(R.id.textView38);
		txt40.setTypeface(tf);

		final TextView txt41 = (TextView) findViewById(R.id.textView39);
		txt41.setTypeface(tf);

		final TextView txt42 = (TextView) findViewById(R.id.textView40);
		txt42.setTypeface(tf);

		final TextView txt43 = (TextView) findViewById(R.id.textView41);
		txt43.setTypeface(tf);

		final TextView txt44 = (TextView) findViewById(R.id.textView42);
		txt44.setTypeface(tf);

		final TextView txt45 = (TextView) findViewById(R.id.textView62);
		txt45.setTypeface(tf);

		final TextView txt46 = (TextView) findViewById(R.id.textView44);
		txt46.setTypeface(tf);

		final TextView txt47 = (TextView) findViewById(R.id.textView45);
		txt47.setTypeface(tf);

		final TextView txt48 = (TextView) findViewById(R.id.textView46);
		txt48.setTypeface(tf);

		final TextView txt49 = (TextView) findViewById(R.id.textView47);
		txt49.setTypeface(tf);

		final TextView txt50 = (TextView) findViewById(R.id.textView48);
		txt50.setTypeface(tf);

		final TextView txt51 = (TextView) findViewById(R.id.textView63);
		txt51.setTypeface(tf);

		final TextView txt52 = (TextView) findViewById(R.id.textView50);
		txt52.setTypeface(tf);

		final TextView txt53 = (TextView) findViewById(R.id.textView51);
		txt53.setTypeface(tf);

		final TextView txt54 = (TextView) findViewById(R.id.textView52);
		txt54.setTypeface(tf);

		final TextView txt55 = (TextView) findViewById(R.id.textView53);
		txt55.setTypeface(tf);

		final TextView txt56 = (TextView) findViewById(R.id.textView54);
		txt56.setTypeface(tf);

		final TextView txt57 = (TextView) findViewById(R.id.textView55);
		txt57.setTypeface(tf);

		final TextView txt58 = (TextView) findViewById(R.id.textView64);
		txt58.setTypeface(tf);

		final TextView txt59 = (TextView) findViewById(R.id.textView57);
		txt59.setTypeface(tf);

		// menu
		mDrawerList = (ListView)findViewById(R.id.left_drawer);
		// The adapter draws each row itself from R.array.menu. The array passed here fixes the row
		// count.
		mDrawerList.setAdapter(new AdaptereMan2(this, android.R.layout.simple_list_item_1, R.id.textView1, getResources().getStringArray(R.array.menu)));

		// dashboard
		

		TextView clientname = (TextView) findViewById(R.id.clientname);
		TextView clientbalance = (TextView) findViewById(R.id.clientbalance);
		TextView clientbalance1 = (TextView) findViewById(R.id.clientbalance1);

		// Every row is visited and each one overwrites the labels, so the last row of the table is
		// what shows. Columns 1, 2 and 5 are read by position, so the table's column order must
		// stay fixed. On an empty table, or on any exception such as a missing table, the labels
		// keep their layout text.
		try {
			SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT,MODE_PRIVATE, null);
			String query = "SELECT * FROM "+TABLE_CLIENT;
			Cursor allrows = mydb.rawQuery(query, null);
			if (allrows.moveToFirst()) {
				do {
					String firstname = allrows.getString(1);
					String lastname = allrows.getString(2);
					String credit = allrows.getString(5);
					clientname.setText(firstname+" "+lastname);  
					clientbalance.setText(credit);
					clientbalance1.setText("موجودی:");  
				} while (allrows.moveToNext());
			}

			allrows.close();
			mydb.close();
		} catch (Exception e){
		

		}
		
		// For Getting the Price

		url = "https://portal.hostingco.example/app/resellerweb-price.php";

		// The task needs url set first. It updates the price labels looked up just below only
		// after onCreate has finished.
		new JSONParse2().execute();

		txtplan1=(TextView)findViewById(R.id.textView58);
		txt2plan1=(TextView)findViewById(R.id.textView14);

		txtplan2=(TextView)findViewById(R.id.textView60);
		txt2plan2=(TextView)findViewById(R.id.textView28);

		txtplan3=(TextView)findViewById(R.id.textView42);
		txt2plan3=(TextView)findViewById(R.id.textView62);

		txtplan4=(TextView)findViewById(R.id.textView55);
		txt2plan4=(TextView)findViewById(R.id.textView64);

		ImageView img1=(ImageView) findViewById(R.id.imageView15);
		ImageView img2=(ImageView) findViewById(R.id.imageView16);
		ImageView img3=(ImageView) findViewById(R.id.imageView17);
		ImageView img4=(ImageView) findViewById(R.id.imageView18);

		// Each image opens the cart page for one product id in the browser, with img1 to img4
		// mapping to ids 10 to 13 in order.
		img1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal.hostingco.example/cart.php?a=add&pid=10"));
				startActivity(i);
			}
		});

		img2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal.hostingco.example/cart.php?a=add&pid=11"));
				startActivity(i);

			}
		});

		img3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal.hostingco.example/cart.php?a=add&pid=12"));
				startActivity(i);

			}
		});

		img4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal.hostingco.example/cart.php?a=add&pid=13"));

				startActivity(i);

			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	        getMenuInflater().inflate(R.menu.main_activity_actions, menu);
	        return super.onCreateOptionsMenu(menu);
	    }

	 @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
		 // Any action bar item toggles the right-side drawer, whichever item was chosen.
		 DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
				if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT))
				{
					mDrawerLayout.closeDrawers();	
				}
				else
				{
					mDrawerLayout.openDrawer(Gravity.RIGHT);
				}
	        return super.onOptionsItemSelected(item);
	    }

	 /**
	  * Builds every drawer row by inflating R.layout.radif_menu anew, without reusing convertView.
	  * It chooses the icon and click target by position 0 to 6, and rows beyond 6 show only their
	  * text.
	  */
	 private class AdaptereMan2 extends ArrayAdapter<String> {

			public AdaptereMan2(Context context, int resource,int textViewResourceId, String[] strings) {

				super(context, resource, textViewResourceId, strings);
			}

			@Override
			public View getView(int makan, View convertView, ViewGroup parent) {
				LayoutInflater bazkonande = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View radif = bazkonande.inflate(R.layout.radif_menu, parent, false);
				// The row text is read again from R.array.menu by position, the same array the
				// adapter was built with, so the row count and the texts stay in step.
				String[] radifha=getResources().getStringArray(R.array.menu);

				ImageView tasvir = (ImageView)radif.findViewById(R.id.imageView1);
				TextView matn = (TextView)radif.findViewById(R.id.textView1);

				String fontPath = "fonts/byekan.ttf";
				Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
				matn.setTypeface(tf);

				matn.setText(radifha[makan]);

				// Positions 0, 2, 3 and 4 open an activity by class and position 5 opens a web
				// page. Positions 1 and 6 depend on the stored client.
				if (makan==0){
					tasvir.setImageResource(R.drawable.home);


					matn.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							Intent intent = new Intent(getApplicationContext(), Main.class);
							startActivity(intent);

						}
					});

				}

				else if (makan==1)
				{
					tasvir.setImageResource(R.drawable.clientarea);

					matn.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {

							// Any failure opening or reading the table sends the user to Dologin
							// and returns before the username check.
							try {
							SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT,MODE_PRIVATE, null);
							String query = "SELECT * FROM "+TABLE_CLIENT;
							Cursor allrows = mydb.rawQuery(query, null);
							// Column 3 of the client table is taken as the email. If the table is
							// empty, username is emptied, and an empty username sends the user to
							// Dologin instead of ClientArea.
							if (allrows.moveToFirst()) {
								do {
									String email = allrows.getString(3);			
									username = email;	
								} while (allrows.moveToNext());
							} else {
								username = "";
							}
							allrows.close();
							mydb.close();
							} catch (Exception e){
							

								Intent intent = new Intent(Resellerwebhost.this, Dologin.class);
								startActivity(intent);
								return;

							}

							if (username.equals(""))
							{
								Intent intent = new Intent(Resellerwebhost.this, Dologin.class);
								startActivity(intent);
							}
							else
							{
								Intent intent = new Intent(Resellerwebhost.this, ClientArea.class);
								startActivity(intent);
								
							}	
						}
					});



				}
				else if (makan==2)
				{
					tasvir.setImageResource(R.drawable.product);

					matn.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							Intent intent = new Intent(getApplicationContext(), Products.class);
							startActivity(intent);

						}
					});



				}
				else if (makan==3)
				{
					tasvir.setImageResource(R.drawable.chat);

					matn.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							Intent intent = new Intent(getApplicationContext(), Chatonline.class);
							startActivity(intent);

						}
					});



				}
				else if (makan==4)
				{
					tasvir.setImageResource(R.drawable.news);

					matn.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							Intent intent = new Intent(getApplicationContext(), Announcement.class);
							startActivity(intent);

						}
					});



				}
				else if (makan==5)
				{
					tasvir.setImageResource(R.drawable.url);

					matn.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							Intent site = new Intent(Intent.ACTION_VIEW, Uri.parse("http://hostingco.example/"));
							startActivity(site);
						}
					});

				}
				else if (makan==6)
				{
					

					// Runs each time row 6 is drawn, not on click, so the row reflects the table
					// at drawing time. An exception leaves username as it was before.
					try {
					SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT,MODE_PRIVATE, null);
					String query = "SELECT * FROM "+TABLE_CLIENT;
					Cursor allrows = mydb.rawQuery(query, null);
					if (allrows.moveToFirst()) {
						do {
							String email = allrows.getString(3);			
							username = email;	
						} while (allrows.moveToNext());
					} else {
						username = "";
					}
					allrows.close();
					mydb.close();
					} catch (Exception e){
					


					}

					// With no stored email, the row has its text cleared and gets no listener, so
					// a tap does nothing. Otherwise it gets the logout icon and opens ShowLogout.
					if (username.equals(""))
					{
						matn.setText("");
					}
					else
					{
						tasvir.setImageResource(R.drawable.logout);

						matn.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
								ShowLogout();

							}
						});

					}

				}
				return radif;

			}

		}
	 /**
	  * Offers a retry or an exit after a failed price load. The negative button starts a new
	  * JSONParse2 against the current url, and the positive button kills this app's process.
	  */
	 public void ShowAlertDialog() {
			 
	     	//define AlertDialog
		 	AlertDialog.Builder alertDialog = new AlertDialog.Builder(this,R.style.CustomDialog);
	        
	        //customize dialog
	 		alertDialog.setTitle(R.string.title);
	        alertDialog.setMessage(R.string.message);
	        alertDialog.setIcon(R.drawable.ic_launcher);

	        //Retry button clicked
	        alertDialog.setNegativeButton(R.string.yes,new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) {
	              
	                // The dialog closes before the retry, and the new task shows its own progress
	                // dialog.
	                dialog.cancel();
	                
	             // For Getting the Price

	        		new JSONParse2().execute();

	            }
	        });
	        
	        //Exit button clicked
	        alertDialog.setPositiveButton(R.string.no,new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) {
	         
	            	android.os.Process.killProcess(android.os.Process.myPid());
	                //ends the process
	                System.runFinalizersOnExit(true);
	                System.exit(0);
	                finish();
	                dialog.cancel();
	            }
	        });
	        
	        // show message
	        alertDialog.show();
	        
	    }

	 // Loads the prices in the background

	 public class JSONParse2 extends AsyncTask<String, String, JSONObject> {
		 /**
		  * Created in onPreExecute and dismissed in onPostExecute, so each task instance owns one
		  * dialog.
		  */
		 public ProgressDialog pDialog;

		 @Override
		 public void onPreExecute() {
			 super.onPreExecute();
			 // Shown on the UI thread before doInBackground starts the request.
			 pDialog = new ProgressDialog(Resellerwebhost.this,R.style.CustomDialog);
			 pDialog.setMessage("درحال دریافت اطلاعات ...");
			 pDialog.setIndeterminate(false);
			 pDialog.show();

		 }
		 @Override
		 public JSONObject doInBackground(String... args) {
			 // Runs off the UI thread. A null result leads onPostExecute to skip parsing and offer
			 // the retry dialog.
			 JSONParser jParser = new JSONParser();

			 JSONObject json = jParser.getJSONFromUrl(ukey,pkey,url);

			 return json;

		 }

		 @Override
		 public void onPostExecute(JSONObject json) {
			 // Left, or rebuilt for a rotation, meanwhile: this screen's window and dialogs are gone.
			 if (isFinishing() || isChangingConfigurations()) {
			 	return;
			 }
			 // The dialog is dismissed before the result's checks, so it closes on a null result and on
			 // parse errors alike.
			 pDialog.dismiss();

			 if(json!=null)
			 {
				 // The four plan blocks are parsed independently, so an error in one does not stop
				 // the others. Only a JSONException in plan1 opens ShowAlertDialog. Errors in
				 // plans 2 to 4 are printed, and their labels keep whatever was set before the
				 // error.
				 try {

					 // Getting JSON Array

					 plan1 = json.getJSONArray(json_plan1);

					 // Initialization of JSON_Length

					 json_length=plan1.length();

					 // Initialization of String Arrays

					 json_string_plan1_1_all=new String[plan1.length()];
					 json_string_plan1_2_all=new String[plan1.length()];

					 // Each element overwrites both labels: with an array of three objects the
					 // labels end showing element 2, and an empty array leaves them unchanged. For
					 // plan1, txtplan1 gets the annually value and txt2plan1 the monthly one.
					 for (int i = 0; i < plan1.length(); i++) {
						 JSONObject c = plan1.getJSONObject(i);
						 // Encoding to UTF-8 and decoding with UTF-8 yields the same text, and
						 // this round trip is why UnsupportedEncodingException is caught here.
						 json_string_plan1_1_all[i]=new String(c.getString(json_node_plan1_1).getBytes("UTF-8"),"UTF-8");
						 json_string_plan1_2_all[i]=new String(c.getString(json_node_plan1_2).getBytes("UTF-8"),"UTF-8");
						 txtplan1.setText(json_string_plan1_2_all[i]);
						 txt2plan1.setText(json_string_plan1_1_all[i]);

					 }
				 } 
				 catch (JSONException e) {

					 ShowAlertDialog();

				 }
				 catch (UnsupportedEncodingException e) {
					 e.printStackTrace();
				 }
				 // json_length takes plan2's length once the key is found. Each later block
				 // replaces it, so after a full parse it holds plan4's length.
				 try {

					 // Getting JSON Array

					 plan2 = json.getJSONArray(json_plan2);

					 // Initialization of JSON_Length

					 json_length=plan2.length();

					 // Initialization of String Arrays

					 json_string_plan2_1_all=new String[plan2.length()];
					 json_string_plan2_2_all=new String[plan2.length()];

					 for (int i = 0; i < plan2.length(); i++) {
						 JSONObject c = plan2.getJSONObject(i);
						 json_string_plan2_1_all[i]=new String(c.getString(json_node_plan2_1).getBytes("UTF-8"),"UTF-8");
						 json_string_plan2_2_all[i]=new String(c.getString(json_node_plan2_2).getBytes("UTF-8"),"UTF-8");
						 txtplan2.setText(json_string_plan2_2_all[i]);
						 txt2plan2.setText(json_string_plan2_1_all[i]);

					 }
				 } 
				 catch (JSONException e) {
					 e.printStackTrace();
				 }
				 catch (UnsupportedEncodingException e) {
					 e.printStackTrace();
				 }

				 try {

					 // Getting JSON Array

					 plan3 = json.getJSONArray(json_plan3);

					 // Initialization of JSON_Length

					 json_length=plan3.length();

					 // Initialization of String Arrays

					 json_string_plan3_1_all=new String[plan3.length()];
					 json_string_plan3_2_all=new String[plan3.length()];

					 for (int i = 0; i < plan3.length(); i++) {
						 JSONObject c = plan3.getJSONObject(i);
						 json_string_plan3_1_all[i]=new String(c.getString(json_node_plan3_1).getBytes("UTF-8"),"UTF-8");
						 json_string_plan3_2_all[i]=new String(c.getString(json_node_plan3_2).getBytes("UTF-8"),"UTF-8");
						 // Here key 2 is monthly, so txtplan3 receives the monthly value and
						 // txt2plan3 the annually one. Plan 4 follows the same order.
						 txtplan3.setText(json_string_plan3_2_all[i]);
						 txt2plan3.setText(json_string_plan3_1_all[i]);

					 }
				 } 
				 catch (JSONException e) {
					 e.printStackTrace();
				 }
				 catch (UnsupportedEncodingException e) {
					 e.printStackTrace();
				 }

				 try {

					 // Getting JSON Array

					 plan4 = json.getJSONArray(json_plan4);

					 // Initialization of JSON_Length

					 json_length=plan4.length();

					 // Initialization of String Arrays

					 json_string_plan4_1_all=new String[plan4.length()];
					 json_string_plan4_2_all=new String[plan4.length()];

					 for (int i = 0; i < plan4.length(); i++) {
						 JSONObject c = plan4.getJSONObject(i);
						 json_string_plan4_1_all[i]=new String(c.getString(json_node_plan4_1).getBytes("UTF-8"),"UTF-8");
						 json_string_plan4_2_all[i]=new String(c.getString(json_node_plan4_2).getBytes("UTF-8"),"UTF-8");
						 txtplan4.setText(json_string_plan4_2_all[i]);
						 txt2plan4.setText(json_string_plan4_1_all[i]);

					 }
				 } 
				 catch (JSONException e) {
					 e.printStackTrace();
				 }
				 catch (UnsupportedEncodingException e) {
					 e.printStackTrace();
				 }

			 }
			 else
			 {
				 // A null result skips all parsing and offers the retry dialog.
				 ShowAlertDialog();
			 }

		 }
	 }
	
	 @Override
	  protected void onStart() {
	      super.onStart();
	      // Paired with activityStop in onStop, so the analytics tracker sees the span in which
	      // the screen is started.
	      EasyTracker.getInstance(this).activityStart(this);
	  }

	  @Override
	  protected void onStop() {
	      super.onStop();
	      EasyTracker.getInstance(this).activityStop(this);
	  }
	  
	  /**
	   * Asks for confirmation before logging out. The negative button deletes every row of the
	   * client table and calls recreate, which reruns onCreate so the dashboard and menu row 6 are
	   * rebuilt from the emptied table. A failed delete is swallowed and recreate still runs.
	   */
	  public void ShowLogout() {

		    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this,R.style.CustomDialog);

		    alertDialog.setTitle("خروج از حساب کاربری");

		    alertDialog.setMessage("آیا مطمئن هستید می خواهید از حساب کاربری خود خارج شوید؟");

		    alertDialog.setNegativeButton("بله",new DialogInterface.OnClickListener() {
		     public void onClick(DialogInterface dialog, int which) {

		             dialog.cancel();	
		             try{
		            	    SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT,MODE_PRIVATE, null);						            	    
		  		        	mydb.execSQL("DELETE FROM "+TABLE_CLIENT);
		  		        	mydb.close();
		            	}
		            catch (Exception e){
		            	
		            }
		        	recreate();

		     }
		    });
		    // The positive button only closes the dialog and leaves the table as it is.
		    alertDialog.setPositiveButton("خیر",new DialogInterface.OnClickListener() {
		     public void onClick(DialogInterface dialog, int which) {

		        dialog.cancel();
		     }
		    });

		    alertDialog.show();

		    }
}
