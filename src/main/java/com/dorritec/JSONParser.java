/*
 * Both public methods open a URLConnection with a 3-second connect timeout and pass it to read.
 * read drains the response body line by line and parses the whole text as one JSONObject. Network,
 * encoding and parse errors all end up in the same catch, so callers cannot tell them apart and
 * must test the result for null.
 */
package com.dorritec;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Reads one JSON object from the portal. The two-argument form POSTs the username and password
 * form fields as the Signin2 tasks do; the one-argument form is a plain GET. Any failure gives null.
 */
public class JSONParser {

	public JSONObject getJSONFromUrl(String username, String password, String link) {
		try {
			String data = URLEncoder.encode("username", "UTF-8") + "=" + URLEncoder.encode(username, "UTF-8");
			data += "&" + URLEncoder.encode("password", "UTF-8") + "=" + URLEncoder.encode(password, "UTF-8");
			URLConnection conn = new URL(link).openConnection();
			conn.setConnectTimeout(3000);
			// On an HTTP URLConnection, setDoOutput(true) is what turns the request into a POST,
			// and it must come before getOutputStream.
			conn.setDoOutput(true);
			OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
			wr.write(data);
			wr.flush();
			// The body is flushed and closed before read asks for the input stream, so the whole
			// form is sent before the response is requested.
			wr.close();
			return read(conn);
		} catch (Exception e) {
			return null;
		}
	}

	public JSONObject getJSONFromUrl(String link) {
		try {
			URLConnection conn = new URL(link).openConnection();
			conn.setConnectTimeout(3000);
			return read(conn);
		} catch (Exception e) {
			return null;
		}
	}

	private JSONObject read(URLConnection conn) throws Exception {
		BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
		StringBuilder sb = new StringBuilder();
		String line;
		while ((line = reader.readLine()) != null) {
			// readLine strips line ends, so a newline is put back between lines; the JSON parser
			// treats it as whitespace.
			sb.append(line).append("\n");
		}
		reader.close();
		return new JSONObject(sb.toString());
	}
}
