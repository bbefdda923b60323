package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import o.PooledWebView;
import o.WebViewPool;

public class FlushWebViewsPoolFunction extends PrireRoFunction {

    @Override
    public void execute(Fragment fragment) {
        WebViewPool pool = WebViewPool.getInstance();
        Set<Map.Entry<Integer,PooledWebView>> set = pool.views.entrySet();
        Iterator<Map.Entry<Integer,PooledWebView>> iterator = set.iterator();
        while(iterator.hasNext()){
            PooledWebView view = iterator.next().getValue();
            pool.handler.obtainMessage(0, view).sendToTarget();
        }
        set.clear();
    }
}
