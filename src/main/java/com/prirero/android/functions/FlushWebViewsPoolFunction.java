/*
 * Empties the shared web view pool. Each pooled view is handed to the pool's handler before every
 * entry is removed.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.PrireRoWebView;
import o.WebViewPool;

public class FlushWebViewsPoolFunction extends PrireRoFunction {

    @Override
    public void execute(Fragment fragment) {
        WebViewPool pool = WebViewPool.getInstance();
        Set<Map.Entry<Integer,PrireRoWebView>> set = pool.views.entrySet();
        Iterator<Map.Entry<Integer,PrireRoWebView>> iterator = set.iterator();
        while(iterator.hasNext()){
            PrireRoWebView view = iterator.next().getValue();
            // Message what 0 carries the view as its payload and is delivered on the handler's
            // thread.
            pool.handler.obtainMessage(0, view).sendToTarget();
        }
        // A Map's entry set is a view of the map, so clearing it empties pool.views.
        set.clear();
    }
}
