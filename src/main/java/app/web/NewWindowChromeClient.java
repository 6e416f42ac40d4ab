/*
 * Handles pop-up window requests from a WebView: a registered listener takes over fully, otherwise
 * a throwaway WebView is attached to the request, and the first URL it tries to load is passed to
 * Yweda.openUrl before that WebView is destroyed.
 */
package app.web;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.superenergis.fruitor.ywed.Yweda;

public class NewWindowChromeClient extends WebChromeClient {

    private NewTabListener tabListener;

    public NewWindowChromeClient() {
    }

    public void setNewTabListener(NewTabListener newTabListener) {
        tabListener = newTabListener;
    }
    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        if (tabListener != null) {
            // Returning true tells the WebView a window is being created, so the listener must
            // finish the handoff through resultMsg itself.
            tabListener.onNewTab(view, isDialog, isUserGesture, resultMsg);
            return true;
        }
        WebView newWebView = new WebView(view.getContext());
        newWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Yweda.openUrl(view.getContext(), url);
                view.destroy();
                return true;
            }
        });
        // The request message carries a transport whose WebView must be set before the message is
        // sent back to its target.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(newWebView);
        resultMsg.sendToTarget();
        return true;
    }

    public interface NewTabListener {
        void onNewTab(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg);
    }

    public NewWindowChromeClient(NewTabListener newTabListener) {
        tabListener = newTabListener;
    }
}
