/*
 * Abstract scan screen that turns scanned text into either an invitation or an activation code and
 * passes it to subclass callbacks. onCreateView inflates the activation layout and wraps it in a
 * ScanViewController. onResume and setNavMenu show the support action bar and set its title from
 * the "instantiation.scan.title" string. runScanEvents sorts the scanned text. Invite links that
 * carry both email and invitationToken go to onInvitationEmailScanned. Any other text ends in
 * onActivationCodeScanned, after a deep-link prefix is stripped or a "code" query parameter is
 * pulled out.
 */
package com.prirero.android.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirero.vibaa17.R;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import common.StringResourcesProvider;
import o.AppBranding;
import o.AppLogger;
import o.ScanViewController;

public abstract class ActivateScanFragment extends ScanNavFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        hasToolbar = false;
        View v = inflateFragmentView(inflater, container, R.layout.fragment_scan_activation);
        navView = new ScanViewController(this, getNavDoc(), v);
        return v;
    }

    @Override
    public boolean providesOptionsMenu() {
        return true;
    }

    @Override
    public void onResume() {
        // Set before super.onResume() so the flag already holds while the parent's resume logic
        // runs.
        isActivationScanFragment = true;

        AppCompatActivity baseActivity = (AppCompatActivity) requireActivity();
        ActionBar actionBar = baseActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
        }
        super.onResume();
    }

    @Override
    public void setNavMenu() {
        super.setNavMenu();

        AppCompatActivity baseActivity = (AppCompatActivity) requireActivity();
        ActionBar actionBar = baseActivity.getSupportActionBar();
        if (actionBar != null) {
            String mScanActivateHeader = StringResourcesProvider.getInstance().getString("instantiation.scan.title");
            actionBar.setTitle(mScanActivateHeader);
        }

    }

    @Override
    protected void runScanEvents(String scanText) {
        AppBranding dl = AppBranding.INSTANCE;

        // Matches "invite" anywhere in the text. If either the email or the invitationToken
        // parameter is missing, there is no early return, and the whole raw text falls through to
        // onActivationCodeScanned.
        if (scanText.contains("invite")) {
            //invitation link
            String email = Uri.parse(scanText).getQueryParameter("email");
            String hash = Uri.parse(scanText).getQueryParameter("invitationToken");

            if (email != null && hash != null) {
                onInvitationEmailScanned(hash, email);
                return;
            }

        } else if (scanText.startsWith(dl.getScheme())) {
            //this is a deep link
            scanText = scanText.replace(dl.getScheme() + "://act?", "");
        } else {
            String code = getCodeFromUrl(scanText);

            if (code != null) {
                //activation link with a code parameter
                scanText = code;
            }
        }

        onActivationCodeScanned(scanText);
    }

    public abstract void onActivationCodeScanned(String activationCode);

    public abstract void onInvitationEmailScanned(String hash, String email);

    /**
     * Returns null when the URL has no query, has no "code" key, or is malformed (the exception is
     * logged). The split limit of -1 turns "code=" into "". Values are not URL-decoded. With
     * duplicate keys, the last one wins. For "a=b=c", only "b" is kept.
     */
    protected String getCodeFromUrl(String url) {

        String result = null;

        try {
            final URL mUrl = new URL(url);
            String query = mUrl.getQuery();
            if(query == null) {
                return null;
            }

            String[] commands = query.split("&");

            Map<String, String> params = new HashMap<>();
            for (String command : commands) {
                String[] pair = command.split("=", -1);
                params.put(pair[0], pair.length > 1 ? pair[1] : "");
            }

            result = params.get("code");

        } catch (Exception e) {
            AppLogger.error(TAG, "Impossible to parse url with activation code", e);
        }
        return result;
    }
}
