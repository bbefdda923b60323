package com.prirero.android.models;

import com.prirero.android.models.navdoc.NavDoc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The filters of one list document: the filters it offers and, per filter index (its position in
 * availableFilters), the indexes of the choices the user selected.
 */
public class FiltersDocument implements Serializable {

    private String id;
    private ArrayList<Filter> availableFilters;
    private HashMap<Integer, List<Integer>> selectedFilterChoices = new HashMap<>();

    public static String generateFilterId(NavDoc navDoc) {
        return "filters_" + navDoc.getId();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ArrayList<Filter> getAvailableFilters() {
        return availableFilters;
    }

    public void setAvailableFilters(ArrayList<Filter> availableFilters) {
        this.availableFilters = availableFilters;
    }

    public HashMap<Integer, List<Integer>> getSelectedFilterChoices() {
        return selectedFilterChoices;
    }

    /** Whether any filter has at least one selected choice. */
    public boolean hashSelectedFilters() {
        for (List<Integer> choices : selectedFilterChoices.values()) {
            if (choices != null && !choices.isEmpty()) return true;
        }
        return false;
    }

    public void clearSelectedFilters() {
        selectedFilterChoices.clear();
    }
}
