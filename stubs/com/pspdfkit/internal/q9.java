// Stand-in for the PDF SDK's internal font list adapter com.pspdfkit.internal.q9 (the SDK is served by no registry), written
// from its caller, the font picker's list: one row a font, showing its name, the picked one checked; a tap picks a font.
package com.pspdfkit.internal;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.ui.fonts.Font;
import com.pspdfkit.ui.inspector.views.FontPickerInspectorView;

import java.util.List;

public final class q9 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<Font> fonts;
    private final FontPickerInspectorView.FontPickerListener listener;
    private Font selected;

    public q9(Context context, RecyclerView list, List<Font> fonts, Font selected, FontPickerInspectorView.FontPickerListener listener) {
        this.context = context;
        this.fonts = fonts;
        this.selected = selected;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new CheckedTextView(context)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Font font = fonts.get(position);
        CheckedTextView row = (CheckedTextView) holder.itemView;
        row.setText(font.getName());
        row.setChecked(font == selected);
        row.setOnClickListener(v -> {
            selected = font;
            notifyDataSetChanged();
            listener.onFontSelected(font);
        });
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }
}
