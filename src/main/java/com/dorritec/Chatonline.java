/*
 * Shows the live chat page in a WebView, under the header and right-hand drawer that Main builds.
 */
package com.dorritec;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Live chat, drawer row 3: the company's chat page in a WebView, under the header and drawer that
 * Main gives every screen.
 */
public class Chatonline extends Main {

	/**
	 * Set in the constructor so that Main.onCreate, reached through super.onCreate, already
	 * inflates this layout and treats drawer row 3 as the current screen.
	 */
	public Chatonline() {
		layout = R.layout.chatonline;
		makanHere = 3;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView mWebView = (WebView) findViewById(R.id.webView1);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new WebViewClient());
		mWebView.loadUrl("http://portal.webhost.example/app/chat.php");
	}
}
