package com.superenergis.fruitor.ywed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.superenergis.fruitor.R;

import app.web.IntentWebViewClient;
import app.web.NewWindowChromeClient;

/**
 * The launcher activity: one WebView with the app's own clients, showing the start page.
 */
public class Yweda extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Without these a WebView never asks the chrome client for a new window.
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new IntentWebViewClient());
        webView.setWebChromeClient(new NewWindowChromeClient());
        setContentView(webView);
        webView.loadUrl(getString(R.string.start_url));
    }

    /**
     * Opens the URL outside the app, in whatever handles it.
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
