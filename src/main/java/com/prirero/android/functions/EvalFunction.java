/*
 * Runs the "js" parameter as JavaScript in an on-screen web view. It looks for the scan container
 * first and falls back to the general web view container.
 */
package com.prirero.android.functions;

import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.prirero.vibaa17.R;

import java.util.Map;

import o.AppLog;

class EvalFunction extends PrireRoFunction {

    @Override
    public void execute(Fragment fragment) {
        Map<String, Object> params = getParameters();
        String js = (String) params.get("js");
        try {
            // Run the Javascript in the first web view found on screen
            ViewGroup cont = (ViewGroup) fragment.getActivity().
                    findViewById(R.id.scan_webview_container);
            // The scan container wins when both exist.
            if (cont == null) {
                cont = (ViewGroup) fragment.getActivity().
                        findViewById(R.id.web_view_container);
            }
            // The script runs in the container's first child, which is cast to WebView. The
            // "javascript:" prefix makes loadUrl execute it in the current page. Exceptions inside
            // the try are logged, not rethrown.
            if (cont != null) {
                ((WebView) cont.getChildAt(0)).loadUrl(
                    "javascript:" + js);
            }
        } catch(Exception e) {
            AppLog.error(e, "Impossible to execute eval function: ");
        }
    }
}
