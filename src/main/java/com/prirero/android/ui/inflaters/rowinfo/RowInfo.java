/*
 * Serializable base row model that holds only the RenderValues the row was built from; subclasses
 * add the display fields.
 */
package com.prirero.android.ui.inflaters.rowinfo;

import com.prirero.android.utils.RenderValues;

import java.io.Serializable;

public class RowInfo implements Serializable {

    private static final long serialVersionUID = -1903289689874966015L;

    public RenderValues renderValues;

    @Override
    public String toString() {
        return "RowInfo{" +
                "rawData=" + renderValues +
                '}';
    }
}
