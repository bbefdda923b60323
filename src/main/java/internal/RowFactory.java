/*
 * Row factory contract: init receives the nav document and render type, and preCalculateRow turns
 * one set of render values into row info.
 */
package internal;

import com.prirero.android.models.navdoc.RenderableNavDoc;
import com.prirero.android.models.navdoc.RowRenderType;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.RenderValues;

public interface RowFactory<I extends RowInfo> {
    void init(RenderableNavDoc renderableNavDoc, RowRenderType rowRenderType);

    I preCalculateRow(RenderValues renderValues);
}
