package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.navdoc.RowRenderType

/** A nav-doc row's common part: its id, how it renders, and its theme overrides. */
open class NDS(
    open val id: String,
    open val rowRenderType: RowRenderType,
    val themeOverrides: JsonNode?,
)
