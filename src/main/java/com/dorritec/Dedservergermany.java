/*
 * Shows prices for five dedicated-server plans downloaded as JSON, a client header read from a
 * local SQLite table, and a right-side drawer menu. onCreate applies an asset font to many text
 * views, fills the name and balance from the client table, starts JSONParse2, and wires five
 * images to open cart pages in a browser. JSONParse2 shows a progress dialog, fetches on a worker
 * thread through JSONParser with the stored keys and the static url, then writes each plan's setup
 * and monthly values into paired text views. A null result or a plan1 parse error opens
 * ShowAlertDialog, whose retry starts a new task. The drawer adapter builds rows from the menu
 * string array and uses the client table to decide where the account row leads and whether a
 * logout row appears; ShowLogout empties that table and recreates the screen.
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

public class Dedservergermany extends Activity{

	public String app_id_string;

	static InputStream is = null;
	static JSONObject jObj = null;
	static String json = "";
	/**
	 * Hold the arrays last read from the response, one per plan key, and are reassigned on every
	 * successful parse.
	 */
	JSONArray plan1 = null;
	JSONArray plan2 = null;
	JSONArray plan3 = null;
	JSONArray plan4 = null;
	JSONArray plan5 = null;

	/**
	 * Each plan block overwrites this, so after a parse it holds the length of whichever plan
	 * array was read last.
	 */
	public int json_length;

	/**
	 * Static, so it is shared by every instance. onCreate sets it before starting the task, and
	 * doInBackground reads it on the worker thread.
	 */
	private static String url;

	/**
	 * The planN names select top-level arrays in the response. The _1 and _2 constants of every
	 * plan name the same two fields, setup and monthly, read from each element object.
	 */
	private static final String json_plan1 = "plan1";
	private static final String json_plan1_1 = "setup";
	private static final String json_plan1_2 = "monthly";
	private static final String json_plan2_1 = "setup";
	private static final String json_plan2_2 = "monthly";
	private static final String json_plan2 = "plan2";
	private static final String json_plan3_1 = "setup";
	private static final String json_plan3_2 = "monthly";
	private static final String json_plan3 = "plan3";
	private static final String json_plan4_1 = "setup";
	private static final String json_plan4_2 = "monthly";
	private static final String json_plan4 = "plan4";
	private static final String json_plan5_1 = "setup";
	private static final String json_plan5_2 = "monthly";

	/**
	 * Each pair is sized to its plan array, so index i holds element i's setup (_1) and monthly
	 * (_2) value.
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
	private static final String json_plan5 = "plan5";

	/**
	 * In each pair, the txtplan view shows the monthly value and the txt2plan view the setup
	 * value. These are assigned after the task starts, but onPostExecute runs on the main thread
	 * and cannot run before onCreate returns, so they are set by the time they are written.
	 */
	private TextView txtplan1;
	private TextView txt2plan1;
	private TextView txtplan2;
	private TextView txt2plan2;
	private TextView txtplan3;
	private TextView txt2plan3;
	private TextView txtplan4;
	private TextView txt2plan4;
	private TextView txtplan5;
	private TextView txt2plan5;

	/**
	 * The same database and table are read for the header and the drawer, and emptied by
	 * ShowLogout.
	 */
	String DATABASE_CLIENT = "client.db";
	String TABLE_CLIENT = "client";

	/**
	 * Passed with url to JSONParser.getJSONFromUrl for every price request.
	 */
	private String ukey = "YOUR_USER_KEY";
	private String pkey = "YOUR_PASS_KEY";
	/**
	 * Filled from column 3 of the client table by the drawer rows; an empty value is treated as no
	 * signed-in client.
	 */
	private String username = "";

	private ListView mDrawerList;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before every findViewById below, or each lookup returns null.
		setContentView(R.layout.dedservergermany);

		// One Typeface is built from the asset and shared by all these views. Each id must exist
		// in the layout, or setTypeface throws a NullPointerException and onCreate fails.
		TextView txt1 = (TextView) findViewById(R.id.textView1);
		String fontPath = "fonts/byekan.ttf";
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



		mDrawerList = (ListView) findViewById(R.id.left_drawer);
		// The row layout and text id passed here are not used for display, because
		// AdaptereMan2.getView inflates its own row layout.
		mDrawerList.setAdapter(new AdaptereMan2(this,android.R.layout.simple_list_item_1, R.id.textView1, getResources().getStringArray(R.array.menu)));
		final TextView clientname = (TextView) findViewById(R.id.clientname);
		final TextView clientbalance = (TextView) findViewById(R.id.clientbalance);
		final TextView clientbalance1 = (TextView) findViewById(R.id.clientbalance1);
		try{

			// Opening creates the file if it is absent. A missing table then
			// throws and lands in the empty catch.
			SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null);
			// Columns are read by position from SELECT *: 1 first name, 2 last name, 5 credit, so
			// the table's column order matters.
			Cursor allrows  = mydb.rawQuery("SELECT * FROM " + TABLE_CLIENT, null);
			if(allrows.moveToFirst()){

				// Every row is visited and each one overwrites the views, so with two rows the
				// second row's name and credit stay on screen.
				do{

					String firstname = allrows.getString(1);
					String lastname = allrows.getString(2);
					String credit = allrows.getString(5);

					clientname.setText(firstname+" "+lastname);
					clientbalance.setText(credit);
					// The balance label is set only when at least one row exists; an empty table
					// leaves the layout's own text.
					clientbalance1.setText("موجودی:");

				} while (allrows.moveToNext()); 

			} 
			allrows.close();
			mydb.close();
		}catch (Exception e) {

		}

		// Must be set before the task starts, since doInBackground reads the static field, not a
		// task argument.
		url = "https://portal.hosting-shop.example/app/dedserver-price.php";

		// Runs asynchronously; onCreate carries on, and the plan views are filled later in
		// onPostExecute.
		new JSONParse2().execute();

		txtplan1 = (TextView) findViewById(R.id.textView16);
		txt2plan1 = (TextView) findViewById(R.id.textView17);
		txtplan2 = (TextView) findViewById(R.id.textView32);
		txt2plan2 = (TextView) findViewById(R.id.textView33);
		txtplan3 = (TextView) findViewById(R.id.textView48);
		txt2plan3 = (TextView) findViewById(R.id.textView49);
		txtplan4 = (TextView) findViewById(R.id.textView64);
		txt2plan4 = (TextView) findViewById(R.id.textView65);
		txtplan5 = (TextView) findViewById(R.id.textView80);
		txt2plan5 = (TextView) findViewById(R.id.textView81);

		// Each of the five images opens its own cart address, which differs only in the product id
		// parameter.
		ImageView img1 = (ImageView) findViewById(R.id.imageView18);
		ImageView img2 = (ImageView) findViewById(R.id.imageView19);
		ImageView img3 = (ImageView) findViewById(R.id.imageView20);
		ImageView img4 = (ImageView) findViewById(R.id.imageView21);
		ImageView img5 = (ImageView) findViewById(R.id.imageView22);

		img1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0)
			{

				// ACTION_VIEW with an http Uri is handled by a browser; if no app handles it,
				// startActivity throws ActivityNotFoundException.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal.hosting-shop.example/cart.php?a=add&pid=125"));
				startActivity(intent);

			}
		});
		img2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0)
			{

				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal.hosting-shop.example/cart.php?a=add&pid=126"));
				startActivity(intent);

			}
		});
		img3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0)
			{

				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal.hosting-shop.example/cart.php?a=add&pid=127"));
				startActivity(intent);

			}
		});
		img4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0)
			{

				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal.hosting-shop.example/cart.php?a=add&pid=128"));
				startActivity(intent);

			}
		});

		img5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0)
			{

				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal.hosting-shop.example/cart.php?a=add&pid=129"));
				startActivity(intent);

			}
		});
	}





	@Override
	public boolean onCreateOptionsMenu(Menu menu)  {
		// The inflated action items all go to onOptionsItemSelected, which does not check which
		// one was tapped.
		getMenuInflater().inflate(R.menu.main_activity_actions, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {   
		// Any menu item toggles the drawer: closes it if it is open on the right, otherwise opens
		// it there.
		DrawerLayout  mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
			mDrawerLayout.closeDrawers();
		} else {
			mDrawerLayout.openDrawer(Gravity.RIGHT);
		}
		return super.onOptionsItemSelected(item);
	}



	/**
	 * Offers a retry or ending the app. It is called when the download returns null or plan1
	 * cannot be parsed.
	 */
	public void ShowAlertDialog() {


		AlertDialog.Builder alertDialog = new AlertDialog.Builder(Dedservergermany.this,R.style.CustomDialog);

		// Setting Dialog Title
		alertDialog.setTitle(R.string.title);

		// Setting Dialog Message
		alertDialog.setMessage(R.string.message);

		// Setting Icon to Dialog
		alertDialog.setIcon(R.drawable.ic_launcher);

		// "Yes" button: retry loading the prices
		alertDialog.setNegativeButton(R.string.yes,new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				dialog.cancel();
				// A new task is created because an AsyncTask instance can be executed only once.
				new JSONParse2().execute();

			}
		});

		// "No" button: terminate the app
		alertDialog.setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Ends the whole process immediately rather than just this screen.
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


	/**
	 * A non-static inner class, so it reads the activity's url, keys and views directly and can
	 * call ShowAlertDialog.
	 */
	public class JSONParse2 extends AsyncTask<String, String, JSONObject> { 
		public ProgressDialog pDialog; 
		@Override 
		public void onPreExecute() {
			super.onPreExecute();
			// A new dialog is made for each task run and dismissed in onPostExecute once the
			// result arrives.
			pDialog = new ProgressDialog(Dedservergermany.this,R.style.CustomDialog);
			pDialog.setMessage("درحال دریافت اطلاعات ...");
			pDialog.setIndeterminate(false);
			pDialog.show(); 
		} 
		@Override 
		public JSONObject doInBackground(String... arg0) {


			// Runs on a worker thread, so the network request does not block the UI. Its return
			// value, possibly null, goes to onPostExecute.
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
			pDialog.dismiss();

			// A null result skips all parsing and offers the retry dialog.
			if(json != null){
				// Each plan is parsed in its own try, so a missing or malformed plan leaves the
				// others displayed. Only a plan1 JSONException brings up the dialog; the other
				// plans just log.
				try { 

					plan1 = json.getJSONArray(json_plan1);
					json_length = plan1.length();
					json_string_plan1_1_all = new String[plan1.length()];
					json_string_plan1_2_all = new String[plan1.length()];

					// The views are written on each pass, so with three entries they end up
					// showing entry index 2. With zero entries the views keep their layout text.
					for(int i = 0; i < plan1.length(); i++){ 
						JSONObject c = plan1.getJSONObject(i);
						// getString throws JSONException when a field is absent, which ends this
						// plan's loop. Entries already read stay in the arrays and views.
						json_string_plan1_1_all[i] = new String(c.getString(json_plan1_1).getBytes("UTF-8"),"UTF-8");
						json_string_plan1_2_all[i] = new String(c.getString(json_plan1_2).getBytes("UTF-8"),"UTF-8");

						txtplan1.setText(json_string_plan1_2_all[i]);
						txt2plan1.setText(json_string_plan1_1_all[i]);

					}

				} catch (JSONException e) {
					ShowAlertDialog();
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				try {

					// Same pattern as plan1, but a parse error here is only logged.
					plan2 = json.getJSONArray(json_plan2);
					json_length = plan2.length();
					json_string_plan2_1_all = new String[plan2.length()];
					json_string_plan2_2_all = new String[plan2.length()];

					for(int i = 0; i < plan2.length(); i++){
						JSONObject c = plan2.getJSONObject(i);
						json_string_plan2_1_all[i] = new String(c.getString(json_plan2_1).getBytes("UTF-8"),"UTF-8");
						json_string_plan2_2_all[i] = new String(c.getString(json_plan2_2).getBytes("UTF-8"),"UTF-8");

						txtplan2.setText(json_string_plan2_2_all[i]);
						txt2plan2.setText(json_string_plan2_1_all[i]);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				try {

					// Same setup and monthly reading for plan3; errors are logged only.
					plan3 = json.getJSONArray(json_plan3);
					json_length = plan3.length();
					json_string_plan3_1_all = new String[plan3.length()];
					json_string_plan3_2_all = new String[plan3.length()];


					for(int i = 0; i < plan3.length(); i++){
						JSONObject c = plan3.getJSONObject(i);
						json_string_plan3_1_all[i] = new String(c.getString(json_plan3_1).getBytes("UTF-8"),"UTF-8");
						json_string_plan3_2_all[i] = new String(c.getString(json_plan3_2).getBytes("UTF-8"),"UTF-8");

						txtplan3.setText(json_string_plan3_2_all[i]);
						txt2plan3.setText(json_string_plan3_1_all[i]);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				try {

					// Same setup and monthly reading for plan4; errors are logged only.
					plan4 = json.getJSONArray(json_plan4);
					json_length = plan4.length();
					json_string_plan4_1_all = new String[plan4.length()];
					json_string_plan4_2_all = new String[plan4.length()];

					for(int i = 0; i < plan4.length(); i++){
						JSONObject c = plan4.getJSONObject(i);
						json_string_plan4_1_all[i] = new String(c.getString(json_plan4_1).getBytes("UTF-8"),"UTF-8");
						json_string_plan4_2_all[i] = new String(c.getString(json_plan4_2).getBytes("UTF-8"),"UTF-8");

						txtplan4.setText(json_string_plan4_2_all[i]);
						txt2plan4.setText(json_string_plan4_1_all[i]);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				try {

					// Same setup and monthly reading for plan5, the last block, so its length is
					// what json_length keeps when it parses.
					plan5 = json.getJSONArray(json_plan5);
					json_length = plan5.length();
					json_string_plan5_1_all = new String[plan5.length()];
					json_string_plan5_2_all = new String[plan5.length()];

					for(int i = 0; i < plan5.length(); i++){
						JSONObject c = plan5.getJSONObject(i);
						json_string_plan5_1_all[i] = new String(c.getString(json_plan5_1).getBytes("UTF-8"),"UTF-8");
						json_string_plan5_2_all[i] = new String(c.getString(json_plan5_2).getBytes("UTF-8"),"UTF-8");

						txtplan5.setText(json_string_plan5_2_all[i]);
						txt2plan5.setText(json_string_plan5_1_all[i]);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}		
			}
			else{
				ShowAlertDialog();
			}
		} 
	}


	@Override
	protected void onStart() {
		super.onStart();
		// Paired with activityStop in onStop so EasyTracker records when this screen becomes
		// visible and stops being visible.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}


	/**
	 * Builds each drawer row fresh, without reusing convertView. A row's icon and click action are
	 * fixed by its position, 0 to 6.
	 */
	private class AdaptereMan2 extends ArrayAdapter<String> {

		public AdaptereMan2(Context context, int resource,int textViewResourceId, String[] objects) {
			super(context, resource, textViewResourceId, objects);
		}

		@Override
		public View getView(final int makan, View convertView, ViewGroup parent) {


			// A new row is inflated and the font reloaded from assets on every call.
			LayoutInflater bazkonande = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View radif = bazkonande.inflate(R.layout.radif_menu, parent, false);

			// The same array the adapter was given, so each adapter position is a valid index into
			// it.
			String radifha[] = getResources().getStringArray(R.array.menu);

			ImageView tasvir = (ImageView) radif.findViewById(R.id.imageView1);

			TextView matn = (TextView) radif.findViewById(R.id.textView1);
			String fontPath = "fonts/byekan.ttf";
			Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
			matn.setTypeface(tf);

			matn.setText(radifha[makan]);

			// Listeners are attached to the text view only, so taps on the icon do nothing.
			// Position 0 opens Main.
			if(makan == 0){

				tasvir.setImageResource(R.drawable.home);
				matn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0)
					{


						Intent intent = new Intent(getApplicationContext(), Main.class);
						startActivity(intent);
					}
				});
			}
			// Position 1 decides at click time, not when the row is built, whether to open the
			// client area or the login screen.
			if(makan ==1){

				tasvir.setImageResource(R.drawable.clientarea);

				matn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0)
					{	
						// Any failure reading the table, such as a missing table, goes straight to
						// Dologin and skips the username check.
						try{

							SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null);
							Cursor allrows  = mydb.rawQuery("SELECT * FROM " + TABLE_CLIENT, null);
							if(allrows.moveToFirst()){

								do{
									// Column 3 is taken as the email. The value stays in the
									// username field after the click; an empty table empties it.
									String email = allrows.getString(3);

									username = email;

								} while (allrows.moveToNext()); 

							} else {
								username = "";
							}
							allrows.close();
							mydb.close();
						}catch (Exception e) {
							Intent intent = new Intent(Dedservergermany.this, Dologin.class);
							startActivity(intent);
							return;
						}
						// An empty username, from an empty table, opens Dologin; a stored email
						// opens ClientArea.
						if(username.equals("")){

							Intent intent = new Intent(Dedservergermany.this, Dologin.class);
							startActivity(intent);
						}
						else{

							Intent intent = new Intent(Dedservergermany.this, ClientArea.class);
							startActivity(intent);

						}
					}
				});
			}
			// Position 2 opens Products.
			if(makan ==2){

				tasvir.setImageResource(R.drawable.product);

				matn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0)
					{


						Intent intent = new Intent(getApplicationContext(), Products.class);
						startActivity(intent);
					}
				});
			}
			// Position 3 opens Chatonline.
			if(makan ==3){

				tasvir.setImageResource(R.drawable.chat);

				matn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0)
					{


						Intent intent = new Intent(getApplicationContext(), Chatonline.class);
						startActivity(intent);
					}
				});

			}
			// Position 4 opens Announcement.
			if(makan ==4){

				tasvir.setImageResource(R.drawable.news);

				matn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0)
					{


						Intent intent = new Intent(getApplicationContext(), Announcement.class);
						startActivity(intent);
					}
				});
			}

			// Position 5 opens the company site in a browser.
			if(makan ==5){

				tasvir.setImageResource(R.drawable.url);

				matn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0)
					{
						Intent site = new Intent(Intent.ACTION_VIEW, Uri.parse("http://hosting-shop.example/"));
						startActivity(site);

					}
				});
			}
			// Unlike position 1, this reads the table when the row is built. The row is shown
			// again only when the list redraws it, for example after recreate().
			if(makan ==6){
				// If the query throws, nothing is reset, so username keeps whatever an earlier
				// read left in it.
				try{

					SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null);
					Cursor allrows  = mydb.rawQuery("SELECT * FROM " + TABLE_CLIENT, null);
					if(allrows.moveToFirst()){

						do{
							String email = allrows.getString(3);

							username = email;

						} while (allrows.moveToNext()); 

					} else {
						username = "";
					}
					allrows.close();
					mydb.close();
				}catch (Exception e) {
				}
				// With no signed-in client, the row stays in the list but is blanked, with no icon
				// set and no listener.
				if(username.equals("")){
					matn.setText("");
				}
				else{
					tasvir.setImageResource(R.drawable.logout);

					matn.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0)
						{

							ShowLogout();

						}
					});
				}
			}
			return radif;
		}
	}



	/**
	 * Asks for confirmation before signing out. The negative button clears the stored client; the
	 * positive button only closes the dialog.
	 */
	public void ShowLogout() {

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(Dedservergermany.this,R.style.CustomDialog);


		alertDialog.setTitle("خروج از حساب کاربری");


		alertDialog.setMessage("آیا مطمئن هستید می خواهید از حساب کاربری خود خارج شوید؟");


		alertDialog.setNegativeButton("بله",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {


				dialog.cancel();

				try{

					SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null);
					// Removes every row, so later reads find an empty table and treat the user as
					// signed out.
					mydb.execSQL("DELETE FROM " +  TABLE_CLIENT);
					mydb.close();

				}catch (Exception e){
				}          
				// Runs even if the delete failed. The rebuilt activity re-reads the table, so the
				// header, account row and logout row reflect the result.
				recreate();

			}
		});


		alertDialog.setPositiveButton("خیر", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				// Dismisses the dialog and leaves the client table as it was.
				dialog.cancel();


			}
		});

		alertDialog.show();

	}


}
