/*
 * Implements the products screen: it shows the stored client's name and balance, turns each
 * product into a pair of tappable table rows that open that product's screen, and fills a side
 * navigation drawer. The drawer, the header and the logout dialog all read or clear the same local
 * SQLite client table, so whether anyone is logged in depends only on whether that table has rows.
 * The `username` field is shared between the drawer's client-area click and the building of its
 * logout row. A confirmed logout empties the table and recreates the activity, which rebuilds the
 * drawer without the logout entry.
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
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

public class Products extends Activity  {
	
	/**
	 * The database file and table are opened fresh by `onCreate`, by the drawer's client-area and
	 * logout rows, and by `ShowLogout`; none of them keeps a connection open between uses.
	 */
	String DATABASE_CLIENT = "client.db";
	String TABLE_CLIENT = "client";
	/**
	 * Holds the value read from column 3 of the last client row, or empty when the table has no
	 * rows; it is set by the drawer and then tested against the empty string to decide between
	 * login and client area.
	 */
	private String username = "";
	private ListView mDrawerList;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.products);
		TextView txt1 = (TextView) findViewById(R.id.textView1);
	    String fontPath = "fonts/byekan.ttf";
  	    // One Typeface is loaded from assets and applied to every label below, so a missing font
  	    // file fails here before any view is set up.
  	    Typeface tf = Typeface.createFromAsset(this.getAssets(), fontPath);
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
	    
	    mDrawerList = (ListView)findViewById(R.id.left_drawer);
		// The adapter receives the menu string array, but `getView` reads that array again by
		// position, so the array order must match the position cases in `getView`.
		mDrawerList.setAdapter(new AdaptereMan2(this,android.R.layout.simple_list_item_1,R.id.textView1, getResources().getStringArray(R.array.menu)));
	    
		TextView clientname = (TextView) findViewById(R.id.clientname);
		TextView clientbalance = (TextView) findViewById(R.id.clientbalance);
		TextView clientbalance1 = (TextView) findViewById(R.id.clientbalance1);
		try {
			SQLiteDatabase mydb = openOrCreateDatabase(
					DATABASE_CLIENT,
					MODE_PRIVATE, null);
			Cursor allrows = mydb.rawQuery("SELECT * FROM "
					+ TABLE_CLIENT, null);
			// Each row overwrites the same two labels, so with two stored rows only the second
			// row's name and balance stay visible; with no rows the labels keep their layout text
			// and the balance caption is never set.
			if (allrows.moveToFirst()) {
				do {
					// Columns are read by index: 1 and 2 are joined with a space for the name and
					// 5 is shown as the balance, so a change to the table's column order changes
					// what appears here.
					String firstname = allrows.getString(1);
					String lastname = allrows.getString(2);
					String credit = allrows.getString(5);
					clientname
							.setText(firstname + " " + lastname);	
					clientbalance.setText(credit);
					clientbalance1.setText("موجودی:");
				} while (allrows.moveToNext());
			}
			allrows.close();
			mydb.close();
		} catch (Exception e) {
		}
		
		// Each product appears as two rows (for example tableRow2 and tableRow4), and both rows of
		// a pair get identical listeners, so tapping either one opens the same screen.
		final TableRow hostlinux = (TableRow)findViewById(R.id.tableRow2);
		final TableRow hostlinux2 = (TableRow)findViewById(R.id.tableRow4);
		final TableRow hostlinuxiran = (TableRow)findViewById(R.id.tableRow1);
		final TableRow hostlinuxiran2 = (TableRow)findViewById(R.id.tableRow3);
		final TableRow hostlinuxpro = (TableRow)findViewById(R.id.tableRow6);
		final TableRow hostlinuxpro2 = (TableRow)findViewById(R.id.tableRow8);
		final TableRow hostdl = (TableRow)findViewById(R.id.tableRow5);
		final TableRow hostdl2 = (TableRow)findViewById(R.id.tableRow7);
		final TableRow resellerweb = (TableRow)findViewById(R.id.tableRow10);
		final TableRow resellerweb2 = (TableRow)findViewById(R.id.tableRow12);
		final TableRow vpsalman = (TableRow)findViewById(R.id.tableRow9);
		final TableRow vpsalman2 = (TableRow)findViewById(R.id.tableRow11);
		final TableRow dedserveralman = (TableRow)findViewById(R.id.tableRow14);
		final TableRow dedserveralman2 = (TableRow)findViewById(R.id.tableRow16);
		final TableRow emailserver = (TableRow)findViewById(R.id.tableRow13);
		final TableRow emailserver2 = (TableRow)findViewById(R.id.tableRow15);
		final TableRow appandroid = (TableRow)findViewById(R.id.tableRow18);
		final TableRow appandroid2 = (TableRow)findViewById(R.id.tableRow20);
		final TableRow listdomain = (TableRow)findViewById(R.id.tableRow17);
		final TableRow listdomain2 = (TableRow)findViewById(R.id.tableRow19);
		
		// Each listener starts a new activity on top of this one without finishing it, so the back
		// button returns to the product list.
		hostlinux.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				Intent intent = new Intent(Products.this,Hostlinux.class);
				startActivity(intent);
			}
			
		});
		hostlinux2.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				Intent intent = new Intent(Products.this,Hostlinux.class);
				startActivity(intent);
			}
			
		});
		hostlinuxiran.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				Intent intent = new Intent(Products.this,Hostlinuxiran.class);
				startActivity(intent);
			}
			
		});
		hostlinuxiran2.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				Intent intent = new Intent(Products.this,Hostlinuxiran.class);
				startActivity(intent);
			}
			
		});
		hostlinuxpro.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				Intent intent = new Intent(Products.this,Hostlinuxpro.class);
				startActivity(intent);
			}
			
		});
		hostlinuxpro2.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				Intent intent = new Intent(Products.this,Hostlinuxpro.class);
				startActivity(intent);
			}
			
		});
		hostdl.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				Intent intent = new Intent(Products.this,Hostdl.class);
				startActivity(intent);
			}
			
		});
		hostdl2.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				Intent intent = new Intent(Products.this,Hostdl.class);
				startActivity(intent);
			}
			
		});
		resellerweb.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				Intent intent = new Intent(Products.this,Resellerwebhost.class);
				startActivity(intent);
			}
			
		});
		resellerweb2.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				Intent intent = new Intent(Products.this,Resellerwebhost.class);
				startActivity(intent);
			}
			
		});
		vpsalman.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				Intent intent = new Intent(Products.this,Vpsgermany.class);
				startActivity(intent);
			}
			
		});
		vpsalman2.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				Intent intent = new Intent(Products.this,Vpsgermany.class);
				startActivity(intent);
			}
			
		});
		dedserveralman.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				Intent intent = new Intent(Products.this,Dedservergermany.class);
				startActivity(intent);
			}
			
		});
		dedserveralman2.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				Intent intent = new Intent(Products.this,Dedservergermany.class);
				startActivity(intent);
			}
			
		});
		emailserver.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				Intent intent = new Intent(Products.this,Emailserver.class);
				startActivity(intent);
			}
			
		});
		emailserver2.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				Intent intent = new Intent(Products.this,Emailserver.class);
				startActivity(intent);
			}
			
		});
		appandroid.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				Intent intent = new Intent(Products.this,Appandroid.class);
				startActivity(intent);
			}
			
		});
		appandroid2.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				Intent intent = new Intent(Products.this,Appandroid.class);
				startActivity(intent);
			}
			
		});
		listdomain.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				Intent intent = new Intent(Products.this,Listdomain.class);
				startActivity(intent);
			}
			
		});
		listdomain2.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				Intent intent = new Intent(Products.this,Listdomain.class);
				startActivity(intent);
			}
			
		});
		
	}
	
	/**
	 * Builds each drawer entry from its position: position 0 is home, 1 is the client area, 2 is
	 * this page, 3 is chat, 4 is announcements, 5 is the website and 6 is logout. Positions past 6
	 * get only text, with no icon or click handler.
	 */
	private class AdaptereMan2 extends ArrayAdapter<String>{

		public AdaptereMan2(Context context, int resource,
				int textViewResourceId, String[] strings){
			super(context,resource,textViewResourceId,strings);
		}
		
		@SuppressWarnings("deprecation")
		@Override
		public View getView(int makan, View convertView, ViewGroup parent){
			// A new row is inflated on every call and `convertView` is not used, so each row's
			// listener and icon are set from scratch.
			LayoutInflater bazkonande=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View radif = bazkonande.inflate(R.layout.radif_menu, parent, false);
			String[] radifha=getResources().getStringArray(R.array.menu);
			ImageView tasvir = (ImageView) radif.findViewById(R.id.imageView1);
			TextView matn = (TextView) radif.findViewById(R.id.textView1);
			String fontPath = "fonts/byekan.ttf";
			Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
			matn.setTypeface(tf);
			matn.setText(radifha[makan]);
			// Click handlers are attached to the text view rather than the whole row, so only taps
			// on the text react.
			if(makan==0){
				tasvir.setImageResource(R.drawable.home);
				matn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(), Main.class);
						startActivity(intent);
					}
				});
			} else if(makan==1){
				tasvir.setImageResource(R.drawable.clientarea);
				matn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The client table is read at click time, not when the row is built, so a
						// login or logout made after the drawer was built is seen here.
						try {
							SQLiteDatabase mydb = openOrCreateDatabase(
									DATABASE_CLIENT,
									MODE_PRIVATE, null);
							Cursor allrows = mydb.rawQuery("SELECT * FROM "
									+ TABLE_CLIENT, null);
							if (allrows.moveToFirst()) {
								do {
									String email = allrows.getString(3);
									// username is an activity field; an empty table empties it.
									username = email;
								} while (allrows.moveToNext());
							} else {
								username = "";
							}
							allrows.close();
							mydb.close();
						} catch (Exception e) {
							// If the table cannot be opened or queried, the user is sent to the
							// login screen and the username check below is skipped.
							Intent intent = new Intent(Products.this, Dologin.class);
							startActivity(intent);
							return;
						}
						// An empty username, from an empty table, leads to the login screen; any
						// stored row leads to the client area.
						if (username.equals("")) {
							Intent intent = new Intent(Products.this, Dologin.class);
							startActivity(intent);
						} else {
							Intent intent = new Intent(Products.this, ClientArea.class);
							startActivity(intent);
						}
					}
				});
			} else if(makan==2){
				tasvir.setImageResource(R.drawable.product);
				matn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Tapping the products entry only shows a short toast, because this
						// activity is already open.
						Toast toast = Toast.makeText(getApplicationContext(), "در همین صفحه حضور دارید.", Toast.LENGTH_SHORT);
						toast.show();
					}
				});
			} else if(makan==3){
				tasvir.setImageResource(R.drawable.chat);
				matn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(), Chatonline.class);
						startActivity(intent);
					}
				});
			} else if(makan==4){
				tasvir.setImageResource(R.drawable.news);
				matn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(), Announcement.class);
						startActivity(intent);
					}
				});
			} else if(makan==5){
				tasvir.setImageResource(R.drawable.url);
				matn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Opens the site in whatever app handles a view intent for that address,
						// usually the browser, rather than inside this app.
						Intent site = new Intent(Intent.ACTION_VIEW, Uri.parse("http://webhost.example/"));
						startActivity(site);
					}
				});
			} else if(makan==6){
				// The logout row checks the table while it is being built, which is why
				// `ShowLogout` must recreate the activity to make this entry hide or show again.
				try {
					SQLiteDatabase mydb = openOrCreateDatabase(
							DATABASE_CLIENT,
							MODE_PRIVATE, null);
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
				} catch (Exception e) {
				}
				// When no one is logged in, the text is cleared and no icon or listener is set, so
				// the entry stays as a blank, inert row.
				if (username.equals("")) {
					matn.setText("");
				} else {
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

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main_activity_actions, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/** Toggles the right-side navigation drawer */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // The drawer layout is looked up on every call; any item in the options menu toggles the
	    // right-hand drawer, and the item itself is never checked.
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
		// `activityStart` here and `activityStop` in `onStop` must stay paired with the lifecycle
		// so that analytics counts each visible session once.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
	
	/**
	 * Asks the user to confirm logout. The negative button performs the logout and the positive
	 * button only dismisses the dialog, so the labels and the roles are tied to these two button
	 * slots.
	 */
	public void ShowLogout() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this,
				R.style.CustomDialog);
		alertDialog.setTitle("خروج از حساب کاربری");
		alertDialog.setMessage("آیا مطمئن هستید می خواهید از حساب کاربری خود خارج شوید؟");
		alertDialog.setNegativeButton("بله",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						try {
							SQLiteDatabase mydb = openOrCreateDatabase(
									DATABASE_CLIENT,
									MODE_PRIVATE, null);
							// Deleting every row is what counts as logging out, because login
							// state everywhere in this screen comes only from whether the table
							// has rows.
							mydb.execSQL("DELETE FROM " + TABLE_CLIENT);
							mydb.close();
						} catch (Exception e) {
						}
						// Recreating reruns `onCreate`, which refreshes the header and rebuilds
						// the drawer so the logout entry disappears. It runs even if the delete
						// failed.
						recreate();
					}
				});
		alertDialog.setPositiveButton("خیر",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});

		alertDialog.show();
	}
	
}
