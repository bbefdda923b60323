package internal;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.utils.RenderValues;

/**
 * A row info calculator whose subclasses add their fields to the base row: calculateBaseRow fills
 * the row info that createBaseRowInfo makes with BaseRowFactory's title, subtitle, badge and images.
 */
public abstract class BaseRowRenderer extends BaseRowFactory<BaseRowInfo> {

    public BaseRowInfo createBaseRowInfo() {
        return new BaseRowInfo();
    }

    @Override
    protected BaseRowInfo newInfo() {
        return createBaseRowInfo();
    }

    public BaseRowInfo calculateBaseRow(RenderValues values) {
        return createRow(values);
    }
}
