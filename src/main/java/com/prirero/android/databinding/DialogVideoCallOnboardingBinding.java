/*
 * Binds the dialog_video_call_onboarding layout to typed view fields: a camera PreviewView, three
 * FloatingActionButtons, a join Button and three TextViews, held with the ConstraintLayout root.
 * Both inflate overloads build the layout tree and pass its root to bind. bind finds each child by
 * id, checks it is non-null and casts it to its field type. An absent child aborts bind with a
 * NullPointerException naming that id, so no holder exists with a null field.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prirero.vibaa17.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class DialogVideoCallOnboardingBinding {
    public final PreviewView cameraPreview;

    public final FloatingActionButton close;

    public final FloatingActionButton fabDisableCamera;

    public final FloatingActionButton fabMute;

    public final Button join;

    public final TextView noVideoPlaceholder;

    public final TextView subtitle;

    public final TextView title;

    private final ConstraintLayout rootView;

    /**
     * Private: bind is the sole caller and passes only views it has already checked for null.
     */
    private DialogVideoCallOnboardingBinding(ConstraintLayout rootView, PreviewView cameraPreview,
            FloatingActionButton close, FloatingActionButton fabDisableCamera,
            FloatingActionButton fabMute, Button join, TextView noVideoPlaceholder,
            TextView subtitle, TextView title) {
        this.rootView = rootView;
        this.cameraPreview = cameraPreview;
        this.close = close;
        this.fabDisableCamera = fabDisableCamera;
        this.fabMute = fabMute;
        this.join = join;
        this.noVideoPlaceholder = noVideoPlaceholder;
        this.subtitle = subtitle;
        this.title = title;
    }

    @NonNull
    public static DialogVideoCallOnboardingBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out with its id for the error below.
        int id;
        // Ids are checked alphabetically, from camera_preview to title. With both join and title
        // absent, the break happens at join, so only join is named in the error.
        missingId: {
            id = R.id.camera_preview;
            // A view with this id that is not a PreviewView fails the cast with ClassCastException
            // rather than producing the missing-view error.
            PreviewView cameraPreview = (PreviewView) ViewBindings.findChildViewById(rootView, id);
            if (cameraPreview == null) {
                break missingId;
            }

            id = R.id.close;
            FloatingActionButton close = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.fab_disable_camera;
            FloatingActionButton fabDisableCamera = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if (fabDisableCamera == null) {
                break missingId;
            }

            id = R.id.fab_mute;
            FloatingActionButton fabMute = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if (fabMute == null) {
                break missingId;
            }

            id = R.id.join;
            Button join = (Button) ViewBindings.findChildViewById(rootView, id);
            if (join == null) {
                break missingId;
            }

            id = R.id.no_video_placeholder;
            TextView noVideoPlaceholder = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noVideoPlaceholder == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout. Other root types fail this cast.
            return new DialogVideoCallOnboardingBinding((ConstraintLayout) rootView, cameraPreview,
                    close, fabDisableCamera, fabMute, join, noVideoPlaceholder, subtitle, title);
        }
        // Reached only through a break, so id holds the failing lookup's id; getResourceName turns
        // it into a package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogVideoCallOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVideoCallOnboardingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root, not the parent, and the
        // parent, when given, still provides layout params for it.
        View root = inflater.inflate(R.layout.dialog_video_call_onboarding, parent, false);
        if (attachToParent) {
            // Requires a non-null parent. Attaching after inflation keeps bind working on the
            // layout root.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public final ConstraintLayout getRootView() {
        return rootView;
    }

    /**
     * Gives the same object as getRootView, typed as View.
     */
    @NonNull
    public final View getRoot() {
        return getRootView();
    }
}
