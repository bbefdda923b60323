package com.prirero.android.fragments;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.navigation.fragment.NavHostFragment;

import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.Filter;
import com.prirero.android.models.FilterSettings;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.models.navdoc.SearchableAndFilterableNavDoc;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.utils.RenderValues;
import com.prirero.vibaa17.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.navigation.NavBackStackEntry;
import common.NavDocView;
import common.TemplateRenderer;
import androidx.lifecycle.SavedStateHandle;

/**
 * An fragment that contains filtering and search capabilities
 * This class won't handle anything view related. The view is expected to be handled by a class
 * extending {@link NavView}
 *
 * @see NavView
 */

public abstract class FilterableNavFragment<ND extends SearchableAndFilterableNavDoc, V extends NavDocView<?, ?>> extends ScrollableNavFragment<ND, V> {
    public static final String FILTERS_KEY = "com.prirero.android.fragments.FilterableNavFragment";
    // Filter menu item (in the action bar)
    protected MenuItem filtersMenuItem;
    protected FiltersDocument filtersDocument;
    protected boolean filterMenuClicked;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        NavBackStackEntry backStackEntry = NavHostFragment.findNavController(this).getCurrentBackStackEntry();
        if (backStackEntry != null) {
            // Filters chosen in the filter screen come back through the back stack entry's saved state
            SavedStateHandle viewModel = backStackEntry.getSavedStateHandle();
            viewModel.getLiveData(FILTERS_KEY).observe(getViewLifecycleOwner(), o -> {
                filtersDocument = (FiltersDocument) o;
            });

        }
    }

    @Override
    public boolean providesOptionsMenu() {
        return true;
    }

    protected boolean shouldAddFilterMenu() {
        return getNavDoc() != null && getNavDoc().getFilterSettings() != null && getNavDoc().getFilterSettings().size() > 0 && getNavDoc().getId() != null;
    }

    protected boolean shouldDisplaySearch() {
        return getNavDoc() != null && getNavDoc().isSearchable();
    }

    /**
     * Sets up the filters menu item: hides it when no filters apply, otherwise updates its icon
     * and opens the filter screen when clicked
     */
    protected final void addFiltersMenu(MenuItem filtersMenuItem) {
        if (filtersMenuItem == null) return;

        this.filtersMenuItem = filtersMenuItem;

        if (!shouldAddFilterMenu()) {
            filtersMenuItem.setVisible(false);
            return;
        }

        if (filtersDocument != null) {
            filtersMenuItem.setIcon(filtersDocument.hashSelectedFilters() ? R.drawable.ic_filter_selected : R.drawable.ic_filter_unselected);
            Themer.tint(filtersMenuItem, ContrastModeColor.Primary);
        }
        filtersMenuItem.setOnMenuItemClickListener(item -> {
            filterMenuClicked = true;
            showFilterFragmentEventually();
            return true;
        });
    }

    private void showFilterFragmentEventually() {
        Bundle bundle = FilterFragment.filterArgs(getNavDoc().getId(), filtersDocument);
        bundle.putBoolean("fullscreen",false);
        NavHostFragment.findNavController(this).navigate(R.id.to_fragment_filter,bundle,null,null);
    }

    /**
     * Load (or build) all filters choices for the current document and apply them if needed
     *
     * @param rows        rows from which we will build the list of filter values
     * @param invokeApply Do we apply filters after having build them
     */
    protected void loadAndBuildFiltersChoices(boolean invokeApply, List<? extends BaseRowInfo> rows) {
        if (getNavDoc().getId() == null || getNavDoc().getFilterSettings() == null) return;

        // Build the list of available filter values
        if (this.filtersDocument == null) {
            ArrayList<Filter> filters = renderedFilters(getNavDoc().getFilterSettings(), rows);
            filtersDocument = new FiltersDocument();
            filtersDocument.setId(FiltersDocument.generateFilterId(getNavDoc()));
            filtersDocument.setAvailableFilters(filters);
        }

        if (filtersMenuItem != null) {
            filtersMenuItem.setIcon(filtersDocument.hashSelectedFilters() ? R.drawable.ic_filter_selected : R.drawable.ic_filter_unselected);
            Themer.tint(filtersMenuItem, ContrastModeColor.Primary);
        }

        // If no filters are selected don't bother reloading data,
        // this is the most common case.
        if (!invokeApply || !filtersDocument.hashSelectedFilters()) {
            return;
        }

        if (this.navView != null) {
            if (filtersDocument.hashSelectedFilters())
                this.navView.showSnackbar(getTrHelper().translate("filters.applying_filters"), Toast.LENGTH_SHORT);

            // Send the filters to the NavView
            this.navView.filterWith(filtersDocument);
        }
    }

    protected ArrayList<Filter> renderedFilters(List<FilterSettings> filterSettings, List<? extends BaseRowInfo> rows) {
        RenderValues values = new RenderValues();

        ArrayList<Filter> filters = new ArrayList<>(filterSettings.size());

        for (FilterSettings filterSetting : filterSettings) {
            if (filterSetting.isReset())
                continue;

            Filter filter = new Filter();
            filter.setTitle(TemplateRenderer.render(filterSetting.getTitleTemplate(), values));
            filter.setCollapsed(filterSetting.isCollapsed());

            ArrayList<String> choicesName = new ArrayList<>();

            if (filterSetting.getPredefinedValues().isEmpty()) {
                if (rows != null) {
                    for (BaseRowInfo rowInfo : rows) {
                        List<String> renderedFilterChoices = filterSetting.getRenderedFilterChoiceValuesForRow(
                                rowInfo.renderValues);
                        renderedFilterChoices.removeAll(choicesName); // to keep the choices distinct
                        choicesName.addAll(renderedFilterChoices);
                    }
                }
            } else {
                choicesName.addAll(filterSetting.getPredefinedValues());
            }
            // Always make sure choices are sorted in a case-insensitive manner
            Collections.sort(choicesName, String.CASE_INSENSITIVE_ORDER);
            filter.setChoicesName(choicesName);

            filters.add(filter);
        }

        return filters;
    }
    
}
