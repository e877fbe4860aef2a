/*
 * Shows a price screen for four server plans and the stored client's name and balance. onCreate
 * applies a bundled font to the labels and reads the client from the local SQLite table. It then
 * starts JSONParse2, which fetches a JSON object in the background and writes each plan's monthly
 * value into its label. Four image buttons open order pages in a browser, and a right-side drawer
 * built by AdaptereMan2 links to other screens. When a client row exists, the drawer also offers
 * logout through ShowLogout, which empties the table and recreates the activity so every view is
 * rebuilt from it.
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
import android.os.Process;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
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

public class Vpsgermany extends Activity {

	static InputStream is = null;
	static JSONObject jObj = null;
	static String json = "";
	/**
	 * Static, so JSONParse2 reads whatever onCreate last assigned. It must be set before execute()
	 * is called, and the retry started from ShowAlertDialog reuses the same value.
	 */
	private static String url;

	/**
	 * Each top-level key is expected to hold a JSON array of objects. All node keys are the same
	 * string, so every plan's objects are read by one field name.
	 */
	private static final String json_plan1 = "plan1";
	private static final String json_node_plan1_1 = "monthly";
	private static final String json_plan2 = "plan2";
	private static final String json_node_plan2_1 = "monthly";
	private static final String json_plan3 = "plan3";
	private static final String json_node_plan3_1 = "monthly";
	private static final String json_plan4 = "plan4";
	private static final String json_node_plan4_1 = "monthly";
	private static final String json_plan5 = "plan5";
	private static final String json_node_plan5_1 = "monthly";

	/**
	 * One array per plan, sized to that plan's JSON array and filled in index order during
	 * onPostExecute.
	 */
	public String[] json_string_plan1_1_all,json_string_plan2_1_all,json_string_plan3_1_all,json_string_plan4_1_all,json_string_plan5_1_all;
	public String app_id_string;
	/**
	 * Overwritten by each plan in turn, so after parsing it holds the length of the last plan
	 * array that was found.
	 */
	public int json_length;
	private TextView txtplan1,txtplan2,txtplan3,txtplan4,txtplan5;
	JSONArray plan1 = null;
	JSONArray plan2 = null;
	JSONArray plan3 = null;
	JSONArray plan4 = null;
	JSONArray plan5 = null;
	
	/**
	 * onCreate reads columns 1, 2 and 5 of each row as first name, last name and credit. The
	 * drawer reads column 3 as the email.
	 */
	String DATABASE_CLIENT = "client.db";
	String TABLE_CLIENT = "client";
	/**
	 * An empty string means no client row was found. The drawer's client-area and logout rows
	 * branch on this value.
	 */
	private String username="";
	/**
	 * Both keys are passed with url to JSONParser.getJSONFromUrl on every fetch.
	 */
	private String ukey = "YOUR_UKEY";
	private String pkey = "YOUR_PKEY";
	private ListView mDrawerList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vpsgermany);
		
		// Set Custom Font
		TextView  txt1 = (TextView) findViewById(R.id.textView1);
		// The same typeface object is applied to every label below. If any id is missing from the
		// layout, findViewById returns null and setTypeface throws before the rest of onCreate
		// runs.
		String fontPath = "fonts/byekan.ttf";
		Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
		txt1.setTypeface(tf);
		TextView  txt2 = (TextView) findViewById(R.id.textView2);
		txt2.setTypeface(tf);
		TextView  txt3 = (TextView) findViewById(R.id.textView3);
		txt3.setTypeface(tf);
		TextView  txt4 = (TextView) findViewById(R.id.textView4);
		txt4.setTypeface(tf);
		TextView  txt5 = (TextView) findViewById(R.id.textView5);
		txt5.setTypeface(tf);
		TextView  txt6 = (TextView) findViewById(R.id.clientname);
		txt6.setTypeface(tf);
		TextView  txt7 = (TextView) findViewById(R.id.clientbalance1);
		txt7.setTypeface(tf);
		TextView  txt8 = (TextView) findViewById(R.id.textView6);
		txt8.setTypeface(tf);
		TextView  txt9 = (TextView) findViewById(R.id.textView7);
		txt9.setTypeface(tf);
		TextView  txt11 = (TextView) findViewById(R.id.textView9);
		txt11.setTypeface(tf);
		TextView  txt12 = (TextView) findViewById(R.id.textView10);
		txt12.setTypeface(tf);
		TextView  txt13 = (TextView) findViewById(R.id.textView11);
		txt13.setTypeface(tf);
		TextView  txt14 = (TextView) findViewById(R.id.textView12);
		txt14.setTypeface(tf);
		TextView  txt15 = (TextView) findViewById(R.id.textView13);
		txt15.setTypeface(tf);
		TextView  txt16 = (TextView) findViewById(R.id.textView14);
		txt16.setTypeface(tf);
		TextView  txt18 = (TextView) findViewById(R.id.textView16);
		txt18.setTypeface(tf);
		TextView  txt19 = (TextView) findViewById(R.id.textView17);
		txt19.setTypeface(tf);
		TextView  txt20 = (TextView) findViewById(R.id.textView18);
		txt20.setTypeface(tf);
		TextView  txt21 = (TextView) findViewById(R.id.textView19);
		txt21.setTypeface(tf);
		TextView  txt22 = (TextView) findViewById(R.id.textView20);
		txt22.setTypeface(tf);
		TextView  txt23 = (TextView) findViewById(R.id.textView21);
		txt23.setTypeface(tf);
		TextView  txt25 = (TextView) findViewById(R.id.textView23);
		txt25.setTypeface(tf);
		TextView  txt26 = (TextView) findViewById(R.id.textView24);
		txt26.setTypeface(tf);
		TextView  txt27 = (TextView) findViewById(R.id.textView25);
		txt27.setTypeface(tf);
		TextView  txt28 = (TextView) findViewById(R.id.textView26);
		txt28.setTypeface(tf);
		TextView  txt29 = (TextView) findViewById(R.id.textView27);
		txt29.setTypeface(tf);
		TextView  txt30 = (TextView) findViewById(R.id.textView28);
		txt30.setTypeface(tf);
		TextView  txt32 = (TextView) findViewById(R.id.textView30);
		txt32.setTypeface(tf);
		TextView  txt33 = (TextView) findViewById(R.id.textView31);
		txt33.setTypeface(tf);
		TextView  txt34 = (TextView) findViewById(R.id.textView32);
		txt34.setTypeface(tf);
		TextView  txt35 = (TextView) findViewById(R.id.textView33);
		txt35.setTypeface(tf);
		TextView  txt36 = (TextView) findViewById(R.id.textView34);
		txt36.setTypeface(tf);
		TextView  txt37 = (TextView) findViewById(R.id.textView35);
		txt37.setTypeface(tf);
		TextView  txt39 = (TextView) findViewById(R.id.textView37);
		txt39.setTypeface(tf);
		TextView  txt40 = (TextView) findViewById(R.id.textView38);
		txt40.setTypeface(tf);
		TextView  txt41 = (TextView) findViewById(R.id.textView39);
		txt41.setTypeface(tf);
		TextView  txt42 = (TextView) findViewById(R.id.textView40);
		txt42.setTypeface(tf);
		TextView  txt43 = (TextView) findViewById(R.id.textView41);
		txt43.setTypeface(tf);
		TextView  txt44 = (TextView) findViewById(R.id.textView42);
		txt44.setTypeface(tf);
		TextView  txt45 = (TextView) findViewById(R.id.textView57);
		txt45.setTypeface(tf);
		TextView  txt46 = (TextView) findViewById(R.id.textView44);
		txt46.setTypeface(tf);
		TextView  txt47 = (TextView) findViewById(R.id.textView45);
		txt47.setTypeface(tf);
		TextView  txt48 = (TextView) findViewById(R.id.textView46);
		txt48.setTypeface(tf);
		TextView  txt49 = (TextView) findViewById(R.id.textView47);
		txt49.setTypeface(tf);
		TextView  txt50 = (TextView) findViewById(R.id.textView48);
		txt50.setTypeface(tf);
		TextView  txt52 = (TextView) findViewById(R.id.textView50);
		txt52.setTypeface(tf);
		TextView  txt53 = (TextView) findViewById(R.id.textView51);
		txt53.setTypeface(tf);
		TextView  txt54 = (TextView) findViewById(R.id.textView52);
		txt54.setTypeface(tf);
		TextView  txt55 = (TextView) findViewById(R.id.textView53);
		txt55.setTypeface(tf);
		TextView  txt56 = (TextView) findViewById(R.id.textView54);
		txt56.setTypeface(tf);
		TextView  txt57 = (TextView) findViewById(R.id.textView55);
		txt57.setTypeface(tf);
		
		// Set View of ListView Items
		mDrawerList = (ListView)findViewById(R.id.left_drawer);
		// getView is overridden, so rows are inflated from radif_menu rather than the simple list
		// layout passed here. The string array still sets how many rows the list has.
		mDrawerList.setAdapter(new AdaptereMan2(this, android.R.layout.simple_list_item_1,R.id.textView1, getResources().getStringArray(R.array.menu)));
		TextView clientname = (TextView) findViewById(R.id.clientname);
		TextView clientbalance = (TextView) findViewById(R.id.clientbalance);
		TextView clientbalance1 = (TextView) findViewById(R.id.clientbalance1);
		// View Client Details from Open SQLite Data Base
		try 
		{
		// Any failure, such as the table not existing yet, is swallowed. The labels then keep
		// their layout text and the screen carries on to the fetch.
		SQLiteDatabase mydb = this.openOrCreateDatabase(DATABASE_CLIENT,MODE_PRIVATE, null); 
		Cursor allrows = mydb.rawQuery("SELECT * FROM " + TABLE_CLIENT, null);
		// Every row overwrites the same labels, so with several rows the last one is what stays
		// shown. With no rows nothing is written, and the balance caption is not set.
		if (allrows.moveToFirst()) 
		{
			do 
			{
				String firstname = allrows.getString(1);
				String lastname = allrows.getString(2);
				String credit = allrows.getString(5);
				clientname.setText(firstname+" "+lastname);
				clientbalance.setText(credit);
				clientbalance1.setText("موجودی:");
			}
			while (allrows.moveToNext());
		}
		allrows.close();
		mydb.close();
		}
		catch (Exception e) 
		{}
		

		// JSON Parsing Starts
		url = "https://portal.hostco.example/app/vpsgermany-price.php";
		// Runs asynchronously. onPostExecute is delivered on the main thread only after onCreate
		// returns, so the txtplan fields assigned just below are ready when it runs.
		new JSONParse2().execute();
		// JSON Parsing ends
		txtplan1 = (TextView) findViewById(R.id.textView14);
		txtplan2 = (TextView) findViewById(R.id.textView28);
		txtplan3 = (TextView) findViewById(R.id.textView42);
		txtplan4 = (TextView) findViewById(R.id.textView55);

		ImageView img1 = (ImageView) findViewById(R.id.imageView18);
		ImageView img2 = (ImageView) findViewById(R.id.imageView19);
		ImageView img3 = (ImageView) findViewById(R.id.imageView20);
		ImageView img4 = (ImageView) findViewById(R.id.imageView21);
	
		// Plan1 Order Now Link
		img1.setOnClickListener(new OnClickListener() 
		{

			@Override
			public void onClick(View arg0) 
			{
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal.hostco.example/cart.php?a=add&pid=57"));
				startActivity(intent);
			}
		});
		// Plan2 Order Now Link
		img2.setOnClickListener(new OnClickListener() 
		{

			@Override
			public void onClick(View arg0) 
			{
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal.hostco.example/cart.php?a=add&pid=58"));
				startActivity(intent);
			}
		});
		// Plan3 Order Now Link
		img3.setOnClickListener(new OnClickListener() 
		{

			@Override
			public void onClick(View arg0) 
			{
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal.hostco.example/cart.php?a=add&pid=85"));
				startActivity(intent);
			} 
		});
		// Plan4 Order Now Link
		img4.setOnClickListener(new OnClickListener() 
		{

			@Override
			public void onClick(View arg0) 
			{
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal.hostco.example/cart.php?a=add&pid=143"));
				startActivity(intent);
			}
		});
	}
	/** Fill the menu from main_activity_actions.xml */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_activity_actions, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Every menu item toggles the drawer anchored at the right edge. The selected item itself
		// is never inspected.
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		if (drawer.isDrawerOpen(Gravity.RIGHT)) {
			drawer.closeDrawers();
		} else {
			drawer.openDrawer(Gravity.RIGHT);
		}

		return super.onOptionsItemSelected(item);
	}


	/**
	 * Shown when the fetch returned null or the plan1 array could not be read. The button labeled
	 * yes starts a fresh JSONParse2 against the same url. The one labeled no kills the app's
	 * process.
	 */
	public void ShowAlertDialog() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this,
				R.style.CustomDialog);
		alertDialog.setTitle(R.string.title);
		alertDialog.setMessage(R.string.message);
		alertDialog.setIcon(R.drawable.ic_launcher);

		// Button Yes
		alertDialog.setNegativeButton(R.string.yes,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						new JSONParse2().execute();
					}
				});
		// Button No
		alertDialog.setPositiveButton(R.string.no,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Process.killProcess(Process.myPid());
						System.runFinalizersOnExit(true);
						System.exit(0);
						finish();
						dialog.cancel();
					}
				});
		// Showing of alert dialog
		alertDialog.show();
	}

	/**
	 * onPreExecute shows a progress dialog and doInBackground fetches off the main thread.
	 * onPostExecute then parses the result and fills the labels on the main thread.
	 */
	public class JSONParse2 extends AsyncTask<String, String, JSONObject> {
		public ProgressDialog pDialog;

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Vpsgermany.this, R.style.CustomDialog);
			pDialog.setMessage("درحال دریافت اطلاعات ...");
			pDialog.setIndeterminate(false);
			pDialog.show();
		}

		@Override
		public JSONObject doInBackground(String... arg0) {
			/** Getting JSON from URL */
			JSONParser jParser = new JSONParser();
			// A null result is treated by onPostExecute as a failed fetch and brings up the retry
			// dialog.
			JSONObject json = jParser.getJSONFromUrl(ukey, pkey, url);
			return json;
		}

		@Override
		public void onPostExecute(JSONObject json) {
			// Left, or rebuilt for a rotation, meanwhile: this screen's window and dialogs are gone.
			if (isFinishing() || isChangingConfigurations()) {
				return;
			}
			// Closed before any parsing, so the dialog goes away whether the parse succeeds or
			// fails.
			pDialog.dismiss();
			if (json != null) {
				// Each plan is parsed in its own try block, so a missing or malformed plan leaves
				// its label unchanged without stopping the others. Only a JSONException from plan1
				// brings up the retry dialog; the other plans just log.
				try {
					plan1 = json.getJSONArray(json_plan1);
					json_length = plan1.length();

					json_string_plan1_1_all = new String[plan1.length()];
					// setText runs once per element, so the label ends up with the last element's
					// value. For an array of two objects, the second object's monthly value is
					// shown. An empty array leaves both the label and the loop body untouched.
					for (int i = 0; i < plan1.length(); ++i) {
						JSONObject c = plan1.getJSONObject(i);
						json_string_plan1_1_all[i] = new String(c
								.getString(json_node_plan1_1).getBytes("UTF-8"),
								"UTF-8");
						txtplan1.setText(json_string_plan1_1_all[i]);
					}
				} catch (JSONException e) {
					ShowAlertDialog();

				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				try {
					plan2 = json.getJSONArray(json_plan2);
					json_length = plan2.length();

					json_string_plan2_1_all = new String[plan2.length()];
					for (int i = 0; i < plan2.length(); ++i) {
						JSONObject c = plan2.getJSONObject(i);
						json_string_plan2_1_all[i] = new String(c
								.getString(json_node_plan2_1).getBytes("UTF-8"),
								"UTF-8");
						txtplan2.setText(json_string_plan2_1_all[i]);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				try {
					plan3 = json.getJSONArray(json_plan3);
					json_length = plan3.length();

					json_string_plan3_1_all = new String[plan3.length()];
					for (int i = 0; i < plan3.length(); ++i) {
						JSONObject c = plan3.getJSONObject(i);
						json_string_plan3_1_all[i] = new String(c
								.getString(json_node_plan3_1).getBytes("UTF-8"),
								"UTF-8");
						txtplan3.setText(json_string_plan3_1_all[i]);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				try {
					plan4 = json.getJSONArray(json_plan4);
					json_length = plan4.length();

					json_string_plan4_1_all = new String[plan4.length()];
					for (int i = 0; i < plan4.length(); ++i) {
						JSONObject c = plan4.getJSONObject(i);
						json_string_plan4_1_all[i] = new String(c
								.getString(json_node_plan4_1).getBytes("UTF-8"),
								"UTF-8");
						txtplan4.setText(json_string_plan4_1_all[i]);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}


			}
			else
			{
				ShowAlertDialog();
			}

		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with activityStop in onStop, so analytics records each span during which this
		// screen is visible.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	/**
	 * Builds drawer rows by position. Positions 0 to 5 open fixed destinations, and position 6
	 * becomes a logout row only while a client is stored.
	 */
	private class AdaptereMan2 extends ArrayAdapter<String> {


		public AdaptereMan2(Context context, int resource,
				int textViewResourceId, String[] strings) {
			super(context, resource, textViewResourceId, strings);
		}
		@Override
		public View getView(int makan, View convertView, ViewGroup parent) {


			// A new row is inflated on every call instead of reusing convertView. Its listeners
			// are therefore attached afresh each time, and a row reflects the state at the moment
			// it was drawn.
			LayoutInflater bazkonande = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View radif = bazkonande.inflate(R.layout.radif_menu, parent, false);

			// Indexed by position, so the array must cover every position in the list. The adapter
			// was built from this same array, which keeps the counts equal.
			String[] radifha = getResources().getStringArray(R.array.menu);

			ImageView tasvir = (ImageView) radif.findViewById(R.id.imageView1);
			TextView matn = (TextView) radif.findViewById(R.id.textView1);
			String fontPath = "fonts/byekan.ttf";
			Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
			matn.setTypeface(tf);
			matn.setText(radifha[makan]);

			// Row 0 goes to Main, row 2 to Products, row 3 to Chatonline and row 4 to
			// Announcement. Row 5 opens the site in a browser. Rows 1 and 6 depend on the client
			// table.
			if (makan == 0) {
				tasvir.setImageResource(R.drawable.home);
				matn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Started from the application context with no extra flags, so this screen
						// stays on the back stack beneath the new one.
						Intent intent = new Intent(getApplicationContext() , Main.class);
						startActivity(intent);

					}
				});
			} else if (makan == 1) {
				tasvir.setImageResource(R.drawable.clientarea);
				matn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Reads the email from column 3 of the last client row into username. The
						// field is set only here and in the position 6 branch; an empty table
						// empties it.
						try 
						{
							SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT,MODE_PRIVATE, null); 
							Cursor allrows = mydb.rawQuery("SELECT * FROM " + TABLE_CLIENT, null);
							if (allrows.moveToFirst()) 
							{
								do 
								{
									String email = allrows.getString(3);
									username = email;
								}
								while (allrows.moveToNext());
							} else {
								username = "";
							}
							allrows.close();
							mydb.close();
						}
						catch (Exception e) 
						{
							// If the database cannot be read, the login screen opens here, and
							// nothing else.
							Intent intent1 = new Intent(Vpsgermany.this , Dologin.class);
							startActivity(intent1);
							return;
						}
						
						// The table is read at click time, not when the row was drawn, so a login
						// or logout made elsewhere is already reflected here.
						if(username.equals(""))
						{
						Intent intent = new Intent(Vpsgermany.this , Dologin.class);
						startActivity(intent); 
						}
						else
						{
							Intent intent = new Intent(Vpsgermany.this , ClientArea.class);
							startActivity(intent);
						}

					}
				});
			} else if (makan == 2) {
				tasvir.setImageResource(R.drawable.product);
				matn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(getApplicationContext() , Products.class);
						startActivity(intent);
					}
				});
			} else if (makan == 3) {
				tasvir.setImageResource(R.drawable.chat);
				matn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(getApplicationContext() , Chatonline.class);
						startActivity(intent);
					}
				});
			} else if (makan == 4) {
				tasvir.setImageResource(R.drawable.news);
				matn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(getApplicationContext() , Announcement.class);
						startActivity(intent);
					}
				});
			} else if (makan == 5) {
				tasvir.setImageResource(R.drawable.url);
				matn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent site = new Intent(Intent.ACTION_VIEW,
								Uri.parse("http://hostco.example/"));
						startActivity(site);
					}
				});
			} else if (makan == 6) {
				// Runs every time this row is drawn, so the row tracks the current table. Like the
				// click handler above, it sets username to the last row's email, or to an empty
				// string when the table has no rows.
				try 
				{
					SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT,MODE_PRIVATE, null); 
					Cursor allrows = mydb.rawQuery("SELECT * FROM " + TABLE_CLIENT, null);
					if (allrows.moveToFirst()) 
					{
						do 
						{
							String email = allrows.getString(3);
							username = email;
						}
						while (allrows.moveToNext());
					} else {
						username = "";
					}
					allrows.close();
					mydb.close();
				}
				catch (Exception e) 
				{
				}
				
				
				// With no client, the row's text is cleared and no listener is attached. The icon
				// keeps the layout's default image.
				if(username.equals(""))
				{
					matn.setText("");
				}
				else
				{
				tasvir.setImageResource(R.drawable.logout);
				matn.setOnClickListener(new OnClickListener() {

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
	 * Asks the user to confirm logout. The button labeled yes deletes every client row and then
	 * calls recreate(), so onCreate runs again and rebuilds the name, balance and drawer from the
	 * now empty table.
	 */
	public void ShowLogout() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this,
				R.style.CustomDialog);
		alertDialog.setTitle("خروج از حساب کاربری");
		alertDialog.setMessage("آیا مطمئن هستید می خواهید از حساب کاربری خود خارج شوید؟");
		alertDialog.setNegativeButton("بله", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						try
						{
						SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT,MODE_PRIVATE, null); 
						// Removes all rows, not just one, so whichever client was stored is gone.
						mydb.execSQL("DELETE FROM " + TABLE_CLIENT);
						mydb.close();
						}
						catch (Exception e) 
						{}
						// Runs even if the delete threw. The rebuilt screen then still shows the
						// stored client and the logout row.
						recreate();
					}
				});
		// Button No
		alertDialog.setPositiveButton("خیر",
				new DialogInterface.OnClickListener() {
					// The button labeled no only closes the dialog and leaves the table as it is.
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		// Showing of alert dialog
		alertDialog.show();
	}

}
