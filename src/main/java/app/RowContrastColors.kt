package app

import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.models.navdoc.RowRenderType

/** The contrast mode colours of a row's parts (background, title, subtitle, badge, divider). */
object RowContrastColors {
    private val listRow = mapOf(
        "background" to ContrastModeColor.Background1,
        "title" to ContrastModeColor.Foreground1,
        "subtitle" to ContrastModeColor.Foreground2,
        "badge" to ContrastModeColor.Primary,
        "divider" to ContrastModeColor.Background4
    )

    /** Headers sit on the darker background; the empty row has a background only. */
    @JvmStatic
    fun colorsFor(type: RowRenderType): Map<String, ContrastModeColor> = when (type) {
        RowRenderType.HeadingRow, RowRenderType.SpotManHeaderRow, RowRenderType.SpotManSectionHeaderRow ->
            mapOf("background" to ContrastModeColor.Background3, "title" to ContrastModeColor.Foreground1)
        RowRenderType.EmptyRow -> mapOf("background" to ContrastModeColor.Background1)
        else -> listRow
    }
}
