/*
 * Shows domain registration prices fetched from a remote endpoint, beside the client's name and
 * credit read from a local SQLite table. onCreate sets a custom font on the screen's labels and
 * fills the client block from the "client" table. It then sets the static url, starts JSONParse2
 * and binds the price labels that the task later writes into. The task fetches a JSON object
 * through JSONParser with the two key fields and the url, then copies each of eight plan arrays
 * into its label on the main thread. A right-hand drawer built by AdaptereMan2 links to other
 * screens and, based on whether the client table has a row, to login, the client area or logout. A
 * null result or a bad plan1 array opens a dialog that either reruns the task or ends the process.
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

public class Listdomain extends Activity {

    // url to make request
    private static String url;

// JSON Node names

    private static final String json_plan1 = "plan1";

    /**
     * Key read from each element of the plan1 array and shown in txtplan1; every plan uses the
     * same "annually" key, each under its own constant.
     */
    private static final String json_node_plan1_1 = "annually";

    /**
     * Second key, read only for plan1 elements, whose value goes to txt2plan1.
     */
    private static final String json_node_plan1_2 = "5sal";

    private static final String json_plan2 = "plan2";

    private static final String json_node_plan2_1 = "annually";

    private static final String json_plan3 = "plan3";

    private static final String json_node_plan3_1 = "annually";

    private static final String json_plan4 = "plan4";

    private static final String json_node_plan4_1 = "annually";

    private static final String json_plan5 = "plan5";

    private static final String json_node_plan5_1 = "annually";

    private static final String json_plan6 = "plan6";

    private static final String json_node_plan6_1 = "annually";

    private static final String json_plan7 = "plan7";

    private static final String json_node_plan7_1 = "annually";

    private static final String json_plan8 = "plan8";

    private static final String json_node_plan8_1 = "annually";


    /**
     * Hold the arrays from the last fetch that found each key; a plan whose key is missing keeps
     * its previous array, or null on the first fetch.
     */
    JSONArray plan1 = null;
    JSONArray plan2 = null;
    JSONArray plan3 = null;
    JSONArray plan4 = null;
    JSONArray plan5 = null;
    JSONArray plan6 = null;
    JSONArray plan7 = null;
    JSONArray plan8 = null;
    static InputStream is = null;
    static JSONObject jObj = null;
    static String json = "";

    /**
     * Overwritten by every plan block in turn. After onPostExecute it holds the element count of
     * the last plan array found; for example, if plan8 is missing it holds plan7's length.
     */
    public int json_length;
    /**
     * Each is sized to its plan array and filled by index. If element i throws, slots from i on
     * stay null.
     */
    public String[] json_string_plan1_1_all;
    public String[] json_string_plan1_2_all;
    public String[] json_string_plan2_1_all;
    public String[] json_string_plan3_1_all;
    public String[] json_string_plan4_1_all;
    public String[] json_string_plan5_1_all;
    public String[] json_string_plan6_1_all;
    public String[] json_string_plan7_1_all;
    public String[] json_string_plan8_1_all;
    public String app_id_string;

    private ListView mDrawerList;

    /**
     * Bound in onCreate to the label each plan writes its value into; they stay null until then.
     */
    private TextView txtplan1;
    private TextView txt2plan1;
    private TextView txtplan2;
    private TextView txtplan3;
    private TextView txtplan4;
    private TextView txtplan5;
    private TextView txtplan6;
    private TextView txtplan7;
    private TextView txtplan8;
    /**
     * Shared by onCreate, drawer rows 1 and 6, and logout; all of them open the same private
     * database and read or clear this one table.
     */
    String DATABASE_CLIENT="client.db";
    String TABLE_CLIENT="client";
    /**
     * Set by the drawer's table lookups to the email column of the last client row, or "" when the
     * table has no rows. An empty string is what routes row 1 to login and blanks row 6.
     */
    private String username = "";
/**
 * Passed, together with url, to JSONParser.getJSONFromUrl on every fetch.
 */
private  String ukey="YOUR_REST_KEY";//restkey
    private  String pkey="YOUR_REST_API_KEY";//restapikey

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.listdomain);

        //chager font

        TextView txt1 = (TextView) findViewById(R.id.textView1);
        String fontPath = "fonts/byekan.ttf";
        // The font is loaded once here and applied to every label below; AdaptereMan2.getView
        // loads it again for each drawer row it builds.
        Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
        txt1.setTypeface(tf);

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

        // Menu Slit
        mDrawerList = (ListView) findViewById(R.id.left_drawer);
        // AdaptereMan2.getView inflates its own row layout, so the menu string array mainly sets
        // how many rows the drawer has.
        mDrawerList.setAdapter(new AdaptereMan2(this, android.R.layout.simple_list_item_1, R.id.textView1, getResources().getStringArray(R.array.menu)));

        //name for client area
        TextView clientname = (TextView) findViewById(R.id.clientname);
        TextView clientbalance = (TextView) findViewById(R.id.clientbalance);
        TextView clientbalance1 = (TextView) findViewById(R.id.clientbalance1);
        // Columns are read by index: 1 and 2 form the name and 5 is the credit. With several rows,
        // each pass overwrites the labels, so the last row is shown. Any exception, such as the
        // table not existing yet on a new install, is ignored and the labels keep their layout
        // text.
        try {
            //get data from database
            SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null);
            Cursor allrows = mydb.rawQuery("SELECT * FROM " + TABLE_CLIENT, null);
            if (allrows.moveToFirst()) {
                do {
                    String firstname = allrows.getString(1);
                    String lastname = allrows.getString(2);
                    String credit = allrows.getString(5);
                    clientname.setText(firstname + " " + lastname);
                    clientbalance.setText(credit);
                    // The fixed Persian label placed before the credit value; it is only set when
                    // a client row exists.
                    clientbalance1.setText("موجودی:");

                } while (allrows.moveToNext());
            }
            allrows.close();
            mydb.close();
        } catch (Exception e) {
        }

        // Show data from API

        // getting JSON string from URL
        url = "https://portal.sample-provider.example/app/domainregister.php";
        // The task starts before the plan labels are bound below. onPostExecute is delivered on
        // the main thread, which cannot run it until onCreate returns, so the txtplan fields are
        // set by then.
        new JSONParse2().execute();

        //plan1
        txtplan1 = (TextView) findViewById(R.id.textView7);
        // Plan1 is the only plan with two labels: textView7 for "annually" and textView6 for
        // "5sal".
        txt2plan1 = (TextView) findViewById(R.id.textView6);
        //plan2
        txtplan2 = (TextView) findViewById(R.id.textView10);
        //plan3
        txtplan3 = (TextView) findViewById(R.id.textView13);
        //plan4
        txtplan4 = (TextView) findViewById(R.id.textView16);
        //plan5
        txtplan5 = (TextView) findViewById(R.id.textView19);
        //plan6
        txtplan6 = (TextView) findViewById(R.id.textView21);
        //plan7
        txtplan7 = (TextView) findViewById(R.id.textView24);
        //plan8
        txtplan8 = (TextView) findViewById(R.id.textView27);

//click on image

        ImageView img1 = (ImageView) findViewById(R.id.imageView5);
        // Opens the domain registration cart page outside the app through an ACTION_VIEW intent;
        // the price list itself stays on this screen.
        img1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri

                        .parse("http://portal.sample-provider.example/cart.php?a=add&domain=register"));

                startActivity(intent);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

		/* ActionBar */
        getMenuInflater().inflate(R.menu.main_activity_actions, menu);
        return super.onCreateOptionsMenu(menu);

    }

    /**
     * Whichever action-bar item is tapped, this toggles the drawer: it closes if open, otherwise
     * it opens.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The drawer must sit on the right edge of drawer_layout so that Gravity.RIGHT finds it.
        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.RIGHT)) {
            drawer.closeDrawers();
        } else {
            drawer.openDrawer(Gravity.RIGHT);
        }
		/* End ActionBar */
        return super.onOptionsItemSelected(item);

    }

    //class for show Make menu Slit

    private class AdaptereMan2 extends ArrayAdapter<String> {
        /**
         * Hands the menu strings to ArrayAdapter, which uses them for the row count; getView below
         * builds each row itself.
         */
        public AdaptereMan2(Context context, int resource,
                            int textViewResourceId, String[] strings) {

            super(context, resource, textViewResourceId, strings);
        }

        /**
         * Inflates a new row on each call without reusing convertView. The position picks the icon
         * and click target: 0 Main, 1 login or client area, 2 Products, 3 Chatonline, 4
         * Announcement, 5 the website, 6 logout. Any other position shows only its text.
         */
        @Override
        public View getView(final int makan, View convertView, ViewGroup parent) {

            LayoutInflater bazkonande = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View radif = bazkonande.inflate(R.layout.radif_menu, parent, false);
            // Reads the same array the adapter was built with, so makan is always a valid index
            // here.
            String[] radifha = getResources().getStringArray(R.array.menu);
            ImageView tasvir = (ImageView) radif.findViewById(R.id.imageView1);
            TextView matn = (TextView) radif.findViewById(R.id.textView1);
            //Fonts
            String fontPath = "fonts/byekan.ttf";
            Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
            matn.setTypeface(tf);
            matn.setText(radifha[makan]);

            //Change the name and image in the context of the Links  & their connection to other pages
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

            } else if (makan == 1) {

                tasvir.setImageResource(R.drawable.clientarea);
                matn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // The client lookup runs at click time, so a login made after the drawer
                        // was drawn is seen. If the query throws, the user goes to Dologin and the
                        // return skips the check below.
                        try {

                            //get data from database
                            SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null);
                            Cursor allrows = mydb.rawQuery("SELECT * FROM " + TABLE_CLIENT, null);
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
                            Intent intent = new Intent(Listdomain.this, Dologin.class);
                            startActivity(intent);
                            return;
                        }

                        // No client row means "" and leads to Dologin; any stored email leads to
                        // ClientArea.
                        if (username.equals("")) {
                            Intent intent = new Intent(Listdomain.this,
                                    Dologin.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(Listdomain.this,
                                    ClientArea.class);
                            startActivity(intent);
                        }
                    }
                });

            } else if (makan == 2) {
                tasvir.setImageResource(R.drawable.product);
                matn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {

                        Intent intent = new Intent(getApplicationContext(),
                                Products.class);
                        startActivity(intent);
                    }
                });

            } else if (makan == 3) {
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

                        Intent intent = new Intent(getApplicationContext(),
                                Announcement.class);
                        startActivity(intent);
                    }
                });
            } else if (makan == 5) {
                tasvir.setImageResource(R.drawable.url);
                matn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Intent site = new Intent(Intent.ACTION_VIEW, Uri.parse("http://sample-provider.example/"));
                        startActivity(site);
                    }
                });
            } else if (makan == 6) {
                // Unlike row 1, this lookup runs when the row is drawn, not when it is clicked. If
                // it throws, username keeps whatever value an earlier lookup left in the shared
                // field.
                try {
                    //get data from database
                    SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null);
                    Cursor allrows = mydb.rawQuery("SELECT * FROM " + TABLE_CLIENT, null);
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
                // With no client, the row's text is blanked and no icon or listener is set, so the
                // row shows nothing to tap.
                if ((username.equals(""))) {
                    matn.setText("");
                } else {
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
     * Shown when the price fetch returns null or plan1 cannot be read. The "yes" button is wired
     * as the negative button, and the "no" button as the positive one.
     */
    public void ShowAlertDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                this, R.style.CustomDialog);

        // Setting Dialog Title
        alertDialog.setTitle(R.string.title);

        // Setting Dialog Message
        alertDialog.setMessage(R.string.message);

        // Setting Icon to Dialog
        alertDialog.setIcon(R.drawable.ic_launcher);

        // Setting Negative "Yes" Button
        alertDialog.setNegativeButton(R.string.yes,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();
                        //Start Load Data
                        new JSONParse2().execute();

                    }
                });

        // Setting Positive "NO" Button
        alertDialog.setPositiveButton(R.string.no,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Ends this app's own process, so the app closes entirely instead of
                        // returning to an earlier screen.
                        android.os.Process
                                .killProcess(android.os.Process.myPid());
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
        // Starts the analytics session for this activity; it is paired with activityStop in
        // onStop.
        EasyTracker.getInstance(this).activityStart(this);
    }
    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }
    //click for Logout
    public void ShowLogout() {
        // Asks before logging out. On "yes" it empties the client table and recreates the
        // activity, so onCreate and getView run again against the empty table.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                this, R.style.CustomDialog);

        // Setting Dialog Title
        alertDialog.setTitle("خروج از حساب کاربری");

        // Setting Dialog Message
        alertDialog.setMessage("آیا مطمئن هستید می خواهید از حساب کاربری خود خارج شوید؟");

        // Setting Negative "Yes" Button
        alertDialog.setNegativeButton("بله",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();
                        try {
                            SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null);

                            // Removes every row but keeps the table, so later SELECTs return no
                            // rows and username becomes "".
                            mydb.execSQL("DELETE FROM " + TABLE_CLIENT);
                            mydb.close();
                        } catch (Exception e) {
                        }
                        // Load form
                        recreate();
                    }
                });

        // Setting Positive "NO" Button
        alertDialog.setPositiveButton("خیر",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * Background fetch of the domain price list. The progress dialog is shown in onPreExecute and
     * dismissed in onPostExecute before the result is read, so every path through this task that
     * still has its screen closes it.
     */
    public class JSONParse2 extends AsyncTask<String, String, JSONObject> {
        /**
         * Created per task in onPreExecute; each retry builds a new task and so a new dialog.
         */
        public ProgressDialog pDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(Listdomain.this, R.style.CustomDialog);
            pDialog.setMessage("درحال دریافت اطلاعات ...");
            pDialog.setIndeterminate(false);
            pDialog.show();

        }

        @Override
        public JSONObject doInBackground(String... args) {
            // Runs off the main thread and ignores args, since it uses the static url and the key
            // fields. A null return is handled in onPostExecute.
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
            // Null triggers the retry dialog in the else branch; otherwise the eight plan blocks
            // run in order, each in its own try.
            if (json != null) {
                //Plan 1
                try {
                    // getJSONArray throws JSONException if the key is missing or not an array. For
                    // plan1 alone this opens the retry dialog; the other plans just print the
                    // trace and the next block still runs.
                    plan1 = json.getJSONArray(json_plan1);

                    json_length = plan1.length();

                    json_string_plan1_1_all = new String[plan1.length()];
                    json_string_plan1_2_all = new String[plan1.length()];

                    // Every pass overwrites the same labels, so they end with the last element's
                    // values. For example, with three elements they show element 2. If element i
                    // lacks a key, getString throws, the loop stops, and the labels keep element
                    // i-1's values, or their earlier text when i is 0.
                    for (int i = 0; i < plan1.length(); i++) {
                        JSONObject c = plan1.getJSONObject(i);
                        json_string_plan1_1_all[i] = new String(c.getString(json_node_plan1_1).getBytes("UTF-8"), "UTF-8");
                        json_string_plan1_2_all[i] = new String(c.getString(json_node_plan1_2).getBytes("UTF-8"), "UTF-8");
                        txtplan1.setText(json_string_plan1_1_all[i]);
                        txt2plan1.setText(json_string_plan1_2_all[i]);



                    }

                } catch (JSONException e) {
                    ShowAlertDialog();

                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }

//Plan 2

                try {
                    // Plans 2 to 8 follow plan1's pattern with a single "annually" value and label
                    // each, except that a JSONException here is only printed.
                    plan2 = json.getJSONArray(json_plan2);

                    json_length = plan2.length();

                    json_string_plan2_1_all = new String[plan2.length()];

                    for (int i = 0; i < plan2.length(); i++) {
                        JSONObject c = plan2.getJSONObject(i);
                        json_string_plan2_1_all[i] = new String(c.getString(json_node_plan2_1).getBytes("UTF-8"), "UTF-8");

                        txtplan2.setText(json_string_plan2_1_all[i]);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }

//Plan 3

                try {
                    // Same single-key pattern, into txtplan3; a failure here leaves txtplan3
                    // unchanged and moves on to plan4.
                    plan3 = json.getJSONArray(json_plan3);

                    json_length = plan3.length();

                    json_string_plan3_1_all = new String[plan3.length()];

                    for (int i = 0; i < plan3.length(); i++) {
                        JSONObject c = plan3.getJSONObject(i);
                        json_string_plan3_1_all[i] = new String(c.getString(json_node_plan3_1).getBytes("UTF-8"), "UTF-8");

                        txtplan3.setText(json_string_plan3_1_all[i]);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
     //Plan 4
                try {
                    // Same pattern for plan4 into txtplan4; its length replaces plan3's in
                    // json_length.
                    plan4 = json.getJSONArray(json_plan4);

                    json_length = plan4.length();

                    json_string_plan4_1_all = new String[plan4.length()];

                    for (int i = 0; i < plan4.length(); i++) {
                        JSONObject c = plan4.getJSONObject(i);
                        json_string_plan4_1_all[i] = new String(c.getString(json_node_plan4_1).getBytes("UTF-8"), "UTF-8");

                        txtplan4.setText(json_string_plan4_1_all[i]);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }

      //Plan 5
                try {
                    // Same pattern for plan5 into txtplan5.
                    plan5 = json.getJSONArray(json_plan5);

                    json_length = plan5.length();

                    json_string_plan5_1_all = new String[plan5.length()];

                    for (int i = 0; i < plan5.length(); i++) {
                        JSONObject c = plan5.getJSONObject(i);
                        json_string_plan5_1_all[i] = new String(c.getString(json_node_plan5_1).getBytes("UTF-8"), "UTF-8");

                        txtplan5.setText(json_string_plan5_1_all[i]);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
    //Plan 6
                try {
                    // Same pattern for plan6 into txtplan6.
                    plan6 = json.getJSONArray(json_plan6);

                    json_length = plan6.length();

                    json_string_plan6_1_all = new String[plan6.length()];

                    for (int i = 0; i < plan6.length(); i++) {
                        JSONObject c = plan6.getJSONObject(i);
                        json_string_plan6_1_all[i] = new String(c.getString(json_node_plan6_1).getBytes("UTF-8"), "UTF-8");

                        txtplan6.setText(json_string_plan6_1_all[i]);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
    //Plan 7
                try {
                    // Same pattern for plan7 into txtplan7.
                    plan7 = json.getJSONArray(json_plan7);

                    json_length = plan7.length();

                    json_string_plan7_1_all = new String[plan7.length()];

                    for (int i = 0; i < plan7.length(); i++) {
                        JSONObject c = plan7.getJSONObject(i);
                        json_string_plan7_1_all[i] = new String(c.getString(json_node_plan7_1).getBytes("UTF-8"), "UTF-8");

                        txtplan7.setText(json_string_plan7_1_all[i]);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
    //Plan 8
                try {
                    // Last block. If plan8 is found, json_length ends with its element count;
                    // otherwise it keeps the count from the last plan that was found.
                    plan8 = json.getJSONArray(json_plan8);

                    json_length = plan8.length();

                    json_string_plan8_1_all = new String[plan8.length()];

                    for (int i = 0; i < plan8.length(); i++) {
                        JSONObject c = plan8.getJSONObject(i);
                        json_string_plan8_1_all[i] = new String(c.getString(json_node_plan8_1).getBytes("UTF-8"), "UTF-8");

                        txtplan8.setText(json_string_plan8_1_all[i]);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }

            }
            else {
                // A null result, from the fetch or the parse in JSONParser, offers the retry or
                // exit dialog.
                ShowAlertDialog();
            }
        }
    }



}
