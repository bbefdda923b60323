/*
 * A WebView that configures itself in every constructor and tells an optional MediaViewListener
 * each time a page finishes loading. The listener sits in a package-visible field that
 * setMediaViewListener replaces. The WebViewClient installed in initSettings reads that field only
 * when a page finishes, so a listener set after loading has started still gets the callback.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class CustomWebView extends WebView {
    MediaViewListener listener;

    public CustomWebView(Context context) {
        super(context);
        initSettings();
    }

    public CustomWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initSettings();
    }

    public CustomWebView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initSettings();
    }

    /**
     * All three constructors call this right after super, so settings and clients are the same
     * however the view is created or inflated.
     */
    private void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setAllowFileAccess(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public final void onPageFinished(WebView webView, String str) {
                super.onPageFinished(webView, str);
                MediaViewListener currentListener = CustomWebView.this.listener;
                if (currentListener != null) {
                    currentListener.onPageLoaded();
                }
            }
        });
        setWebChromeClient(new WebChromeClient());
    }

    public final void setMediaViewListener(MediaViewListener listener) {
        this.listener = listener;
    }
}
