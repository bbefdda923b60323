/*
 * Nav fragment for a DocumentNavDoc. It inflates the document layout and lets a DocumentNavView
 * built over that root supply the view it returns.
 */
package com.prirero.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.models.navdoc.DocumentNavDoc;

import com.prirero.vibaa17.R;
import internal.DocumentNavView;

public class DocumentNavFragment extends NavFragment<DocumentNavDoc, DocumentNavView> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflateFragmentView(inflater, container, R.layout.fragment_document_nav);
        navView = new DocumentNavView(this, getNavDoc(), rootView);
        // Returns the view that navView exposes, not rootView, so DocumentNavView decides what the
        // fragment shows.
        return navView.getView();
    }

    @Override
    protected void onReloadTriggered() {
        // Do nothing!
    }
}
