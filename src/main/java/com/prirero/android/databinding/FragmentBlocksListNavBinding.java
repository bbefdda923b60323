/*
 * Holds typed references to the views of the fragment_blocks_list_nav layout, so callers do not
 * repeat id lookups. Either inflate overload creates the view tree and hands it to bind. bind
 * looks up each required descendant by id in a fixed order and passes the results to the private
 * constructor. The root CoordinatorLayout also serves as blocksCoordinatorLayout. If a required
 * child is absent, bind throws a NullPointerException naming it, so a partly filled binding is
 * never returned.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prirero.vibaa17.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

public final class FragmentBlocksListNavBinding {
    /**
     * Root of the inflated tree. It stays private and is exposed only through getRoot and
     * getRootLayout.
     */
    private final CoordinatorLayout rootView;

    public final AppBarLayout appbar;

    /**
     * This is the same object as rootView, because bind takes it from the root instead of
     * searching the children for it.
     */
    public final CoordinatorLayout blocksCoordinatorLayout;

    public final Toolbar blocksToolbar;

    public final TextView btnNewBlocks;

    public final CollapsingToolbarLayout collapsingLayout;

    public final ImageView headerImage;

    public final Button postButton;

    public final ImageView profilePicture;

    public final RecyclerView rvBlocks;

    public final SwipeRefreshLayout swipeRefreshLayout;

    public final ConstraintLayout writeAPostContainer;

    public final FloatingActionButton writeAPostFab;

    /**
     * Private, so instances come only from bind, which has already null-checked every argument it
     * looked up.
     */
    private FragmentBlocksListNavBinding(CoordinatorLayout rootView, AppBarLayout appbar,
            CoordinatorLayout blocksCoordinatorLayout, Toolbar blocksToolbar,
            TextView btnNewBlocks, CollapsingToolbarLayout collapsingLayout, ImageView headerImage,
            Button postButton, ImageView profilePicture, RecyclerView rvBlocks,
            SwipeRefreshLayout swipeRefreshLayout, ConstraintLayout writeAPostContainer,
            FloatingActionButton writeAPostFab) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.blocksCoordinatorLayout = blocksCoordinatorLayout;
        this.blocksToolbar = blocksToolbar;
        this.btnNewBlocks = btnNewBlocks;
        this.collapsingLayout = collapsingLayout;
        this.headerImage = headerImage;
        this.postButton = postButton;
        this.profilePicture = profilePicture;
        this.rvBlocks = rvBlocks;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.writeAPostContainer = writeAPostContainer;
        this.writeAPostFab = writeAPostFab;
    }

    /**
     * Returns the same root typed as a plain View, for callers that need only the base type.
     */
    public final View getRoot() {
        return getRootLayout();
    }

    public final CoordinatorLayout getRootLayout() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is attached
     * nowhere.
     */
    public static FragmentBlocksListNavBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentBlocksListNavBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only for layout params, with attachToRoot false, and
        // the view is attached by hand just below. When attachToParent is true, parent must be
        // non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_blocks_list_nav, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be this layout's CoordinatorLayout root. If it is another type, the cast after
     * the appbar lookup throws ClassCastException, but only once appbar has been found.
     */
    public static FragmentBlocksListNavBinding bind(View rootView) {
        int id;
        // Breaks out with the id of the first missing view.
        missingId: {
            // id is set before each search, so after a break it still names the failed lookup. For
            // example, if appbar is found but blocks_toolbar is not, the block stops there and the
            // later views are never searched.
            id = R.id.appbar;
            AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            // The root is cast rather than searched for, so this view gets no null check; the cast
            // is its only check.
            CoordinatorLayout blocksCoordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.blocks_toolbar;
            Toolbar blocksToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (blocksToolbar == null) {
                break missingId;
            }

            id = R.id.btnNewBlocks;
            TextView btnNewBlocks = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnNewBlocks == null) {
                break missingId;
            }

            id = R.id.collapsing_layout;
            CollapsingToolbarLayout collapsingLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
            if (collapsingLayout == null) {
                break missingId;
            }

            id = R.id.header_image;
            ImageView headerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (headerImage == null) {
                break missingId;
            }

            id = R.id.postButton;
            Button postButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (postButton == null) {
                break missingId;
            }

            id = R.id.profile_picture;
            ImageView profilePicture = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (profilePicture == null) {
                break missingId;
            }

            id = R.id.rvBlocks;
            RecyclerView rvBlocks = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvBlocks == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.write_a_post_container;
            ConstraintLayout writeAPostContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (writeAPostContainer == null) {
                break missingId;
            }

            id = R.id.write_a_post_fab;
            FloatingActionButton writeAPostFab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if (writeAPostFab == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeed. The root is cast again and passed both
            // as rootView and as blocksCoordinatorLayout.
            return new FragmentBlocksListNavBinding((CoordinatorLayout) rootView, appbar, blocksCoordinatorLayout, blocksToolbar, btnNewBlocks, collapsingLayout, headerImage, postButton, profilePicture, rvBlocks, swipeRefreshLayout, writeAPostContainer, writeAPostFab);
        }
        // Runs only on the failure path, turning the numeric id into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
