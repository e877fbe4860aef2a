/*
 * Shows a price screen for four hosting plans. onCreate applies one asset font to many labels,
 * fills the right-side drawer menu, shows the stored client's name and credit from the local
 * client.db table, starts JSONParse2 to fetch prices off the main thread, and makes four images
 * open cart pages in a browser. JSONParse2 shows a progress dialog, calls JSONParser with the key
 * fields and the static url, then writes each plan's monthly value into its label; a null result
 * or a plan1 failure calls ShowAlertDialog, whose retry starts a fresh task. AdaptereMan2 builds
 * each drawer row and its navigation, and row 6 reads the client table again to offer logout
 * through ShowLogout, which empties that table and recreates the activity.
 */
package com.dorritec;

import android.annotation.SuppressLint;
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

public class Hostlinuxpro extends Activity {
	
	private ListView mDrawerList;

	 // JSON node keys
	private static final String json_plan1 = "plan1";
	/**
	 * Top-level keys of the price response; each one must map to a JSON array of objects, or that
	 * plan's block in onPostExecute falls into its JSONException catch.
	 */
	private static final String json_plan2 = "plan2";
	private static final String json_plan3 = "plan3";
	private static final String json_plan4 = "plan4";
	/**
	 * The objects in every plan array are read by the same key, so these four constants hold equal
	 * values.
	 */
	private static final String json_node_plan1_1 = "monthly";
	private static final String json_node_plan2_1 = "monthly";
	private static final String json_node_plan3_1 = "monthly";
	private static final String json_node_plan4_1 = "monthly";
	 /**
	  * Set in onCreate before the first JSONParse2 starts, and read by doInBackground on the
	  * worker thread; the retry in ShowAlertDialog relies on it still holding that value.
	  */
	 private static String url;
	 static InputStream is = null;
	 static JSONObject jObj = null;
	 static String json = "";
	 /**
	  * Assigned in onCreate just after execute() is called; onPostExecute runs on the main thread
	  * only after onCreate returns, so they are set before it writes to them.
	  */
	 private TextView txtplan1;
	 private TextView txtplan2;
	 private TextView txtplan3;
	 private TextView txtplan4;

	 // plan JSONArrays
	 JSONArray plan1 = null;
	 /**
	  * Kept as fields after parsing; each is replaced on every successful fetch and stays null if
	  * its key was never found.
	  */
	 JSONArray plan2 = null;
	 JSONArray plan3 = null;
	 JSONArray plan4 = null;
	  
	 // Length of the last parsed plan array
	 public int json_length;
	  
	/**
	 * Column positions read from this table are 1 and 2 for the name parts, 3 for the email and 5
	 * for the credit; rows are read in query order and the last row wins.
	 */
	String DATABASE_CLIENT = "client.db";
	String TABLE_CLIENT = "client";
	 
	 // Used to Store JSON Array Data
	public   String[] json_string_plan1_1_all;
	/**
	 * Each array is sized to its plan array, and each slot holds one monthly value; only the last
	 * slot ends up shown.
	 */
	public  String[] json_string_plan2_1_all;
	public   String[] json_string_plan3_1_all;
	public  String[] json_string_plan4_1_all;
	
	/**
	 * Empty means no client row was found. Drawer rows 1 and 6 overwrite it from the client table.
	 */
	private String username = "";
	
	/**
	 * Passed with url to JSONParser.getJSONFromUrl on every fetch, including retries.
	 */
	private String ukey = "YOUR_USER_KEY";
	private String pkey = "YOUR_PASS_KEY";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hostlinuxpro);
		
		// findViewById returns null for an id missing from the hostlinuxpro layout, and
		// setTypeface would then throw, so every id below must exist in that layout.
		TextView txt1 = (TextView) findViewById(R.id.textView1);
		String fontPath = "fonts/byekan.ttf";
		// The typeface is loaded once here and shared by all the labels below; the drawer adapter
		// loads it again for each row.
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
		
		TextView txt24 = (TextView) findViewById(R.id.textView56);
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
		
		TextView txt31 = (TextView) findViewById(R.id.textView59);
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
		
		TextView txt38 = (TextView) findViewById(R.id.textView61);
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
		
		TextView txt45 = (TextView) findViewById(R.id.textView62);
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
		
		TextView txt51 = (TextView) findViewById(R.id.textView63);
		txt51.setTypeface(tf);
		
		TextView txt52 = (TextView) findViewById(R.id.textView50);
		txt52.setTypeface(tf);
		
		TextView txt53 = (TextView) findViewById(R.id.textView51);
		txt53.setTypeface(tf);
		
		TextView txt54 = (TextView) findViewById(R.id.textView52);
		txt54.setTypeface(tf);
		
		TextView txt55= (TextView) findViewById(R.id.textView53);
		txt55.setTypeface(tf);
		
		TextView txt56 = (TextView) findViewById(R.id.textView54);
		txt56.setTypeface(tf);
		
		TextView txt57 = (TextView) findViewById(R.id.textView55);
		txt57.setTypeface(tf);
		
		TextView txt58 = (TextView) findViewById(R.id.textView57);
		txt58.setTypeface(tf);
		
		mDrawerList = (ListView)findViewById(R.id.left_drawer);
		// getView is overridden and inflates its own row layout, so only the entries and count of
		// R.array.menu shape the drawer; the layout and text-view ids passed here do not affect
		// the rows.
		mDrawerList.setAdapter(new Hostlinuxpro.AdaptereMan2(this, android.R.layout.simple_list_item_1 , R.id.textView1  , getResources().getStringArray(R.array.menu)));
		
		final TextView clientname = (TextView) findViewById(R.id.clientname);
		final TextView clientbalance = (TextView) findViewById(R.id.clientbalance);
		final TextView clientbalance1 = (TextView) findViewById(R.id.clientbalance1);
		
		// If the database or table can't be read, the exception is caught and the three client
		// labels keep their layout text.
		try {
			SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT, Context.MODE_PRIVATE, null);
			
			Cursor allrows = mydb.rawQuery("SELECT * FROM " + TABLE_CLIENT, null);
			// With several rows the labels end up showing the last row; with none they stay
			// untouched. Example: two rows leave the second row's first and last name in
			// clientname.
			if(allrows.moveToFirst()){
				do{
					String firstname = allrows.getString(1);
					String lastname = allrows.getString(2);
					String credit = allrows.getString(5);
					
					clientname.setText(firstname + " " + lastname);
					clientbalance.setText(credit);
					// Sets the caption shown beside the credit value; it is set only when at least
					// one row exists.
					clientbalance1.setText("موجودی:");
				}while(allrows.moveToNext());
			}
			allrows.close();
			mydb.close();
		} 
		catch (Exception e){
			
		}
				   
		url = "https://portal.hostshop.example/app/hostpro-price.php";
			 
		// The fetch runs asynchronously, and its results land in txtplan1 to txtplan4, which are
		// assigned below but before onPostExecute can run on this main thread.
		new Hostlinuxpro.JSONParse2().execute();
		
		// These are the same views as txt16, txt30, txt44 and txt57 above, and are the price
		// labels onPostExecute writes.
		txtplan1 = (TextView) findViewById(R.id.textView14);
		txtplan2 = (TextView) findViewById(R.id.textView28);
		txtplan3 = (TextView) findViewById(R.id.textView42);
		txtplan4 = (TextView) findViewById(R.id.textView55);
		
		ImageView img1 = (ImageView) findViewById(R.id.imageView15);
		ImageView img2 = (ImageView) findViewById(R.id.imageView16);
		ImageView img3 = (ImageView) findViewById(R.id.imageView17);
		ImageView img4 = (ImageView) findViewById(R.id.imageView18);
		
		// Each image opens its own cart page in whatever app handles ACTION_VIEW; the four
		// handlers differ only in the pid query value.
		img1.setOnClickListener(new View.OnClickListener() {			
			 @Override
	         public void onClick(View arg0) {
		            Intent intent = new Intent(Intent.ACTION_VIEW, Uri
		                    .parse("http://portal.hostshop.example/cart.php?a=add&pid=88"));
		            startActivity(intent);
		        }
		});
		
		img2.setOnClickListener(new View.OnClickListener() {			
			 @Override
	         public void onClick(View arg0) {
		            Intent intent = new Intent(Intent.ACTION_VIEW, Uri
		                    .parse("http://portal.hostshop.example/cart.php?a=add&pid=89"));
		            startActivity(intent);
		        }
		});
		
		img3.setOnClickListener(new View.OnClickListener() {			
			 @Override
	         public void onClick(View arg0) {
		            Intent intent = new Intent(Intent.ACTION_VIEW, Uri
		                    .parse("http://portal.hostshop.example/cart.php?a=add&pid=90"));
		            startActivity(intent);
		        }
		});
		
		img4.setOnClickListener(new View.OnClickListener() {			
			 @Override
	         public void onClick(View arg0) {
		            Intent intent = new Intent(Intent.ACTION_VIEW, Uri
		                    .parse("http://portal.hostshop.example/cart.php?a=add&pid=91"));
		            startActivity(intent);
		        }
		});

	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_activity_actions, menu);

        return super.onCreateOptionsMenu(menu);
    }
	
	@SuppressWarnings("deprecation")
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item toggles the drawer on the right edge, whichever item was picked; the
		// drawer_layout view is looked up again on each tap.
		DrawerLayout Dlayout = (DrawerLayout)findViewById(R.id.drawer_layout);
		
		if(Dlayout.isDrawerOpen(Gravity.RIGHT)){
			Dlayout.closeDrawers();
		}
		else{
			Dlayout.openDrawer(Gravity.RIGHT);
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	  /**
	   * An AsyncTask instance runs only once, so each fetch, including a retry, needs a new
	   * JSONParse2 object.
	   */
	  public class JSONParse2 extends AsyncTask<String, String, JSONObject> {
			  /**
			   * Created in onPreExecute on the main thread and dismissed in onPostExecute, except
			   * when the early return skips that.
			   */
			  public ProgressDialog pDialog;
	    
			  @Override
			  public void onPreExecute() {
					   super.onPreExecute();
					   pDialog = new ProgressDialog(Hostlinuxpro.this, R.style.CustomDialog);
					   pDialog.setMessage("درحال دریافت اطلاعات ...");
					   pDialog.setIndeterminate(false);
					   pDialog.show();
			 }
	   
			  @Override
			  public JSONObject doInBackground(String... arg0) {
					   // Runs on the worker thread. The String params are ignored; the keys and
					   // url come from the activity's fields.
					   JSONParser jParser = new JSONParser();
					   JSONObject json = jParser.getJSONFromUrl(ukey , pkey , url);
					   return json;
			 }
	   
			  @Override
			  public void onPostExecute(JSONObject json) {
			   // Left, or rebuilt for a rotation, meanwhile: this screen's window and dialogs are gone.
			   if (isFinishing() || isChangingConfigurations()) {
			   	return;
			   }
			   // Dismissed before parsing so the dialog closes on both success and failure paths.
			   pDialog.dismiss();
			   if (json != null){
					   try {
			    			// Locate JSON array
			    			plan1 = json.getJSONArray(json_plan1);
			    			// Each plan block below overwrites json_length, so after all four
			    			// succeed it holds plan4's element count.
			    			json_length = plan1.length();
			    			json_string_plan1_1_all = new String[plan1.length()];
			    		    
				            // looping through All Nodes
				            for (int i = 0; i < plan1.length(); i++) {
				            	JSONObject c = plan1.getJSONObject(i);
				            	// The value is encoded to UTF-8 and decoded with UTF-8 again; the
				            	// String constructor declares UnsupportedEncodingException, hence
				            	// the catch.
				            	json_string_plan1_1_all[i] = new String(c.getString(json_node_plan1_1).getBytes("UTF-8"), "UTF-8");
				            	
				            	// Called on every pass of the loop, so only the last object's
				            	// monthly value stays visible. For example, three objects leave
				            	// the third value in the label, and an empty array leaves the
				            	// label unchanged.
				            	txtplan1.setText(json_string_plan1_1_all[i]);
				            }
			    	   }
						catch (JSONException e) {
		    		 		// Only a plan1 failure brings up the retry dialog. The plan2 to plan4
		    		 		// blocks below still run afterwards, and their failures only print a
		    		 		// stack trace.
		    		 		ShowAlertDialog();
	
						} 
					   catch (UnsupportedEncodingException e) {
		    			e.printStackTrace();
		    		}
		    		
		    			// Each plan is parsed in its own try, so a missing key for one plan still
		    			// leaves the other plans' labels filled.
		    			try {
						   // Locate JSON array
						   plan2 = json.getJSONArray(json_plan2);
						   json_length = plan2.length();
						   json_string_plan2_1_all = new String[plan2.length()];
			    		    
				            // looping through All Nodes
				            for (int i = 0; i < plan2.length(); i++) {
				            	JSONObject c = plan2.getJSONObject(i);
				            	json_string_plan2_1_all[i] = new String(c.getString(json_node_plan2_1).getBytes("UTF-8"), "UTF-8");
				            	
				            	txtplan2.setText(json_string_plan2_1_all[i]);
				            }
		    			} 
		    			catch (JSONException e) {
	
		    		 		e.printStackTrace();
	
		    			} 
		    			catch (UnsupportedEncodingException e) {
					   e.printStackTrace();
		    		}
		    			
		    						try {
									// Locate JSON array
									plan3 = json.getJSONArray(json_plan3);
									json_length = plan3.length();
									json_string_plan3_1_all = new String[plan3.length()];
						    		    
							        // looping through All Nodes
							        for (int i = 0; i < plan3.length(); i++) {
							            JSONObject c = plan3.getJSONObject(i);
							            	json_string_plan3_1_all[i] = new String(c.getString(json_node_plan3_1).getBytes("UTF-8"), "UTF-8");
							            	
							            	txtplan3.setText(json_string_plan3_1_all[i]);
							        }
		    						} 
		    						catch (JSONException e) {
	
		    		    		 		e.printStackTrace();
	
		    						} 
		    						catch (UnsupportedEncodingException e) {
						    				e.printStackTrace();
		    						}
		    						
		    							try {
		    								// Locate JSON array
		    								plan4 = json.getJSONArray(json_plan4);
		    								json_length = plan4.length();
		    								json_string_plan4_1_all = new String[plan4.length()];
						    		    
							                // looping through All Nodes
							                for (int i = 0; i < plan4.length(); i++) {
									            JSONObject c = plan4.getJSONObject(i);
									            	json_string_plan4_1_all[i] = new String(c.getString(json_node_plan4_1).getBytes("UTF-8"), "UTF-8");
									            	
									            	txtplan4.setText(json_string_plan4_1_all[i]);
								            }
		    						} 
		    						catch (JSONException e) {
	
		    						 		e.printStackTrace();
	
		    						} 
		    						catch (UnsupportedEncodingException e) {
		    							e.printStackTrace();
		    						}
		   		
			   	}
			    else {
			    	// A null result from doInBackground gets the same retry-or-exit dialog as a
			    	// plan1 parse failure.
			    	ShowAlertDialog();
			    }
			}
}
	  
	  /**
	   * Builds each drawer row. The position picks the icon, the text and what a tap on the text
	   * does.
	   */
	  private class AdaptereMan2 extends ArrayAdapter<String> {
			public AdaptereMan2(android.content.Context context, int resource, int textViewResourceId, String[] strings) {
				super(context, resource, textViewResourceId, strings);
			}
			
			@Override
			public View getView(final int makan , View convertView ,final ViewGroup parent) {
				// A fresh row is inflated on every call and convertView is never reused, so no
				// icon or listener carries over from another position.
				LayoutInflater bazkonande = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            final View radif = bazkonande.inflate(R.layout.radif_menu , parent , false);
	            // The menu array is read again here; its length must cover every position the list
	            // asks for, or the index at the setText call below throws.
	            final String[] radifha = getResources().getStringArray(R.array.menu);
	            
	            ImageView tasvir = (ImageView) radif.findViewById(R.id.imageView1);
	            TextView matn = (TextView) radif.findViewById(R.id.textView1);
		    	
		    	String fontPath = "fonts/byekan.ttf";	    
			    // The font asset is loaded again for every row that is built.
			    Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
			    matn.setTypeface(tf);
			    
		    	matn.setText(radifha[makan]);
		    	
		    	if(makan == 0){
		    		tasvir.setImageResource(R.drawable.home);
		    		matn.setOnClickListener(new View.OnClickListener() {
						
						@Override
				         public void onClick(View arg0) {
		    				Intent intent = new Intent(getApplicationContext() , Main.class);
		    				startActivity(intent);
				        }
					});
		    	}
		    	else if(makan == 1){
		    		tasvir.setImageResource(R.drawable.clientarea);
		    		matn.setOnClickListener(new View.OnClickListener() {
						
						@Override
				         public void onClick(View arg0) {
		    				// Reads the email column at index 3 into username. The last row wins,
		    				// and an empty table clears the field.
		    				try {
		    					SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT, Context.MODE_PRIVATE, null);
		    					Cursor allrows = mydb.rawQuery("SELECT * FROM " + TABLE_CLIENT, null);
		    					if(allrows.moveToFirst()){
		    						do{
		    							String email = allrows.getString(3);
		    							username = email;
		    						}while(allrows.moveToNext());
		    					} else {
		    						username = "";
		    					}
		    					allrows.close();
		    					mydb.close();
		    		    	}
		    		    	catch (Exception e) {
		    		    		// If the table can't be read, the login screen opens and the check
		    		    		// below is skipped.
		    		    		Intent intent = new Intent(Hostlinuxpro.this , Dologin.class);
			    				startActivity(intent);
			    				return;
		    		    	}
		    		    	
		    		    	// username is a field shared with row 6, read again from the table
		    		    	// above.
		    		    	if(username.equals("")){
		    		    		// An empty email, or no row at all, sends the user to login; any
		    		    		// other value opens the client area.
		    		    		Intent intent = new Intent(Hostlinuxpro.this , Dologin.class);
			    				startActivity(intent);
		    		    	}
		    		    	else{
		    		    		Intent intent = new Intent(Hostlinuxpro.this , ClientArea.class);
			    				startActivity(intent);
		    		    	}
		    				
				        }
					});
		    		
		    	}
		    	else if(makan == 2){
		    		tasvir.setImageResource(R.drawable.product);
		    		matn.setOnClickListener(new View.OnClickListener() {
						
						@Override
				         public void onClick(View arg0) {
		    				Intent intent = new Intent(getApplicationContext() , Products.class);
		    				startActivity(intent);
				        }
					});
		    	}
		    	else if(makan == 3){
		    		tasvir.setImageResource(R.drawable.chat);
		    		matn.setOnClickListener(new View.OnClickListener() {
						
						@Override
				         public void onClick(View arg0) {
		    				Intent intent = new Intent(getApplicationContext() , Chatonline.class);
		    				startActivity(intent);
				        }
					});
		    	}
		    	else if(makan == 4){
		    		tasvir.setImageResource(R.drawable.news);
		    		matn.setOnClickListener(new View.OnClickListener() {
						
						@Override
				         public void onClick(View arg0) {
		    				Intent intent = new Intent(getApplicationContext() , Announcement.class);
		    				startActivity(intent);
				        }
					});
		    	}
		    	else if(makan == 5){
		    		tasvir.setImageResource(R.drawable.url);
		    		matn.setOnClickListener(new View.OnClickListener() {
						
						@Override
				         public void onClick(View arg0) {
		    				// Opens the site's home page in an external app.
		    				Intent site = new Intent(Intent.ACTION_VIEW , Uri.parse("http://hostshop.example/"));
							startActivity(site);
				        }
					});
		    	}
		    	else if(makan == 6){
		    		// Runs while the row is built, not on a tap, so row 6 reflects the table at
		    		// the moment the list renders. If the read fails, username keeps whatever
		    		// value it held before.
		    		try {
    					SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT, Context.MODE_PRIVATE, null);
    					Cursor allrows = mydb.rawQuery("SELECT * FROM " + TABLE_CLIENT, null);
    					if(allrows.moveToFirst()){
    						do{
    							String email = allrows.getString(3);
    							username = email;
    						}while(allrows.moveToNext());
    					} else {
    						username = "";
    					}
    					allrows.close();
    					mydb.close();
    		    	}
    		    	catch (Exception e) {
    		    	}
		    		
    		    	if(username.equals("")){
    		    		// With no client, the row shows no text and gets no listener, and its icon
    		    		// stays the layout default.
    		    		matn.setText("");
    		    	}
    		    	else{
    		    		// Logout is offered only when a non-empty email was read.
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
	   * Failure prompt for the price fetch. The negative button, labelled by R.string.yes,
	   * retries; the positive one, labelled by R.string.no, ends the whole process.
	   */
	  @SuppressLint("NewApi") public void ShowAlertDialog() {
	   	 AlertDialog.Builder alertDialog = new AlertDialog.Builder(this , R.style.CustomDialog);
	    
	    // Setting Dialog Title
	    alertDialog.setTitle(R.string.title);
	   
	    // Setting Dialog Message
	    alertDialog.setMessage(R.string.message);
	   
	    // Setting Icon to Dialog
	    alertDialog.setIcon(R.drawable.ic_launcher);
	   
	    alertDialog.setNegativeButton(R.string.yes,new DialogInterface.OnClickListener() {
	     
	     @Override
	     public void onClick(DialogInterface dialog, int which) {
	     // The dialog is cancelled before the new task starts, so the new task's progress dialog
	     // is the one left on screen.
	     dialog.cancel();
	      
	     // Retry loading the prices
	     new JSONParse2().execute();
	      
	     }
	    });
	    alertDialog.setPositiveButton(R.string.no,new DialogInterface.OnClickListener() {
	     
	     @Override
	     public void onClick(DialogInterface dialog, int which) {
	      // Ends this app's own process, not only this activity.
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
	      // Paired with activityStop in onStop so EasyTracker records the span while this screen
	      // is visible.
	      EasyTracker.getInstance(this).activityStart(this);
	  }
	  
	  @Override
	  protected void onStop() {
	      super.onStop();
	      EasyTracker.getInstance(this).activityStop(this);
	  }
		
		/**
		 * Confirms logout. The negative button, labelled yes, deletes every row of the client
		 * table and recreates the activity; the positive one only closes the dialog.
		 */
		@SuppressLint("NewApi") public void ShowLogout() {
		   	 AlertDialog.Builder alertDialog = new AlertDialog.Builder(this , R.style.CustomDialog);
		    
		    // Setting Dialog Title
		    alertDialog.setTitle("خروج از حساب کاربری");
		   
		    // Setting Dialog Message
		    alertDialog.setMessage("آیا مطمئن هستید می خواهید از حساب کاربری خود خارج شوید؟");
		   
		    alertDialog.setNegativeButton("بله",new DialogInterface.OnClickListener() {
		     
		     @Override
		     public void onClick(DialogInterface dialog, int which) {
		      dialog.cancel();
		      
		      try {
		    	  SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT, Context.MODE_PRIVATE, null);
		    	  // Deleting rows rather than the table leaves later SELECTs working, and they
		    	  // then find no client, which empties username in rows 1 and 6.
		    	  mydb.execSQL("DELETE FROM " + TABLE_CLIENT);
		    	  mydb.close();
		    	} 
		    	catch (Exception e){

		    	}
		      
		      // recreate rebuilds the activity, so onCreate and getView read the now-empty table
		      // again. Row 6 loses its logout entry, the client labels keep their layout text, and
		      // a new price fetch starts.
		      recreate();
		      
		     }
		    });
		    alertDialog.setPositiveButton("خیر",new DialogInterface.OnClickListener() {
		     
		     @Override
		     public void onClick(DialogInterface dialog, int which) {
		      dialog.cancel();
		      
		     }
		    });
		   
		    // Showing Alert Message
		    alertDialog.show();
		}
}
