/*
 * Holds typed references to nine child views of the fragment_third_party_login_activation layout,
 * whose root is a ScrollView: one button, three text views, four linear layouts and a progress
 * bar. Both inflate overloads create the tree and funnel into bind, which is the only path that
 * builds an instance because the constructor is private. bind checks each view by id in
 * declaration order and throws a NullPointerException naming the first absent id, so a returned
 * binding never holds a null field.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.vibaa17.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentThirdPartyLoginActivationBinding {
    /**
     * Private; exposed through getRootView as a ScrollView and through getRoot as a plain View,
     * both the same object.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button continueButton;

    @NonNull
    public final TextView description;

    @NonNull
    public final LinearLayout formContainer;

    @NonNull
    public final LinearLayout headerContainer;

    @NonNull
    public final LinearLayout mainContainer;

    @NonNull
    public final TextView noticesHtml;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout prireRoPolicyContainer;

    @NonNull
    public final TextView title;

    private FragmentThirdPartyLoginActivationBinding(@NonNull ScrollView rootView,
            @NonNull Button continueButton, @NonNull TextView description,
            @NonNull LinearLayout formContainer, @NonNull LinearLayout headerContainer,
            @NonNull LinearLayout mainContainer, @NonNull TextView noticesHtml,
            @NonNull ProgressBar progressBar, @NonNull LinearLayout prireRoPolicyContainer,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.description = description;
        this.formContainer = formContainer;
        this.headerContainer = headerContainer;
        this.mainContainer = mainContainer;
        this.noticesHtml = noticesHtml;
        this.progressBar = progressBar;
        this.prireRoPolicyContainer = prireRoPolicyContainer;
        this.title = title;
    }

    @NonNull
    public final View getRoot() {
        return getRootView();
    }

    @NonNull
    public final ScrollView getRootView() {
        return rootView;
    }

    @NonNull
    public static FragmentThirdPartyLoginActivationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentThirdPartyLoginActivationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params; attachToRoot
        // is false so the call returns the layout's root, not the parent.
        View root = inflater.inflate(R.layout.fragment_third_party_login_activation, parent, false);
        if (attachToParent) {
            // With attachToParent true a non-null parent is required, since it is used here
            // directly.
            parent.addView(root);
        }
        // bind does the same lookups whether or not the root was attached, so attachment has no
        // effect on validation.
        return bind(root);
    }

    @NonNull
    public static FragmentThirdPartyLoginActivationBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id for the error message.
        int id;
        // Lookups run from continueButton to title. If description and title are both missing, the
        // block breaks at description, so only that id is reported and title is never searched.
        missingId: {
            id = R.id.continueButton;
            Button continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.formContainer;
            LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
            if (formContainer == null) {
                break missingId;
            }

            id = R.id.headerContainer;
            LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }

            id = R.id.mainContainer;
            LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainContainer == null) {
                break missingId;
            }

            id = R.id.noticesHtml;
            TextView noticesHtml = ViewBindings.findChildViewById(rootView, id);
            if (noticesHtml == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.prireRoPolicyContainer;
            LinearLayout prireRoPolicyContainer = ViewBindings.findChildViewById(rootView, id);
            if (prireRoPolicyContainer == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // All nine views were found; the cast throws ClassCastException if the root passed in
            // is not a ScrollView.
            return new FragmentThirdPartyLoginActivationBinding((ScrollView) rootView, continueButton, description, formContainer, headerContainer, mainContainer, noticesHtml, progressBar, prireRoPolicyContainer, title);
        }
        // Converts the id saved before the break into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
