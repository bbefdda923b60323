/*
 * Base for row factories: init keeps the nav document's template map, subclasses render their
 * fields through renderString against it, and preCalculateRow builds a fresh info object from
 * createInfoObject and attaches the render values to it.
 */
package internal;

import com.prirero.android.models.navdoc.RenderableNavDoc;
import com.prirero.android.models.navdoc.RowRenderType;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.RenderValues;

import java.util.Map;

public abstract class AbstractRowFactory<I extends RowInfo> implements RowFactory<I> {
    private Map<String, Object> mustacheTemplates;

    protected Map<String, Object> getMustacheTemplates() {
        return this.mustacheTemplates;
    }

    protected void setMustacheTemplates(Map<String, Object> map) {
        this.mustacheTemplates = map;
    }

    @Override // internal.RowFactory
    public void init(RenderableNavDoc renderableNavDoc, RowRenderType rowRenderType) {
        setMustacheTemplates(renderableNavDoc.getMustacheTemplates());
    }

    protected String renderString(RenderValues renderValues, String str) {
        // Uses the map stored by init, so calls made before init pass a null map.
        return MustacheRenderer.render(str, getMustacheTemplates(), renderValues);
    }

    protected abstract I createInfoObject();

    @Override // internal.RowFactory
    public I preCalculateRow(RenderValues renderValues) {
        RowInfo createInfoObject = createInfoObject();
        createInfoObject.renderValues = renderValues;
        return (I) createInfoObject;
    }
}
