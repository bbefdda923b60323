/*
 * Binds the edit_app_lock_dialog layout to typed fields. Both inflate overloads build the tree and
 * hand its ScrollView root to bind. bind finds two buttons, a subtitle TextView, and, for each of
 * the old, new and confirm password inputs, both the TextInputLayout and its TextInputEditText,
 * checking each for null. The holder is built once all nine views are found; the first absent id
 * stops bind with a NullPointerException carrying that id's resource name.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.vibaa17.R;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Views of edit_app_lock_dialog inside a ScrollView root: ok and cancel buttons, a subtitle, and
 * three TextInputLayout fields, each paired with an TextInputEditText.
 */
public final class EditAppLockDialogBinding {
    public final Button cancel;

    public final TextView editLockSubtitle;

    /**
     * Found by its own id; bind does not check that it sits inside
     * newPasswordConfirmTextInputLayout.
     */
    public final TextInputEditText newPasswordConfirmTextInputEditText;

    public final TextInputLayout newPasswordConfirmTextInputLayout;

    public final TextInputEditText newPasswordTextInputEditText;

    public final TextInputLayout newPasswordTextInputLayout;

    public final Button ok;

    public final TextInputEditText oldPasswordTextInputEditText;

    public final TextInputLayout oldPasswordTextInputLayout;

    /**
     * Root of the layout, kept as a ScrollView; getRoot returns the same object as a View.
     */
    private final ScrollView rootView;

    /**
     * Private; bind is the only caller and passes nine views already checked for null.
     */
    private EditAppLockDialogBinding(ScrollView rootView, Button cancel, TextView editLockSubtitle,
            TextInputEditText newPasswordConfirmTextInputEditText,
            TextInputLayout newPasswordConfirmTextInputLayout,
            TextInputEditText newPasswordTextInputEditText,
            TextInputLayout newPasswordTextInputLayout, Button ok,
            TextInputEditText oldPasswordTextInputEditText,
            TextInputLayout oldPasswordTextInputLayout) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.editLockSubtitle = editLockSubtitle;
        this.newPasswordConfirmTextInputEditText = newPasswordConfirmTextInputEditText;
        this.newPasswordConfirmTextInputLayout = newPasswordConfirmTextInputLayout;
        this.newPasswordTextInputEditText = newPasswordTextInputEditText;
        this.newPasswordTextInputLayout = newPasswordTextInputLayout;
        this.ok = ok;
        this.oldPasswordTextInputEditText = oldPasswordTextInputEditText;
        this.oldPasswordTextInputLayout = oldPasswordTextInputLayout;
    }

    @NonNull
    public static EditAppLockDialogBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out with its id for the error below.
        int id;
        // Ids are checked alphabetically, each edit text just before its layout. If
        // newPasswordTextInputLayout alone is absent, the five lookups before it succeed, the
        // break names it, and ok and the old password views are never looked up.
        missingId: {
            id = R.id.cancel;
            Button cancel = (Button) ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.edit_lock_subtitle;
            TextView editLockSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (editLockSubtitle == null) {
                break missingId;
            }

            id = R.id.newPasswordConfirmTextInputEditText;
            // A view with this id that is not an TextInputEditText fails the cast with
            // ClassCastException before the null check runs.
            TextInputEditText newPasswordConfirmTextInputEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (newPasswordConfirmTextInputEditText == null) {
                break missingId;
            }

            id = R.id.newPasswordConfirmTextInputLayout;
            TextInputLayout newPasswordConfirmTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (newPasswordConfirmTextInputLayout == null) {
                break missingId;
            }

            id = R.id.newPasswordTextInputEditText;
            TextInputEditText newPasswordTextInputEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (newPasswordTextInputEditText == null) {
                break missingId;
            }

            id = R.id.newPasswordTextInputLayout;
            TextInputLayout newPasswordTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (newPasswordTextInputLayout == null) {
                break missingId;
            }

            id = R.id.ok;
            Button ok = (Button) ViewBindings.findChildViewById(rootView, id);
            if (ok == null) {
                break missingId;
            }

            id = R.id.oldPasswordTextInputEditText;
            TextInputEditText oldPasswordTextInputEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (oldPasswordTextInputEditText == null) {
                break missingId;
            }

            id = R.id.oldPasswordTextInputLayout;
            TextInputLayout oldPasswordTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (oldPasswordTextInputLayout == null) {
                break missingId;
            }

            // The root is cast only after all children are found, so a non-ScrollView root throws
            // ClassCastException here rather than the missing-view error.
            return new EditAppLockDialogBinding((ScrollView) rootView, cancel, editLockSubtitle, newPasswordConfirmTextInputEditText, newPasswordConfirmTextInputLayout, newPasswordTextInputEditText, newPasswordTextInputLayout, ok, oldPasswordTextInputEditText, oldPasswordTextInputLayout);
        }
        // Reached only via a break, so id names the first failing lookup; getResourceName turns it
        // into package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static EditAppLockDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no container layout params and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditAppLockDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the ScrollView itself for bind, while a given
        // parent still supplies its layout params.
        View root = inflater.inflate(R.layout.edit_app_lock_dialog, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public final ScrollView getRootView() {
        return rootView;
    }

    /**
     * Same object as getRootView, typed as View.
     */
    @NonNull
    public final View getRoot() {
        return getRootView();
    }
}
