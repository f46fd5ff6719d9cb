/*
 * Shows one web page. It sets the layout before initTopBar so the bar's views exist, titles the
 * bar from params_title and loads params_url in a WebView with JavaScript enabled.
 */
package com.zalvolin.cdh.projectbase.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalvolin.cdh.projectbase.R;

/**
 * Shows the page of extra params_url under the title of extra params_title.
 */
public class WebLoadActivity extends BaseTopActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_load);
        initTopBar(getIntent().getStringExtra("params_title"));
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("params_url"));
    }
}
