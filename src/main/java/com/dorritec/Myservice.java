/*
 * Runs as a foreground service that, on each start, reads stored credentials from a local client
 * database, posts them to a login endpoint, and on an accepted reply checks the server's invoice
 * and ticket lists against locally stored copies. Control flows from onStart to loginPost and
 * Signin2, which creates the four record tables and then launches InvoiceCheck and TicketCheck.
 * Each check writes the fetched list into its second database, compares row counts with the first,
 * and on a difference notifies with sound, empties both tables and starts a Baseline task that
 * refetches the list into the first database. The username and password1 fields, set in onStart,
 * are read by every network task. The invoice, ticket and json_length fields are overwritten by
 * whichever task parses last.
 */
package com.dorritec;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.view.View;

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

public class Myservice extends Service {
	
	/**
	 * Id of the ongoing foreground notification; the invoice and ticket alerts use ids 0 and 1, so
	 * none of the three replaces another.
	 */
	static final int myID = 1234;
	
	static InputStream is = null;
	static JSONObject jObj = null;
	static String json = "";
	
	JSONArray invoice = null;
	JSONArray ticket = null;
	
	/**
	 * Each kind of record has a pair of databases: the first holds the baseline from the last
	 * accepted fetch and the one ending in 2 holds the latest fetch. The table names repeat within
	 * a pair because each member is a separate database file.
	 */
	String DATABASE_INVOICE="invoice.db";
	String TABLE_INVOICE="invoice";
	String DATABASE_INVOICE2="invoice2.db";
	String TABLE_INVOICE2="invoice";
	
	/**
	 * Read in onStart for credentials and emptied by Signin2 when a login is not accepted; the
	 * password and email are read by column position, so the table's column order must stay fixed.
	 */
	String DATABASE_CLIENT="client.db";
	String TABLE_CLIENT="client";
	
	String DATABASE_TICKET="ticket.db";
	String TABLE_TICKET="ticket";
	String DATABASE_TICKET2="ticket2.db";
	String TABLE_TICKET2="ticket";
	
	/**
	 * Each ticket object contributes its status field and each invoice object its id field, taken
	 * from the arrays under the keys ticket and invoice.
	 */
	private static final String json_node_ticket_1="status";
	private static final String json_name_ticket="ticket";
	
	private static final String json_node_name_1="id";
	private static final String json_name="invoice";
	
	/**
	 * Row counts of the two ticket tables, filled in TicketCheck; because they are fields, a
	 * failed read leaves the previous run's value in place for the comparison.
	 */
	private int ticketcount2 ;
	private int ticketcount;

	public String[] json_string_ticket_1_all;

	public int json_length_ticket;

	
	private int invoicecount;
	private int invoicecount2;
	/**
	 * Written by the invoice tasks and also by both ticket tasks, so it ends up holding the length
	 * of whichever array was parsed last.
	 */
	public int json_length;
	public String[] json_string_1_all;
	
	/**
	 * Starts empty, so a start with no stored client row sends no request at all.
	 */
	private String username="";
	private String password1;
	
	public String app_id_string;
	
	/**
	 * One receiver instance is kept so onDestroy unregisters the same object that onCreate
	 * registered.
	 */
	private final ReceiverCall receiver = new ReceiverCall();
	
	public Myservice() {
		
		
	}
	@Override
	public void onCreate() {
		super.onCreate();
		
		Notification notification = new Notification(R.drawable.ic_launcher, getText(R.string.app_name2), System.currentTimeMillis());
		Intent notificationIntent = new Intent(this, Splash.class);
		// Request code 0 with no flags, so a later identical request reuses the existing
		// PendingIntent; tapping the notification opens Splash.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
		notification.setLatestEventInfo(this, getText(R.string.app_name2), getText(R.string.app_name3), pendingIntent);
		// A foreground service with an ongoing notification is far less likely to be killed by the
		// system, and the TIME_TICK receiver registered below lives only as long as the service.
		startForeground(myID, notification);

		
		// TIME_TICK is delivered only to receivers registered in code, so it cannot be declared in
		// the manifest. It is unregistered when the service is destroyed.
		registerReceiver(receiver, new IntentFilter("android.intent.action.TIME_TICK"));
		}
	
	@Override
	public void onDestroy() {
		// Must pair with the registerReceiver in onCreate; unregistering a receiver that is not
		// registered throws IllegalArgumentException.
		unregisterReceiver(receiver);
		super.onDestroy();
	}
	
	/**
	 * Runs on every startService call, so each start triggers a fresh login and, when it is
	 * accepted, a fresh round of invoice and ticket checks.
	 */
	@Override
	public void onStart(Intent i, int id) {
		super.onStart(i, id);
	
	
         		    
		try{
			SQLiteDatabase mydb=openOrCreateDatabase(DATABASE_CLIENT,MODE_PRIVATE, null);
			
			// openOrCreateDatabase creates the file if missing, but a missing table makes the
			// query throw; the empty catch then leaves username with whatever value an earlier
			// start set.
			Cursor allrows=mydb.rawQuery("SELECT * FROM "+ TABLE_CLIENT,null);
			// Each row overwrites the previous one, so the last row's columns 3 and 4 supply the
			// credentials. An empty table, after a logout, empties username, so no checks run.
			if(allrows.moveToFirst()){
				do{
					
					String email=allrows.getString(3);
					String password=allrows.getString(4);
					
					username=email;
					password1=password;
					
				} while(allrows.moveToNext());
			} else {
				username="";
			}
			allrows.close();
			mydb.close();
		}catch(Exception e){
			
		}
		
		// Only a non-empty username starts the login chain; otherwise nothing is sent and no table
		// is touched.
		if(!username.equals("")){
		
		loginPost(null);
		}
	}
		 
 /**
  * Binding is not supported, so the service can only be started.
  */
 public IBinder onBind(Intent intent) {
  return null;
 }
 /**
  * Reads username and password1 at call time; an AsyncTask instance may run only once, so a new
  * Signin2 is created for each call.
  */
 public void loginPost(View v) {
	 new Signin2(this).execute(username, password1);
}
 /**
  * Posts the stored credentials and, from the reply's first line, either clears the stored client
  * or prepares the tables and starts both checks.
  */
 public class Signin2 extends AsyncTask<String, Void, String> {
     private Context context;

     public Signin2(Context context) {
         this.context = context;
     }

         protected void onPreExecute(){
             
         }

         /**
          * Runs on a worker thread and returns the reply's first line, or null if any step throws;
          * only the connect has a 3-second timeout, the read has none set.
          */
         @Override
         protected String doInBackground(String... arg0) {
        	 String s = null;
            try{
                 String username = arg0[0];
                 String password = arg0[1];
                 
                 String link = "https://portal.hostingco.example/app/login.php";
              
                 // Names and values are URL-encoded so characters such as & or = in the password
                 // cannot split the body into extra fields; a password of a&b is sent as a%26b.
                 String data  = URLEncoder.encode("username", "UTF-8") + "=" + URLEncoder.encode(username, "UTF-8");
                 data += "&" + URLEncoder.encode("password", "UTF-8") + "=" + URLEncoder.encode(password, "UTF-8");
             
                 URL url = new URL(link);
                 URLConnection conn = url.openConnection();
                 conn.setConnectTimeout(3000);
                 // Enables a request body; for an HTTP connection this also switches the method to
                 // POST.
                 conn.setDoOutput(true);
                 OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                 wr.write(data);
                 wr.flush();
                 wr.close();
                   
                 // For HTTP, getInputStream throws on error statuses such as 404 or 500, which
                 // also ends in a null result.
                 BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                 StringBuilder sb = new StringBuilder();
                 // Only the first line is kept; an empty body gives an empty string rather than
                 // null, which later falls to the final else branch and clears the client.
                 String line = reader.readLine();
                 if  (line != null){
                         sb.append(line);
                 }
                 s  = sb.toString();
             } catch(Exception e){

          }
         return s;
         }

         @Override
         protected void onPostExecute(String result) {
        	 if(result!=null){
        		
          
          // Either of two fixed reply codes clears the client table, which empties username on the
          // next onStart and so stops later checks.
          if(result.equals("pws789456")){ 
        	  try{
        			SQLiteDatabase mydb=openOrCreateDatabase(DATABASE_CLIENT,MODE_PRIVATE, null);
        			
        				mydb.execSQL("DELETE FROM "+TABLE_CLIENT);
        				        			
        			mydb.close();
        		}catch(Exception e){
        			
        		}
          
          } 
          else if(result.equals("pws456123")){
        	  
        	  
        	  try{
      			SQLiteDatabase mydb=openOrCreateDatabase(DATABASE_CLIENT,MODE_PRIVATE, null);
      			
				mydb.execSQL("DELETE FROM "+TABLE_CLIENT);
      			
      			mydb.close();
      		}catch(Exception e){
      			
      		}
          }
          else if(result.length()>=15) {

        	  // Any other reply of at least 15 characters counts as accepted. The four tables are
        	  // created if missing before the checks start, so their first inserts and counts find
        	  // them; each sits in its own try so one failure does not stop the rest.
        	  try {
  				SQLiteDatabase mydb=openOrCreateDatabase(DATABASE_INVOICE,MODE_PRIVATE, null);
  				
  				mydb.execSQL("CREATE TABLE IF  NOT EXISTS "+TABLE_INVOICE+" (no TEXT);");
  				
  				
  				mydb.close();
  			}
  			catch(Exception e){
  				
  			}
        	  
        	  try {
    				SQLiteDatabase mydb=openOrCreateDatabase(DATABASE_INVOICE2,MODE_PRIVATE, null);
    				
    				mydb.execSQL("CREATE TABLE IF  NOT EXISTS "+TABLE_INVOICE2+" (no TEXT);");
    				
    				
    				mydb.close();
    			}
    			catch(Exception e){
    				
    			}
        	 
        			  try {
        		  				SQLiteDatabase mydbticket=openOrCreateDatabase(DATABASE_TICKET,MODE_PRIVATE, null);
        		  				
        		  				mydbticket.execSQL("CREATE TABLE IF  NOT EXISTS "+TABLE_TICKET+" (status TEXT);");
        		  				
        		  				
        		  				mydbticket.close();
        		  			}
        		  			catch(Exception e){
        		  				
        		  			}
        			   	
        			   	
        			   	  try {
        			   		  				SQLiteDatabase mydbticket2=openOrCreateDatabase(DATABASE_TICKET2,MODE_PRIVATE, null);
        			   		  				
        			   		  				mydbticket2.execSQL("CREATE TABLE IF  NOT EXISTS "+TABLE_TICKET2+" (status TEXT);");
        			   		  				
        			   		  				
        			   		  				mydbticket2.close();
        			   		  			}
        			   		  			catch(Exception e){
        			   		  				
        			   		  			}
        			   			   	
        		
        		
        	  	// The two checks touch separate databases, but both write json_length and both
        	  	// read the credential fields.
        	  	new InvoiceCheck().execute();
        		new TicketCheck().execute();
        	  
          }
          else{
        	  // Shorter unrecognised replies, including an empty one, also clear the stored
        	  // client.
        	  try{
        			SQLiteDatabase mydb=openOrCreateDatabase(DATABASE_CLIENT,MODE_PRIVATE, null);
        			
          			mydb.execSQL("DELETE FROM "+TABLE_CLIENT);
          			
          			mydb.close();
          		}catch(Exception e){
          			
          		}
          }     
         }
         }
       
 }
	
 /**
  * Fetches the current invoice list into invoice2.db, then compares its row count with the
  * baseline in invoice.db to decide whether to notify and re-baseline.
  */
 public class InvoiceCheck extends AsyncTask<String, String, JSONObject> {

	 
	    @Override
	    public void onPreExecute() {
	        super.onPreExecute();
	        
	    }
	    
	    @Override
	    public JSONObject doInBackground(String... args) {
	    	JSONParser jParser = new JSONParser();

	 		
	 		 String link="https://portal.hostingco.example/app/invoicereport.php";
	 		
	 		// A null JSON result makes onPostExecute skip all parsing, counting and table changes
	 		// for this run.
	 		JSONObject json = jParser.getJSONFromUrl(username, password1,link);
	        return json;
	 		
	    }

	    @Override
	    public void onPostExecute(JSONObject json) {
    	 if(json!=null)
    	        {        
    	          try{
						// getJSONArray throws JSONException when the key is missing, which jumps
						// to the catch at the end and skips counting and notifying.
						invoice = json.getJSONArray(json_name);
						
					    json_length=invoice.length();
					    
						json_string_1_all=new String[invoice.length()];
											
						for(int i = 0; i < invoice.length(); i++){

							JSONObject c = invoice.getJSONObject(i);
													
			            // Encoding to UTF-8 and decoding back gives the same text for ordinary
			            // strings; the calls declare UnsupportedEncodingException, hence the catch
			            // at the end.
			            json_string_1_all[i] =new String((c.getString(json_node_name_1)).getBytes("UTF-8"), "UTF-8");
							
							
							try {
								// The database is opened and closed per row; a failed insert is
								// skipped, so invoice2 can hold fewer rows than the array, and
								// that count is what gets compared below.
								SQLiteDatabase mydb=openOrCreateDatabase(DATABASE_INVOICE2,MODE_PRIVATE, null);
								mydb.execSQL("INSERT INTO "+TABLE_INVOICE2+"(no) VALUES (?)", new Object[]{json_string_1_all[i]});
								mydb.close();
							}
							catch(Exception e){
								
							}	
							}
						
							
					
							try{
 		    				SQLiteDatabase mydb=openOrCreateDatabase(DATABASE_INVOICE,MODE_PRIVATE, null);
 		    				
 		    				Cursor allrows=mydb.rawQuery("SELECT * FROM "+ TABLE_INVOICE,null);
 		    				if(allrows.moveToFirst()){
 		    					do{
 		    					
 		    					
 		    					}
 		    					while(allrows.moveToNext());
 		    				}
 		    				// The count comes from getCount, not from the loop above; if opening
 		    				// or querying throws, invoicecount keeps its value from the previous
 		    				// run.
 		    				invoicecount=allrows.getCount();
 		    				
 		    					
 		    				allrows.close();
 		    				mydb.close();
 		    			}
 		    			catch(Exception e){
 		    				
 		    			}
					
 		    			
 		    			try{
			    				SQLiteDatabase mydb2=openOrCreateDatabase(DATABASE_INVOICE2,MODE_PRIVATE, null);
			    				
	 		    				Cursor allrows2=mydb2.rawQuery("SELECT * FROM "+ TABLE_INVOICE2,null);
	 		    				if(allrows2.moveToFirst()){
	 		    					do{
	 		    					
	 		    					
	 		    					}
	 		    					while(allrows2.moveToNext());
	 		    				}
		    				invoicecount2=allrows2.getCount();
		    				    	 		    				
		    				allrows2.close();
		    				mydb2.close();
		    			}
		    			catch(Exception e){
		    				
		    			}
	
 		    			// Example: baseline 3 ids and fetch 4 gives differing counts with 3 <= 4,
 		    			// so the alert fires and both tables reset. Baseline 4 and fetch 3 takes
 		    			// the else branch and resets without an alert. Equal counts clear only
 		    			// invoice2. A first run with an empty baseline and any fetched rows
 		    			// notifies.
 		    			if(invoicecount!=invoicecount2){
 		    				
 		    				
 		    				
 		    				if(invoicecount<=invoicecount2){
 		    					NotificationCompat.Builder mBuilder =
		 		    					    new NotificationCompat.Builder(Myservice.this)
		 		    					    .setSmallIcon(R.drawable.ic_launcher)
		 		    					    .setContentTitle("صورت حساب پرداخت نشده دارید")
		 		    					   	.setContentText("شما صورت حساب پرداخت نشده در میزبان نمونه دارید.")
		 		    					    .setAutoCancel(true);
		 		    					
		 		    					// Creates an explicit intent for an Activity in your app
		 		    					Intent intent = new Intent(Myservice.this, Invoice.class);
		 		    					
		 		    					// FLAG_CANCEL_CURRENT cancels a matching earlier
		 		    					// PendingIntent before making this one; the ticket intent
		 		    					// names a different activity, so it does not match even
		 		    					// with the same request code 0.
		 		    					PendingIntent pi = PendingIntent.getActivity(Myservice.this, 0,
		 		    							intent, PendingIntent.FLAG_CANCEL_CURRENT);
		 		    					mBuilder.setContentIntent(pi);
		 		    					        
		 		    					NotificationManager mNotificationManager =
		 		    					    (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
		 		    					// The ticket notification has id 1, so both can show at once.
		 		    					mNotificationManager.notify(0, mBuilder.build());
		 		    					
		 		    					//set sound
		 		    					Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
 		    	 	 	
 		    	 			// The default notification sound is played directly through a Ringtone
 		    	 			// rather than being set on the builder.
 		    	 			Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
 		    	 			
 		    	 			r.play();
 		    	 		
						 	// Both tables are emptied here: invoice.db so InvoiceBaseline can
						 	// refill it, and invoice2 so the next check's inserts start from zero.
						 	// Every path that reaches the comparison clears invoice2.
						 	try{
 		    				SQLiteDatabase mydb=openOrCreateDatabase(DATABASE_INVOICE,MODE_PRIVATE, null);
 		    				
 		    					mydb.execSQL("DELETE FROM "+TABLE_INVOICE);
 		    					  
 		    					mydb.close();
 		    				
 		    			}
 		    			catch(Exception e){
 		    				
 		    			}
 		   	 	 	
 		    	
 		    			try{
				    				SQLiteDatabase mydb=openOrCreateDatabase(DATABASE_INVOICE2,MODE_PRIVATE, null);
				    				mydb.execSQL("DELETE FROM "+TABLE_INVOICE2);				    					
				    				mydb.close();
		 		    				
		 		    			}
		 		    			catch(Exception e){
		 		    				
		 		    			}
 		    			 
 		   	 	 	
 		    	
 		    			// The baseline is fetched again from the server rather than copied from
 		    			// invoice2, so it reflects the server at that later moment.
 		    			new InvoiceBaseline().execute();
 		    		
 		    		
 		    			}
 		    			else
 		    			{
 		    				
						// Baseline larger than the fetch: both tables are reset and re-baselined,
						// with no notification.
						try{
	 		    				
	 		    				SQLiteDatabase mydb=openOrCreateDatabase(DATABASE_INVOICE2,MODE_PRIVATE, null);				    				
	 		    				mydb.execSQL("DELETE FROM "+TABLE_INVOICE2);
	 		    				
	 		    				mydb.close();
	 		    				
	 		    			}
	 		    			catch(Exception e){
	 		    				
	 		    			}			
 		    				
 		    				try{
	 		    				SQLiteDatabase mydb=openOrCreateDatabase(DATABASE_INVOICE,MODE_PRIVATE, null);
	 		    				
	 		    				 mydb.execSQL("DELETE FROM "+TABLE_INVOICE);
	 		    				  
	 		    					
	 		    					mydb.close();
	 		    				
	 		    			}
	 		    			catch(Exception e){
	 		    				
	 		    			}			
	 		   	 	 	
 		    			new InvoiceBaseline().execute();
 		    		
 		    				
 		    			}
 		    		}
 		    			else{
							// Equal counts: only the fetched rows are discarded, and invoice.db
							// stays as the baseline.
							try{
    		    				
	 		    				SQLiteDatabase mydb2=openOrCreateDatabase(DATABASE_INVOICE2,MODE_PRIVATE, null);				    				
	 		    				mydb2.execSQL("DELETE FROM "+TABLE_INVOICE2);
	 		    				
	 		    				mydb2.close();
	 		    				
	 		    			}
	 		    			catch(Exception e){
	 		    				
	 		    			}			
							
		 		    		
    		 	
			
 		    }		
					}
	 		catch (JSONException e) {
					    e.printStackTrace();
					} catch (UnsupportedEncodingException e) {
											
						e.printStackTrace();
					}
	    
    	  }
	    }
 }
	    
 /**
  * Refills ticket.db with the current status list, started only after TicketCheck has emptied both
  * ticket tables; it compares nothing and raises no notification.
  */
 public class TicketBaseline extends AsyncTask<String, String, JSONObject> {

	    @Override
	    public void onPreExecute() {
	        super.onPreExecute();
	        
	    }
	    
	    @Override
	    public JSONObject doInBackground(String... args) {
	    	JSONParser jParser = new JSONParser();

	 		
	 		 // Same endpoint as TicketCheck; the two tasks differ only in which table they fill
	 		 // and what follows.
	 		 String link="https://portal.hostingco.example/app/ticketreport.php";
	 		
	 		JSONObject json = jParser.getJSONFromUrl(username, password1,link);
	        return json;
	 		
	    }

	    @Override
	    public void onPostExecute(JSONObject json) {
	    	 if(json!=null)
	    	     {        
	    	          try{
							ticket = json.getJSONArray(json_name_ticket);
							
						    json_length=ticket.length();
						    
						    json_string_ticket_1_all=new String[ticket.length()];
															    
						    for(int i = 0; i < ticket.length(); i++){
		
								JSONObject c = ticket.getJSONObject(i);
														
								json_string_ticket_1_all[i] =new String((c.getString(json_node_ticket_1)).getBytes("UTF-8"), "UTF-8");
								
								try {
									SQLiteDatabase mydb=openOrCreateDatabase(DATABASE_TICKET,MODE_PRIVATE, null);
									// One row per ticket holding its status; a failed insert is
									// skipped and the loop continues.
									mydb.execSQL("INSERT INTO "+TABLE_TICKET+"(status) VALUES (?)", new Object[]{json_string_ticket_1_all[i]});
									mydb.close();
								}
								catch(Exception e){
									
								}	
		    	 	 	 	 												
						    }
						    
						  				    
	    	          } catch (JSONException e) {
						e.printStackTrace();
	    	          } catch (UnsupportedEncodingException e) {
											
						e.printStackTrace();
					}
	    	      }
	    }
 }
	    
 /**
  * Fills ticket2.db with the fetched statuses, compares row counts against ticket.db, and on any
  * difference notifies, empties both tables and runs TicketBaseline.
  */
 public class TicketCheck extends AsyncTask<String, String, JSONObject> {

	    @Override
	    public void onPreExecute() {
	        super.onPreExecute();
	        
	    }
	    
	    @Override
	    public JSONObject doInBackground(String... args) {
	    	JSONParser jParser = new JSONParser();

	 		
	 		 String link="https://portal.hostingco.example/app/ticketreport.php";
	 		
	 		JSONObject json = jParser.getJSONFromUrl(username, password1,link);
	        return json;
	 		
	    }

	    @Override
	    public void onPostExecute(JSONObject json) {
	    	 if(json!=null)
	    	     {        
	    	          try{
							ticket = json.getJSONArray(json_name_ticket);
							
						    json_length=ticket.length();
						    
						    json_string_ticket_1_all=new String[ticket.length()];
															    
						    for(int i = 0; i < ticket.length(); i++){
		
								JSONObject c = ticket.getJSONObject(i);
														
								json_string_ticket_1_all[i] =new String((c.getString(json_node_ticket_1)).getBytes("UTF-8"), "UTF-8");
								
								try {
									SQLiteDatabase mydb=openOrCreateDatabase(DATABASE_TICKET2,MODE_PRIVATE, null);
									mydb.execSQL("INSERT INTO "+TABLE_TICKET2+"(status) VALUES (?)", new Object[]{json_string_ticket_1_all[i]});
									mydb.close();
								}
								catch(Exception e){
									
								}	
		    	 	 	 	 												
						    }
			
									 			    			
						    
						  	 try {
				    				SQLiteDatabase mydbticket=openOrCreateDatabase(DATABASE_TICKET,MODE_PRIVATE, null);
				    				
				    					Cursor allrowsticket=mydbticket.rawQuery("SELECT * FROM "+ TABLE_TICKET,null);
				    					if(allrowsticket.moveToFirst()){
				    						do{
				    						
				    						
				    						}
				    						while(allrowsticket.moveToNext());
				    				    }
				    				// Only row counts are compared, not the status values; a
				    				// changed status with an unchanged number of tickets takes the
				    				// equal-counts branch.
				    				ticketcount=allrowsticket.getCount();
				    					
				    				allrowsticket.close();
				    				mydbticket.close();
										   
				    				}
				    			catch(Exception e){
				    				
				    			}
						  	 
						  	try{	    	
							    SQLiteDatabase mydbticket2=openOrCreateDatabase(DATABASE_TICKET2,MODE_PRIVATE, null);
					    				
				    				Cursor allrowsticket2=mydbticket2.rawQuery("SELECT * FROM "+ TABLE_TICKET2,null);
				    				if(allrowsticket2.moveToFirst()){
				    					do{
				    					
				    					
				    					}
				    					while(allrowsticket2.moveToNext());
				    				}
				    				ticketcount2=allrowsticket2.getCount();
			    				    	 		    				
			    				allrowsticket2.close();
			    				mydbticket2.close();
			    			}
			    			catch(Exception e){
			    				
			    			}
						  	
						  	
						  	
						  	// Unlike InvoiceCheck, both directions notify: baseline 4 and fetch 5
						  	// takes the first branch, baseline 5 and fetch 4 the else branch, and
						  	// each then empties both tables and runs TicketBaseline.
						  	if(ticketcount!=ticketcount2){
						  		
						  		if(ticketcount<=ticketcount2){
						  			
						  			
 		    					NotificationCompat.Builder mBuilder =
		 		    					    new NotificationCompat.Builder(Myservice.this)
		 		    					    .setSmallIcon(R.drawable.ic_launcher)
		 		    					    .setContentTitle("تغییر وضعیت در تیکت های شما")
		 		    					   	.setContentText("وضعیت تیکت شما  در میزبان نمونه تغییر کرده است")
		 		    					    .setAutoCancel(true);
		 		    					
		 		    					// Creates an explicit intent for an Activity in your app
		 		    					Intent intent = new Intent(Myservice.this, Ticket.class);
		 		    					
		 		    					PendingIntent pi = PendingIntent.getActivity(Myservice.this, 0,
		 		    							intent, PendingIntent.FLAG_CANCEL_CURRENT);
		 		    					mBuilder.setContentIntent(pi);
		 		    					        
		 		    					NotificationManager mNotificationManager =
		 		    					    (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
		 		    					// Id 1 keeps the ticket alert apart from the invoice alert
		 		    					// and the foreground notification; a new ticket alert
		 		    					// replaces one still showing.
		 		    					mNotificationManager.notify(1, mBuilder.build());
		 		    					
		 		    					//set sound
		 		    					Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			 	 	 	
			 			Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
			 			
			 			r.play();
		 		
							 	// This branch deletes ticket2 before ticket, the reverse of the
							 	// else branch; both tables end empty before TicketBaseline runs
							 	// either way.
							 	try{
		    				SQLiteDatabase mydbticket2=openOrCreateDatabase(DATABASE_TICKET2,MODE_PRIVATE, null);
		    				
		    					mydbticket2.execSQL("DELETE FROM "+TABLE_TICKET2);
		    					  
		    					mydbticket2.close();
		    				
		    			}
		    			catch(Exception e){
		    				
		    			}
		   	 	 	 	
		    	
		    			try{
				    				SQLiteDatabase mydbticket=openOrCreateDatabase(DATABASE_TICKET,MODE_PRIVATE, null);
				    				
				    					mydbticket.execSQL("DELETE FROM "+TABLE_TICKET);				    					
				    					mydbticket.close();
		 		    				
		 		    			}
		 		    			catch(Exception e){
		 		    				
		 		    			}
		 		    			 
		   	 	 	
		    	
						  			new TicketBaseline().execute();
						  			
						  			
						  		}else
									{

 		    		NotificationCompat.Builder mBuilder =
 		    					    new NotificationCompat.Builder(Myservice.this)
 		    					    .setSmallIcon(R.drawable.ic_launcher)
 		    					    .setContentTitle("تغییر وضعیت در تیکت های شما")
 		    					   	.setContentText("وضعیت تیکت شما  در میزبان نمونه تغییر کرده است")
 		    					    .setAutoCancel(true);
 		    					
 		    					// Creates an explicit intent for an Activity in your app
 		    					Intent intent = new Intent(Myservice.this, Ticket.class);
 		    					
 		    					PendingIntent pi = PendingIntent.getActivity(Myservice.this, 0,
 		    							intent, PendingIntent.FLAG_CANCEL_CURRENT);
 		    					mBuilder.setContentIntent(pi);
 		    					        
 		    					NotificationManager mNotificationManager =
 		    					    (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
 		    					mNotificationManager.notify(1, mBuilder.build());
 		    					
 		    					//set sound
 		    					Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
 		    	 	 	
 		    	 			Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
 		    	 			
 		    	 			r.play();
 		    	 		
 		    				
						try{
	 		    				
	 		    				SQLiteDatabase mydbticket=openOrCreateDatabase(DATABASE_TICKET,MODE_PRIVATE, null);				    				
	 		    				mydbticket.execSQL("DELETE FROM "+TABLE_TICKET);
	 		    				
	 		    				mydbticket.close();
	 		    				
	 		    			}
	 		    			catch(Exception e){
	 		    				
	 		    			}			
	 		   	 	 	
						try{
	 		    				
	 		    				SQLiteDatabase mydbticket2=openOrCreateDatabase(DATABASE_TICKET2,MODE_PRIVATE, null);				    				
	 		    				mydbticket2.execSQL("DELETE FROM "+TABLE_TICKET2);
	 		    				
	 		    				mydbticket2.close();
	 		    				
	 		    			}
	 		    			catch(Exception e){
	 		    				
	 		    			}			
						 	
 		    			new TicketBaseline().execute();
 		    		
 		    				
 		    			}
 		    		}
						  	else
						  	{
	    		    		// Equal counts: the fetched statuses are discarded and ticket.db keeps
	    		    		// the baseline.
	    		    		try{
	    		    				
		 		    				SQLiteDatabase mydbticket2=openOrCreateDatabase(DATABASE_TICKET2,MODE_PRIVATE, null);				    				
		 		    				mydbticket2.execSQL("DELETE FROM "+TABLE_TICKET2);
		 		    				
		 		    				mydbticket2.close();
		 		    				
		 		    			}
		 		    			catch(Exception e){
		 		    				
		 		    			}			
	    		    		} 
						    
					  				    
	    	          } catch (JSONException e) {
						e.printStackTrace();
	    	          } catch (UnsupportedEncodingException e) {
											
						e.printStackTrace();
					}
	    	      }
	    }
 }
	    
 
 /**
  * Refills invoice.db with the current invoice ids after InvoiceCheck emptied it; it leaves
  * invoice2.db alone and notifies nothing, so the next InvoiceCheck compares against this list.
  */
 public class InvoiceBaseline extends AsyncTask<String, String, JSONObject> {

	    @Override
	    public void onPreExecute() {
	        super.onPreExecute();
	        
	    }
	    
	    @Override
	    public JSONObject doInBackground(String... args) {
	    	JSONParser jParser = new JSONParser();

	 		
	 		 String link="https://portal.hostingco.example/app/invoicereport.php";
	 		
	 		JSONObject json = jParser.getJSONFromUrl(username, password1,link);
	        return json;
	 		
	    }

	    @Override
	    public void onPostExecute(JSONObject json) {
	           if(json!=null)
	        	   {        
	          try{
						invoice = json.getJSONArray(json_name);
						
					    json_length=invoice.length();
					    
						json_string_1_all=new String[invoice.length()];
											
						for(int i = 0; i < invoice.length(); i++){

							JSONObject c = invoice.getJSONObject(i);
													
			            json_string_1_all[i] =new String((c.getString(json_node_name_1)).getBytes("UTF-8"), "UTF-8");
							
							
							try {
								SQLiteDatabase mydb=openOrCreateDatabase(DATABASE_INVOICE,MODE_PRIVATE, null);
								// A JSONException partway through stops the loop at the catch
								// below, and the rows inserted so far remain as the baseline.
								mydb.execSQL("INSERT INTO "+TABLE_INVOICE+"(no) VALUES (?)", new Object[]{json_string_1_all[i]});
								mydb.close();
							}
							catch(Exception e){
								
							}	
							}
		    	      } catch (JSONException e) {
    						e.printStackTrace();
		    	          } catch (UnsupportedEncodingException e) {
												
    						e.printStackTrace();
    					}
		    	  }
	    }
	 }
	    
	}
