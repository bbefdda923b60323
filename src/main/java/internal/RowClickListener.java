/*
 * Click listener that sends each click on a row to BaseRowInflater.handleRowClick, using the
 * adapter, render values and context given to the constructor.
 */
package internal;

import android.content.Context;
import android.view.View;

import com.prirero.android.utils.RenderValues;

import app.BaseRowInflater;

public final class RowClickListener implements View.OnClickListener {

    private RenderValues values;
    private Context context;
    private BaseRowInflater<?, ?> adapter;

    public RowClickListener(BaseRowInflater<?, ?> adapter, RenderValues values, Context context) {
        this.adapter = adapter;
        this.values = values;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view is not used, so every click does the same thing.
        BaseRowInflater.handleRowClick(adapter, values, context);
    }
}
