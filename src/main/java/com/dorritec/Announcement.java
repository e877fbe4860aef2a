/*
 * Shows the signed-in client's name and credit on an announcements screen, with a right-side
 * drawer menu and a list of announcements loaded from a server. onCreate reads the local client
 * table into the header and then starts JSONParse2. That task fetches the JSON off the UI thread
 * and fills three parallel arrays that MyAdapter reads by position to draw rows and build the
 * detail intent. The drawer rows read the same client table to decide between the login and
 * client-area screens and whether a logout entry appears. Logging out empties that table and
 * recreates the activity, which repeats the whole sequence.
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
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Announcement extends Activity {
	
	public String app_id_string;
	private ListView listannouncement;
	public int json_length;
	private ListView mDrawerList;
	/**
	 * These three arrays run in parallel: index i of each holds the date, title and text of the
	 * same announcement. onPostExecute replaces all three together, and MyAdapter reads them at
	 * the same position.
	 */
	public String[] json_string_1_all;
	public String[] json_string_2_all;
	public String[] json_string_3_all;
	JSONArray announcement = null;
	String DATABASE_CLIENT = "client.db";
	String TABLE_CLIENT = "client";
	/**
	 * ukey and pkey are passed with url to JSONParser.getJSONFromUrl in doInBackground.
	 */
	private String ukey="YOUR_UKEY";
    private String pkey ="YOUR_PKEY";
	/**
	 * Static and assigned in onCreate before the task starts, so doInBackground always finds it
	 * set.
	 */
	private static String url;	
    private static final String json_name ="announcement";
	private static final String json_node_name_1 ="date";
	private static final String json_node_name_2 ="title";
	private static final String json_node_name_3 ="announcement";
	/**
	 * Holds the email from column 3 of the client table, written by drawer rows 1 and 6. An empty
	 * string means no client is stored.
	 */
	private String username = "";
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.announcement);
		
		// ======================== Byekan =========================
				TextView txt1 = (TextView) findViewById(R.id.textView1);
				String fontPath = "fonts/byekan.ttf"; 
				// One Typeface is loaded from the asset and shared by all four header labels.
				Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
				txt1.setTypeface(tf);
				// ======================== Byekan ========================
				// ======================== Byekan =========================
				TextView txt2 = (TextView) findViewById(R.id.textView2);
				txt2.setTypeface(tf);
				// ======================== Byekan ========================
				// ======================== Byekan =========================
				TextView txt3 = (TextView) findViewById(R.id.clientname);
				txt3.setTypeface(tf);
				// ======================== Byekan ========================
				// ======================== Byekan =========================
				TextView txt4 = (TextView) findViewById(R.id.clientbalance1);
				txt4.setTypeface(tf);
				// ======================== Byekan ========================
				mDrawerList = (ListView) findViewById(R.id.left_drawer);
				mDrawerList.setAdapter(new AdaptereMan2(Announcement.this,
						android.R.layout.simple_list_item_1, R.id.textView1,
						getResources().getStringArray(R.array.menu)));
				listannouncement = (ListView) findViewById(R.id.listView1);
				url ="https://portal.webhost.example/app/announcement.php";
				TextView clientname = (TextView) findViewById(R.id.clientname);
				TextView clientbalance = (TextView) findViewById(R.id.clientbalance);
				TextView clientbalance1 = (TextView) findViewById(R.id.clientbalance1);
				// Reads every row of the client table and takes columns 1 and 2 as the name and
				// column 5 as the credit. With several rows, the last one wins because each pass
				// overwrites the labels. Any exception, such as a missing table in a freshly
				// created database, is swallowed and leaves the layout's default texts.
				try {
					SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT,
							Context.MODE_PRIVATE, null);
					Cursor allrows = mydb.rawQuery("SELECT * FROM "
							+ TABLE_CLIENT, null);
					if (allrows.moveToFirst()) {
						do {
							String firstname = allrows.getString(1);
							String lastname = allrows.getString(2);
				            String credit = allrows.getString(5);
							clientname.setText(firstname + " " + lastname);
				            clientbalance.setText(credit);
				            clientbalance1.setText("موجودی:");
				            
						} while (allrows.moveToNext());
					}
					allrows.close();
					mydb.close();
				} catch (Exception e) {		
				}
				// Started last, after listannouncement is bound, because onPostExecute sets its
				// adapter.
				new JSONParse2().execute();
	}
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_activity_actions, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	// Every options item toggles the drawer anchored at the right edge, whichever item was
    	// tapped.
    	DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawers();
        } else {
            drawerLayout.openDrawer(Gravity.RIGHT);
        }      
        return super.onOptionsItemSelected(item);
    }
    private class AdaptereMan2 extends ArrayAdapter<String> {
		public AdaptereMan2(Context context, int resource,
				int textViewResourceId, String[] strings) {
			super(context, resource, textViewResourceId, strings);
		}
		public View getView(final int  makan, View convertView,
				ViewGroup parent) {
			// Inflates a new row on every call and ignores convertView. It also loads the typeface
			// again for each row.
			LayoutInflater bazkonande = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View radif = bazkonande.inflate(R.layout.radif_menu, parent, false);
			String[] radifha = getResources().getStringArray(R.array.menu);
			ImageView tasvir = (ImageView) radif.findViewById(R.id.imageView1);
			TextView matn = (TextView) radif.findViewById(R.id.textView1);
			
				
			
			// ======================== Byekan =========================
				String fontPath = "fonts/byekan.ttf"; 
				Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
				matn.setTypeface(tf);
			// ======================== Byekan ========================
			
			
			matn.setText(radifha[makan]);
			// The row's position decides its icon and click action. This only lines up if
			// R.array.menu lists its entries in the same order. Positions above 6 get text but no
			// icon or action.
			if (makan == 0) {
				tasvir.setImageResource(R.drawable.home);
				matn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(getApplicationContext(),
								Main.class);
						startActivity(intent);
					} 

				});
			}
			else if(makan == 1){

				tasvir.setImageResource(R.drawable.clientarea);
				matn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Login state is read when the row is clicked, so a login or logout since
						// the drawer was drawn is taken into account. If the read fails, the login
						// screen opens.
						try{
							SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT,
									Context.MODE_PRIVATE, null);
							Cursor allrows = mydb.rawQuery("SELECT * FROM "
									+ TABLE_CLIENT, null);
							// Column 3 holds the email used as the login marker. An empty table
							// empties the field.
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
						}catch(Exception e){
							Intent intent = new Intent(Announcement.this, Dologin.class);
							startActivity(intent);
							return;
						}
						
						if (username.equals("")) {
							Intent intent = new Intent(Announcement.this, Dologin.class);
							startActivity(intent);
						} 
						else {
							Intent intent = new Intent(Announcement.this, ClientArea.class);
							startActivity(intent);
						}
					}
				});
				
			}
			else if (makan == 2) {
				tasvir.setImageResource(R.drawable.product);
				matn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(getApplicationContext(),
								Products.class);
						startActivity(intent);
					}
				});
			

				
			}  else if (makan == 3) {
				tasvir.setImageResource(R.drawable.chat);
				matn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(getApplicationContext(),
								Chatonline.class);
						startActivity(intent);
					} 

				});

			} else if (makan == 4) {
				tasvir.setImageResource(R.drawable.news);
				matn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// This row stays on the current screen and only shows a short toast.
						Toast.makeText(getApplicationContext(),
								"در همین صفحه حضور دارید.",
								Toast.LENGTH_SHORT).show();
					}

				});
			} else if (makan == 5) {
				tasvir.setImageResource(R.drawable.url);
				matn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Hands the address to whatever app handles ACTION_VIEW for it.
						Intent site = new Intent(Intent.ACTION_VIEW,Uri.parse("http://webhost.example/"));
						startActivity(site);
					}
				});
			} else if (makan == 6) {
				// Unlike row 1, this row reads login state when it is drawn, not when it is
				// clicked. With no stored email, the text is blanked and no listener is set, so
				// the row does nothing when tapped.
				try{
					SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT,
							Context.MODE_PRIVATE, null);
					Cursor allrows = mydb.rawQuery("SELECT * FROM "
							+ TABLE_CLIENT, null);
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
				}catch(Exception e){
				}
				
				if (username.equals("")) {
					matn.setText("");
				} 
				else {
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
     * onPreExecute shows a progress dialog on the UI thread. doInBackground fetches the JSON off
     * it, and onPostExecute parses the result back on the UI thread. The String args are never
     * read.
     */
    public class JSONParse2 extends AsyncTask<String, String, JSONObject> {
    	public ProgressDialog pDialog;

    	@Override
    	public void onPreExecute() {
    		super.onPreExecute();
    		pDialog = new ProgressDialog(Announcement.this,R.style.CustomDialog);
    		pDialog.setMessage("درحال دریافت اطلاعات ...");
		    pDialog.setIndeterminate(false);
    		pDialog.show();
    	}

    	@Override
    	public JSONObject doInBackground(String... args) {
    		JSONParser jParser = new JSONParser();
			// The result may be null; onPostExecute treats that as a failure and shows the retry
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
			// The dialog is dismissed before parsing, so every branch below leaves it closed.
			pDialog.dismiss();
			if (json != null) {
				try {
					// Expects an object holding an "announcement" array whose items each have
					// date, title and announcement keys. A missing key makes getString throw
					// JSONException, which leads to the retry dialog. For example, three items
					// give three arrays of length 3.
					announcement= json.getJSONArray(json_name);
					json_length = announcement.length();
					json_string_1_all = new String[announcement.length()];
					json_string_2_all = new String[announcement.length()];
					json_string_3_all = new String[announcement.length()];
					for (int i = 0; i < announcement.length(); i++) {
					JSONObject c = announcement.getJSONObject(i);
					// The round trip through UTF-8 bytes needs the UnsupportedEncodingException
					// catch below, because that String constructor declares the checked exception.
					json_string_1_all[i]= new String(c.getString(json_node_name_1).getBytes("UTF-8"), "UTF-8");
					json_string_2_all[i]= new String(c.getString(json_node_name_2).getBytes("UTF-8"), "UTF-8");
					json_string_3_all[i]= new String(c.getString(json_node_name_3).getBytes("UTF-8"), "UTF-8");
				}
				// The adapter is backed by the dates array, so the row count equals the item
				// count. The other two arrays are read at the same index.
				listannouncement.setAdapter(new MyAdapter(Announcement.this, R.layout.list_layout, R.id.textView1, json_string_1_all));
				}catch (JSONException e) {
					ShowAlertDialog();  
				   } catch (UnsupportedEncodingException e1) {
					   e1.printStackTrace();
				   }
			}else{
				ShowAlertDialog(); 
			}
		}
	     }
    private class MyAdapter extends ArrayAdapter<String> {
    	public MyAdapter(Context context, int resource, int textViewResourceId,
    			String[] strings) {
    		super(context, resource, textViewResourceId, strings);
    	}
    	
    	/**
    	 * Each position given by the adapter is below the dates array's length, and the other two
    	 * arrays share that length, so all three reads stay in range.
    	 */
    	public View getView(final int position, View convertView, ViewGroup parent) {
    		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    		View row = inflater.inflate(R.layout.list_announcement, parent, false);

    		final String date = json_string_1_all[position];
    		TextView tv_1 = (TextView) row.findViewById(R.id.textView2);
    		tv_1.setText(date);
    		
    		// ======================== Byekan =========================
			String fontPath = "fonts/byekan.ttf"; 
			Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
			tv_1.setTypeface(tf);
		    // ======================== Byekan ========================
 
    		final String title = json_string_2_all[position];
    		TextView tv_2 = (TextView) row.findViewById(R.id.textView1);
    		tv_2.setText(title);
    		
    		// ======================== Byekan =========================
			 tv_2.setTypeface(tf);
		    // ======================== Byekan ========================
			
			final String announcement = json_string_3_all[position];

		    // The whole row is clickable. The "maghadir" extra is ordered title, date, text, and
		    // the receiving screen must read it in that order.
		    row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) { 
				String[] maghadir = { title, date, announcement };
					
				Intent intent = new Intent(getApplicationContext(),
						Pageannouncement.class);
				intent.putExtra("maghadir", maghadir);
				startActivity(intent);
				}

			});

			return row;
		}
	}
    /**
     * Shown when the response is null or its JSON doesn't match. The button given R.string.yes is
     * wired as negative and retries with a new task, since an AsyncTask instance can run only
     * once. The button given R.string.no ends the process.
     */
    public void ShowAlertDialog() { 
    	AlertDialog.Builder alertDialog = new AlertDialog.Builder(Announcement.this, R.style.CustomDialog); 

    	alertDialog.setTitle(R.string.title); 

    	alertDialog.setMessage(R.string.message); 

    	alertDialog.setIcon(R.drawable.ic_launcher); 

    	alertDialog.setNegativeButton(R.string.yes,
    			new DialogInterface.OnClickListener() {
    		@Override
    		public void onClick(DialogInterface dialog, int which) {
    			dialog.cancel();  
    			new JSONParse2().execute();
    		}
    	});  

    	alertDialog.setPositiveButton(R.string.no,  
    			new DialogInterface.OnClickListener() {  
    		public void onClick(DialogInterface dialog, int which) {  
    			android.os.Process.killProcess(android.os.Process.myPid());
    			System.runFinalizersOnExit(true); 
    			System.exit(0);
    			Announcement.this.finish();
    			dialog.cancel();            	   }  
    	}); 

    	alertDialog.show(); 
    }
	/**
	 * Analytics start and stop are paired with onStart and onStop so each visible period is
	 * reported.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
	/**
	 * Asks before logging out. Confirming deletes every row of the client table and calls
	 * recreate, which runs onCreate again. The header then falls back to its defaults, drawer row
	 * 6 is blanked and announcements are fetched again. A failed delete is ignored, and the screen
	 * is still recreated.
	 */
	public void ShowLogout() { 

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(Announcement.this, R.style.CustomDialog); 

		alertDialog.setTitle("خروج از حساب کاربری"); 

		alertDialog.setMessage("آیا مطمئن هستید می خواهید از حساب کاربری خود خارج شوید؟");


		alertDialog.setNegativeButton("بله",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel(); 
						try{
							SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT,
									Context.MODE_PRIVATE, null);
							mydb.execSQL("DELETE FROM " + TABLE_CLIENT);
							mydb.close();
						}catch(Exception e){

						}
						Announcement.this.recreate();
					}
				});  

		// Dismisses the dialog and leaves the stored client as it is.
		alertDialog.setPositiveButton("خیر", 
				new DialogInterface.OnClickListener() {  
					public void onClick(DialogInterface dialog, int which) {  
						dialog.cancel();            	   }});  

		alertDialog.show(); 
	}
}
