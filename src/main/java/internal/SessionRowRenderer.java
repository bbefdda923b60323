package internal;

import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.models.navdoc.RenderableNavDoc;
import com.prirero.android.models.navdoc.RowRenderType;
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo;
import com.prirero.android.utils.RenderValues;

import common.TemplateRenderer;

/**
 * A row info calculator for session rows: calculateSessionRow gives the base row of the info that
 * createBaseRowInfo makes, with its page (day) key rendered from the doc's pagination templates as
 * SessionRowFactory does, for subclasses to add their session fields to.
 */
public abstract class SessionRowRenderer extends BaseRowRenderer {

    private NavDoc.RenderInfo.PaginationTemplates paginationTemplates;

    @Override
    public void init(RenderableNavDoc container, RowRenderType rowType) {
        super.init(container, rowType);
        paginationTemplates = container.getRenderInfo().getPaginationTemplates();
    }

    public BaseSessionRowInfo calculateSessionRow(RenderValues values) {
        // createRow, not calculateBaseRow: subclasses route calculateBaseRow back through here.
        BaseSessionRowInfo rowInfo = (BaseSessionRowInfo) createRow(values);
        rowInfo.paginationKey = TemplateRenderer.render(paginationTemplates.getKey(), values);
        return rowInfo;
    }
}
