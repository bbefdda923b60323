/*
 * Binds the common RowInfoSource base to BaseRowInfo rows, handing the renderable nav document and
 * row maps straight to it.
 */
package app;

import com.prirero.android.models.navdoc.RenderableNavDoc;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

import java.util.List;
import java.util.Map;

public final class RowInfoSource extends common.RowInfoSource<BaseRowInfo> {
    public RowInfoSource(RenderableNavDoc renderableNavDoc, List<Map<String, Object>> list) {
        super(renderableNavDoc, list);
    }
}
