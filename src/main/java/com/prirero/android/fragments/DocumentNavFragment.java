package com.prirero.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.models.navdoc.DocumentNavDoc;

import o.DocumentView;

public class DocumentNavFragment extends NavFragment<DocumentNavDoc, DocumentView> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflateFragmentView(inflater, container, 2131624100);
        // navView is created after inflation. Its root view is what the fragment returns.
        navView = new DocumentView(this, navDoc, rootView);
        return navView.getRootView();
    }

    /**
     * Reload triggers are ignored here, so the document view is never rebuilt on reload.
     */
    @Override
    protected void onReloadTriggered() {
        // Do nothing!
    }
}
