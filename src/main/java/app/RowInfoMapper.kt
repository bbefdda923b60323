package app

import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues

/**
 * Turns one row's data into its row info with the row info calculator of the doc's render type.
 */
class RowInfoMapper(private val doc: RenderableNavDoc) {

    /** Null when the doc's render type has no calculator or its row info is no BaseRowInfo. */
    fun toRowInfo(data: Map<String, Any?>): BaseRowInfo? =
        doc.getRowInfoCalculator<BaseRowInfo>()?.preCalculateRow(RenderValues(data))
}
