/*
 * Shows the signed-in client's invoices in a list. onCreate reads the stored client row from the
 * local client table to fill the header and the username and password1 fields. With no stored
 * client it opens Dologin; otherwise loginPost starts Signin2, which posts the credentials and
 * checks the first reply line. A reply of 15 or more characters starts JSONParse, which fetches
 * the invoice JSON, fills the five parallel string arrays and attaches MyAdapter. Other replies
 * clear the table and open Dologin, and failures show ShowAlertDialog, whose retry runs JSONParse
 * again. The side drawer, built by AdaptereMan2, handles navigation and logout.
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

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Invoice extends Activity {

	/**
	 * Last parsed invoice array, replaced on every successful JSONParse.
	 */
	JSONArray invoice = null;
	/**
	 * The five json_string_*_all arrays run in parallel: index i in each holds one field of
	 * invoice i, and MyAdapter reads all five at the same position, so they must always be filled
	 * together with equal length.
	 */
	public String[] json_string_1_all;
	public String[] json_string_2_all;
	public String[] json_string_3_all;
	public String[] json_string_4_all;
	public String[] json_string_5_all;
	private ListView mDrawerList;
	private ListView listinvoice;
	public String app_id_string;
	/**
	 * Key of the array in the server's JSON reply; the five node names below are the per-invoice
	 * keys copied into the parallel arrays in that order.
	 */
	private static final String json_name = "invoice";
	private static final String json_node_name_1 = "id";
	private static final String json_node_name_2 = "date";
	private static final String json_node_name_3 = "duedate";
	private static final String json_node_name_4 = "total";
	private static final String json_node_name_5 = "status";
	/**
	 * Static and set in onCreate; JSONParse reads it in the background, so a fetch only works
	 * after onCreate has run.
	 */
	private static String url;
	/**
	 * Invoice count from the last successful parse.
	 */
	public int json_length;
	/**
	 * Starts empty, and empty means no stored client: onCreate then opens Dologin and the drawer
	 * blanks its logout row.
	 */
	private String username = "";
	/**
	 * Stays null until a client row is read; sent to the server by both Signin2 and JSONParse.
	 */
	private String password1;
	/**
	 * Every read and delete of the stored client in this class goes through these two names.
	 */
	String DATABASE_CLIENT = "client.db";
	String TABLE_CLIENT = "client";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.invoice);

		TextView txt1 = (TextView) findViewById(R.id.textView1);

		final String fontPath = "fonts/byekan.ttf";
		Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);

		txt1.setTypeface(tf);
		
		TextView txt6 = (TextView) findViewById(R.id.clientname);
		txt6.setTypeface(tf);
		
		TextView txt7 = (TextView) findViewById(R.id.clientbalance1);

		txt7.setTypeface(tf);
		
		TextView txt8 = (TextView) findViewById(R.id.textView2);

		txt8.setTypeface(tf);
		
		mDrawerList = (ListView) findViewById(R.id.left_drawer);

		mDrawerList.setAdapter(new AdaptereMan2(this,
				android.R.layout.simple_list_item_1, R.id.textView1, getResources()
						.getStringArray(R.array.menu)));
		TextView text5 = (TextView) findViewById(R.id.textView2);

		text5.setTypeface(tf);
		listinvoice = (ListView) findViewById(R.id.listinvoice);
		url = "https://portal.hosting.example/app/clientarea.php";
		
		TextView clientname = (TextView) findViewById(R.id.clientname);
		TextView clientbalance = (TextView) findViewById(R.id.clientbalance);
		TextView clientbalance1 = (TextView) findViewById(R.id.clientbalance1);
		
		// Any failure here, such as a missing table, is swallowed and leaves username empty, which
		// sends the user to Dologin below.
		try {

			// Columns are read by position: 1 first name, 2 last name, 3 email, 4 password, 5
			// credit; column 0 is never read. Each row overwrites the views and fields, so with
			// several rows the last one wins, and with none username stays empty.
			SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null);

			Cursor allrows = mydb.rawQuery("SELECT * FROM " + TABLE_CLIENT, null);

			if (allrows.moveToFirst()) {
				do {
					String firstname = allrows.getString(1);
					String lastname = allrows.getString(2);
					String email = allrows.getString(3);
					String password = allrows.getString(4);
					String credit = allrows.getString(5);
					
					clientname.setText(firstname+" "+lastname);
					clientbalance.setText(credit);
					clientbalance1.setText("موجودی:");
	
						username=email;
						password1=password;
				} while (allrows.moveToNext());
			}
			allrows.close();
			mydb.close();

		} catch (Exception err) {

		}
		
		// The session is re-checked with the server on every creation rather than trusting the
		// stored row.
		if (username.equals("")) {
	        Intent intent = new Intent(Invoice.this, Dologin.class); 
	        startActivity(intent); 
			} else {
				// The View parameter is not used by loginPost, so null is enough here.
				loginPost(null);
			}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.main_activity_actions, menu);

		return super.onCreateOptionsMenu(menu);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Every menu item toggles the right-hand drawer, whatever item was chosen, before default
		// handling runs.
		DrawerLayout dl = (DrawerLayout)findViewById(R.id.drawer_layout);

				if (dl.isDrawerOpen(Gravity.RIGHT)){ 
				 
					dl.closeDrawers(); 
				 
				 } else { 
				 
					 dl.openDrawer(Gravity.RIGHT); 
				 
				 } 

		return super.onOptionsItemSelected(item);

	}

		/**
		 * Builds every drawer row fresh, ignoring convertView. The row position picks icon and
		 * target: 0 Main, 1 client area or login, 2 Products, 3 Chatonline, 4 Announcement, 5 the
		 * web site in a browser, 6 logout.
		 */
		private class AdaptereMan2 extends ArrayAdapter<String> {

		public AdaptereMan2(Context context, int resource, int textViewResourceId,
				String[] strings) {

			super(context, resource, textViewResourceId, strings);

		}

		@Override
		public View getView(final int makan, View convertView, ViewGroup parent) {

			LayoutInflater bazkonande = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View radif = bazkonande.inflate(R.layout.radif_menu, parent, false);

			String[] radifha = getResources().getStringArray(R.array.menu);

			ImageView tasvir = (ImageView) radif.findViewById(R.id.imageView1);

			TextView matn = (TextView) radif.findViewById(R.id.textView1);

			final String fontPath = "fonts/byekan.ttf";
			Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);

			matn.setTypeface(tf);

			matn.setText(radifha[makan]);

			if (makan == 0) {

				tasvir.setImageResource(R.drawable.home);

				// The listener sits on the text view, not on the whole row, so only taps on the
				// label navigate.
				matn.setOnClickListener(new View.OnClickListener() {

					@Override

					public void onClick(View view) {

						Intent intent = new Intent(getApplicationContext(),
								Main.class);

						startActivity(intent);

					}

				});

			} else if (makan == 1) {

				tasvir.setImageResource(R.drawable.clientarea);

				matn.setOnClickListener(new View.OnClickListener() {

					@Override

					public void onClick(View view) {
						// The table is re-read at tap time instead of using the field from
						// onCreate, so a logout done since then is seen. An error opens Dologin
						// and returns early.
						try {
							
							SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null);

							Cursor allrows = mydb.rawQuery("SELECT * FROM " + TABLE_CLIENT, null);

							if (allrows.moveToFirst()) {
								do {
									String email = allrows.getString(3);
			
										username=email;
								} while (allrows.moveToNext());
							} else {
								username = "";
							}
							allrows.close();
							mydb.close();

						} catch (Exception err) {
							
							Intent intent = new Intent(Invoice.this, Dologin.class); 
							startActivity(intent); 
							return;
						}
						
						
						if (username.equals("")) {
							Intent intent = new Intent(Invoice.this, Dologin.class); 
							startActivity(intent); 
							} else {
								Intent intent = new Intent(Invoice.this, ClientArea.class); 
								startActivity(intent); 
							}
					}

				});

			} else if (makan == 2) {

				tasvir.setImageResource(R.drawable.product);

				matn.setOnClickListener(new View.OnClickListener() {

					@Override

					public void onClick(View view) {

						Intent intent = new Intent(getApplicationContext(),
								Products.class);

						startActivity(intent);
					}
				});
			} else if (makan == 3) {

				tasvir.setImageResource(R.drawable.chat);

				matn.setOnClickListener(new View.OnClickListener() {

					@Override

					public void onClick(View view) {

						Intent intent = new Intent(getApplicationContext(),
								Chatonline.class);

						startActivity(intent);

					}

				});

			} else if (makan == 4) {

				tasvir.setImageResource(R.drawable.news);

				matn.setOnClickListener(new View.OnClickListener() {

					@Override

					public void onClick(View view) {

						Intent intent = new Intent(getApplicationContext(),
								Announcement.class);

						startActivity(intent);

					}

				});

			} else if (makan == 5) {

				tasvir.setImageResource(R.drawable.url);

				matn.setOnClickListener(new View.OnClickListener() {

					@Override

					public void onClick(View view) {

						Intent site = new Intent(Intent.ACTION_VIEW,Uri.parse("http://hosting.example/"));
						
						startActivity(site);

					}

				});

			} else if (makan == 6) {
				
				// Row 6 is decided each time it is drawn: with no stored client its text is
				// blanked and it gets no listener or logout icon.
				try {
					
					SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null);

					Cursor allrows = mydb.rawQuery("SELECT * FROM " + TABLE_CLIENT, null);

					if (allrows.moveToFirst()) {
						do {
							String email = allrows.getString(3);
	
								username=email;
						} while (allrows.moveToNext());
					} else {
						username = "";
					}
					allrows.close();
					mydb.close();

				} catch (Exception err) {
					
				}
				
				if (username.equals("")) {
					matn.setText("");
					} else {
						tasvir.setImageResource(R.drawable.logout);

						matn.setOnClickListener(new View.OnClickListener() {

							@Override

							public void onClick(View view) {

								ShowLogout();

							}

						});
					}

			}

			return radif;

		}

	}
	
	/**
	 * Offers a retry after a failed login check or fetch. The negative button (labelled yes)
	 * restarts JSONParse; the positive one (labelled no) ends the whole process through
	 * killProcess and System.exit.
	 */
	public void ShowAlertDialog() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(Invoice.this,R.style.CustomDialog);
				alertDialog.setTitle(R.string.title);
				alertDialog.setMessage(R.string.message);
				alertDialog.setIcon(R.drawable.ic_launcher);

				alertDialog.setNegativeButton(R.string.yes,
				new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

					dialog.cancel();

					// The retry goes straight to the invoice fetch, so the Signin2 check is not
					// repeated.
					new JSONParse().execute();

				}

				});

				alertDialog.setPositiveButton(R.string.no,
				new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

				
					android.os.Process.killProcess(android.os.Process.myPid());

					System.runFinalizersOnExit(true);

					System.exit(0);

					Invoice.this.finish();

					dialog.cancel();

				}

				});

				alertDialog.show();

	}
	
	/**
	 * Fetches the invoice JSON off the main thread with a progress dialog, then fills the parallel
	 * arrays and the list on the main thread.
	 */
	public class JSONParse extends AsyncTask<String, String, JSONObject> {

		public ProgressDialog pDialog;

		@Override

		public void onPreExecute() {

			super.onPreExecute();

			pDialog = new ProgressDialog(Invoice.this,R.style.CustomDialog);

			pDialog.setMessage("درحال دریافت اطلاعات ...");

			pDialog.setIndeterminate(false);

			pDialog.show();

		}

		@Override

		public JSONObject doInBackground(String... args) {

			JSONParser jParser = new JSONParser();

			// Uses the username, password1 and url fields as they are at run time; a null result
			// leads to the retry dialog.
			JSONObject json = jParser.getJSONFromUrl(username, password1, url);

			return json;

		}

		@Override

		public void onPostExecute(JSONObject json) {
			// Left, or rebuilt for a rotation, meanwhile: this screen's window and dialogs are gone.
			if (isFinishing() || isChangingConfigurations()) {
				return;
			}

			// Dismissed only after the guard, since the dialog's window may be gone.
			pDialog.dismiss();

			if (json != null) {
				try {

					// A reply without the invoice key throws JSONException and shows the retry
					// dialog. For
					// {"invoice":[{"id":"12","date":"a","duedate":"b","total":"c","status":"Paid"}]}
					// every array gets length 1 and row 0 shows 12 with the paid icon.
					invoice = json.getJSONArray(json_name);

					json_length = invoice.length();

					json_string_1_all = new String[invoice.length()];

					json_string_2_all = new String[invoice.length()];

					json_string_3_all = new String[invoice.length()];

					json_string_4_all = new String[invoice.length()];

					json_string_5_all = new String[invoice.length()];

					for (int i = 0; i < invoice.length(); i++) {

						JSONObject c = invoice.getJSONObject(i);

						// Encoding to UTF-8 and decoding back gives an equal string for ordinary
						// text; this round trip is what brings in the checked
						// UnsupportedEncodingException caught below.
						json_string_1_all[i] = new String(c.getString(
								json_node_name_1).getBytes("UTF-8"), "UTF-8");

						json_string_2_all[i] = new String(c.getString(
								json_node_name_2).getBytes("UTF-8"), "UTF-8");
						
						json_string_3_all[i] = new String(c.getString(
								json_node_name_3).getBytes("UTF-8"), "UTF-8");
						
						json_string_4_all[i] = new String(c.getString(
								json_node_name_4).getBytes("UTF-8"), "UTF-8");
						
						json_string_5_all[i] = new String(c.getString(
								json_node_name_5).getBytes("UTF-8"), "UTF-8");

					}
					
					// Only the id array is handed to the adapter, which fixes the row count; the
					// other fields come from the parallel arrays by position.
					listinvoice.setAdapter(new MyAdapter(Invoice.this,R.layout.list_layout,R.id.textView1,json_string_1_all));
					
				} catch (JSONException e) {

					ShowAlertDialog();

				} catch (UnsupportedEncodingException e) {

					e.printStackTrace();

				}

			} else {
				
				ShowAlertDialog();
			}

		}

	}
	
	/**
	 * Draws one invoice row: id, date, due date and total from the parallel arrays, plus a status
	 * icon.
	 */
	private class MyAdapter extends ArrayAdapter<String>{

		public MyAdapter(Context context, int resource, int textViewResourceId,
				String[] json_string_1_all2) {

			super(context, resource, textViewResourceId, json_string_1_all2);
			
		}
		
		@Override
		public View getView(final int makan, View convertView, ViewGroup parent) {
			
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View row = inflater.inflate(R.layout.invoice_list_item, parent, false);
			
			// makan indexes all five arrays; they share the length of the id array that sets the
			// row count, so every asked-for position is in range.
			String id = json_string_1_all[makan];

			TextView tv_1 = (TextView) row.findViewById(R.id.textView2);

			tv_1.setText(id);
			
			final String fontPath = "fonts/byekan.ttf";
			Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);

			tv_1.setTypeface(tf);
			
			TextView tv1 = (TextView) row.findViewById(R.id.textView1);
			
			tv1.setTypeface(tf);
			
			TextView tv3 = (TextView) row.findViewById(R.id.textView3);
			
			tv3.setTypeface(tf);
			
			TextView tv5 = (TextView) row.findViewById(R.id.textView5);
			
			tv5.setTypeface(tf);
			
			TextView tv7 = (TextView) row.findViewById(R.id.textView7);
			
			tv7.setTypeface(tf);
			
			String json_string_2_t = json_string_2_all[makan];

			TextView tv_2 = (TextView) row.findViewById(R.id.textView6);

			tv_2.setText(json_string_2_t);
			
			tv_2.setTypeface(tf);
			
			String json_string_3_t = json_string_3_all[makan];

			TextView tv_3 = (TextView) row.findViewById(R.id.textView8);

			tv_3.setText(json_string_3_t);
			
			tv_3.setTypeface(tf);
			
			String json_string_4_t = json_string_4_all[makan];

			TextView tv_5 = (TextView) row.findViewById(R.id.textView4);

			tv_5.setText(json_string_4_t);
			
			tv_5.setTypeface(tf);

			String json_string_5_t = json_string_5_all[makan];

			ImageView statusIcon = (ImageView) row.findViewById(R.id.imageView1);
			
			// Status is matched exactly and case-sensitively; any other value, such as lowercase
			// "paid", falls through to the collections icon.
			if(json_string_5_t.equals("Paid"))
			
			{
				statusIcon.setImageResource(R.drawable.paid);
			}
			
			else if (json_string_5_t.equals("Unpaid"))
			
			{
				statusIcon.setImageResource(R.drawable.unpaid);
			}
			
			else if (json_string_5_t.equals("Cancelled"))
			
			{
				statusIcon.setImageResource(R.drawable.cancell);
			}
			
			else if (json_string_5_t.equals("Refunded"))
			
			{
				statusIcon.setImageResource(R.drawable.refund);
			}
			
			else 
			
			{
				statusIcon.setImageResource(R.drawable.collections);
			}
			
			return row;
			
		}
		
	}
	
	@Override
	protected void onStart() {

		super.onStart();

		// Analytics tracking is started and stopped in pairs with the visible lifetime of the
		// screen.
		EasyTracker.getInstance(this).activityStart(this);

	}

	@Override
	protected void onStop() {

		super.onStop();

		EasyTracker.getInstance(this).activityStop(this);

	}
	
	/**
	 * Takes a View so it can serve as a click handler; it always sends the current field values.
	 */
	public void loginPost(View view) {
		new Signin2(this).execute(username,password1);
	}
	
	/**
	 * Posts the stored credentials and sorts the first reply line into re-login, invoice fetch or
	 * retry.
	 */
	public class Signin2 extends AsyncTask<String, Void, String> {

		private Context context;
		public ProgressDialog pDialog;
		
		public Signin2(Context context) {
			
			this.context = context;
			// The progress dialog is shown as soon as the task is built, before execute, which is
			// why onPreExecute is empty.
			pDialog = new ProgressDialog(Invoice.this,R.style.CustomDialog);
			pDialog.setMessage("درحال دریافت اطلاعات ...");
			pDialog.setIndeterminate(false);
			pDialog.show();
		}

		@Override
		protected void onPreExecute() {
		
		}

		@Override
		protected String doInBackground(String... arg0) {

			
			try {

				// Arguments come in the order username, password, as loginPost passes them; these
				// locals shadow the activity fields.
				String username = arg0[0]; 

				String password = arg0[1]; 
				
				String link="https://portal.hosting.example/app/login.php";

				String data  = URLEncoder.encode("username", "UTF-8") 

						+ "=" + URLEncoder.encode(username, "UTF-8")
						
						+"&"+URLEncoder.encode("password", "UTF-8") 

						+ "=" + URLEncoder.encode(password, "UTF-8");

				
				URL url = new URL(link); 

				URLConnection conn = url.openConnection(); 
				
				// The three-second limit covers only opening the connection.
				conn.setConnectTimeout(3000);

				// Enabling output makes the connection send the body as a request body; for HTTP
				// this turns the request into a POST.
				conn.setDoOutput(true); 

				OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream()); 

				wr.write( data ); 

				wr.flush(); 
				wr.close();

				
				// Reading the response completes the request; the reader uses the platform default
				// charset.
				BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream())); 

				StringBuilder sb = new StringBuilder();

				// Only the first line of the server response is used
				String line = reader.readLine();

				if (line != null)

				{
					
						 sb.append(line);

				}
				
				reader.close();
				return sb.toString();

				
			} 
			
			catch(Exception e){
		
				// Any failure, timeouts included, becomes null, which onPostExecute turns into the
				// retry dialog.
				return null;
				
			}
			
		}



		@Override
		protected void onPostExecute(String result) {
			// Left, or rebuilt for a rotation, meanwhile: this screen's window and dialogs are gone.
			if (isFinishing() || isChangingConfigurations()) {
				return;
			}

			pDialog.dismiss();
			
			// Two fixed reply codes, and any other reply shorter than 15 characters, clear the
			// stored client and open Dologin; a reply of 15 or more starts the invoice fetch. An
			// empty first line has length 0, so it also clears the client.
			if(result!=null){


				if(result.equals("pws789456"))

				{
					
					try {
						SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null);

						// Deleting every row makes later checks find username empty; failures to
						// delete are ignored and login opens anyway.
						mydb.execSQL("DELETE FROM " + TABLE_CLIENT);
						mydb.close();

					} catch (Exception err) {

					}
					
					Intent intent = new Intent(Invoice.this, Dologin.class); 
					startActivity(intent); 

				}


				else if(result.equals("pws456123"))

				{
					
					try {
						SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null);

						mydb.execSQL("DELETE FROM " + TABLE_CLIENT);
						mydb.close();

					} catch (Exception err) {

					}
					
					Intent intent = new Intent(Invoice.this, Dologin.class); 
					startActivity(intent); 

				}


				else if(result.length()>=15) {
					
					new JSONParse().execute();

				}

				else

				{
					
					try {
						SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null);

						mydb.execSQL("DELETE FROM " + TABLE_CLIENT);
						mydb.close();

					} catch (Exception err) {

					}
					
					Intent intent = new Intent(Invoice.this, Dologin.class); 
					startActivity(intent); 

				}

			}
			else {
				
// Null here means the request itself failed, not that the server refused the credentials.
Invoice.this.ShowAlertDialog();
				
			}
		}
		
	}
	
	/**
	 * Confirms logout. The negative button deletes every stored client row and recreates the
	 * screen; the positive one only closes the dialog.
	 */
	public void ShowLogout() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(Invoice.this,R.style.CustomDialog);
				alertDialog.setTitle("خروج از حساب کاربری");
				alertDialog.setMessage("آیا مطمئن هستید می خواهید از حساب کاربری خود خارج شوید؟");

				alertDialog.setNegativeButton("بله",
				new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

					dialog.cancel();

					try {
						SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null);

						mydb.execSQL("DELETE FROM " + TABLE_CLIENT);
						mydb.close();

					} catch (Exception err) {

					}

					// recreate reruns onCreate, which now finds no stored client and opens
					// Dologin.
					recreate();
				}

				});

				alertDialog.setPositiveButton("خیر",
				new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

				
					dialog.cancel();

				}

				});

				alertDialog.show();

	}
}
