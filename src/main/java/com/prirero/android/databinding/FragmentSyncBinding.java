/*
 * Wraps an inflated fragment_sync tree, rooted in a RelativeLayout, with final typed references to
 * six of its child views so callers skip repeated id lookups. The inflate overloads only build the
 * tree and pass its root to bind. bind resolves every view by id in a fixed order and throws on
 * the first absent one rather than returning a partial binding.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.vibaa17.R;

import common.HorizontalProgressView;
import common.SplashView;
import androidx.viewbinding.ViewBindings;

public final class FragmentSyncBinding {
    /**
     * Private and reached only through getRoot and getRootView; it is the very view given to bind,
     * cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final HorizontalProgressView activationHorizontalProgress;

    @NonNull
    public final LinearLayout loadingView;

    @NonNull
    public final ProgressBar progressLoading;

    @NonNull
    public final SplashView splash;

    @NonNull
    public final ImageView sponsors;

    @NonNull
    public final TextView textLoading;

    private FragmentSyncBinding(@NonNull RelativeLayout rootView,
            @NonNull HorizontalProgressView activationHorizontalProgress,
            @NonNull LinearLayout loadingView, @NonNull ProgressBar progressLoading,
            @NonNull SplashView splash, @NonNull ImageView sponsors,
            @NonNull TextView textLoading) {
        this.rootView = rootView;
        this.activationHorizontalProgress = activationHorizontalProgress;
        this.loadingView = loadingView;
        this.progressLoading = progressLoading;
        this.splash = splash;
        this.sponsors = sponsors;
        this.textLoading = textLoading;
    }

    @NonNull
    public final View getRoot() {
        // Returns the same instance as getRootView, only typed as View.
        return getRootView();
    }

    @NonNull
    public final RelativeLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static FragmentSyncBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSyncBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater give the root layout params
        // suited to parent while still returning the layout's own root, which bind expects.
        View root = inflater.inflate(R.layout.fragment_sync, parent, false);
        if (attachToParent) {
            // Attaching is done by hand, so attachToParent true needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSyncBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id for the error message.
        int id;
        // id keeps the last id tried. If loading_view is absent, the first lookup succeeds, id is
        // left at R.id.loading_view, and that is the name the exception reports; later views are
        // never looked up.
        missingId: {
            id = R.id.activation_horizontal_progress;
            HorizontalProgressView activationHorizontalProgress = ViewBindings.findChildViewById(rootView, id);
            if (activationHorizontalProgress == null) {
                break missingId;
            }

            id = R.id.loading_view;
            LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.progress_loading;
            ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
            if (progressLoading == null) {
                break missingId;
            }

            id = R.id.splash;
            SplashView splash = ViewBindings.findChildViewById(rootView, id);
            if (splash == null) {
                break missingId;
            }

            id = R.id.sponsors;
            ImageView sponsors = ViewBindings.findChildViewById(rootView, id);
            if (sponsors == null) {
                break missingId;
            }

            id = R.id.text_loading;
            TextView textLoading = ViewBindings.findChildViewById(rootView, id);
            if (textLoading == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed; the cast throws ClassCastException if the
            // root is not a RelativeLayout.
            return new FragmentSyncBinding((RelativeLayout) rootView, activationHorizontalProgress,
                    loadingView, progressLoading, splash, sponsors, textLoading);
        }
        // getResourceName turns the numeric id into its package:type/name form for a readable
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
