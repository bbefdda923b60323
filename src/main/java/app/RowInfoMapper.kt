package app

import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import common.RowInfoSource

/**
 * Turns one row's data into its row info through the first commit's common.RowInfoSource, which
 * precalculates a row with the row info calculator of the doc's render type.
 */
class RowInfoMapper(private val doc: RenderableNavDoc) {

    /** Null when the doc's render type has no calculator. */
    @Suppress("UNCHECKED_CAST")
    fun toRowInfo(data: Map<String, Any?>): BaseRowInfo? =
        RowInfoSource<BaseRowInfo>(doc).toRowInfo(data as Map<String, Any>)
}
