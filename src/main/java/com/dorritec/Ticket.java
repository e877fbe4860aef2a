/*
 * Shows the signed-in client's support tickets in a list, with a right-side navigation drawer.
 * onCreate reads the stored client row from the local client.db database; with no email it opens
 * Dologin, otherwise loginPost starts Signin2, which posts the stored credentials to the login
 * endpoint. A long enough reply starts JSONParse, which fetches the ticket JSON and fills five
 * parallel string arrays that MyAdapter reads by row position, and failures show a retry dialog.
 * The username and password1 fields carry the credentials from the database read into both
 * background tasks, so they must be set before loginPost runs.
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

/**
 * Fetched tickets and stored credentials live in fields shared by the activity, its adapters and
 * its two AsyncTask subclasses; the tasks write these fields in onPostExecute, which runs on the
 * main thread.
 */
public class Ticket extends Activity {
	
	/**
	 * Static, so one value is shared by every instance; onCreate assigns it and
	 * JSONParse.doInBackground reads it, so a fetch must not start before onCreate has run.
	 */
	private static String url;
	/**
	 * Key of the array inside the ticket response; the five node names below are the keys read
	 * from each element, in the order of the five json_string arrays.
	 */
	private static final String json_name = "ticket";
    private static final String json_node_name_1= "tid";
    private static final String json_node_name_2 = "title";
    private static final String json_node_name_3 = "status";
    private static final String json_node_name_4 = "message";
    private static final String json_node_name_5 = "date";
    private ListView listticket;
    JSONArray ticket = null;
    /**
     * Parallel arrays: index i of each holds one field of the same ticket, filled together in
     * JSONParse.onPostExecute and read by MyAdapter with the row position.
     */
    public String[] json_string_1_all;
    public String[] json_string_2_all;
    public String[] json_string_3_all;
    public String[] json_string_4_all;
    public String[] json_string_5_all;
    public int json_length;
    private ListView mDrawerList;
    /**
     * Starts empty, so the emptiness test in onCreate sends the user to Dologin when no stored row
     * is read; the drawer adapter also rewrites it.
     */
    private String username = "";
    /**
     * Stays null until a stored row is read; it is passed with username to both Signin2 and
     * JSONParser.
     */
    private String password1;
    public String app_id_string;
    /**
     * Database file and table holding the stored client row; every read and every delete in this
     * class uses these two names.
     */
    String DATABASE_CLIENT="client.db";
	String TABLE_CLIENT="client";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.ticket);
		
		TextView txt1 = (TextView) findViewById(R.id.textView1);
		String fontPath = "fonts/byekan.ttf";
		
        // Loaded from the app's assets; the same face is applied to the header labels here and is
        // loaded again for every drawer and ticket row.
        Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
        txt1.setTypeface(tf);
     
        TextView txt6 = (TextView) findViewById(R.id.clientname);
        txt6.setTypeface(tf);
            
        TextView txt7 = (TextView) findViewById(R.id.clientbalance1);
        txt7.setTypeface(tf);
        
        TextView txt8 = (TextView) findViewById(R.id.textView2);
        txt8.setTypeface(tf);
        
        mDrawerList = (ListView)findViewById(R.id.left_drawer);
    	// The drawer's item count comes from R.array.menu; AdaptereMan2 reads the same array again
    	// to label each row.
    	mDrawerList.setAdapter(new AdaptereMan2(Ticket.this,android.R.layout.simple_list_item_1, R.id.textView1,getResources().getStringArray(R.array.menu)));
		
		listticket = (ListView) findViewById(R.id.listticket);
		
		// Set before loginPost can run, since JSONParse reads this field in the background.
		url = "https://portal.hosting.example/app/clientarea.php";
		
		TextView clientname = (TextView) findViewById(R.id.clientname);
		TextView clientbalance = (TextView) findViewById(R.id.clientbalance);
		TextView clientbalance1 = (TextView) findViewById(R.id.clientbalance1);
		
		// Any failure opening or querying the database is swallowed, leaving username empty, which
		// routes to Dologin below.
		try{
    	    SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null);
    	    // Column indexes 1 to 5 are read as first name, last name, email, password and credit;
    	    // column 0 is not read.
    	    Cursor allrows = mydb.rawQuery("SELECT * FROM " + TABLE_CLIENT, null);
    	    if (allrows.moveToFirst() ){
    	    	// Every row overwrites the labels and credentials, so with several rows the last
    	    	// one wins; with none, the labels keep their layout text and username stays empty.
    	    	do{
 	    		   	String firstname = allrows.getString(1) ;
	        		String lastname = allrows.getString(2) ; 
	        		String email = allrows.getString(3) ;
	        		String password = allrows.getString(4) ;
	        		String credit = allrows.getString(5) ;
	        		
	                clientname.setText(firstname + " " + lastname);
	                clientbalance.setText(credit);
	                clientbalance1.setText("موجودی:");
	                username = email;
	                password1 = password;
    	    	}while (allrows.moveToNext());
    	    }
    	    allrows.close();
    	    mydb.close();
    	    }catch(Exception e){
    	    }
		
		// An empty email means no stored login, so Dologin is started; otherwise the stored
		// credentials are checked with the server, which in turn loads the tickets.
		if(username.equals("")){
   					
   					Intent intent = new Intent(this, Dologin.class);
	    			startActivity(intent);
   				}else{
            		loginPost(null);
            }
			
	}
	 
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
	    getMenuInflater().inflate(R.menu.main_activity_actions, menu);
	    return super.onCreateOptionsMenu(menu);
	}

	@Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
    	// Every action-bar item, whatever it is, toggles the right-hand drawer before the default
    	// handling runs.
    	DrawerLayout mDrawerLayout =(DrawerLayout) findViewById(R.id.drawer_layout);
    	if(mDrawerLayout.isDrawerOpen(Gravity.RIGHT))
    		mDrawerLayout.closeDrawers();
    	else
    		mDrawerLayout.openDrawer(Gravity.RIGHT);
    	return super.onOptionsItemSelected(item);
    }
    
    /**
     * Builds drawer rows whose position decides the icon and the screen a tap opens; positions
     * past 6 get only a label.
     */
    private class AdaptereMan2 extends ArrayAdapter<String> {
	    
    	   public AdaptereMan2(Context context, int resource,
    		  int textViewResourceId, String[] strings) {
    			super(context, resource, textViewResourceId, strings);
    		}

    		/**
    		 * A new row is inflated on every call, and its label comes from R.array.menu by
    		 * position, so the array order must match the branches below. Listeners sit on the
    		 * text view, so only taps on the label navigate.
    		 */
    		public View getView(final int makan, View convertView, ViewGroup parent) {
    		  
    	     
    	    	LayoutInflater bazkonande = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
   		        View radif = bazkonande.inflate(R.layout.radif_menu, parent, false);
   		        String[] radifha = getResources().getStringArray(R.array.menu);
   		        ImageView tasvir = (ImageView)radif.findViewById(R.id.imageView1);
   		        TextView matn = (TextView)radif.findViewById(R.id.textView1);
   		        
   		        String fontPath = "fonts/byekan.ttf";
   				
   		        Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
   		        	matn.setTypeface(tf);
    		     
   		        	matn.setText(radifha[makan]);
   		        	if (makan==0){
   		        		tasvir.setImageResource(R.drawable.home);
   		        		
   		        		matn.setOnClickListener(new View.OnClickListener() {
	              			    @Override
  								public void onClick(View view) { 
   		        			Intent intent = new Intent(getApplicationContext(), Main.class);
   		        			startActivity(intent);
	              			  	}
  								});
   		        	}
   		           else if (makan==1){
   		        	tasvir.setImageResource(R.drawable.clientarea);
  		        	matn.setOnClickListener(new View.OnClickListener() {
              			    @Override
								public void onClick(View view) { 
               				
   		        			// Re-reads the table at tap time, so a login or logout after the row
   		        			// was built is seen; a failing read goes to Dologin at once.
   		        			try{
   		        	    	    SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null);
   		        	    	    Cursor allrows = mydb.rawQuery("SELECT * FROM " + TABLE_CLIENT, null);
   		        	    	    if (allrows.moveToFirst() ){
   		        	    	    	do{
   		        	    		   		            		
   		        		        		String email = allrows.getString(3) ;
   		        		        		username = email;
   		        		    	    	}while (allrows.moveToNext());
   		        	    	    } else {
   		        	    	    	username = "";
   		        	    	    }
   		        	    	    allrows.close();
   		        	    	    mydb.close();
   		        	    	    }catch(Exception e){
   		        	    	    	Intent intent = new Intent(Ticket.this, Dologin.class);
	   		        	   			startActivity(intent);
	   		        	   			return;
   		        	    	    }
   		        			// Example: an empty table sets username to "" and opens Dologin; a
   		        			// stored row with an email opens ClientArea.
   		        			if(username.equals("")){
   		   					
	   		        			Intent intent = new Intent(Ticket.this, Dologin.class);
	   		        			startActivity(intent);
	   		        		}else{
	   			        		Intent intent = new Intent(Ticket.this, ClientArea.class);
	   			        		startActivity(intent);
	   			            }  		    			
              			  	}
								});
   		           }
   		           else if (makan==2){
   		        	tasvir.setImageResource(R.drawable.product);
   		        	
   		        	matn.setOnClickListener(new View.OnClickListener() {
              			    @Override
								public void onClick(View view) { 
               			 	   
               				Intent intent = new Intent(getApplicationContext(), Products.class);
	              			startActivity(intent);
              			  	}
								});
   		           }
   		           else if (makan==3){
   		        	tasvir.setImageResource(R.drawable.chat);
   		        	
   		        	matn.setOnClickListener(new View.OnClickListener() {
              			    @Override
								public void onClick(View view) { 
               			 	   
   		        			Intent intent = new Intent(getApplicationContext(), Chatonline.class);
   		        			startActivity(intent);
              			  	}
								});
   		           }
   		           else if (makan==4){
   		        	tasvir.setImageResource(R.drawable.news);
   		        	
   		        	matn.setOnClickListener(new View.OnClickListener() {
              			    @Override
								public void onClick(View view) { 
               			 	   
   		        			Intent intent = new Intent(getApplicationContext(), Announcement.class);
   		        			startActivity(intent);
              			  	}
								});
   		           }
   		           else if (makan==5){
   		        	tasvir.setImageResource(R.drawable.url);
   		        	
   		        	matn.setOnClickListener(new View.OnClickListener() {
              			    @Override
								public void onClick(View view) { 
               			 	   
   		        			// Hands the site address to whatever app handles the VIEW action for
   		        			// that URI.
   		        			Intent site=new Intent("android.intent.action.VIEW",Uri.parse("http://hosting.example/"));
   		        			startActivity(site);
              			  	}
								});
   		           }else if (makan==6){
   		        		// Checked while the row is built, not on tap: with no stored email the
   		        		// label is cleared and the row gets no listener, so logout is offered only
   		        		// when signed in. A failed read keeps the previous username.
   		        		try{
   	        	    	    SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null);
   	        	    	    Cursor allrows = mydb.rawQuery("SELECT * FROM " + TABLE_CLIENT, null);
   	        	    	    if (allrows.moveToFirst() ){
   	        	    	    	do{
   	        	    		   		            		
   	        		        		String email = allrows.getString(3) ;
   	        		        		username = email;
   	        		    	    	}while (allrows.moveToNext());
   	        	    	    } else {
   	        	    	    	username = "";
   	        	    	    }
   	        	    	    allrows.close();
   	        	    	    mydb.close();
   	        	    	    }catch(Exception e){
   	        	    	    }
   	        			if(username.equals("")){
   	        		    	matn.setText("");
   	        		      }else{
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
     * Shown when the login reply is null, or when the ticket fetch returns null or unparseable
     * JSON.
     */
    public void ShowAlertDialog(){
	    AlertDialog.Builder alertDialog = new AlertDialog.Builder(Ticket.this, R.style.CustomDialog);

	    alertDialog.setTitle(R.string.title);
	    alertDialog.setMessage(R.string.message);
	    alertDialog.setIcon(R.drawable.ic_launcher);

	    // The negative button, labeled with R.string.yes, dismisses the dialog and starts a new
	    // JSONParse with the same stored credentials.
	    alertDialog.setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	           dialog.cancel();
	           new JSONParse().execute();
	        }
	    });

	    // The positive button, labeled with R.string.no, ends the whole app process rather than
	    // just this screen.
	    alertDialog.setPositiveButton(R.string.no, new DialogInterface.OnClickListener(){
	        public void onClick(DialogInterface dialog, int which) {
	           android.os.Process.killProcess(android.os.Process.myPid());
	           System.runFinalizersOnExit(true);
	           System.exit(0);
	           finish();
	           dialog.cancel();
	        }
	    });

	    alertDialog.show();
	}
    
    /**
     * Fetches the ticket list in the background and, on the main thread, turns it into the
     * parallel arrays and the list adapter.
     */
    public class JSONParse extends AsyncTask<String, String, JSONObject> {
    public ProgressDialog pDialog;
    
    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Built in onPreExecute, so the dialog is on screen before doInBackground starts.
        pDialog = new ProgressDialog(Ticket.this, R.style.CustomDialog);
        pDialog.setMessage("درحال دریافت اطلاعات ...");
        pDialog.setIndeterminate(false);
        pDialog.show();
    }

    @Override
    public JSONObject doInBackground(String... args) {
        JSONParser jParser = new JSONParser();
        
        // Uses the credentials read in onCreate and the static url; a null return leads
        // onPostExecute to show the retry dialog.
        JSONObject json = jParser.getJSONFromUrl(username, password1, url);
        return json;
    }
    
    @Override
    public void onPostExecute(JSONObject json) {
        // Left, or rebuilt for a rotation, meanwhile: this screen's window and dialogs are gone.
        if (isFinishing() || isChangingConfigurations()) {
            return;
        }
        pDialog.dismiss();
        if(json!=null){
	            try {
	            // A missing ticket key or a malformed element throws JSONException, which shows
	            // the retry dialog; the list adapter is then not replaced.
	            ticket = json.getJSONArray(json_name);
	                json_length = ticket.length();
	                // All five arrays get the response array's length, which keeps position i
	                // valid in each for MyAdapter. Example: three tickets give five arrays of
	                // length 3 and a three-row list.
	                json_string_1_all = new String[ticket.length()];
	                json_string_2_all = new String[ticket.length()];
	                json_string_3_all = new String[ticket.length()];
	                json_string_4_all = new String[ticket.length()];
	                json_string_5_all = new String[ticket.length()];
	                
	                
	                
	                for(int i = 0; i < ticket.length(); i++){
	                    JSONObject c = ticket.getJSONObject(i);
	                    
	                    json_string_1_all[i] = new String(c.getString(json_node_name_1).getBytes("UTF-8"),"UTF-8");
	                    json_string_2_all[i] = new String(c.getString(json_node_name_2).getBytes("UTF-8"),"UTF-8");
	                    json_string_3_all[i] = new String(c.getString(json_node_name_3).getBytes("UTF-8"),"UTF-8");
	                    json_string_4_all[i] = new String(c.getString(json_node_name_4).getBytes("UTF-8"),"UTF-8");
	                    json_string_5_all[i] = new String(c.getString(json_node_name_5).getBytes("UTF-8"),"UTF-8");
	                    
	                  
	                }
	                
	                // The ids array backs the adapter, so its length sets the row count; the other
	                // arrays are read by position inside getView.
	                listticket.setAdapter(new MyAdapter(Ticket.this,R.layout.list_layout,  R.id.textView1, json_string_1_all));
	                
	            } catch (JSONException er) {
	                ShowAlertDialog();
	            } catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
        		
        }else{
        	ShowAlertDialog();
        }
       
        
    }
	}
    
    private class MyAdapter extends ArrayAdapter<String> {

	    public MyAdapter(Context context, int resource, int textViewResourceId, String[] strings) {
	        super(context, resource, textViewResourceId, strings);
	    }

	    /**
	     * Fills one ticket row: id, title and date as text in the custom font, and the status as
	     * an icon.
	     */
	    @Override
	    public View getView(final int position, View convertView, ViewGroup parent) {
	    	
	    	LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    	   View row = inflater.inflate(R.layout.ticket_list_item, parent, false);
	    	  
	    	  final String tid = json_string_1_all[position];
	    	  TextView tv_1 = (TextView)row.findViewById(R.id.textView1);
	    	  tv_1.setText(tid);
	    	  
	    	  String fontPath = "fonts/byekan.ttf";
				
		      Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
		        
		      tv_1.setTypeface(tf);
		      
	    	  final String title = json_string_2_all[position];
	    	  TextView tv_2 = (TextView)row.findViewById(R.id.textView2);
	    	  tv_2.setText(title );  
	    	  tv_2.setTypeface(tf);
	    	  	    
	    	  final String date = json_string_5_all[position];
	    	  TextView tv_3 = (TextView)row.findViewById(R.id.textView4);
	    	  tv_3.setText(date);
	       		  tv_3.setTypeface(tf);

	       		 
	       		  final String status = json_string_3_all[position];
	       		  ImageView statusIcon = (ImageView)row.findViewById(R.id.imageView1);
	       		  // Status must match one of these exact, case-sensitive strings; anything else,
	       		  // for example "Closed" or "open", falls through to the closed icon.
	       		  if (status.equals("Open")){
	       			  statusIcon.setImageResource(R.drawable.open);
	       		  }else if(status.equals("Answered")){
	       			  statusIcon.setImageResource(R.drawable.answered);
	       		  }else if(status.equals("Customer-Reply")){
	       			  statusIcon.setImageResource(R.drawable.customerreply);
	       		  }else if(status.equals("On Hold")){
	       			  statusIcon.setImageResource(R.drawable.onhold);
	       		  }else if(status.equals("In Progress")){
	       			  statusIcon.setImageResource(R.drawable.inprogress);
	       		  }else {
	       			  statusIcon.setImageResource(R.drawable.closed);
	       		  }
	    	
	    	return row;
	    }
	}
    
   /**
    * Checks the stored credentials with the login endpoint and routes on the first line of the
    * reply.
    */
   public class Signin2 extends AsyncTask<String, Void, String> {

	    private Context context;
	    public ProgressDialog pDialog;
	    /**
	     * The progress dialog is shown here in the constructor, not in onPreExecute, so it appears
	     * as soon as loginPost creates the task.
	     */
	    public Signin2(Context context) {
	        this.context = context;


	        pDialog = new ProgressDialog(Ticket.this, R.style.CustomDialog);
	        pDialog.setMessage("درحال دریافت اطلاعات ...");     
	        pDialog.setIndeterminate(false);
	        pDialog.show();
	    }

	    protected void onPreExecute() {
	        
	    }

	    @Override
	    protected String doInBackground(String... arg0) {
	        try{
	        // Arguments arrive in the order loginPost passes them, email first and then password;
	        // these locals shadow the activity fields.
	        String username = arg0[0];
	        String password = arg0[1];

	        String link = "https://portal.hosting.example/app/login.php";
	        // Builds a key=value&key=value body with both keys and values percent-encoded in
	        // UTF-8.
	        String data  = URLEncoder.encode("username", "UTF-8") + "=" + URLEncoder.encode(username, "UTF-8");
	        data += "&" + URLEncoder.encode("password", "UTF-8") + "=" + URLEncoder.encode(password, "UTF-8");
	        
	        URL url = new URL(link);
            URLConnection conn = url.openConnection();
            // Only the connect step is bounded, to 3000 ms; no read timeout is set here.
            conn.setConnectTimeout(3000);
            // Enabling output makes the HTTP request a POST that carries the body written below.
            conn.setDoOutput(true);
	        

	        //Write    
	        OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
	            wr.write(data);
	            wr.flush();
	            wr.close();

	        // Read only the first line of the response
	        BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
	        StringBuilder sb = new StringBuilder();
	        String line = null;

	        while ((line = reader.readLine()) != null) {
	            sb.append(line);
	            break;
	        }
	            reader.close();
	            return sb.toString();
	        }
	        catch(Exception e){
	            // Any failure, including a timeout or an encoding error, yields null, which makes
	            // onPostExecute show the retry dialog.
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
	    	
	    	if(result!=null){
	        // Two fixed reply codes and any reply shorter than 15 characters all clear the stored
	        // client row and open Dologin; only a reply of 15 or more characters loads the
	        // tickets. Example: a 14-character reply clears the row, and a 20-character one starts
	        // JSONParse.
	        if(result.equals("pws789456")){
	        	
	        	try{
	        		SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null);
	        		
	        		// Deleting every row means the next onCreate finds no email and goes to
	        		// Dologin; a failing delete is ignored and Dologin still opens.
	        		mydb.execSQL("DELETE FROM " + TABLE_CLIENT);
	        			mydb.close();
	        	
	        	    	    }catch(Exception e){
	        	    	    	
	        	    	    }
	        	Intent intent = new Intent(Ticket.this, Dologin.class);
					startActivity(intent);
			 }else if(result.equals("pws456123")){
		        	
		        	try{
		        		SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null);
		        		
		        		mydb.execSQL("DELETE FROM " + TABLE_CLIENT);
		         			mydb.close();
		        	
		        	    	    }catch(Exception e){
		        	    	    	
		        	    	    }
		        	Intent intent = new Intent(Ticket.this, Dologin.class);

		 			startActivity(intent);
		        }else if (result.length()>=15){
		            // Starts after this task's dialog has been dismissed; JSONParse shows its own.
		            new JSONParse().execute();
	        }else{
	        	try{
	        		SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null);
	        		
	        		mydb.execSQL("DELETE FROM " + TABLE_CLIENT);
	        			mydb.close();
	        	
	        	    	    }catch(Exception e){
	        	    	    	
	        	    	    }
	        	Intent intent = new Intent(Ticket.this, Dologin.class);

				startActivity(intent);
	        }
	    	}else{
		     	
		     	// A null result comes only from an exception in doInBackground.
		     	ShowAlertDialog();
		     }
	    }
}
   
    /**
     * Takes a View so it can serve as a click handler; onCreate calls it with null after username
     * and password1 are set.
     */
    public void loginPost(View view) { 
    	
		 new Signin2(this).execute(username,password1);
		 
		 }
    
    /**
     * Confirms logout; it is reached only from the drawer's last row, which gets its listener only
     * when an email is stored.
     */
    public void ShowLogout(){
	    AlertDialog.Builder alertDialog = new AlertDialog.Builder(Ticket.this, R.style.CustomDialog);

	    alertDialog.setTitle("خروج از حساب کاربری");
	    alertDialog.setMessage("آیا مطمئن هستید می خواهید از حساب کاربری خود خارج شوید؟");

	    // The negative button, labeled yes, empties the client table and recreates the activity;
	    // the new onCreate finds no email and opens Dologin.
	    alertDialog.setNegativeButton("بله", new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	           dialog.cancel();
	           try{
	   		SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null);
	   		
	   		mydb.execSQL("DELETE FROM " + TABLE_CLIENT);
	   		mydb.close();
	            }catch(Exception e){
	               	    	    	
	                 }	
	           recreate();
	        }
	    });

	    // The positive button only closes the dialog.
	    alertDialog.setPositiveButton("خیر", new DialogInterface.OnClickListener(){
	        public void onClick(DialogInterface dialog, int which) {
	          dialog.cancel();
	        }
	    });

	    alertDialog.show();  
	}

    /**
     * Paired with onStop, so analytics covers the span while the screen is started.
     */
    @Override
    protected void onStart() {
     super.onStart();
  
     // Start the analytics tracking
     EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    protected void onStop() {
     super.onStop();
  
     // Stop the analytics tracking
     EasyTracker.getInstance(this).activityStop(this);
    }
    
}
