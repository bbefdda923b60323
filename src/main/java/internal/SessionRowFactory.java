/*
 * Builds session rows. The base factory creates each row, the pagination key template is rendered
 * into it, and for master sessions only, the rendered "expanded" value decides whether the row
 * starts expanded. init must run first: it picks the session type's mustache templates, stores the
 * pagination templates and sets the master flag that createSessionRow reads. createRow and
 * preCalculateRow both go through createSessionRow.
 */
package internal;

import com.prirero.android.fragments.SessionsNavFragment;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.models.navdoc.RenderableNavDoc;
import com.prirero.android.models.navdoc.RowRenderType;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.RenderValues;

import common.TemplateRenderer;

public class SessionRowFactory<I extends BaseSessionRowInfo> extends BaseRowFactory<I> {

    private boolean isMaster;

    private NavDoc.RenderInfo.PaginationTemplates paginationTemplates;

    public I createSessionRow(RenderValues values) {
        // The base factory must return a BaseSessionRowInfo, or this assignment throws
        // ClassCastException.
        I rowInfo = super.createRow(values);
        rowInfo.paginationKey = TemplateRenderer.render(paginationTemplates.getKey(), values);
        values.get("agenda_type");
        if (isMaster) {
            // Boolean.valueOf gives true only for "true" in any letter case, so "yes", an empty
            // string or null all give false.
            rowInfo.expanded = Boolean.valueOf(renderString(values, "expanded"));
        }

        return rowInfo;
    }

    @Override
    public I createRow(RenderValues values) {
        return createSessionRow(values);
    }

    @Override
    public RowInfo preCalculateRow(RenderValues values) {
        return createSessionRow(values);
    }

    @Override
    public void init(RenderableNavDoc container, RowRenderType rowType) {
        SessionsNavFragment.SessionType type = SessionsNavFragment.SessionType.fromRowRenderType(rowType);
        setMustacheTemplates(container.getRenderInfo(type.getType()).getMustacheTemplates());
        paginationTemplates = container.getRenderInfo().getPaginationTemplates();
        isMaster = type == SessionsNavFragment.SessionType.Master;
    }
}
