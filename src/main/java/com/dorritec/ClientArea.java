/*
 * Shows a signed-in client's dashboard: counts of services, domains, invoices and tickets by
 * status, plus the name and credit stored in the local client.db table. onCreate reads the stored
 * client row. If there is none it starts Dologin; otherwise loginPost runs Signin2, which posts
 * the stored email and password, and a long enough reply starts jsonclientarea to fetch and count
 * the four JSON arrays. Both tasks read the activity's username and password1 fields, and
 * jsonclientarea writes the counter fields and count views. A failed request opens ShowAlertDialog
 * (retry or exit), while some replies clear the client table and return to login. A right-side
 * drawer built by AdaptereMan2 lists the menu, and its last row offers logout.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClientArea extends Activity {
	private ListView mDrawerList;
	/**
	 * Count views for the twelve status totals. They are bound in onCreate after loginPost has
	 * already started a task, which works because AsyncTask results reach onPostExecute on the
	 * main thread only after onCreate has returned.
	 */
	private TextView tedadactiveservice,tedaddeactiveservice,tedadsuspendservice,tedadactivedoamin,tedaddeactivedoamin,tedadpendingdomain,tedadactiveinvoice,tedaddeactiveinvoice,tedadrefundinvoice,tedadactiveticket,tedaddeactiveticket,tedadinprogressticket;
	/**
	 * Each starts at 0 for an activity instance and is incremented once per matching item in
	 * jsonclientarea.onPostExecute.
	 */
	private int activeservice=0,deactiveservice=0,suspendservice=0,activedomain=0,deactivedomain=0,pendingdomain=0,activeinvoice=0,deactiveinvoice=0,refundinvoice=0,activeticket=0,deactiveticket=0,inprogressticket=0;
	/**
	 * Assigned in onCreate and read by jsonclientarea.doInBackground. Being static, it is shared
	 * by every instance of this activity.
	 */
	private static String urlclient ; 
	JSONArray service = null;
	JSONArray domain = null;
	JSONArray invoice = null;
	JSONArray ticket = null;
	
	public int bahram_length;
	/**
	 * Top-level keys of the clientarea reply. Each names a JSONArray that onPostExecute parses in
	 * its own try block, so a missing key skips only that section.
	 */
	private static final String json_name = "service";
	private static final String json_domain = "domain";
	private static final String json_invoice = "invoice";
	private static final String json_ticket = "ticket";
	
	/**
	 * Per-item field columns, each sized to its array's length. Index i in every array of one
	 * group comes from the same JSON element.
	 */
	public String[] json_string_1_all;
	public String[] json_string_2_all;
	public String[] json_string_3_all;
	public String[] json_string_4_all;
	public String[] json_string_5_all;
	public String[] json_string_domain_1_all;
	public String[] json_string_domain_2_all;
	public String[] json_string_domain_3_all;
	public String[] json_string_invoice_1_all;
	public String[] json_string_invoice_2_all;
	public String[] json_string_invoice_3_all;
	public String[] json_string_invoice_4_all;
	public String[] json_string_ticket_1_all;
	public String[] json_string_ticket_2_all;
	public String[] json_string_ticket_3_all;
	/**
	 * Field names read from each service element. The service's status is taken from the
	 * domainstatus key.
	 */
	private static final String json_node_name_1 = "domain";
	private static final String json_node_name_2 = "amount";
	private static final String json_node_name_3 = "nextduedate";
	private static final String json_node_name_4 = "billingcycle";
	private static final String json_node_name_5 = "domainstatus";
	private static final String json_node_domain_1 = "domainname";
	private static final String json_node_domain_2 = "status";
	private static final String json_node_domain_3 = "expirydate";
	private static final String json_node_invoice_1 = "date";
	private static final String json_node_invoice_2 = "duedate";
	private static final String json_node_invoice_3 = "total";
	private static final String json_node_invoice_4 = "status";
	private static final String json_node_ticket_1 = "title";
	private static final String json_node_ticket_2 = "status";
	private static final String json_node_ticket_3 = "message";
	/**
	 * Overwritten by each section in turn, so afterwards it holds the length of the last array
	 * that was found.
	 */
	public int json_length;
	
	static InputStream is = null;
	static JSONObject jObj = null;
	static String json = "";
	/**
	 * username starts empty so onCreate can tell whether a stored client row was read. password1
	 * stays null until a row supplies it.
	 */
	private String username = "";
	private String password1;
	
	public String app_id_string;
	
	/** Client database name. */
	String DATABASE_CLIENT = "client.db";
	
	/** Client table name. */
	String TABLE_CLIENT = "client";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clientarea);
		TextView txt1=(TextView)findViewById(R.id.textView1);
		String fontPath = "fonts/byekan.ttf";
		// The typeface is loaded once from assets and applied to every label on this screen. The
		// drawer adapter loads its own copy for each row.
		Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
		txt1.setTypeface(tf);
		TextView txt2=(TextView)findViewById(R.id.clientname);
		txt2.setTypeface(tf);
		TextView txt3=(TextView)findViewById(R.id.clientbalance1);
		txt3.setTypeface(tf);
		
		/** json address**/
		urlclient = "https://portal.hostpanel.example/app/clientarea.php";
		
		TextView clientname = (TextView)findViewById(R.id.clientname);
		TextView clientbalance = (TextView)findViewById(R.id.clientbalance);
		TextView clientbalance1 = (TextView)findViewById(R.id.clientbalance1);
		try
		{
			// Columns are read by position (1 first name, 2 last name, 3 email, 4 password, 5
			// credit), so a table whose columns are in another order shows wrong data. With
			// several rows the last one wins, for both display and login. Any failure, such as the
			// table not existing yet, is swallowed and leaves username empty.
			SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null); 
			Cursor allrows = mydb.rawQuery("SELECT * FROM "+ TABLE_CLIENT, null);
			
			if (allrows.moveToFirst()) 
			{
				do
				{
					String firstname = allrows.getString(1); 
					String lastname = allrows.getString(2); 
					String email = allrows.getString(3); 
					String password = allrows.getString(4); 
					String credit = allrows.getString(5); 
					clientname.setText(firstname + " " + lastname);
					clientbalance.setText(credit);
					clientbalance1.setText("موجودی:");
					username = email ; 
					password1 = password;
				} 
				while (allrows.moveToNext()); 
		    }
			allrows.close();
			mydb.close();
		}
		catch(Exception e)
		{
		}
		// Empty username means no row was read. Dologin is started without finishing this
		// activity, so the rest of onCreate still runs and this screen stays on the back stack.
		if(username.equals("")) 
		{
			Intent intent1=new Intent(ClientArea.this, Dologin.class);
			startActivity(intent1);				
		}
		else
		{
			// Starts the login check, whose result decides between fetching data, the retry
			// dialog, or clearing the table and returning to Dologin.
			loginPost(null);
		}
		
		mDrawerList = (ListView)findViewById(R.id.left_drawer);
		// The adapter's getView inflates R.layout.radif_menu itself, so the simple_list_item_1
		// layout given here is not what the rows display.
		mDrawerList.setAdapter(new AdaptereMan2(this, android.R.layout.simple_list_item_1,R.id.textView1,getResources().getStringArray(R.array.menu)));
		
		tedadactiveservice		=(TextView)findViewById(R.id.tedadactiveservice);
		tedaddeactiveservice	=(TextView)findViewById(R.id.tedaddeactiveservice);
		tedadsuspendservice		=(TextView)findViewById(R.id.tedadsuspendservice);
		TextView txt4=(TextView)findViewById(R.id.textView2);
		TextView txt5=(TextView)findViewById(R.id.textView3);
		TextView txt6=(TextView)findViewById(R.id.textView4);
		txt4.setTypeface(tf);
		txt5.setTypeface(tf);
		txt6.setTypeface(tf);
		
		tedadactivedoamin		=(TextView)findViewById(R.id.tedadactivedoamin);
		tedaddeactivedoamin		=(TextView)findViewById(R.id.tedaddeactivedoamin);
		tedadpendingdomain		=(TextView)findViewById(R.id.tedadpendingdomain);
		TextView txt7=(TextView)findViewById(R.id.textView6);
		TextView txt8=(TextView)findViewById(R.id.textView7);
		TextView txt9=(TextView)findViewById(R.id.textView8);
		txt7.setTypeface(tf);
		txt8.setTypeface(tf);
		txt9.setTypeface(tf);
		
		tedadactiveinvoice		=(TextView)findViewById(R.id.tedadactiveinvoice);
		tedaddeactiveinvoice	=(TextView)findViewById(R.id.tedaddeactiveinvoice);
		tedadrefundinvoice		=(TextView)findViewById(R.id.tedadrefundinvoice);
		TextView txt10=(TextView)findViewById(R.id.textView10);
		TextView txt11=(TextView)findViewById(R.id.textView11);
		TextView txt12=(TextView)findViewById(R.id.textView12);
		txt10.setTypeface(tf);
		txt11.setTypeface(tf);
		txt12.setTypeface(tf);
		
		tedadactiveticket		=(TextView)findViewById(R.id.tedadactiveticket);
		tedaddeactiveticket		=(TextView)findViewById(R.id.tedaddeactiveticket);
		tedadinprogressticket	=(TextView)findViewById(R.id.tedadinprogressticket);
		TextView txt13=(TextView)findViewById(R.id.textView14);
		TextView txt14=(TextView)findViewById(R.id.textView15);
		TextView txt15=(TextView)findViewById(R.id.textView16);
		txt13.setTypeface(tf);
		txt14.setTypeface(tf);
		txt15.setTypeface(tf);
		
		ImageView imageservice = (ImageView)findViewById(R.id.imageView4);
		ImageView imagedomain = (ImageView)findViewById(R.id.imageView5);
		ImageView imageinvoice = (ImageView)findViewById(R.id.imageView3);
		ImageView imageticket = (ImageView)findViewById(R.id.imageView6);
		
		// The four images open the detail screens. No extras are put in these Intents.
		imageservice.setOnClickListener(new OnClickListener() {	
			@Override
			public void onClick(View v) {
				Intent intent1=new Intent(ClientArea.this,Servicehayman.class);
				startActivity(intent1);
			}
		});
			
		imagedomain.setOnClickListener(new OnClickListener() {	
			@Override
			public void onClick(View v) {
				Intent intent7=new Intent(ClientArea.this,Domain.class);
				startActivity(intent7);
			}
		});
		imageinvoice.setOnClickListener(new OnClickListener() {	
			@Override
			public void onClick(View v) {
				Intent intent8=new Intent(ClientArea.this,Invoice.class);
				startActivity(intent8);
			}
		});
		imageticket.setOnClickListener(new OnClickListener() {	
			@Override
			public void onClick(View v) {
				Intent intent9=new Intent(ClientArea.this,Ticket.class);
				startActivity(intent9);
			}
		});
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Inflate the menu; this adds items to the action bar if it is present.
	    getMenuInflater().inflate(R.menu.main_activity_actions, menu);
	    return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	  // Any action bar item opens or closes the drawer.
	  DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
	
	  // Gravity.RIGHT is used both to test and to open, so both calls target the same drawer.
	  if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
		  mDrawerLayout.closeDrawers();
	  }
	  else
	  {
		  mDrawerLayout.openDrawer (Gravity.RIGHT);
	  }
	  return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Offered when a request produced no result.
	 */
	public void ShowAlertDialog()
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(ClientArea.this,R.style.CustomDialog);
		// Setting Dialog Title
		alertDialog.setTitle(R.string.title);
		// Setting Dialog Message
		alertDialog.setMessage(R.string.message);
		// Setting Icon to Dialog
		alertDialog.setIcon(R.drawable.ic_launcher);
		// Setting Negative "Tekrar" Button
		alertDialog.setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() 
		{
			// Retries the whole chain: login post first, then the data fetch if the reply
			// qualifies.
			public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
					loginPost(null);	
				}
		});
		// Setting Positive "Khoroj" Button
		alertDialog.setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
		// Ends the app's process rather than only this activity.
		public void onClick(DialogInterface dialog, int which) {
					android.os.Process.killProcess(android.os.Process.myPid());
					System.runFinalizersOnExit(true);
					System.exit(0);
				
					ClientArea.this.finish();
					dialog.cancel();
				}
		});
		// Showing Alert Message
		alertDialog.show();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Paired with activityStop in onStop so the tracker sees each visible period of this
		// screen.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);		
	}
	
	/**
	 * The View argument is not used, and callers pass null. The stored credentials arrive in
	 * doInBackground as arg0[0] and arg0[1].
	 */
	public void loginPost(View v) 
	{
		  new Signin2(this).execute(username,password1);
	}
	
	public class Signin2 extends AsyncTask<String, Void , String> 
	{
		 public ProgressDialog pDialog;
		 private Context context;

		 /**
		  * The progress dialog is shown here rather than in onPreExecute, so the task has to be
		  * constructed on the main thread. onPostExecute dismisses it.
		  */
		 public Signin2(Context context) {
		        this.context = context;
		        pDialog = new ProgressDialog(ClientArea.this,R.style.CustomDialog);
		  		pDialog.setMessage("درحال دریافت اطلاعات ...");
		  		pDialog.setIndeterminate(false);
		  		pDialog.show();
		    }
		    
		 @Override
		    protected void onPreExecute() {
		    }
		    
		 @Override
		    protected String doInBackground(String... arg0) {
		        try
		        {
		        	String link="https://portal.hostpanel.example/app/login.php";
		        	String data  = URLEncoder.encode("username", "UTF-8") + "=" + URLEncoder.encode(arg0[0], "UTF-8");
			        data += "&" + URLEncoder.encode("password", "UTF-8") + "=" + URLEncoder.encode(arg0[1], "UTF-8");
				       
			        URL url = new URL(link);
			        URLConnection conn = url.openConnection();
			        // Connecting fails after 3000 ms, which lands in the catch and returns null.
			        conn.setConnectTimeout(3000); 
					    // Enable output for the POST body
		  	        conn.setDoOutput(true);
					
		       		// With setDoOutput(true), URLConnection over HTTP sends the request as POST.
		       		// The body must be written and closed before getInputStream reads the reply.
		       		OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
		       		wr.write(data);
		       		wr.flush();
		       		wr.close();
		       		
		       		BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
		            StringBuilder sb = new StringBuilder();
		            // Only the first line of the reply is kept. An empty body gives an empty
		            // string, not null.
		            String line = reader.readLine();
		            
		            if (line != null) 
		            {
		            	sb.append(line);
		            }
		            		        	
					reader.close();
					return sb.toString();
		        }
		        catch(Exception e)
		        {
		        	// Any failure (network, timeout, null credential) returns null, which
		        	// onPostExecute answers with the retry dialog.
		        	return null;
		        }
		    }
		 
		 @Override
		    protected void onPostExecute(String result) 
		 {
			 // Left, or rebuilt for a rotation, meanwhile: this screen's window and dialogs are gone.
			 if (isFinishing() || isChangingConfigurations()) {
			 	return;
			 }
			 // Dismissed before branching so every outcome closes it, including the alert path.
			 pDialog.dismiss();
			 if(result !=null)
			 {
		    		// Each of two fixed reply strings clears the stored client and sends the user
		    		// to Dologin.
		    		if(result.equals("pws789456"))
		    		{
		    			try
		    			{
		    				SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null); 	    			
		    				mydb.execSQL("DELETE FROM "+ TABLE_CLIENT);
		    				mydb.close();
		    			}
		    			catch(Exception ef){}
		    			
		    			Intent intent1=new Intent(ClientArea.this,Dologin.class);
    					startActivity(intent1);
		    		}
		    		else if(result.equals("pws456123"))
		    		{
		    			try
		    			{
		    				SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null); 	    			
		    				mydb.execSQL("DELETE FROM "+ TABLE_CLIENT);
		    				mydb.close();
		    			}
		    			catch(Exception ef){}
		    			Intent intent1=new Intent(ClientArea.this, Dologin.class);
						startActivity(intent1);
		    			
		    		}
		    		else if(result.length()>=15)
		    		{
		    			new jsonclientarea().execute();
		    		}
		    		else
		    		{
		    			// Short replies are handled like the two fixed ones: the table is cleared
		    			// and Dologin is started.
		    			try
		    			{
		    				SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null); 	    			
		    				mydb.execSQL("DELETE FROM "+ TABLE_CLIENT);
		    				mydb.close();
		    			}
		    			catch(Exception ef){}
		    			
		    			Intent intent1=new Intent(ClientArea.this,Dologin.class);
    					startActivity(intent1);
		    		}
			 }
			 else
			 {
				// A null result comes only from the catch in doInBackground.
				ShowAlertDialog();
			 }
		 }
	}
	
	/**
	 * Fetches the clientarea JSON with the stored credentials. Back on the main thread, it counts
	 * each section's items by status into the counter fields and count views.
	 */
	public class jsonclientarea extends AsyncTask<String, String, JSONObject>
	{
		@Override
		public void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		public JSONObject doInBackground(String... args) 
		{
			JSONParser jParser = new JSONParser();
			// Whatever JSONParser returns is passed on unchanged, and a null is handled in
			// onPostExecute.
			JSONObject json = jParser.getJSONFromUrl(username, password1, urlclient);

	    	return json;
		}

		@Override
		public void onPostExecute(JSONObject json) 
		{
			// Left, or rebuilt for a rotation, meanwhile: this screen's window and dialogs are gone.
			if (isFinishing() || isChangingConfigurations()) {
				return;
			}
			// No reply: the same retry or exit as a failed login request.
			if (json == null) {
				ShowAlertDialog();
				return;
			}
			// Each of the four sections has its own try blocks, so a missing key in one leaves
			// that section's views as they were while the next section still runs. A JSONException
			// part-way through a loop keeps the counts added so far but skips that section's
			// setText calls.
			try {
				try {
					service = json.getJSONArray(json_name);
					json_length=service.length();      
					json_string_1_all = new String[service.length()];	            
					json_string_2_all = new String[service.length()]; 
		            json_string_3_all = new String[service.length()]; 
		            json_string_4_all = new String[service.length()]; 
		            json_string_5_all = new String[service.length()]; 
	        		for(int i = 0; i < service.length(); i++)
	            	{ 
	                    JSONObject c = service.getJSONObject(i);  
	                    // The UTF-8 getBytes and new String round trip gives back the same text
	                    // for well-formed strings. It also raises the checked
	                    // UnsupportedEncodingException caught by the outer block.
	                    json_string_1_all[i] = new String(c.getString(json_node_name_1).getBytes("UTF-8"),"UTF-8"); //domain    
	                    json_string_2_all[i] = new String(c.getString(json_node_name_2).getBytes("UTF-8"),"UTF-8"); //amount
	                    json_string_3_all[i] = new String(c.getString(json_node_name_3).getBytes("UTF-8"),"UTF-8"); //nextduedate
	                    json_string_4_all[i] = new String(c.getString(json_node_name_4).getBytes("UTF-8"),"UTF-8"); //billingcycle
	                    json_string_5_all[i] = new String(c.getString(json_node_name_5).getBytes("UTF-8"),"UTF-8"); //domainstatus
	                    
	                    // Only the exact strings Active and Suspended have their own counters, and
	                    // every other status counts as deactive. E.g. Active, Suspended,
	                    // Cancelled, Terminated gives 1 active, 1 suspended, 2 deactive.
	                    if(json_string_5_all[i].equals("Active"))
	                    {
	                    	activeservice++;
	                    }
	                    else if(json_string_5_all[i].equals("Suspended"))
	                    {
	                    	suspendservice++;
	                    }
	                    else
	                    {
	                    	deactiveservice++;
	                    }
	                }
	        		// The counters are ints, so they are turned into text by concatenation.
	        		// Passing an int straight to setText would be read as a resource id.
	        		tedadactiveservice.setText(""+activeservice);
	        		tedadsuspendservice.setText(""+suspendservice);
	        		tedaddeactiveservice.setText(""+deactiveservice);
				}
				catch (JSONException e) 
				{
				}
			} 
			catch (UnsupportedEncodingException e1) 
			{
				e1.printStackTrace();	
			}
			
			try {
				try {
					domain = json.getJSONArray(json_domain);
					json_length=domain.length();      
					json_string_domain_1_all = new String[domain.length()];	            
					json_string_domain_2_all = new String[domain.length()]; 
		            json_string_domain_3_all = new String[domain.length()]; 	            
	        		for(int i = 0; i < domain.length(); i++)
	            	{ 
	                    JSONObject c = domain.getJSONObject(i);  
	                    json_string_domain_1_all[i] = new String(c.getString(json_node_domain_1).getBytes("UTF-8"),"UTF-8"); //domainname    
	                    json_string_domain_2_all[i] = new String(c.getString(json_node_domain_2).getBytes("UTF-8"),"UTF-8"); //status
	                    json_string_domain_3_all[i] = new String(c.getString(json_node_domain_3).getBytes("UTF-8"),"UTF-8"); //expirydate
	                    
	                    // Exactly Active and Pending are counted by name, and any other domain
	                    // status counts as deactive.
	                    if(json_string_domain_2_all[i].equals("Active"))
	                    {
	                    	activedomain++;
	                    }
	                    else if(json_string_domain_2_all[i].equals("Pending"))
	                    {
	                    	pendingdomain++;
	                    }
	                    else
	                    {
	                    	deactivedomain++;
	                    }
	                }
	        		tedadactivedoamin.setText(""+activedomain);
	        		tedadpendingdomain.setText(""+pendingdomain);
	        		tedaddeactivedoamin.setText(""+deactivedomain);
				}
				catch (JSONException e) 
				{
				}
			} 
			catch (UnsupportedEncodingException e1) 
			{
				e1.printStackTrace();
			}
			
			try {
				try {
					invoice = json.getJSONArray(json_invoice);
					json_length=invoice.length();      
					json_string_invoice_1_all = new String[invoice.length()];	            
					json_string_invoice_2_all = new String[invoice.length()]; 
					json_string_invoice_3_all = new String[invoice.length()]; 
					json_string_invoice_4_all = new String[invoice.length()]; 
					for(int i = 0; i < invoice.length(); i++)
	            	{ 
						JSONObject c1 = invoice.getJSONObject(i);  
	                    json_string_invoice_1_all[i] = new String(c1.getString(json_node_invoice_1).getBytes("UTF-8"),"UTF-8"); //date    
	                    json_string_invoice_2_all[i] = new String(c1.getString(json_node_invoice_2).getBytes("UTF-8"),"UTF-8"); //duedate
	                    json_string_invoice_3_all[i] = new String(c1.getString(json_node_invoice_3).getBytes("UTF-8"),"UTF-8"); //total
	                    json_string_invoice_4_all[i] = new String(c1.getString(json_node_invoice_4).getBytes("UTF-8"),"UTF-8"); //status
	                    // Unpaid goes to activeinvoice, Paid to deactiveinvoice, and every other
	                    // status to refundinvoice. E.g. Unpaid, Paid, Paid, Cancelled gives 1, 2,
	                    // 1.
	                    if(json_string_invoice_4_all[i].equals("Unpaid"))
	                    {
	                    	activeinvoice++;
	                    }
	                    else if(json_string_invoice_4_all[i].equals("Paid"))
	                    {
	                    	deactiveinvoice++;
	                    }
	                    else
	                    {
	                    	refundinvoice++;
	                    }
	                }
	        		tedadactiveinvoice.setText(""+activeinvoice);
	        		tedaddeactiveinvoice.setText(""+deactiveinvoice);
	        		tedadrefundinvoice.setText(""+refundinvoice);
				}
				catch (JSONException e) 
				{
				}
			} 
			catch (UnsupportedEncodingException e1) 
			{
				e1.printStackTrace();
			}
			
			try {
				try {
					ticket = json.getJSONArray(json_ticket);
					json_length=ticket.length();      
					json_string_ticket_1_all = new String[ticket.length()];	            
					json_string_ticket_2_all = new String[ticket.length()]; 
					json_string_ticket_3_all = new String[ticket.length()]; 
					
					for(int i = 0; i < ticket.length(); i++)
	            	{ 
						JSONObject c2 = ticket.getJSONObject(i);  
	                    json_string_ticket_1_all[i] = new String(c2.getString(json_node_ticket_1).getBytes("UTF-8"),"UTF-8"); //title    
	                    json_string_ticket_2_all[i] = new String(c2.getString(json_node_ticket_2).getBytes("UTF-8"),"UTF-8"); //status
	                    json_string_ticket_3_all[i] = new String(c2.getString(json_node_ticket_3).getBytes("UTF-8"),"UTF-8"); //message
	                    
	                    // In Progress raises both inprogressticket and activeticket, so
	                    // activeticket counts everything not Closed. E.g. Open, In Progress,
	                    // Closed gives active 2, in progress 1, deactive 1.
	                    if(json_string_ticket_2_all[i].equals("Closed"))
	                    {
	                    	deactiveticket++;
	                    }
	                    else if(json_string_ticket_2_all[i].equals("In Progress"))
	                    {
	                    	inprogressticket++;
	                    	activeticket++;
	                    }
	                    else
	                    {
	                    	activeticket++;
	                    }
	                }
	        		tedadactiveticket.setText(""+activeticket);
	        		tedaddeactiveticket.setText(""+deactiveticket);
	        		tedadinprogressticket.setText(""+inprogressticket);
				}
				catch (JSONException e) 
				{
				}
			} 
			catch (UnsupportedEncodingException e1) 
			{
				e1.printStackTrace();
			}
		 }
	}
	
	/**
	 * Confirms logout. The negative button carries the confirm action and the positive one only
	 * closes the dialog.
	 */
	public void ShowLogout()
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(ClientArea.this,R.style.CustomDialog);
		// Setting Dialog Title
		alertDialog.setTitle("خروج از حساب کاربری");
		// Setting Dialog Message
		alertDialog.setMessage("آیا مطمئن هستید می خواهید از حساب کاربری خود خارج شوید؟");
		// Setting Negative "Bale" Button
		alertDialog.setNegativeButton("بله", new DialogInterface.OnClickListener() 
		{
	        public void onClick(DialogInterface dialog, int which) 
	        {
	        	dialog.cancel();
				try
				{
					SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null); 	    			
					mydb.execSQL("DELETE FROM "+ TABLE_CLIENT);
					mydb.close();
				}
				catch(Exception ef){}
				// recreate runs onCreate again, which now finds the table empty and starts
				// Dologin.
				ClientArea.this.recreate();
				
	        }
		});
		
		// Setting Positive "Khir" Button
		alertDialog.setPositiveButton("خیر", new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface dialog, int which) 
		  {
			  	dialog.cancel();
		  }
		});
		// Showing Alert Message
		alertDialog.show();
	}
	
	
	
	/**
	 * Builds every drawer row fresh on each getView call, ignoring convertView. It sets the row's
	 * icon and a click listener on its text according to the position.
	 */
	private class AdaptereMan2 extends ArrayAdapter<String> 
	{
	    public AdaptereMan2(Context context, int resource,
				int textViewResourceId, String[] objects) {
			
			super(context, resource, textViewResourceId, objects);
		}

		
		public View getView(int makan, View convertView, ViewGroup parent)
	    {
			LayoutInflater bazkonande = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	    	View radif = bazkonande.inflate(R.layout.radif_menu,parent , false);
	    	// Row text is indexed into R.array.menu by position. Positions above 6 get text but no
	    	// icon and no listener.
	    	String[] radifha = getResources().getStringArray(R.array.menu);
			final ImageView tasvir = (ImageView)radif.findViewById(R.id.imageView1);
	    	final TextView matn = (TextView)radif.findViewById(R.id.textView1);
	    	final String fontPath = "fonts/byekan.ttf";
	        // Loaded from assets again for every row that is built.
	        Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
	    	matn.setTypeface(tf);
	    	matn.setText(radifha[makan]);
	    	if(makan==0)
			 {
			  tasvir.setImageResource(R.drawable.home);
				matn.setOnClickListener(new OnClickListener() {	
					@Override
					public void onClick(View v) {
						Intent intent1=new Intent(getApplicationContext(), Main.class);
		        		startActivity(intent1);
					}
				});
			 }
			 else if(makan==1)
			 {
			  tasvir.setImageResource(R.drawable.clientarea);
			  matn.setOnClickListener(new OnClickListener() {	
					@Override
					public void onClick(View v) {
						Toast.makeText(getApplicationContext(), "در همین صفحه حضور دارید.", Toast.LENGTH_SHORT).show();
					}
				});
			 }
			 else if(makan==2)
			 {
			  tasvir.setImageResource(R.drawable.product);
			  matn.setOnClickListener(new OnClickListener() {	
					@Override
					public void onClick(View v) {
						Intent intent3=new Intent(getApplicationContext(), Products.class);
		        		startActivity(intent3);
					}
				});
			 }
			 else if(makan==3)
			 {
			  tasvir.setImageResource(R.drawable.chat);
			  matn.setOnClickListener(new OnClickListener() {	
					@Override
					public void onClick(View v) {
						Intent intent6=new Intent(getApplicationContext(), Chatonline.class);
		        		startActivity(intent6);
					}
				});
			 }
			 else if(makan==4)
			 {
			  tasvir.setImageResource(R.drawable.news);
			  matn.setOnClickListener(new OnClickListener() {	
					@Override
					public void onClick(View v) {
						Intent intent4=new Intent(getApplicationContext(), Announcement.class);
		        		startActivity(intent4);
				
					}
				}); 
			 }
			 else if(makan==5)
			 {
			  tasvir.setImageResource(R.drawable.url);
			  matn.setOnClickListener(new OnClickListener() {	
					@Override
					public void onClick(View v) {
						// Opens the address in whichever app handles ACTION_VIEW for it.
						Intent intent5=new Intent("android.intent.action.VIEW", Uri.parse("http://hostpanel.example/"));
		        		startActivity(intent5);
					}
				});
			 }

			 
			 else if(makan==6)
			 {
				 // Row 6 re-reads the client table each time it is built, so it reflects a logout
				 // done since. It also overwrites the activity's username field, which loginPost
				 // and jsonclientarea read.
				 try
				   {
					 SQLiteDatabase mydb = openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null); 
					  Cursor allrows = mydb.rawQuery("SELECT * FROM "+ TABLE_CLIENT, null);
					  
					  if (allrows.moveToFirst()) 
					  {
							do
							{
							String email = allrows.getString(3); 
							
							username = email;  
							} 
							while (allrows.moveToNext()); 
					  } else {
					  	// No stored row resets username to empty, so the logout entry is hidden
					  	// below.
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
					  // Logged out: the row text is blanked and no icon or listener is set.
					  matn.setText("");
				   }
				   else
				   {
					   // Logged in: the row becomes a logout entry that opens the ShowLogout
					   // confirmation.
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
	
}
