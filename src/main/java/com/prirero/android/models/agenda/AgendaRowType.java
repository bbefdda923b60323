/*
 * Maps each agenda row kind to the string used in the data, its view holder class, its row layout
 * and its RecyclerView view type number. fromTypeString and fromViewType turn a data string or an
 * adapter view type back into a constant. createViewHolder inflates the row layout and builds the
 * matching holder through its View constructor.
 */
package com.prirero.android.models.agenda;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter;

import com.prirero.vibaa17.R;
import common.ErrorReporter;

public enum AgendaRowType {

    REGULAR("regular", AgendaDayRecyclerAdapter.RegularAgendaViewHolder.class, R.layout.row_agenda_regular, 1),
    MASTER("master", AgendaDayRecyclerAdapter.MasterAgendaViewHolder.class, R.layout.row_agenda_master, 2),
    BANNER("banner", AgendaDayRecyclerAdapter.BannerAgendaViewHolder.class, R.layout.row_agenda_banner, 3);

    private String typeString;
    private Class<? extends AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder> viewHolderClass;
    private int layoutResource;
    private int viewType;

    AgendaRowType(String typeString, Class<? extends AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder> viewHolderClass, int layoutResource, int viewType) {
        this.typeString = typeString;
        this.viewHolderClass = viewHolderClass;
        this.layoutResource = layoutResource;
        this.viewType = viewType;
    }

    /**
     * Case-insensitive match; an unknown or null string falls back to REGULAR rather than
     * returning null.
     */
    public static AgendaRowType fromTypeString(String typeString){
        for (AgendaRowType type : AgendaRowType.values()) {
            if (type.typeString.equalsIgnoreCase(typeString)) {
                return type;
            }
        }
        return REGULAR;
    }

    /**
     * Any view type other than 1, 2 or 3 gives REGULAR; for example, 0 or 4.
     */
    public static AgendaRowType fromViewType(final int viewType) {
        for (AgendaRowType type : AgendaRowType.values()) {
            if (type.viewType == viewType) {
                return type;
            }
        }
        return REGULAR;
    }

    public final int getViewType() {
        return viewType;
    }

    /**
     * Create the respective View Holder.
     */
    public final AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder createViewHolder(ViewGroup parent) {
        // attachToRoot is false so the RecyclerView adds the row itself; the parent supplies the
        // layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResource, parent, false);
        try {
            // Each holder class needs a public constructor taking a single View; if the lookup or
            // the construction fails, the error is reported and null is returned, so callers must
            // allow for a null holder.
            return viewHolderClass.getConstructor(View.class).newInstance(view);
        } catch (final Exception e) {
            ErrorReporter.reportError(e);
        }

        return null;
    }
}
