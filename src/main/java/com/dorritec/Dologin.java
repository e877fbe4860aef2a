/*
 * Signs a user in to the client area and caches their details on the device. The button handler
 * checks that both fields are filled, disables the button and starts Signin2, which posts the
 * URL-encoded username and password and returns the first line of the reply. If that reply is
 * accepted, Signin2 starts jsondologin, which sends the same credentials through JSONParser and
 * reads the clientinfo array. For each element, jsondologin clears the local client table, inserts
 * that client's details with the typed username and password, and opens ClientArea. Every failure
 * path restores the button's shape and re-enables it so the login can be tried again, and the side
 * drawer built by AdaptereMan2 reads the same table to choose between this screen and ClientArea.
 */
package com.dorritec;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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

/**
 * The widgets are kept in fields because the two AsyncTask inner classes reach back into btn,
 * status, usernameField and passwordField from their callbacks.
 */
public class Dologin extends Activity {
	private ListView mDrawerList;
	private EditText usernameField, passwordField;
	private TextView status;
	private TextView clientidshow;
	private Button btn;
	
	//برای ارتباط با سرور جدید و ذخیره اطلاعات مشتری از جی سان استفاده میکنیم
	String usernamevalue = null;
	String passwordvalue = null;
	/**
	 * Keys read from each element of the clientinfo array in jsondologin; their values go into the
	 * clientid, firstname, lastname and credit columns.
	 */
	private static final String json_node_name_1 = "clientid";
	private static final String json_node_name_2 = "firstname";
	private static final String json_node_name_3 = "lastname";
	private static final String json_node_name_4 = "credit";
	/**
	 * Set in jsondologin.onPostExecute to the parsed clientinfo array.
	 */
	JSONArray client = null;
	static InputStream is = null;
    static JSONObject jObj = null;
	static String json = "";
    private static final String json_name = "clientinfo";
    /**
     * Filled in jsondologin.onPostExecute: json_length is the array size, and entry i of each
     * array holds one field of element i of clientinfo.
     */
    public int json_length;
    public String[] json_string_1_all;
    public String[] json_string_2_all;
    public String[] json_string_3_all;
    public String[] json_string_4_all;
	public String app_id_string;
	//پایان ارتباط با سرور جدید و ذخیره اطلاعات مشتری
	String DATABASE_CLIENT = "client.db";
    String TABLE_CLIENT = "client";
    /**
     * Set only by the drawer's client-area click handler. It ends up as the email column of the
     * last row read, or empty when the table has no rows, and that decides whether ClientArea
     * opens.
     */
    private String username = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dologin);
		
		//مشخص کردن لیست منوی خارج از صفحه
        mDrawerList = (ListView) findViewById(R.id.left_drawer);    
        // The menu string array supplies the items. AdaptereMan2.getView ignores the stock layout
        // passed here and inflates its own row layout for each position.
        mDrawerList.setAdapter(new AdaptereMan2(this, android.R.layout.simple_list_item_1, 
        		R.id.textView1, getResources().getStringArray(R.array.menu)));
        //پایان مشخص کردن لیست منوی خارج از صفحه
        
        //انتخاب فونت برای کل صفحه
        TextView txt =(TextView)findViewById(R.id.textView1);
        String fontPath = "fonts/byekan.ttf";
        Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
        txt.setTypeface(tf);
        //پایان انتخاب فونت برای کل صفحه
        
      //برای ایجاد اتصال با حالت جدید سرور
        usernameField = (EditText) findViewById(R.id.editText1);
        passwordField = (EditText) findViewById(R.id.editText2);
        status = (TextView) findViewById(R.id.textView2);
        clientidshow = (TextView) findViewById(R.id.textView3);
        // پایان حالت جدید سرور
        
        //  برای ایجاد دکمه ورود به ناحیه مشتری
        btn = (Button) findViewById(R.id.button1);
        //  پایان دکمه ورود به ناحیه مشتری
        
        // ساخت تیبل اطلاعات کاربر
        try{
        	  // The table is created up front so the drawer's SELECT and jsondologin's DELETE and
        	  // INSERT find it. Any failure is swallowed and the screen still loads.
        	  SQLiteDatabase mydb =  openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null);
       	   
        	   // Column order matters: the drawer reads column index 3 (email), which holds the
        	   // typed username, not a separate address.
        	   mydb.execSQL("CREATE TABLE IF  NOT EXISTS "
       		    	+TABLE_CLIENT+" (clientid TEXT, firstname TEXT, lastname TEXT, email TEXT, password TEXT, credit TEXT);");
       	   mydb.close();
           }catch(Exception e){}
        // پایان ساخت تیبل اطلاعات کاربر
        
      //  برای ایجاد دکمه ورود به ناحیه مشتری
        btn.setOnClickListener(new View.OnClickListener() {
                 public void onClick(View arg0) {
                	 // Both fields are read fresh on every click. Only when neither is empty does
                	 // the login start, so an empty field never reaches the network.
                	 usernamevalue = usernameField.getText().toString();
                	 passwordvalue = passwordField.getText().toString();
                	 if (usernamevalue.length() != 0 && passwordvalue.length() != 0)
		                {
                		 // The button stays greyed and disabled until a result arrives. Every
                		 // failure branch in Signin2 and jsondologin re-enables it, so this button
                		 // cannot start a second request while one is pending.
                		 btn.setBackgroundResource(R.drawable.btn_shape2);
                		 btn.setEnabled(false);
                		 loginPost(arg0);
		                }
                		 else {
                		  status.setText("نام کاربری و رمز عبور خود را وارد کنید");
                		  status.setTextColor(Color.RED);
                		 }
                	                	 
                 }
            });
      //  پایان دکمه ورود به ناحیه مشتری
	}
	//برای ارسال اطلاعات ورود به سرور
	public void loginPost(View view) {
        String username = usernameField.getText().toString();
        String password = passwordField.getText().toString();
        // The status TextView is passed in so Signin2 writes its messages there. The credentials
        // go as two varargs in username, password order, which doInBackground reads by index.
        new Signin2(this,status).execute(username,password);
    }
    
	   @Override
	    public boolean onCreateOptionsMenu(Menu menu) {       
	        getMenuInflater().inflate(R.menu.main_activity_actions, menu);
	        return super.onCreateOptionsMenu(menu);
	    }

	    @Override 
	    public boolean onOptionsItemSelected(MenuItem item) {
	    	//رفتن به منوی خارج از صفحه
	    	final DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
	    	//if the drawer menu is open, close it, if it is closed, open it
	    	if(mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
	    		//if it is already open, close it
	    		mDrawerLayout.closeDrawers();
	    	}else{
	    	mDrawerLayout.openDrawer(Gravity.RIGHT);
	    	}
	    	//پایان رفتن به منوی خارج از صفحه 
	        return super.onOptionsItemSelected(item);
	    }
	 	  
	//برای ارسال اطلاعات به گوگل آنالیتیکس
	@Override
	protected void onStart(){
		super.onStart();
		// activityStart and activityStop are paired with onStart and onStop, so analytics records
		// each period this screen is visible.
		EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
	protected void onStop(){
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
///پایان ارسال اطالاعات به گوگل آنالیتیکس
	
	  //کلاس مربوط به فهرست خارج از صفحه 
		   private class AdaptereMan2 extends ArrayAdapter<String>{

			   //سازنده کلاس
			public AdaptereMan2(Context context, int resource, int textViewResourceId,
					String[] strings) {
				super(context, resource, textViewResourceId, strings);
			}
			   
			 //مهمترین متد کلاس یافتن اطلاعات برای نمایش
			@Override
			public View getView(final int makan, View convertView, ViewGroup parent){
				
				//برای یافتن سطر مد نظر
				final LayoutInflater inflater =
                        (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                View radif = inflater.inflate(R.layout.radif_menu, parent, false);   
				
				//برای دریافت اطلاعت از منابع برنامه
				String[] radifha = getResources().getStringArray(R.array.menu);
				
				//برای مشخص کردن عکس و متن در سطر مورد نظر
				final ImageView tasvir = (ImageView) radif.findViewById(R.id.imageView1);
				final TextView matn = (TextView) radif.findViewById(R.id.textView1);
				//برای انتخاب فونت در لیست منوی خارج از صفحه
		        String fontPath = "fonts/byekan.ttf";
		        // The typeface is loaded from assets again on every getView call.
		        Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
		        matn.setTypeface(tf);
		        //پایان انتخاب فونت در لیست منوی خارج از صفحه
		        //در ادامه هر سطر را مشخص با نام هر کدام مورد بررسی قرار میدهیم
		        matn.setText(radifha[makan]);
				
				// Positions 0 to 5 each get an icon and a click listener on the text, and 6 gets
				// blank text. Any other position shows its text with no icon and no listener.
				if (makan == 0){
					tasvir.setImageResource(R.drawable.home);
					
					matn.setOnClickListener(new View.OnClickListener() {						
                        @Override
                        public void onClick(View arg0) {
                        	Intent intent = new Intent(getApplicationContext(), Main.class);                       
                            startActivity(intent);
                        }
                    });
				}
				else if (makan == 1){
					tasvir.setImageResource(R.drawable.clientarea);
					matn.setOnClickListener(new View.OnClickListener() {															
                        @Override
                        public void onClick(View arg0) {
                        	//بررسی مشتری فعلی
                        	try{
                       		 // Reads every row and keeps the email of the last one. After
                       		 // jsondologin has run, the table holds at most one row, because it
                       		 // deletes before each insert.
                       		 SQLiteDatabase mydb =  openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null);
                       		 Cursor allrows = mydb.rawQuery("SELECT * FROM "+TABLE_CLIENT, null);
                       		 if (allrows .moveToFirst() ){
                                    do {
                                        // Index 3 is email in the CREATE TABLE column order
                                        // (clientid, firstname, lastname, email, password,
                                        // credit).
                                        String email  = allrows.getString(3);
                                        username = email;
                                    }while (allrows.moveToNext());
                       	        } else {
                       	        	username = "";
                       	        }
                       		 allrows.close();
                       		 mydb.close();
                       	    }catch (Exception e){Intent intent = new Intent(Dologin.this, Dologin.class);
           						Dologin.this.startActivity(intent);
           						return;}
                          	 				
       	     			// An empty username means no stored client, so the login screen is
       	     			// reopened. For example, one stored row with email set to the typed
       	     			// username leads to ClientArea.
       	     			if (username.equals("")){
       	     				//برای ناحیه مشتری
           					Intent intent = new Intent(Dologin.this, Dologin.class);
           					Dologin.this.startActivity(intent);
       	     			}
       	     			else{
       	    				Intent intent = new Intent(Dologin.this, ClientArea.class);
           					Dologin.this.startActivity(intent);
       	    			}
       	     			//پایان بررسی مشتری فعلی
                        }
                    });
				}
				else if (makan == 2){
					tasvir.setImageResource(R.drawable.product);
					matn.setOnClickListener(new View.OnClickListener() {						
                        @Override
                        public void onClick(View arg0) {
                        	Intent intent = new Intent(getApplicationContext(), Products.class);                       
                            startActivity(intent);
                        }
                    });
				}
				else if (makan == 3){
					tasvir.setImageResource(R.drawable.chat);
					matn.setOnClickListener(new View.OnClickListener() {						
                        @Override
                        public void onClick(View arg0) {
                        	Intent intent = new Intent(getApplicationContext(), Chatonline.class);                       
                            startActivity(intent);
                        }
                    });
				}
				else if (makan == 4){
					tasvir.setImageResource(R.drawable.news);
					matn.setOnClickListener(new View.OnClickListener() {						
                        @Override
                        public void onClick(View arg0) {
                        	Intent intent = new Intent(getApplicationContext(), Announcement.class);                       
                            startActivity(intent);
                        }
                    });
				}
				else if (makan == 5){
					tasvir.setImageResource(R.drawable.url);
					matn.setOnClickListener(new View.OnClickListener() {						
                        @Override
                        public void onClick(View arg0) {
                        	
                            // ACTION_VIEW with an http Uri hands the address to whatever app
                            // handles web links, usually a browser.
                            Intent site =new Intent( android.content.Intent.ACTION_VIEW, 
                                     Uri.parse( "http://www.webhost.example/" ) ); 
                            startActivity( site ); 
                        }
                    });
				}
				else if (makan == 6){// برای این سطر عکس و متنی مشخص نمیکنیم تا در بالای منو فضا ایجاد شود
					matn.setText("");
				}
			return radif;
			}
		   }
		  //پایان کلاس مربوط به فهرست خارج از صفحه 
	
	
	
	
	 public class Signin2 extends AsyncTask<String,Void,String>{
	    private TextView statusField;
	    private Context context;
	    public Signin2(Context context,TextView statusField ){
	        this.context = context;
	        this.statusField = statusField;
	    }

	    @Override
	    protected void onPreExecute() {
	    }

	    /**
	     * Any exception, whether from encoding, connecting, a timeout or I/O, returns null, which
	     * onPostExecute reports as a connection error.
	     */
	    @Override
	    protected String doInBackground(String... arg0) {
	        try{
	        	
	            String username = arg0[0];
	            String password = arg0[1];
	        
	            String link;
	            String data;
	            link="https://portal.webhost.example/app/login.php";
	            // Builds a form-encoded body. For example, username "a b" and password "p&q"
	            // become username=a+b&password=p%26q.
	            data  = URLEncoder.encode("username", "UTF-8") + "=" + URLEncoder.encode(username, "UTF-8");
	            data += "&" + URLEncoder.encode("password", "UTF-8") + "=" + URLEncoder.encode(password, "UTF-8");            
	            URL url = new URL(link);
	            URLConnection conn = url.openConnection();
	            // Only the connect timeout is limited, to 3000 ms. No read timeout is set here.
	            conn.setConnectTimeout(3000);
	            // Enabling output makes the HTTP connection send the body as a POST.
	            conn.setDoOutput(true);
	            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
	            wr.write( data );
	            wr.flush();
	            wr.close();
	            // getInputStream completes the request and throws for HTTP error statuses, which
	            // lands in the catch and yields null.
	            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
	            StringBuilder sb = new StringBuilder();
	            String line = null;
	            // Read Server Response
	            while((line = reader.readLine()) != null){
	                //Append server response in string
	                sb.append(line);
	                // The loop ends after one append, so the result is the reply's first line
	                // without its line ending, or an empty string if the reply has no lines.
	                break;
	            }
	            reader.close();
	            return sb.toString();
	                       
	        }catch(Exception e){
	            return null;
	        }
	    }

	    @Override
	    protected void onPostExecute(String result) {
	        // Left, or rebuilt for a rotation, meanwhile: this screen's window and dialogs are gone.
	        if (isFinishing() || isChangingConfigurations()) {
	        	return;
	        }
	        if(result!= null){
	            // The two fixed reply strings, and any other reply shorter than 15 characters,
	            // count as a rejected login. For example, an empty reply (length 0) reaches the
	            // final else and shows the wrong-credentials message.
	            if(result.equals("pws789456")){
	                statusField.setText("مشخصات ورود اشتباه است!");
	                statusField.setTextColor(Color.RED);
	                btn.setBackgroundResource(R.drawable.btn_shape);
	        		btn.setEnabled(true);
	            }
	            else if (result.equals("pws456123")){
	            	statusField.setText("مشخصات ورود اشتباه است!");
	                statusField.setTextColor(Color.RED);
	                btn.setBackgroundResource(R.drawable.btn_shape);
	        		btn.setEnabled(true);
	            }
	            else if(result.length() >= 15){
	            	// On success the button stays disabled while jsondologin makes a second
	            	// request for the client's details.
	            	statusField.setText("با موفقیت وارد شدید...");
	            	statusField.setTextColor(Color.GREEN);
	                
	            	//رفتن برای دریافت اطلاعات کاربر
	    				
	    			new jsondologin().execute();
	                
	            }
	            else{
	            	 statusField.setText("مشخصات ورود اشتباه است!");
	 	             statusField.setTextColor(Color.RED);
	 	             btn.setBackgroundResource(R.drawable.btn_shape);
	         		btn.setEnabled(true);
	            }
	        }else{
	        	// A null result means doInBackground failed, so the user sees a connection error
	        	// and can try again.
	        	statusField.setText("خطا در اتصال به سرور!");
            	statusField.setTextColor(Color.RED);
            	btn.setBackgroundResource(R.drawable.btn_shape);
        		btn.setEnabled(true);
	        }
	    }
	}
	 /**
	  * Fetches the client's details as JSON using the text the fields hold when it runs, stores
	  * them locally and opens ClientArea.
	  */
	 public class jsondologin extends AsyncTask<String,String,JSONObject>{

			public ProgressDialog pDialog;
			
		 		@Override
		 	    public void onPreExecute() {
		 	        super.onPreExecute();
		 	        // The dialog stays up during the request. It is dismissed in onPostExecute
		 	        // unless the activity is finishing or being rebuilt.
		 	        pDialog = new ProgressDialog(Dologin.this, R.style.CustomDialog);
		            pDialog.setMessage("لطفا منتظر باشید ...");
		            pDialog.setIndeterminate(false);
		            pDialog.show();
		 	         
		 	    	}
		 	    
		 	    @Override
				 	   public JSONObject doInBackground(String... arg0){
						// The credentials and the same link Signin2 used go to
						// JSONParser.getJSONFromUrl. Its result goes straight to onPostExecute,
						// which also handles null.
						JSONParser jParser = new JSONParser();
						String username = usernameField.getText().toString();
			            String password = passwordField.getText().toString();
			            String link = "https://portal.webhost.example/app/login.php";
			            JSONObject json = jParser.getJSONFromUrl(username,password,link);
					
					return json;
			 	       
				 	}
			 	
			 	@Override
			 	public void onPostExecute(JSONObject json){
			 		// Left, or rebuilt for a rotation, meanwhile: this screen's window and dialogs are gone.
			 		if (isFinishing() || isChangingConfigurations()) {
			 			return;
			 		}
			 		pDialog.dismiss();
				  	
				    try {
				        
				    	 try {
				    	     // A null reply is turned into a JSONException so that it shares the
				    	     // retry path below with a reply that lacks clientinfo or any of the
				    	     // four keys.
				    	     if (json == null) {
				    	         throw new JSONException("no reply");
				    	     }
				             client = json.getJSONArray(json_name);
				     
				             
				         // The four arrays are sized to the element count, so index i stays
				         // aligned across them.
				         json_length=client.length();
				            json_string_1_all = new String[client.length()];
				            json_string_2_all = new String[client.length()];
				            json_string_3_all = new String[client.length()];
				            json_string_4_all = new String[client.length()];
				            
				          
				            
				             // Every element goes through the full delete, insert and start
				             // sequence. With one element, the table ends with exactly that
				             // client's row and ClientArea opens once.
				             for (int i = 0; i < client.length(); i++) {
				                 JSONObject c = client.getJSONObject(i);
				                 
				                             	                 
				                 // getString throws JSONException when a key is missing, sending
				                 // control to the retry path. The UTF-8 round trip is why
				                 // UnsupportedEncodingException is caught at the outer level.
				                 json_string_1_all[i] = new String ( c.getString(json_node_name_1).getBytes ("UTF-8" ) , "UTF-8" );
				                 json_string_2_all[i] = new String ( c.getString(json_node_name_2).getBytes ("UTF-8" ) , "UTF-8" );
				                 json_string_3_all[i] = new String ( c.getString(json_node_name_3).getBytes ("UTF-8" ) , "UTF-8" );
				                 json_string_4_all[i] = new String ( c.getString(json_node_name_4).getBytes ("UTF-8" ) , "UTF-8" );
				               				               
				                 
				                 //درج اطلاعات دریافت شده از وب به جدول ذخیره مشتری در گوشی
				                 try{
				                 	
				                 	 // Clearing the table first keeps the drawer's last-row lookup
				                 	 // pointed at this client. A failure here is ignored and the
				                 	 // insert still runs.
				                 	 SQLiteDatabase mydb =  openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null);
				                	  mydb.execSQL("DELETE FROM "+TABLE_CLIENT);
				                	  mydb.close();
				                	    } catch (Exception e){}
				                
				                 // The typed username is stored in the email column and the typed
				                 // password in the password column. The drawer's client-area row
				                 // later reads that email column to decide that the user is signed
				                 // in.
				                 String username = usernameField.getText().toString();
						         String password = passwordField.getText().toString();
				                try{
				             	 SQLiteDatabase mydb =  openOrCreateDatabase(DATABASE_CLIENT, MODE_PRIVATE, null);
				             	 // The values are bound to ? placeholders, so names containing
				             	 // quotes are stored as they are and cannot break the statement.
				             	 mydb.execSQL("INSERT INTO "
				             	 +TABLE_CLIENT + "(clientid, firstname, lastname, email, password, credit) VALUES " +
				             	 " (?, ?, ?, ?, ?, ?)",
				             	 new Object[]{json_string_1_all[i], json_string_2_all[i], json_string_3_all[i], username, password, json_string_4_all[i]}); 
				             	 mydb.close();
				             	    } catch (Exception e) {}
				                //پایان درج اطلاعات مشتری در گوشی
				                 
				                 Intent intent = new Intent(Dologin.this, ClientArea.class);
				                 // ClientArea is started from inside the loop, once for each
				                 // element of clientinfo.
				                 startActivity(intent);
				                     
				                     
				             }
				    	 }
				   	    catch (JSONException e1) {
				   	        // No reply, or one without the client's details: the login can be tried again.
				   	        status.setText("خطا در اتصال به سرور!");
				   	        // Restores the button as Signin2's failure branches do, so the user
				   	        // can try again.
				   	        status.setTextColor(Color.RED);
				   	        btn.setBackgroundResource(R.drawable.btn_shape);
				   	        btn.setEnabled(true);
				        }

				    }
				    catch (UnsupportedEncodingException e) {
				        // UTF-8 is a charset every Java platform must support, so this branch is
				        // not expected to run.
				        e.printStackTrace();
				    }
			 	        
			 	}
			

			
	      
	    }
	   
}
