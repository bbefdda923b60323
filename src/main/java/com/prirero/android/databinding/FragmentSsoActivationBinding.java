/*
 * Binds the SSO activation layout. inflate inflates it without attaching, optionally adds it to
 * the parent, and hands it to bind. bind looks up six required child views and casts the root to
 * ScrollView, and getRoot and getRootView both return that stored root.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prirero.vibaa17.R;

import androidx.viewbinding.ViewBindings;

/**
 * Every view field is non-null once constructed, since bind throws before calling the constructor
 * if any view is missing.
 */
public final class FragmentSsoActivationBinding {
    private final ScrollView rootView;
    public final Button button;
    public final TextView description;
    public final LinearLayout formContainer;
    public final TextView noticesHtml;
    public final LinearLayout prireRoPolicyContainer;
    public final TextView title;

    public final View getRoot() {
        return getRootView();
    }

    private FragmentSsoActivationBinding(ScrollView rootView, Button button, TextView description, LinearLayout formContainer, TextView noticesHtml, LinearLayout prireRoPolicyContainer, TextView title) {
        this.rootView = rootView;
        this.button = button;
        this.description = description;
        this.formContainer = formContainer;
        this.noticesHtml = noticesHtml;
        this.prireRoPolicyContainer = prireRoPolicyContainer;
        this.title = title;
    }

    public final ScrollView getRootView() {
        return this.rootView;
    }

    public static FragmentSsoActivationBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot is false, so the returned view is the layout root; when z is true it is added
     * to viewGroup here, which then must be non-null.
     */
    public static FragmentSsoActivationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_sso_activation, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentSsoActivationBinding bind(View view) {
        // i tracks the id being looked up; if button and description exist but formContainer does
        // not, i holds R.id.formContainer when the chain falls through.
        int i = R.id.button;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.button);
        if (button != null) {
            i = R.id.description;
            TextView description = (TextView) ViewBindings.findChildViewById(view, R.id.description);
            if (description != null) {
                i = R.id.formContainer;
                LinearLayout formContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.formContainer);
                if (formContainer != null) {
                    i = R.id.noticesHtml;
                    TextView noticesHtml = (TextView) ViewBindings.findChildViewById(view, R.id.noticesHtml);
                    if (noticesHtml != null) {
                        i = R.id.prireRoPolicyContainer;
                        LinearLayout prireRoPolicyContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.prireRoPolicyContainer);
                        if (prireRoPolicyContainer != null) {
                            i = R.id.title;
                            TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                            if (title != null) {
                                // The cast assumes the layout root is a ScrollView; any other root
                                // throws ClassCastException.
                                return new FragmentSsoActivationBinding((ScrollView) view, button, description, formContainer, noticesHtml, prireRoPolicyContainer, title);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and names the resource of the first missing
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
