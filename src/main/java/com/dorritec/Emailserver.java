/*
 * Shows the client stored in a local SQLite table (name and credit) on a screen with a right-side
 * navigation drawer, plus an image that opens an order page in the browser. The drawer rows come
 * from an inner ArrayAdapter that maps row positions 0 to 6 to screens, a web link, or a logout
 * action. Rows 1 and 6 reread the client table into the shared username field to choose between
 * the login and client-area screens, and to decide whether a logout row appears. ShowLogout
 * deletes all client rows and recreates the activity so the drawer is rebuilt. Analytics tracking
 * is started in onStart and stopped in onStop.
 */
package com.dorritec;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

public class Emailserver extends Activity {
	
	private ListView mDrawerList;
	/**
	 * Database file and table names, shared by every query here and by the delete in ShowLogout.
	 */
	String DATABASE_CLIENT = "client.db";
	String TABLE_CLIENT = "client";
	/**
	 * Holds the email column of the last client row read. The empty string means no client is
	 * stored. It is written by the drawer code and read right after each write.
	 */
	private String username = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.emailserver);
		
		TextView txt1 = (TextView) findViewById(R.id.textView1);
		// Loaded from the app assets and applied to each label below. The adapter loads the same
		// font again for every drawer row.
		final String fontPath = "fonts/byekan.ttf";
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
		
		// The item layout given here is not shown, because getView inflates its own row layout.
		// Only the count and order of the menu string array matter.
		mDrawerList = (ListView)findViewById(R.id.left_drawer);	
		mDrawerList.setAdapter(new AdaptereMan2(this,
				android.R.layout.simple_list_item_1, R.id.textView1, getResources()
						.getStringArray(R.array.menu)));
		TextView clientname = (TextView) findViewById(R.id.clientname);
		final TextView clientbalance = (TextView) findViewById(R.id.clientbalance);
		TextView clientbalance1 = (TextView) findViewById(R.id.clientbalance1);
		// Each row overwrites the same views, so with several rows the last one is displayed.
		// Columns are read by index: 1 and 2 form the name, 5 is the credit. Any exception, such
		// as a missing table, leaves the views as the layout defines them.
		try{
				SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null);
				Cursor allrows  = mydb.rawQuery("SELECT * FROM " +TABLE_CLIENT, null);
				if(allrows.moveToFirst())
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
		catch (Exception e) {}
		
		ImageView img1 = (ImageView)findViewById(R.id.imageView24);
		img1.setOnClickListener(new View.OnClickListener()
		{ 

			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal.hosting.example/cart.php?a=add&pid=112"));
				startActivity(intent);
			}
			
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main_activity_actions, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any menu item toggles the drawer on the right edge. It does not switch on which item was
		// chosen.
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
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
	    // Paired with activityStop in onStop, so analytics count the time this screen is visible.
	    EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
    protected void onStop() {
	    super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);
	}
	
	/**
	 * Builds each drawer row from scratch. The position decides the icon and the click target, so
	 * the menu array needs at least seven entries for every branch to be reached.
	 */
	private class AdaptereMan2 extends ArrayAdapter<String> {

		public AdaptereMan2(Context context, int resource, int textViewResourceId,
				String[] strings) {
			super(context, resource, textViewResourceId, strings);
		}

		@Override
		public View getView(int makan, View convertView, ViewGroup parent) {

			// convertView is never reused, so every call inflates a new row and rereads the
			// strings.
			LayoutInflater bazkonande = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View radif = bazkonande.inflate(R.layout.radif_menu, parent, false);
			String[] radifha = getResources().getStringArray(R.array.menu);

			ImageView tasvir = (ImageView) radif.findViewById(R.id.imageView1);
			TextView matn = (TextView) radif.findViewById(R.id.textView1);
			final String fontPath = "fonts/byekan.ttf";
			Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
			matn.setTypeface(tf);
			matn.setText(radifha[makan]);

			// Positions 0 and 2 to 4 open app screens, and 5 opens the website. Position 1 checks
			// login state on click, and position 6 checks it when the row is built.
			if (makan == 0) {
				tasvir.setImageResource(R.drawable.home);
				matn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent intent=new Intent(getApplicationContext(), Main.class);
						Emailserver.this.startActivity(intent);
					}

				});

			} else if (makan == 1) {
				tasvir.setImageResource(R.drawable.clientarea);
				matn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						
						// The username field keeps its last value between clicks. An empty table
						// empties it.
						try{
							 	// Column 3 is taken as the email. With several rows the last one
							 	// wins, and an empty table falls to the else branch.
							 	SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null);
							 	Cursor allrows  = mydb.rawQuery("SELECT * FROM " +TABLE_CLIENT, null);
								if(allrows.moveToFirst())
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
							 catch(Exception e)
							 {
								 // A failed read is treated like a missing login. The return skips
								 // the username check below.
								 Intent intent=new Intent(Emailserver.this, Dologin.class);
									startActivity(intent);
									return;
							 }
						 if(username.equals(""))
						 {
							 Intent intent=new Intent(Emailserver.this, Dologin.class);
							 	startActivity(intent);
						 }
						 else
						 {
							Intent intent=new Intent(Emailserver.this,ClientArea.class);
							startActivity(intent); 
						 }
					}

				});
				

			} else if (makan == 2) {
				tasvir.setImageResource(R.drawable.product);
				matn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
					Intent intent=new Intent(getApplicationContext(), Products.class);
						Emailserver.this.startActivity(intent);
					}

				});

			} else if (makan == 3) {
				tasvir.setImageResource(R.drawable.chat);
				matn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent intent=new Intent(getApplicationContext(), Chatonline.class);
						Emailserver.this.startActivity(intent);

					}

				});

			} else if (makan == 4) {
				tasvir.setImageResource(R.drawable.news);
				matn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent intent=new Intent(getApplicationContext(), Announcement.class);
						Emailserver.this.startActivity(intent);

					}

				});

			} else if (makan == 5) {
				tasvir.setImageResource(R.drawable.url);
				matn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent site=new Intent(Intent.ACTION_VIEW, Uri.parse("http://hosting.example/"));
						Emailserver.this.startActivity(site);

					}

				});

			} else if (makan == 6) 
			{
				// Runs while the row is built, not on click, so the row reflects the table at the
				// moment the drawer is drawn. Example: one stored row with a non-empty column 3
				// gives the logout icon and listener. An empty table or an exception leaves
				// username as "" and a blank row with no listener.
				try{
						 	SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null);
						 	Cursor allrows  = mydb.rawQuery("SELECT * FROM " +TABLE_CLIENT, null);
							if(allrows.moveToFirst())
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
						 catch(Exception e)
						 {
						 }
					if(username.equals(""))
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
	
	public void ShowLogout()
	{
		// The negative button carries the confirming action and performs the logout. The positive
		// button only closes the dialog.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.CustomDialog);
	    alertDialog.setTitle("خروج از حساب کاربری");
	    alertDialog.setMessage("آیا مطمئن هستید می خواهید از حساب کاربری خود خارج شوید؟");
	    alertDialog.setNegativeButton("بله",new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				try
				{
					SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null);
					// Removing every row is what makes username read as "" the next time rows 1
					// and 6 check the table.
					mydb.execSQL("DELETE FROM " + TABLE_CLIENT);
					mydb.close();
				}
				catch(Exception e){}
				// Recreating reruns onCreate and rebuilds the drawer, so row 6 rereads the
				// now-empty table and turns blank. The name and balance labels keep their layout
				// values, since the loop in onCreate finds no rows.
				Emailserver.this.recreate();
			}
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
