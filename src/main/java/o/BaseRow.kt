package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.NavEvent
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.utils.RenderValues

/** A row of a list, built from its id, render type, theme override, tap events and raw data; each kind keeps what it shows. */
abstract class BaseRow(id: String, renderType: RowRenderType, themeOverride: JsonNode, navEvents: List<NavEvent>, rawData: RenderValues?) {
    abstract fun getRowId(): String

    abstract fun getRenderType(): RowRenderType
}
