package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.vibaa17.R;

import o.BindingRootView;
import common.ViewFinder;

public final class CellSponsorBinding {
    public final BindingRootView cellMessageLayout;
    public final ImageView imageSender;
    public final TextView label;
    private final BindingRootView rootView;
    public final TextView title;

    public final View getRoot() {
        return getRootView();
    }

    private CellSponsorBinding(BindingRootView rootView, BindingRootView cellMessageLayout, ImageView imageSender, TextView label, TextView title) {
        this.rootView = rootView;
        this.cellMessageLayout = cellMessageLayout;
        this.imageSender = imageSender;
        this.label = label;
        this.title = title;
    }

    public final BindingRootView getRootView() {
        return this.rootView;
    }

    public static CellSponsorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CellSponsorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cell_sponsor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CellSponsorBinding bind(View rootView) {
        BindingRootView cellMessageLayout = (BindingRootView) rootView;
        int id = R.id.image_sender;
        ImageView imageSender = (ImageView) ViewFinder.find(rootView, R.id.image_sender);
        if (imageSender != null) {
            id = R.id.label;
            TextView label = (TextView) ViewFinder.find(rootView, R.id.label);
            if (label != null) {
                id = R.id.title;
                TextView title = (TextView) ViewFinder.find(rootView, R.id.title);
                if (title != null) {
                    return new CellSponsorBinding((BindingRootView) rootView, cellMessageLayout, imageSender, label, title);
                }
            }
        }
        throw new NullPointerException(new StringBuilder("Missing required view with ID: ").append(rootView.getResources().getResourceName(id)).toString());
    }
}
