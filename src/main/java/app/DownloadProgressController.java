/*
 * Drives a loading screen's widgets for a LoadingFragment. The constructor binds the views from
 * the given layout and styles them with the theme's entry for the NavDoc. The prepare methods then
 * switch between two presentations. An indeterminate load shows the loading bar and hides the
 * circle, and a determinate download does the reverse. Bar visibility and text visibility are set
 * by separate methods, so each progress call needs its matching labels call.
 */
package app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.material.button.MaterialButton;
import com.prirero.android.fragments.LoadingFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.vibaa17.R;

import java.text.NumberFormat;

import shared.TranslationRegistry;

public class DownloadProgressController {
    public final LoadingFragment fragment;
    private final NavDoc navDoc;
    public final ViewHolder views;

    public DownloadProgressController(LoadingFragment fragment, NavDoc navDoc, ViewGroup viewGroup) {
        TranslationRegistry.current().translate("downloading_nav.downloaded");
        TranslationRegistry.current().translate("downloading_nav.of");
        NumberFormat numberFormat = NumberFormat.getInstance();
        this.fragment = fragment;
        this.navDoc = navDoc;
        numberFormat.setMaximumFractionDigits(1);
        numberFormat.setMinimumFractionDigits(1);
        this.views = new ViewHolder(viewGroup);
        // Theme values come from the loaded theme's entry for this NavDoc, and each widget is
        // styled under its own key.
        JsonNode navTheme = ThemeHelper.getInstance().loadedTheme().getNav(this.navDoc);
        Themer.themeView("content_view", this.views.contentView, navTheme, null);
        Themer.themeView("title", this.views.titleView, navTheme, null);
        Themer.themeView("subtitle", this.views.progressText, navTheme, null);
        Themer.themeButton("button", this.views.cancelButton, navTheme);
        // The loading bar is styled with the default theme, not the nav one, and only when the
        // fragment reports an indeterminate load.
        if (this.fragment.isIndeterminate()) {
            Themer.themeProgressBar("navigation_bar", this.views.loadingProgressBar, ThemeHelper.getInstance().loadedTheme().getDefault());
        }
    }

    /** A load of unknown length: the spinning bar, no percentage. */
    public final void prepareIndeterminateProgress() {
        showLoadingProgress();
        hideCircleProgress();
    }

    /**
     * Uses GONE so the text also gives up its layout space, because an indeterminate load has no
     * amount to report.
     */
    public final void prepareIndeterminateLabels() {
        this.views.progressText.setVisibility(View.GONE);
    }

    /** A download of known size: the circle that fills up, with its progress text. */
    public final void prepareDeterminateProgress() {
        hideLoadingProgress();
        showCircleProgress();
    }

    public final void prepareDeterminateLabels() {
        this.views.progressText.setVisibility(View.VISIBLE);
    }

    /**
     * loadingProgressBar is null-checked because findViewById returns null when the layout lacks
     * that view. The circle bar methods have no such check, so the layout must contain the circle.
     */
    public final void showLoadingProgress() {
        if (this.views.loadingProgressBar != null) {
            this.views.loadingProgressBar.setVisibility(View.VISIBLE);
        }
    }

    public final void hideLoadingProgress() {
        if (this.views.loadingProgressBar != null) {
            // GONE, so the bar also frees its layout space.
            this.views.loadingProgressBar.setVisibility(View.GONE);
        }
    }

    public final void showCircleProgress() {
        this.views.circleProgressBar.setVisibility(View.VISIBLE);
    }

    public final void hideCircleProgress() {
        this.views.circleProgressBar.setVisibility(View.GONE);
    }

    /**
     * Looks up each widget once from the root layout, so the controller never searches the view
     * tree again.
     */
    public final class ViewHolder {
        protected final ProgressBar circleProgressBar;
        protected final ViewGroup contentView;
        public final TextView titleView;
        final TextView progressText;
        public final MaterialButton cancelButton;
        protected final ProgressBar loadingProgressBar;

        public ViewHolder(ViewGroup viewGroup) {
            this.circleProgressBar = (ProgressBar) viewGroup.findViewById(R.id.definite_circle_bar);
            this.contentView = viewGroup;
            // The circle starts at progress 0, so a determinate download begins from an empty
            // circle.
            this.circleProgressBar.setProgress(0);
            this.titleView = (TextView) viewGroup.findViewById(R.id.loading_title);
            this.progressText = (TextView) viewGroup.findViewById(R.id.progress_text);
            this.cancelButton = (MaterialButton) viewGroup.findViewById(R.id.cancel_button);
            this.loadingProgressBar = (ProgressBar) viewGroup.findViewById(R.id.loading_progressBar);
        }
    }
}
