/*
 * Shows a filters document's filters as an expandable list of checkable choices and keeps that
 * document in step with the ticks. The caller builds the arguments with filterArgs, and
 * onCreateView reads the document back from them. It copies the selected choices into mutable sets
 * that the adapter shares, and a child tap toggles one entry in them. Every adapter change
 * notification runs handBackFilters, which rewrites the document's selection from those sets and
 * stores the document in the previous back stack entry's saved state.
 */
package com.prirero.android.fragments;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.NavHostFragment;

import com.prirero.android.databinding.FragmentFilterBinding;
import com.prirero.android.models.Filter;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.patched.ArrayMap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import o.FilterExpandableAdapter;

/**
 * The filter screen of a {@link FilterableNavFragment}: lists the document's filters with their
 * choices, and hands the chosen ones back to the previous screen under
 * {@link FilterableNavFragment#FILTERS_KEY} each time they change.
 */
public class FilterFragment extends Fragment {
    private static final String ARG_NAV_DOC_ID = "navDocId";
    private static final String ARG_FILTERS = "filtersDocument";

    private FiltersDocument filtersDocument;
    private FilterExpandableAdapter adapter;

    /**
     * Builds the bundle that onCreateView reads; the document goes in as a Serializable under
     * ARG_FILTERS.
     */
    public static Bundle filterArgs(String navDocId, FiltersDocument filtersDocument) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_NAV_DOC_ID, navDocId);
        bundle.putSerializable(ARG_FILTERS, filtersDocument);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentFilterBinding binding = FragmentFilterBinding.inflate(inflater, container, false);
        // With no arguments or no document, the screen stays empty: no adapter or observer is set
        // up, so handBackFilters can never run.
        filtersDocument = getArguments() == null ? null : (FiltersDocument) getArguments().getSerializable(ARG_FILTERS);
        binding.loadingProgressBar.setVisibility(View.GONE);
        if (filtersDocument == null) return binding.getRoot();

        List<Filter> filters = filtersDocument.getAvailableFilters();
        // Each filter's chosen indexes become a HashSet keyed by group position, so a tap can
        // toggle with a plain remove or add.
        ArrayMap<Integer, HashSet<Integer>> checked = new ArrayMap<>();
        for (Map.Entry<Integer, List<Integer>> entry : filtersDocument.getSelectedFilterChoices().entrySet()) {
            checked.put(entry.getKey(), new HashSet<>(entry.getValue()));
        }
        adapter = new FilterExpandableAdapter(requireContext(), filters, checked);
        ExpandableListView list = binding.filtersList;
        list.setAdapter(adapter);
        // Group positions are taken as indexes into filters, so the adapter's groups follow the
        // order of that list.
        for (int group = 0; group < adapter.getGroupCount(); group++) {
            if (!filters.get(group).isCollapsed()) list.expandGroup(group);
        }
        list.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            HashSet<Integer> choices = adapter.checkedChoices.get(groupPosition);
            // A group with no choices yet gets its set made on its first tap.
            if (choices == null) {
                choices = new HashSet<>();
                adapter.checkedChoices.put(groupPosition, choices);
            }
            // The remove call returns false when the child wasn't checked, and then the child is
            // added. For example, tapping child 2 twice leaves 2 out of the set.
            if (!choices.remove(childPosition)) choices.add(childPosition);
            // This fires the observer below, so each tap hands the filters back at once.
            adapter.notifyDataSetChanged();
            return true;
        });
        // A group's clear control (o.ClearFilterListener) also ends in notifyDataSetChanged
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                handBackFilters();
            }
        });
        return binding.getRoot();
    }

    private void handBackFilters() {
        // The selection is rebuilt from scratch. Only non-empty sets are put back, so a group
        // whose choices were all unticked drops out instead of keeping an empty list.
        filtersDocument.clearSelectedFilters();
        for (Map.Entry<Integer, HashSet<Integer>> entry : adapter.checkedChoices.entrySet()) {
            if (!entry.getValue().isEmpty()) {
                filtersDocument.getSelectedFilterChoices().put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
        }
        // The previous entry is null when this screen is the root. The document is then updated,
        // but it isn't stored anywhere.
        NavBackStackEntry previous = NavHostFragment.findNavController(this).getPreviousBackStackEntry();
        if (previous != null) previous.getSavedStateHandle().set(FilterableNavFragment.FILTERS_KEY, filtersDocument);
    }
}
