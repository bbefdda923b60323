package common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide cache of TemplateWebView instances, keyed by template and viewId, plus a
 * main-thread handler that tears views down.
 */
public class TemplateViewCache {

    public Map<Integer, TemplateWebView> cache = new HashMap<>();

    // Destroys the view passed in the message unless it is retained.
    public Handler handler = new Handler(Looper.getMainLooper()) {
        // msg.obj must be a TemplateWebView, or the cast throws. The view is detached from its
        // parent before destroy, so no parent keeps a destroyed view.
        @Override public final void handleMessage(Message msg) {
            TemplateWebView webView = (TemplateWebView) msg.obj;
            if (webView.isRetained())
                return;
            webView.clearCache(false);
            webView.clearView();
            if (webView.getParent() != null && webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
    };

    private static TemplateViewCache instance;

    // Forces initialization of the template engine.
    static {
        TemplateRenderer engine = TemplateRenderer.INSTANCE;
    }

    public static TemplateViewCache getInstance() {
        synchronized (TemplateViewCache.class) {
            if (instance == null) {
                instance = new TemplateViewCache();
            }
            return instance;
        }
    }

    /**
     * Returns a view that renders the given template.
     *
     * @param context context
     * @param template the template
     * @param tplMap template variables and their values
     * @param keepCache whether to cache the view for reuse
     * @param viewId distinguishes cached views of the same template
     */
    public final TemplateWebView getView(Context context, String template, Map<String, String> tplMap, boolean keepCache,
                                      int viewId) throws RuntimeException {
        // The same template and viewId always give the same key, so viewId lets one template keep
        // several cached views.
        Integer hash = new Pair<>(template, viewId).hashCode();
        TemplateWebView webView = cache.get(hash);

        // When keepCache is false, a fresh view is built every time, even if one is cached, and it
        // is never stored.
        if (!keepCache || webView == null) {
            webView = new TemplateWebView(keepCache ? context.getApplicationContext() : context);
            webView.loadTemplate(template, tplMap);

            if (keepCache) {
                if (!cache.containsKey(hash)) {
                    cache.put(hash, webView);
                } else {
                    webView = cache.get(hash);
                }
            }
        } else {
            // A cached view may still be attached elsewhere. It is detached so the caller can add
            // it to a new parent, and the cast assumes that parent is a ViewGroup.
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
        }

        return webView;
    }
}
