/*
 * Binds the fragment_universal_activation layout, rooted in a ScrollView, to five typed child
 * views, among them a Material TextInputLayout. inflate builds the tree and hands its root to
 * bind. bind looks each view up by id and either returns a complete binding or throws naming the
 * first id it could not find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.vibaa17.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentUniversalActivationBinding {
    /**
     * Private backing for getRoot and getRootView, which return this same ScrollView.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView brandingDescriptionTextView;

    @NonNull
    public final TextInputLayout brandingTextInput;

    @NonNull
    public final Button button;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ProgressBar progressBar;

    private FragmentUniversalActivationBinding(@NonNull ScrollView rootView,
            @NonNull TextView brandingDescriptionTextView,
            @NonNull TextInputLayout brandingTextInput, @NonNull Button button,
            @NonNull ImageView image, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.brandingDescriptionTextView = brandingDescriptionTextView;
        this.brandingTextInput = brandingTextInput;
        this.button = button;
        this.image = image;
        this.progressBar = progressBar;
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
    public static FragmentUniversalActivationBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is neither given parent layout params nor attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUniversalActivationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout's own root comes back; the parent, when present,
        // only shapes the root's layout params.
        View root = inflater.inflate(R.layout.fragment_universal_activation, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUniversalActivationBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id for the error message.
        int id;
        // Order matters for the report. If only image is missing, the first three lookups pass, id
        // stays at R.id.image, and progressBar is never looked up.
        missingId: {
            id = R.id.brandingDescriptionTextView;
            TextView brandingDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (brandingDescriptionTextView == null) {
                break missingId;
            }

            id = R.id.brandingTextInput;
            TextInputLayout brandingTextInput = ViewBindings.findChildViewById(rootView, id);
            if (brandingTextInput == null) {
                break missingId;
            }

            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind was given a root other than a ScrollView.
            return new FragmentUniversalActivationBinding((ScrollView) rootView, brandingDescriptionTextView, brandingTextInput, button, image, progressBar);
        }
        // getResourceName gives the full package:type/name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
