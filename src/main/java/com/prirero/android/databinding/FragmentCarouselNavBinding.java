/*
 * Holds references to the views of the fragment_carousel_nav layout, which has a RelativeLayout
 * root. bind searches six required descendants by id in a fixed order. It returns a binding only
 * when all six are present, and otherwise throws a NullPointerException naming the first missing
 * id. The inflate overloads create the tree from the layout resource and call bind, so both paths
 * apply the same checks. Unlike bindings that reuse the root, every public field here comes from a
 * search.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.prirero.vibaa17.R;
import com.viewpagerindicator.CirclePageIndicator;

import ui.ButtonContainer;
import androidx.viewbinding.ViewBindings;

public final class FragmentCarouselNavBinding {
    /**
     * Not one of the searched views, so it is never null-checked, only cast at the end of bind.
     */
    private final RelativeLayout rootView;

    public final ButtonContainer buttonContainer;

    public final CirclePageIndicator circlesIndicator;

    public final FrameLayout containerWithSpinner;

    public final ProgressBar loadingProgressBar;

    public final ViewPager pager;

    public final LinearLayout toolbar;

    private FragmentCarouselNavBinding(RelativeLayout rootView, ButtonContainer buttonContainer,
            CirclePageIndicator circlesIndicator, FrameLayout containerWithSpinner,
            ProgressBar loadingProgressBar, ViewPager pager, LinearLayout toolbar) {
        this.rootView = rootView;
        this.buttonContainer = buttonContainer;
        this.circlesIndicator = circlesIndicator;
        this.containerWithSpinner = containerWithSpinner;
        this.loadingProgressBar = loadingProgressBar;
        this.pager = pager;
        // The field is named toolbar but holds a LinearLayout, matching the cast in bind.
        this.toolbar = toolbar;
    }

    public final View getRoot() {
        return getRootLayout();
    }

    public final RelativeLayout getRootLayout() {
        return rootView;
    }

    /**
     * Convenience overload with no parent, so the root gets no container layout params.
     */
    public static FragmentCarouselNavBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCarouselNavBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only for layout params. Attaching is done by addView below and
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_carousel_nav, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each found view is cast to the declared type, including ButtonContainer and
     * CirclePageIndicator. A view with a matching id but another type fails with
     * ClassCastException rather than the NullPointerException used for absent views.
     */
    public static FragmentCarouselNavBinding bind(View rootView) {
        int id;
        // Breaks out with the id of the first missing view.
        missingId: {
            id = R.id.button_container;
            ButtonContainer buttonContainer = (ButtonContainer) ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }

            id = R.id.circles_indicator;
            CirclePageIndicator circlesIndicator = (CirclePageIndicator) ViewBindings.findChildViewById(rootView, id);
            if (circlesIndicator == null) {
                break missingId;
            }

            id = R.id.container_with_spinner;
            FrameLayout containerWithSpinner = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerWithSpinner == null) {
                break missingId;
            }

            // The id name has mixed case, and a failure message shows it in that same form.
            id = R.id.loading_progressBar;
            ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressBar == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager pager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.toolbar;
            LinearLayout toolbar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // All six lookups have passed their null checks by this point. The root is cast only
            // now, so a wrong root type surfaces after the searches.
            return new FragmentCarouselNavBinding((RelativeLayout) rootView, buttonContainer, circlesIndicator, containerWithSpinner, loadingProgressBar, pager, toolbar);
        }
        // Only reachable by a break, which leaves id holding the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
