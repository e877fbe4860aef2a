/*
 * Base activity for the home screen and for screens that extend it, such as Chatonline. onCreate
 * inflates the layout a subclass chose, fills the client's name and balance from the local
 * client.db, and fills the right-hand drawer. Drawer rows 0–5 go through open, row 6 becomes a
 * logout entry only while a client row is stored, and the row equal to makanHere shows a toast
 * instead. ShowLogout empties the client table and recreates the activity, so the header and
 * drawer are rebuilt without the client.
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
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

/**
 * Home screen, opened by Splash and by drawer row 0: the stored client's name and balance and the
 * right-side drawer. Chatonline shows its page under the same header and drawer.
 */
public class Main extends Activity {

	/**
	 * Every query in this class builds its SQL from these two names.
	 */
	String DATABASE_CLIENT = "client.db";
	String TABLE_CLIENT = "client";
	/**
	 * Filled by readUsername; an empty string means no client row was found, which leaves row 6
	 * blank and sends row 1 to the login screen.
	 */
	private String username = "";
	private ListView mDrawerList;
	/** The layout of this screen and its own drawer row, which only says so. */
	int layout = R.layout.main;
	int makanHere = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// layout holds whatever a subclass constructor set, so subclasses must assign it before
		// calling super.onCreate.
		setContentView(layout);
		String fontPath = "fonts/byekan.ttf";
		Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
		TextView clientname = (TextView) findViewById(R.id.clientname);
		clientname.setTypeface(tf);
		TextView clientbalance = (TextView) findViewById(R.id.clientbalance);
		TextView clientbalance1 = (TextView) findViewById(R.id.clientbalance1);
		clientbalance1.setTypeface(tf);

		// The client table is made here too, so that a fresh install's first screen finds it.
		try {
			SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null);
			mydb.execSQL("CREATE TABLE IF  NOT EXISTS "
					+ TABLE_CLIENT + " (clientid TEXT, firstname TEXT, lastname TEXT, email TEXT, password TEXT, credit TEXT);");
			Cursor allrows = mydb.rawQuery("SELECT * FROM " + TABLE_CLIENT, null);
			if (allrows.moveToFirst()) {
				do {
					// Columns follow the CREATE TABLE order: 1 first name, 2 last name, 5 credit.
					// With several rows, each one overwrites the views, so the last row is shown.
					// With no rows, the views keep their layout text and the balance label is not
					// set.
					clientname.setText(allrows.getString(1) + " " + allrows.getString(2));
					clientbalance.setText(allrows.getString(5));
					clientbalance1.setText("موجودی:");
				} while (allrows.moveToNext());
			}
			allrows.close();
			mydb.close();
		} catch (Exception e) {
		}

		mDrawerList = (ListView) findViewById(R.id.left_drawer);
		// The resource and view ids given here only reach ArrayAdapter; the overridden getView
		// builds every row from radif_menu itself.
		mDrawerList.setAdapter(new AdaptereMan2(this, android.R.layout.simple_list_item_1, R.id.textView1, getResources().getStringArray(R.array.menu)));
	}

	/**
	 * Builds each drawer row fresh (convertView is never reused) and picks the row's icon and
	 * click action from its position. Positions 0–5 have icons, 6 is logout, and any later menu
	 * entry gets its text only.
	 */
	private class AdaptereMan2 extends ArrayAdapter<String> {

		public AdaptereMan2(Context context, int resource, int textViewResourceId, String[] strings) {
			super(context, resource, textViewResourceId, strings);
		}

		@Override
		public View getView(int makan, View convertView, ViewGroup parent) {
			LayoutInflater bazkonande = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View radif = bazkonande.inflate(R.layout.radif_menu, parent, false);
			String[] radifha = getResources().getStringArray(R.array.menu);
			ImageView tasvir = (ImageView) radif.findViewById(R.id.imageView1);
			TextView matn = (TextView) radif.findViewById(R.id.textView1);
			matn.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/byekan.ttf"));
			matn.setText(radifha[makan]);
			// Icons are indexed by position, so only positions 0–5 may index this array; the makan
			// < 6 branch keeps that bound.
			int[] tasvirha = {R.drawable.home, R.drawable.clientarea, R.drawable.product, R.drawable.chat, R.drawable.news, R.drawable.url};
			// The current-screen test comes first. On Chatonline, for example (makanHere 3), row 3
			// shows the toast instead of opening another chat screen.
			if (makan == makanHere) {
				tasvir.setImageResource(tasvirha[makan]);
				matn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(getApplicationContext(), "در همین صفحه حضور دارید.", Toast.LENGTH_SHORT).show();
					}
				});
			} else if (makan < 6) {
				tasvir.setImageResource(tasvirha[makan]);
				// Copied to a final local so the anonymous listener can capture it.
				final int radifmakan = makan;
				matn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						open(radifmakan);
					}
				});
			} else if (makan == 6) {
				// The client table is read again on every bind. A row 6 built after logout
				// therefore has empty text, no icon and no listener.
				readUsername();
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

	/** Opens what drawer row makan names; row 1 is the client area, or the login without a client. */
	void open(int makan) {
		// Indexes match drawer rows 0–4. Row 5 returns before the array is indexed, and getView
		// never passes 6 here.
		Class<?>[] safheha = {Main.class, ClientArea.class, Products.class, Chatonline.class, Announcement.class};
		if (makan == 5) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://webhost.example/")));
			return;
		}
		if (makan == 1) {
			// Read here, not taken from onCreate, so a logout made on another screen is seen by a
			// screen that was already open.
			readUsername();
			if (username.equals("")) {
				startActivity(new Intent(this, Dologin.class));
				return;
			}
		}
		startActivity(new Intent(this, safheha[makan]));
	}

	/**
	 * Sets username to the email column (index 3) of the last stored row, or to empty when the
	 * table has no rows. If the query throws, for example because the table is missing, the
	 * exception is swallowed and username keeps its previous value.
	 */
	private void readUsername() {
		try {
			SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null);
			Cursor allrows = mydb.rawQuery("SELECT * FROM " + TABLE_CLIENT, null);
			if (allrows.moveToFirst()) {
				do {
					username = allrows.getString(3);
				} while (allrows.moveToNext());
			} else {
				username = "";
			}
			allrows.close();
			mydb.close();
		} catch (Exception e) {
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_activity_actions, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any options item toggles the right-hand drawer; the item id is not checked.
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
		// Paired with activityStop in onStop, so the analytics tracker records the span while each
		// screen is visible.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	public void ShowLogout() {
		// The negative button carries the confirmation and empties the table; the positive button
		// only closes the dialog.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.CustomDialog);
		alertDialog.setTitle("خروج از حساب کاربری");
		alertDialog.setMessage("آیا مطمئن هستید می خواهید از حساب کاربری خود خارج شوید؟");
		alertDialog.setNegativeButton("بله", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				try {
					SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null);
					// Every row is removed, because readUsername treats an empty table as logged
					// out.
					mydb.execSQL("DELETE FROM " + TABLE_CLIENT);
					mydb.close();
				} catch (Exception e) {
				}
				// Rebuilding the activity reruns onCreate, so the header and drawer stop showing
				// the client.
				recreate();
			}
		});
		alertDialog.setPositiveButton("خیر", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		alertDialog.show();
	}
}
