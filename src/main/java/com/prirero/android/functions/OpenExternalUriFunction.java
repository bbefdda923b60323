/*
 * Reads the "url" entry of the function's parameters and opens it with an ACTION_VIEW intent from
 * the fragment's activity. When the url is missing or no installed app can handle it, it logs
 * instead.
 */
package com.prirero.android.functions;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.Map;

import common.ErrorReporter;

/** prirero://openexternaluri?{"url": ...}: opens the url in the app the system has for it. */
public class OpenExternalUriFunction extends PrireRoFunction {

    @Override
    public void execute(Fragment frg) {
        Map<String, Object> params = getParameters();
        Object url = params != null ? params.get("url") : null;
        if (url == null) {
            ErrorReporter.info(TAG, "No url to open: " + getUri());
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));
        // resolveActivity gives null when no app handles the intent, so startActivity is only
        // reached when one exists.
        if (i.resolveActivity(frg.getActivity().getPackageManager()) != null) {
            frg.getActivity().startActivity(i);
        } else {
            ErrorReporter.info(TAG, "No external system app registered for URL: " + url);
        }
    }
}
