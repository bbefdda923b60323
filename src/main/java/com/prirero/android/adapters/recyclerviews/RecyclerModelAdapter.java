package com.prirero.android.adapters.recyclerviews;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.navdoc.RenderableNavDoc;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the row adapters: holds the rows it shows and, when it shows a nav doc's rows, themes
 * each row with the theme's row directives for that doc. The event list shows no nav doc.
 */
public abstract class RecyclerModelAdapter<T, VH extends RecyclerModelAdapter.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    /** The render value that holds a row's image. */
    public static final String IMG = "img";

    protected final List<T> list = new ArrayList<>();

    private final RenderableNavDoc navDoc;

    public RecyclerModelAdapter() {
        this(null);
    }

    public RecyclerModelAdapter(RenderableNavDoc navDoc) {
        this.navDoc = navDoc;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public abstract void onBindViewHolder(VH holder, int position);

    @Override
    public int getItemCount() {
        return list.size();
    }

    public T getItem(int position) {
        return list.get(position);
    }

    public int getLastPosition() {
        return list.size() - 1;
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    public void addItem(int index, T item) {
        list.add(index, item);
        notifyItemInserted(index);
    }

    public void replaceItem(T item, int index) {
        list.set(index, item);
        notifyItemChanged(index);
    }

    public RenderableNavDoc getNavDoc() {
        return navDoc;
    }

    /** The theme's row directives for the doc's row type, with the doc's own row override. */
    public JsonNode getRowDirectives() {
        return ThemeHelper.getInstance().loadedTheme().getRow(navDoc.getRowRenderType(),
                MissingNode.getInstance(), navDoc.getRowThemeOverride());
    }

    /** Gives the row its background from the row directives. */
    public void themeView(VH holder, T data) {
        Themer.themeBackground(holder.itemView, getRowDirectives(), null);
    }
}
