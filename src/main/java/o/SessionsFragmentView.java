/*
 * Drives the sessions screen: a view pager of session pages with a title indicator, plus a
 * placeholder shown when nothing is found. The constructor binds the views and applies the theme.
 * The fragment then supplies the adapter through setSessionPagerAdapter, which wires up the pager
 * and the indicator. search, filterWith, refresh and updateContentDescription all need that
 * adapter set first. Page selection events from the indicator keep the indicator's content
 * description on the current page title.
 */
package o;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.adapters.pagers.SessionsViewPagerAdapter;
import com.prirero.android.fragments.SessionsNavFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.models.NoDataPlaceholder;
import com.prirero.android.models.navdoc.SessionsNavDoc;
import com.prirero.android.ui.views.agenda.TitlePageIndicator;
import com.prirero.android.utils.RenderValues;
import com.prirero.vibaa17.R;

import common.NavDocView;

public final class SessionsFragmentView extends NavDocView<SessionsNavDoc, SessionsNavFragment> implements ViewPager.OnPageChangeListener {
    private static String TAG = "SessionsFragmentView";
    public SessionsViewPagerAdapter adapter;
    private SessionsNavDoc navDoc;
    public Views views;

    public SessionsFragmentView(SessionsNavFragment controller, SessionsNavDoc document, View view) {
        super(controller, document, view);
        this.navDoc = document;
        this.views = new Views(view);
        applyTheme();
    }

    /**
     * Needs the adapter set first. The indicator is bound to the pager after the pager has its
     * adapter, and page selection events are routed back to this view.
     */
    public final void setupPager() {
        this.views.pager.setAdapter(this.adapter);
        // Stops the framework from saving and restoring the pager's own state, so its current page
        // is not restored when the view is recreated.
        this.views.pager.setSaveEnabled(false);
        this.views.indicator.setViewPager(this.views.pager);
        this.views.indicator.setTitlePadding(5.0f);
        // ARGB 0xFF000000, opaque black.
        this.views.indicator.setTextColor(-16777216);
        if (this.views.indicator != null) {
            this.views.indicator.setOnPageChangeListener(this);
        }
    }

    public final SessionsViewPagerAdapter getSessionPagerAdapter() {
        return this.adapter;
    }

    /** The fragment hands the pager its adapter once it has made it. */
    public final void setSessionPagerAdapter(SessionsViewPagerAdapter adapter) {
        this.adapter = adapter;
        setupPager();
    }

    public final void setCurrentPage(int page) {
        // Passing false switches pages without the smooth scroll animation.
        this.views.pager.setCurrentItem(page, false);
    }

    /** Hides the loading bar that showLoading shows. */
    public final void showContent() {
        if (null != this.views.loadingProgressBar) this.views.loadingProgressBar.setVisibility(View.GONE);
    }

    /**
     * Looks up the pager, the indicator and the no-data widgets by id once, at construction.
     */
    public final class Views extends NavDocView.ViewHolder {
        public final ViewPager pager;
        public final TitlePageIndicator indicator;
        public final TextView noDataTitle;
        public final TextView noDataDescription;
        public final Button noDataButton;

        public Views(View view) {
            super(view);
            this.pager = (ViewPager) view.findViewById(R.id.sessions_pager);
            this.indicator = (TitlePageIndicator) view.findViewById(R.id.indicator);
            this.noDataTitle = (TextView) view.findViewById(R.id.no_data_title);
            this.noDataDescription = (TextView) view.findViewById(R.id.no_data_description);
            this.noDataButton = (Button) view.findViewById(R.id.no_data_button);
        }
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        // Gets the theme node for this nav doc. Jackson's path never returns null, so missing keys
        // give an empty string instead of throwing. The selected title color comes from
        // navigation_bar.title.font_color, with -1 passed as the default color.
        JsonNode nav = ThemeHelper.getInstance().getTheme().getNav(this.navDoc);
        applyToolbarTheme();
        Themer.themeView("tool_bar", this.views.indicator, nav, null);
        // Color 0 is fully transparent, so no footer line is drawn.
        this.views.indicator.setFooterColor(0);
        this.views.indicator.setFooterIndicatorStyle(TitlePageIndicator.IndicatorStyle.None);
        this.views.indicator.setSelectedColor(ThemeHelper.getInstance().parseColor(nav.path("navigation_bar").path("title").path("font_color").asText(), -1));
    }

    @Override
    public final void onDestroyView2() {
        super.onDestroyView2();
    }

    public final void refresh() {
        reload(this.views.pager);
    }

    public final void search(String query) {
        AppLogger.log(TAG, "Searching for: " + query);
        // Needs the adapter; if this is called before setSessionPagerAdapter, it throws
        // NullPointerException.
        this.adapter.search(query);
    }

    @Override
    public final void filterWith(FiltersDocument filters) {
        AppLogger.log(TAG, "Filtering : " + filters);
        // Same adapter precondition as search.
        this.adapter.filter(filters);
    }

    public final void updateNoDataPlaceholder() {
        // Each text falls back to its translated default when the placeholder or that field is
        // null. For example, a placeholder with only a title keeps the default description and
        // button caption.
        String defaultTitle = translate("list_nav.nocontents.title");
        String defaultDescription = translate("list_nav.nocontents.subtitle");
        String defaultButton = translate("list_nav.nocontents.button");
        NoDataPlaceholder placeholder = this.navDoc.getNothingFoundPlaceholder();
        if (placeholder != null && placeholder.getTitle() != null) {
            defaultTitle = placeholder.getTitle();
        }
        this.views.noDataTitle.setText(defaultTitle);
        if (placeholder != null && placeholder.getDescription() != null) {
            defaultDescription = placeholder.getDescription();
        }
        this.views.noDataDescription.setText(defaultDescription);
        if (placeholder != null && placeholder.getButtonCaption() != null) {
            defaultButton = placeholder.getButtonCaption();
        }
        this.views.noDataButton.setText(defaultButton);
        // The click handler is set only when there are nav events; otherwise any listener set
        // earlier stays in place.
        if (!(placeholder == null || placeholder.getNavEventSpecs().isEmpty())) {
            this.views.noDataButton.setOnClickListener(v -> renderPlaceholder(placeholder));
        }
        this.views.noDataTitle.setVisibility(View.VISIBLE);
        this.views.noDataDescription.setVisibility(View.VISIBLE);
        // The placeholder is read from navDoc again. INVISIBLE, so a hidden button still
        // takes layout space.
        NoDataPlaceholder placeholder2 = this.navDoc.getNothingFoundPlaceholder();
        if (placeholder2 == null || placeholder2.getNavEventSpecs().isEmpty()) {
            this.views.noDataButton.setVisibility(View.INVISIBLE);
        } else {
            this.views.noDataButton.setVisibility(View.VISIBLE);
        }
    }

    public final void renderPlaceholder(NoDataPlaceholder placeholder) {
        // Runs the placeholder's nav events with a fresh RenderValues.
        executeNavEvents(placeholder.getNavEventSpecs(), new RenderValues());
    }

    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public final void onPageSelected(int position) {
        // Only page selection matters here; the two scroll callbacks are left empty.
        updateContentDescription(position);
    }

    public final void updateContentDescription(int position) {
        // A position past the end of the page list leaves the previous description in place.
        if (this.adapter.getSessionPages().size() > position) {
            this.views.indicator.setContentDescription(this.adapter.getSessionPages().get(position).getTitle());
        }
    }

    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final NavDocView.ViewHolder getViewHolder() {
        return this.views;
    }
}
