/*
 * Binds the fragment_video_call layout to eleven typed members: six floating action buttons, a
 * plain button, a RecyclerView, the ConstraintLayout helpers Barrier and Group, and a nested
 * binding built over the container_pip view. inflate creates the tree and passes its root to bind,
 * the only caller of the private constructor. bind resolves the members in a fixed order and wraps
 * container_pip with RowVideoCallSingleBinding.bind along the way. It throws with the resource
 * name of the first absent view, so a returned binding has no null field.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prirero.vibaa17.R;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

/**
 * Binding whose root is a ConstraintLayout. containerPip is held as a nested
 * RowVideoCallSingleBinding, not as a raw view.
 */
public final class FragmentVideoCallBinding {
    /**
     * Private; getRootView returns it as a ConstraintLayout and getRoot as a View, the same object
     * either way.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Barrier and Group are helper views of ConstraintLayout, yet bind looks them up and
     * null-checks them like ordinary children, so the layout must declare both ids.
     */
    @NonNull
    public final Barrier bottomButtonsBarrier;

    @NonNull
    public final RowVideoCallSingleBinding containerPip;

    @NonNull
    public final FloatingActionButton fabDisableCamera;

    @NonNull
    public final FloatingActionButton fabHangUp;

    @NonNull
    public final FloatingActionButton fabMute;

    @NonNull
    public final FloatingActionButton fabPaxList;

    @NonNull
    public final FloatingActionButton fabPip;

    @NonNull
    public final FloatingActionButton fabSwitchCamera;

    @NonNull
    public final Button openEmbed;

    /**
     * A ConstraintLayout Group applies a visibility change to every view it references, so one
     * call on it can show or hide several views together.
     */
    @NonNull
    public final Group userInteractions;

    @NonNull
    public final RecyclerView videoCallRecyclerView;

    private FragmentVideoCallBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier bottomButtonsBarrier,
            @NonNull RowVideoCallSingleBinding containerPip,
            @NonNull FloatingActionButton fabDisableCamera, @NonNull FloatingActionButton fabHangUp,
            @NonNull FloatingActionButton fabMute, @NonNull FloatingActionButton fabPaxList,
            @NonNull FloatingActionButton fabPip, @NonNull FloatingActionButton fabSwitchCamera,
            @NonNull Button openEmbed, @NonNull Group userInteractions,
            @NonNull RecyclerView videoCallRecyclerView) {
        this.rootView = rootView;
        this.bottomButtonsBarrier = bottomButtonsBarrier;
        this.containerPip = containerPip;
        this.fabDisableCamera = fabDisableCamera;
        this.fabHangUp = fabHangUp;
        this.fabMute = fabMute;
        this.fabPaxList = fabPaxList;
        this.fabPip = fabPip;
        this.fabSwitchCamera = fabSwitchCamera;
        this.openEmbed = openEmbed;
        this.userInteractions = userInteractions;
        this.videoCallRecyclerView = videoCallRecyclerView;
    }

    @NonNull
    public final View getRoot() {
        return getRootView();
    }

    @NonNull
    public final ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static FragmentVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is left detached and gets no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVideoCallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns this layout's root rather than the parent; the
        // parent only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_video_call, parent, false);
        if (attachToParent) {
            // attachToParent true therefore needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVideoCallBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id for the error message.
        int id;
        // The order of lookups fixes what is reported. With fab_mute and open_embed both absent,
        // the block breaks at fab_mute and only that id appears in the message.
        missingId: {
            id = R.id.bottom_buttons_barrier;
            Barrier bottomButtonsBarrier = ViewBindings.findChildViewById(rootView, id);
            if (bottomButtonsBarrier == null) {
                break missingId;
            }

            id = R.id.container_pip;
            // Fetched as a plain View because it is not stored directly but passed to the nested
            // binding below.
            View containerPip = ViewBindings.findChildViewById(rootView, id);
            if (containerPip == null) {
                break missingId;
            }
            // This runs before the remaining lookups, so if a later view is missing the nested
            // binding is already built and then dropped; the null check above covers only the
            // container itself.
            RowVideoCallSingleBinding binding_containerPip = RowVideoCallSingleBinding.bind(containerPip);

            id = R.id.fab_disable_camera;
            FloatingActionButton fabDisableCamera = ViewBindings.findChildViewById(rootView, id);
            if (fabDisableCamera == null) {
                break missingId;
            }

            id = R.id.fab_hang_up;
            FloatingActionButton fabHangUp = ViewBindings.findChildViewById(rootView, id);
            if (fabHangUp == null) {
                break missingId;
            }

            id = R.id.fab_mute;
            FloatingActionButton fabMute = ViewBindings.findChildViewById(rootView, id);
            if (fabMute == null) {
                break missingId;
            }

            id = R.id.fab_pax_list;
            FloatingActionButton fabPaxList = ViewBindings.findChildViewById(rootView, id);
            if (fabPaxList == null) {
                break missingId;
            }

            id = R.id.fab_pip;
            FloatingActionButton fabPip = ViewBindings.findChildViewById(rootView, id);
            if (fabPip == null) {
                break missingId;
            }

            id = R.id.fab_switch_camera;
            FloatingActionButton fabSwitchCamera = ViewBindings.findChildViewById(rootView, id);
            if (fabSwitchCamera == null) {
                break missingId;
            }

            id = R.id.open_embed;
            Button openEmbed = ViewBindings.findChildViewById(rootView, id);
            if (openEmbed == null) {
                break missingId;
            }

            id = R.id.user_interactions;
            Group userInteractions = ViewBindings.findChildViewById(rootView, id);
            if (userInteractions == null) {
                break missingId;
            }

            id = R.id.video_call_recycler_view;
            RecyclerView videoCallRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (videoCallRecyclerView == null) {
                break missingId;
            }

            // Throws ClassCastException unless the inflated root is a ConstraintLayout.
            return new FragmentVideoCallBinding((ConstraintLayout) rootView, bottomButtonsBarrier, binding_containerPip, fabDisableCamera, fabHangUp, fabMute, fabPaxList, fabPip, fabSwitchCamera, openEmbed, userInteractions, videoCallRecyclerView);
        }
        // id still holds the value set just before the break, so getResourceName yields the name
        // of the view that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
