/*
 * Starts Yweda through the package's launch intent, as the home screen would, and drives its
 * WebView clients directly. The Before method checks that Yweda is the launcher entry, then takes
 * the WebView from the content frame. Tests check the start URL and settings, how
 * IntentWebViewClient routes URLs by scheme, and that a window opened through
 * NewWindowChromeClient sends its first URL out to another activity.
 */
package com.superenergis.fruitor.ywed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.superenergis.fruitor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import app.web.IntentWebViewClient;
import app.web.NewWindowChromeClient;

@RunWith(RobolectricTestRunner.class)
public class YwedaTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Activity activity;
    private WebView webView;

    @Before
    public void startAsLauncherDoes() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails here if the manifest names a different launcher activity.
        assertEquals(Yweda.class.getName(), launch.getComponent().getClassName());
        activity = Robolectric.buildActivity(Yweda.class, launch).setup().get();
        // Yweda passes the WebView to setContentView, which places it as child 0 of
        // android.R.id.content.
        webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void startShowsStartPageWithTheAppsClients() {
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(activity.getString(R.string.start_url), shadow.getLastLoadedUrl());
        assertTrue(shadow.getWebViewClient() instanceof IntentWebViewClient);
        assertTrue(shadow.getWebChromeClient() instanceof NewWindowChromeClient);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().supportMultipleWindows());
    }

    @Test
    public void webLinksLoadInPlaceAndOtherSchemesStartActivities() {
        IntentWebViewClient client = (IntentWebViewClient) shadowOf(webView).getWebViewClient();

        // The client returns true yet loads web URLs into the same WebView itself; the ftp URL
        // below is loaded the same way.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://localhost/next"));
        assertEquals("https://localhost/next", shadowOf(webView).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(webView, "ftp://localhost/file");
        assertEquals("ftp://localhost/file", shadowOf(webView).getLastLoadedUrl());

        for (String url : new String[] {"tel:123", "mailto:a@localhost", "intent://x#Intent;scheme=geo;end"}) {
            assertTrue(client.shouldOverrideUrlLoading(webView, url));
            Intent started = shadowOf(app).getNextStartedActivity();
            assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE));
            assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            assertEquals(url.startsWith("intent:") ? "geo://x" : url, started.getDataString());
        }

        // Without ";end" the intent URL is not acted on: nothing starts and nothing loads, but
        // true is still returned so the WebView does not load it either.
        assertTrue(client.shouldOverrideUrlLoading(webView, "intent://x#Intent;scheme=geo"));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("ftp://localhost/file", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void newWindowOpensItsFirstUrlOutsideTheApp() {
        List<WebView> handedOver = new ArrayList<>();
        // The callback gets the message the chrome client sends once it has filled the transport,
        // and records the WebView inside.
        Handler handler = new Handler(Looper.getMainLooper(), msg -> {
            handedOver.add(((WebView.WebViewTransport) msg.obj).getWebView());
            return true;
        });
        // onCreateWindow is expected to put its new WebView into this empty WebViewTransport and
        // send the message.
        Message resultMsg = handler.obtainMessage(0, webView.new WebViewTransport());

        shadowOf(webView).getWebChromeClient().onCreateWindow(webView, false, true, resultMsg);
        // The message goes through the main looper, so idling it runs the callback before
        // handedOver is read.
        shadowOf(Looper.getMainLooper()).idle();

        WebView newWebView = handedOver.get(0);
        // The new window's client does not load its URL; it starts an ACTION_VIEW activity with
        // that URL as data.
        shadowOf(newWebView).getWebViewClient().shouldOverrideUrlLoading(newWebView, "https://localhost/popup");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://localhost/popup", opened.getDataString());
    }
}
