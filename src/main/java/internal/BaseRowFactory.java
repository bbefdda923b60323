/*
 * Fills the fields shared by basic rows. Each text field comes from rendering a fixed key through
 * renderString, the image scale mode is parsed from its rendered text, and swipe actions are
 * converted from the raw value with Jackson. Subclasses override newInfo to supply a subtype,
 * which createInfoObject routes into the base preCalculateRow.
 */
package internal;

import com.fasterxml.jackson.core.type.TypeReference;
import com.prirero.android.models.block.SwipeAction;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.ObjectMapperFactory;
import com.prirero.android.utils.RenderValues;
import com.prirero.android.utils.image.ScaleMode;

import java.util.List;

public class BaseRowFactory<I extends BaseRowInfo> extends AbstractRowFactory {
    @Override // internal.AbstractRowFactory
    public RowInfo preCalculateRow(RenderValues renderValues) {
        return createRow(renderValues);
    }

    public I createRow(RenderValues renderValues) {
        // The base call creates the object through createInfoObject, so it is the subclass's type
        // when newInfo is overridden, and renderValues is already attached.
        BaseRowInfo baseRowInfo = (BaseRowInfo) super.preCalculateRow(renderValues);
        baseRowInfo.title = renderString(renderValues, "title");
        baseRowInfo.subtitle = renderString(renderValues, "subtitle");
        baseRowInfo.badge = renderString(renderValues, "badge");
        baseRowInfo.img = renderString(renderValues, "img");
        baseRowInfo.placeholderImg = renderString(renderValues, "placeholder_img");
        baseRowInfo.scaleMode = ScaleMode.fromString(renderString(renderValues, "img_scale_mode"));
        baseRowInfo.backgroundImg = renderString(renderValues, "background_img");
        Object swipeActionsValue = renderValues.get("swipe_actions");
        // Swipe actions skip rendering; a missing or null value leaves the field untouched.
        if (swipeActionsValue != null) {
            baseRowInfo.swipeActions = ObjectMapperFactory.getObjectMapper().convertValue(swipeActionsValue, new TypeReference<List<SwipeAction>>() {
            });
        }
        return (I) baseRowInfo;
    }

    protected I newInfo() {
        return (I) new BaseRowInfo();
    }

    @Override // internal.AbstractRowFactory
    protected RowInfo createInfoObject() {
        return newInfo();
    }
}
