/*
 * Shows a branded splash screen, starts a background service, and after a fixed delay opens the
 * main screen and finishes itself. At the same time, an AsyncTask fetches a JSON version record;
 * if its first version number is greater than the built-in version, a second AsyncTask downloads
 * an APK to a fixed path on shared storage. After the download, the installer is started only if
 * the archive has the same package name and signatures as the running app. The version fetch and
 * the splash timer run independently, so the update may finish after this activity has closed.
 */
package com.dorritec;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splash extends Activity {
	
	/**
	 * The delay is in milliseconds, so the main screen opens four seconds after `onCreate`,
	 * whether or not the version check has finished.
	 */
	private final int SPLASH_DISPLAY_LENGHT = 4000;
	private static final String json_node_name_1 = "number";
	private static final String json_name = "version";
	private static String url;
	public int json_length;
	public String app_id_string;
	public String[] json_string_1_all;
	JSONArray version = null;
	private float newversion;
	/**
	 * The current app version, compared as a float with the fetched number; for example, a fetched
	 * "3.6" is greater than 3.5 and triggers the download, while "3.5" does not.
	 */
	private float versionalan = 3.5f;
	private String tabdil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		
		TextView txt1 = (TextView) findViewById(R.id.textView1);
	    String fontPath = "fonts/byekan.ttf";
  	    Typeface tf = Typeface.createFromAsset(this.getAssets(), fontPath);
	    txt1.setTypeface(tf);
	    TextView txt2 = (TextView) findViewById(R.id.textView2);
	    txt2.setTypeface(tf);
	    TextView txt3 = (TextView) findViewById(R.id.textView3);
	    txt3.setTypeface(tf);
		
		Context context = getApplication();
		Intent intent = new Intent(context,Myservice.class);
		context.startService(intent);
		new Handler().postDelayed(new Runnable(){
			@Override 
			public void run() {
				Intent mainIntent = new Intent(Splash.this,Main.class);
				Splash.this.startActivity(mainIntent);
				Splash.this.finish();
			}
		}, SPLASH_DISPLAY_LENGHT);
		
	    // The static url must be set before `JSONParse` runs, because `doInBackground` reads it
	    // from the worker thread.
	    url = "http://portal.webhost.example/app/version.php";
	    
	    new JSONParse().execute();	
	}
	
	private void startDownload() {
		String url = "";
		new DownloadFileAsync().execute(url);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		return null;
	}
	
	private void install() {
	    String apkPath = "/sdcard/Download/webhost.apk";
	    // The installer is skipped unless the signature check passes, so a failed or partial
	    // download never reaches the install prompt.
	    if (!isSignedLikeThisApp(apkPath)) {
	        return;
	    }
	    Intent intent = new Intent(Intent.ACTION_VIEW);
	    intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
	    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    startActivity(intent);
	}

	private boolean isSignedLikeThisApp(String archivePath) {
	    try {
	        PackageManager pm = getPackageManager();
	        PackageInfo archive = pm.getPackageArchiveInfo(archivePath, PackageManager.GET_SIGNATURES);
	        PackageInfo self = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
	        // All conditions must hold: the archive parses, has at least one signature, uses this
	        // app's package name, and its signature array equals this app's in both length and
	        // order. An unparseable archive gives a null result and the check returns false.
	        return archive != null && archive.signatures != null && archive.signatures.length > 0
	                && getPackageName().equals(archive.packageName)
	                && Arrays.equals(archive.signatures, self.signatures);
	    } catch (PackageManager.NameNotFoundException e) {
	        return false;
	    }
	}

	class DownloadFileAsync extends AsyncTask<String, String, String> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... aurl) {
			int count;

			try {

				URL url = new URL(aurl[0]);
				URLConnection conexion = url.openConnection();
				conexion.connect();

				int lenghtOfFile = conexion.getContentLength();

				conexion.getContentEncoding();

				// The file is read in 1 KB chunks and written to the same path that `install`
				// later checks.
				InputStream input = new BufferedInputStream(url.openStream());
				OutputStream output = new FileOutputStream("/sdcard/Download/webhost.apk");

				byte data[] = new byte[1024];

				long total = 0;

				while ((count = input.read(data)) != -1) {
					total += count;
					// The progress percentage is total bytes times 100 divided by the reported
					// length; for example, after the first 1024 bytes of a 2048-byte file it
					// publishes "50".
					publishProgress(""+(int)((total*100)/lenghtOfFile));
					output.write(data, 0, count);
				}

				output.flush();
				output.close();
				input.close();
			} catch (Exception e) {
			}
			return null;

		}
		
		@Override
		protected void onProgressUpdate(String... progress) {

		}

		@Override
		protected void onPostExecute(String unused) {

			// `install` runs after every download attempt, including failed ones, and relies on
			// its own signature check to reject a missing or incomplete file.
			install();

		}
	}

	public class JSONParse extends AsyncTask<String, String, JSONObject> {
		@Override
		public void onPreExecute() {
			super.onPreExecute();
		}
	
		@Override
		public JSONObject doInBackground(String... args) {
			JSONParser jParser = new JSONParser();
	
			// `JSONParser` does the network fetch on the background thread; its result, which may
			// be null, is handed to `onPostExecute` on the UI thread.
			JSONObject json = jParser.getJSONFromUrl(url);
	
			return json;
		}
	
		@Override
		public void onPostExecute(JSONObject json) {
			if(json != null){
			try {
				// The response must contain a "version" array whose objects each hold a "number"
				// string; all numbers are collected, but only the first one is compared.
				version = json.getJSONArray(json_name);
				json_length = version.length();
				json_string_1_all = new String[version.length()];
		
				for (int i = 0; i < version.length(); i++) {
					JSONObject c = version.getJSONObject(i);
					json_string_1_all[i] = new String(c.getString(json_node_name_1).getBytes("UTF-8"), "UTF-8");
				}
				tabdil = json_string_1_all[0];
				// The value is parsed as a decimal, not as a dotted version, so "3.10" becomes
				// 3.1, which is lower than 3.5.
				newversion = Float.parseFloat(tabdil);
				if(versionalan < newversion){
					Toast toast = Toast.makeText(getApplicationContext(), "نسخه جدید درحال دریافت است...", Toast.LENGTH_SHORT);
					 toast.show();
					// The update is started from `onPostExecute` on the UI thread, so the toast
					// appears before the download begins.
					new DownloadFileAsync().execute("http://portal.webhost.example/app/webhost.apk");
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
