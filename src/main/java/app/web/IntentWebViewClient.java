/*
 * Intercepts every navigation in a WebView; the loading rule lives in one helper, and the override
 * always reports the URL as handled so the WebView never loads it on its own.
 */
package app.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URISyntaxException;

public class IntentWebViewClient extends WebViewClient {
    // Web URLs load in place; any other scheme is handed to another app as an intent.
    private boolean handleUrl(WebView webView, String url) {
        // The "http" prefix already covers "https"; any URL starting with these letters loads
        // here.
        if (url.startsWith("http") || url.startsWith("https") || url.startsWith("ftp")) {
            webView.loadUrl(url);
            return true;
        }
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Clearing component and selector, plus the browsable category, leaves the system to
            // choose only activities that accept links from a browser.
            intent.setComponent(null);
            intent.setSelector(null);
            webView.getContext().startActivity(intent);
            return true;
        } catch (URISyntaxException | ActivityNotFoundException e) {
            // An unparsable URL or no matching app leaves the page unchanged.
            return false;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        handleUrl(view, url);
        return true;
    }
}
