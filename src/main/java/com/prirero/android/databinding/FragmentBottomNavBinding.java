/*
 * Binds the fragment_bottom_nav layout: a ConstraintLayout root holding a BottomNavigationView and
 * a CoordinatorLayout with id snackbarContainer. bind treats the root itself as
 * bottomLayoutContainer, then looks up the two children by id. It throws a NullPointerException
 * naming the first child that is absent. inflate only produces the tree and delegates to bind, so
 * both entry points apply the same checks.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.prirero.vibaa17.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import androidx.viewbinding.ViewBindings;

public final class FragmentBottomNavBinding {
    /**
     * After bind this holds the same instance as bottomLayoutContainer.
     */
    private final ConstraintLayout rootView;

    public final ConstraintLayout bottomLayoutContainer;

    public final BottomNavigationView bottomNavigation;

    public final CoordinatorLayout snackbarContainer;

    private FragmentBottomNavBinding(ConstraintLayout rootView, ConstraintLayout bottomLayoutContainer,
            BottomNavigationView bottomNavigation, CoordinatorLayout snackbarContainer) {
        this.rootView = rootView;
        this.bottomLayoutContainer = bottomLayoutContainer;
        this.bottomNavigation = bottomNavigation;
        this.snackbarContainer = snackbarContainer;
    }

    public final View getRoot() {
        return getRootLayout();
    }

    public final ConstraintLayout getRootLayout() {
        return rootView;
    }

    public static FragmentBottomNavBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentBottomNavBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then attaches by hand if asked. In that case parent must be
        // non-null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_bottom_nav, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root cast comes first here, so a root of the wrong type fails with ClassCastException
     * before any id is searched.
     */
    public static FragmentBottomNavBinding bind(View rootView) {
        int id;
        // Breaks out with the id of the first missing view.
        missingId: {
            ConstraintLayout bottomLayoutContainer = (ConstraintLayout) rootView;

            id = R.id.bottom_navigation;
            BottomNavigationView bottomNavigation = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation == null) {
                break missingId;
            }

            // Reached only if bottom_navigation was found. If this lookup fails, id now holds
            // snackbarContainer for the error message.
            id = R.id.snackbarContainer;
            CoordinatorLayout snackbarContainer = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
            if (snackbarContainer == null) {
                break missingId;
            }

            // The root is cast a second time and stored in both rootView and
            // bottomLayoutContainer.
            return new FragmentBottomNavBinding((ConstraintLayout) rootView, bottomLayoutContainer, bottomNavigation, snackbarContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
